/*
 * Forwards each action on the generate-unnamed checkbox to the panel's
 * updateUnnamedAttributeEnabled, keeping the unnamed-attribute controls in step.
 */
package objectivec2.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UpdateEnabledListener implements ActionListener {
    final ObjectiveC2SettingsPanel owner;

    UpdateEnabledListener(ObjectiveC2SettingsPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.updateUnnamedAttributeEnabled();
    }
}
