package unnamed;

/**
 * Handles the select event for a widget.
 */
public interface SelectListener
{
    /**
     * Called when a widget is clicked on or selected.
     *
     * @param widget the item that was selected
     */
    void onSelect(Widget widget);
}
