/*
 * Background task that probes the given servers, then hands completion back to the Swing event
 * thread. The constructor sets up an indeterminate progress display with a message naming each
 * server's protocol. execute stores the probe results for getResults and queues
 * CompletionNotifier.
 */
package license.ui;

import javax.swing.SwingUtilities;

import app.i18n.LanguageManager;
import app.task.BackgroundTask;

class ConnectionTestTask extends BackgroundTask {
  private ServerInfo[] servers;
  private TestResults results;
  
  public ConnectionTestTask(ServerInfo[] servers) {
    StringBuffer protocols = new StringBuffer();
    int count = (servers == null) ? 0 : servers.length;
    // Two servers with protocols a and b give " (a, b)"; with no servers the suffix stays empty.
    if (count > 0) {
      protocols.append(" (");
      for (int index = 0; index < count; index++) {
        if (index > 0) protocols.append(", ");
        protocols.append(servers[index].getProtocol());
      }
      protocols.append(")");
    }
    setMessage(LanguageManager.getInstance().translate("Testing connection") + protocols.toString() + ", " + LanguageManager.getInstance().translate("please wait..."));
    setTitle(LanguageManager.getInstance().translate("Connection Testing"));
    this.servers = servers;
    this.results = new TestResults();
    setIndeterminate(true);
    setMaximum(-1);
    setProgress(0);
  }
  
  @Override
  public void execute() {
    results = FloatingLicensePanel.probeHosts(servers, results);
    SwingUtilities.invokeLater(new CompletionNotifier(this));
  }

  @Override
  public void abort() {
  }
  
  public TestResults getResults() {
    return results;
  }
}
