/*
 * Edits a RadialLayoutPreferences object through a Swing form: a style combo and a deviation angle
 * spinner sit above a card panel that shows either the cycle options or the tree options.
 * setSettings or reloadFromDocument stores the preferences object, and loadFromModel copies its
 * values into the widgets. saveToModel, which getSettings and flushEdits also run, commits the
 * spinners and writes the widget values back. The style combo and the automatic radius check both
 * lead into refreshEnabledState, which picks the visible card and the enabled cycle widgets. A
 * style item change also passes the image path from buildLayout to fireChange.
 */
package app.layout.settings;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import app.circular.CircularStyle;
import app.i18n.LanguageManager;
import app.util.Logger;
import app.preferences.RadialLayoutPreferences;
import app.settings2.OptionsRegistry;
import app.ui.LayoutComboRenderer;

/**
 * Panel to configure circular diagram layouts.
 */
public class CircularLayoutSettings extends LayoutPanel {
    
    /**
     * Looked up once per panel and used to translate every label and border title the builders
     * create.
     */
    private LanguageManager translator = LanguageManager.getInstance();
    
    /**
     * The preferences object being edited. It stays null until setSettings receives a
     * RadialLayoutPreferences or reloadFromDocument fetches one, and until then saveToModel and
     * loadFromModel return without effect.
     */
    private RadialLayoutPreferences layoutModel;
    
    public CircularLayoutSettings() {
        super(LanguageManager.getInstance().translate("Circular Layout"));
        buildUi();
    }
    
    /**
     * getStyleCombo attaches the action listener when it first creates the combo, and this adds
     * the item listener, so the combo carries both. Rows are added top to bottom: style, angle,
     * then the card panel with no label.
     */
    private void buildUi() {
        getStyleCombo().addItemListener(new CircularStyleListener(this));
        
        addRow(new JLabel(translator.translate("Layout Style")), getStyleCombo());
        addRow(new JLabel(translator.translate("Maximal Deviation Angle")), getAngleSpinner());
        
        addRow(null, getCardPanel());
    }
    
    @Override
    public Object getSettings() {
        // Saving first makes the returned object reflect values still sitting in the widgets. The
        // field itself is returned, and it is null if no model was ever set.
        saveToModel();
        return layoutModel;
    }
    
    @Override
    public void setSettings(Object model) {
        // Any other type, including null, is logged and ignored, so the previous model and the
        // widget values are kept.
        if(model instanceof RadialLayoutPreferences) {
            this.layoutModel = (RadialLayoutPreferences) model;
            loadFromModel();
        } else {
            Logger.log("[#] Layout Setting Model not set");
        }
    }
    
    @Override
    public void saveToModel() {
        if (layoutModel != null) {
            // commitEdit pushes text typed but not yet committed into each spinner model. A parse
            // failure is swallowed and leaves only that spinner at its last valid value; the other
            // spinners are still committed.
            commitSpinners(compactnessSpinner, fixedRadiusSpinner, angleSpinner, minEdgeLengthSpinner,
                    minNodeDistanceSpinner, preferredChildWedgeSpinner);
            
            // The combo holds the three style constants, so the selected item is compared with
            // equals. A selection that matches none of them leaves the model's style as it was.
            String styleName = (String)styleCombo.getSelectedItem();
            
            if(styleName.equals(CircularLayoutSettings.COMPACT_STYLE)) {
                layoutModel.setStyle(CircularStyle.COMPACT);
            } else if(styleName.equals(CircularLayoutSettings.ISOLATED_STYLE)) {
                layoutModel.setStyle(CircularStyle.ISOLATED);
            } else if(styleName.equals(CircularLayoutSettings.CYCLE_STYLE)) {
                layoutModel.setStyle(CircularStyle.SINGLE_CYCLE);
            }
            // Integer models are read with intValue, and the two double models (fixed radius and
            // compactness) with doubleValue, matching how loadFromModel boxes them. Every field is
            // written whatever the style is, so values on the hidden card are kept too.
            layoutModel.setMaximalDeviationAngle(angleModel.getNumber().intValue());
            layoutModel.setAutomaticRadius(getAutoRadiusCheck().isSelected());
            layoutModel.setMinimalNodeDistance(minNodeDistanceModel.getNumber().intValue());
            layoutModel.setFixedRadius(fixedRadiusModel.getNumber().doubleValue());
            layoutModel.setPreferredChildWedge(preferredChildWedgeModel.getNumber().intValue());
            layoutModel.setMinimalEdgeLength(minEdgeLengthModel.getNumber().intValue());
            layoutModel.setCompactnessFactor(compactnessModel.getNumber().doubleValue());
            layoutModel.setAllowOverlaps(getAllowOverlapsCheck().isSelected());
        }
    }
    
