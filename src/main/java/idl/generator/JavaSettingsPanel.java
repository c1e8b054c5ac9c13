/*
 * Builds a small Swing form that edits four of the IDL settings: the attribute and parameter
 * prefixes as text fields, and the implement-abstract and association-operation flags as check
 * boxes. The constructor lays the controls out in a GridBagLayout. loadSettings copies values from
 * an IdlTemplateSettings into the controls, and saveSettings copies them back. Options not shown
 * on this form are left untouched by saveSettings.
 */
package idl.generator;

import com.vp.instantgenerator.idl.IIdlTemplateConstant;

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

public class JavaSettingsPanel extends SettingsEditor implements
		IIdlTemplateConstant {

	public static final String TAB_MARKER = "<TAB>";

	/**
	 * Same text as the placeholder in the default unnamed attribute name of IdlTemplateSettings.
	 */
	public static final String CLASS_NAME_TOKEN = "${classname}";

	private static final long serialVersionUID = -6359976093689903363L;

	
	private JTextField attributePrefixField;

	
	private JTextField parameterPrefixField;

	private JCheckBox implementAbstractCheckBox;
	
	private JCheckBox generateAssociationCheckBox;

	public JavaSettingsPanel() {
		super();
		initComponents();
	}

	/**
	 * Must run before loadSettings or saveSettings, since those dereference the fields created
	 * here; the constructor calls it once.
	 */
	protected void initComponents() {
		setLayout(new GridBagLayout());
		
		LanguageManager i18n = LanguageManager.getInstance();
		JLabel attributePrefixLabel = new JLabel(i18n.translate("Attribute prefix: "));
		attributePrefixField = new JTextField();
		attributePrefixLabel.setLabelFor(attributePrefixField);

		JLabel parameterPrefixLabel = new JLabel(i18n.translate("Parameter prefix: "));
		parameterPrefixField = new JTextField();
		parameterPrefixLabel.setLabelFor(parameterPrefixField);	
		
		implementAbstractCheckBox = new JCheckBox(i18n.translate("Implement abstract operations"));
				
		generateAssociationCheckBox = new JCheckBox(i18n.translate("Generate association operations"));
				

		// Starts at -1 so the first ++n puts the attribute prefix row at 0; the rows end up 0 to
		// 4, with the filler in row 4.
		int n = -1;
		
		GridBagHelper.setInsets(UiScale.getInstance().scale(3), 0, 0, 0);
		
		++n;
		GridBagHelper.add(this, attributePrefixLabel, 0, n, GridBagConstraints.WEST);
		GridBagHelper.add(this, attributePrefixField, 1, n, true, false);

		++n;
		GridBagHelper.add(this, parameterPrefixLabel, 0, n, GridBagConstraints.WEST);
		GridBagHelper.add(this, parameterPrefixField, 1, n, true, false);
				
		// Check boxes span both columns, width 2, since they have no separate label.
		GridBagHelper.add(this, implementAbstractCheckBox, 0, ++n, 2, 1, true, false);
				
		GridBagHelper.add(this, generateAssociationCheckBox, 0, ++n, 2, 1, true, false);

		// empty filler label takes up the remaining space
		GridBagHelper.add(this, new JLabel(), 0, ++n, 2, 1, true, true);

		GridBagHelper.finish();
	}

	@Override
	public void loadSettings(PartialSettings settings) {
		// The cast fails with ClassCastException for any PartialSettings that is not an
		// IdlTemplateSettings; saveSettings has the same requirement.
		IdlTemplateSettings jts = (IdlTemplateSettings) settings;
		attributePrefixField.setText(jts.getAttributePrefix());
		parameterPrefixField.setText(jts.getParameterPrefix());
		implementAbstractCheckBox.setSelected(jts.isImplementAbstractOperations());
		generateAssociationCheckBox.setSelected(jts.isGenerateAssociationOperations());
	}

	@Override
	public void saveSettings(PartialSettings settings) {
		IdlTemplateSettings jts = (IdlTemplateSettings) settings;
		jts.setAttributePrefix(attributePrefixField.getText());
		jts.setParameterPrefix(parameterPrefixField.getText());
		jts.setImplementAbstractOperations(implementAbstractCheckBox.isSelected());
		jts.setGenerateAssociationOperations(generateAssociationCheckBox.isSelected());
	}
}
