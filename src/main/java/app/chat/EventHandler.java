/*
 * Receives named events, such as received, join and leave, with their source and parameter.
 */
package app.chat;

public interface EventHandler {

	public void onEvent(String event, Object source, Object param);

}
