/*
 * A background task that probes one URL through the given proxy settings and records whether it
 * connected. Progress is shown as indeterminate because the probe reports no steps. execute runs
 * the probe, stores the result and then calls finish.
 */
package app.connect;

import java.net.URL;

import app.i18n.LanguageManager;
import app.task.BackgroundTask;

class ConnectTask extends BackgroundTask {
    private boolean connected;
    private URL url;
    private ProxySettings settings;

    public ConnectTask(URL url, ProxySettings settings) {
        this.setTitle(LanguageManager.getInstance().translate("Connecting to URL"));
        this.setMessage(LanguageManager.getInstance().translate("Connecting"));
        this.url = url;
        this.connected = false;
        this.settings = settings;
        this.setIndeterminate(true);          // Indeterminate for now...
        this.setMaximum(-1);
        this.setProgress(0);
    }

    // BackgroundTask implementation
    @Override
    public void execute() {
        connected = ProxySettingsPanel.probeUrl(url, settings);
        finish();
    }

    /**
     * Cancelling has no effect on this task.
     */
    @Override
    public void cancel() { }

    /**
     * This stays false until execute has returned from the probe.
     */
    public boolean isConnected() { return connected; }
}
