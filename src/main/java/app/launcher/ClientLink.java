package app.launcher;

import app.net.SocketClient;
import net.renvatec.PixelPacket;
import net.renvatec.TextPacket;
import app.util.Logger;
import v.docsync.DocumentReceiver;

public class ClientLink {

	private Session session;
	private Class handlerClass;
	private int port;
	private DocumentReceiver pipe = null;

	public ClientLink(Class handlerClass, int port) {
		super();
		this.handlerClass = handlerClass;
		this.port = port;
	}

	/**
	 * The session is created before the pipe, so createSession's attach sees a link whose pipe is
	 * still null.
	 */
	public void connect() {

		session = createSession();
		
		pipe = new DocumentReceiver();
		pipe.setListener(this);
		new SocketClient().connect("127.0.0.1", port, pipe);

	}

	/**
	 * Needs a public no-argument constructor; on failure this returns null, and later snapshot
	 * calls will throw.
	 */
	private Session createSession() {
		try {
			Session session = (Session)this.handlerClass.newInstance();
			session.attach(this);
			return session;
		} catch (Exception e) {
			Logger.error(e);
		}
		return null;
	}
	
	/**
	 * The title is sent before the pixels. The pipe is dereferenced for its size even when it is
	 * null.
	 */
	public void sendSnapshot() {
		
		TextPacket tp = new TextPacket();
		tp.setText(session.getTitle());
		
		if (pipe != null) {
			pipe.write(tp);
		}
		
		PixelPacket pp = new PixelPacket();
		pp.setPixels(session.grabPixels(pipe.getWidth(), pipe.getHeight()));
		
		if (pipe != null) pipe.write(pp);
	}
	
	/**
	 * Sends the same title-then-pixels sequence as sendSnapshot.
	 */
	public void resendSnapshot() {

		TextPacket tp = new TextPacket();
		tp.setText(session.getTitle());
		
		if (pipe != null) {
			pipe.write(tp);
		}
		
		PixelPacket pp = new PixelPacket();
		pp.setPixels(session.grabPixels(pipe.getWidth(), pipe.getHeight()));
		
		if (pipe != null) pipe.write(pp);
		
	}
	
	public void resize (int width, int height) {
		if (this.session != null) {
			this.session.resize(width, height);
		}		
	}
	
	public void setTitle(String title) {
		if (this.session != null) {
			this.session.setTitle(title);
		}
	}
	
	public void finish() {
		if (session != null) {
			session.finish();
		}		
	}

}