    @Override
    public void loadFromModel() {
        if (layoutModel != null) {
            // A style outside the three known values leaves the combo on its current selection.
            // Changing the selection here fires the combo's item and action listeners, so loading
            // a different style also passes a new image path to fireChange.
            JComboBox cbox = getStyleCombo();
            
            if(layoutModel.getStyle() == CircularStyle.COMPACT) {
                cbox.setSelectedItem(CircularLayoutSettings.COMPACT_STYLE);
            } else if(layoutModel.getStyle() == CircularStyle.ISOLATED) {
                cbox.setSelectedItem(CircularLayoutSettings.ISOLATED_STYLE);
            } else if(layoutModel.getStyle() == CircularStyle.SINGLE_CYCLE) {
                cbox.setSelectedItem(CircularLayoutSettings.CYCLE_STYLE);
            }
            // The Integer and Double boxes match the type each model was created with: int models
            // for angle, distances and wedge, and double models for radius and compactness.
            getAngleSpinner().setValue(new Integer(layoutModel.getMaximalDeviationAngle()));
            getAutoRadiusCheck().setSelected(layoutModel.getAutomaticRadius());
            minNodeDistanceModel.setValue(new Integer(layoutModel.getMinimalNodeDistance()));
            fixedRadiusModel.setValue(new Double(layoutModel.getFixedRadius()));
            preferredChildWedgeModel.setValue(new Integer(layoutModel.getPreferredChildWedge()));
            minEdgeLengthModel.setValue(new Integer(layoutModel.getMinimalEdgeLength()));
            compactnessModel.setValue(new Double(layoutModel.getCompactnessFactor()));
            getAllowOverlapsCheck().setSelected(layoutModel.getAllowOverlaps());
            
            // Needed because setSelected on the automatic radius check fires no action event.
            // Without this call the two radius spinners could keep the enabled state of the
            // previous flag value.
            refreshEnabledState();
        }
    }
    
    @Override
    public void reloadFromDocument() {
        // Replaces whatever setSettings stored with the registry's circular model, then refills
        // the widgets from it.
        layoutModel = OptionsRegistry.getInstance().getCircularLayoutSettingModel();
        loadFromModel();
    }
    
    @Override
    public void flushEdits() {
        saveToModel();
    }
    
    /**
     * Built on first request. Its two cards are named cycle and tree, and those names must match
     * the ones refreshEnabledState passes to CardLayout.show.
     */
    private JPanel cardPanel = null;
    
    private JPanel getCardPanel() {
        if( cardPanel == null ) {
            cardPanel = new JPanel();
            cardPanel.setLayout(new CardLayout());
            cardPanel.add("cycle", buildCycleOptions());
            cardPanel.add("tree", buildTreeOptions());
        }
        return cardPanel;
    }
    
    /**
     * The label column and the widget column each use a three-row grid, so the n-th label lines up
     * with the n-th widget. Adding a row to one column needs a matching row in the other.
     */
    private JPanel buildCycleOptions() {
        JPanel p = new JPanel();
        p.setBorder(BorderFactory.createTitledBorder(translator.translate("Cycle Arrangement Options")));
        p.setLayout(new BorderLayout());
        
        JPanel kp = new JPanel();
        kp.setLayout(new GridLayout(3, 1));
        kp.add(new JLabel(translator.translate("Choose radius automatically")));
        kp.add(new JLabel(translator.translate("Minimal Node Distance")));
        kp.add(new JLabel(translator.translate("Fixed radius")));
        p.add(kp, BorderLayout.WEST);
        
        JPanel vp = new JPanel();
        vp.setLayout(new GridLayout(3, 1));
        vp.add(getAutoRadiusCheck());
        vp.add(getMinNodeDistanceSpinner());
        vp.add(getFixedRadiusSpinner());
        p.add(vp, BorderLayout.EAST);
        
        return p;
    }
    
