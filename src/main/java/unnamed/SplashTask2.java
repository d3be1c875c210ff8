/*
 * A timer task that replaces the top screen with a new SettingsPage.
 */
package unnamed;

import java.util.TimerTask;

final class SplashTask2 extends TimerTask {

	SplashTask2(SplashPage splashPage) {
	}

	public final void run() {
		MainCanvas.instance.replaceScreen(new SettingsPage(), true);
	}
}
