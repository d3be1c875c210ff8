package unnamed;

/**
 * Listener for the buttons in the popup.
 */
final class OptionListener implements SelectListener
{
    /**
     * Reference to popup class.
     */
    private PopupPage owner;

    /**
     * Constructor of class.
     */
    OptionListener(PopupPage owner)
    {
        this.owner = owner;
    }

    /**
     * Handles select event.
     *
     * @param widget button object
     */
    public final void onSelect(Widget widget)
    {
        // Buttons are compared by identity to the owner's own buttons, so this listener serves
        // only the popup that created it.
        if (widget.equals(PopupPage.getNoButton(owner)))
        {
            // Here 1 means "no" and 0 means "yes"; the selection is stored before the popup is
            // removed, so it can be read afterwards.
            PopupPage.setSelection(owner, 1);
            MainCanvas.instance.popScreen();
        }

        else if (widget.equals(PopupPage.getYesButton(owner)))
        {
            PopupPage.setSelection(owner, 0);
            MainCanvas.instance.popScreen();
        }
    }
}
