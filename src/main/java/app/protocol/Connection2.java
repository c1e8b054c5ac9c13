/*
 * Connects to a local port and turns a line-based text protocol into window actions and outgoing
 * packets. connect opens the socket and starts a ReaderThread, which hands each line to dispatch;
 * dispatch routes it by prefix to the handlers, to the DocumentView and to broadcasts for
 * Listener2 objects. Fields carry state from line to line: width and height from size commands,
 * the receiving flag and pendingData between DOC_START and DOC_STOP, and layoutReady, which makes
 * the next DOC_STOP render pixels through the result class instead of setting the document path.
 */
package app.protocol;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.StringTokenizer;
import java.util.Vector;

import app.launcher.Session;
import net.renvatec.Packet;
import net.renvatec.PixelPacket;
import app.payload.DimensionPayload;
import app.payload.FixedSizePayload;
import app.payload.Payload;
import app.payload.TextPayload;
import app.util.Logger;

public class Connection2 implements Protocol {

  private DocumentView view = new DocumentView();
  private Vector listeners = new Vector();

  Socket socket = null;
  private OutputStream output = null;

  private InputStream input = null;
  private boolean receiving = false;
  private boolean layoutReady = false;
  private int width = 0;
  private int height = 0;
  private int docWidth = 0;
  private int docHeight = 0;

  private String pendingData = "";
  private Class resultClass = null;

  /**
   * Links the view back to this connection so the packets it builds go out over the same socket.
   */
  public Connection2() {
    view.setConnection(this);
  }

  public void send(Packet packet) {
    // Write failures are logged and not rethrown, so callers cannot tell whether a packet was
    // sent.
    try {
      packet.setRawLength(true);
      packet.writeTo(output);
    } catch (Exception ee) {
      Logger.error(ee);
    }
  }

  public void connect(final String address, final int port) {
    try {
      socket = new Socket(address, port);
      // Both buffers are set to 3145728 bytes, which is 3 × 1024 × 1024.
      socket.setSendBufferSize(3145728);
      socket.setReceiveBufferSize(3145728);
      output = socket.getOutputStream();
      input = socket.getInputStream();
      // The reader starts only after both streams are assigned; on any earlier failure it is never
      // started and the error is only logged.
      startReader();

    } catch (Exception e) {
      Logger.error(e);
    }
  }

  private void startReader() {
    new ReaderThread(this).start();
  }

  private void handleLayout(String s) {
    // For "@#@dolayout@#@640:480" this sets width 640 and height 480; a missing or non-numeric
    // token throws out of dispatch and ends the reader thread.
    String dim = s.substring(DO_LAYOUT.length(), s.length());
    StringTokenizer stringtokenizer = new StringTokenizer(dim, ":");
    String w = stringtokenizer.nextToken();
    String h = stringtokenizer.nextToken();
    width = new Integer(w).intValue();
    height = new Integer(h).intValue();
    layoutReady = true;
  }

  private void handleDocSize(String s) {
    int w = 0;
    int h = 0;
    // Values are comma-separated: "800,600" after the prefix gives a host size of 800 by 600 for
    // the canvas.
    String dim = s.substring(DOC_SIZE.length(), s.length());
    StringTokenizer stringtokenizer = new StringTokenizer(dim, ",");
    String w0 = stringtokenizer.nextToken();
    String h0 = stringtokenizer.nextToken();
    w = new Integer(w0).intValue();
    h = new Integer(h0).intValue();
    view.setViewerSize(w, h);
  }

  private void handleOleSize(String s) {
    int w = 0;
    int h = 0;
    // Same comma format as DOC_SIZE, but it resizes the existing frame, if there is one.
    String dim = s.substring(OLE_SIZE.length(), s.length());
    StringTokenizer stringtokenizer = new StringTokenizer(dim, ",");
    String w0 = stringtokenizer.nextToken();
    String h0 = stringtokenizer.nextToken();
    w = new Integer(w0).intValue();
    h = new Integer(h0).intValue();
    view.resizeFrame(w, h);
  }

