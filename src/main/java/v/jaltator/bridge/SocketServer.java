/*
 * Owns the listening socket and the single client connection. AcceptThread and ReadThread write
 * its package-private fields directly. listen binds the socket and starts accepting. After a
 * client is accepted, sendInitialData writes position, title, launch parts and pixels from the
 * model. Listeners added with addListener hear when the client is ready and, after start2, the
 * line it sends.
 */
package v.jaltator.bridge;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

import app.util.Logger;
import net.renvatec.Packet;
import net.renvatec.PartsPacket;
import net.renvatec.PixelPacket;
import net.renvatec.PositionPacket;
import net.renvatec.TextPacket;

public class SocketServer {

    private Vector listeners = new Vector();

    ServerSocket serverSocket = null;
    Socket clientSocket = null;
    PrintWriter writer = null;
    boolean connected = false;
    private ModelData model = null;

    private PrintWriter reserveWriter = null;

    /**
     * The accept thread starts before this returns, so a client can connect as soon as the port is
     * known.
     */
    public int listen(int port) {
        try {
            serverSocket = new ServerSocket(port);
            serverSocket.getLocalPort();
        } catch (Exception e) {
            Logger.logError(e);
        }
        new AcceptThread(this).start();
        return serverSocket.getLocalPort();
    }


    /**
     * Nothing is sent without a model. Each packet goes straight to the client socket, so this
     * runs only after a client is accepted.
     */
    final void sendInitialData() {
        if (model != null) {
            PositionPacket position = new PositionPacket();

            position.setPosition(model.getWidth(), model.getHeight());

            this.send(position);

            TextPacket textPacket = new TextPacket();
            textPacket.setText(model.getName());
            send(textPacket);

            PartsPacket packet = new PartsPacket();

            packet.setParts(
                model.getJavaHome(),
                model.getUserDir(),
                model.getCommandArgs());

            send(packet);

            PixelPacket pxPacket = new PixelPacket();

            pxPacket.setPixels(model.getPixels2());

            send(pxPacket);
        }

    }

    /**
     * Call only after a client is connected, because ReadThread reads from clientSocket.
     */
    public void start2() {
        new ReadThread(this).start();
    }

    public boolean isConnected() {
        return connected;
    }



    /**
     * Listeners are called in the order they were added, on the calling thread.
     */
    void notifyListeners(String message) {
        for (int i = 0; i < listeners.size(); i++) {
            ((Listener2) listeners.elementAt(i)).onMessage(message);
        }
    }

    final void notifyReady() {
        for (int i = 0; i < listeners.size(); i++) {
            ((Listener2) listeners.elementAt(i)).onReady();
        }
    }



    /**
     * A write failure is logged and closes the listening socket; the client socket is left open.
     */
    public void send(Packet packet) {
        try {
            packet.writeTo(clientSocket.getOutputStream());
        } catch (Exception e) {
            Logger.logError(e);
            try {
                serverSocket.close();
            } catch (IOException e1) {
                Logger.logError(e1);
            }
        }
    }

    public void close() {
        try {
            serverSocket.close();
        } catch (IOException e) {
            Logger.logError(e);
        }
    }

    public void addListener(Listener2 l) {
        listeners.add(l);
    }


    public ModelData getModel() {
        return model;
    }

    public void setModel(ModelData model) {
        this.model = model;
    }
}
