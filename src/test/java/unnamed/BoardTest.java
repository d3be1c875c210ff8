/*
 * Drives the running MIDlet through Phone to check that Done opens the board in the chosen style
 * and that a tap closes it, then checks the grids that GlyphFont builds.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import org.junit.Test;

/** The LED board, and the rules of its font. */
public class BoardTest {
	@Test
	public void doneShowsTheMessageScrollingInTheChosenColourAndATapClosesIt() throws Exception {
		SettingsPage page = Phone.start();
		Phone.type("HI");
		Phone.tap(200, 200);
		int style = page.ledIndex;
		Phone.tap(200, 278);
		Phone.tap(190, 330);
		Phone.tap(200, 384);
		MarqueePage board = Phone.waitFor(MarqueePage.class);
		int[] swatch = new int[1];
		// Image files are numbered from 1, so style index 0 loads LED1.png; its top-left pixel is
		// the colour the frames are searched for.
		ImageLoader.loadImage("/LED" + (style + 1) + ".png").getRGB(swatch, 0, 1, 0, 0, 1, 1);
		Image frame = Image.createImage(240, 400);
		int[] pixels = new int[240 * 400];
		// Frames are redrawn and scanned until some pixel matches that colour, up to Phone's
		// ten-second limit.
		Phone.waitUntil(() -> {
			board.drawFrame(frame.getGraphics());
			frame.getRGB(pixels, 0, 240, 0, 0, 240, 400);
			for (int i = 0; i < pixels.length; i++) {
				if (pixels[i] == swatch[0]) {
					return true;
				}
			}
			return false;
		});
		Phone.tap(120, 200);
		assertEquals(page, Phone.top());
	}

	@Test
	public void fontHasOneGlyphPerCharacterTurnedForTheBoard() {
		Vector glyphs = GlyphFont.INSTANCE.glyphsOf("L T");
		assertEquals(3, glyphs.size());
		assertNull(glyphs.elementAt(1));
		// Column 0 of L is 07F, bits 0 to 6, which land in cells 8 down to 2; each foot column is
		// 040, bit 6 alone, so only cell 2 is lit.
		int[] stem = {0, 0, 1, 1, 1, 1, 1, 1, 1};
		int[] foot = {0, 0, 1, 0, 0, 0, 0, 0, 0};
		assertArrayEquals(new int[][] {stem, foot, foot, foot, foot}, (int[][]) glyphs.elementAt(0));
		String accepted = "€§¿«»®©°";
		for (char c = '!'; c <= '~'; c++) {
			accepted += c;
		}
		for (char c = '¡'; c <= '¥'; c++) {
			accepted += c;
		}
		for (int i = 0; i < accepted.length(); i++) {
			assertNotNull("glyph of " + accepted.charAt(i), GlyphFont.INSTANCE.glyphsOf(accepted).elementAt(i));
		}
	}
}
