/*
 * Edits a LayoutPreferences3 object through two distance spinners, an orientation combo, a
 * connector style combo and an orthogonal check box. The combos show the name arrays, while the
 * preferences store byte codes. Paired private lookups translate between a name and its code by
 * position, so index i of each names array goes with index i of its codes array. setSettings or
 * reloadFromDocument sets the object, and loadFromModel fills the widgets. saveToModel, which
 * getSettings and flushEdits also run, commits the spinners and writes the codes back. Load and
 * save return early while no object is set.
 */
package app.layout.settings;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import app.i18n.LanguageManager;
import app.util.Logger;
import app.preferences.LayoutPreferences3;
import app.settings2.OptionsRegistry;
import app.ui.LayoutComboRenderer;

/**
 * Configure a tree layout.
 */
public class DirectedTreeLayoutSettings extends LayoutPanel {

    public static final String TOP_TO_BOTTOM = "Top To Bottom";
    public static final String LEFT_TO_RIGHT = "Left To Right";
    public static final String BOTTOM_TO_TOP = "Bottom To Top";
    public static final String RIGHT_TO_LEFT = "Right To Left";
    
    public static final String SHAPE_CENTERED = "Shape Centered";
    public static final String BORDER_CENTERED = "Border Centered";
    public static final String BORDER_DISTRIBUTED = "Border Distributed";
    
    public static final boolean DEFAULT_TRUE = true;
    public static final boolean DEFAULT_FALSE = false;
    
	public static final String[] ORIENTATION_NAMES = new String[]{
		TOP_TO_BOTTOM, LEFT_TO_RIGHT, BOTTOM_TO_TOP, RIGHT_TO_LEFT
		};
	
	public static final String[] CONNECTOR_STYLE_NAMES = new String[]{
			SHAPE_CENTERED, BORDER_CENTERED, BORDER_DISTRIBUTED
	};
    
	/**
	 * Parallel to ORIENTATION_NAMES: Top To Bottom is 0, Left To Right 1, Bottom To Top 2 and
	 * Right To Left 3.
	 */
	public static final byte[] ORIENTATION_CODES = new byte[]{0,1,2,3};
	
	public static final byte[] CONNECTOR_STYLE_CODES = new byte[]{0,1,2};
	
	/**
	 * A checked box maps to layout style code 1, and an unchecked box to 0.
	 */
	public static final boolean[] ORTHOGONAL_VALUES = new boolean[]{DEFAULT_TRUE, DEFAULT_FALSE};
	public static final byte[] ORTHOGONAL_CODES = new byte[]{1, 0};
	
    private LayoutPreferences3 settingsModel;

    public DirectedTreeLayoutSettings() {
        super(LanguageManager.getInstance().translate("Directed Tree Layout"));
        buildLayout();
    }

    private void buildLayout() {
        LanguageManager translator = LanguageManager.getInstance();
        addRow(new JLabel(translator.translate("Min. Layer Distance") +" "), minLayerDistanceSpinner);
        addRow(new JLabel(translator.translate("Min. Shape Distance") +" "), minShapeDistanceSpinner);

        // The combo models take the arrays in order, so a combo index equals the array index. One
        // renderer instance serves both combos.
        DefaultComboBoxModel model = new DefaultComboBoxModel(ORIENTATION_NAMES);
        orientationCombo.setModel(model);
        LayoutComboRenderer renderer = new LayoutComboRenderer();
        orientationCombo.setRenderer(renderer);
        addRow(new JLabel(translator.translate("Orientation")+" "), orientationCombo);
        
        model = new DefaultComboBoxModel(CONNECTOR_STYLE_NAMES);
        connectorStyleCombo.setModel(model);
        connectorStyleCombo.setRenderer(renderer);
        addRow(new JLabel(translator.translate("Connector End Point Style")+" "), connectorStyleCombo);
        
        addRow(new JLabel(translator.translate("Orthogonal Connector")+" "), orthogonalCheck);
    }

    @Override
    public Object getSettings() {
        saveToModel();
        return settingsModel;
    }

    @Override
    public void setSettings(Object model) {
        if (model instanceof LayoutPreferences3) {
            this.settingsModel = (LayoutPreferences3) model;
            loadFromModel();
        } else {
            Logger.log("[#] Layout Setting Model not set");
        }
    }

    /**
     * Scans from the last entry down and returns the code at the first matching position. A name
     * not in the array, including null, gives -1.
     */
    private byte orientationCode(String orientation) {
    	for(int i = ORIENTATION_NAMES.length-1; i>=0; i--) {
    		if(ORIENTATION_NAMES[i].equals(orientation))
    			return ORIENTATION_CODES[i];
    	}
    	return -1;
    }
    
