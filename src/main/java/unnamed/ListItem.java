/*
 * A list row widget that draws one message line, with a checkbox icon on the left and an edit icon
 * on the right, and turns each touch release into a pending action code. The select handler then
 * reads that code once through takePendingAction. Dragging across the right icon flips its
 * highlighted image. Where the release falls picks the code: outside the row gives -1, the
 * checkbox area 0, the right area 1, and the text 2 if the row is pressed. Changing the checkmark
 * through toggleSelected updates the page's shared count, but setSelected does not.
 */
package unnamed;

import com.garrora.j2me.smartled.SmartLED;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/********************************************
 *                                          *
 *  [Item List]                             *
 *                                          *
 *******************************************/
 
public final class ListItem extends Widget {
	private Image leftIcon, leftIconActive;
	private Image rightIcon, rightIconNormal, rightIconActive;
	private String  text;
	private boolean selected;
	private boolean rightToggled;
	private int pendingAction;

	private Font font;

	/**********************************************
     *  생성자                                    *
     **********************************************/
	
	public ListItem(Image leftIcon, Image leftIconFocus, Image leftIconActive,
	Image rightIconNormal, Image rightIconActive, int fontSize, int maxLines,
	String text, int width, int height) {
		super(0, 0, 240, 37); // 37
		// A size of 0 is Font.SIZE_MEDIUM.
		font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, 0);
		// -1 means no action pending; takePendingAction returns it and resets to it.
		pendingAction = -1;
		this.leftIcon = leftIcon;
		this.leftIconActive = leftIconActive;
		this.rightIconNormal = rightIconNormal;
		this.rightIconActive = rightIconActive;
		this.text = text;
		// The right icon starts as the normal image; rightIconActive is drawn only while
		// rightToggled is set.
		this.rightIcon = this.rightIconNormal;
	}
	
	/**********************************************
     *  해당 화면을 그래픽으로 그려준다.          *
     *  @param graphics                           *
     **********************************************/

	public final void render(Graphics g) {
		g.setFont(font);
		if (text != null) {
			g.setColor(0x262628);
			if (pressed) {
				g.fillRect(left, top, width, height);
			} else {
				// Clearing the toggle on every unpressed render keeps the edit-icon highlight from
				// outliving the press.
				rightToggled = false;
			}

			g.setColor(0xffffff);
			
			// 폭을 넘는 텍스트는 잘라서 말줄임표를 붙인다
			final String SS = "...";
			int tmpX = left + 50;
			int tmpY = top + 10;
			// The text gets lenLimit - tmpX pixels, so with left 0 that is 175 - 50 = 125.
			int lenLimit = 175;
			int fitsWhole = 0;
			int lastindex = 0;

			String ttText = text.substring(0, 0);
			// The loop grows the prefix one character at a time while it is narrower than the
			// space. For "abc", if all of it fits, lastindex reaches 4 > 3, fitsWhole is set, and
			// the full text is drawn. Empty text also ends this way and draws "".
			while (lenLimit - tmpX > font.stringWidth(ttText)) {
				lastindex++;
				if (text.length() < lastindex) {
					fitsWhole = 1;
					break;
				}
				ttText = text.substring(0, lastindex);
			}
			if (fitsWhole == 0) {
				// The first prefix that reached the limit loses its last character before "..." is
				// added; the width of the ellipsis is not measured.
				ttText = text.substring(0, lastindex - 1);
				ttText = ttText + SS;
			}
			g.drawString(ttText, tmpX, tmpY, Graphics.TOP | Graphics.LEFT);
			
			if (selected) {
				g.drawImage(leftIconActive, left + 8, top + 5, Graphics.TOP | Graphics.LEFT);
			} else {
				g.drawImage(leftIcon, left + 8, top + 5, Graphics.TOP | Graphics.LEFT);
			}

			if (rightToggled) {
				g.drawImage(rightIconActive, left + 189, top + 6, Graphics.TOP | Graphics.LEFT);
			} else {
				g.drawImage(rightIcon, left + 189, top + 6, Graphics.TOP | Graphics.LEFT);
			}
		}
		// The separator at the bottom edge is drawn even when text is null.
		g.setColor(0x777779);
		g.drawLine(left, top + height - 1, left + width, top + height - 1);
	}


	/**********************************************
     *  대기 중인 동작을 리턴하고 초기화한다.     *
     *  @return pendingAction                     *
     **********************************************/
	
	public final int takePendingAction() {
		int tmp = pendingAction;
		// Reset to -1 so one release yields at most one action.
		pendingAction = -1;

		return tmp;
	}
	
	/**********************************************
     *  눌림 이벤트를 처리한다. (동작 없음)       *
     *  @param x, y                               *
     **********************************************/

	public final void handlePress(int x, int y) {
	}

	/**********************************************
     *  오른쪽 아이콘 영역이면 눌림 상태를        *
     *  토글한다.                                 *
     *  @param x, y                               *
     **********************************************/

	public final void handleDrag(int x, int y) {
		// Bounds are strict on both axes. Each drag event inside the icon flips the highlight, so
		// it alternates as the pointer keeps moving over it.
		if (x > left + 189 && x < left + 189 + rightIcon.getWidth()) {
			if (y > top + 6 && y < top + 6 + rightIcon.getHeight()) {
				if (rightToggled == false) {
					rightToggled = true;
				} else {
					rightToggled = false;
				}
			}
		}

		super.handleDrag(x, y);
	}
	
	/**********************************************
     *  뗀 위치에 따라 대기 동작을 정한다.        *
     *  @param x, y                               *
     **********************************************/

	public final void handleRelease(int x, int y) {
		// The sound plays on every release, including releases outside the row.
		SmartLED.sound.play();
		// A release exactly on the top or bottom edge counts as outside and cancels any pending
		// action.
		if (y <= top || y >= top + height) {
			// 위젯 밖에서 뗐을 때.
			rightToggled = false;
			pendingAction = -1;
		} else if (x > left && x < left + 16 + leftIcon.getWidth()) {
			// 체크박스 영역 펜딩
			pendingAction = 0;
		} else if (x > left + 189 && x < left + width) {
			// 수정 영역 펜딩
			if (rightToggled) {
				rightToggled = false;
			}
			// The edit area runs from left + 189 to the row's right edge, which is wider than the
			// icon's drag area; it drops the highlight and queues action 1.
			pendingAction = 1;
		} else if (pressed) {
			// 텍스트 영역 펜딩
			pendingAction = 2;
		}

		// The superclass's release handling runs only after pressed has been read for the text
		// branch above.
		super.handleRelease(x, y);
	}

	/**********************************************
     *  포커스를 해제한다.                        *
     **********************************************/
	
	public final void reset() {
		
		// Only pressed is cleared here; the selection and any pending action stay as they are.
		if (pressed) {
			System.out.println(" clearFocus : " + text);
			pressed = false;
		}
	}

	/**********************************************
     *  선택된 버튼 상태를 토글해준다.            *
     **********************************************/
	
	public final void toggleSelected() {
		if (selected) {
			selected = false;
			// The page's count is a static counter, so it moves only through this method and
			// setSelected leaves it alone.
			MessagePage.decreaseSelected();
		} else {
			selected = true;
			MessagePage.increaseSelected();
		}
	}

	/**********************************************
     *  선택된 버튼 상태를 설정해준다.            *
     *  @param selected                           *
     **********************************************/

	public final void setSelected(boolean selected) {
		this.selected = selected;
	}
	
	/**********************************************
     *  선택된 버튼 상태를 리턴한다.              *
     *  @return 선택 여부                         *
     **********************************************/
 	 
	public final boolean isSelected() {
		return selected;
	}
}
