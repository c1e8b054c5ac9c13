/*
 * Re-runs the panel's visibility update on each import-source change, so path and browse appear
 * only for existing projects.
 */
package app.connection;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ProjectTypeListener implements ItemListener {

    final NewProjectPanel panel;

    ProjectTypeListener(NewProjectPanel panel) {
        this.panel = panel;
    }

    @Override
    public void itemStateChanged(ItemEvent event) {
        panel.updateFieldVisibility();
    }
}
