/*
 * Settings panel for the organic edge router: a distance spinner and two checkboxes mirror a
 * ConnectorPreferences object. loadFromModel copies model values into the controls, and
 * saveToModel copies them back. The model comes from setSettings or reloadFromDocument, and both
 * sync methods do nothing until one of these has run. getSettings and flushEdits save the controls
 * before the model is used.
 */
package app.layout.settings;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import app.i18n.LanguageManager;
import app.preferences.ConnectorPreferences;
import app.settings2.OptionsRegistry;
import app.util.Logger;

public class OrganicEdgeRouterPanel extends LayoutPanel {


	private ConnectorPreferences settings;


	public OrganicEdgeRouterPanel() {
		super(LanguageManager.getInstance().translate("Organic Edge Router"));
		// Field initializers run before this body, so the controls declared at the end of the
		// class already exist here.
		buildLayout();
	}

	private void buildLayout() {
		final LanguageManager lm = LanguageManager.getInstance();

		addRow(new JLabel(lm.translate("Minimal Distance")),
				minimalDistanceSpinner);
		addRow(new JLabel(lm.translate("Route All")), routeAllBox);
		addRow(new JLabel(lm.translate("Use Existing Bends")),
				useExistingBendsBox);
	}


	@Override
	public Object getSettings() {
		saveToModel();

		return settings;
	}

	@Override
	public void setSettings(final Object object) {
		// Any other object leaves the current settings unchanged and only logs a warning.
		if (object instanceof ConnectorPreferences) {
			this.settings = (ConnectorPreferences) object;
			loadFromModel();
		}
		else {
			Logger.warn("[#] Layout Setting Model not set");
		}
	}


	@Override
	public void saveToModel() {
		if (settings != null) {
			commitSpinners(minimalDistanceSpinner);

			settings.setMinimalDistance(((Number) minimalDistanceSpinner
					.getValue()).doubleValue());

			settings.setRoutingAll(routeAllBox.isSelected());
			settings.setUsingBends(useExistingBendsBox.isSelected());
		}
	}

	@Override
	public void loadFromModel() {
		if (settings != null) {
			// The value is wrapped as a Double to match the spinner's double-valued number model.
			minimalDistanceSpinner
					.setValue(new Double(settings.getMinimalDistance()));

			routeAllBox.setSelected(settings.getRoutingAll());
			useExistingBendsBox.setSelected(settings.getUsingBends());
		}
	}

	@Override
	public void reloadFromDocument() {
		// Replaces whatever setSettings supplied with the registry's organic edge model, then
		// refreshes the controls.
		settings = OptionsRegistry.getInstance().getOrganicEdgeLayoutSettingModel();
		loadFromModel();
	}

	@Override
	public void flushEdits() {
		saveToModel();
	}


	private JCheckBox routeAllBox = new JCheckBox();

	private JCheckBox useExistingBendsBox = new JCheckBox();

	/**
	 * Accepts 0 to 1000 in steps of 1 and shows 10 until settings are loaded.
	 */
	private JSpinner minimalDistanceSpinner = new JSpinner(
			new SpinnerNumberModel(10d, 0d, 1000d, 1d));
}
