package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Screen showing a popup, either a yes/no question or a message.
 */
public final class PopupPage extends Screen
{
    private Image background;
    private Image body;
    private Image noNormal;
    private Image yesNormal;
    private Image noFocus;
    private Image yesFocus;
    private Image bodyAlt;

    private ImageButton noButton;
    private ImageButton yesButton;

    private int selection;
    private int mode;

    private boolean dismissable;

    /**
     * The listener is created during field setup, before the constructor runs, so loadImages can
     * attach it to the buttons.
     */
    private SelectListener listener = new OptionListener(this);

    /**
     * Constructor of class.
     *
     * @param placeholder unused
     */
    public PopupPage(int placeholder)
    {
        dismissable = true;
        mode = 0;
        loadImages();
    }

    /**
     * Constructor of class.
     *
     * @param mode 0 shows the yes/no buttons, 1 shows a message closed by a tap
     * @param dismissable whether onShow redraws the frame
     */
    public PopupPage(int mode, boolean dismissable)
    {
        this.dismissable = dismissable;
        this.mode = mode;
        loadImages();
    }

    /**
     * Loads popup page image data and creates the buttons.
     */
    private void loadImages()
    {
        try
        {
            background = ImageLoader.loadImage("/PopupBg.png");
            noNormal = ImageLoader.loadImage("/Popup_NoN.png");
            noFocus = ImageLoader.loadImage("/Popup_NoF.png");
            yesNormal = ImageLoader.loadImage("/Popup_YesN.png");
            yesFocus = ImageLoader.loadImage("/Popup_YesF.png");
            body = ImageLoader.loadImage("/Popup_Bg.png");
            bodyAlt = ImageLoader.loadImage("/Popup_Bg1.png");
        }
        catch (IOException e)
        {
            // A failed load leaves the remaining images null, but the buttons are still created; a
            // button with no images is 0x0.
            e.printStackTrace();
        }

        // The "no" button is on the right at x = 126 and the "yes" button on the left at x = 29,
        // both at y = 218.
        noButton = new ImageButton(noNormal, noFocus, 126, 218);
        yesButton = new ImageButton(yesNormal, yesFocus, 29, 218);

        noButton.setListener(listener);
        yesButton.setListener(listener);
    }

    /**
     * Draws the popup page.
     *
     * @param g where to draw
     */
    protected final boolean drawFrame(Graphics g)
    {
        // The background image is drawn once for every one of the 400 rows, so it fills the screen
        // height row by row.
        for (int i = 0; i < 400; i++)
        {
            g.drawImage(background, 0, i, Graphics.TOP | Graphics.LEFT );
        }

        if (mode == 0)
        {
            g.drawImage(body, 16, 123, Graphics.TOP | Graphics.LEFT );
            noButton.render(g);
            yesButton.render(g);
        }
        else if (mode == 1)
            g.drawImage(bodyAlt, 16, 117, Graphics.TOP | Graphics.LEFT );

        return true;
    }

    /**
     * Handles dragging the popup.
     *
     * @param x pointer x coordinate in pixels
     * @param y pointer y coordinate in pixels
     */
    protected final void onDrag(int x, int y)
    {
        if (mode == 0)
        {
            // A drag is passed to the buttons as a press, and a press as a drag. The buttons' own
            // handlers decide the pressed state.
            noButton.handlePress(x, y);
            yesButton.handlePress(x, y);
        }
    }

    /**
     * Handles pressing the popup.
     *
     * @param x pointer x coordinate in pixels
     * @param y pointer y coordinate in pixels
     */
    protected final void onPress(int x, int y)
    {
        if (mode == 0)
        {
            noButton.handleDrag(x, y);
            yesButton.handleDrag(x, y);
        }
    }

    /**
     * Handles releasing the popup.
     *
     * @param x pointer x coordinate in pixels
     * @param y pointer y coordinate in pixels
     */
    protected final void onRelease(int x, int y)
    {
        // In message mode, any release closes the popup and leaves selection unchanged at its
        // default of 0.
        if (mode == 1)
            MainCanvas.instance.popScreen();
        else
            if (mode == 0)
            {
                noButton.handleRelease(x, y);
                yesButton.handleRelease(x, y);
            }
    }

    /**
     * Returns the chosen option.
     *
     * @return 1 after "no", 0 after "yes"
     */
    public final int getSelection()
    {
        return selection;
    }

    /**
     * Redraws the frame if this popup is dismissable.
     */
    public final void onShow()
    {
        if (dismissable)
            MainCanvas.instance.renderFrame();
    }

    static ImageButton getNoButton(PopupPage popup)
    {
        return popup.noButton;
    }

    static void setSelection(PopupPage popup, int selection)
    {
        popup.selection = selection;
    }

    static ImageButton getYesButton(PopupPage popup)
    {
        return popup.yesButton;
    }
}
