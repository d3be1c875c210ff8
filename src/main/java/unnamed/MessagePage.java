package unnamed;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 
 * 메시지 페이지 클래스( Screen 상속 )
 * 메시지를 리스트 형태로 보여준다.
 * */
public final class MessagePage extends Screen {
	/**
	 * Passes this page so the shared handler can reach its fields when any button or list item is
	 * selected.
	 */
	private CommandHandler pageListener = new CommandHandler(this);
															// 페이지가 받은 입력을 처리할 리스너
															// 자신을 가리키는 this 포인터를 전달

	// 각종 버튼, 이미지들
	private Image titleBar;
	private Image subtitle;
	private Image checkAllNormal;
	private Image checkAllFocus;
	private Image addNormal;
	private Image addFocus;
	private Image delNormal;
	private Image delFocus;
	private Image backNormal;
	private Image backFocus;
	private Image addDisabled;
	private Image delDisabled;
	private Image checkAllDisabled;
	ImageButton checkAllButton;
	ImageButton addButton;
	ImageButton delButton;
	ImageButton backButton;
	Vector messages; 										// 메시지를 담을 벡터
	boolean addEnabled; 									// addButton을 눌러도 되는지 안되는지를 나타냄
	boolean delEnabled; 									// delButton
	/**
	 * Static, so every MessagePage instance shares one count; refreshList resets it to 0 and list
	 * items adjust it through increaseSelected and decreaseSelected.
	 */
	static int selectedCount; 								// 클릭된 아이템의 숫자

	ItemList list; 											// 실제로 메시지들을 표시하는 부분

	private Font font = Font.getFont( Font.FACE_MONOSPACE,
			Font.STYLE_BOLD, Font.SIZE_LARGE ); 			// 폰트 변수
	TextInputPage inputPage; 								// 입력 페이지
	TextInputPage modifyPopup; 								// 수정용 입력 페이지
	private Image checkboxNormal;
	private Image checkboxFocus;
	private Image checkboxChecked;
	private Image editNormal;
	private Image editFocus;
	PopupPage popup; 										// 삭제 질문 팝업 페이지
	/**
	 * Set to 1 after a rejected input pushes the warning popup, so the next onShow reopens the
	 * input box; reset to 2 once it is reopened.
	 */
	private int state = 2; 									// 1: 입력창 다시 띄우기, 2: 대기
	/**
	 * Passed to PopupPage and then cleared, so only the first warning in a row gets true; a stored
	 * message sets it back to true.
	 */
	private boolean showNext = true; 						// 버튼 스위치
	String lastInput; 										// 오버레이  텍스트 박스에서 입력된 마지막 값을 저장하는 변수
	private boolean isAddMode = true; 						// 추가 모드가 true이고  수정 모드가 false가 됨
	int resultIndex; 										// 옵션 menu의 위치값
	private String inputText= null;

	/**
	 * 생성자
	 * */
	public MessagePage() {
		// 이미지 로드
		try {
			// 각 이미지 로드
			// 상단 타이틀바
			titleBar = ImageLoader.loadImage( "/Titlebar.png" );
			subtitle = ImageLoader.loadImage( "/Subtitle.png" );

			// 버튼들
			checkAllNormal = ImageLoader.loadImage( "/BtnAllCheck_N.png" );
			checkAllFocus = ImageLoader.loadImage( "/BtnAllCheck_F.png" );
			addNormal = ImageLoader.loadImage( "/Softkey_Add_N.png" );
			addFocus = ImageLoader.loadImage( "/Softkey_Add_F.png" );
			delNormal = ImageLoader.loadImage( "/Softkey_Del_N.png" );
			delFocus = ImageLoader.loadImage( "/Softkey_Del_F.png" );
			backNormal = ImageLoader.loadImage( "/Softkey_Back_N.png" );
			backFocus = ImageLoader.loadImage( "/Softkey_Back_F.png" );

			// 체크박스 부분
			checkboxNormal = ImageLoader.loadImage( "/Checkbox_N.png" );
			checkboxFocus = ImageLoader.loadImage( "/Checkbox_F.png" );
			checkboxChecked = ImageLoader.loadImage( "/Checkbox_Check.png" );
			editNormal = ImageLoader.loadImage( "/BtnEdit_N.png" );
			editFocus = ImageLoader.loadImage( "/BtnEdit_F.png" );

			// 비활성화 된 사진들
			addDisabled = ImageLoader.loadImage( "/Softkey_Add_D.png" );
			delDisabled = ImageLoader.loadImage( "/Softkey_Del_D.png" );
			checkAllDisabled = ImageLoader.loadImage( "/BtnAllCheck_D.png" );
		} catch (IOException ex) {
			// A failed load only prints the trace; the image fields stay unset and the buttons
			// below are still built from them.
			ex.printStackTrace();
		}
		// 스위치류
		checkAllButton = new ImageButton( checkAllNormal, checkAllFocus, 188, 7 );
		addButton = new ImageButton( addNormal, addFocus, 162, 368 );
		delButton = new ImageButton( delNormal, delFocus, 0, 368 );
		backButton = new ImageButton( backNormal, backFocus, 81, 368 );

		// 각 스위치류에 리스너 씌움
		checkAllButton.setListener( pageListener );
		addButton.setListener( pageListener );
		delButton.setListener( pageListener );
		backButton.setListener( pageListener );

		// The list is filled from the store, so it is opened only around refreshList and closed
		// straight after.
		RecordStoreManager.instance.openStore();

		// 아이템 리스트 만듦
		list = new ItemList( null, 0, 62, 240, 306 );
		refreshList();

		RecordStoreManager.instance.closeStore();
	}

