/*
 * Edits the balloon tree layout preferences through three integer spinners and a root policy combo
 * box, laid out as rows. The values live in a LayoutPreferences2 object, which comes either from
 * setSettings or from the options registry. loadFromModel copies the model into the widgets, and
 * saveToModel copies the widgets back after committing any typed spinner text. getSettings and
 * flushEdits both save first. Root policy names and byte codes sit in two index-aligned arrays,
 * and the private lookup methods translate between them.
 */
package app.layout.settings;

import java.text.ParseException;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import app.i18n.LanguageManager;
import app.util.Logger;
import app.preferences.LayoutPreferences2;
import app.ui.LayoutComboRenderer;
import app.settings2.OptionsRegistry;

public class BalloonTreePanel  extends LayoutPanel
{
	private JComboBox rootPolicyBox = new JComboBox();
	/**
	 * Each spinner starts at 50 and accepts integers from 0 to 1024 in steps of 5. Its model was
	 * built from ints, so it holds Integer values, which the casts in saveToModel expect.
	 */
	private JSpinner preferredChildWedge = new JSpinner(new SpinnerNumberModel(50, 0, 1024, 5));
	private JSpinner preferredRootWedge = new JSpinner(new SpinnerNumberModel(50, 0, 1024, 5));
	private JSpinner minConnectorLength = new JSpinner(new SpinnerNumberModel(50, 0, 1024, 5));
	
	private LayoutPreferences2 settings;
	
	public BalloonTreePanel()
	{
		super(LanguageManager.getInstance().translate("Balloon Tree Layout"));
		buildLayout();
	}
	
	private void buildLayout()
	{
		LanguageManager lm = LanguageManager.getInstance();
		
		addRow(new JLabel(lm.translate("Min. Connector Length")), minConnectorLength);
		addRow(new JLabel(lm.translate("Preferred Child Wedge")), preferredChildWedge);
		addRow(new JLabel(lm.translate("Preferred Root Wedge")), preferredRootWedge);
		
		// The items are the raw entries of ROOT_POLICY_NAMES, because policyToCode and
		// codeToPolicy match the selected item against those same strings.
		DefaultComboBoxModel model = new DefaultComboBoxModel(ROOT_POLICY_NAMES);
		rootPolicyBox.setModel(model);
		rootPolicyBox.setRenderer(new LayoutComboRenderer());
		addRow(new JLabel(lm.translate("Root Node Policy")), rootPolicyBox);
	}

	public static final String DIRECTED_ROOT = "Directed Root";
	public static final String CENTER_ROOT = "Center Root";
	public static final String WEIGHTED_CENTER_ROOT = "Weighted Center Root";
			
	/**
	 * Names and codes are paired by index: the name at position i maps to the code at position i,
	 * so both arrays must keep the same order and length.
	 */
	public static final String[] ROOT_POLICY_NAMES = new String[] {DIRECTED_ROOT, CENTER_ROOT, WEIGHTED_CENTER_ROOT};
	public static final byte[] ROOT_POLICY_CODES = new byte[] {0, 1, 2};

	
	/**
	 * Saves the widgets into the model first, so the caller receives the on-screen values; returns
	 * null if no model has been set yet.
	 */
	@Override
	public Object getSettings()
	{
		saveToModel();
		return settings;
	}

	
	/**
	 * Accepts only a LayoutPreferences2; any other object, null included, is logged and the
	 * previously held model stays in place.
	 */
	@Override
	public void setSettings(Object settings)
	{
		if(settings instanceof LayoutPreferences2)
		{
			this.settings = (LayoutPreferences2) settings;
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
			// Each spinner is committed on its own; one with unparsable text keeps its last
			// valid value and the others are still committed.
			commitSpinner(minConnectorLength);
			commitSpinner(preferredChildWedge);
			commitSpinner(preferredRootWedge);
			// Example: with "Center Root" selected, policyToCode finds it at index 1 and stores
			// code 1; an item not in the table would store -1.
			settings.setRootNodePolicy(policyToCode((String) rootPolicyBox.getSelectedItem()));
			settings.setPreferredChildWedge(((Integer) preferredChildWedge.getValue()).intValue());
			settings.setPreferredRootWedge(((Integer) preferredRootWedge.getValue()).intValue());
			settings.setMinimalEdgeLength(((Integer) minConnectorLength.getValue()).intValue());
		}
		
	}

	
	/**
	 * Pushes the model's values into the widgets and does nothing while no model is held.
	 */
	@Override
	public void loadFromModel()
	{
		if(settings != null)
		{
			// codeToPolicy yields null for a code outside the table, and that null is passed to
			// the combo box.
			rootPolicyBox.setSelectedItem(codeToPolicy(settings.getRootNodePolicy()));
			preferredChildWedge.getModel().setValue(new Integer(settings.getPreferredChildWedge()));
			preferredRootWedge.getModel().setValue(new Integer(settings.getPreferredRootWedge()));
			minConnectorLength.getModel().setValue(new Integer(settings.getMinimalEdgeLength()));			
		}
		
	}
	
	/**
	 * Commits typed text to the spinner's model; on a parse failure the error is logged and the
	 * spinner keeps its previous value, which saveToModel then stores.
	 */
	private void commitSpinner(JSpinner spinner)
	{
		try
		{
			spinner.commitEdit();
		}
		catch (ParseException e)
		{
			Logger.log("[#] Spinner value could not be parsed: " + e.getMessage());
		}
	}
	
	/**
	 * Scans from the last entry down and returns the code at the matching index, or -1 when the
	 * name is null or unknown.
	 */
	private byte policyToCode(String name)
	{
		for(int i = ROOT_POLICY_NAMES.length - 1; i >= 0; i--)
		{
			if(ROOT_POLICY_NAMES[i].equals(name))
				return ROOT_POLICY_CODES[i];
		}
		
		return -1;
	}
	
	/**
	 * Inverse of policyToCode: it finds the index of the code and returns the name there, or null
	 * if no entry matches; for example, code 2 gives "Weighted Center Root".
	 */
	private String codeToPolicy(byte code)
	{
		for(int i = ROOT_POLICY_CODES.length - 1; i >= 0; i--)
		{
			if(ROOT_POLICY_CODES[i] == code)
				return ROOT_POLICY_NAMES[i];
		}
				
		return null;
	}
	
	
	/**
	 * Replaces the held model with the registry's balloon tree model and refreshes the widgets
	 * from it.
	 */
	@Override
	public void reloadFromDocument()
	{
		settings = OptionsRegistry.getInstance().getBalloonTreeLayoutSettingModel();
		
		loadFromModel();
	}
	
	@Override
	public void flushEdits()
	{
		saveToModel();
	}
	
} /* end of class BalloonTreePanel */
