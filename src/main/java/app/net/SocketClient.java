/*
 * Opens one TCP socket at a time and gives it to a SocketHandler, whose onConnected runs on the
 * calling thread right after the socket is set. A failure during connect is logged and leaves
 * isConnected false.
 */
package app.net;

import java.io.IOException;
import java.net.Socket;

import app.util.Logger;

public class SocketClient
{
	private Socket socket;
	private boolean connected;
	private SocketHandler handler;
	public SocketClient()
	{
		socket = null;
		connected = false;
		handler = null;
	}
	public void connect(String host, int port, SocketHandler handler)
	{
		// The default send and receive buffer is 3*1024*1024 = 3145728 bytes; the socket treats
		// these sizes as hints.
		connect( host, port, handler, 3*1024*1024 );
	}
	public void connect(String host, int port, SocketHandler handler, int bufferSize )
	{
		try 
		{
			this.handler = handler;
			if (socket != null) close();
			socket = new Socket(host,port);
			socket.setSendBufferSize( bufferSize );
			socket.setReceiveBufferSize( bufferSize );
			connected = true;
			this.handler.setSocket(socket);
			this.handler.onConnected();
		} 
		catch (Exception e) 
		{
			Logger.logException(e);
			connected = false;
			if (socket != null) close();
		}
	}
	public boolean isConnected()
	{
		return connected;
	}
	public void close()
	{
		try 
		{
			socket.close();
		} 
		catch (IOException e) 
		{
			Logger.logException(e);
		}
	}
}
