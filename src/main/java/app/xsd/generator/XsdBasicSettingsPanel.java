/*
 * Compact XSD generator settings editor that shows seven of the XsdGeneratorOptions values as a
 * two-column grid of labels and inputs. loadSettings copies option values into the controls and
 * saveSettings copies them back, showing indentation tabs as the <TAB> placeholder in between. The
 * three insert buttons and the unnamed-attribute check box are wired to separate listener classes.
 * Those classes reach back into this panel's package-private fields and call updateEnabledState.
 */
package app.xsd.generator;

import com.vp.instantgenerator.xsd.IXsdTemplateConstant;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import app.layout.GridBagHelper;
import app.i18n.LanguageManager;
import app.codegen3.PartialSettings;
import app.codegen3.SettingsEditor;
import app.codegen4.ObjectUtil;
import app.util.UiScale;

public class XsdBasicSettingsPanel extends SettingsEditor implements IXsdTemplateConstant {
	
	/**
	 * Shown in the indentation field in place of each tab character. saveSettings turns every
	 * occurrence back into a tab, so typing "<TAB>" by hand has the same effect as clicking the
	 * Tab button.
	 */
	public static final String TAB_PLACEHOLDER = "<TAB>";
	/**
	 * Inserted by BasicClassnameInsertListener; the same text appears in the unnamed-attribute
	 * fallback of XsdGeneratorOptions.
	 */
	public static final String CLASSNAME_PLACEHOLDER = "${classname}";
	/**
	 * Inserted by BasicProjectNameInsertListener; it equals the namespace fallback in
	 * XsdGeneratorOptions.
	 */
	public static final String PROJECT_NAME_PLACEHOLDER = "${project-name}";
	private static final long serialVersionUID = -7503975409023962331L;
	/**
	 * Package-private, like unnamedAttributeField and namespaceField, because the insert listeners
	 * read and rewrite these fields directly.
	 */
	JTextField indentationField;
	private JCheckBox unnamedAttributeCheckBox;
	JTextField unnamedAttributeField;
	private JButton classnameButton;

	private JTextField invalidCharField;
	private JTextField defaultAttributeTypeField;
	JTextField namespaceField;
	private JTextField namespacePrefixField;

	public XsdBasicSettingsPanel() {
		super();
		// Creates and wires every control before the panel is used; loadSettings, saveSettings and
		// updateEnabledState all assume these fields are non-null.
		initComponents();
	}
	
	protected void initComponents() {
		setLayout(new GridBagLayout());
		LanguageManager languageManager = LanguageManager.getInstance();

		JLabel indentationLabel = new JLabel(languageManager.translate("Indentation: "));
		indentationField = new JTextField();
		indentationLabel.setLabelFor(indentationField);
		
		JButton indentationTabButton = new JButton(languageManager.translate("Tab"));
		
		indentationTabButton.addActionListener(new BasicIndentTabListener(this));
		
		unnamedAttributeCheckBox = new JCheckBox(languageManager.translate("Generate unnamed attribute"));
		
		JLabel unnamedAttributeLabel = new JLabel(languageManager.translate("Unnamed attribute: "));
		unnamedAttributeField = new JTextField();
		unnamedAttributeLabel.setLabelFor(unnamedAttributeField);

		classnameButton = new JButton(languageManager.translate("Classname"));
		
		classnameButton.addActionListener(new BasicClassnameInsertListener(this));
		
		unnamedAttributeCheckBox.addActionListener(new BasicUnnamedToggleListener(this));

		// HTML line breaks split these two captions over two lines, which keeps the label column
		// narrow.
		JLabel invalidCharLabel = new JLabel(languageManager.translate("<HTML>Invalid char<BR>replacement: </HTML>"));
		invalidCharField = new JTextField();
		invalidCharLabel.setLabelFor(invalidCharField);
		
		JLabel defaultAttributeTypeLabel = new JLabel(languageManager.translate("<HTML>Default attribute<BR>type: </HTML>"));
		defaultAttributeTypeField = new JTextField();
		defaultAttributeTypeLabel.setLabelFor(defaultAttributeTypeField);

		JLabel widthSpacerLabel = new JLabel();
		// This check box is created only to measure its preferred size and is never added to the
		// panel.
		widthSpacerLabel.setPreferredSize(new JCheckBox(languageManager.translate("Generate association operations")).getPreferredSize());
		widthSpacerLabel.setSize(widthSpacerLabel.getPreferredSize());
		
		JLabel namespaceLabel = new JLabel(languageManager.translate("Namespace: "));
		namespaceField = new JTextField();
		namespaceLabel.setLabelFor(namespaceField);

		JButton projectNameButton = new JButton(languageManager.translate("Project Name"));
		
		projectNameButton.addActionListener(new BasicProjectNameInsertListener(this));
		
		JLabel namespacePrefixLabel = new JLabel(languageManager.translate("Namespace prefix: "));
		namespacePrefixField = new JTextField();
		namespacePrefixLabel.setLabelFor(namespacePrefixField);
		
		// Every row is taken with a pre-increment, so starting at -1 makes the first row 0.
		int row = -1;
		// Insets are set on the helper once rather than per add, so each following add gets a
		// scaled top gap of 3 until resetInsets at the end.
		GridBagHelper.setInsets(UiScale.getInstance().scale(3), 0, 0, 0);
		
		++row;
		GridBagHelper.addAnchored(this, indentationLabel, 0, row, GridBagConstraints.WEST);
		GridBagHelper.addFilled(this, indentationField, 1, row, true, false);
		
		// Each insert button gets its own row under its field, right-aligned in column 1, with an
		// empty label occupying column 0.
		GridBagHelper.addAnchored(this, new JLabel(), 0, ++row, GridBagConstraints.WEST);
		GridBagHelper.addAnchored(this, indentationTabButton, 1, row, GridBagConstraints.EAST);
		
		GridBagHelper.addSpanning(this, unnamedAttributeCheckBox, 0, ++row, 2, 1, true, false);
		
		++row;
		GridBagHelper.addAnchored(this, unnamedAttributeLabel, 0, row, GridBagConstraints.WEST);
		GridBagHelper.addFilled(this, unnamedAttributeField, 1, row, true, false);
		
		GridBagHelper.addAnchored(this, new JLabel(), 0, ++row, GridBagConstraints.WEST);
		GridBagHelper.addAnchored(this, classnameButton, 1, row, GridBagConstraints.EAST);
		
		++row;
		GridBagHelper.addAnchored(this, invalidCharLabel, 0, row, GridBagConstraints.WEST);
		GridBagHelper.addFilled(this, invalidCharField, 1, row, true, false);
		
		++row;
		GridBagHelper.addAnchored(this, defaultAttributeTypeLabel, 0, row, GridBagConstraints.WEST);
		GridBagHelper.addFilled(this, defaultAttributeTypeField, 1, row, true, false);
		
		++row;
		GridBagHelper.addAnchored(this, namespaceLabel, 0, row, GridBagConstraints.WEST);
		GridBagHelper.addFilled(this, namespaceField, 1, row, true, false);
		
		++row;
		GridBagHelper.addAnchored(this, namespacePrefixLabel, 0, row, GridBagConstraints.WEST);
		GridBagHelper.addFilled(this, namespacePrefixField, 1, row, true, false);
		
		GridBagHelper.addAnchored(this, new JLabel(), 0, ++row, GridBagConstraints.WEST);
		GridBagHelper.addAnchored(this, projectNameButton, 1, row, GridBagConstraints.EAST);
		
		++row;
		// empty spacer sized like a check box, setting the panel width
		GridBagHelper.addSpanning(this, widthSpacerLabel, 0, row, 2, 1, true, false);
		
		// Empty label spanning both columns after the last real row. It is the only add passed
		// true for both trailing flags, which makes it the filler for leftover space.
		GridBagHelper.addSpanning(this, new JLabel(), 0, ++row, 2, 1, true, true);
		GridBagHelper.resetInsets();
	}
	
