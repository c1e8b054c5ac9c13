/*
 * Refreshes the panel's folder list on every property change it receives, whatever the property
 * name or values.
 */
package app.browser;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ModelChangeListener implements PropertyChangeListener {
    final FileBrowserPanel panel;

    ModelChangeListener(FileBrowserPanel panel) {
        this.panel = panel;
    }

    public void propertyChange(PropertyChangeEvent event) {
        panel.refreshFolderList();
    }
}
