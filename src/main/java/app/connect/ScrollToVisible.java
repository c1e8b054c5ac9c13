/*
 * Runs on the event thread after an expand: it scrolls the expanded panel's whole area into view,
 * lays out the panel's parent again, and logs any failure.
 */
package app.connect;

import app.util.Logger;

class ScrollToVisible implements Runnable {
    final ExpandAnimation owner;

    ScrollToVisible(ExpandAnimation owner) {
        this.owner = owner;
    }

    public void run() {
        try {
            owner.panel.scrollRectToVisible(new java.awt.Rectangle(owner.panel.getSize()));
            if(owner.panel.getParent() != null) {
                owner.panel.getParent().doLayout();
            }
        }
        catch (Exception ex) { Logger.warn(ex); }
    }

}
