/*
 * Background task that runs ConnectPanel.testServers on its server list and then schedules finish
 * on the Swing event thread. The result object is created up front and filled in place.
 */
package app.license.ui;

import javax.swing.SwingUtilities;

import app.i18n.LanguageManager;
import app.task.BackgroundTask;

class ConnectionTestTask extends BackgroundTask {

	private ServerInfo[] servers;

	private ConnectionTestResult result;

	public ConnectionTestTask(ServerInfo[] servers) {
		// The message lists the hosts in parentheses; for example, hosts a and b give "Testing
		// connection (a, b), please wait...". With no servers the parentheses are left out.
		StringBuffer servers2 = new StringBuffer();
		int count = servers == null ? 0 : servers.length;
		if (count > 0) {
			servers2.append(" ("); // NOI18N
			for (int i = 0; i < count; i++) {
				if (i > 0) {
					servers2.append(", "); // NOI18N
				}
				servers2.append(servers[i].getHost());
			}
			servers2.append(")"); // NOI18N
		}
		setMessage(LanguageManager.getInstance().translate("Testing connection") + // NOI18N
				servers2.toString() + ", " + // NOI18N
				LanguageManager.getInstance().translate("please wait...")); // NOI18N
		setTitle(LanguageManager.getInstance().translate("Connection Testing")); // NOI18N
		this.servers = servers;
		result = new ConnectionTestResult();
		setIndeterminate(true);
		setMaximum(-1);
		setProgress(0);
	}

	@Override
	public void execute() {
		result = ConnectPanel.testServers(servers, result);
		SwingUtilities.invokeLater(new ConnectionTestCompletion(this));
	}

	@Override
	public void cancel() {
	}

	public ConnectionTestResult getResult() {
		return result;
	}
}
