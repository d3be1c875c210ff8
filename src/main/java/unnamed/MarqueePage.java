/*
 * Shows text as glyphs of lit dots on a 240 by 400 LED grid of 20-pixel cells and moves them up
 * the screen. The constructor turns the text into glyph matrices, picks the dot images and starts
 * a thread. run advances the shared scroll position and blink flag after each delay, and drawFrame
 * reads them to draw the grid and the dots. A press inside the screen followed by any release
 * stops the thread and leaves the page.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Full screen LED board that scrolls the text upwards. In any mode other
 * than 1 the text blinks.
 */
public final class MarqueePage extends Screen implements Runnable
{
    private int scrollOffset;

    private String text;

    private Image background;

    private int mode;

    private Vector items;

    private int[][] cells;

    private Image frame0;

    private Image frame1;

    private Image frame2;

    private Image frame3;

    private Image frame4;

    private Image currentImage;

    private int delay;

    /**
     * Pixels scrolled so far, in 20-pixel steps; written by the thread, read when painting.
     */
    private int scrollPosition;

    private int drawY;

    private int drawX;

    private Thread thread;

    /**
     * Volatile so the thread sees the stop set by onRelease.
     */
    private volatile boolean running;

    private int pointerX;

    private int pointerY;

    /**
     * Blink phase, flipped every step unless mode is 1; outside mode 1 the dots are drawn only
     * while it is true.
     */
    private boolean toggle;

    /**
     * Vertical pixels per glyph: five rows of 20 pixels take 100, leaving a 20-pixel gap before
     * the next glyph.
     */
    private int spacing = 120;

    public MarqueePage(String text, Image background, int ledIndex, int delay, int mode)
    {
        this.text = text;
        this.background = background;
        this.delay = delay;
        this.mode = mode;
        // One entry per glyph, read as 5 rows by 9 columns; a null entry is skipped but keeps its
        // place in the spacing.
        items = GlyphFont.INSTANCE.glyphsOf(text);
        scrollPosition = 0;
        // ledIndex picks the LED style (0 to 7). Each of the five frames is one dot image of that
        // style.
        frame0 = LedFonts.fonts[0][ledIndex];
        frame1 = LedFonts.fonts[1][ledIndex];
        frame2 = LedFonts.fonts[2][ledIndex];
        frame3 = LedFonts.fonts[3][ledIndex];
        frame4 = LedFonts.fonts[4][ledIndex];
        running = true;
        thread = new Thread(this);
        thread.start();
    }

    protected final boolean drawFrame(Graphics g)
    {
        // Fills each cell of the 12 by 20 grid, inset by one pixel so the black lines drawn next
        // fall between cells.
        for (int i = 0; i < 20; i++)
        {
            for (int i1 = 0; i1 < 12; i1++)
                g.drawImage(background, 1 + i1 * 20, 1 + i * 20, Graphics.TOP | Graphics.LEFT);
        }

        g.setColor(0);

        for (int i = 0; i < 20; i++)
            g.drawLine(0, i * 20, 240, i * 20);

        for (int i = 0; i < 12; i++)
            g.drawLine(i * 20, 0, i * 20, 400);

        if (mode == 1)
            paintItems(g);
        else
            if (toggle)
                paintItems(g);

        return true;
    }

    /**
     * Draws the lit dots of every glyph, each value picking one of the dot images.
     */
    private void paintItems(Graphics g)
    {
        // Read once so every dot in this frame uses the same position even if the thread moves it
        // mid-draw.
        scrollOffset = scrollPosition;
        for (int i = 0; i < items.size(); i++)
        {
            cells = (int[][]) items.elementAt(i);
            if (cells != null)
            {
                for (int row = 0; row < 5; row++)
                {
                    for (int col = 0; col < 9; col++)
                    {
                        if (cells[row][col] != 0)
                        {
                            // A nonzero value outside 1 to 5 reuses the image chosen for the
                            // previous dot.
                            if (cells[row][col] == 1)
                                currentImage = frame0;
                            else if (cells[row][col] == 2)
                                currentImage = frame1;
                            else if (cells[row][col] == 3)
                                currentImage = frame2;
                            else if (cells[row][col] == 4)
                                currentImage = frame3;
                            else if (cells[row][col] == 5)
                                currentImage = frame4;

                            drawX = 31 + col * 20;
                            // Glyphs start just below the screen at 401 and stack 120 pixels
                            // apart: glyph 1, row 2 at scroll 200 draws at 401 + 120 + 40 - 200 =
                            // 361.
                            drawY = 401 + (spacing * i) + row * 20;
                            g.drawImage(currentImage, drawX, drawY - scrollOffset, Graphics.TOP | Graphics.LEFT);
                        }

                    }
                }
            }
        }
    }

    protected final void onDrag(int x, int y)
    {
    }

    protected final void onPress(int x, int y)
    {
        pointerX = x;
        pointerY = y;
    }

    protected final void onRelease(int x, int y)
    {
        // Tests the position stored by onPress, not the release point.
        if (pointerX > 0 && pointerX < 240 && pointerY > 0 && pointerY < 400)
        {
            // The thread leaves its loop after finishing the current sleep and step.
            running = false;
            MainCanvas.instance.popScreen();
        }

    }

    /**
     * Advances the scroll position after each delay and toggles the blinking.
     */
    public final void run()
    {
        while (running)
        {
            try
            {
                Thread.sleep(delay);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            scrollPosition += 20;
            // Exact equality works because both sides are multiples of 20; with three characters
            // the wrap comes at 400 + 360 = 760, when the last glyph's bottom row is at 721 - 760
            // = -39.
            if (scrollPosition == 400 + text.length() * spacing)
            {
                scrollPosition = 0;
            }
            
            if(mode != 1){
                if (!toggle)
                    toggle = true;
                else
                    toggle = false;
            }
        }
    }
}
