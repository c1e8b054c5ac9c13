/*
 * Builds a Swing form for VB.NET code-generation settings and moves values between it and a
 * VBNetOptions object. The constructor lays out labelled text fields, checkboxes and an
 * association combo box in a two-column grid. loadSettings fills the widgets from the options, and
 * saveSettings writes the widget state back. Both methods cast their argument to VBNetOptions, so
 * any other PartialSettings subtype fails with a ClassCastException. While the naming-convention
 * checkbox is selected, the two prefix fields are disabled: NamingConventionListener keeps them in
 * step after user clicks, and loadSettings sets them directly.
 */
package dotnet.vbnet.options;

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

public class AttributeOptionsPanel extends SettingsEditor {
    private static final long serialVersionUID = -2884721626667896077L;

    /**
     * Package-private, like parameterPrefixField and followMsNamingCheck, because
     * NamingConventionListener reads and toggles these three widgets directly.
     */
    JTextField attributePrefixField;

    JTextField parameterPrefixField;

    private JCheckBox includeReferencedProjectsCheck;

    private JTextField defaultAttributeTypeField;

    private JTextField defaultParameterTypeField;

    private JComboBox associationCombo;

    private JCheckBox createFolderCheck;

    private JCheckBox autoImplementCheck;

    JCheckBox followMsNamingCheck;

    /**
     * The combo index doubles as the stored association value, so this order must match 0 = array,
     * 1 = ArrayList, 2 = generic List in VBNetOptions; reordering the entries would save a
     * different implementation than the one shown.
     */
    public static final String[] ASSOCIATION_NAMES = { "Array", "System.Collections.ArrayList",
            "System.Collections.Generic.List (Framework 2.0 or above)" };

    /**
     * Building the layout here means every widget field is non-null before loadSettings or
     * saveSettings can be called.
     */
    public AttributeOptionsPanel() {
        this.buildLayout();
    }

    protected void buildLayout() {

        this.setLayout(new GridBagLayout());

        LanguageManager lm = LanguageManager.getInstance();

        // Attribute Prefix
        final JLabel attributePrefixLabel = new JLabel(lm.translate("Attribute prefix:"));
        this.attributePrefixField = new JTextField();
        attributePrefixLabel.setLabelFor(this.attributePrefixField);

        // Parameter Prefix
        final JLabel parameterPrefixLabel = new JLabel(lm.translate("Parameter prefix:"));
        this.parameterPrefixField = new JTextField();
        parameterPrefixLabel.setLabelFor(this.parameterPrefixField);

        // Include Referenced Projects
        this.includeReferencedProjectsCheck = new JCheckBox(lm.translate("Include referenced projects"));

        // Default Attribute Type
        final JLabel defaultAttributeTypeLabel = new JLabel(lm.translate("Default attribute type:"));
        this.defaultAttributeTypeField = new JTextField();
        defaultAttributeTypeLabel.setLabelFor(this.defaultAttributeTypeField);

        // Default Parameter Type
        final JLabel defaultParameterTypeLabel = new JLabel(lm.translate("Default parameter type:"));
        this.defaultParameterTypeField = new JTextField();
        defaultParameterTypeLabel.setLabelFor(this.defaultParameterTypeField);

        // Association Implementation
        final JLabel associationLabel = new JLabel(lm.translate("Association implementation:"));
        this.associationCombo = new JComboBox(ASSOCIATION_NAMES);
        associationLabel.setLabelFor(this.associationCombo);

        // Create Folder For Package
        this.createFolderCheck = new JCheckBox(lm.translate("Create folder for namespace"));

        // Auto implement abstract methods
        this.autoImplementCheck = new JCheckBox(lm.translate("Auto implement base class abstract method"));

        // Follow Ms Naming
        this.followMsNamingCheck = new JCheckBox(lm.translate("Follow Microsoft naming convention"));

        // Starts at -1 so the first increment puts the first row at 0; each row++ or ++row
        // advances one row, giving rows 0 to 10, e.g. default attribute type at 0, the empty
        // spacer label at 6 and the parameter prefix at 10.
        int row = -1;
        // Insets are set on the static helper before the add calls and cleared by reset() below,
        // so each add in between uses this scaled top gap.
        GridBagHelper.setInsets(UiScale.getInstance().scale(2), 0, 0, 0);

        row++;
        GridBagHelper.addAnchored(this, defaultAttributeTypeLabel, 0, row, GridBagConstraints.WEST);
        GridBagHelper.addFilled(this, this.defaultAttributeTypeField, 1, row, true, false);

        // Spans both columns (width 2) so the checkbox lines up under the label and field pair of
        // the previous row.
        GridBagHelper.addSpannedFilled(this, this.includeReferencedProjectsCheck, 0, ++row, 2, 1, true, false);

        row++;
        GridBagHelper.addAnchored(this, defaultParameterTypeLabel, 0, row, GridBagConstraints.WEST);
        GridBagHelper.addFilled(this, this.defaultParameterTypeField, 1, row, true, false);

        row++;
        GridBagHelper.addSpannedAnchored(this, associationLabel, 0, row, 2, 1, GridBagConstraints.WEST);

        GridBagHelper.addSpannedFilled(this, this.associationCombo, 0, ++row, 2, 1, true, false);

        GridBagHelper.addSpannedFilled(this, this.createFolderCheck, 0, ++row, 2, 1, true, false);

        // This empty label is the only component added with both trailing flags true, acting as
        // filler for remaining area between the namespace-folder checkbox and the auto-implement
        // checkbox.
        GridBagHelper.addSpannedFilled(this, new JLabel(), 0, ++row, 2, 1, true, true);

        GridBagHelper.addSpannedFilled(this, this.autoImplementCheck, 0, ++row, 2, 1, true, false);

        GridBagHelper.addSpannedFilled(this, this.followMsNamingCheck, 0, ++row, 2, 1, true, false);

        row++;
        GridBagHelper.addAnchored(this, attributePrefixLabel, 0, row, GridBagConstraints.WEST);
        GridBagHelper.addFilled(this, this.attributePrefixField, 1, row, true, false);

        row++;
        GridBagHelper.addAnchored(this, parameterPrefixLabel, 0, row, GridBagConstraints.WEST);
        GridBagHelper.addFilled(this, this.parameterPrefixField, 1, row, true, false);

        GridBagHelper.reset();

        // Registered last, after both prefix fields exist, since the listener touches them when it
        // fires.
        this.followMsNamingCheck.addItemListener(new NamingConventionListener(this));
    }

