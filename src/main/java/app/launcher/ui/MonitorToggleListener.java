package app.launcher.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * This listener gets fired when the 'start monitor immediately' checkbox is toggled.
 */
class MonitorToggleListener implements ItemListener {

    final LaunchSettingsPanel content;

    MonitorToggleListener(LaunchSettingsPanel content) {
        this.content = content;
    }

    public void itemStateChanged(ItemEvent evt) {
        content.notifyChanged();
    }
}
