package unnamed;

import java.io.IOException;
import java.util.Date;
import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 
 * 스플래시 페이지를 뜻하는 클래스  ( Screen 상속 )
 * */
public final class SplashPage2 extends Screen {
	
	private Image splashLogo;	// 스플래쉬 로고
	
	/**
	 * 생성자
	 * */
	public SplashPage2() {
		try {
			// On failure the logo stays unset and is still passed to drawImage.
			splashLogo = ImageLoader.loadImage("/samsung.png");
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		
		// 태스크 만듦
		SplashTask st = new SplashTask(this);
		Timer splashTimer = new Timer();
		// SplashTask runs once, about 2000 ms after construction, on a new timer thread.
		splashTimer.schedule(st, new Date(System.currentTimeMillis() + 2000));
	}

	/**
	 * 그리는 것을 담당하는 함수 오버라이딩
	 * */
	protected final boolean drawFrame(Graphics g) {
		g.setColor(0xffffff);
		g.fillRect(0, 0, 240, 400);
		g.drawImage(splashLogo, 47, 80, Graphics.LEFT | Graphics.TOP);
		return true;
	}

	/**
	 * 아무것도 하지 않음
	 * */
	protected final void onDrag(int x, int y) {
	}

	/**
	 * 아무것도 하지 않음
	 * */
	protected final void onPress(int x, int y) {
	}

	/**
	 * 아무것도 하지 않음
	 * */
	protected final void onRelease(int x, int y) {
	}
}
