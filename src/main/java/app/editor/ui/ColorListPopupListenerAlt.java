/*
 * Same close protocol as ColorListPopupListener, but its deferred steps go through
 * ColorListCloseAltTask. Showing fires "showColorList". Hiding or cancelling counts down through
 * posted tasks and then fires "disposeColorList" and refocuses the editor host.
 */
package app.editor.ui;

import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import app.util.PlatformInfo;

class ColorListPopupListenerAlt implements PopupMenuListener {
    final RichTextToolBar owner;

    ColorListPopupListenerAlt(RichTextToolBar toolbar) {
        this.owner = toolbar;
    }

    public void popupMenuWillBecomeVisible(PopupMenuEvent lPopupMenuEvent) {
        this.owner.firePropertyChange("showColorList", false, true);
    }

    public void popupMenuWillBecomeInvisible(PopupMenuEvent lPopupMenuEvent) {
        // On Mac the countdown starts at 5; elsewhere it starts at 1, which closes at once.
        if (PlatformInfo.isMac()) {
            this.scheduleColorListClose(5);
        } else {
            this.scheduleColorListClose(1);
        }

    }

    public void popupMenuCanceled(PopupMenuEvent lPopupMenuEvent) {
        if (PlatformInfo.isMac()) {
            this.scheduleColorListClose(5);
        } else {
            this.scheduleColorListClose(1);
        }

    }

    /**
     * Any count above 1 posts a task that calls back with one less, so 5 gives four posted passes.
     * A count of 1 or lower fires the dispose notice and requests editor focus at once.
     */
    final void scheduleColorListClose(int lAttempt) {
        if (lAttempt > 1) {
            SwingUtilities.invokeLater(new ColorListCloseAltTask(this, lAttempt));
        } else {
            this.owner.firePropertyChange("disposeColorList", false, true);
            this.owner.editorHost.requestFocus();
        }

    }
}
