package unnamed;

import com.garrora.j2me.smartled.SmartLED;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A horizontal strip of image labels, one of which is highlighted.
 */
public final class ImageStrip extends Widget
{
    /**
     * Images for labels.
     */
    private Image[][] cells;
    /**
     * Selected icon index.
     */
    private int focusIndex = 0;
    /**
     * Cell x coordinate for drawing.
     */
    private int drawX;

    /**
     * Constructor of class.
     *
     * @param cells images of labels
     * @param x left x coordinate in pixels
     * @param y top y coordinate in pixels
     */
    public ImageStrip(Image[][] cells, int x, int y)
	{
        super(x, y);

        int width = 0;

        // The width is the sum of the unselected images' widths, and the height is taken from the
        // first cell. An empty array makes this throw.
        for (int i = 0; i < cells.length; i++)
            width += cells[i][0].getWidth();

        setWidth(width);
        setHeight(cells[0][0].getHeight());

        this.cells = cells;
        this.drawX = 0;
    }

    /**
     * Draws the image strip.
     *
     * @param g where to draw
     */
    public final void render(Graphics g)
    {
        drawX = 0;
        for (int i = 0; i < cells.length; i++)
        {
            // Column 1 of each cell is the highlighted image and column 0 the normal one. The
            // advance always uses column 0's width, so both images should be the same width.
            if (i == focusIndex)
                g.drawImage(cells[i][1], left + drawX, top, Graphics.TOP | Graphics.LEFT);
            else
                g.drawImage(cells[i][0], left + drawX, top, Graphics.TOP | Graphics.LEFT);
            drawX += cells[i][0].getWidth();
        }
    }

    /**
     * Handles pointer down.
     *
     * @param x pointer x coordinate in pixels
     * @param y pointer y coordinate in pixels
     */
    public final void handlePress(int x, int y)
    {
        // The result is discarded, so a press alone never changes focus; only a drag does.
        indexAt(x, y);
    }

    /**
     * Handles pointer drag.
     *
     * @param x new pointer x coordinate in pixels
     * @param y new pointer y coordinate in pixels
     */
    public final void handleDrag(int x, int y)
    {
        focusIndex = indexAt(x, y);
    }

    /**
     * Handles pointer up.
     *
     * @param x ending pointer x coordinate in pixels
     * @param y ending pointer y coordinate in pixels
     */
    public final void handleRelease(int x, int y)
    {
        int posX = 0;

        for (int i = 0; i < cells.length; i++)
        {
            int left = this.left + posX;
            // Cell bounds are exclusive on every edge, so a point exactly on a cell border plays
            // no sound.
            if (y > top && y < top + height && x > left && x < left + cells[i][0].getWidth())
            {
                SmartLED.sound.play();
            }
            posX += cells[i][0].getWidth();
        }

        if (focusIndex == indexAt(x, y))
        {
            System.out.println("focusIndex = " + focusIndex);
        }
    }

    /**
     * Returns the label under the cursor.
     *
     * @param x pointer x coordinate in pixels
     * @param y pointer y coordinate in pixels
     * @return focused item index
     */
    private int indexAt(int x, int y)
    {
        // Outside every cell, the current focus is kept instead of being cleared.
        int result = focusIndex;
        int posX = 0;

        for (int i = 0; i < cells.length; i++)
        {
            int left = this.left + posX;
            if (y > top && y < top + height && x > left && x < left + cells[i][0].getWidth())
                result = i;
            posX += cells[i][0].getWidth();
        }

        return result;
    }

    /**
     * Returns the index of the highlighted label.
     *
     * @return focused item index
     */
    public final int getFocusIndex()
    {
        return focusIndex;
    }
}
