/*
 * Edits the smart organic layout preferences held in a LayoutPreferences object, through spinners
 * and check boxes. A model given to setSettings or fetched by reloadFromDocument is copied into
 * the widgets by loadFromModel. saveToModel commits typed spinner text through the inherited
 * commitSpinners, then writes every widget back. getSettings and flushEdits both save first, so
 * the model matches the screen before it is handed on.
 */
package app.layout.settings;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import app.i18n.LanguageManager;
import app.util.Logger;
import app.preferences.LayoutPreferences;
import app.settings2.OptionsRegistry;

public class SmartOrganicPanel extends LayoutPanel
{
	/**
	 * Compactness and quality time ratio are fractions from 0.0 to 1.0 in steps of 0.1; the double
	 * models make their values Doubles, which are read back through Number.
	 */
	private JSpinner compactness = new JSpinner(new SpinnerNumberModel(0.5, 0.0, 1.0, 0.1));
	private JCheckBox deterministic = new JCheckBox("", false);
	/**
	 * Milliseconds from 0 to the default duration (300000) in steps of 1000, starting at 30000.
	 */
	private JSpinner maximumDuration = new JSpinner(new SpinnerNumberModel(30000, 0, (int) LayoutPreferences.DEFAULT_MAXIMUM_DURATION, 1000));
	/**
	 * The three distance and length spinners run from 0.0 to 1000.0 in steps of 1.0 and start at
	 * 40.0, the same value ResetButton restores for each.
	 */
	private JSpinner minimalNodeDistance = new JSpinner(new SpinnerNumberModel(40.0, 0.0, 1000.0, 1.0));
	private JCheckBox nodeOverlapsAllowed = new JCheckBox("", false);
	private JCheckBox nodeSizeAware = new JCheckBox("", false);
	
	private JSpinner preferredEdgeLength = new JSpinner(new SpinnerNumberModel(40.0, 0.0, 1000.0, 1.0));
	private JSpinner preferredMinimalNodeDistance = new JSpinner(new SpinnerNumberModel(40.0, 0.0, 1000.0, 1.0));
	private JSpinner qualityTimeRatio = new JSpinner(new SpinnerNumberModel(0.6, 0.0, 1.0, 0.1));
	
	private LayoutPreferences settings;
	
	public SmartOrganicPanel()
	{
		super(LanguageManager.getInstance().translate("Smart Organic Layout"));
		buildLayout();
	}
	
	private void buildLayout()
	{
		LanguageManager lm = LanguageManager.getInstance();
		
		addRow(new JLabel(lm.translate("Compactness")), compactness);
		addRow(new JLabel(lm.translate("Deterministic")), deterministic);
		addRow(new JLabel(lm.translate("Maximum Duration")), maximumDuration);
		addRow(new JLabel(lm.translate("Minimal Node Distance")), minimalNodeDistance);
		addRow(new JLabel(lm.translate("Node Overlaps Allowed")), nodeOverlapsAllowed);
		addRow(new JLabel(lm.translate("Node Size Aware")), nodeSizeAware);
		
		addRow(new JLabel(lm.translate("Preferred Edge Length")), preferredEdgeLength);
		addRow(new JLabel(lm.translate("Preferred Minimal Node Distance")), preferredMinimalNodeDistance);
		addRow(new JLabel(lm.translate("Quality Time Ratio")), qualityTimeRatio);
	}
	
	/**
	 * Returns the model after saving the widgets into it; returns null while no model is set.
	 */
	@Override
	public Object getSettings()
	{
		saveToModel();
		return settings;
	}

	
	/**
	 * Only a LayoutPreferences is accepted; another type is logged and the current model is kept.
	 */
	@Override
	public void setSettings(Object bean)
	{
		if(bean instanceof LayoutPreferences)
		{
			this.settings = (LayoutPreferences) bean;
			loadFromModel();
		}
		else
		{
			Logger.log("[#] Layout Setting Model not set");
		}
	}

	
	@Override
	public void saveToModel()
	{
		if(settings != null)
		{
			// Commits typed text for all six spinners before they are read, so text still in an
			// editor counts; check boxes need no commit.
			commitSpinners(compactness, maximumDuration, minimalNodeDistance, preferredEdgeLength,
					preferredMinimalNodeDistance, qualityTimeRatio);
			
			settings.setCompactness(((Number) compactness.getValue()).doubleValue());
			settings.setDeterministic(deterministic.isSelected());
			// The duration model was built from int bounds, so its value is an Integer that widens
			// for the setter; for example, 30000 stays 30000 ms.
			settings.setMaximumDuration(((Integer) maximumDuration.getValue()).intValue());
			settings.setMinimalNodeDistance(((Number) minimalNodeDistance.getValue()).doubleValue());
			settings.setNodeOverlapsAllowed(nodeOverlapsAllowed.isSelected());
			settings.setNodeSizeAware(nodeSizeAware.isSelected());
			
			settings.setPreferredEdgeLength(((Number) preferredEdgeLength.getValue()).doubleValue());
			settings.setPreferredMinimalNodeDistance(((Number) preferredMinimalNodeDistance.getValue()).doubleValue());
			settings.setQualityTimeRatio(((Number) qualityTimeRatio.getValue()).doubleValue());
		}
		
	}

	
	@Override
	public void loadFromModel()
	{
		if(settings != null)
		{
			compactness.setValue(new Double(settings.getCompactness()));
			deterministic.setSelected(settings.getDeterministic());			
			// Narrows the long duration to int; the spinner's maximum is the default duration.
			maximumDuration.setValue(new Integer((int) settings.getMaximumDuration()));
			minimalNodeDistance.setValue(new Double(settings.getMinimalNodeDistance()));
			nodeOverlapsAllowed.setSelected(settings.getNodeOverlapsAllowed());
			nodeSizeAware.setSelected(settings.getNodeSizeAware());
			
			preferredEdgeLength.setValue(new Double(settings.getPreferredEdgeLength()));
			preferredMinimalNodeDistance.setValue(new Double(settings.getPreferredMinimalNodeDistance()));
			qualityTimeRatio.setValue(new Double(settings.getQualityTimeRatio()));			
		}
		
	}

	/**
	 * Takes the registry's smart organic model and refreshes every widget from it.
	 */
	@Override
	public void reloadFromDocument()
	{
		settings = OptionsRegistry.getInstance().getSmartOrganicLayoutSettingModel();
		loadFromModel();
	}
	
	@Override
	public void flushEdits()
	{
		saveToModel();
	}
	
} /* end of class SmartOrganicPanel */
