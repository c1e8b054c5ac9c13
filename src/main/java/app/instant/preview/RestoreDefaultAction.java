/*
 * Resets the dialog to stored defaults: registry values are loaded into the host's current
 * selection and the editor, preferences are reloaded from the IDE, and the encoding controls are
 * refreshed. Unlike SetDefaultAction, this changes the live selection rather than a clone.
 */
package app.instant.preview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.codegen3.PartialSettings;
import app.settings2.OptionsRegistry;

class RestoreDefaultAction implements ActionListener{

	final EncodingPanel owner;

    RestoreDefaultAction(EncodingPanel owner ) {
        this.owner = owner;
    }

	public void actionPerformed(ActionEvent e) {
		PartialSettings tempSettings = this.owner.settings.getSelection();
		tempSettings.loadFrom(OptionsRegistry.getInstance());
		this.owner.languagePanel.loadSettings(tempSettings);
		this.owner.preferences.loadFromIde();
		this.owner.refreshSelection();
	}

}
