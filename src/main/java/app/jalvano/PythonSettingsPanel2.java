/*
 * Swing editor for four of the Python settings: attribute prefix, parameter prefix, the
 * association-operations flag and the Python version. buildUi runs from the constructor and lays
 * the controls out in two columns. loadSettings fills them from a PythonSettings and saveSettings
 * writes them back, leaving the other settings untouched. It also defines the two placeholder
 * strings that ClassNameInsertAction and TabInsertAction insert into text fields.
 */
package app.jalvano;

import com.vp.instantgenerator.python.IJalvaNoConstant;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import app.i18n.LanguageManager;
import app.layout.GridBagHelper;
import app.util.UiScale;

public class PythonSettingsPanel2
		extends app.codegen3.SettingsEditor
		implements IJalvaNoConstant {
	private static final long serialVersionUID = -7503975409023962331L;

	public final static String TAB_PLACEHOLDER = "<TAB>";
	public final static String CLASSNAME_PLACEHOLDER = "${classname}";

	private JTextField attributePrefixField;
	private JTextField parameterPrefixField;
	private JCheckBox associationCheckBox;
	private JComboBox pythonVersionCombo;
	

	public PythonSettingsPanel2() {
		super();

		buildUi();
	}

	protected void buildUi() {
		setLayout(new GridBagLayout());

		LanguageManager lang = LanguageManager.getInstance();
		
		JLabel attributePrefixLabel = new JLabel(lang.translate("Attribute prefix: "));
		attributePrefixField = new JTextField();
		attributePrefixLabel.setLabelFor(attributePrefixField);

		JLabel parameterPrefixLabel = new JLabel(lang.translate("Parameter prefix: "));
		parameterPrefixField = new JTextField();
		parameterPrefixLabel.setLabelFor(parameterPrefixField);
		
		associationCheckBox = new JCheckBox(lang.translate("Generate association operations"));
		
		JLabel pythonVersionLabel = new JLabel(lang.translate("Python Version: "));
		// The item order is the stored version value: index 0 is 2.2 and index 1 is 2.6, so
		// reordering or inserting entries changes what saved numbers mean.
		pythonVersionCombo = new JComboBox(new String[] {
				lang.translate("2.2"),
				lang.translate("2.6")
		});
		
		pythonVersionLabel.setLabelFor(pythonVersionCombo);
		final int LEFT = 0;
		final int RIGHT = 1;
		// Starts at -1 so the first ++row puts the attribute-prefix row at 0; each later ++row
		// opens the next row.
		int row = -1;

		GridBagHelper.initialize(UiScale.getInstance().scale(3), 0, 0, 0);
		GridBagHelper.add(this, attributePrefixLabel, LEFT, ++row, GridBagConstraints.WEST);
		GridBagHelper.add(this, attributePrefixField, RIGHT, row, true, false);
		GridBagHelper.add(this, parameterPrefixLabel, LEFT, ++row, GridBagConstraints.WEST);
		GridBagHelper.add(this, parameterPrefixField, RIGHT, row, true, false);
		GridBagHelper.add(this, associationCheckBox, LEFT, ++row, 2, 1, true, false);
		GridBagHelper.add(this, pythonVersionLabel, LEFT, ++row, GridBagConstraints.WEST);
		GridBagHelper.add(this, pythonVersionCombo, RIGHT, row, true, false);
		// An empty label spanning both columns takes the last row, beneath every control.
		GridBagHelper.add(this, new JLabel(), LEFT, ++row, 2, 1, true, true);
		GridBagHelper.finish();
	}

	@Override
	public void loadSettings(app.codegen3.PartialSettings newSettings) {
		// The cast fails with ClassCastException for any other PartialSettings subclass.
		PythonSettings setting = (PythonSettings) newSettings;

		attributePrefixField.setText(setting.getAttributePrefix());
		parameterPrefixField.setText(setting.getParameterPrefix());
		associationCheckBox.setSelected(setting.isGenerateAssociationOperations());
		// JComboBox rejects an index outside -1 to item count minus one with
		// IllegalArgumentException, so a stored version above 1 cannot be shown.
		pythonVersionCombo.setSelectedIndex(setting.getVersion());
	}


	@Override
	public void saveSettings(app.codegen3.PartialSettings newSettings) {
		PythonSettings setting = (PythonSettings) newSettings;
		
		setting.setAttributePrefix(attributePrefixField.getText());
		setting.setParameterPrefix(parameterPrefixField.getText());
		setting.setGenerateAssociationOperations(associationCheckBox.isSelected());
		setting.setVersion((byte) pythonVersionCombo.getSelectedIndex());
		
	}
}
