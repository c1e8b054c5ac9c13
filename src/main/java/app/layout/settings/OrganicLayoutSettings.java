/*
 * Edits an OrganicLayoutPreferences object through check boxes, spinners and an initial placement
 * combo, one row each. setSettings or reloadFromDocument sets the object, and loadFromModel copies
 * its values into the widgets. saveToModel, which getSettings and flushEdits also run, commits the
 * spinners and writes every value back. The placement combo shows names while the preferences
 * store byte codes, and two static arrays link them by position. Load and save return early while
 * no object is set.
 */
package app.layout.settings;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import app.i18n.LanguageManager;
import app.util.Logger;
import app.preferences.OrganicLayoutPreferences;
import app.settings2.OptionsRegistry;
import app.ui.LayoutComboRenderer;

/**
 * Panel for settings of self organized diagram layout.
 */
public class OrganicLayoutSettings extends LayoutPanel {

	private OrganicLayoutPreferences settingsModel;
	
	public OrganicLayoutSettings() {
		super(LanguageManager.getInstance().translate("Organic Layout"));
		buildLayout();
	}

	private void buildLayout() {
		LanguageManager translator = LanguageManager.getInstance();
		addRow(new JLabel(translator.translate("Activate Deterministic Mode")), deterministicCheck);
		addRow(new JLabel(translator.translate("Activate Tree Beautifier")),treeBeautifierCheck);
		addRow(new JLabel(translator.translate("Attraction")),attractionSpinner);
		addRow(new JLabel(translator.translate("Final Temperature")),finalTemperatureSpinner);
		addRow(new JLabel(translator.translate("Gravity Factor")),gravityFactorSpinner);
		// The combo already holds its three items here. INITIAL_PLACEMENT_NAMES is static and set
		// up at class initialization, before any instance field is initialized.
		initialPlacementCombo.setRenderer(new LayoutComboRenderer());
		addRow(new JLabel(translator.translate("Initial Placement")), initialPlacementCombo);
		addRow(new JLabel(translator.translate("Initial Temperature")), initialTemperatureSpinner);
		addRow(new JLabel(translator.translate("Iteration Factor")), iterationFactorSpinner);
		addRow(new JLabel(translator.translate("Maximum Duration")), maximumDurationSpinner);
		addRow(new JLabel(translator.translate("Obey Node Size")), obeyNodeSizeCheck);
		addRow(new JLabel(translator.translate("Preferred Edge Length")), preferredEdgeLengthSpinner);
		addRow(new JLabel(translator.translate("Repulsion")), repulsionSpinner);
	}

	@Override
	public Object getSettings() {
		saveToModel();
		return settingsModel;
	}

	@Override
	public void setSettings(Object model) {
		if(model instanceof OrganicLayoutPreferences) {
			settingsModel = (OrganicLayoutPreferences) model;
			loadFromModel();
		} else {
			Logger.log("[#] Layout Setting Model not set");
		}
	}

	@Override
	public void saveToModel() {
		if(settingsModel == null) return;
		
		// A parse error leaves only that spinner at its last valid value; the other spinners are
		// still committed.
		commitSpinners(attractionSpinner, finalTemperatureSpinner, gravityFactorSpinner, initialTemperatureSpinner,
				iterationFactorSpinner, maximumDurationSpinner, preferredEdgeLengthSpinner, repulsionSpinner);
		
		settingsModel.setActivateDeterministicMode(deterministicCheck.isSelected());
		settingsModel.setActivateTreeBeautifier(treeBeautifierCheck.isSelected());
		// Attraction, preferred edge length and repulsion come from int models and are loaded as
		// Integer, so the Integer casts hold.
		settingsModel.setAttraction(((Integer)attractionSpinner.getValue()).intValue());
		// The temperature, gravity and iteration spinners are read through Number. The iteration
		// model starts with an Integer from its int constructor but holds a Double after
		// loadFromModel, and doubleValue accepts both.
		settingsModel.setFinalTemperature(((Number)finalTemperatureSpinner.getValue()).doubleValue());
		settingsModel.setGravityFactor(((Number)gravityFactorSpinner.getValue()).doubleValue());
		// The selected index picks the code by position. For example, As is at index 1 stores code
		// 2.
		settingsModel.setInitialPlacement(INITIAL_PLACEMENT_CODES[initialPlacementCombo.getSelectedIndex()]);
		settingsModel.setInitialTemperature(((Number)initialTemperatureSpinner.getValue()).doubleValue());
		settingsModel.setIterationFactor(((Number)iterationFactorSpinner.getValue()).doubleValue());
		// The int duration widens to long for the setter.
		settingsModel.setMaximumDuration((long)((Integer)maximumDurationSpinner.getValue()).intValue());
		settingsModel.setObeyNodeSize(obeyNodeSizeCheck.isSelected());
		settingsModel.setPreferredEdgeLength(((Integer)preferredEdgeLengthSpinner.getValue()).intValue());
		settingsModel.setRepulsion(((Integer)repulsionSpinner.getValue()).intValue());

	}

