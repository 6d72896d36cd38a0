package app.chat;

import java.io.IOException;
import java.util.Vector;

import javax.bluetooth.RemoteDevice;
import javax.microedition.io.StreamConnection;

/**
 * ChatPeer
 */
public class ChatPeer
{
    RemoteDevice device;             // The bluetooth device.
    StreamConnection connection;     // The connection to this device.
    /**
     * Stays -1 until assigned outside the constructor.
     */
    int transId = -1;                // The service-search transaction id of this peer.
    SessionWriter sender;         // Notified when a message is queued for this peer.
    SessionReader receiver;       // Reads messages from this peer.
    String localName;                // The nickname of the local device.
    String name;                     // The friendly name of the peer's device.
    EventHandler listener;           // Receives the session's events.
    BluetoothManager session;     // The bluetooth session being used.
    Vector messages = new Vector();  // Messages queued for this peer.

    /**
     * ChatPeer()
     */
    public ChatPeer(BluetoothManager session, RemoteDevice device, StreamConnection connection)
    {
        this.session = session;
        this.device = device;

        try
        {
            // false allows a cached name instead of always querying the device. Any lookup failure
            // falls back to "Unknown".
            name = device.getFriendlyName(false);
        }
        catch (IOException e)
        {
            e.printStackTrace();
            name = "Unknown";
        }

        // These values are copied once. Later reassignment in session is not seen by this peer.
        localName = session.nickname;
        listener = session.listener;

        this.connection = connection;
        sender = new SessionWriter();
        sender.session = this;
        receiver = new SessionReader();
        receiver.session = this;
    }

    /**
     * enqueue()
     */
    public synchronized void enqueue(int msgType, String msgText)
    {
        messages.addElement(new ChatMessage(msgType, msgText));

        // notify() requires holding the sender's monitor. It wakes a thread waiting on sender to
        // send the new message.
        synchronized (sender)
        {
            sender.notify();
        }
    }

    /**
     * poll()
     */
    public synchronized ChatMessage poll()
    {
        // FIFO, with no size limit. Returns null when the queue is empty instead of blocking.
        if (messages.size() > 0)
        {
            ChatMessage msg = (ChatMessage) messages.firstElement();
            messages.removeElementAt(0);
            return msg;
        }

        return null;
    }

    /**
     * hasMessages()
     */
    public synchronized boolean hasMessages()
    {
        return messages.size() > 0;
    }
}
