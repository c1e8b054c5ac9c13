/*
 * Holds the socket that SocketClient assigns before it calls onConnected; subclasses react to the
 * new connection in onConnected.
 */
package app.net;

import java.net.Socket;

public abstract class SocketHandler
{
	private Socket socket;
	
	public SocketHandler()
	{
		socket = null;
	}
	public abstract void onConnected();
	public Socket getSocket()
	{
		return socket;
	}
	public void setSocket(Socket s)
	{
		socket = s;
	}
}
