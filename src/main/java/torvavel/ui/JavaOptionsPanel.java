/*
 * Swing settings editor for the Java generator. It lays out prefix fields, check boxes and two
 * combo boxes on a grid. loadSettings and saveSettings copy values between these components and a
 * JavaTemplateSettings object, casting the given PartialSettings to that type. Both combo
 * selections are stored as index numbers, so the order of the combo items must match the numbers
 * the settings hold.
 */
package torvavel.ui;

import com.vp.instantgenerator.java.IJavaTemplateConstant;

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

public class JavaOptionsPanel extends SettingsEditor implements
		IJavaTemplateConstant {

	public static final String TAB_MARKER = "<TAB>";
	public static final String CLASSNAME_PLACEHOLDER = "${classname}";

	private static final long serialVersionUID = -7503975409023962331L;

	// components
	private JTextField attributePrefixField;
	private JTextField parameterPrefixField;
	private JCheckBox implementAbstractCheck;
	private JCheckBox associationOpsCheck;
	private JCheckBox antBuildCheck;

	private JComboBox associationTypeCombo;

	private JComboBox jdkVersionCombo;

	public JavaOptionsPanel() {
		initLayout();
	}

	protected void initLayout() {
		setLayout(new GridBagLayout());

		LanguageManager lang = LanguageManager.getInstance();

		JLabel label = new JLabel(lang.translate("Attribute prefix: "));
		attributePrefixField = new JTextField();
		label.setLabelFor(attributePrefixField);

		JLabel parameterLabel = new JLabel(lang.translate("Parameter prefix: "));
		parameterPrefixField = new JTextField();
		parameterLabel.setLabelFor(parameterPrefixField);

		implementAbstractCheck = new JCheckBox(lang
				.translate("Implement abstract operations"));
		associationOpsCheck = new JCheckBox(lang
				.translate("Generate association operations"));
		antBuildCheck = new JCheckBox(lang.translate("Generate Ant build file"));

		// When no translation exists, the English text is replaced by an HTML label that breaks
		// onto two lines. Pinning the minimum size to the preferred size keeps the layout from
		// shrinking that label.
		String text = lang.translate("Association implementation:");
		if (text.equals("Association implementation:"))
			text = "<HTML>Association<BR>implementation: </HTML>";
		JLabel associationLabel = new JLabel(text);
		associationLabel.setMinimumSize(associationLabel.getPreferredSize());
		// An item's position is the number saved as the association implementation, so inserting
		// or reordering items changes what stored values mean.
		associationTypeCombo = new JComboBox(new String[] {
				lang.translate("Vector"), lang.translate("Array"),
				lang.translate("HashSet"), lang.translate("TreeSet"),
				lang.translate("LinkedHashSet"), lang.translate("ArrayList"),
				lang.translate("LinkedList"), lang.translate("PriorityQueue") });
		associationLabel.setLabelFor(associationTypeCombo);

		JLabel versionLabel = new JLabel(lang.translate("JDK Version: "));
		// Index 0 is saved as version 0 for 1.4, and index 1 as version 1 for 5.0/6.0.
		jdkVersionCombo = new JComboBox(new String[] { lang.translate("1.4"),
				lang.translate("5.0/6.0") });
		versionLabel.setLabelFor(jdkVersionCombo);

		// setup layout
		int x = 0;
		// y starts at -1 and is incremented before each row, so the first row is 0. Labels go in
		// column 0 with their fields in column 1, while check boxes span both columns.
		int y = -1;
		// The scaled inset is set before any component is added, and GridBagHelper.reset is called
		// only after the last one.
		GridBagHelper.setInsets(UiScale.getInstance().scale(3), 0, 0, 0);
		++y;
		GridBagHelper.addAnchored(this, label, x, y, GridBagConstraints.WEST);
		GridBagHelper.addFilled(this, attributePrefixField, x + 1, y, true, false);
		++y;
		GridBagHelper.addAnchored(this, parameterLabel, x, y, GridBagConstraints.WEST);
		GridBagHelper.addFilled(this, parameterPrefixField, x + 1, y, true, false);
		GridBagHelper.addSpanning(this, antBuildCheck, x, ++y, 2, 1, true, false);
		GridBagHelper.addSpanning(this, implementAbstractCheck, x, ++y, 2, 1, true,
				false);
		GridBagHelper.addSpanning(this, associationOpsCheck, x, ++y, 2, 1, true, false);
		++y;
		GridBagHelper.addAnchored(this, associationLabel, x, y, GridBagConstraints.WEST);
		GridBagHelper.addFilled(this, associationTypeCombo, x + 1, y, true, false);
		++y;
		GridBagHelper.addAnchored(this, versionLabel, x, y, GridBagConstraints.WEST);
		GridBagHelper.addFilled(this, jdkVersionCombo, x + 1, y, true, false);

		// An empty label spanning both columns is added last as a filler below the rows.
		GridBagHelper.addSpanning(this, new JLabel(), x, ++y, 2, 1, true, true);
		GridBagHelper.reset();
	}

	@Override
	public void loadSettings(PartialSettings options) {
		// Throws ClassCastException if settings of another type are passed; saveSettings makes the
		// same cast.
		JavaTemplateSettings settings = (JavaTemplateSettings) options;

		attributePrefixField.setText(settings.getAttributePrefix());
		parameterPrefixField.setText(settings.getParameterPrefix());

		implementAbstractCheck.setSelected(settings
				.isImplementAbstractOperations());
		associationOpsCheck.setSelected(settings
				.isGenerateAssociationOperations());
		antBuildCheck.setSelected(settings.isGenerateAntBuildFile());

		associationTypeCombo.setSelectedIndex(settings
				.getAssociationImplementation());
		jdkVersionCombo.setSelectedIndex(settings.getVersion());
	}

	@Override
	public void saveSettings(PartialSettings options) {
		JavaTemplateSettings settings = (JavaTemplateSettings) options;

		settings.setAttributePrefix(attributePrefixField.getText());
		settings.setParameterPrefix(parameterPrefixField.getText());

		settings.setImplementAbstractOperations(implementAbstractCheck
				.isSelected());
		settings.setGenerateAssociationOperations(associationOpsCheck
				.isSelected());
		settings.setGenerateAntBuildFile(antBuildCheck.isSelected());

		// Combo indices are narrowed to byte, relying on the item order built in initLayout.
		settings.setAssociationImplementation((byte) associationTypeCombo
				.getSelectedIndex());
		settings.setVersion((byte) jdkVersionCombo.getSelectedIndex());
	}
}
