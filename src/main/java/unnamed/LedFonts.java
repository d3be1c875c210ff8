/*
 * Loads the LED dot images once, on class initialization, into a shared 5 by 8 table: rows for
 * five dot images, columns for eight LED styles.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Loads all needed font images.
 */
public final class LedFonts {
    public static Image[][] fonts;

    static {
        new LedFonts();
    }

    public LedFonts() {
        loadFonts();
    }

    private static void loadFonts()
    {
        fonts = new Image[5][8];
        for (int type = 1; type <= 8; type++)
        {
            for (int index = 1; index <= 5; index++) {
                try {
                    fonts[index - 1][type - 1] = ImageLoader.loadImage("/LED" + type + "_Font" + index + ".png");
                } catch (IOException e) {
                    // A missing image leaves its slot null and the rest still load.
                    e.printStackTrace();
                }
            }
        }
    }
}
