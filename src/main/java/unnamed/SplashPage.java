/*
 * Splash screen that draws the logo at the top left and ignores input; its constructor schedules a
 * SplashTask2 on a new Timer to run one second later.
 */
package unnamed;

import java.io.IOException;
import java.util.Date;
import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashPage extends Screen
{
    private Image logo;

    public SplashPage()
    {
        try
        {
            logo = ImageLoader.loadImage("/SmartLED_Splash.png");
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        // The one-second delay counts from construction, not from when the page is first shown.
        Timer timer = new Timer();
        SplashTask2 task = new SplashTask2(this);
        timer.schedule(task, new Date(System.currentTimeMillis() + 1000L));
    }

    protected final boolean drawFrame(Graphics g)
    {
        g.drawImage(logo, 0, 0, Graphics.TOP | Graphics.LEFT);
        return true;
    }

    protected final void onDrag(int x, int y)
    {
    }

    protected final void onPress(int x, int y)
    {
    }

    protected final void onRelease(int x, int y)
    {
    }
}
