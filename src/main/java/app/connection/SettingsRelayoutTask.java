/*
 * Runnable queued by SettingsRefreshListener; when run, it calls relayout on that listener's
 * panel.
 */
package app.connection;

class SettingsRelayoutTask implements Runnable {

    final SettingsRefreshListener listener;


    SettingsRelayoutTask( SettingsRefreshListener listener ) {
        this.listener = listener;
    }


    public void run() {
        this.listener.panel.relayout();
    }

}
