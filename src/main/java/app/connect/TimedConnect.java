package app.connect;

import java.net.URL;

import app.util.Logger;

/**
 * Probes a URL on a separate thread so the caller waits no longer than timeoutMs.
 */
class TimedConnect implements Runnable {
    private URL url;
    private ProxySettings settings;
    private boolean connected = false;
    private boolean done = false;
    private long timeoutMs;

    public TimedConnect(URL url, ProxySettings settings, long timeoutMs) {
        this.url = url;
        this.settings = settings;
        this.timeoutMs = timeoutMs;
    }

    public boolean isConnected() { return connected; }

    public boolean connectWithTimeout() {
        // Start a thread to connect...
        Thread t = new Thread(this);
        t.start();

        // Wait for the thread to report...
        synchronized(this) {
            // A timeout of 0 waits with no limit, as Object.wait does. A worker that finishes
            // before this wait starts is seen through the done flag.
            long deadline = System.currentTimeMillis() + timeoutMs;
            try {
                while (!done) {
                    long left = (timeoutMs == 0) ? 0 : deadline - System.currentTimeMillis();
                    if (timeoutMs != 0 && left <= 0) break;
                    wait(left);
                }
            } catch (Exception ex) { Logger.error(ex); }
        }

        // After a timeout this returns false while the worker may still finish later and set
        // connected.
        return isConnected();
    }

    public void run() {
        connected = ProxySettingsPanel.probeUrl(url, settings);

        // Notify initiating thread that we are done...
        synchronized(this) {
            done = true;
            notifyAll();
        }
    }
}
