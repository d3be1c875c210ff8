package unnamed;

/**
 * 
 *  설정 페이지에서 사용자가 조작할시에
 *  동작할 기능들만 한데 모아놓은 리스너 클래스
 * (SelectListener를 구현하고 있습니다.)
 * */
final class SettingsListener implements SelectListener {

	private SettingsPage page;	// 환경 페이지
	
	/**
	 * 생성자
	 * */
	SettingsListener( SettingsPage page ) {
		this.page = page;
	}
	
	/**
	 * 설정값 버튼 조작시 실행될 메소드 구현
	 * */
	public final void onSelect(Widget component) {
		// 메시지 이력 버튼
		if (component.equals(page.historyButton)) {
			MainCanvas.instance.pushScreen( page.messagePage );
		} else if (component.equals(page.inputBox)) {
			// 임시 값을 복구하기 위해 저장 함
			if( page.message == null ) {
				page.savedMessage = null;
				page.popupInput = new TextInputPage( "", "", 30, 0 );
			} else {
				page.savedMessage = page.message;
				page.popupInput = new TextInputPage( "", page.message, 30, 0 );
			}
			MainCanvas.instance.pushScreen( page.popupInput );
		} else if (component.equals(page.leftButton)) { // 좌 버튼
			// Wraps around: left from 0 goes to the last LED, right from the last goes to 0.
			if (page.ledIndex > 0)
				page.ledIndex = page.ledIndex - 1;
			else if (page.ledIndex == 0)
				page.ledIndex = page.ledImages.length - 1;
		} else if (component.equals(page.rightButton)) { // 우 버튼
			if (page.ledIndex == page.ledImages.length - 1)
				page.ledIndex = 0;
			else if (page.ledIndex >= 0)
				page.ledIndex = page.ledIndex + 1;
		} else if (component.equals(page.doneButton)) { // 완료 버튼

			String str = page.message;

			// 마키 파라미터들 설정
			int speed = 300 - page.speedOptions.getFocusIndex() * 100;
			int color = page.ledIndex;
			int flicker = page.flickerOptions.getFocusIndex();
			
			// DB에 데이타 추가 전에 DB내 메시지들이 다 차 있는지 체크
			RecordStoreManager.instance.openStore();
			page.messages = RecordStoreManager.instance.listMessages();
			RecordStoreManager.instance.closeStore();
			// When the store is full, a new message first removes index 0 through ledHistory,
			// which is emptied afterwards so the next pass sends only its own 0.
			if (page.messages.size() == page.maxMessages) {				// 다찼을 때
				if ( !SettingsPage.containsMessage( page, page.message )) {		// 리스트에 없을 때
					page.ledHistory.addElement(new Integer(0));
					RecordStoreManager.instance.openStore();
					RecordStoreManager.instance.deleteMessages( page.ledHistory );
					page.ledHistory.removeAllElements();
					RecordStoreManager.instance.closeStore();
					RecordStoreManager.instance.openStore();
					RecordStoreManager.instance.addMessage( page.message );
					RecordStoreManager.instance.closeStore();
				}
			} else { // 다차지 않았을 때
				if ( !SettingsPage.containsMessage( page, page.message )) { 	// 리스트에 없을 때
					RecordStoreManager.instance.openStore();
					RecordStoreManager.instance.addMessage( page.message );
					RecordStoreManager.instance.closeStore();
				}
			}			
			// The marquee starts whether or not the message was stored.
			MainCanvas.instance.pushScreen(
					new MarqueePage( str, page.ledBg, color, speed, flicker ) );
		}
	}
}