	/**
	 * 선택된 아이템 수 증가
	 * */
	public static void increaseSelected() {
		selectedCount++;
	}

	/**
	 * 선택된 아이템 수 감소
	 * */
	public static void decreaseSelected() {
		selectedCount--;
	}

	/**
	 * 그리는데담당하는 함수 오버라이딩
	 */
	protected final boolean drawFrame(Graphics g) {
		// 색상, 폰트 지정
		g.setColor( 0x3d3e41 );
		// Fixed 240x400 canvas; the button coordinates in this class assume this size.
		g.fillRect( 0, 0, 240, 400 );
		g.setFont( font );

		// 로고  그리기
		g.drawImage( titleBar, 0, 0, Graphics.LEFT | Graphics.TOP );
		g.drawImage( subtitle, 0, 40, Graphics.LEFT | Graphics.TOP );

		// 각종 버튼  그리기
		// check all
		if ( messages.size() == 0 ) {
			g.drawImage( checkAllDisabled, 188, 7,
					Graphics.LEFT | Graphics.TOP );
		} else {
			checkAllButton.render( g );
		}

		// 삭제 버튼
		if ( selectedCount == 0 ) { // 선택된 메시지가 하나도 없다면
			delEnabled = false;
			g.drawImage( delDisabled, 0, 368,
					Graphics.LEFT | Graphics.TOP );
		} else if ( selectedCount > 0 ) { // 하나라도 선택된 메시지가 있다면
			delEnabled = true;
			delButton.render( g );
		}

		// 추가 버튼
		// 10 개 이상에는 newMessage가 추가될  수 없다
		if ( addEnabled ) {
			addButton.render( g );
		} else {
			g.drawImage( addDisabled, 162, 368,
					Graphics.LEFT | Graphics.TOP );
		}

		// 뒤로 가기 버튼
		backButton.render( g );

		// 아이템 리스트  그리기
		list.paint( g );

		return true;
	}

	/**
	 * 드래그 조작을 했을 때 동작할 함수
	 * */
	protected final void onDrag(final int x, final int y) {
		// onDrag feeds handlePress and onPress feeds handleDrag; both only set the pressed flag
		// from contains, so the swap does not change the result.
		if ( addEnabled ) {	addButton.handlePress( x, y ); }
		if ( delEnabled ) {	delButton.handlePress( x, y ); }
		if ( messages.size() != 0 ) {
			checkAllButton.handlePress( x, y );
		}
		backButton.handlePress( x, y );
		list.pointerPressed( x, y );
	}

	/**
	 * 누르는 조작을 했을  때 동작할 함수
	 * */
	protected final void onPress(final int x, final int y) {
		if ( addEnabled ) { addButton.handleDrag( x, y ); }
		if ( delEnabled ) {	delButton.handleDrag( x, y ); }
		if ( messages.size () != 0 ) {
			checkAllButton.handleDrag( x, y );
		}
		backButton. handleDrag( x, y );
		list.pointerDragged( x, y );
	}

