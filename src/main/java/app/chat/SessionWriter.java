/*
 * Sends a peer's queued messages over its connection, each as an int type followed by UTF text,
 * and stops after sending a type 3 leave message.
 */
package app.chat;

import java.io.DataOutputStream;

public class SessionWriter implements Runnable {
	public ChatPeer session;
	private boolean stopped = false;

	public void stop() {
		stopped = true;
	}

	public void run() {
		try {
			DataOutputStream out = session.connection.openDataOutputStream();
			while (!stopped) {
				if (!session.hasMessages()) {
					synchronized (this) {
						// The wait is capped at 5000 ms, so the queue and the stopped flag are
						// checked again within that time.
						wait(5000);
					}
				}
				ChatMessage message = session.poll();
				if (message != null){
					out.writeInt(message.type);

					out.writeUTF(message.text);

					out.flush();
				}
				// stop after the leave message has been sent
				if ((message != null) && (message.type == 3)) {
					stop();
				}
			}
			out.close();
		} catch (Exception e) {

			e.printStackTrace();

		}
	}
}
