/*
 * Holds the connector error message under the RC prefix, reached through getInstance. The instance
 * is held only weakly, so it may be collected when unused and is rebuilt on the next call.
 */
package app.message;

import java.lang.ref.WeakReference;

import app.error.ErrorCodeExporter;
import app.error.ErrorMessage;
import app.error.ErrorPrefix;

public class ConnectorErrors extends ErrorCodeExporter {

	private static WeakReference<ConnectorErrors> instance;

	private ConnectorErrors() {
		super(ErrorPrefix.RC);
	}

	public static synchronized ConnectorErrors getInstance() {
		ConnectorErrors r = null;
		if (instance != null) {
			r = instance.get();
		}
		if (r == null) {
			instance = new WeakReference<ConnectorErrors>(r = new ConnectorErrors());
		}
		return r;
	}

	public final ErrorMessage splitMultiple = new ErrorMessage(
			"RC0001", "Split with {0}",
			"Cannot split multiple view connector with {0}.",
			0);
}
