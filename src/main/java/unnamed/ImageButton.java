package unnamed;

import com.garrora.j2me.smartled.SmartLED;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A clickable button image. Shows the normal image, or the selected image
 * while pressed.
 */
public final class ImageButton extends Widget
{
    /**
     * Image shown while the button is pressed.
     */
    private Image selectedImage;

    /**
     * Image shown while the button is not pressed.
     */
    private Image normalImage;

    /**
     * Constructor of class.
     *
     * @param normalImage image when button is up
     * @param selectedImage image when button is down
     * @param left x coordinate in pixels
     * @param top y coordinate in pixels
     */
    public ImageButton(Image normalImage, Image selectedImage, int left, int top)
    {
        // The size comes from the normal image if there is one, otherwise from the selected image,
        // otherwise it is 0x0.
        super(0, 0);
        if (normalImage != null)
        {
            width = normalImage.getWidth();
            height = normalImage.getHeight();
        }
        else
            if (selectedImage != null)
            {
                width = selectedImage.getWidth();
                height = selectedImage.getHeight();
            }
            else
            {
                width = 0;
                height = 0;
            }
        setOffset(left, top);

        this.normalImage = normalImage;
        this.selectedImage = selectedImage;
    }

    /**
     * Draws the button into a buffer.
     *
     * @param g where to draw
     */
    public final void paintContent(Graphics g)
    {
        // While pressed, the button draws nothing if it has no selected image. It does not fall
        // back to the normal image.
        if (pressed)
        {
            if (selectedImage != null)
                g.drawImage(selectedImage, left, top, Graphics.TOP | Graphics.LEFT);
        }
        else if (normalImage != null)
            g.drawImage(normalImage, left, top, Graphics.TOP | Graphics.LEFT);
        
    }

    /**
     * Handles pointer down.
     *
     * @param x pointer x coordinate in pixels
     * @param y pointer y coordinate in pixels
     */
    public final void handlePress(int x, int y)
    {
        super.handlePress(x, y);
    }

    /**
     * Handles pointer drag.
     *
     * @param x new pointer x coordinate in pixels
     * @param y new pointer y coordinate in pixels
     */
    public final void handleDrag(int x, int y)
    {
        super.handleDrag(x, y);
    }

    /**
     * Handles pointer up.
     *
     * @param x ending pointer x coordinate in pixels
     * @param y ending pointer y coordinate in pixels
     */
    public final void handleRelease(int x, int y)
    {
        // The click sound plays only when the release lands inside the button. The base class
        // still gets the release in every case.
        if (contains(x, y))
        {
            SmartLED.sound.play();
        }
        super.handleRelease(x, y);
    }
}
