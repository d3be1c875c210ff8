package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Vertical list of objects. Allows scrolling.
 */
public final class ItemList
{
    /**
     * Item list.
     */
    private Vector items;

    /**
     * Screen objects (not very OO there).
     */
    private Widget[] rows;
    /**
     * Drag functionality
     */
    private DragTracker tracker;

    /**
     * Result of the last tracker update on release.
     */
    private int lastResult;
    /**
     * Background image.
     */
    private Image background;
    /**
     * X coordinate in pixels.
     */
    private int x;
    /**
     * Y coordinate in pixels.
     */
    private int y;
    /**
     * Width in pixels.
     */
    private int width;
    /**
     * Height in pixels.
     */
    private int height;
    /**
     * Scrollable content height in pixels.
     */
    private int contentHeight;
    /**
     * Y coordinate for drawing.
     */
    private int drawY;
    /**
     * Height of the row being drawn.
     */
    private int rowHeight;
    /**
     * Scrolling (panning) y coordinate in pixels. Controls vertical overflow.
     */
    private int scrollOffset;
    /**
     * Selected item index.
     */
    private int selectedIndex = -1;
    /**
     * Lock when adding to / changing list.
     */
    private Object lock;

    /**
     * Constructor of class. The list always uses a fixed area without a
     * background image; the arguments are not used.
     *
     * @param background background image (ignored)
     * @param x x coordinate of list in pixels (ignored)
     * @param y y coordinate of list in pixels (ignored)
     * @param width width of list in pixels (ignored)
     * @param height height of list in pixels (ignored)
     */
    public ItemList(Image background, int x, int y, int width, int height)
    {
        // The list always covers the fixed area 240x306 at y = 62, whatever arguments are passed
        // in.
        this.background = null;
        this.x = 0;
        this.y = 62;
        this.width = 240;
        this.height = 306;
        lock = new Object();
        tracker = new DragTracker(this);
        items = new Vector();
    }

    /**
     * Adds an item to the list, repositions all items.
     *
     * @param item new list item
     */
    public final void addItem(Widget item)
    {
        items.addElement(item);

        // The row array and every position are rebuilt on each add, so rows stack top to bottom in
        // insertion order. Adding n items costs O(n) each time.
        rows = new Widget[items.size()];
        contentHeight = 0;

        for (Enumeration e = items.elements(); e.hasMoreElements();)
        {
            for (int i = 0; i < items.size(); i++)
            {
                if (e.hasMoreElements())
                {
                    Object listItem = e.nextElement();
                    rows[i] = (Widget)listItem;
                    // Each row is placed right below the one before it. For example, with rows of
                    // height 50, row 2 goes at y = 62 + 100.
                    rows[i].setPosition(x, y + contentHeight);
                    contentHeight += rows[i].getHeight();
                }
            }
        }
    }

    /**
     * Returns an item from the list.
     *
     * @param index index of item to return
     * @return the item at the given index
     */
    public final Widget getItem(int index)
    {
        return (Widget)items.elementAt(index);
    }

    /**
     * Clears all items from the list.
     */
    public final void clear()
    {
        synchronized (lock)
        {
            // Clearing leaves rows null. Until the next add, the item count is 0, so the loops
            // that index rows do not run.
            scrollOffset = 0;
            items.removeAllElements();
            rows = null;
        }
    }

    /**
     * Scrolls the list by the pointer movement and resets all rows.
     *
     * @param x pointer x coordinate in pixels
     * @param y pointer y coordinate in pixels
     */
    public final void pointerPressed(int x, int y)
    {
        if (x >= this.x && x <= this.x + width && y >= this.y && y <= this.y + height)
        {
            // This sends a move to the tracker; its moveY is the change in y since the last
            // recorded event.
            tracker.update(2, x, y, System.currentTimeMillis());
            // The scroll is limited to the range from height - contentHeight up to 0. When the
            // content is shorter than the list, it stays at 0.
            if (scrollOffset + DragTracker.getMoveY(tracker) + contentHeight >= height)
            {
                scrollOffset += DragTracker.getMoveY(tracker);
                if (scrollOffset > 0)
                    scrollOffset = 0;
            }
            else
            {
                scrollOffset = height - contentHeight;
                if (scrollOffset > 0)
                    scrollOffset = 0;
            }
        }

        // After every press, all rows return to their unpressed state.
        for (int i = 0; i < items.size(); i++)
            rows[i].reset();
    }

