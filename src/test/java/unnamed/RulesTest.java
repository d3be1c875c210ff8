/*
 * Tests the building blocks on their own, without screens; only the store test starts the MIDlet
 * first.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

/** The rules that the pages rest on: the record store, the drag tracker, widgets and the list. */
public class RulesTest {
	@Test
	public void storeKeepsIdsDenseAndListsNewestFirst() throws Exception {
		Phone.start();
		RecordStoreManager store = RecordStoreManager.instance;
		store.openStore();
		store.clearMessages();
		store.addMessage("a");
		store.addMessage("b");
		store.addMessage("c");
		store.addMessage("d");
		assertEquals("[d, c, b, a]", store.listMessages().toString());
		Vector positions = new Vector();
		positions.addElement(new Integer(1));
		// Positions count from the oldest text, so position 1 removes "b", not the "c" listed
		// second; position 0 later names "a", which "x" replaces.
		store.deleteMessages(positions);
		assertEquals("[d, c, a]", store.listMessages().toString());
		store.updateMessage("x", 0);
		store.addMessage("e");
		assertEquals("[e, d, c, x]", store.listMessages().toString());
		store.clearMessages();
		assertEquals("[]", store.listMessages().toString());
		store.closeStore();
	}

	@Test
	public void trackerTellsATapFromADragAndNewlinesAreStripped() {
		DragTracker tracker = new DragTracker(null);
		tracker.update(1, 10, 100, 0);
		// A release where the press was returns 11; after a 30-pixel move the release returns 10
		// and getMoveY gives the 30.
		assertEquals(11, tracker.update(3, 10, 100, 1));
		tracker.update(1, 10, 100, 2);
		tracker.update(2, 10, 130, 3);
		assertEquals(30, DragTracker.getMoveY(tracker));
		assertEquals(10, tracker.update(3, 10, 130, 4));
		assertEquals("ab c", DragTracker.stripNewlines("a\nb \nc"));
	}

	@Test
	public void widgetLeavesItsEdgePixelsOut() {
		Widget widget = new Widget(10, 10, 20, 20) {};
		// With left and top at 10 and size 20, points 11 to 29 are inside, while x 10 and y 30 lie
		// on the edge and are outside.
		assertTrue(widget.contains(11, 11));
		assertTrue(widget.contains(29, 29));
		assertFalse(widget.contains(10, 20));
		assertFalse(widget.contains(20, 30));
	}

	@Test
	public void listClampsItsScrollAndFindsTheRowUnderATap() {
		ItemList list = new ItemList(null, 0, 0, 0, 0);
		for (int i = 0; i < 10; i++) {
			list.addItem(new Widget(0, 0, 240, 37) {});
		}
		// With ten rows of 37 pixels, a tap at y 100 picks row 1 and one at 99 picks none.
		assertEquals(1, tapAt(list, 100));
		assertEquals(-1, tapAt(list, 99));
		// A 260-pixel move up shifts the pick by only one row, and the same move back returns it
		// to row 1, so the scroll stops at both ends.
		list.pointerDragged(120, 360);
		list.pointerPressed(120, 100);
		assertEquals(2, tapAt(list, 100));
		list.pointerDragged(120, 100);
		list.pointerPressed(120, 360);
		assertEquals(1, tapAt(list, 100));
	}

	/** Taps the list (its press is pointerDragged) and returns the row picked. */
	private static int tapAt(ItemList list, int y) {
		list.pointerDragged(120, y);
		list.pointerReleased(120, y);
		return list.getSelectedIndex();
	}
}