    /**
     * Reverse lookup by code. An unknown code gives null, which loadFromModel passes to the combo.
     */
    private String orientationName(byte orientationCode) {
    	for(int i = ORIENTATION_CODES.length-1; i>=0; i--) {
    		if(ORIENTATION_CODES[i] == orientationCode)
    			return ORIENTATION_NAMES[i];
    	}
    	return null;
    }
    
    /**
     * Returns int although the codes are bytes. saveToModel casts the result back to byte, so -1
     * for an unknown style stays -1.
     */
    private int connectorStyleCode(String style) {
    	for(int i = CONNECTOR_STYLE_NAMES.length-1; i>=0; i--) {
    		if(CONNECTOR_STYLE_NAMES[i].equals(style))
    			return CONNECTOR_STYLE_CODES[i];
    	}
    	return -1;
    }
    
    private String connectorStyleName(int styleCode) {
    	for(int i = CONNECTOR_STYLE_CODES.length-1; i>=0; i--) {
    		if(CONNECTOR_STYLE_CODES[i] == styleCode)
    			return CONNECTOR_STYLE_NAMES[i];
    	}
    	return null;
    }
    
    /**
     * true finds index 0 and returns 1, and false finds index 1 and returns 0. Both booleans are
     * listed, so the -1 fallback is not reached.
     */
    private int orthogonalCode(boolean value) {
    	for(int i = ORTHOGONAL_VALUES.length-1; i>=0; i--) {
    		if(ORTHOGONAL_VALUES[i] == value)
    			return ORTHOGONAL_CODES[i];
    	}
    	return -1;
    }
    
    /**
     * Codes other than 1 and 0 fall through to false, the same result as code 0.
     */
    private boolean orthogonalValue(int code) {
    	for(int i = ORTHOGONAL_CODES.length-1; i>=0; i--) {
    		if(ORTHOGONAL_CODES[i] == code)
    			return ORTHOGONAL_VALUES[i];
    	}
    	return false;
    }
    
    @Override
    public void saveToModel() {
        if (settingsModel == null) return;
        //user input that does not parse is ignored
        commitSpinners(minLayerDistanceSpinner, minShapeDistanceSpinner);
        // The shape distance spinner is saved as the model's minimal node distance. Both spinners
        // use int models, so the Integer casts hold.
        settingsModel.setMinimalNodeDistance(((Integer) minShapeDistanceSpinner.getValue()).intValue());
        settingsModel.setMinimalLayerDistance(((Integer) minLayerDistanceSpinner.getValue()).intValue());
        settingsModel.setOrientation(orientationCode((String)orientationCombo.getSelectedItem()));
        settingsModel.setPortStyle((byte)connectorStyleCode((String)connectorStyleCombo.getSelectedItem()));
        settingsModel.setLayoutStyle((byte)orthogonalCode(orthogonalCheck.isSelected()));
    }

    @Override
    public void loadFromModel() {
        if (settingsModel == null) return;

        minShapeDistanceSpinner.getModel().setValue(new Integer(settingsModel.getMinimalNodeDistance()));
        minLayerDistanceSpinner.getModel().setValue(new Integer(settingsModel.getMinimalLayerDistance()));
        orientationCombo.setSelectedItem(orientationName(settingsModel.getOrientation()));
        // The byte port style is widened to int before the lookup, which compares it with the byte
        // codes after widening them too.
        connectorStyleCombo.setSelectedItem(connectorStyleName((int)settingsModel.getPortStyle()));
        orthogonalCheck.setSelected(orthogonalValue(settingsModel.getLayoutStyle()));
    }
    
    @Override
    public void reloadFromDocument() {
        settingsModel = OptionsRegistry.getInstance().getDirectedTreeLayoutSettingModel();
        loadFromModel();
    }
    
    @Override
    public void flushEdits() {
        saveToModel();
    }
    
    /**
     * Both distances range from 0 to 1024 in steps of 5, default 50.
     */
    private JSpinner minShapeDistanceSpinner = new JSpinner(new SpinnerNumberModel(50,  0, 1024, 5));
    private JSpinner minLayerDistanceSpinner = new JSpinner(new SpinnerNumberModel(50,  0, 1024, 5));
    
    private JComboBox orientationCombo = new JComboBox();
    private JComboBox connectorStyleCombo = new JComboBox();
    private JCheckBox orthogonalCheck = new JCheckBox();
}
