/*
 * Drives the settings page of the running MIDlet: message entry with Done and Cancel, the check
 * for supported characters, the style arrows, and the speed and flicker choices read back from the
 * board.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Command;

import org.junit.Test;

/** The settings page. */
public class SettingsTest {
	@Test
	public void doneShowsTheTextCancelKeepsItAndBlankLeavesNoMessage() throws Exception {
		SettingsPage page = Phone.start();
		Phone.type("   ");
		assertNull(page.message);
		Phone.tap(120, 100);
		Phone.answer("typed", Command.CANCEL);
		assertNull(page.message);
		// With no message, Done leaves the settings page on top.
		Phone.tap(200, 384);
		assertEquals(page, Phone.top());
		Phone.type("first");
		assertEquals("first", page.message);
		Phone.tap(120, 100);
		Phone.answer("other", Command.CANCEL);
		assertEquals("first", page.message);
	}

	@Test
	public void unsupportedCharacterWarnsAndATapReopensTheBox() throws Exception {
		SettingsPage page = Phone.start();
		// Every character here has a glyph except the space, which is accepted as well.
		Phone.type("€§¿«»®©° ¡¥~!");
		assertEquals(page, Phone.top());
		Phone.type("bad 한");
		Phone.waitFor(PopupPage.class);
		Phone.tap(120, 200);
		assertEquals("bad 한", Phone.waitFor(TextInputPage.class).getText());
		Phone.answer("fine", Command.OK);
		assertEquals("fine", page.message);
	}

	@Test
	public void arrowsStepThroughTheEightStylesAndWrap() throws Exception {
		SettingsPage page = Phone.start();
		while (page.ledIndex != 0) {
			Phone.tap(200, 200);
		}
		// Stepping back from 0 wraps to 7, and two steps forward from 6 reach 0.
		Phone.tap(30, 200);
		assertEquals(7, page.ledIndex);
		Phone.tap(30, 200);
		assertEquals(6, page.ledIndex);
		Phone.tap(200, 200);
		Phone.tap(200, 200);
		assertEquals(0, page.ledIndex);
	}

	@Test
	public void speedAndFlickerPickTheBoardsStepAndBlinking() throws Exception {
		Phone.start();
		Phone.type("go");
		// Each call taps one speed and one flicker choice; the board's delay then reads 300, 200
		// or 100 and its mode 0 or 1.
		assertBoard(90, 130, 300, 0);
		assertBoard(150, 190, 200, 1);
		assertBoard(200, 130, 100, 0);
	}

	private static void assertBoard(int speedX, int flickerX, int delay, int mode) throws Exception {
		Phone.tap(speedX, 278);
		Phone.tap(flickerX, 330);
		Phone.tap(200, 384);
		MarqueePage board = Phone.waitFor(MarqueePage.class);
		assertEquals(delay, field(board, "delay"));
		assertEquals(mode, field(board, "mode"));
		Phone.tap(120, 200);
		Phone.waitFor(SettingsPage.class);
	}

	/**
	 * Reads a declared field by reflection, with setAccessible lifting the access checks.
	 */
	private static Object field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}
}
