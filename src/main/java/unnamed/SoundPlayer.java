/*
 * Plays a short button click through a media player. The constructor picks a WAV resource from the
 * device.model system property and creates the player; play starts it and stop halts it. If
 * creating the player throws, the constructor returns and player stays null.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public final class SoundPlayer
{
    private Player player;

    public SoundPlayer()
    {
        InputStream stream;
		
        // A null property, an unlisted model and most listed models get the same file; only models
        // containing S3650 or S5230 get the other one.
        String deviceModel = System.getProperty("device.model");
        if (deviceModel == null)
        {
            stream = this.getClass().getResourceAsStream("/com/garrora/framework/sound/res/S5620Button.wav");
        }
        else if (deviceModel.indexOf("C3300") >= 0)
        {
            stream = this.getClass().getResourceAsStream("/com/garrora/framework/sound/res/S5620Button.wav");
        }
        else if (deviceModel.indexOf("C3510") >= 0)
        {
            stream = this.getClass().getResourceAsStream("/com/garrora/framework/sound/res/S5620Button.wav");
        }
        else if (deviceModel.indexOf("S3370") >= 0)
        {
            stream = this.getClass().getResourceAsStream("/com/garrora/framework/sound/res/S5620Button.wav");
        }
        else if (deviceModel.indexOf("S3650") >= 0)
        {
            stream = this.getClass().getResourceAsStream("/com/garrora/framework/sound/res/defaultButton.wav");
        }
        else if (deviceModel.indexOf("S5230") >= 0)
        {
            stream = this.getClass().getResourceAsStream("/com/garrora/framework/sound/res/defaultButton.wav");
        }
        else if (deviceModel.indexOf("S5620") >= 0)
        {
            stream = this.getClass().getResourceAsStream("/com/garrora/framework/sound/res/S5620Button.wav");
        }
        else
        {
            stream = this.getClass().getResourceAsStream("/com/garrora/framework/sound/res/S5620Button.wav");
        }

        try
        {
            player = Manager.createPlayer(stream, "audio/x-wav");
        }
        catch (MediaException mediaexception)
        {
            return;
        }
        catch (IOException ioexception)
        {
            return;
        }
    }

    public final void play()
    {
        try
        {
            // A start failure is dropped, so the click is just silent.
            player.start();
        }
        catch (MediaException mediaexception)
        {
            return;
        }
    }

    public final void stop()
    {
        try
        {
            // Unlike play, a failure here prints its stack trace.
            player.stop();
        }
        catch (MediaException mediaexception)
        {
            mediaexception.printStackTrace();
        }
    }
}
