/*
 * A Swing editor for four of the ActionScriptOptions settings: two prefix text fields and two
 * check boxes in a two-column grid. The constructor builds the widgets. loadSettings copies option
 * values into them, and saveSettings copies the widget state back. Both methods cast their
 * argument to ActionScriptOptions, and options not shown in this panel are never touched.
 */
package actionscript;

import com.vp.instantgenerator.actionscript.IActionScriptTemplateConstant;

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

public class ActionScriptOptionsPanel2 extends SettingsEditor implements
		IActionScriptTemplateConstant {
	public static final String TAB_TEXT = "<TAB>";

	/**
	 * The same text as the token in the default unnamed-attribute value of ActionScriptOptions.
	 */
	public static final String CLASSNAME_PLACEHOLDER = "${classname}";

	private static final long serialVersionUID = -7378064767688597617L;
	
	private JTextField attributePrefixField;
	private JTextField parameterPrefixField;
	private JCheckBox implementAbstractCheckBox;
	private JCheckBox generateAssociationCheckBox;
	
	public ActionScriptOptionsPanel2() {
		super();

		initUi();
	}
	
	// create user interface
	protected void initUi() {
		setLayout(new GridBagLayout());
		
		LanguageManager languageManager = LanguageManager.getInstance();

		// create components
		JLabel attributePrefixLabel = new JLabel(languageManager.translate("Attribute prefix: "));
		attributePrefixField = new JTextField();
		attributePrefixLabel.setLabelFor(attributePrefixField);

		JLabel parameterPrefixLabel = new JLabel(languageManager.translate("Parameter prefix: "));
		parameterPrefixField = new JTextField();
		parameterPrefixLabel.setLabelFor(parameterPrefixField);

		implementAbstractCheckBox = new JCheckBox(languageManager.translate("Implement abstract operations"));
		generateAssociationCheckBox = new JCheckBox(languageManager.translate("Generate association operations"));

		// layout components
		int rowIndex = -1;
		// rowIndex starts at -1 and is incremented before each row, so the rows are 0 to 3 and the
		// filler is at 4. setDefaults comes before all add calls and finish comes after them, so
		// any new rows belong in between.
		GridBagHelper.setDefaults(UiScale.getInstance().scale(3), 0, 0, 0);

		rowIndex++;
		GridBagHelper.add(this, attributePrefixLabel, 0, rowIndex,
				GridBagConstraints.WEST);
		GridBagHelper.add(this, attributePrefixField, 1, rowIndex, true, false);

		rowIndex++;
		GridBagHelper.add(this, parameterPrefixLabel, 0, rowIndex,
				GridBagConstraints.WEST);
		GridBagHelper.add(this, parameterPrefixField, 1, rowIndex, true, false);

		rowIndex++;
		// Each check box spans both columns, so it lines up under the label and field pairs.
		GridBagHelper.add(this, implementAbstractCheckBox, 0, rowIndex, 2, 1,
				true, false);

		rowIndex++;
		GridBagHelper.add(this, generateAssociationCheckBox, 0, rowIndex, 2, 1,
				true, false);

		// push all to top
		rowIndex++;
		GridBagHelper.add(this, new JLabel(), 0, rowIndex, 2, 1, true, true);

		GridBagHelper.finish();
	}
	
	/**
	 * The cast is unchecked, so any PartialSettings other than ActionScriptOptions throws
	 * ClassCastException.
	 */
	@Override
	public void loadSettings(PartialSettings options) {
		ActionScriptOptions myOptions = (ActionScriptOptions) options;
		
		attributePrefixField.setText(myOptions.getAttributePrefix());

		parameterPrefixField.setText(myOptions.getParameterPrefix());

		implementAbstractCheckBox.setSelected(myOptions.isImplementAbstractOperations());

		generateAssociationCheckBox.setSelected(myOptions.isGenerateAssociationOperations());
	}

	/**
	 * Writes back only these four options; every other option in ActionScriptOptions keeps its
	 * current value.
	 */
	@Override
	public void saveSettings(PartialSettings options) {
		ActionScriptOptions myOptions = (ActionScriptOptions) options;
		
		myOptions.setAttributePrefix(attributePrefixField.getText());
		
		myOptions.setParameterPrefix(parameterPrefixField.getText());

		myOptions.setImplementAbstractOperations(implementAbstractCheckBox.isSelected());

		myOptions.setGenerateAssociationOperations(generateAssociationCheckBox.isSelected());
	}
}
