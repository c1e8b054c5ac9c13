/*
 * Collects UI objects in one lazily created shared instance and, on refreshEnabledState, walks
 * them so each one re-evaluates or re-announces its enabled state. Callers register objects with
 * add. Refreshable items are asked to refresh, actions and combo boxes are nudged, and objects of
 * any other type are held but skipped.
 */
package app.menu3;

import javax.swing.AbstractAction;
import javax.swing.JComboBox;

import app.mitatec.ObjectList;
import app.toolbar3.Refreshable;

public class EnablementManager {
    private ObjectList items = new ObjectList();

    private static EnablementManager instance = null;

    public static EnablementManager getInstance() {
        if (instance == null) {
            instance = new EnablementManager();
        }
        return instance;
    }

    public void add(Object arg) {
        items.appendItem(arg);
    }

    public void refreshEnabledState() {
        int i = 0;
        Object[] t = items.toArray();
        int n = items.size();
        while (i < n) {
            // Refreshable is tested first, so an object that is both Refreshable and an action
            // only gets refresh().
            if (t[i] instanceof Refreshable) {
                ((Refreshable) t[i]).refresh();
            } else if (t[i] instanceof AbstractAction) {
                // toggling twice leaves the state unchanged but fires change notifications
                AbstractAction act = (AbstractAction) t[i];
                act.setEnabled(!act.isEnabled());
                act.setEnabled(!act.isEnabled());
            } else if (t[i] instanceof JComboBox) {
                JComboBox box = (JComboBox) t[i];
                // This is the same double flip as for actions, so the box ends in its original
                // state.
                box.setEnabled(!box.isEnabled());
                box.setEnabled(!box.isEnabled());
            }
            ++i;
        }
    }
}
