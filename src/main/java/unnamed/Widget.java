package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * 
 * 기본적으로 사용되는 위젯 클래스
 * */
public abstract class Widget {
	
	/**
	 * Only one listener; setListener replaces any earlier one.
	 */
	private SelectListener listener;		// 조작시 리스너
	
	protected boolean pressed = false;		
	
	protected int left;						// 좌
	protected int top;						// 상
	protected int width;					// 넓이
	protected int height;					// 높이
	
	private int offsetX;					// x축
	private int offsetY;					// y축
	
	private Widget parent;					// 부모
	private int totalOffsetX;				// x축 총합
	private int totalOffsetY;				// y축 총합
	
	/**
	 * 위젯 생성
	 * */
	public Widget(int left, int top) {
		this(left, top, 0, 0, 0, 0, null);
	}
	
	/**
	 * 위젯 생성
	 * */
	public Widget(int left, int top, int width, int height) {
		this(left, top, width, height, 0, 0, null);
	}
	
	/**
	 * 위젯 생성
	 * */
	private Widget(int left, int top, int width, int height, int offsetX, int offsetY,
			Widget parent) {
		this.left = left;
		this.top = top;
		this.width = width;
		this.height = height;
		// The offset and parent arguments are ignored: each widget starts with zero offset and no
		// parent, so totalOffsetX and totalOffsetY end up 0.
		this.offsetX = 0;
		this.offsetY = 0;
		this.parent = null;
		computeOffsets();
	}
	
	/**
	 * 좌,상 포지션
	 * */
	public final Widget setPosition(int left, int top) {
		this.left = left;
		this.top = top;
		return this;
	}
	
	/**
	 * 리스너 지정
	 * */
	public final Widget setListener(SelectListener listener) {
		this.listener = listener;
		return this;
	}

	/**
	 * 오프셋 설정
	 * */
	public final Widget setOffset(int newX, int newY) {
		this.offsetX = newX;
		this.offsetY = newY;
		return this;
	}
	
	/**
	 * 넓이값 설정
	 * */
	public final Widget setWidth(int width) {
		this.width = width;
		return this;
	}
	
	/**
	 * 높이값 설정
	 * */
	public final Widget setHeight(int height) {
		this.height = height;
		return this;
	}
	
	/**
	 * 높이값 반환
	 * */
	public final int getHeight() {
		return height;
	}
	
	/**
	 * 랜더링
	 * */
	public void render(Graphics g) {
		// Clip and translate are undone after painting, and the clip is reset to the full 240x400
		// screen instead of the previous clip.
		g.setClip(left + offsetX, top + offsetY, width, height);
		g.translate(offsetX, offsetY);
		paintContent(g);
		g.translate(-offsetX, -offsetY);
		g.setClip(0, 0, 240, 400);
	}
 
	/**
	 * 콘텐츠를 *보이는* 곳에 그림
	 * @param g Graphics object for this screen paint event handler
	 */
	public void paintContent(Graphics g) { }

	/**
	 * 누를시 동작
	 * */
	public void handlePress(int x, int y) {
		pressed = contains(x, y);
	}
 
	/**
    * 드래그시 잡기 컨트롤
	 * */
	public void handleDrag(int x, int y) {
		pressed = contains(x, y);
	}
	
	/**
	 * 뗄시 동작
	 * */
	public void handleRelease(int x, int y) {
		// Fires only when both the press and the release land inside the widget; pressed is
		// cleared either way.
		if (pressed && contains(x, y) && listener != null) {
			pressed = false;
			listener.onSelect(this);
		} else {
			pressed = false;
		}
	}
	
	/**
	 * 리셋
	 * */
	public void reset() {
		pressed = false;
	}
	
	/**
	 * 어떤 포지션을 포함하고 있는지 여부 반환
	 * */
	public final boolean contains(int x, int y) {
		// Strict comparisons leave the edge pixels out: left 10, width 20 accepts x from 11 to 29.
		if ((x > left + offsetX + totalOffsetX) && (y > top + offsetY + totalOffsetY)
				&& (x < width + left + offsetX + totalOffsetX)
				&& (y < height + top + offsetY + totalOffsetY))
			return true;
		else
			return false;
	}

	/**
	 * 최종 위젯 합을 계산
	 * */
	private void computeOffsets() {
		// Adds up the offsets of every ancestor, starting from the parent.
		Widget currWidget = parent;
		totalOffsetX = 0;
		totalOffsetY = 0;
		while (currWidget != null) {
			totalOffsetX += currWidget.offsetX;
			totalOffsetY += currWidget.offsetY;
			currWidget = currWidget.parent;
		}
	}
}
