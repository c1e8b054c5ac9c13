/*
 * Fetches the server's current time with actionType 20 and parses the text reply as a long.
 */
package license.client;

import java.util.Hashtable;

import app.util.Logger;
import v.net.ConnectionFactory;
import app.connection.ServerConnection;

public class ServerTimeRequest extends ServiceRequest {
	public ServerTimeRequest() {
	}

	public long fetchServerTime(final ConnectionFactory factory) {
		try {
			final ProxySettings proxy = new ProxySettings();

			try {
				final ServerConnection connection = factory.create();
				proxy.applyProxy(connection);
				final Hashtable map = new Hashtable();
				map.put("actionType", "20");
				final String result = connection.getText("/servlet/VPLicenseServiceController", map);
				// A null or non-numeric reply is logged and mapped to -1, the same value returned
				// when the connection fails, so callers cannot tell the two apart.
				try {
					return Long.parseLong(result);
				} catch (final Exception ex) {
					Logger.logMessage("Server return a not-time value on CurrentServerTime: " + result);
					return -1L;
				}
			} finally {
				proxy.restoreProxy();
			}
		} catch (final Throwable ex) {
			Logger.logException(ex);
			return -1L;
		}
	}
}
