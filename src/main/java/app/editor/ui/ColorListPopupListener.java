/*
 * Turns the colour list popup's visibility changes into toolbar property changes. Opening fires
 * "showColorList" at once. Hiding or cancelling starts a countdown through ColorListCloseTask;
 * when it ends, "disposeColorList" fires and focus goes back to the editor host.
 */
package app.editor.ui;

import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import app.util.PlatformInfo;

class ColorListPopupListener implements PopupMenuListener {
    final RichTextToolBar owner;

    ColorListPopupListener(RichTextToolBar toolbar) {
        this.owner = toolbar;
    }

    public void popupMenuWillBecomeVisible(PopupMenuEvent lPopupMenuEvent) {
        this.owner.firePropertyChange("showColorList", false, true);
    }

    public void popupMenuWillBecomeInvisible(PopupMenuEvent lPopupMenuEvent) {
        // The start value sets the delay: 5 on Mac and 1 elsewhere.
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
     * Worked through with 5: the task is posted with 5 and calls back with 4, then 3, then 2, and
     * the call with 1 disposes. That is four event-queue passes. Starting at 1 disposes at once,
     * inside the popup callback.
     */
    final void scheduleColorListClose(int lAttempt) {
        if (lAttempt > 1) {
            SwingUtilities.invokeLater(new ColorListCloseTask(this, lAttempt));
        } else {
            this.owner.firePropertyChange("disposeColorList", false, true);
            // Focus goes back to the editor only after the dispose notice has fired.
            this.owner.editorHost.requestFocus();
        }

    }
}
