package unnamed;

import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.TextBox;

import org.microemu.app.Headless;

/**
 * Starts the real MIDlet once per JVM in MicroEmulator's headless launcher and acts as its user.
 */
final class Phone {
	/** Class names of the screens on top while the MIDlet started. */
	static final Vector<String> startScreens = new Vector<String>();

	/**
	 * The headless launcher is started only once. Later calls only wait for the settings page.
	 */
	private static boolean started;

	/** Starts the MIDlet if needed and returns the settings page once it is on top. */
	static synchronized SettingsPage start() throws Exception {
		if (!started) {
			started = true;
			// The 240x400 device size is the frame the tests' tap coordinates are measured in.
			Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "240", "400",
					"com.garrora.j2me.smartled.SmartLED"});
			// Polling sees the same top screen many times, so a name is added only when it differs
			// from the last one.
			waitUntil(() -> {
				String name = top().getClass().getSimpleName();
				if (startScreens.isEmpty() || !startScreens.lastElement().equals(name)) {
					startScreens.addElement(name);
				}
				return top() instanceof SettingsPage;
			});
		}
		return (SettingsPage) waitFor(SettingsPage.class);
	}

	static Screen top() {
		// The MIDlet's thread changes the screen stack, so it is read under the canvas lock.
		synchronized (MainCanvas.getLock(MainCanvas.instance)) {
			return (Screen) MainCanvas.getScreenStack(MainCanvas.instance).lastElement();
		}
	}

	static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		// Any wait fails after 10 seconds and names the screen on top. It polls every 10 ms.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out; on top: " + top().getClass().getSimpleName());
			}
			Thread.sleep(10);
		}
	}

	static <T extends Screen> T waitFor(Class<T> type) throws InterruptedException {
		waitUntil(() -> type.isInstance(top()));
		return type.cast(top());
	}

	/**
	 * Press and release fall on the same point with no drag in between, so this is a tap, not a
	 * scroll.
	 */
	static void tap(int x, int y) {
		MainCanvas.instance.pointerPressed(x, y);
		MainCanvas.instance.pointerReleased(x, y);
	}

	/** Taps the settings page's input box and enters the text with Done. */
	static void type(String text) throws InterruptedException {
		tap(120, 100);
		answer(text, Command.OK);
	}

	/** Answers the text box on top: sets the text (unless null), then the command of that type. */
	static void answer(String text, int commandType) throws InterruptedException {
		TextInputPage page = waitFor(TextInputPage.class);
		if (text != null) {
			((TextBox) page.getDisplayable()).setString(text);
		}
		// The page gets a new Command of the wanted type, together with its own displayable.
		page.commandAction(new Command("", commandType, 1), page.getDisplayable());
	}
}
