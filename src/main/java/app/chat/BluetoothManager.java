/*
 * Runs a Bluetooth serial-port chat node. A background thread registers a service under a fixed
 * UUID, accepts incoming connections and wraps each new remote device in a ChatPeer whose sender
 * and receiver run on their own threads. Outgoing connections begin with startInquiry:
 * InquiryListener and ScanTask fill discoveredDevices, search each device for the same UUID and
 * add connected peers to sessions. That vector is shared with InquiryListener and with each peer's
 * reader, which removes its peer through removeSession. start must succeed before startInquiry,
 * since start sets discoveryAgent.
 */
package app.chat;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Timer;
import java.util.Vector;

import javax.bluetooth.BluetoothStateException;
import javax.bluetooth.DataElement;
import javax.bluetooth.DiscoveryAgent;
import javax.bluetooth.LocalDevice;
import javax.bluetooth.RemoteDevice;
import javax.bluetooth.ServiceRecord;
import javax.bluetooth.UUID;
import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;
import javax.microedition.io.StreamConnectionNotifier;

public class BluetoothManager implements Runnable
{
	/**
	 * The advertised service and ScanTask's search both use this UUID, so devices only find each
	 * other when they share it.
	 */
	private static final UUID serviceUuid = new UUID("102030405060708090A0B0C0D0E0F010", false);
	StreamConnectionNotifier notifier;
	LocalDevice localDevice = null;
	DiscoveryAgent discoveryAgent = null;
	EventHandler listener = null;
	boolean stopped = false;
	String nickname="";
	
	/**
	 * Connected peers, one per remote device.
	 */
	Vector sessions = new Vector();
	/**
	 * Devices found by the current inquiry, awaiting their service search; ScanTask empties it
	 * after each round.
	 */
	Vector discoveredDevices = new Vector();
	/**
	 * Maps each found ServiceRecord to its peer between servicesDiscovered and
	 * serviceSearchCompleted.
	 */
	Hashtable servicesByRecord = new Hashtable();
	/**
	 * Monitor that makes ScanTask wait for each service search to end before it starts the next.
	 */
	Object scanLock = new Object();
	Timer scanTimer = new Timer();

	/**
	 * Makes the device generally discoverable before starting the accept thread. Any failure is
	 * logged and returns false, and then no thread starts.
	 */
	public boolean start(String nickname, EventHandler handler)
	{
		try
		{
			this.nickname= nickname;
			listener = handler;
			localDevice = LocalDevice.getLocalDevice();
			localDevice.setDiscoverable(DiscoveryAgent.GIAC);
			discoveryAgent = localDevice.getDiscoveryAgent();
			(new Thread(this)).start();
			return true;
		}
		catch (BluetoothStateException error)
		{
			System.err.println("Can't initialize bluetooth: " + error);
		}
		catch (IOException error)
		{
			System.err.println("Can't initialize bluetooth: " + error);
		}
		catch (Exception error)
		{
			System.err.println("Can't initialize bluetooth: " + error);
		}
		return false;
	}
	
	/**
	 * Sets stopped for the accept loop and stops further scans. For each session it queues a type
	 * 3 leave message, then sets both thread flags to stop.
	 */
	public void stop()
	{
		stopped = true;
		scanTimer.cancel();
		
		try{
			if (notifier != null)
				notifier.close();
		} catch(IOException ex){
			ex.printStackTrace();
		}
		for (int i = 0; i< sessions.size(); i++)
		{
			
			ChatPeer user = (ChatPeer) sessions.elementAt(i);
			// 3 tells the peer that this side leaves
			user.enqueue(3, "end");
			user.sender.stop();
			user.receiver.stop();
		}
	}


	
	public void startInquiry()
	{
		try
		{
			// Found devices go to a new InquiryListener, which schedules ScanTask when the inquiry
			// completes; a BluetoothStateException is only logged.
			discoveryAgent.startInquiry(DiscoveryAgent.GIAC, new InquiryListener(this));
		}
		catch (BluetoothStateException error)
		{
			System.err.println("Can't initialize bluetooth: " + error);

		}
	}

	/**
	 * Matches by RemoteDevice equality and returns null if no session has the device.
	 */
	public ChatPeer findSession(RemoteDevice device)
	{
		for (int i = 0; i < sessions.size(); i++)
		{
			ChatPeer session = (ChatPeer) sessions.elementAt(i);

			if (session.device.equals(device))
				return session;
		}
		return null;
	}

	/**
	 * Searches discoveredDevices by the service-search transaction id that ScanTask stores in
	 * transId.
	 */
	public ChatPeer findSessionById(int id)
	{
		for (int i = 0; i < discoveredDevices.size(); i++)
		{
			ChatPeer session = (ChatPeer) discoveredDevices.elementAt(i);

			if (session.transId == id)
				return session;
		}
		return null;
	}

	/**
	 * Queues the text as a type 1 message on every session; each peer's writer thread does the
	 * sending.
	 */
	public void broadcast(String text)
	{
		for (int i = 0; i < sessions.size(); i++)
			((ChatPeer) sessions.elementAt(i)).enqueue(1, text);
	}

	/**
	 * Sets both thread flags to stop and drops the peer from sessions; the peer's reader calls it
	 * on leave or failure.
	 */
	public void removeSession(ChatPeer user)
	{
		user.receiver.stop();
		user.sender.stop();
		sessions.removeElement(user);
	}

	public void run()
	{
		StreamConnection connection = null;
		try {
			// Opening the btspp URL on localhost, with the service UUID and a name, registers the
			// service; its record is then fetched so attributes can be set on it.
			notifier = (StreamConnectionNotifier) Connector.open("btspp://localhost:" + serviceUuid.toString() + ";name=ChatZone");
			ServiceRecord record = localDevice.getRecord(notifier);
			
			record.setAttributeValue(0x0008, new DataElement(DataElement.U_INT_1, 255));
			record.setDeviceServiceClasses(0x00400000);
		}catch (IOException ex) {
			ex.printStackTrace();
		}catch(SecurityException ex){
			ex.printStackTrace();
		}catch(Exception ex){
			ex.printStackTrace();
		}
		// With no notifier there is nothing to accept on.
		if (notifier == null)
			return;

		while (!stopped)
		{
			try
			{ChatMidlet.instance.addMessage("READY TO ACCEPT INVITATIONS","Please Wait...");
				// Cleared on each pass so the IOException handler only closes a connection opened
				// in this pass.
				connection = null;
				connection = notifier.acceptAndOpen();

				RemoteDevice remote = RemoteDevice.getRemoteDevice(connection);
				ChatPeer existing = findSession(remote);

				// A device that already has a session is not added again, and its new connection
				// is closed.
				if (existing != null)
				{
					connection.close();
					continue;
				}
				
				// The peer's sender and receiver are each started on a new thread, and only then
				// is the peer added to sessions.
				ChatPeer session = new ChatPeer(this, remote, connection);
				
				(new Thread(session.sender)).start();
				(new Thread(session.receiver)).start();
				sessions.addElement(session);
			} catch (IOException e)
			{
				// A failed accept or setup is logged and the connection closed, and the loop
				// carries on until stopped is set.
				e.printStackTrace();
				if (connection != null)
				{
					try
					{
						connection.close();
					} catch (IOException e1)
					{
						e1.printStackTrace();
					}
				}
			}
		}
	}

	static UUID getServiceUuid()
	{
		return serviceUuid;
	}
}
