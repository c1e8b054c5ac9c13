/*
 * Relayouts the swapped view's stack host on the job runner so that the AWT host panel chosen by
 * SwapViewRunnable appears.
 */
package app.diagram.editor;

import app.workspace3.SwtImageUtils;

class LayoutRefreshRunnable implements Runnable {
    final SwapViewRunnable swap;

    LayoutRefreshRunnable(SwapViewRunnable swap) {
        this.swap = swap;
    }

    public void run() {
        this.swap.view.stackHost.layout();
        SwtImageUtils.forceRelayout(this.swap.view.stackHost);
    }
}