    /**
     * Same two-column layout as the cycle card, with four rows per column.
     */
    private JPanel buildTreeOptions() {
        JPanel p = new JPanel();
        p.setBorder(BorderFactory.createTitledBorder(translator.translate("Tree Arrangement Options")));
        p.setLayout(new BorderLayout());
        
        JPanel kp = new JPanel();
        kp.setLayout(new GridLayout(4, 1));
        kp.add(new JLabel(translator.translate("Preferred Child Wedge")));
        kp.add(new JLabel(translator.translate("Minimal Edge Length")));
        kp.add(new JLabel(translator.translate("Compactness Factor")));
        kp.add(new JLabel(translator.translate("Allow Overlaps")));
        p.add(kp, BorderLayout.WEST);
        
        JPanel vp = new JPanel();
        vp.setLayout(new GridLayout(4, 1));
        vp.add(getPreferredChildWedgeSpinner());
        vp.add(getMinEdgeLengthSpinner());
        vp.add(getCompactnessSpinner());
        vp.add(getAllowOverlapsCheck());
        p.add(vp, BorderLayout.EAST);
        
        return p;
    }
    
    private JComboBox styleCombo = null;
    private JComboBox getStyleCombo() {
        if(styleCombo == null) {
            // The item order fixes the indexes that buildLayout switches on: 0 compact, 1
            // isolated, 2 single cycle. The first item is selected when the combo is created.
            styleCombo = new JComboBox(new String[]{
                COMPACT_STYLE
            ,   ISOLATED_STYLE
            ,   CYCLE_STYLE});
            styleCombo.setRenderer(new LayoutComboRenderer());
            // Fires on every selection, including programmatic ones from loadFromModel, which
            // keeps the visible card in step with the style.
            styleCombo.addActionListener(new CircularRefreshListener(this));
        }
        return styleCombo;
    }
    
    private JSpinner angleSpinner = null;
    /**
     * Angle from 0 to 360 in steps of 1, default 90. Field initializers like this run before the
     * constructor body calls buildUi, so the getters always find their models.
     */
    private SpinnerNumberModel angleModel  = new SpinnerNumberModel(90, 0, 360, 1);
    private JSpinner getAngleSpinner() {
        if(angleSpinner == null) {
            angleSpinner = new JSpinner(angleModel);
        }
        return angleSpinner;
    }
    
    private JCheckBox autoRadiusCheck = null;
    private JCheckBox getAutoRadiusCheck() {
        if(autoRadiusCheck == null) {
            // Starts selected. refreshEnabledState reads this flag to choose which radius input is
            // enabled.
            autoRadiusCheck = new JCheckBox("", true);
            autoRadiusCheck.addActionListener(new CircularArrangementListener(this));
        }
        return autoRadiusCheck;
    }
    
    
    private JSpinner minNodeDistanceSpinner = null;
    private SpinnerNumberModel minNodeDistanceModel = new SpinnerNumberModel(30, 0, 1000, 1);
    private JSpinner getMinNodeDistanceSpinner() {
        if(minNodeDistanceSpinner == null) {
            minNodeDistanceSpinner = new JSpinner(minNodeDistanceModel);
            // Width is fixed at 100 pixels while the spinner keeps its own preferred height. The
            // other spinners on the cards do the same.
            minNodeDistanceSpinner.setPreferredSize(new Dimension(100, minNodeDistanceSpinner.getPreferredSize().height));
        }
        return minNodeDistanceSpinner;
    }
    
    private JSpinner fixedRadiusSpinner = null;
    /**
     * A double model for a radius from 1 to 5000 in steps of 5, default 200. loadFromModel sets a
     * Double to match.
     */
    private SpinnerNumberModel fixedRadiusModel = new SpinnerNumberModel(200.0, 1.0, 5000.0, 5.0);
    private JSpinner getFixedRadiusSpinner() {
        if(fixedRadiusSpinner == null) {
            fixedRadiusSpinner = new JSpinner(fixedRadiusModel);
            fixedRadiusSpinner.setPreferredSize(new Dimension(100, fixedRadiusSpinner.getPreferredSize().height));
        }
        return fixedRadiusSpinner;
    }
    
