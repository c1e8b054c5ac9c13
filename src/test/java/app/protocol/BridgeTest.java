package app.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Assume;
import org.junit.Test;

import app.launcher.PixelCanvas;
import net.renvatec.PacketTags;

public class BridgeTest {

  public static class Canvas extends PixelCanvas {
    private String label = "";
    public void setLabel(String label) { this.label = label; }
    public String getLabel() { return label; }
    public int[] grabPixels(int width, int height) { return new int[width * height]; }
    public void setCanvasSize(Dimension d) { setPreferredSize(d); }
  }

  /** A child frame request makes the window and sends its native handle back to the peer. */
  @Test
  public void childFrameSendsTheWindowHandle() throws Exception {
    Assume.assumeFalse(java.awt.GraphicsEnvironment.isHeadless());
    try (ServerSocket server = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
      Bridge bridge = new Bridge();
      bridge.start(server.getLocalPort(), Canvas.class, null);
      try (Socket peer = server.accept()) {
        OutputStream out = peer.getOutputStream();
        out.write((Protocol.DOC_SIZE + "300,200\n" + Protocol.WIDTH + "300\n" + Protocol.HEIGHT
            + "200\n" + Protocol.CHILD_FRAME + "\n").getBytes());
        out.flush();
        DataInputStream in = new DataInputStream(peer.getInputStream());
        byte[] len = new byte[4];
        in.readFully(len);
        int n = (len[0] & 0xFF) | (len[1] & 0xFF) << 8 | (len[2] & 0xFF) << 16 | (len[3] & 0xFF) << 24;
        byte[] body = new byte[n];
        in.readFully(body);
        String line = new String(body, 64, n - 64);
        assertTrue(line, line.charAt(0) == PacketTags.TAG_VALUE);
        int handle = Integer.parseInt(line.substring(1));
        assertNotEquals(0, handle);
        assertEquals(handle, bridge.getConnection().getView().getFrame().getHandle());
      }
    }
  }
}
