/*
 * Keeps one current renewal thread per manager. Starting again first stops the previous thread,
 * and stopping only clears its running flag, so that thread exits when its sleep ends.
 */
package license.client;

import app.util.Logger;

public class KeepAliveManager {
    private KeepAliveThread keepAliveThread;

    public void startKeepAlive(LicenseClient client) {
        if (client == null)
            return;
        
        if (keepAliveThread != null)
            stopKeepAlive();

        keepAliveThread = new KeepAliveThread(client);
        try{
            // Daemon status lets the JVM exit while the thread is still sleeping.
            keepAliveThread.setDaemon(true);
        }catch (Throwable t){
            Logger.trace(t);
        }
        keepAliveThread.start();
    }

    public void stopKeepAlive() {
        if (keepAliveThread != null) {
            keepAliveThread.running = false;
        }
    }

}
