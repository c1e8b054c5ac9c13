/*
 * Edits a small subset of ObjectiveC2Settings: attribute prefix, parameter prefix and whether
 * abstract operations are implemented. initComponents builds a two-column grid of labels and
 * fields once, from the constructor. loadSettings copies values from a settings object into the
 * widgets, and saveSettings writes them back; both cast their argument to ObjectiveC2Settings.
 * Unlike ObjectiveC2SettingsPanel, it attaches no listeners, and on save it leaves the other
 * options untouched.
 */
package objectivec2.settings;

import com.vp.instantgenerator.objectivec2.IObjectiveC2TemplateConstant;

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

public class ObjectiveC2GeneralSettingsPanel extends SettingsEditor implements IObjectiveC2TemplateConstant {
    public static final String TAB_TOKEN = "<TAB>";
    public static final String CLASSNAME_TOKEN = "${classname}";

    private static final long serialVersionUID = -7503975409023962331L;
    private JTextField attributePrefixField;
    private JTextField parameterPrefixField;

    private JCheckBox implementAbstractCheckBox;

    public ObjectiveC2GeneralSettingsPanel() {
        super();
        this.initComponents();
    }

    protected void initComponents() {
        this.setLayout(new GridBagLayout());

        LanguageManager messages = LanguageManager.getInstance();

        JLabel attributePrefixLabel = new JLabel(messages.translate("Attribute prefix: "));
        attributePrefixField = new JTextField();
        attributePrefixLabel.setLabelFor(attributePrefixField);

        JLabel parameterPrefixLabel = new JLabel(messages.translate("Parameter prefix: "));
        parameterPrefixField = new JTextField();
        parameterPrefixLabel.setLabelFor(parameterPrefixField);

        implementAbstractCheckBox = new JCheckBox(messages.translate("Implement abstract operations"));

        // The row starts at -1 so that each pre-incremented ++row names the next grid row,
        // beginning at 0; the field beside a label reuses that row without incrementing.
        int row = -1;
        // Insets are set on the shared helper before adding and reset at the end, so the scaled
        // top gap of 3 does not carry into layouts built later.
        GridBagHelper.setInsets(UiScale.getInstance().scale(3), 0, 0, 0);

        // attribute-prefix
        GridBagHelper.addWithAnchor(this, attributePrefixLabel, 0, ++row, GridBagConstraints.WEST);
        GridBagHelper.addWithFill(this, attributePrefixField, 1, row, true, false);

        // parameter prefix
        GridBagHelper.addWithAnchor(this, parameterPrefixLabel, 0, ++row, GridBagConstraints.WEST);
        GridBagHelper.addWithFill(this, parameterPrefixField, 1, row, true, false);
        GridBagHelper.addSpanning(this, implementAbstractCheckBox, 0, ++row, 2, 1, true, false);

        // An empty spanning label fills the final row, below the last real control.
        GridBagHelper.addSpanning(this, new JLabel(), 0, ++row, 2, 1, true, true);
        GridBagHelper.resetInsets();
    }

    @Override
    public void loadSettings(PartialSettings partialSettings) {
        // Passing any PartialSettings other than ObjectiveC2Settings fails here with a
        // ClassCastException.
        ObjectiveC2Settings settings = (ObjectiveC2Settings)partialSettings;
        attributePrefixField.setText(settings.getAttributePrefix());
        parameterPrefixField.setText(settings.getParameterPrefix());
        implementAbstractCheckBox.setSelected(settings.isImplementAbstractOperations());
    }

    @Override
    public void saveSettings(PartialSettings partialSettings) {
        ObjectiveC2Settings settings = (ObjectiveC2Settings)partialSettings;
        settings.setAttributePrefix(this.attributePrefixField.getText());
        settings.setParameterPrefix(this.parameterPrefixField.getText());
        settings.setImplementAbstractOperations(this.implementAbstractCheckBox.isSelected());
    }
}
