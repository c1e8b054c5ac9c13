/*
 * A settings editor form for four Ruby generator options: two name prefixes and two
 * operation-generation flags. initComponents builds the labels, fields and check boxes and places
 * them on a two-column grid. loadSettings copies values from a RubySettings object into the
 * controls, and saveSettings copies the control values back into one. Both methods cast their
 * argument, so they only accept RubySettings instances.
 */
package app.ruby.config;

import com.vp.instantgenerator.ruby.IRubyTemplateConstant;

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

public class RubyBasicPanel extends SettingsEditor implements IRubyTemplateConstant {
	public static final String TAB_TEXT = "<TAB>";
	public static final String CLASSNAME_TEXT = "${classname}";

	public RubyBasicPanel() {
		initComponents();
	}

	protected void initComponents() {
		setLayout(new GridBagLayout());

		LanguageManager mgr = LanguageManager.getInstance();

		JLabel lblAttributePrefix = new JLabel(mgr.translate("Attribute prefix: "));
		attributePrefixField = new JTextField();
		lblAttributePrefix.setLabelFor(attributePrefixField);

		JLabel lblParameterPrefix = new JLabel(mgr.translate("Parameter prefix: "));
		parameterPrefixField = new JTextField();
		lblParameterPrefix.setLabelFor(parameterPrefixField);

		implementAbstractCheck = new JCheckBox(mgr
				.translate("Implement abstract operations"));
		associationCheck = new JCheckBox(mgr.translate("Generate association operations"));

		// Layout
		int rowId = -1;
		// The helper keeps this scaled top inset of 3 for the add calls below, so it is set before
		// any row is placed.
		GridBagHelper.setInsets(UiScale.getInstance().scale(3), 0, 0, 0);

		// rowId starts at -1, so the first ++rowId puts the attribute-prefix row at 0; each
		// ++rowId opens a new row, while a plain rowId keeps the field on its label's row in
		// column 1.
		GridBagHelper.addAnchored(this, lblAttributePrefix, 0, ++rowId, GridBagConstraints.WEST);
		GridBagHelper.addFilled(this, attributePrefixField, 1, rowId, true, false);
		GridBagHelper.addAnchored(this, lblParameterPrefix, 0, ++rowId, GridBagConstraints.WEST);
		GridBagHelper.addFilled(this, parameterPrefixField, 1, rowId, true, false);
		// Check boxes span both columns, since they have no label of their own.
		GridBagHelper.addSpanned(this, implementAbstractCheck, 0, ++rowId, 2, 1, true, false);
		GridBagHelper.addSpanned(this, associationCheck, 0, ++rowId, 2, 1, true, false);
		// An empty filler label after the last real row; it is the only component given true for
		// both trailing flags.
		GridBagHelper.addSpanned(this, new JLabel(), 0, ++rowId, 2, 1, true, true);

		GridBagHelper.reset();
	}

	@Override
	public void loadSettings(PartialSettings settings) {
		// Any other PartialSettings subtype makes this cast throw ClassCastException.
		RubySettings data = (RubySettings) settings;

		attributePrefixField.setText(data.getAttributePrefix());
		parameterPrefixField.setText(data.getParameterPrefix());
		implementAbstractCheck.setSelected(data.isImplementAbstractOperations());
		associationCheck.setSelected(data.isGenerateAssociationOperations());
	}

	@Override
	public void saveSettings(PartialSettings settings) {
		// Writes the controls back in the same order loadSettings reads them.
		RubySettings data = (RubySettings) settings;
		data.setAttributePrefix(attributePrefixField.getText());
		data.setParameterPrefix(parameterPrefixField.getText());
		data.setImplementAbstractOperations(implementAbstractCheck.isSelected());
		data.setGenerateAssociationOperations(associationCheck.isSelected());
	}

	private static final long serialVersionUID = -7638528011273377551L;
	private JTextField attributePrefixField;
	private JTextField parameterPrefixField;
	private JCheckBox implementAbstractCheck;
	private JCheckBox associationCheck;
}
