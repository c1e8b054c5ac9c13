/*
 * Collects the servers found during a connection test, along with a cancel flag.
 */
package license.ui;

public class TestResults {
  private boolean cancelled = false;
  private ServerInfo[] servers;
  
  final void cancel() {
    cancelled = true;
  }
  
  public boolean isCancelled() {
    return cancelled;
  }
  
  /**
   * Copies into an array one element longer on each call; getServers returns null until the first
   * add.
   */
  public void addServer(ServerInfo server) {
    ServerInfo[] expr = this.servers;
    if (expr == null) {
      this.servers = new ServerInfo[] {server};
    } else {
      int count = expr.length;
      ServerInfo[] list = new ServerInfo[count + 1];
      System.arraycopy(expr, 0, list, 0, count);
      list[count] = server;
      this.servers = list;
    }
  }
  
  /**
   * Keeps the elements not equal to server, in order; for example, [A, B, C] minus B gives [A, C].
   */
  public void removeServer(ServerInfo server) {
    ServerInfo[] expr = this.servers;
    if (expr != null) {
      int count = expr.length;
      ServerInfo[] list = new ServerInfo[count - 1];
      int offset = 0;
      for (int index = 0; index < count; index++) {
        if (!expr[index].equals(server)) list[offset++] = expr[index];
      }
      this.servers = list;
    }
  }
  
  public ServerInfo[] getServers() {
    return servers;
  }
}
