/*
 * Shows the settings screen where the user types a marquee message, picks one of eight LED images
 * with the arrow buttons and chooses speed and flicker options; the buttons are wired to
 * SettingsListener, which reads these fields when one is tapped. drawFrame paints the fixed layout
 * and the current message, the three pointer callbacks forward coordinates to every widget, and
 * onShow runs each time the screen comes back into view. onShow reads the result of whichever
 * child screen was pushed, the text input page or the history page. It also checks typed text, and
 * on a rejected character shows a warning and then reopens the input box on the next return.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 
 * 설정 페이지 클래스 (Screen 상속)
 * */
public final class SettingsPage extends Screen {
	
	private Image titleBar;
	private Image inputMessageImage;
	private Image inputBoxNormal;
	private Image inputBoxFocus;
	private Image historyNormal;
	private Image historyFocus;
	private Image doneNormal;
	private Image doneFocus;
	private Image blankSoftkey;
	private Image speedImage;
	private Image flickerImage;
	private Image ledColorImage;
	private Image btnLeftNormal;
	private Image btnLeftFocus;
	private Image btnRightNormal;
	private Image btnRightFocus;
	private Image line;
	/**
	 * Eight LED images, LED1.png to LED8.png in order; ledIndex picks the one drawn, and the
	 * listener wraps it around at both ends.
	 */
	Image[] ledImages;
	private Image doneDisabled;
	private Image leftBlank;
	
	ImageButton inputBox;
	ImageButton historyButton;
	ImageButton leftButton;
	ImageButton rightButton;
	ImageButton doneButton;
	ImageStrip speedOptions;
	/**
	 * Rows are slow, normal and fast, each a normal/focused pair; the listener turns the focused
	 * row into speed = 300 - index*100, so slow gives 300 and fast gives 100.
	 */
	private Image[][] speedImages;
	ImageStrip flickerOptions;
	/**
	 * Row 0 is On and row 1 is Off; the focused row index goes to the marquee as the flicker
	 * value, so On is 0.
	 */
	private Image[][] onOffImages;
	
	/**
	 * Null when no message is set, which keeps the done button drawn disabled and deaf to pointer
	 * input.
	 */
	String message;
	/**
	 * Copy of message taken when the input box opens, restored in onShow if the input page returns
	 * any result other than 1.
	 */
	String savedMessage;
	TextInputPage popupInput;
	
	private Font font = Font.getFont(Font.FACE_MONOSPACE,
			Font.STYLE_BOLD, Font.SIZE_MEDIUM);	// 폰트 설정 변수

	int ledIndex = 0; // LED 이미지 설정 값
	/**
	 * Passed to each warning popup; true for the first warning after a valid entry, false for
	 * repeated warnings.
	 */
	private boolean isNewEntry = true;
	Image ledBg; // LED 바탕 이미지
	MessagePage messagePage;
	Vector messages; // 메시지들을 담고있는 벡터
	/**
	 * When the stored list reaches this size, the done handler deletes before it adds.
	 */
	int maxMessages = 10;
	/**
	 * Record indices handed to deleteMessages; the listener appends 0 and empties it right after
	 * the delete.
	 */
	Vector ledHistory; // 삭제할 메시지 인덱스들
	private SelectListener listener = new SettingsListener(this);	// UI 설정자 리스너
	private PopupPage popup;	// 팝업 페이지
	private int state = 2;	// 상태 변수( 1: 입력창 다시 띄우기, 2: 대기 )
	
	/**
	 * 생성자
	 * */
	public SettingsPage() {
		// Built first; its constructor opens the record store and loads the saved list.
		messagePage = new MessagePage();
		ledHistory = new Vector();

		// 이미지들 로드
		loadImages();

		// 버튼들 만듦
		inputBox = new ImageButton(inputBoxNormal,
				inputBoxFocus, 9, 85);
		historyButton = new ImageButton(historyNormal,
				historyFocus, 81, 368);
		leftButton = new ImageButton(btnLeftNormal,
				btnLeftFocus, 8, 181);
		rightButton = new ImageButton(btnRightNormal,
				btnRightFocus, 188, 181);
		doneButton = new ImageButton(doneNormal,
				doneFocus, 162, 368);
		// No listener is set on the two strips; the done handler reads their focus index instead.
		speedOptions = new ImageStrip(speedImages, 66, 260);
		flickerOptions = new ImageStrip(onOffImages, 100, 314);
		
		// 버튼들에 리스너를 씌움
		inputBox.setListener(listener);
		historyButton.setListener(listener);
		doneButton.setListener(listener);
		leftButton.setListener(listener);
		rightButton.setListener(listener);
	}

