/*
 * Plain record of one chat-log entry: a numeric kind, an optional sender name and its text, filled
 * by constructors or directly.
 */
package app.chat;

/**
 * ChatMessage
 */
public class ChatMessage
{
    /**
     * ChatMidlet uses 0 for a join notice, 1 for a chat line and 3 for a leave notice.
     */
    public int type;
    public String sender;
    public String text;

    /**
     * ChatMessage()
     */
    public ChatMessage(int type, String text)
    {
        this.type = type;
        this.text = text;
    }

    /**
     * ChatMessage()
     */
    public ChatMessage(int type, String sender, String text)
    {
        this.type = type;
        this.sender = sender;
        this.text = text;
    }

    /**
     * ChatMessage()
     */
    public ChatMessage()
    {
    }
}
