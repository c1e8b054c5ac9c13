/*
 * Provides a Swing form that edits five of the Objective-C options: the attribute and parameter
 * prefixes, the two operation check boxes and the association implementation. buildUi creates
 * labelled controls and lays them out in a two-column GridBagLayout. loadSettings copies the
 * values from an ObjectiveCOptions into the controls, and saveSettings writes the controls back.
 * Both methods cast the PartialSettings argument to ObjectiveCOptions, so any other type causes a
 * ClassCastException.
 */
package objectivec.generator;

import com.vp.instantgenerator.objectivec.IObjectiveCTemplateConstant;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import app.codegen3.PartialSettings;
import app.codegen3.SettingsEditor;
import app.i18n.LanguageManager;
import app.layout.GridBagHelper;
import app.util.UiScale;

public class ObjectiveCOptionsPanel2 extends SettingsEditor implements IObjectiveCTemplateConstant {

    public static final String TAB_PLACEHOLDER          = "<TAB>";
    /**
     * This string matches the token in ObjectiveCOptions' default unnamed-attribute name.
     */
    public static final String CLASSNAME_PLACEHOLDER    = "${classname}";
    
    private static final long VERSION_ID = -7503975409023962331L;

    private JTextField      attributePrefixField;
    private JTextField      parameterPrefixField;
    
    private JCheckBox       implementAbstractCheckBox;
    private JCheckBox       generateAssociationCheckBox;
    /**
     * The order of the combo's entries defines the byte that is stored for the association
     * implementation.
     */
    private JComboBox       associationImplementationCombo;
     
    /**
     * The UI is built here so that every field is set before loadSettings or saveSettings can
     * touch it.
     */
    public ObjectiveCOptionsPanel2() {
        super();
        buildUi();
    }
    
    /**
     * Labels go in column 0 and their controls in column 1. Check boxes span both columns, and
     * iRow moves down one row after each pair.
     */
    protected void buildUi() {
        setLayout(new GridBagLayout());
        int iRow = 0;
        
        // Initialize components
        LanguageManager lm = LanguageManager.getInstance();
        JLabel attributePrefixLabel = new JLabel(lm.translate("Attribute prefix: "));
        attributePrefixField = new JTextField();
        attributePrefixLabel.setLabelFor(attributePrefixField);
        
        JLabel parameterPrefixLabel = new JLabel(lm.translate("Parameter prefix: "));
        parameterPrefixField = new JTextField();
        parameterPrefixLabel.setLabelFor(parameterPrefixField);
        
        implementAbstractCheckBox = new JCheckBox(lm.translate("Implement abstract operations"));
        generateAssociationCheckBox = new JCheckBox(lm.translate("Generate association operations"));
        
        // Without a translation, the label is split over two lines.
        final String labelKey = "Association implementation:";
        String label = lm.translate(labelKey);
        // When translate returns the key unchanged, no translation exists, and the HTML fallback
        // splits the label over two lines.
        if(labelKey.equals(label)){
            label = "<HTML>Association<BR>implementation: </HTML>";
        }
        JLabel associationImplementationLabel = new JLabel(label);
        // Setting the minimum size to the preferred size keeps the label from being squeezed when
        // the panel is made narrower.
        associationImplementationLabel.setMinimumSize(associationImplementationLabel.getPreferredSize());
        associationImplementationCombo = new JComboBox(new String[] { 
                lm.translate("Array"),
                lm.translate("NSMutableArray"),
        } );
        associationImplementationLabel.setLabelFor(associationImplementationCombo);

        // Construct UI
        GridBagHelper.setInsets(UiScale.getInstance().scale(3), 0, 0, 0);
        GridBagHelper.addAnchored(this, attributePrefixLabel          , 0, iRow, GridBagConstraints.WEST);
        GridBagHelper.addFilled(this, attributePrefixField          , 1, iRow, true, false);
        iRow++;
        GridBagHelper.addAnchored(this, parameterPrefixLabel          , 0, iRow, GridBagConstraints.WEST);
        GridBagHelper.addFilled(this, parameterPrefixField          , 1, iRow, true, false);
        iRow++;
        GridBagHelper.addSpanning(this, implementAbstractCheckBox     , 0, iRow, 2, 1, true, false);
        iRow++;
        GridBagHelper.addSpanning(this, generateAssociationCheckBox   , 0, iRow, 2, 1, true, false);
        iRow++;
        GridBagHelper.addAnchored(this, associationImplementationLabel, 0, iRow, GridBagConstraints.WEST);
        GridBagHelper.addFilled(this, associationImplementationCombo, 1, iRow, true, false);
        iRow++;
        // An empty label fills both ways across the last row and takes up the leftover space,
        // which keeps the rows above it at the top.
        GridBagHelper.addSpanning(this, new JLabel()                  , 0, iRow, 2, 1, true, true);
        GridBagHelper.reset();
    }
    
    @Override
    public void loadSettings(PartialSettings settings) {
        ObjectiveCOptions options = (ObjectiveCOptions)settings;
        attributePrefixField.setText(options.getAttributePrefix());
        parameterPrefixField.setText(options.getParameterPrefix());
        implementAbstractCheckBox.setSelected(options.isImplementAbstractOperations());
        generateAssociationCheckBox.setSelected(options.isGenerateAssociationOperations());
        // The stored byte is used directly as the index. JComboBox throws IllegalArgumentException
        // for a value below -1 or at or beyond the 2 entries.
        associationImplementationCombo.setSelectedIndex(options.getAssociationImplementation());
    }
    
    @Override
    public void saveSettings(PartialSettings settings) {
        ObjectiveCOptions options = (ObjectiveCOptions)settings;
        options.setAttributePrefix(attributePrefixField.getText());
        options.setParameterPrefix(parameterPrefixField.getText());
        options.setImplementAbstractOperations(implementAbstractCheckBox.isSelected());
        options.setGenerateAssociationOperations(generateAssociationCheckBox.isSelected());
        // getSelectedIndex returns -1 when nothing is selected, and that is stored as the byte -1.
        options.setAssociationImplementation((byte)associationImplementationCombo.getSelectedIndex());
    }
   
}
