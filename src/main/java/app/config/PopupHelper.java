/*
 * Shows a popup menu. In SDE mode, the menu selection manager's current change listeners are
 * swapped for one DeferredChangeListener while show runs, so events fired during show reach them
 * later on the event thread.
 */
package app.config;

import java.awt.Component;

import javax.swing.JPopupMenu;
import javax.swing.MenuSelectionManager;
import javax.swing.event.ChangeListener;

public class PopupHelper
{
    public static void showPopupSafely(JPopupMenu popup, Component c, int x, int y) {
        // In SDE mode the current menu selection listeners are replaced by one
        // that defers their notifications while the popup is being shown.
        if (AppSettings.getInstance().isSdeMode()) {
            MenuSelectionManager msm = MenuSelectionManager.defaultManager();
            ChangeListener[] curL = msm.getChangeListeners();

            DeferredChangeListener defChanged = new DeferredChangeListener(curL);
            try {
                for (int i = 0, n = curL.length; i < n; i++) {
                    msm.removeChangeListener(curL[i]);
                }
                msm.addChangeListener(defChanged);

                // Events raised inside show are queued with invokeLater, so the original listeners
                // receive them after the finally block has restored them.
                popup.show(c, x, y);
            }
            finally {
                // This runs even if show throws, so the manager gets its original listeners back.
                // They are re-added in their saved order, after any listener registered during
                // show.
                msm.removeChangeListener(defChanged);
                for (int i = 0, n = curL.length; i < n; i++) {
                    msm.addChangeListener(curL[i]);
                }
            }
        }
        else {
            popup.show(c, x, y);
        }
    }
}