    private JCheckBox allowOverlapsCheck = null;
    private JCheckBox getAllowOverlapsCheck() {
        if(allowOverlapsCheck == null) {
            allowOverlapsCheck = new JCheckBox("", false);
        }
        return allowOverlapsCheck;
    }
    
    private JSpinner compactnessSpinner = null;
    /**
     * Compactness from 0.0 to 1.0 in steps of 0.1, default 0.5.
     */
    private SpinnerNumberModel compactnessModel = new SpinnerNumberModel(0.5, 0.0, 1.0, 0.1);
    private JSpinner getCompactnessSpinner() {
        if(compactnessSpinner == null) {
            compactnessSpinner = new JSpinner(compactnessModel);
            compactnessSpinner.setPreferredSize(new Dimension(100, compactnessSpinner.getPreferredSize().height));
        }
        return compactnessSpinner;
    }
    
    private JSpinner minEdgeLengthSpinner = null;
    private SpinnerNumberModel minEdgeLengthModel = new SpinnerNumberModel(40, 0, 500, 1);
    private JSpinner getMinEdgeLengthSpinner() {
        if(minEdgeLengthSpinner == null) {
            minEdgeLengthSpinner = new JSpinner(minEdgeLengthModel);
            minEdgeLengthSpinner.setPreferredSize(new Dimension(100, minEdgeLengthSpinner.getPreferredSize().height));
        }
        return minEdgeLengthSpinner;
    }
    
    private JSpinner preferredChildWedgeSpinner = null;
    /**
     * Wedge in degrees from 1 to 359, default 340.
     */
    private SpinnerNumberModel preferredChildWedgeModel = new SpinnerNumberModel(340, 1, 359, 1);
    private JSpinner getPreferredChildWedgeSpinner() {
        if(preferredChildWedgeSpinner == null) {
            preferredChildWedgeSpinner = new JSpinner(preferredChildWedgeModel);
            preferredChildWedgeSpinner.setPreferredSize(new Dimension(100, preferredChildWedgeSpinner.getPreferredSize().height));
        }
        return preferredChildWedgeSpinner;
    }
    
    /**
     * Each constant is both a combo item and the key compared in saveToModel, loadFromModel and
     * refreshEnabledState, so changing one changes what all of them match.
     */
    private static final String COMPACT_STYLE = "BBC Compact";
    
    private static final String ISOLATED_STYLE = "BBC Isolated";
    
    private static final String CYCLE_STYLE = "Single Cycle";
    
    /**
     * Called by both listeners and by loadFromModel. Only the single cycle style shows the cycle
     * card, and there the automatic radius check decides which radius input is active: selected
     * enables minimal node distance and disables fixed radius, and unselected does the reverse.
     * The other two styles show the tree card and leave the cycle widgets' enabled state
     * unchanged.
     */
    final void refreshEnabledState() {
        String sel = (String)getStyleCombo().getSelectedItem();
        CardLayout cl = (CardLayout)getCardPanel().getLayout();
        if(sel.equals(CircularLayoutSettings.CYCLE_STYLE)) {
            
            cl.show(getCardPanel(), "cycle");
            
            getAutoRadiusCheck().setEnabled(true);
            
            boolean autoRadius = getAutoRadiusCheck().isSelected();
            getMinNodeDistanceSpinner().setEnabled(autoRadius);
            getFixedRadiusSpinner().setEnabled(!autoRadius);
            
        } else {
            
            cl.show(getCardPanel(), "tree");
            
        }
    }
    
    /**
     * Maps the combo index to a resource path for the style's image. An index outside 0 to 2, such
     * as -1 when nothing is selected, gives an empty string.
     */
    public String buildLayout() {
        switch(styleCombo.getSelectedIndex())
        {
        case 0:
            return "layout/JALTATOR/dialog/circular_compact_layout.gif";

        case 1:
            return "layout/JALTATOR/dialog/circular_isolated_layout.gif";

        case 2:
            return "layout/JALTATOR/dialog/circular_cycle_layout.gif";
        }
        return "";
    }
}
