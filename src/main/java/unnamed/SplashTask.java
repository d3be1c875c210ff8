/*
 * Timer task that replaces the current screen with a new SplashPage.
 */
package unnamed;

import java.util.TimerTask;

final class SplashTask extends TimerTask
{
    SplashTask(SplashPage2 splashpage2)
    {
    }

    public final void run()
    {
        MainCanvas.instance.replaceScreen(new SplashPage(), true);
    }
}
