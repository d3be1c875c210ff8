/*
 * A singleton full-screen canvas that holds a stack of Screen objects and passes pointer events to
 * the top one. It keeps two frame buffers plus an off-screen image for a RenderLoop thread that
 * starts on the first paint. Screens draw into the buffers, swapBuffers exchanges the front and
 * back indexes under the lock, and renderFrame copies the front buffer into the off-screen image.
 * Stack changes happen under the same lock and are ignored while busy is non-zero; busy also drops
 * pointer events. Package-level static accessors give the loop the private state, and transition
 * codes 1 to 8 choose a slide set up by setupSlide and advanced by drawTransition.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

/********************************************
 *                                          *
 *  [화면에 직접 그림을 그려주는 캔버스]    *
 *                                          *
 *******************************************/

public final class MainCanvas extends GameCanvas {
	private Image offscreen = null;
	private Image buffers[];
	private Graphics offscreenGraphics;
	private Graphics bufferGraphics[];
	/**
	 * frontIndex and backIndex are always 0 and 1 in some order, and swapBuffers exchanges them.
	 */
	private int frontIndex = 0;
	private int backIndex = 1;
	private Vector screenStack;
	
	/**
	 * 0 means no slide; codes 1 to 8 pick a direction, and 5 to 8 move only the back buffer.
	 */
	private int transition = 0;
	final private static int SLIDE_STEPS = 10;
	private int slideOffsetX = 0;
	private int slideOffsetY = 0;
	private int slideTargetX = 0;
	private int slideTargetY = 0;
	private int slideStep = 1;

	/**
	 * Non-zero blocks pushes, pops and pointer events, and only setBusy changes it.
	 */
	private int busy = 0;
	/**
	 * The same monitor guards the screen stack, the buffer indexes, and the swaps done from the
	 * render loop.
	 */
	private Object lock = new Object();

	private Thread thread;
	private boolean started = false;
	
	private Display display = null;

	/**
	 * Built once in the static initializer at 240 by 400, matching the constants that getWidth and
	 * getHeight return.
	 */
	public static final MainCanvas instance;
	static {
		// 더미 이미지 생성
		Image.createImage(1, 1);

		// 메인 프레임 캔버스 인스턴스 생성
		instance = new MainCanvas(240, 400);
	}
	
	/**********************************************
     *  생성자 : 필요한 객체들 생성 및 설정       *
     *  @param width, height                      *
     **********************************************/

	private MainCanvas(int width, int height) {
		// true makes GameCanvas suppress key events for the game keys.
		super(true);
		this.setFullScreenMode(true);
		buffers = new Image[2];
		screenStack = new Vector();

		// The thread is only created here; paint starts it on the first call.
		thread = new Thread(new RenderLoop(this));
		buffers[0] = Image.createImage(width, height);
		bufferGraphics = new Graphics[2];
		bufferGraphics[0] = buffers[0].getGraphics();
		buffers[1] = Image.createImage(width, height);
		offscreen = Image.createImage(width, height);
		offscreenGraphics = offscreen.getGraphics();
		bufferGraphics[1] = buffers[1].getGraphics();
		frontIndex = 0;
		backIndex = 1;
	}
	
	/**********************************************
     *  디스플레이 설정                           *
     *  @param display                            *
     **********************************************/

	public final void setDisplay(Display display) {
		// Only the first display passed in is kept. show needs this to have been called first, or
		// display is null.
		if (this.display == null) {
			this.display = display;
		}
	}
	
	/**********************************************
     *  화면에 보여준다.                          *
     *  @param displayable                        *
     **********************************************/	
	
	private void show(Displayable displayable) {
		display.setCurrent(displayable);
	}

	/**********************************************
     *  width 좌표를 리턴한다.                    *
     *  @return width                             *
     **********************************************/

	public final int getWidth() {
		// Fixed sizes are returned whatever the device screen is.
		return 240;
	}

	/**********************************************
     *  height 좌표를 리턴한다.                   *
     *  @return height                            *
     **********************************************/

	public final int getHeight() {
		return 400;
	}

	/**********************************************
     *  그려줌 메소드                             *
     *  @param graphics                           *
     **********************************************/
	
	public final void paint(Graphics graphics) {
		// The render thread starts on the first paint, which guarantees the canvas is shown before
		// frames are drawn; every paint shows the off-screen buffer that flushGraphics hands on.
		if (!started) {
			started = true;
			thread.start();
		}
		super.paint(graphics);
	}

	/**********************************************
     *  앞 버퍼를 오프스크린 이미지에 그린다.     *
     **********************************************/