	/**
	 * 조작을 뗐을 때 동작할 함수
	 * */
	protected final void onRelease(final int x, final int y) {
		// Disabled buttons get no release, so their listener never fires.
		if ( addEnabled )	{ addButton.handleRelease( x, y ); }
		if ( delEnabled )	{ delButton.handleRelease( x, y ); }
		if ( messages.size() != 0 ) {
			checkAllButton.handleRelease( x, y );
		}
		backButton.handleRelease( x, y );
		list.pointerReleased( x, y );
	}

	/**
	 * 리스트 갱신
	 * */
	private void refreshList() {
		// 메시지들을  컬렉션해오고 10개 이상이면 더이상 추가 불가능
		messages = RecordStoreManager.instance. listMessages();
		// Ten stored messages is the cap; at 10 or more the add button is drawn disabled and
		// ignores input.
		if ( messages.size() >= 10 ) {
			addEnabled = false;
		} else {
			addEnabled = true;
		}

		// Items are rebuilt from scratch, so every checkbox starts unchecked; that is why
		// selectedCount and delEnabled are reset below.
		list.clear();
		for ( int i = 0; i < messages.size(); i++ ) {
			// 아이템 그리기 및 리스너 씌움
			ListItem item = new ListItem( checkboxNormal,
					checkboxFocus, checkboxChecked, editNormal,
					editFocus, 0, 0, (String) messages.elementAt( i ),
					240, 37 );
			item.setListener( pageListener );
			list.addItem( item );
		}
		delEnabled = false;
		selectedCount = 0;
	}

	/**
	 * 선택된  메시지 반환
	 * */
	public final String getSelectedMessage() {
		// Throws if the list index is outside messages, e.g. when nothing is selected and the
		// index is negative.
		String temp = (String) messages.elementAt(
				list.getSelectedIndex() );
		System.out.println("messageTest= "+temp);
		return temp;
	}
	
	/**
	 * 결과 인덱스 반환
	 * */
	public final int getResultIndex() {
		return resultIndex;
	}
	