	/**
	 * Enables the unnamed attribute field and the Classname button together, and only while the
	 * check box is selected. Called by BasicUnnamedToggleListener and at the end of loadSettings.
	 */
	protected void updateEnabledState() {
		unnamedAttributeField.setEnabled(unnamedAttributeCheckBox.isSelected());
		classnameButton.setEnabled(unnamedAttributeCheckBox.isSelected());
	}

	/**
	 * Fills the controls from the given options. The cast throws ClassCastException for any
	 * PartialSettings that is not XsdGeneratorOptions.
	 */
	@Override
	public void loadSettings(PartialSettings options) {
		XsdGeneratorOptions xsdOptions = (XsdGeneratorOptions)options;
		String indentation = xsdOptions.getIndentation();
		// Tabs become the visible placeholder, so "\t\t" shows as "<TAB><TAB>"; saveSettings
		// reverses this.
		indentation = ObjectUtil.replaceAll(indentation, "\t", TAB_PLACEHOLDER);
		indentationField.setText(indentation);
		unnamedAttributeCheckBox.setSelected(xsdOptions.isGenerateUnnamedAttribute());
		unnamedAttributeField.setText(xsdOptions.getUnnamedAttribute());
		invalidCharField.setText(xsdOptions.getInvalidCharReplacement());
		defaultAttributeTypeField.setText(xsdOptions.getDefaultAttributeType());
		namespaceField.setText(xsdOptions.getNamespace());
		namespacePrefixField.setText(xsdOptions.getNamespacePrefix());
		// Needed because setSelected fires no action event. Without this call the toggle listener
		// never runs during loading, and the enabled state would not match the loaded check box.
		updateEnabledState();
	}

	/**
	 * Writes only the seven options shown here. Allow-from-linked-project, composite element,
	 * order indicator and sorting keep whatever the options object already holds.
	 */
	@Override
	public void saveSettings(PartialSettings options) {
		XsdGeneratorOptions xsdOptions = (XsdGeneratorOptions)options;
		String indentation = indentationField.getText();
		// Every "<TAB>" becomes a tab, so "<TAB>  " is stored as one tab followed by two spaces.
		indentation = ObjectUtil.replaceAll(indentation, TAB_PLACEHOLDER, "\t");
		xsdOptions.setIndentation(indentation);
		xsdOptions.setGenerateUnnamedAttribute(unnamedAttributeCheckBox.isSelected());
		xsdOptions.setUnnamedAttribute(unnamedAttributeField.getText());
		xsdOptions.setInvalidCharReplacement(invalidCharField.getText());
		xsdOptions.setDefaultAttributeType(defaultAttributeTypeField.getText());
		xsdOptions.setNamespace(namespaceField.getText());
		xsdOptions.setNamespacePrefix(namespacePrefixField.getText());
	}
}
