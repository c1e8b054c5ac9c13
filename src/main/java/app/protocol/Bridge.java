/*
 * Entry point over one Connection2 to a local port. start binds the viewer class and result class
 * before connecting, because connecting starts the reader thread and commands may be dispatched at
 * once.
 */
package app.protocol;

import net.renvatec.Packet;

public class Bridge {
  Connection2 connection = new Connection2();

  public void start(final int port, final Class viewerClass, final Class resultClass) {

    bindViewerClass(viewerClass);
    setResultClass(resultClass);
    connection.connect("127.0.0.1", port);
  }

  public void connect(int port) {
    connection.connect("127.0.0.1", port);
  }

  public Connection2 getConnection() {
    return connection;
  }

  public void send(Packet packet) {
    this.connection.send(packet);
  }

  public void setResultClass(Class resultClass) {
    connection.setResultClass(resultClass);
  }

  public void bindViewerClass(Class viewerClass) {
    connection.getView().setViewerClass(viewerClass);
  }
}
