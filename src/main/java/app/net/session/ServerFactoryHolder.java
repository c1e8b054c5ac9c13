/*
 * Keeps one process-wide ServerFactory in a static field and chooses, per ServerContext, between
 * it and a freshly built factory. Contexts without a host get the shared factory, which is null
 * until setFactory has run. Contexts with a host get a new factory on every call, built from the
 * host, user name and domain.
 */
package app.net.session;

import app.checkin.serial.ServerContext;
import app2.cbh.ServerFactory;

public abstract class ServerFactoryHolder {
	private static ServerFactory factory;

	/**
	 * @return the factory
	 */
	public static final ServerFactory getFactory() {
		return ServerFactoryHolder.factory;
	}

	/**
	 * @param factory the factory to set
	 */
	public static final void setFactory(ServerFactory factory) {
		ServerFactoryHolder.factory = factory;
	}

	public static final ServerFactory createFactory(String url, String user, String pwd) {
		return new ServerFactory(url, user, pwd);
	}

	public static ServerFactory getFactoryFor(ServerContext context) {
		// Callers call getConnection on the result directly, so setFactory must run before any
		// host-less context is used.
		if (context.getHost() == null)
			return factory;
		return createFactory(context.getHost(),
				context.getUserName(), context.getDomain());
	}
}