	public final void renderFrame() {
		// Copies into the separate offscreen image, not into the GameCanvas buffer.
		offscreenGraphics.drawImage(buffers[frontIndex], 0, 0, 
			Graphics.TOP | Graphics.LEFT);
	}

	/**********************************************
     *  화면을 쌓아준다.                          *
     *  @param screen                             *
     **********************************************/
	
	public final void pushScreen(Screen screen) {
		// A push is a replace that keeps the current top screen.
		replaceScreen(screen, false);
	}
	
	/**********************************************
     *  화면 변환을 위해 사용한다.                *
     *  @param screen, overwrite                  *
     **********************************************/
	
	public final void replaceScreen(Screen screen, boolean overwrite) {
		synchronized (lock) {
			// A push or replace during a busy period is dropped without notice.
			if (busy != 0) {
				return;
			}
			if (overwrite) {
				// Overwrite needs a non-empty stack, because lastElement throws on an empty
				// Vector.
				screenStack.removeElement(screenStack.lastElement());
			}
			// oldScreen is whatever ends up under the new screen, after any overwrite removal.
			Screen oldScreen = null;
			if (screenStack.size() > 0) {
				oldScreen = (Screen)screenStack.lastElement();
			}
			screenStack.addElement(screen);

			// Resetting to 0 means the screen switch shows no slide.
			transition = 0;
			// onShow runs while the lock is held and before the display may be switched.
			screen.onShow();

			// 화면을 보여줌
			if (oldScreen == null || oldScreen.getDisplayable() != screen.getDisplayable()) {
				instance.show(screen.getDisplayable());
			}
		}
	}

	/**********************************************
     *  최상위 화면을 꺼낸다.                     *
     **********************************************/
	
	public final void popScreen() {
		synchronized (lock) {
			if (busy != 0) {
				return;
			}
			Screen oldScreen = null;
			// A pop needs at least two screens. Removing from an empty stack throws, and a screen
			// must remain to be shown.
			if ((screenStack.size() > 0)) {
				oldScreen = (Screen)screenStack.lastElement();

			}

			screenStack.removeElement(screenStack.lastElement());

			transition = 0;
			((Screen)screenStack.lastElement()).onShow();

			// 화면을 보여줌
			if (oldScreen != null && oldScreen.getDisplayable() != ((Screen)screenStack
			.lastElement()).getDisplayable()) {
				// The display switches only when the newly exposed screen uses a different
				// Displayable.
				instance.show(((Screen)screenStack.lastElement()).getDisplayable());
			}
		}
	}

	/**********************************************
     *  더블 버퍼링을 한다.                       *
     **********************************************/
	
	public final void swapBuffers() {
		synchronized (lock) {
			// Done under the lock so a swap never interleaves with stack changes that hold the
			// same monitor.
			int temp = backIndex;
			backIndex = frontIndex;
			frontIndex = temp;
		}
	}

	/**********************************************
     *  해당 화면의 transition 값을 가져온다.     *
     *  @return transition                        *
     **********************************************/
	
	public final int getTransition() {
		return transition;
	}

	/**********************************************
     *  화면을 슬라이딩 하는데 사용된다.          *
     *  @param graphics                           *
     *  @return true/false                        *
     **********************************************/
	
	protected final boolean drawTransition(Graphics graphics) {
		// Offsets are the base position minus or plus slideStep, so each frame moves the buffers 1
		// pixel. For code 1, setupSlide leaves slideStep at 10, so the first frame gives frontX
		// -11 and backX 229. backX first drops below 0 at slideStep 241, where it is clamped to 0
		// and complete is returned.
		boolean complete = false;
		int frontX = 0;
		int frontY = 0;
		int backX = 0;
		int backY = 0;
		
		// slideStep starts at SLIDE_STEPS (10) from setupSlide and grows by 1 per frame, so the
		// slide speeds up.
		slideStep++;

		// Codes 1 to 4 fall through into 5 to 8. The lower code also moves the front buffer, while
		// the higher code leaves it at 0 and slides only the back buffer over it.
		switch (transition) {
			case 1 :
				frontX = slideOffsetX - slideStep;
			case 5 :
				backX = slideTargetX - slideStep;
				if (backX < 0) {
					backX = 0;
					complete = true;
				}
				break;
			case 2 :
				frontX = slideOffsetX + slideStep;
			case 6 :
				backX = slideTargetX + slideStep;
				if (backX > 0) {
					backX = 0;
					complete = true;
				}
				break;
			case 3 :
				frontY = slideOffsetY + slideStep;
			case 7 :
				backY = slideTargetY + slideStep;
				if (backY > 0) {
					backY = 0;
					complete = true;
				}
				break;
			case 4 :
				frontY = slideOffsetY - slideStep;
			case 8 :
				backY = slideTargetY - slideStep;
				if (backY < 0) {
					backY = 0;
					complete = true;
				}
				break;
		}
		

		// The clip starts at the top screen's scrollY, so the band above it is not redrawn.
		// clipRect narrows any clip that is already set.
		graphics.clipRect(0, ((Screen)screenStack.lastElement()).getScrollY(),
			240, 400 - ((Screen)screenStack.lastElement()).getScrollY());
		graphics.drawImage(buffers[frontIndex], frontX, frontY,
					Graphics.TOP | Graphics.LEFT);
		// The back buffer is drawn second so the incoming frame covers the outgoing one.
		graphics.drawImage(buffers[backIndex], backX, backY,
					Graphics.TOP | Graphics.LEFT);

		return complete;

	}