    @Override
    public void loadSettings(PartialSettings option) {
        final VBNetOptions vbnetOption = (VBNetOptions) option;

        this.attributePrefixField.setText(vbnetOption.getAttributePrefix());
        this.parameterPrefixField.setText(vbnetOption.getParameterPrefix());
        this.includeReferencedProjectsCheck.setSelected(vbnetOption.isAllowFromLinkedProject());
        this.defaultAttributeTypeField.setText(vbnetOption.getDefaultAttributeType());
        this.defaultParameterTypeField.setText(vbnetOption.getDefaultParameterType());
        this.createFolderCheck.setSelected(vbnetOption.isCreateFolderForPackage());
        this.autoImplementCheck.setSelected(vbnetOption.isAutoImplementAbstractMethod());
        this.followMsNamingCheck.setSelected(vbnetOption.isFollowingMSNamingConvention());
        // Set explicitly because setSelected fires an ItemEvent only when the selection actually
        // changes; if the loaded value equals the current one, the listener would not run.
        this.attributePrefixField.setEnabled(!this.followMsNamingCheck.isSelected());
        this.parameterPrefixField.setEnabled(!this.followMsNamingCheck.isSelected());

        // A value other than 0, 1 or 2 matches no case and leaves the combo on whatever index it
        // already shows, which on a fresh panel is 0.
        switch (vbnetOption.getAssociationImplementation()) {
        case 0:
            this.associationCombo.setSelectedIndex(0);
            break;
        case 1:
            this.associationCombo.setSelectedIndex(1);
            break;
        case 2:
            this.associationCombo.setSelectedIndex(2);
            break;
        }
    }

    @Override
    public void saveSettings(PartialSettings option) {
        final VBNetOptions vbnetOption = (VBNetOptions) option;

        vbnetOption.setAttributePrefix(this.attributePrefixField.getText());
        vbnetOption.setParameterPrefix(this.parameterPrefixField.getText());
        vbnetOption.setAllowFromLinkedProject(this.includeReferencedProjectsCheck.isSelected());
        vbnetOption.setDefaultAttributeType(this.defaultAttributeTypeField.getText());
        vbnetOption.setDefaultParameterType(this.defaultParameterTypeField.getText());
        vbnetOption.setCreateFolderForPackage(this.createFolderCheck.isSelected());
        vbnetOption.setAutoImplementAbstractMethod(this.autoImplementCheck.isSelected());
        vbnetOption.setFollowMSNamingConvention(this.followMsNamingCheck.isSelected());

        // getSelectedIndex returns -1 when nothing is selected; then no case matches and the
        // stored association value stays as it was.
        switch (associationCombo.getSelectedIndex()) {
        case 0:
            vbnetOption.setAssociationImplementation(0);
            break;
        case 1:
            vbnetOption.setAssociationImplementation(1);
            break;
        case 2:
            vbnetOption.setAssociationImplementation(2);
            break;
        }

    }

}
