/*
 * Gives ODL generation an empty secondary settings editor whose load and save steps do nothing.
 */
package app.odl;

import app.codegen3.PartialSettings;
import app.codegen3.SettingsEditor;

public class OdlEmptyPanel extends SettingsEditor {

	private static final long serialVersionUID = 408088378725806939L;

	@Override
	public void loadSettings(PartialSettings settings) {
	}

	@Override
	public void saveSettings(PartialSettings settings) {
	}
}
