/*
 * Posts a raw key blob unchanged as the request body with actionType 22. It returns the server's
 * text reply, or logs the exception and returns null when anything throws.
 */
package license.client;

import java.io.ByteArrayInputStream;
import java.util.Hashtable;

import app.util.Logger;
import v.net.ConnectionFactory;
import app.connection.ServerConnection;

public class KeyUploadRequest extends ServiceRequest {
	public static final String PREFIX_I = "i";
	public static final String PREFIX_N = "n";
	public static final String PREFIX_E = "e";
	public static final String PREFIX_X = "x";

	public KeyUploadRequest() {
	}

	/**
	 * The proxy is restored in the finally block before the reply string reaches the caller.
	 */
	public String uploadKeyBlob(final byte[] buffer, final ConnectionFactory factory) {
		try {
			final ProxySettings proxy = new ProxySettings();

			try {
				final ServerConnection connection = factory.create();
				proxy.applyProxy(connection);
				final Hashtable map = new Hashtable();
				map.put("actionType", "22");
				return connection.postText("/servlet/VPLicenseServiceController", map, new ByteArrayInputStream(buffer));
			} finally {
				proxy.restoreProxy();
			}
		} catch (final Exception ex) {
			Logger.logException(ex);
		}

		return null;
	}
}