	/**********************************************
     *  드래그 이벤트를 현재 화면에 전달한다.     *
     *  @param x, y                               *
     **********************************************/
	
	protected final void pointerDragged(final int x, final int y) {
		// Pointer handlers need at least one screen on the stack and ignore input while busy.
		if (busy != 0) {
			return;
		}
		((Screen)screenStack.lastElement()).onDrag(x, y);
	}

	/**********************************************
     *  눌림 이벤트를 현재 화면에 전달한다.       *
     *  @param x, y                               *
     **********************************************/
	
	protected final void pointerPressed(final int x, final int y) {
		if (busy != 0) {
			return;
		}
		
		((Screen)screenStack.lastElement()).onPress(x, y);
	}

	/**********************************************
     *  뗌 이벤트를 현재 화면에 전달한다.         *
     *  @param x, y                               *
     **********************************************/
	
	protected final void pointerReleased(final int x, final int y) {
		if (busy != 0) {
			return;
		}

		((Screen)screenStack.lastElement()).onRelease(x, y);
	}

	// 렌더 루프에서 사용하는 접근 메소드들

	static Graphics currentGraphics(MainCanvas canvas) {
		// getGraphics on a GameCanvas returns the Graphics for its off-screen buffer.
		return canvas.getGraphics();
	}

	static Object getLock(MainCanvas canvas) {
		// This is the same monitor that the stack and swap methods synchronize on.
		return canvas.lock;
	}

	static int getBusy(MainCanvas canvas) {
		return canvas.busy;
	}

	static Graphics[] getBufferGraphics(MainCanvas canvas) {
		return canvas.bufferGraphics;
	}

	static int getBackIndex(MainCanvas canvas) {
		return canvas.backIndex;
	}

	static Image getOffscreen(MainCanvas canvas) {
		return canvas.offscreen;
	}

	static Vector getScreenStack(MainCanvas canvas) {
		return canvas.screenStack;
	}

	static int getTransition(MainCanvas canvas) {
		return canvas.transition;
	}

	static Image[] getBuffers(MainCanvas canvas) {
		return canvas.buffers;
	}

	static int getFrontIndex(MainCanvas canvas) {
		return canvas.frontIndex;
	}

	static void setBusy(MainCanvas canvas, int busy) {
		// Not synchronized; the write is a plain field store.
		canvas.busy = busy;
	}

	/**********************************************
     *  현재 transition 에 맞춰 슬라이드 시작     *
     *  위치를 설정한다.                          *
     *  @param canvas                             *
     **********************************************/

	static void setupSlide(MainCanvas canvas) {
		// Resets the offsets, sets slideStep to 10, and places the back buffer one screen away: 1
		// and 5 to the right, 2 and 6 to the left, 3 and 7 above, 4 and 8 below. Any other code
		// leaves the old targets.
		canvas.slideOffsetX = 0;
		canvas.slideOffsetY = 0;
		canvas.slideStep = SLIDE_STEPS;
		switch (canvas.transition) {
			case 1 :
			case 5 :
				canvas.slideTargetX = 240;
				canvas.slideTargetY = 0;
				return;
			case 2 :
			case 6 :
				canvas.slideTargetX = -240;
				canvas.slideTargetY = 0;
				return;
			case 3 :
			case 7 :
				canvas.slideTargetX = 0;
				canvas.slideTargetY = -400;
				return;
			case 4 :
			case 8 :
				canvas.slideTargetX = 0;
				canvas.slideTargetY = 400;
				break;
			default :
				break;
		}
	}

	/**********************************************
     *  transition 을 초기화한다.                 *
     *  @param canvas, transition                 *
     **********************************************/

	static void resetTransition(MainCanvas canvas, int transition) {
		// Clears transition to 0 whatever value is passed, which ends any slide.
		canvas.transition = 0;
	}

}
