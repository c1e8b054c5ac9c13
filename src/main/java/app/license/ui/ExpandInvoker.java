/*
 * Runs CollapsiblePanel.animateTo for the section held by an ExpandRunnable.
 */
package app.license.ui;

class ExpandInvoker implements Runnable {

    final ExpandRunnable source;

    ExpandInvoker(ExpandRunnable source) {
        this.source = source;
    }

    public void run() {
        source.owner.animateTo(source.component);
    }
}
