/*
 * Waits on the owner's server socket for one client. On accepting, it enlarges the buffers, sends
 * the model's initial packets, creates the line writer and notifies listeners. It then closes the
 * listening socket and reopens the LaunchGate. An accept or setup failure is logged and the loop
 * tries again.
 */
package v.jaltator.bridge;

import java.io.PrintWriter;

import app.util.Logger;

class AcceptThread extends Thread {
    boolean running = true;
    final SocketServer owner;

    AcceptThread(SocketServer server) {
        super();
        owner = server;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    @Override
    public void run() {
        while (running) {
            try {
                owner.clientSocket = owner.serverSocket.accept();
                // The buffers are 3 MiB each way, which is 3,145,728 bytes.
                owner.clientSocket.setSendBufferSize(1024 * 1024 * 3);
                owner.clientSocket.setReceiveBufferSize(1024 * 1024 * 3);
                owner.sendInitialData();
                owner.writer =
                    new PrintWriter(owner.clientSocket.getOutputStream(), true);
                owner.notifyReady();
                // Clearing the flag ends the loop after this pass, so only one client is ever
                // accepted.
                setRunning(false);
                owner.connected = true;
                owner.serverSocket.close();
                LaunchGate.setEnabled(true);
            } catch (Exception e) {
                Logger.logError(e);
                // Only a socket whose setup did not complete is closed.
                if (owner.clientSocket != null && !owner.connected) {
                    try {
                        owner.clientSocket.close();
                    } catch (Exception closeError) {
                        Logger.logError(closeError);
                    }
                }
            }
        }
    }
}
