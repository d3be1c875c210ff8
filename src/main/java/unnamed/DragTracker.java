package unnamed;

/**
 * Tracks pointer movement for scrolling a list and tells a tap from a drag.
 */
public class DragTracker
{
    /**
     * x coordinate of the latest event.
     */
    private int x;
    /**
     * y coordinate of the latest event.
     */
    private int y;
    /**
     * x coordinate of the previous event.
     */
    private int prevX;

    /**
     * y coordinate of the previous event.
     */
    private int prevY;
    /**
     * Y movement between the last two events in pixels.
     */
    private int moveY;

    /**
     * Time of the latest event.
     */
    private long lastTime;
    /**
     * Tracking started and the pointer has not moved yet?
     */
    private boolean dragging;

    /**
     * Reference to object that controls this instance.
     */
    private ItemList owner;

    /**
     * Constructor of class.
     *
     * @param owner object controlling the tracker
     */
    public DragTracker(ItemList owner)
    {
        this.owner = owner;
    }

    /**
     * Updates the tracking state with a pointer event.
     *
     * @param action 1 starts tracking, 2 records a move, 3 ends tracking
     * @param x x coordinate of the event
     * @param y y coordinate of the event
     * @param currentTime time of the event
     * @return 11 if tracking ended without a move in between, otherwise 10
     */
    public final int update(int action, int x, int y, long currentTime)
    {
        // Action 1 starts a new gesture. The previous coordinates are set to -1, and dragging
        // stays true until a move arrives.
        if (action == 1)
        {
            prevX = -1;
            prevY = -1;
            lastTime = currentTime;
            this.x = x;
            this.y = y;
            dragging = true;
            return 10;
        }
        else
            if (action == 2)
                dragging = false;
            else if (action != 3)
                return 10;
            else if (dragging)
            {
                dragging = false;
                return 11;
            }

        prevX = this.x;
        prevY = this.y;
        lastTime = currentTime;
        this.x = x;
        this.y = y;
        computeMove();

        return 10;
    }

    /**
     * Computes the Y movement since the previous event.
     */
    private void computeMove()
    {
        // Only the vertical change is kept. For example, a previous y of 100 and a new one of
        // 130 give moveY = 30.
        moveY = y - prevY;
    }

    static int getMoveY(DragTracker tracker)
    {
        return tracker.moveY;
    }

    /**
     * Returns the index of the row under the given y coordinate, or -1.
     */
    static int findItemIndex(DragTracker tracker, int x, int y, int contentOffsetY, int contentScrollY)
    {
        int height = 0;

        for (int i = 0; i < ItemList.getRows(tracker.owner).length; i++) {
            int h = ItemList.getRows(tracker.owner)[i].getHeight();
            System.out.println("checkHeight : "+height+"   offsetY : "+contentOffsetY+"  moveY : "+tracker.moveY+"   y : "+y);
            // A row is hit when y lies strictly between its top and bottom. Those edges are offset
            // by the list top and the scroll, so a y on a boundary matches no row.
            if(y > height+contentOffsetY+contentScrollY && height+contentOffsetY+contentScrollY+h > y){

                System.out.println("selected index : "+ i);
                return i;
            }
            height += h;
        }
        return -1;
    }

    public DragTracker() {
    }

    /**
     * Removes newlines from a string.
     * 
     * @param s
     *            input string
     * @return stripped string
     */
    public static String stripNewlines(String s)
    {
        if (s.indexOf("\n") >= 0)
        {
            String s1 = "";
            int i = 0;
            // The scan resumes just past each newline. The text after the last newline is appended
            // after the loop ends.
            for (int j; (j = s.indexOf("\n", i)) >= 0;)
            {
                s1 += s.substring(i, j);
                i = j + "\n".length();
            }

            s1 += s.substring(i);
            s = s1;
        }
        return s;
    }
}