	/**
	 * 결과 인덱스 초기화
	 * */
	public final void clearResultIndex() {
		resultIndex = 0;
	}

	
	/**
	 * Called whenever this page comes back to the front; the fields show which child screen was
	 * just closed.
	 */
	public final void onShow() {
		// 결과 인덱스 재설정
		resultIndex = 0;

		// Only one of inputPage and modifyPopup is non-null at a time; each is cleared after its
		// result is read, so a later onShow does not handle it again.
		if ( inputPage != null ) { // 추가 팝업의 경우
			if ( inputPage.getResult() == 1 ) {
				inputText = DragTracker.stripNewlines(
						inputPage.getText() );
				// An empty or all-space entry is dropped without a popup.
				if( inputText.equals("") ||
						inputText.trim().equals("") ) {} // 공란입력 방지
				else {
					int charIndex = 0;
					// Walks the text while each char is in the accepted set: printable ASCII
					// '!'..'~', '¡'..'¥', a few listed symbols and space. The index stops at the
					// first char outside it; for "ab한" it stops at 2.
					while ( charIndex < inputText.length() &&
							('!'<= inputText.charAt( charIndex) && inputText.charAt( charIndex)<= '~' ||
									('¡'<= inputText.charAt( charIndex) && inputText.charAt( charIndex)<= '¥') ||
									('€' == inputText.charAt( charIndex)) ||
									('§' == inputText.charAt( charIndex)) ||
									('¿' == inputText.charAt( charIndex)) ||
									('«' == inputText.charAt( charIndex)) ||
									('»' == inputText.charAt( charIndex))||
									('®' == inputText.charAt( charIndex))||
									('©' == inputText.charAt( charIndex))||
									('°' == inputText.charAt( charIndex))||
									(' ' == inputText.charAt( charIndex))  )) {
						charIndex++;
					}
					// Stopping before the end means a rejected char: show the warning popup and
					// let the next onShow reopen the add box with inputText.
					if( charIndex < inputText.length()){
						state = 1;
						PopupPage warning = new PopupPage( state, showNext );
						isAddMode = true;
						showNext = false;
						MainCanvas.instance.pushScreen( warning );
					} else {
						// Duplicates are not stored again, so the history holds unique texts.
						if ( !hasMessage( inputText ) ) {
							RecordStoreManager.instance.openStore();
							RecordStoreManager.instance.addMessage(
									inputText );
							RecordStoreManager.instance.closeStore();
							showNext = true;
						}
					}
				}
			} else {
				// A cancelled dialog restores the last input so a reopened box shows it.
				inputText = lastInput;
			}
			inputPage = null;
		} else if ( modifyPopup != null ) { // 수정 팝업의 경우
			if ( modifyPopup.getResult() == 1 ) {
				inputText = DragTracker.stripNewlines(
						modifyPopup.getText() );
				if( inputText.equals("") ||
						inputText.trim().equals("") ) {} // 공란입력 방지
				else {
					int charIndex = 0;
					while ( charIndex < inputText.length() &&
							('!'<= inputText.charAt( charIndex) && inputText.charAt( charIndex)<= '~' ||
									('¡'<= inputText.charAt( charIndex) && inputText.charAt( charIndex)<= '¥') ||
									('€' == inputText.charAt( charIndex)) ||
									('§' == inputText.charAt( charIndex)) ||
									('¿' == inputText.charAt( charIndex)) ||
									('«' == inputText.charAt( charIndex)) ||
									('»' == inputText.charAt( charIndex))||
									('®' == inputText.charAt( charIndex))||
									('©' == inputText.charAt( charIndex))||
									('°' == inputText.charAt( charIndex))||
									(' ' == inputText.charAt( charIndex))  )) {
						charIndex++;
					}
					if( charIndex < inputText.length()){
						state = 1;
						PopupPage warning = new PopupPage( state, showNext );
						isAddMode = false;
						showNext = false;
						MainCanvas.instance.pushScreen( warning );
					} else {
						if ( !hasMessage( inputText ) ) {
							RecordStoreManager.instance.openStore();
							// The store index counts from the other end of the list: with 5
							// messages and row 1 selected, record index 5 - 1 - 1 = 3.
							RecordStoreManager.instance.updateMessage(
									inputText, messages.size() -
									list.getSelectedIndex() -1 );
							RecordStoreManager.instance.closeStore();
							showNext = true;
						}
					}
				}
			} else {
				inputText = lastInput;
			}
			modifyPopup = null;
		} else if ( state == 1 ) { // 텍스트 박스 추가
			if ( isAddMode ) {
				inputPage = new TextInputPage( "", inputText, 30, 0 );
				MainCanvas.instance.pushScreen( inputPage );
				state = 2;
			} else { 	// 텍스트 박스 수정
				modifyPopup = new TextInputPage( "", inputText, 30, 0 );
				MainCanvas.instance.pushScreen(
						modifyPopup );
				state = 2;
			}
		}

		// 오버레이 팝업에서 "YES" 를 눌렀을 때
		if ( popup != null ) {
			// Selection 0 is the YES answer; any other answer deletes nothing.
			if ( popup.getSelection() == 0 ) {
				Vector v = new Vector();
				// 전체 선택이 아니면
				if ( selectedCount != messages.size() ) {
					for ( int i = 0; i < messages.size(); i++ ) {
						ListItem item = (ListItem) list.getItem( i );
						if ( item.isSelected() ) {
							System.out.println(i+" seleted");
							// The same reversed mapping as the update: list row i is store index
							// size - i - 1.
							v.addElement( new Integer(
									messages.size() - i -1 ) );
						}
					}

					RecordStoreManager.instance.openStore();
					RecordStoreManager.instance.deleteMessages( v );
					RecordStoreManager.instance.closeStore();
				} else { // 전체 선택이면
					RecordStoreManager.instance.openStore();
					RecordStoreManager.instance.clearMessages();
					RecordStoreManager.instance.closeStore();
				}
			}
		}
		// Refreshed on every show, which also clears all checks and selectedCount.
		RecordStoreManager.instance.openStore();
		refreshList();
		RecordStoreManager.instance.closeStore();

		// Dropped each time so a YES answer runs its delete only once.
		popup = null;
	}

	/**
	 * 메시지값  갖고있는지 여부  체크
	 * */
	private boolean hasMessage(final String msg) {
		// Scans from the end; the result matches a scan from the start.
		if ( messages.size() == 0 ) { return false; }
		for ( int j = messages.size() -1; j >= 0; j-- ) {
			if ( msg.equals( messages.elementAt(j)) ) { return true; }
		}
		return false;
	}
}
