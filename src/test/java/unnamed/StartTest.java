/*
 * Checks the screens shown while the MIDlet starts and the player behind its click sound.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Vector;

import javax.microedition.media.Player;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

import com.garrora.j2me.smartled.SmartLED;

/** The start, and the click sound with pause. */
public class StartTest {
	@Test
	public void startShowsTwoSplashPagesThenTheSettingsPage() throws Exception {
		SettingsPage page = Phone.start();
		// startScreens is filled only by the first start in the JVM, so this order holds whichever
		// test runs first.
		assertEquals("[SplashPage2, SplashPage, SettingsPage]", Phone.startScreens.toString());
		assertNotNull(page.inputBox);
		assertNotNull(page.doneButton);
	}

	@Test
	public void keyReleasePlaysTheClickAndPauseStopsThePlayer() throws Exception {
		SettingsPage page = Phone.start();
		Field field = SoundPlayer.class.getDeclaredField("player");
		field.setAccessible(true);
		assertNotNull("the click has a player", field.get(SmartLED.sound));
		Phone.tap(200, 200);
		Vector<String> calls = new Vector<String>();
		// The proxy stands in for the click's Player and records the name of each method called on
		// it, returning null.
		field.set(SmartLED.sound, Proxy.newProxyInstance(Player.class.getClassLoader(),
				new Class[] {Player.class}, (proxy, method, args) -> {
					calls.addElement(method.getName());
					return null;
				}));
		int ledIndex = page.ledIndex;
		Phone.tap(200, 200);
		assertEquals((ledIndex + 1) % 8, page.ledIndex);
		// The tap steps the style once, and the player sees a single start.
		assertEquals("[start]", calls.toString());
		MIDletAccess access = MIDletBridge.getMIDletAccess(MIDletBridge.getCurrentMIDlet());
		access.pauseApp();
		assertEquals("[start, stop]", calls.toString());
		// Resuming leaves the MIDlet running for the tests after this one.
		access.startApp();
	}
}