	/**
	 * 이미지 로딩
	 * */
	private void loadImages() {
		try {
			titleBar = ImageLoader.loadImage("/Titlebar.png");
			inputMessageImage = ImageLoader.loadImage("/Inputmessage.png");
			inputBoxNormal = ImageLoader.loadImage("/Inputbox_N.png");
			inputBoxFocus = ImageLoader.loadImage("/Inputbox_F.png");
			historyNormal = ImageLoader.loadImage("/Softkey_History_N.png");
			historyFocus = ImageLoader.loadImage("/Softkey_History_F.png");
			doneNormal = ImageLoader.loadImage("/Softkey_Done_N.png");
			doneFocus = ImageLoader.loadImage("/Softkey_Done_F.png");
			blankSoftkey = ImageLoader.loadImage("/Softkey_Blank.png");
			speedImage = ImageLoader.loadImage("/Speed.png");
			flickerImage = ImageLoader.loadImage("/Flicker.png");
			ledColorImage = ImageLoader.loadImage("/Ledcolor.png");
			btnLeftNormal = ImageLoader.loadImage("/BtnLeft_N.png");
			btnLeftFocus = ImageLoader.loadImage("/BtnLeft_F.png");
			btnRightNormal = ImageLoader.loadImage("/BtnRight_N.png");
			btnRightFocus = ImageLoader.loadImage("/BtnRight_F.png");
			line = ImageLoader.loadImage("/Line.png");
			doneDisabled = ImageLoader.loadImage("/Softkey_Done_D.png");
			speedImages = new Image[][] {
					{
						ImageLoader.loadImage("/BtnSlow_N.png"),
						ImageLoader.loadImage("/BtnSlow_F.png")
					},
					{
						ImageLoader.loadImage("/BtnNormal_N.png"),
						ImageLoader.loadImage("/BtnNormal_F.png")
					},
					{
						ImageLoader.loadImage("/BtnFast_N.png"),
						ImageLoader.loadImage("/BtnFast_F.png")
					}
			};
			onOffImages = new Image[][] {
					{
						ImageLoader.loadImage("/BtnOn_N.png"),
						ImageLoader.loadImage("/BtnOn_F.png")
					},
					{
						ImageLoader.loadImage("/BtnOff_N.png"),
						ImageLoader.loadImage("/BtnOff_F.png")
					}
			};
			ledImages = new Image[8];
			// Counts from 1 so file names run LED1 to LED8 while array slots run 0 to 7.
			for (int i = 1; i <= ledImages.length; i++) {
				ledImages[i - 1] = ImageLoader.loadImage("/LED"
						+ i + ".png");
			}
			leftBlank = ImageLoader.loadImage("/Softkey_LeftBlank.png");
			ledBg = ImageLoader.loadImage("/LED_Bg1.png");
		} catch (IOException e) {
			// A failed load ends the block, so images after it stay null.
			e.printStackTrace();
		}
	}

	/**
	 * 그리는 것을 담당하는 함수 오버라이딩
	 * */
	protected final boolean drawFrame(Graphics g) {
		// 색상 지정
		g.setColor(0x3d3e41);
		g.fillRect(0, 0, 240, 400);

		// 각종 이미지들 그리기
		g.drawImage(titleBar, 0, 0, Graphics.LEFT | Graphics.TOP);
		// 입력 이미지
		g.drawImage(inputMessageImage, 10, 58, Graphics.LEFT
				| Graphics.TOP);
		
		g.drawImage(line, 0, 142, Graphics.LEFT | Graphics.TOP);
		// 속성 이미지
		g.drawImage(ledColorImage, 10, 160, Graphics.LEFT | Graphics.TOP);
		g.drawImage(blankSoftkey, 0, 368, Graphics.LEFT | Graphics.TOP);

		g.drawImage(speedImage, 10, 269, Graphics.LEFT | Graphics.TOP);
		g.drawImage(flickerImage, 10, 326, Graphics.LEFT | Graphics.TOP);
		g.drawImage(line, 0, 241, Graphics.LEFT | Graphics.TOP);
		
		g.drawImage(ledImages[ledIndex], 64, 182, Graphics.LEFT
				| Graphics.TOP); 
		// leftBlank 이미지
		g.drawImage(leftBlank, 0, 368, Graphics.LEFT | Graphics.TOP);

		// 버튼들 모두 그린다
		inputBox.render(g);
		historyButton.render(g);
		leftButton.render(g);
		rightButton.render(g);
		speedOptions.render(g);
		flickerOptions.render(g);
		// Always drawn; when a message exists the live done button is painted over it below.
		g.drawImage(doneDisabled, 162, 368,
				Graphics.LEFT | Graphics.TOP);

		// 폰트 설정
		g.setFont(font);

		// 메시지가 있을 때는 완료 버튼을 그리며
		if (message != null) {
			// 버튼 그리기
			doneButton.render(g);

			// 문자 그리기
			String tempStr = message;
			int l = 17;
			// Centres the text vertically in the input box drawn at y 85.
			int t = 85 + (inputBoxNormal.getHeight() - font.getHeight()) / 2;
			// Right limit for the text; the usable width w - l is the box width minus 28.
			int w = 9 + inputBoxNormal.getWidth() - 20;
			int index = 0;
			String text = tempStr.substring(0, 0);
			boolean escape = false;
			// 글자가 텍스트 박스 길이를 초과하지 않을 때
			while (w - l > font.stringWidth(text)) {
				index++;
				// 텍스트 박스의 입력된 글자가 모두 짧을 때
				if (tempStr.length() < index) {
					escape = true;
					break;
				}
				text = tempStr.substring(0, index);
			}

			// Only when the loop stopped on width: text then holds one character too many, so that
			// character is dropped and an ellipsis added.
			if (escape == false)
				text = tempStr.substring(0, index - 1) + "...";
			g.drawString(text, l, t, Graphics.LEFT | Graphics.TOP);

		}
		return true;
	}

