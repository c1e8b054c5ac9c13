/*
 * Builds a grid-bag form with two prefix text fields, three check boxes and an association combo
 * box, and copies values between these controls and a CppTemplateSettings. The constructor lays
 * the controls out once. loadSettings then fills them from the settings, and saveSettings writes
 * them back. Both cast their PartialSettings argument, so each must receive a CppTemplateSettings.
 * The combo box index is stored directly as the association implementation value, so the order of
 * its entries defines that mapping. TAB_TOKEN and CLASSNAME_TOKEN are read by the insert
 * listeners, which splice them into the indentation and unnamed-attribute fields.
 */
package app.cplusplus.generator;

import com.vp.instantgenerator.cplusplus.ICPlusPlusTemplateConstant;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import app.codegen3.PartialSettings;
import app.codegen3.SettingsEditor;
import app.layout.GridBagHelper;
import app.i18n.LanguageManager;
import app.util.UiScale;

public class CppSettingsPanel extends SettingsEditor implements
        ICPlusPlusTemplateConstant {

    // ----------------------------------------------------------------------
    //
    // Constants
    //
    // ----------------------------------------------------------------------

    // Default indent
    private static final int DEFAULT_INDENT = 3;

    /**
     * The tab character that will be stored as <code>"<TAB>"</code>.
     */
    public static final String TAB_TOKEN = "<TAB>";

    /**
     * The unnamed attribute template token that will be replaced with current
     * classifier name.
     */
    public static final String CLASSNAME_TOKEN = "${classname}";

    /**
     * The serial version UID.
     */
    private static final long serialVersionUID = -7503975409023962331L;

    // ----------------------------------------------------------------------
    //
    // Main Panel
    //
    // ----------------------------------------------------------------------

    // Attribute prefix
    private JTextField attributePrefixField;

    // Parameter prefix
    private JTextField parameterPrefixField;

    // Implement abstract operations
    private JCheckBox implementAbstractCheck;

    // Generate association operations
    private JCheckBox generateAssociationCheck;

    // Association implementation
    private JComboBox associationCombo;

    // Folder structure follow package
    private JCheckBox folderStructureCheck;

    // ----------------------------------------------------------------------
    //
    // Controls
    //
    // ----------------------------------------------------------------------

    /*
     * Constructs the CppSettingsPanel.
     */
    public CppSettingsPanel() {
        // The controls are only created in buildLayout, so loadSettings and saveSettings work only
        // after it has run. A subclass that overrides buildLayout must still assign every field
        // those methods touch.
        buildLayout();
    }

    /**
     * Creates and lays out the controls.
     */
    protected void buildLayout() {
        // Set the layout
        setLayout(new GridBagLayout());

        // Use LM to i18n'ify
        LanguageManager locale = LanguageManager.getInstance();

        // "Attribute prefix:"
        JLabel attributePrefixLabel = new JLabel(locale
                .translate("Attribute prefix: "));
        attributePrefixField = new JTextField();
        attributePrefixLabel.setLabelFor(attributePrefixField);

        // "Parameter prefix:"
        JLabel parameterPrefixLabel = new JLabel(locale
                .translate("Parameter prefix: "));
        parameterPrefixField = new JTextField();
        parameterPrefixLabel.setLabelFor(parameterPrefixField);

        // "Implement abstract operations"
        implementAbstractCheck = new JCheckBox(locale
                .translate("Implement abstract operations"));

        // "Generate association operations"
        generateAssociationCheck = new JCheckBox(locale
                .translate("Generate association operations"));

        // "Association implementation:"
        String associationImplementationText = "Association implementation:";

        associationImplementationText = locale
                .translate(associationImplementationText);
        // When the lookup returns the English text unchanged, it is swapped for an HTML label with
        // a line break so it wraps onto two lines. Any real translation is used as it is.
        if (associationImplementationText
                .equals("Association implementation:")) {
            associationImplementationText = "<HTML>Association<BR>implementation: </HTML>";
        }

        JLabel associationImplementationLabel = new JLabel(
                associationImplementationText);
        // Entry order matters: index 0 is Vector and index 1 is Array, and these indices are
        // exactly the association implementation bytes that loadSettings and saveSettings exchange
        // (the stored default is 0).
        associationCombo = new JComboBox(new String[] {
                locale.translate("Vector"), locale.translate("Array") });
        associationImplementationLabel.setLabelFor(associationCombo);

        // "Folder Structure Follow Package"
        folderStructureCheck = new JCheckBox(locale
                .translate("Folder Structure Follow Package"));

        // Layout the components
        int row = -1;

        // Sets a top inset of DEFAULT_INDENT (3), scaled by UiScale, for the components added
        // below. resetInsets at the end of the method puts the helper back.
        GridBagHelper.setInsets(
                UiScale.getInstance().scale(DEFAULT_INDENT), 0, 0, 0);

        // "Attribute prefix:"
        row++;
        // row is incremented from -1 before each row, so this first row is 0. Labels take column
        // 0, anchored west, and their fields take column 1.
        GridBagHelper.addComponent(this, attributePrefixLabel, 0, row, GridBagConstraints.WEST);
        GridBagHelper.addComponent(this, attributePrefixField, 1, row, true, false);

        // "Parameter prefix:"
        row++;
        GridBagHelper.addComponent(this, parameterPrefixLabel, 0, row, GridBagConstraints.WEST);
        GridBagHelper.addComponent(this, parameterPrefixField, 1, row, true, false);

        // "Implement abstract operations"
        row++;
        // Check boxes span both columns instead of using a label column.
        GridBagHelper.addComponent(this, implementAbstractCheck, 0, row, 2, 1, true, false);

        // "Generate association operations"
        row++;
        GridBagHelper.addComponent(this, generateAssociationCheck, 0, row, 2, 1, true, false);

        // "Association implementation:"
        row++;
        GridBagHelper.addComponent(this, associationImplementationLabel, 0, row, GridBagConstraints.WEST);
        GridBagHelper.addComponent(this, associationCombo, 1, row, true, false);

        // "Folder Structure Follow Package"
        row++;
        GridBagHelper.addComponent(this, folderStructureCheck, 0, row, 2, 1, true, false);
        
        //add filler to suck up remaining space
        row++;
        // As the last row, this blank filler pushes the preceding rows to the top when the panel
        // is taller than its content.
        GridBagHelper.addComponent(this, new JLabel(), 0, row, 2, 1, true, true);
        
        // Clears the inset set above so that later GridBagHelper users do not inherit it.
        GridBagHelper.resetInsets();
    }

    // ----------------------------------------------------------------------
    //
    // Implementation of SettingsEditor
    //
    // ----------------------------------------------------------------------

    /*
     * {@inheritDoc}
     */
    @Override
    public void loadSettings(PartialSettings options) {
        // Throws ClassCastException for any PartialSettings that is not a CppTemplateSettings.
        CppTemplateSettings cpp = (CppTemplateSettings) options;

        // Every control is overwritten from the settings, so any unsaved edits in the panel are
        // discarded.
        attributePrefixField.setText(cpp.getAttributePrefix());
        parameterPrefixField.setText(cpp.getParameterPrefix());
        implementAbstractCheck.setSelected(cpp.isImplementAbstractOperations());
        generateAssociationCheck.setSelected(cpp
                .isGenerateAssociationOperations());
        // The stored byte is used directly as the index. A value of -1 leaves nothing selected,
        // and any value below -1 or above 1 makes setSelectedIndex throw IllegalArgumentException.
        associationCombo.setSelectedIndex(cpp.getAssociationImplementation());
        folderStructureCheck.setSelected(cpp.isFolderStructureFollowPackage());
    }

    /*
     * {@inheritDoc}
     */
    @Override
    public void saveSettings(PartialSettings options) {
        CppTemplateSettings cpp = (CppTemplateSettings) options;

        cpp.setAttributePrefix(attributePrefixField.getText());
        cpp.setParameterPrefix(parameterPrefixField.getText());
        cpp.setImplementAbstractOperations(implementAbstractCheck.isSelected());
        cpp.setGenerateAssociationOperations(generateAssociationCheck
                .isSelected());
        // Narrowing to byte keeps indices 0 and 1 intact, so Vector is saved as 0 and Array as 1.
        cpp
                .setAssociationImplementation((byte) associationCombo
                        .getSelectedIndex());
        cpp.setFolderStructureFollowPackage(folderStructureCheck.isSelected());
    }

}
