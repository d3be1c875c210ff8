/*
 * Routes select events from a message page's widgets to actions: the check-all button flips every
 * row's checkmark, the add and delete buttons push an input or popup screen, and the back button
 * pops the current screen. A tap on a list row runs the action code that row recorded when the
 * touch was released. The handler reads and writes the owner page's fields directly and pushes or
 * pops screens on the shared canvas.
 */
package unnamed;

public final class CommandHandler implements SelectListener {
    private MessagePage owner;
    
	public CommandHandler(MessagePage owner) {
		this.owner = owner;
	}

	public final void onSelect(Widget widget) {
		if (widget.equals(owner.checkAllButton)) {
			// If every message is already selected the button clears all, otherwise it selects
			// all; for example, 3 of 5 selected becomes 5 of 5.
			if (owner.selectedCount == owner.messages.size()) {
				// 전체 선택해제
				for (int i = 0; i < owner.messages.size(); i++) {
					((ListItem) owner.list.getItem(i)).setSelected(false);
				}
				// setSelected does not touch the page's count, so the count is set here by hand to
				// match.
				owner.selectedCount = 0;
			} else {
				// 전체 선택
				for (int i = 0; i < owner.messages.size(); i++) {
					((ListItem) owner.list.getItem(i)).setSelected(true);
				}
				owner.selectedCount = owner.messages.size();
			}
		} else if (widget.equals(owner.addButton)
		&& owner.addEnabled == true) {
			// + 새로만들기 버튼 관련
			owner.lastInput = "";
			owner.inputPage = new TextInputPage("", "", 30, 0);
			MainCanvas.instance.pushScreen(owner.inputPage);
		} else if (widget.equals(owner.delButton)
		&& owner.delEnabled == true) {
			// 삭제팝업
			owner.popup = new PopupPage(0);
			MainCanvas.instance.pushScreen(owner.popup);
		} else if (widget.equals(owner.backButton)) {
			// 돌아가기 버튼 관련
			owner.resultIndex = 0;
			MainCanvas.instance.popScreen();
		} else {
			// takePendingAction clears the pending action, so each release triggers at most one
			// action.
			int action = ((ListItem) owner.list.getItem(owner.list
			.getSelectedIndex())).takePendingAction();
			// The codes come from ListItem.handleRelease: 0 is the checkbox area, 1 the right
			// icon, 2 the text. -1 (nothing pending) matches no branch and does nothing.
			if (action == 0) {
				// 체크박스 동작관련
				((ListItem) owner.list.getItem(owner.list.getSelectedIndex()))
				.toggleSelected();
			} else if (action == 1) {
				// 수정 버튼 관련
				owner.lastInput = (String) owner.messages.elementAt(owner.list
				.getSelectedIndex());
				// The input screen starts filled with the current message, and lastInput keeps
				// that original text.
				owner.modifyPopup = new TextInputPage("", (String) owner.messages
				.elementAt(owner.list.getSelectedIndex()), 30, 0);
				MainCanvas.instance.pushScreen(owner.modifyPopup);
			} else if (action == 2) {
				// 텍스트 버튼 관련
				owner.resultIndex = 1;
				MainCanvas.instance.popScreen();
			}
		}
	}
}