	@Override
	public void loadFromModel() {
		if(settingsModel == null) return;
		
		deterministicCheck.setSelected(settingsModel.getActivateDeterministicMode());
		treeBeautifierCheck.setSelected(settingsModel.getActivateTreeBeautifier());
		attractionSpinner.setValue(new Integer(settingsModel.getAttraction()));
		finalTemperatureSpinner.setValue(new Double(settingsModel.getFinalTemperature()));
		gravityFactorSpinner.setValue(new Double(settingsModel.getGravityFactor()));
		// Selects the first index whose code equals the model's placement. For example, code 0
		// selects Random at index 2, and a code with no entry leaves the combo unchanged.
		for(int i=0; i<INITIAL_PLACEMENT_CODES.length; i++) {
			if(INITIAL_PLACEMENT_CODES[i] == settingsModel.getInitialPlacement()) {
				initialPlacementCombo.setSelectedIndex(i);
				break;
			}
		}
		initialTemperatureSpinner.setValue(new Double(settingsModel.getInitialTemperature()));
		iterationFactorSpinner.setValue(new Double(settingsModel.getIterationFactor()));
		// The narrowing cast truncates durations above Integer.MAX_VALUE. The spinner's range is 1000
		// to the default duration (300000).
		maximumDurationSpinner.setValue(new Integer((int)settingsModel.getMaximumDuration()));
		obeyNodeSizeCheck.setSelected(settingsModel.getObeyNodeSize());
		preferredEdgeLengthSpinner.setValue(new Integer(settingsModel.getPreferredEdgeLength()));
		repulsionSpinner.setValue(new Integer(settingsModel.getRepulsion()));
	}
	
	@Override
	public void reloadFromDocument() {
		// Uses the registry's classic organic model.
		settingsModel = OptionsRegistry.getInstance().getClassicOrganicLayoutSettingModel();
		loadFromModel();
	}
	
	@Override
	public void flushEdits() {
		saveToModel();
	}

	private JCheckBox deterministicCheck 	= new JCheckBox("",false); 
	private JCheckBox treeBeautifierCheck 	= new JCheckBox("",false);
	/**
	 * Attraction and repulsion both range from 0 to 2 in steps of 1, default 1.
	 */
	private JSpinner attractionSpinner 		= new JSpinner(new SpinnerNumberModel(1,0,2,1));
	private JSpinner finalTemperatureSpinner = new JSpinner(new SpinnerNumberModel(1.0,0.0,1000., 0.2));
	/**
	 * Gravity may be negative, from -50 to 50 in steps of 0.2.
	 */
	private JSpinner gravityFactorSpinner 	= new JSpinner(new SpinnerNumberModel(0.0,-50.,50.,0.2));
	private JComboBox initialPlacementCombo = new JComboBox(INITIAL_PLACEMENT_NAMES);
	private JSpinner initialTemperatureSpinner = new JSpinner(new SpinnerNumberModel(0.1,0.,1000.,0.1));
	/**
	 * Built from int arguments, so this model starts with Integer values even though the
	 * preferences take the factor as a double.
	 */
	private JSpinner iterationFactorSpinner = new JSpinner(new SpinnerNumberModel(3,0,20,1));
	private JSpinner maximumDurationSpinner = new JSpinner(new SpinnerNumberModel(30000,1000,(int)OrganicLayoutPreferences.DEFAULT_MAXIMUM_DURATION,1000));
	private JCheckBox obeyNodeSizeCheck 	= new JCheckBox("",true);
	private JSpinner preferredEdgeLengthSpinner = new JSpinner(new SpinnerNumberModel(80,0,1000,1));
	private JSpinner repulsionSpinner 		= new JSpinner(new SpinnerNumberModel(1,0,2,1));
	
	/**
	 * Parallel arrays: Zero is code 1, As is code 2 and Random code 0. The combo shows the names
	 * in this order.
	 */
	private static final String[] INITIAL_PLACEMENT_NAMES = new String[]{"Zero","As is","Random"};
	private static final byte[] INITIAL_PLACEMENT_CODES = new byte[]{1,2,0};
}
