/*
 * Saves the dialog's current choices as defaults. The editor's settings go into a clone of the
 * host's selection, which is written to the registry while the live selection stays unchanged
 * until OK. The encoding choice is saved into preferences and applied to the IDE.
 */
package app.instant.preview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.codegen3.PartialSettings;
import app.settings2.OptionsRegistry;

class SetDefaultAction implements ActionListener{

	final EncodingPanel owner;

    SetDefaultAction(EncodingPanel owner ) {
        this.owner = owner;
    }

	public void actionPerformed(ActionEvent e) {
		PartialSettings tempSettings = (PartialSettings) this.owner.settings
				.getSelection().clone();
		this.owner.languagePanel.saveSettings(tempSettings);
		tempSettings.saveTo(OptionsRegistry.getInstance());
		this.owner.saveSelection();
		this.owner.preferences.applyToIde();
	}

}
