/*
 * Reads one line from the connected client. If that line is "initConnect", the initial data is
 * sent again; the line then goes to every listener. Whether or not the read succeeds, the
 * listening socket is closed afterwards.
 */
package v.jaltator.bridge;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import app.util.Logger;

class ReadThread extends Thread {

    final SocketServer owner;

    ReadThread(SocketServer server) {
        super();
        owner = server;
    }

    @Override
    public void run() {
        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(owner.clientSocket.getInputStream()));
            String line = "";
            // Only the first line is read; the thread then ends.
            if ( (line = br.readLine()) != null) {
                if (line.equals("initConnect")) {
                    owner.sendInitialData();
                }

                owner.notifyListeners(line);
            }
        } catch (Exception ex) {
            Logger.logWarning(ex);
        }
        try {
            owner.serverSocket.close();
        } catch (IOException e) {
            Logger.logError(e);
        }
    }
}
