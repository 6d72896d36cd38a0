package app.chat;

import java.util.TimerTask;

import javax.bluetooth.BluetoothStateException;
import javax.bluetooth.UUID;

/**
 * Searches discovered devices for the chat service one at a time, blocking on scanLock until
 * serviceSearchCompleted notifies. Afterwards it clears the list.
 */
class ScanTask extends TimerTask
{
	private final BluetoothManager manager;

	ScanTask(BluetoothManager manager)
	{
		this.manager = manager;
	}

	public void run()
	{
		for (int i = 0; i < manager.discoveredDevices.size(); i++)
		{
			ChatPeer session = (ChatPeer) manager.discoveredDevices.elementAt(i);

			try
			{
				// scanLock is held from the start of the search so servicesDiscovered can only look
				// up transId, and serviceSearchCompleted only notify, once this thread waits.
				synchronized (manager.scanLock)
				{
					// The transaction id is kept so servicesDiscovered can map records back to this
					// peer.
					session.transId = manager.discoveryAgent.searchServices(null,
							new UUID[] { BluetoothManager.getServiceUuid() }, session.device, new InquiryListener(manager));

					try
					{
						manager.scanLock.wait();
					} catch (InterruptedException e)
					{
						e.printStackTrace();
					}
				}
			}
			catch (BluetoothStateException e)
			{
				e.printStackTrace();
			}
		}
		manager.discoveredDevices.removeAllElements();
		ChatMidlet.instance.addMessage("STATUS", "Chat Session can start now");
	}
}
