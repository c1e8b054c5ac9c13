/*
 * Edits a DiagramPreferences2 object through four spinners: horizontal and vertical spacing,
 * minimal connector length and aspect ratio. setSettings or reloadFromDocument stores the
 * preferences object, and loadFromModel copies its values in. saveToModel, which getSettings and
 * flushEdits also run, commits the spinners and writes their values back. Both directions return
 * early while no object is set.
 */
package app.layout.settings;

import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import app.i18n.LanguageManager;
import app.util.Logger;
import app.preferences.DiagramPreferences2;
import app.settings2.OptionsRegistry;

public class CompactTreeLayoutSettings extends LayoutPanel {

	private DiagramPreferences2 settingsModel;
	
	public CompactTreeLayoutSettings() {
		super(LanguageManager.getInstance().translate("Compact Tree Layout"));
		buildLayout();
	}
	
	/**
	 * Rows appear in this order. The spinners already exist because field initializers run before
	 * the constructor body.
	 */
	private void buildLayout() {
		LanguageManager translator = LanguageManager.getInstance();
		addRow(new JLabel(translator.translate("Horizontal Spacing")), horizontalSpacingSpinner);
		addRow(new JLabel(translator.translate("Vertical Spacing")), verticalSpacingSpinner);
		addRow(new JLabel(translator.translate("Min. Connector Length")), minConnectorLengthSpinner);
		addRow(new JLabel(translator.translate("Aspect Ratio")), aspectRatioSpinner);
	}
	
	@Override
	public Object getSettings() {
		saveToModel();
		return settingsModel;
	}

	@Override
	public void setSettings(Object model) {
		if(model instanceof DiagramPreferences2 ) {
			settingsModel = (DiagramPreferences2) model;
			loadFromModel();
		} else {
			Logger.log("[#] Layout Setting Model not set");
		}
	}

	@Override
	public void saveToModel() {
		if(settingsModel == null) return;
		
		commitSpinners(this.aspectRatioSpinner, minConnectorLengthSpinner, horizontalSpacingSpinner,
				verticalSpacingSpinner);
		

		// The three spacing models were built from int arguments and are loaded with Integer, so
		// the Integer casts hold.
		settingsModel.setHorizontalSpacing(((Integer)horizontalSpacingSpinner.getValue()).intValue());
		settingsModel.setVerticalSpacing(((Integer)verticalSpacingSpinner.getValue()).intValue());
		// The minimal connector length is stored as the model's bend distance and is read back
		// from it in loadFromModel.
		settingsModel.setBendDistance(((Integer)minConnectorLengthSpinner.getValue()).intValue());
		// Read as Number; the aspect ratio model holds Double values.
		Object o = aspectRatioSpinner.getValue();
		settingsModel.setPreferredAspectRatio(((Number)o).floatValue());

	}

	@Override
	public void loadFromModel() {
		if(settingsModel == null) return;

		horizontalSpacingSpinner.getModel().setValue(new Integer(settingsModel.getHorizontalSpacing()));
		verticalSpacingSpinner.getModel().setValue(new Integer(settingsModel.getVerticalSpacing()));
		minConnectorLengthSpinner.getModel().setValue(new Integer(settingsModel.getBendDistance()));
		// A Double value compares against the double bounds through Comparable. The spinner throws
		// IllegalArgumentException if the model's value is out of range.
		aspectRatioSpinner.getModel().setValue(new Double(settingsModel.getPreferredAspectRatio()));

	}
	
	@Override
	public void reloadFromDocument() {
		settingsModel = OptionsRegistry.getInstance().getCompactTreeLayoutSettingModel();
		loadFromModel();
	}
	
	@Override
	public void flushEdits() {
		saveToModel();
	}
	
	private JSpinner horizontalSpacingSpinner 	= new JSpinner(new SpinnerNumberModel(50,0,1024,5));
	private JSpinner verticalSpacingSpinner 	= new JSpinner(new SpinnerNumberModel(50,0,1024,5));
	private JSpinner minConnectorLengthSpinner 	= new JSpinner(new SpinnerNumberModel(50,0,1024,5));
	/**
	 * With int, double, double and float arguments, this resolves to the all-double constructor
	 * without boxing. The value therefore starts as Double 1.0 and steps by 0.05f widened to
	 * double.
	 */
	private JSpinner aspectRatioSpinner 		= new JSpinner(new SpinnerNumberModel(1,0.,1024.,0.05f));
}
