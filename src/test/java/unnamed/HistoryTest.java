/*
 * Checks the message history through the running MIDlet: each test starts from an emptied record
 * store, fills it directly with store or through the board with show, and reads it back newest
 * first with stored. The MIDlet is started only once per JVM, so each test ends back on the
 * settings page, where the next test's start waits.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import javax.microedition.lcdui.Command;

import org.junit.Before;
import org.junit.Test;

/** The history and its record store. */
public class HistoryTest {
	private SettingsPage settings;

	@Before
	public void emptyStoreOnTheSettingsPage() throws Exception {
		settings = Phone.start();
		RecordStoreManager.instance.openStore();
		RecordStoreManager.instance.clearMessages();
		RecordStoreManager.instance.closeStore();
	}

	private static void store(String... messages) {
		RecordStoreManager.instance.openStore();
		for (String message : messages) {
			RecordStoreManager.instance.addMessage(message);
		}
		RecordStoreManager.instance.closeStore();
	}

	private static String stored() {
		RecordStoreManager.instance.openStore();
		String list = RecordStoreManager.instance.listMessages().toString();
		RecordStoreManager.instance.closeStore();
		return list;
	}

	private static MessagePage openHistory() throws InterruptedException {
		// The same spot that opens the history also leaves it, as the later taps at 384 show.
		Phone.tap(120, 384);
		return Phone.waitFor(MessagePage.class);
	}

	private static void show(String text) throws InterruptedException {
		Phone.type(text);
		Phone.tap(200, 384);
		Phone.waitFor(MarqueePage.class);
		Phone.tap(120, 200);
		Phone.waitFor(SettingsPage.class);
	}

	@Test
	public void shownMessageIsStoredOnceNewestFirstAndTheOldestGoesAtTen() throws Exception {
		show("a");
		show("b");
		show("a");
		// Showing "a" a second time neither adds a copy nor moves it ahead of "b".
		assertEquals("[b, a]", stored());
		store("3", "4", "5", "6", "7", "8", "9", "10");
		show("new");
		// Eight stored texts bring the count to ten, so showing "new" drops "a", the oldest;
		// "newer" then drops "b".
		assertEquals("[new, 10, 9, 8, 7, 6, 5, 4, 3, b]", stored());
		show("newer");
		assertEquals("[newer, new, 10, 9, 8, 7, 6, 5, 4, 3]", stored());
		assertEquals(0, settings.ledHistory.size());
	}

	@Test
	public void aTapOnATextPicksItBackKeepsAndADragScrollsWithoutPicking() throws Exception {
		store("1", "2", "3", "4", "5", "6", "7", "8", "9", "10");
		Phone.type("kept");
		openHistory();
		Phone.tap(120, 384);
		assertEquals("kept", Phone.waitFor(SettingsPage.class).message);
		openHistory();
		// With 1 to 10 stored, the top row holds "10", the newest.
		Phone.tap(120, 80);
		assertEquals("10", Phone.waitFor(SettingsPage.class).message);
		MessagePage history = openHistory();
		// Pressing at 300 and releasing at 200 is a 100-pixel drag, which must leave the history
		// on top instead of picking a row; afterwards the row at 340 holds "1", the oldest.
		MainCanvas.instance.pointerPressed(120, 300);
		MainCanvas.instance.pointerDragged(120, 250);
		MainCanvas.instance.pointerDragged(120, 200);
		MainCanvas.instance.pointerReleased(120, 200);
		assertEquals(history, Phone.top());
		Phone.tap(120, 340);
		assertEquals("1", Phone.waitFor(SettingsPage.class).message);
	}

	@Test
	public void plusAddsEditReplacesDuplicatesAreNotStoredAndAddStopsAtTen() throws Exception {
		MessagePage history = openHistory();
		Phone.tap(200, 384);
		Phone.answer("one", Command.OK);
		// A second "one" and then a blank answer both leave the store with its single entry.
		Phone.tap(200, 384);
		Phone.answer("one", Command.OK);
		Phone.tap(200, 384);
		Phone.answer("  ", Command.OK);
		assertEquals("[one]", stored());
		Phone.tap(210, 80);
		assertEquals("one", Phone.waitFor(TextInputPage.class).getText());
		Phone.answer("uno", Command.OK);
		assertEquals("[uno]", stored());
		// Nine more texts fill the store to ten; the history is closed and reopened before
		// addEnabled is checked.
		store("2", "3", "4", "5", "6", "7", "8", "9", "10");
		Phone.tap(120, 384);
		openHistory();
		assertFalse(history.addEnabled);
		Phone.tap(200, 384);
		assertEquals(history, Phone.top());
		Phone.tap(120, 384);
	}

	@Test
	public void unsupportedAddWarnsReopensTheBoxAndKeepsTheCheckedMessages() throws Exception {
		store("ONE", "TWO", "THREE");
		MessagePage history = openHistory();
		// Checks the first row, "THREE", before the rejected add.
		Phone.tap(20, 80);
		Phone.tap(200, 384);
		Phone.answer("bad 한", Command.OK);
		Phone.waitFor(PopupPage.class);
		assertEquals("[THREE, TWO, ONE]", stored());
		Phone.tap(120, 200);
		assertEquals("bad 한", Phone.waitFor(TextInputPage.class).getText());
		Phone.answer(null, Command.CANCEL);
		assertEquals(history, Phone.top());
		assertEquals("[THREE, TWO, ONE]", stored());
		Phone.tap(120, 384);
	}

	@Test
	public void checkboxesSelectAllAndDeleteAskYesOrNo() throws Exception {
		store("a", "b", "c");
		MessagePage history = openHistory();
		// The row at 118 is the second, "b"; after the no answer it is tapped again before the yes
		// answer removes it.
		Phone.tap(20, 118);
		deleteAndAnswer(history, 160);
		assertEquals("[c, b, a]", stored());
		Phone.tap(20, 118);
		deleteAndAnswer(history, 70);
		assertEquals("[c, a]", stored());
		// The top tap toggles every row: two selected after the first tap, none after the second,
		// and all again for the last delete.
		Phone.tap(210, 20);
		assertEquals(2, MessagePage.selectedCount);
		Phone.tap(210, 20);
		assertEquals(0, MessagePage.selectedCount);
		Phone.tap(210, 20);
		deleteAndAnswer(history, 70);
		assertEquals("[]", stored());
		Phone.tap(120, 384);
	}

	/** Presses delete once it is enabled, then taps the question's yes (x 70) or no (x 160). */
	private static void deleteAndAnswer(MessagePage history, int x) throws InterruptedException {
		Phone.waitUntil(() -> history.delEnabled);
		Phone.tap(40, 384);
		Phone.waitFor(PopupPage.class);
		Phone.tap(x, 240);
		Phone.waitFor(MessagePage.class);
	}
}
