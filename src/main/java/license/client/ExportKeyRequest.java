/*
 * Asks the license service, with actionType 21 and exportKeyProtocol 2, for an export key for one
 * serial number, and parses the text reply into an ExportKeyResponse; a rejection, an unparsable
 * reply or any failure returns null.
 */
package license.client;

import java.util.Hashtable;

import app.util.Logger;
import v.net.ConnectionFactory;
import app.connection.ServerConnection;

public class ExportKeyRequest extends ServiceRequest {
	public static final String STATUS_REJECT = "reject";

	public ExportKeyRequest() {
	}

	/**
	 * rejected is an out-parameter; rejected[0] is written only once a reply arrives, so after an
	 * earlier exception it keeps the caller's value.
	 */
	public ExportKeyResponse requestExport(final String serialNo, final ConnectionFactory factory,
			final boolean[] rejected) {
		try {
			final ProxySettings proxy = new ProxySettings();

			try {
				final ServerConnection connection = factory.create();
				proxy.applyProxy(connection);
				final Hashtable map = new Hashtable();
				map.put("actionType", "21");
				map.put("serialNo", serialNo);
				map.put("exportKeyProtocol", "2");
				final String result = connection.getText("/servlet/VPLicenseServiceController", map);
				if ((result != null) && STATUS_REJECT.equals(result)) {
					rejected[0] = true;
					return null;
				} else {
					rejected[0] = false;

					try {
						// "123,456" yields 123 and 456; "789" yields 789 and -1; "1,2,3" or a null
						// reply throws here and returns null.
						final String[] arr = result.split(",");
						if (arr.length == 2) {
							final long key = Long.parseLong(arr[0]);
							final long act = Long.parseLong(arr[1]);
							return new ExportKeyResponse(key, act);
						} else {
							return new ExportKeyResponse(Long.parseLong(result), -1L);
						}
					} catch (final Exception ex) {
						return null;
					}
				}
			} finally {
				proxy.restoreProxy();
			}
		} catch (final Exception ex) {
			Logger.logException(ex);
			return null;
		}
	}
}
