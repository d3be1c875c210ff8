package unnamed;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

/********************************************
 *                                          *
 *  [현재화면을 위한 추상클래스]            *
 *                                          *
 *******************************************/
 
public abstract class Screen {
	protected Displayable displayable;
    
    private int scrollY;
    
    
    /**
     * Every screen shares the single MainCanvas, so pushing one screen over another never calls
     * Display.setCurrent again.
     */
    public Screen() {
    	// 메인 프레임 캔버스를 대입해줌
    	this.displayable = MainCanvas.instance;
    	scrollY = 0;
    }
    
    /**********************************************
     *  화면이 표시될 Displayable 을 리턴한다.    *
     *  @return displayable                       *
     **********************************************/
  
    public final Displayable getDisplayable() {
    	return displayable;
    }
    
    /**********************************************
     *  스크린의 세로 시작 좌표를 리턴한다.       *
     *  @return 세로 시작 좌표                    *
     **********************************************/
  
    public final int getScrollY() {
    	return scrollY;
    }
    
    
    /**********************************************
     *  해당 화면을 그래픽으로 그려준다.          *
     *  @param graphics                           *
     **********************************************/
    
    public final void render(Graphics graphics) {
    	// Undoes any translation left from an earlier frame so drawFrame always starts at the
    	// canvas origin.
    	graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
		
		// Buffers are swapped only when the frame is finished and no slide transition is running;
		// mid-transition frames leave front and back in place.
		if (drawFrame(graphics)) {
			// 더블 버퍼를 실시한다.
			if (MainCanvas.instance.getTransition() == 0) {
				MainCanvas.instance.swapBuffers();
			}
		}
    }
    
    /**********************************************
     *  해당 화면이 표시될 때 호출된다.           *
     **********************************************/
    
    public void onShow() {}
    
    /**********************************************
     *  프레임 별로 화면을 출력한다.              *
     *  @param graphics                           *
     *  @return 프레임을 다 그렸으면 true         *
     **********************************************/
    
    protected abstract boolean drawFrame(Graphics graphics);
    
    /**********************************************
     *  터치가 눌렸을 때 처리한다.                *
     *  @param x, y                               *
     **********************************************/
    
    protected abstract void onPress(int x, int y);
    
     /**********************************************
     *  터치를 뗐을 때 처리한다.                  *
     *  @param x, y                               *
     **********************************************/

    protected abstract void onRelease(int x, int y);
    
     /**********************************************
     *  드래그를 처리한다.                        *
     *  @param x, y                               *
     **********************************************/
    
    protected abstract void onDrag(int x, int y);

}
