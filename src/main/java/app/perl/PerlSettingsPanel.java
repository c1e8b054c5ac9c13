/*
 * Swing editor for part of the Perl settings: the attribute prefix, the parameter prefix, and the
 * implement-abstract and association-operation flags. buildLayout creates the widgets and places
 * them on a two-column grid. loadSettings copies values from a PerlSettings into the widgets, and
 * saveSettings writes them back. Options this panel does not show keep whatever value the settings
 * object already holds when saveSettings runs.
 */
package app.perl;

import com.vp.instantgenerator.perl.IPerlTemplateConstant;

import java.awt.GridBagLayout;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import app.codegen3.PartialSettings;
import app.codegen3.SettingsEditor;
import app.i18n.LanguageManager;
import app.layout.GridBagHelper;
import app.util.UiScale;

public class PerlSettingsPanel extends SettingsEditor
		implements IPerlTemplateConstant {
	public static final String TAB_PLACEHOLDER = "<TAB>";
	public static final String CLASSNAME_PLACEHOLDER = "${classname}";
	
	private static final long serialVersionUID = -7503975409023962331L;
	
	private JTextField attributePrefixField;
	private JTextField parameterPrefixField;
	private JCheckBox implementAbstractCheckBox;
	private JCheckBox associationCheckBox;
	
	/**
	 * The layout is built in the constructor, so the fields exist before loadSettings or
	 * saveSettings can use them.
	 */
	public PerlSettingsPanel() {
		buildLayout();
	}
	
	protected void buildLayout() {
		setLayout(new GridBagLayout());

		LanguageManager lang = LanguageManager.getInstance();
		
		// Label: 
		JLabel attributeLabel = new JLabel(lang.translate("Attribute prefix: "));
		this.attributePrefixField = new JTextField();
		attributeLabel.setLabelFor(this.attributePrefixField);
		
		// Label:
		JLabel parameterLabel = new JLabel(lang.translate("Parameter prefix: "));
		this.parameterPrefixField = new JTextField();
		parameterLabel.setLabelFor(this.parameterPrefixField);
		
		// CheckBox: 
		this.implementAbstractCheckBox = new JCheckBox(lang
				.translate("Implement abstract operations"));
		
		// CheckBox: 
		this.associationCheckBox = new JCheckBox(lang
				.translate("Generate association operations"));
		
		
		// Starts at -1 because each row increments it before placing anything, so the first row
		// goes to grid row 0 and the spacer ends up in row 4.
		int line = -1;
		
		// Only the top inset is set, and its value is scaled through UiScale.
		GridBagHelper.setDefaultInsets(UiScale.getInstance().scale(3), 0, 0, 0);
		
		// -------------------------------------------------------------------------
		line++;
		
		// Label:
		GridBagHelper.addLabel(this, attributeLabel, 0, line, 17);
		
		// TextField:
		GridBagHelper.addField(this, this.attributePrefixField, 1, line, true, false);
		
		// -------------------------------------------------------------------------
		line++;
		
		// Label:
		GridBagHelper.addLabel(this, parameterLabel, 0, line, 17);
		
		// TextField:
		GridBagHelper.addField(this, this.parameterPrefixField, 1, line, true, false);
		
		// -------------------------------------------------------------------------
		line++;
		
		// CheckBox:
		GridBagHelper.addSpanning(this, this.implementAbstractCheckBox, 0, line, 2, 1, true, false);
		
		// -------------------------------------------------------------------------
		line++;
		
		// CheckBox:
		GridBagHelper.addSpanning(this, this.associationCheckBox, 0, line, 2, 1, true, false);
		
		// -------------------------------------------------------------------------
		line++;
		
		// Spacer
		GridBagHelper.addSpanning(this, new JLabel(), 
				0, line, 2, 1, true, true);
		
		// -------------------------------------------------------------------------
		
		GridBagHelper.finish();
	
	}
	
	
	@Override
	public void loadSettings(PartialSettings settings) {
		// The cast is unchecked, so passing any other PartialSettings subtype throws
		// ClassCastException.
		PerlSettings pythonSettings = (PerlSettings) settings;
		
		this.attributePrefixField.setText(pythonSettings.getAttributePrefix());
		this.parameterPrefixField.setText(pythonSettings.getParameterPrefix());
		
		
		this.implementAbstractCheckBox.setSelected(pythonSettings.isImplementAbstractOperations());
		this.associationCheckBox.setSelected(pythonSettings.isGenerateAssociationOperations());
	}
	
 
	@Override
	public void saveSettings(PartialSettings settings) {
		// Writes only the four edited options, directly into the given object; none of the text is
		// validated, so an empty field stores an empty prefix.
		PerlSettings pySettings = (PerlSettings) settings;
		
		pySettings.setAttributePrefix(this.attributePrefixField.getText());
		pySettings.setParameterPrefix(this.parameterPrefixField.getText());
		
		
		pySettings.setImplementAbstractOperations(this.implementAbstractCheckBox.isSelected());
		pySettings.setGenerateAssociationOperations(this.associationCheckBox.isSelected());
	}
}