  private void finishData(String s) {
    receiving = false;
    // Listeners get the text with its trailing newline, because the broadcast happens before the
    // trim below.
    sendData(pendingData);
    // drop the trailing newline added by appendData
    if (pendingData.length() > 0) {
      pendingData = pendingData.substring(0, pendingData.length() - 1);
    }
    // layoutReady is cleared here, so one DO_LAYOUT applies only to the next completed block.
    if (layoutReady) {
      layoutReady = false;
      try {
        // A new result-class instance is made for each render and must be a Session; width and
        // height are the last values set by DO_LAYOUT or by WIDTH and HEIGHT lines.
        Session session = (Session) resultClass.newInstance();
        Object psize = null;
        int[] rawPixels = session.fetchImage(pendingData, width, height);
        PixelPacket pixels = new PixelPacket();
        pixels.setPixels(rawPixels);
        send(pixels);
      } catch (InstantiationException ee) {
        Logger.error(ee);
      } catch (IllegalAccessException ee) {
        Logger.error(ee);
      }
    } else {
      // Without a pending layout, the block is taken as the document path, which the view shows as
      // the canvas label.
      view.setDocumentPath(pendingData);
    }
  }

  final void dispatch(String line) {
    // Order matters: the first six prefixes are tested before receiving, so those commands still
    // act during a transfer, while any line with a later prefix, such as WIDTH, is stored as
    // document text.
    if (line.startsWith(DO_LAYOUT)) {
      handleLayout(line);
    } else if (line.startsWith(DEACTIVATE)) {
      view.closeViewer();
    } else if (line.startsWith(DOC_SIZE)) {
      handleDocSize(line);
    } else if (line.startsWith(OLE_SIZE)) {
      handleOleSize(line);
    } else if (line.startsWith(DOC_START)) {
      pendingData = "";
      receiving = true;
    } else if (line.startsWith(DOC_STOP)) {
      finishData(line);
    } else if (receiving) {
      appendData(line);
    } else if (line.startsWith(WIDTH)) {
      String dim = line.substring(WIDTH.length(), line.length());
      width = new Integer(dim).intValue();
    } else if (line.startsWith(HEIGHT)) {
      String dim = line.substring(HEIGHT.length(), line.length());
      height = new Integer(dim).intValue();
    } else if (line.startsWith(REQ_IMAGE)) {
      // The frame size is broadcast before the view grabs and sends pixels.
      sendFrameSize(width, height);
      view.updateSize(width, height);
    } else if (line.startsWith(CHILD_FRAME)) {
      // Listeners receive the size before the window is built.
      sendSize(width, height);
      view.createWindow(width, height);

    } else if (line.startsWith(REQ_DATA)) {
      view.sendDocumentData();
    } else if (line.startsWith(VIEW_FRAME)) {
      view.refreshFrame(true);
    } else if (line.startsWith(DOC_HEIGHT)) {
      String dim = line.substring(DOC_HEIGHT.length(), line.length());
      docHeight = new Integer(dim).intValue();
      view.setHostHeight(docHeight);
    } else if (line.startsWith(DOC_WIDTH)) {
      String dim = line.substring(DOC_WIDTH.length(), line.length());
      docWidth = new Integer(dim).intValue();
      view.setHostWidth(docWidth);
    } else if (line.startsWith(CHILD_JFRAME)) {
      sendSize(width, height);
    }

  }

  private void sendSize(int width, int height) {
    DimensionPayload dim = new DimensionPayload(width, height);
    broadcast(dim);
  }

  private void sendFrameSize(int width, int height) {
    FixedSizePayload dim = new FixedSizePayload(width, height);
    broadcast(dim);
  }

  private void appendData(String s) {
    // Each line gets a newline: lines "a" and "b" build "a\nb\n", which finishData trims to
    // "a\nb".
    pendingData = pendingData + s + "\n";
  }

  private void sendData(String data) {
    TextPayload np = new TextPayload(data);
    broadcast(np);
  }

  public DocumentView getView() {
    return view;
  }

  public void close() {
    try {
      // If connect never succeeded, socket is null; the resulting exception is caught and logged.
      socket.close();
    } catch (Exception ee) {
      Logger.error(ee);
    }
  }

  private void broadcast(Payload np) {
    // Listeners run in the order they were added, synchronously on the caller's thread, which
    // during dispatch is the reader thread.
    for (int i = 0; i < listeners.size(); i++) {
      ((Listener2) listeners.elementAt(i)).onPayload(np);
    }
  }

  public void addListener(Listener2 listener2) {
    listeners.add(listener2);
  }

  public void setResultClass(Class resultClass) {
    this.resultClass = resultClass;
  }

}
