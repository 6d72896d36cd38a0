/*
 * Receives the callbacks of both the device inquiry and each per-device service search. Found
 * devices become unconnected ChatPeers in discoveredDevices, and a ScanTask is scheduled at the
 * end of the inquiry to search them one by one. Each search's records are mapped to their peer.
 * When the search completes, every mapped record is connected, its peer's threads started, the
 * peer added to sessions and the local nickname sent. The waiting ScanTask is then woken to search
 * the next device.
 */
package app.chat;

import java.util.Enumeration;

import javax.bluetooth.DeviceClass;
import javax.bluetooth.DiscoveryListener;
import javax.bluetooth.RemoteDevice;
import javax.bluetooth.ServiceRecord;
import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

class InquiryListener implements DiscoveryListener
{
	private final BluetoothManager manager;

	InquiryListener(BluetoothManager manager)
	{
		this.manager = manager;
	}

	public void deviceDiscovered(RemoteDevice device, DeviceClass dc)
	{
		try
		{
			// The peer has no connection yet; serviceSearchCompleted supplies it.
			ChatPeer session = new ChatPeer(manager, device, null);
			manager.discoveredDevices.addElement(session);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public void inquiryCompleted(int discType)
	{
		// Runs ScanTask once, on the manager's timer, 100 ms after the inquiry ends.
		manager.scanTimer.schedule(new ScanTask(manager), 100);
	}

	public void servicesDiscovered(int transID, ServiceRecord servRecord[])
	{
		try
		{
			for (int i = 0; i < servRecord.length; i++)
			{
				ChatPeer session;
				// ScanTask holds scanLock until it has stored transId and waits, so the search's
				// results can't be looked up before their id is known.
				synchronized (manager.scanLock)
				{
					session = manager.findSessionById(transID);
				}
				manager.servicesByRecord.put(servRecord[i], session);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public void serviceSearchCompleted(int transID, int respCode)
	{
		// Walks every record collected so far, not only those of transID.
		Enumeration keys = manager.servicesByRecord.keys();

		while (keys.hasMoreElements())
		{
			try
			{
				ServiceRecord record = (ServiceRecord) keys.nextElement();
				// No authentication or encryption, and false asks for no master role.
				StreamConnection connection = (StreamConnection) Connector.open(record.getConnectionURL(ServiceRecord.NOAUTHENTICATE_NOENCRYPT, false));

				ChatPeer session = (ChatPeer) manager.servicesByRecord.get(record);
				
				if(session!=null) {
					session.connection = connection;
					(new Thread(session.sender)).start();
					(new Thread(session.receiver)).start();
					manager.sessions.addElement(session);
					// 0 announces the local nickname to the peer
					session.enqueue(0,manager.nickname);
				}
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
		// Cleared so the next search does not connect these records again.
		manager.servicesByRecord.clear();
		synchronized (manager.scanLock){
			manager.scanLock.notifyAll();
		}
		
	}
}
