package app.license4;

import java.net.Socket;

/**
 * Sends license requests and deactivations to a license server over a socket.
 */

public class ActivationClient {

    /**
     * Requests a license for the given product from the server.
     */

    public static LicenseKey requestActivation(String product, String feature, String host,
            int port) {
        try {
            // The socket is not closed here; it stays under the session created from it.
            Socket socket = new Socket(host, port);
            SocketSession workSession = new SocketSession(socket);

            // provide header
            workSession.addCommand("IP           :192.168.2.1");
            // supply this product as license request
            workSession.addCommand("ProductName  :" + product);
            workSession.addCommand("Version      :" + feature);
            // send the machine local time
            workSession.addCommand("MachineTime  :" + String.valueOf(System.currentTimeMillis()));
            // The last command selects the request type; the lines before it form a fixed header.
            workSession.addCommand("RequestKey   :");
            workSession.sendAll();

            // Any failure, including connect errors, is printed and gives null instead of a thrown
            // exception.
            return LicenseLoader.parseLicense(workSession.lastResponse());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Requests deactivation of client license.
     */

    public static void requestDeactivation(String product, String feature, String host, int port) {
        try {
            Socket socket = new Socket(host, port);
            SocketSession workSession = new SocketSession(socket);

            // provide header
            workSession.addCommand("IP           :192.168.2.1");
            // supply this product as license request
            workSession.addCommand("ProductName  :" + product);
            workSession.addCommand("Version      :" + feature);
            // send the machine local time
            workSession.addCommand("MachineTime  :" + String.valueOf(System.currentTimeMillis()));
            // The reply is not read; success or failure of deactivation is not reported to the
            // caller.
            workSession.addCommand("DeactivateKey:");
            workSession.sendAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
