/*
 * Owns the viewer window and its pixel canvas, acting on commands that Connection2 reads and
 * sending packets back through it. Host size values from DOC_WIDTH, DOC_HEIGHT or DOC_SIZE should
 * arrive before createWindow, which uses them to size the canvas, and setViewerClass must be
 * called first or no window is made. updateSize, sendDocumentData and sendHandle need a window to
 * exist; setDocumentPath and setViewerSize work with or without one.
 */
package app.protocol;

import frames.W1;

import java.awt.BorderLayout;
import java.awt.Dimension;

import app.launcher.MainFrame;
import app.launcher.PixelCanvas;
import net.renvatec.PixelPacket;
import net.renvatec.TextPacket;
import net.renvatec.ValuePacket;
import app.util.Logger;

public class DocumentView {

  private String documentPath = "";
  private int frameWidth = 0;
  private int frameHeight = 0;
  private MainFrame frame = null;
  private PixelCanvas viewer = null;
  private Class viewerClass = null;
  private Connection2 connection = null;
  private int hostWidth = 0;
  private int hostHeight = 0;

  public DocumentView() {}

  public void setConnection(Connection2 connection) {
    this.connection = connection;
  }

  public void setDocumentPath(String documentPath) {

    this.documentPath = documentPath;
    if (viewer != null) viewer.setLabel(documentPath);
  }

  public void updateSize(int width, int height) {
    this.frameWidth = width;
    this.frameHeight = height;

    PixelPacket pp = new PixelPacket();
    // Pixels are grabbed at the host size, not the frame size just stored; viewer must already
    // exist from createWindow.
    pp.setPixels(viewer.grabPixels(hostWidth, hostHeight));
    if (connection != null) connection.send(pp);
    // The instanceof test also serves as the null check for frame.
    if (frame instanceof MainFrame) {
      frame.collectGarbage();
    }
  }

  public void createWindow(int width, int height) {

    try {
      this.frameWidth = width;
      this.frameHeight = height;
      // Any previous window is hidden and disposed first, so at most one frame is open; if
      // disposing fails, the reference is still dropped.
      if (frame != null) {
        try {
          frame.asWindow().setVisible(false);
          frame.asWindow().dispose();
          frame = null;
        } catch (Exception ee) {
          frame = null;
          Logger.error(ee);
        }
      }

      // With no viewer class, the old window is gone and none replaces it.
      if (viewerClass != null) {
        frame = new MainFrame();

        // The canvas class is instantiated by reflection; a failure is logged by the outer catch.
        viewer = (PixelCanvas) viewerClass.newInstance();

        frame.asWindow().setSize(this.frameWidth, frameHeight);

        frame.prepareHidden(hostWidth, hostHeight);

        viewer.setPosition(hostWidth, hostHeight);

        viewer.setLabel(documentPath);
        frame.getContentPane().setLayout(new BorderLayout());

        frame.getContentPane().add("Center", viewer);
        // The new window's handle is sent back right after the canvas is placed.
        sendHandle();
      }
    } catch (Exception ee) {
      Logger.error(ee);
    }

  }

  public int sendHandle() {
    ValuePacket vp = new ValuePacket();
    vp.setValue(frame.getHandle());
    connection.send(vp);
    return frame.getHandle();
  }

  public void sendDocumentData() {
    TextPacket tp = new TextPacket();
    // The label holds the document path set by setDocumentPath.
    tp.setText(viewer.getLabel());
    if (connection != null) connection.send(tp);
  }

  public W1 getFrame() {
    return frame;
  }

  public void refreshFrame(boolean handle) {
    if (frame != null) {

      // Toggles visibility off and on, then moves the window to the screen origin.
      frame.asWindow().setVisible(false);
      frame.asWindow().setVisible(true);
      frame.asWindow().setLocation(0, 0);

    }
  }

  public int getHostHeight() {
    return hostHeight;
  }

  public void setHostHeight(int docHeight) {
    this.hostHeight = docHeight;
  }

  public int getHostWidth() {
    return hostWidth;
  }

  public void setHostWidth(int docWidth) {
    this.hostWidth = docWidth;
  }

  public void setViewerClass(Class viewerClass) {
    this.viewerClass = viewerClass;
  }

  public void resizeFrame(int w, int h) {
    if (frame != null) {
      frame.setSize(w, h);
      frame.validate();
    }
  }

  public void setViewerSize(int w, int h) {
    hostWidth = w;
    hostHeight = h;
    // The stored host size is used by the next createWindow or updateSize, even when no canvas
    // exists yet.
    if (viewer != null) viewer.setCanvasSize(new Dimension(w, h));
  }

  public void closeViewer() {
    if (viewer != null) {
      viewer.refresh();
    }
  }

}
