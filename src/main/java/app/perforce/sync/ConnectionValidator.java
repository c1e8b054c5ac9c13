package app.perforce.sync;

import java.awt.Component;
import java.io.File;

import app.i18n.LanguageManager;
import app.model8.ConnectionParam;
import app.model8.ModuleChange;
import app.remote.RemoteAddress;
import app.remote.RevisionItem;
import app.remote.ServerReference;

/**
 * Checks the Perforce settings of a connect: a host is required and the p4 executable must
 * exist; then p4 logs in with them. The server is the connection's source on success, the p4
 * error its label otherwise.
 */
public class ConnectionValidator {

	public ModuleChange validateConnection(RevisionItem info, Component parent) {
		String executable = info.getRevisionTag();
		String host = info.getLocalPath();
		String port = info.getRemotePath();
		if (!this.isNotEmpty(host)) {
			return ModuleChange.ofOption(info, LanguageManager.getInstance().translate("Please enter host."),
					ConnectionParam.perforce_Host);
		}
		if (executable == null || !new File(executable).exists()) {
			return ModuleChange.ofLabel(info, LanguageManager.getInstance().translate("Perforce path does not exist."));
		}
		P4Client client = new P4Client(executable, host, port, info.getUser(), info.getPassword());
		String error = client.login();
		if (error != null) {
			return ModuleChange.ofLabel(info, error);
		}
		RemoteAddress address = new RemoteAddress(info.getUser(), info.getPassword(), host, port);
		return ModuleChange.ofSource(info, new ServerReference(address));
	}

	protected boolean isNotEmpty(String value) {
		return value != null && !value.trim().equals("");
	}
}
