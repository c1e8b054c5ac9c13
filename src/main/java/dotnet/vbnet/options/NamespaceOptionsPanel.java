/*
 * Builds a second VB.NET settings form with folder, auto-implement and naming-convention
 * checkboxes, the two prefix fields, and a generate-global checkbox controlling a root-namespace
 * field. loadSettings and saveSettings cast to VBNetOptions and copy values both ways. Five of
 * these keys are also written by AttributeOptionsPanel, so when both panels save into the same
 * object the later call wins for those keys. NamingConventionToggleListener and
 * GlobalNamespaceListener keep the prefix and root-namespace fields' enabled state in step with
 * their checkboxes after user clicks.
 */
package dotnet.vbnet.options;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import app.codegen3.PartialSettings;
import app.codegen3.SettingsEditor;
import app.i18n.LanguageManager;
import app.layout.GridBagHelper;
import app.util.UiScale;

public class NamespaceOptionsPanel extends SettingsEditor {
    private static final long serialVersionUID = -7454841160770522556L;

    /**
     * Package-private, as are rootNamespaceField, followMsNamingCheck and generateGlobalCheck, so
     * the two listener classes can read and enable them.
     */
    JTextField attributePrefixField;

    JTextField parameterPrefixField;

    JTextField rootNamespaceField;

    private JCheckBox createFolderCheck;

    private JCheckBox autoImplementCheck;

    JCheckBox followMsNamingCheck;

    JCheckBox generateGlobalCheck;

    public NamespaceOptionsPanel() {
        this.buildLayout();
    }

    protected void buildLayout() {
        this.setLayout(new GridBagLayout());

        LanguageManager lm = LanguageManager.getInstance();

        // Attribute Prefix
        this.attributePrefixField = new JTextField();

        // Parameter Prefix
        this.parameterPrefixField = new JTextField();

        // Follow Ms Naming
        this.followMsNamingCheck = new JCheckBox(lm.translate("Follow Microsoft naming convention"));

        // Create Folder For Package
        this.createFolderCheck = new JCheckBox(lm.translate("Create folder for namespace"));

        // Auto implement abstract methods
        this.autoImplementCheck = new JCheckBox(lm.translate("Implements abstract method"));

        // generate global
        this.generateGlobalCheck = new JCheckBox(lm.translate("Generate global for namespace"));

        // root namespace
        this.rootNamespaceField = new JTextField();

        // Starts at -1; ++row inside an add call advances before that call, and the next statement
        // reuses the same row, so each label shares a row with its field: rows 0 to 7, with the
        // root namespace at 6 and the filler at 7.
        int row = -1;
        GridBagHelper.setInsets(UiScale.getInstance().scale(3), 0, 0, 0);

        GridBagHelper.addSpannedFilled(this, this.createFolderCheck, 0, ++row, 2, 1, true, false);
        GridBagHelper.addSpannedFilled(this, this.autoImplementCheck, 0, ++row, 2, 1, true, false);
        GridBagHelper.addSpannedFilled(this, this.followMsNamingCheck, 0, ++row, 2, 1, true, false);

        GridBagHelper.addAnchored(this, new JLabel(lm.translate("Attribute prefix:")), 0, ++row, GridBagConstraints.WEST);
        GridBagHelper.addFilled(this, this.attributePrefixField, 1, row, true, false);

        GridBagHelper.addAnchored(this, new JLabel(lm.translate("Parameter prefix:")), 0, ++row, GridBagConstraints.WEST);
        GridBagHelper.addFilled(this, this.parameterPrefixField, 1, row, true, false);

        // root namespace
        GridBagHelper.addSpannedFilled(this, this.generateGlobalCheck, 0, ++row, 2, 1, true, false);
        GridBagHelper.addAnchored(this, new JLabel(lm.translate("Root namespace:")), 0, ++row, GridBagConstraints.WEST);
        GridBagHelper.addFilled(this, this.rootNamespaceField, 1, row, true, false);

        // remaining area
        GridBagHelper.addSpannedFilled(this, new JLabel(), 0, ++row, 2, 1, true, true);

        GridBagHelper.reset();

        // event listener
        this.followMsNamingCheck.addItemListener(new NamingConventionToggleListener(this));
        // Both listeners are attached only after every field they touch has been created.
        this.generateGlobalCheck.addItemListener(new GlobalNamespaceListener(this));
    }

    @Override
    public void loadSettings(PartialSettings settings) {
        final VBNetOptions options = (VBNetOptions) settings;

        this.attributePrefixField.setText(options.getAttributePrefix());
        this.parameterPrefixField.setText(options.getParameterPrefix());
        this.createFolderCheck.setSelected(options.isCreateFolderForPackage());
        this.autoImplementCheck.setSelected(options.isAutoImplementAbstractMethod());

        this.followMsNamingCheck.setSelected(options.isFollowingMSNamingConvention());
        // Set directly because setSelected raises no ItemEvent when the loaded value equals the
        // current selection, so the listener cannot be relied on here.
        this.attributePrefixField.setEnabled(!this.followMsNamingCheck.isSelected());
        this.parameterPrefixField.setEnabled(!this.followMsNamingCheck.isSelected());

        this.generateGlobalCheck.setSelected(options.isGenerateGlobalForNamespace());

        this.rootNamespaceField.setText(options.getRootNamespace());
        // Same reason for the root namespace field, which is enabled only when generate-global is
        // selected.
        this.rootNamespaceField.setEnabled(this.generateGlobalCheck.isSelected());

    }

    @Override
    public void saveSettings(PartialSettings settings) {
        final VBNetOptions options = (VBNetOptions) settings;

        options.setAttributePrefix(this.attributePrefixField.getText());
        options.setParameterPrefix(this.parameterPrefixField.getText());
        options.setCreateFolderForPackage(this.createFolderCheck.isSelected());
        options.setAutoImplementAbstractMethod(this.autoImplementCheck.isSelected());
        options.setFollowMSNamingConvention(this.followMsNamingCheck.isSelected());

        options.setGenerateGlobalForNamespace(this.generateGlobalCheck.isSelected());
        // The root namespace text is saved even while the field is disabled.
        options.setRootNamespace(this.rootNamespaceField.getText());
    }

}
