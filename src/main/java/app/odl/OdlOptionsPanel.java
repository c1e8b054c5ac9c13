/*
 * Shows one check box for including referenced projects and copies its state to and from the
 * linked-project flag of OdlSettings.
 */
package app.odl;

import java.awt.GridBagLayout;

import javax.swing.JCheckBox;

import app.codegen3.PartialSettings;
import app.codegen3.SettingsEditor;
import app.i18n.LanguageManager;
import app.layout.GridBagHelper;
import app.util.UiScale;

/**
 * Panel of edit controls for ODL setting values.
 *
 * @see OdlSettings
 */
public class OdlOptionsPanel extends SettingsEditor {

	private static final long serialVersionUID = 408088378725806939L;

	private JCheckBox includeProjectsCheckBox;

	/**
	 * Instantiates a new ODL options panel.
	 */
	public OdlOptionsPanel() {
		buildLayout();
	}

	/**
	 * Builds the layout of the generator options panel.
	 */
	protected void buildLayout() {
		setLayout(new GridBagLayout());
		LanguageManager lm = LanguageManager.getInstance();
		includeProjectsCheckBox = new JCheckBox(lm.translate("Include referenced projects"));

		// y starts at -1 so the first ++y places the check box in row 0, spanning two columns.
		int y = -1;
		GridBagHelper.setDefaults(UiScale.getInstance().scale(2), 0, 0, 0);
		GridBagHelper.add(this, includeProjectsCheckBox, 0, ++y, 2, 1, true,
				false);
		GridBagHelper.finish();
	}

	@Override
	public void loadSettings(PartialSettings settings) {
		// The cast requires an OdlSettings instance; any other settings type throws
		// ClassCastException.
		OdlSettings pSettings = (OdlSettings) settings;
		includeProjectsCheckBox.setSelected(pSettings.isAllowFromLinkedProject());
	}

	@Override
	public void saveSettings(PartialSettings settings) {
		OdlSettings pSettings = (OdlSettings) settings;
		// Writes the check box state back into the settings flag that generation reads.
		pSettings.setAllowFromLinkedProject(includeProjectsCheckBox.isSelected());
	}
}
