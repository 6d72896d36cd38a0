package app.chat;

import java.io.DataInputStream;

/**
 * Reads frames of an int type followed by a UTF string.
 */
public class SessionReader implements Runnable {

	public ChatPeer session;
	private boolean stopped = false;

	public void stop() {
		// Ends the loop after the current message; a readInt already blocked is not interrupted.
		stopped = true;
	}

	public void run() {
		try {
			DataInputStream in = session.connection.openDataInputStream();
			while (!stopped) {
				// 1 = chat text, 0 = join with nickname, 3 = leave, 4 = nickname reply
				int command = in.readInt();

				if (command == 1) {
					String message = in.readUTF();

					ChatMessage chatMessage = new ChatMessage(1, session.name, message);
					session.listener.onEvent("received", session, chatMessage);
				} else if (command == 0) {
					String remoteName = in.readUTF();
					
					session.name = remoteName;
					session.enqueue(4, session.localName);
					session.listener.onEvent("join", session, null);
				} else if (command == 3) {
						// Answers the leave with type 5, then drops the session.
						session.enqueue(5, "end");
						session.listener.onEvent("leave", session, null);
						session.session.removeSession(session);
						stop();
				} else if (command == 4) {
					String nickname = in.readUTF();
					session.name=nickname;
				} else if (command == 5) {
					// The peer has answered this side's leave, so the connection can go.
					session.connection.close();
				}
			}
			in.close();
		} catch (Exception e) {

			e.printStackTrace();
			// The peer is gone, so its session is dropped.
			session.session.removeSession(session);

		}
	}
}
