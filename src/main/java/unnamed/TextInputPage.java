/*
 * Text entry screen backed by a native TextBox held in displayable instead of drawing on the
 * canvas. Cancel restores the initial text and sets the result to 0, Done sets it to 1, and both
 * pop the screen; getResult returns -1 until a command arrives.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;

/**
 * Screen with a text box for entering text.
 */
public final class TextInputPage extends Screen implements CommandListener
{
    private int result;
    private String initialText;

    public TextInputPage(String title, String text, int maxSize, int constraints)
    {
        result = -1;
        System.out.println("TextBoxPage created");
        initialText = text;
        // Created with a fixed 30-character limit and constraint 0, which accepts any text.
        displayable = new TextBox(title, text, 30, 0);
        displayable.addCommand(new Command("Cancel", Command.CANCEL, 1));
        displayable.addCommand(new Command("Done", Command.OK, 1));
        ((TextBox)displayable).setCommandListener(this);
    }

    public final String getText()
    {
        return ((TextBox)displayable).getString();
    }

    /**
     * Draws nothing, since the TextBox shows itself.
     */
    protected final boolean drawFrame(Graphics g)
    {
        return false;
    }

    protected final void onDrag(int x, int y)
    {
    }

    protected final void onPress(int x, int y)
    {
    }

    protected final void onRelease(int x, int y)
    {
    }

    public final int getResult()
    {
        return result;
    }

    public final void commandAction(Command command, Displayable displayable)
    {
        switch (command.getCommandType())
        {
        case Command.CANCEL:
            // Putting back the initial text makes getText return it after a cancel.
            result = 0;
            ((TextBox)super.displayable).setString(initialText);
            break;

        case Command.OK:
            result = 1;
            break;
        }

        MainCanvas.instance.popScreen();
    }
}