	/**
	 * 드래그 조작을 했을 때 동작할 함수
	 * */
	protected final void onDrag(int x, int y) {
		inputBox.handlePress(x, y);
		historyButton.handlePress(x, y);
		leftButton.handlePress(x, y);
		rightButton.handlePress(x, y);
		// The done button only sees pointer events while a message exists.
		if (message != null)
			doneButton.handlePress(x, y);
		speedOptions.handlePress(x, y);
		flickerOptions.handlePress(x, y);
	}

	/**
	 * 누르는 조작을 했을  때 동작할 함수
	 * */
	protected final void onPress(int x, int y) {
		inputBox.handleDrag(x, y);
		historyButton.handleDrag(x, y);
		leftButton.handleDrag(x, y);
		rightButton.handleDrag(x, y);
		if (message != null)
			doneButton.handleDrag(x, y);
		speedOptions.handleDrag(x, y);
		flickerOptions.handleDrag(x, y);
	}

	/**
	 * 조작을 뗐을 때 동작할 함수
	 * */
	protected final void onRelease(int x, int y) {
		inputBox.handleRelease(x, y);
		historyButton.handleRelease(x, y);
		leftButton.handleRelease(x, y);
		rightButton.handleRelease(x, y);
		if (message != null)
			doneButton.handleRelease(x, y);
		speedOptions.handleRelease(x, y);
		flickerOptions.handleRelease(x, y);
	}

	public final void onShow() {
		System.out.println("SettingPage activated!!!");
		// 텍스트박스 페이지에서 왔으면
		if (popupInput != null) {
			System.out.println("textboxPage != null");
			// A result of 1 accepts the typed text; any other result restores savedMessage.
			if (popupInput.getResult() == 1) {
				message = DragTracker.stripNewlines(popupInput.getText());
				System.out.println("SettingPage message="+message);
				// 공 문자 방지
				if (message.trim().equals("")) {
					message = null;
				} else {
					int whileCount = 0;					

					// 문자가 알 수 없는 문자일 때
					while (whileCount < message.length()) {
						if ('!'<= message.charAt( whileCount) && message.charAt( whileCount)<= '~') {
							System.out.println("Test");
						} else if ('¡'<= message.charAt( whileCount) && message.charAt( whileCount)<= '¥') {
							System.out.println("popup66");
						} else if ('€' == message.charAt( whileCount)||
								('§' == message.charAt( whileCount))||
								('¿' == message.charAt( whileCount))||
								('«' == message.charAt( whileCount))||
								('»' == message.charAt( whileCount))||
								('®' == message.charAt( whileCount))||
								('©' == message.charAt( whileCount))||
								('°' == message.charAt( whileCount))) {
							System.out.println("popup6");
						} else if (message.charAt( whileCount) == ' ') {}
						else
							break;
						whileCount++;
					}
					// 알 수 없는 문자일 때
					if (whileCount < message.length()) {
						System.out.println("setCurrentPage( popupPage )");
						state = 1;
						popup = new PopupPage(state, isNewEntry);
						isNewEntry = false;
						MainCanvas.instance.pushScreen(popup);
					} else {
						isNewEntry = true;
					}
				}
			} else {
				message = savedMessage;
			}
			// Cleared so the next onShow falls through to the later branches.
			popupInput = null;
		} 
		// 팝업을 띄운 뒤면 입력창을 다시 띄움
		else if (state == 1) {
			System.out.println("popupPage != null");
			if(state == 1) {
				popupInput = new TextInputPage("", message, 30, 0);
				MainCanvas.instance.pushScreen( popupInput );
			}
			state = 2;
		}		
		// 이력 페이지에서 왔으면
		else if (messagePage != null) {
			System.out.println("myMessagePage != null");
			// A result index of 1 copies the history selection into message; clearing it stops a
			// later return from copying it again.
			if (messagePage.getResultIndex() == 1) {
				message = messagePage.getSelectedMessage();
			}
			messagePage.clearResultIndex();
		}
	}

	/*
	 * 리스트에 존재하는지 여부 체크 함수
	 */
	static boolean containsMessage( SettingsPage sp, String sentence ) {
		// Needs sp.messages to be loaded; the done handler fills it from the store just before
		// each call, and matching uses String.equals.
		if( sp.messages.size() == 0 ) { return false; }
		for( int j = 0; j < sp.messages.size(); j++ ) {
			if( sentence.equals( sp.messages.elementAt( j ) ) ) {
			      return true;
			}
		}
		return false;
	}
}
