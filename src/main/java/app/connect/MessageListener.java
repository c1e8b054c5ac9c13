/*
 * Callback that receives each line broadcast by a console stream.
 */
package app.connect;

public interface MessageListener { void onMessage(String msg); }