    /**
     * Passes the event to the visible rows and starts tracking the pointer.
     *
     * @param x pointer x coordinate in pixels
     * @param y pointer y coordinate in pixels
     */
    public final void pointerDragged(int x, int y)
    {
        if (x >= this.x && x <= this.x + width && y >= this.y && y <= this.y + height)
        {
            int totalHeight = 0;
     
            for (int i = 0; i < items.size(); i++)
            {
                int itemHeight = rows[i].getHeight();

                // Only rows near the visible window get the event, with y converted into content
                // coordinates by removing the scroll.
                if (totalHeight + scrollOffset > -itemHeight)
                    rows[i].handleDrag(x, y - scrollOffset);

                totalHeight += rows[i].getHeight();

                if (totalHeight + scrollOffset > height + itemHeight)
                    break;
            }
            // Tracking restarts after every drag event, so a release is a tap only when no press
            // event came between them.
            tracker.update(1, x, y, System.currentTimeMillis());
        }
    }

    /**
     * Handles release action. Selects the row under the pointer when the
     * pointer did not move since tracking started.
     *
     * @param x pointer x coordinate in pixels
     * @param y pointer y coordinate in pixels
     */
    public final void pointerReleased(int x, int y)
    {
        if (x >= this.x && x <= this.x + width && y >= this.y && y <= this.y + height && !items.isEmpty())
        {
            lastResult = tracker.update(3, x, y, System.currentTimeMillis());
            int result = lastResult;
            // A row is selected only on a tap result. After a drag, the previous selectedIndex is
            // kept.
            if (result == 11)
            {
                selectedIndex = DragTracker.findItemIndex(tracker, x, y, this.y, scrollOffset);
                if (selectedIndex >= 0)
                    rows[selectedIndex].handleRelease(x, y - scrollOffset);

            }
        }
    }

    /**
     * Returns the most recently selected item index.
     *
     * @return the currently selected item index
     */
    public final int getSelectedIndex()
    {
        return selectedIndex;
    }

    /**
     * Renders the windowed list.
     *
     * @param g where to draw
     */
    public final void paint(Graphics g)
    {
        g.setClip(x, y, width, height);

        if (background != null)
            g.drawImage(background, x, y, Graphics.TOP | Graphics.LEFT);
        else
        {
	        g.setColor(0x3d3e41);
	        g.fillRect(x, y, width, height);
        }

        g.setColor(0);

        int clipTranslateY = scrollOffset;
        // Rows are drawn at their content positions, moved by the scroll offset. The translation
        // is undone after the loop.
        g.translate(0, clipTranslateY);

        for (int i = 0; i < items.size(); i++)
        {
            rowHeight = rows[i].getHeight();

            // Rows entirely above the window are skipped. The loop stops once drawing passes one
            // row beyond the bottom.
            if (drawY + clipTranslateY > -rowHeight)
                rows[i].render(g);

            drawY += rows[i].getHeight();

            if (drawY + clipTranslateY > height + rowHeight)
                break;
        }

        g.translate(0, -clipTranslateY);
        g.setClip(0, 0, 240, 400);
        // drawY is reset to 0 after each paint, because the loop above needs it to start at 0 on
        // the next call.
        drawY = 0;
    }

    static Widget[] getRows(ItemList itemlist)
    {
        return itemlist.rows;
    }
}
