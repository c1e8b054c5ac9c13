package app.diagram.project;

import com.vp.vpsde.ec.VPSDEECPlugin;

/**
 * Runnable that triggers the plugin's refresh manager once each time it runs.
 */
class RefreshTask implements Runnable {
    final ProjectMenu menu;

    RefreshTask(ProjectMenu menu) {
        this.menu = menu;
    }

    public void run() {
        VPSDEECPlugin
        .getDefault()
        .getRefreshManager()
        .refresh();
    }
}
