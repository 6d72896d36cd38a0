/*
 * Text box for writing one outgoing message; ChatMidlet broadcasts its contents on "Send" and
 * returns to the chat screen on "Back".
 */
package app.chat;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * MessageScreen
 */
public class MessageScreen extends TextBox
{
    /**
     * MessageScreen
     */
    public MessageScreen()
    {
        // Input is capped at 56 characters.
        super("Enter Message", "", 56, TextField.ANY);

        addCommand(new Command("Send", Command.SCREEN, 1));
        addCommand(new Command("Back", Command.SCREEN, 1));
        setCommandListener(ChatMidlet.instance);
    }

    /**
     * clearInput
     */
    public void clearInput()
    {
        // ChatMidlet calls this each time "Write" shows the box, so no earlier draft remains.
        setString("");
    }
}
