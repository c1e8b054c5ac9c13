/*
 * Swing editor for CppTemplateSettings, covering prefixes, indentation, the unnamed-attribute
 * name, default types, file extensions, two index-valued choices and many boolean flags.
 * initComponents creates every control, passes the panel to the helper listeners and composites it
 * wires up, and lays the controls out in a label/field grid. loadSettings and saveSettings map
 * each control to one getter and one setter. Tab characters in the indentation are shown as the
 * TAB_PLACEHOLDER text and turned back into tabs on save. The pointer-composition listener's
 * enabled flag is switched off for the whole of a load.
 */
package app.cplusplus.generator;

import com.vp.instantgenerator.cplusplus.ICPlusPlusTemplateConstant;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;

import app.codegen3.PartialSettings;
import app.codegen3.SettingsEditor;
import app.codegen4.ObjectUtil;
import app.i18n.LanguageManager;
import app.layout.GridBagHelper;
import app.util.UiScale;

public class CPlusPlusOptionsPanel extends SettingsEditor implements ICPlusPlusTemplateConstant {

	/**
	 * This is the visible form of a tab in the indentation field. Stored "\t\t" shows as
	 * "<TAB><TAB>", and typed "<TAB>  " is saved as one tab followed by two spaces.
	 */
	public final static String TAB_PLACEHOLDER = "<TAB>";
	public final static String CLASSNAME_TEMPLATE = "${classname}";
	
	private static final long serialVersionUID = -7503975409023962331L;
	
	private JTextField attributePrefixField;
	private JTextField parameterPrefixField;
	private JCheckBox includeReferencedProjectsBox;
	/**
	 * The fields declared without private (indentation, unnamed attribute and the two default
	 * types) can be reached by other classes in this package, unlike the private ones.
	 */
	JTextField indentationField;
	private JCheckBox generateUnnamedAttributeBox;
	JTextField unnamedAttributeField;
	private JButton classnameButton;
  private JTextField invalidCharReplacementField;
	JTextField defaultAttributeTypeField;
  JTextField defaultParameterTypeField;
  private JTextField defaultReturnTypeField;
	private JCheckBox implementAbstractBox;
	private JCheckBox associationOperationsBox;
	private JCheckBox simpleCollectionBox;
	private JCheckBox additionalCollectionBox;
  private JTextField localVariablePrefixField;
  private JComboBox headerExtensionCombo;
  private JComboBox sourceExtensionCombo;
  private JComboBox associationImplCombo;
  private JComboBox standardCombo;
  private JCheckBox usingTemplateBox;
  private JCheckBox pointerCompositionBox;
  /**
   * The listener is kept in a field so loadSettings can read its enabled flag, switch it off and
   * restore it.
   */
  private CompositionConstructorListener pointerCompositionListener;
  private JCheckBox forceAttributeLowerBox;
  private JCheckBox forceOperationLowerBox;
  private JCheckBox forceParameterLowerBox;
  private JCheckBox folderFollowsPackageBox;
  private JCheckBox groupByVisibilityBox;
  private JCheckBox importDependenciesBox;

  // -------------------------------------------------------------------------------------------------
  // Constructor.
  // -------------------------------------------------------------------------------------------------
  public CPlusPlusOptionsPanel() {
  	super();
  	// This must run before any load or save, because every control field is created there.
  	initComponents();
  	}

	// -------------------------------------------------------------------------------------------------
  // Initialization of components.
  // -------------------------------------------------------------------------------------------------
  protected void initComponents() {
    setLayout(new GridBagLayout());
    LanguageManager manager = LanguageManager.getInstance();

    // Create components.
    JLabel attributeLabel = new JLabel(manager.translate("Attribute prefix: "));
    // The text fields are created without a column count, so their width comes from the grid
    // layout.
    attributePrefixField = new JTextField();
    attributeLabel.setLabelFor(attributePrefixField);
    
    JLabel parameterLabel = new JLabel(manager.translate("Parameter prefix: "));
    parameterPrefixField = new JTextField();
    parameterLabel.setLabelFor(parameterPrefixField);

    includeReferencedProjectsBox = new JCheckBox(manager.translate("Include referenced projects"));
    
    JLabel indentationLabel = new JLabel(manager.translate("Indentation: "));
    indentationField = new JTextField();
    indentationLabel.setLabelFor(indentationField);
    
    JButton tabButton = new JButton(manager.translate("Tab"));
    // The field sits in CENTER and the Tab button in EAST, so the field takes all extra width of
    // the row while the button keeps its preferred size.
    JComponent indentationPanel = new TabIndentationPanel(this);
    indentationPanel.setLayout(new BorderLayout());
    indentationPanel.add(indentationField, BorderLayout.CENTER);
    indentationPanel.add(tabButton, BorderLayout.EAST);
    // The listener receives the whole panel, not the field, so it can reach the package-private
    // indentationField.
    tabButton.addActionListener(new TabInsertListener(this));

    generateUnnamedAttributeBox = new JCheckBox(manager.translate("Generate unnamed attribute"));
    
    JLabel unnamedAttributeLabel = new JLabel(manager.translate("Unnamed attribute: "));
    unnamedAttributeField = new JTextField();
    unnamedAttributeLabel.setLabelFor(unnamedAttributeField);
    
    classnameButton = new JButton(manager.translate("Classname"));
    // This is the same field-plus-button layout as the indentation row, with the Classname button
    // on the east side.
    JComponent unnamedAttributePanel = new PlaceholderComponent(this);
    unnamedAttributePanel.setLayout(new BorderLayout());
    unnamedAttributePanel.add(unnamedAttributeField, BorderLayout.CENTER);
    unnamedAttributePanel.add(classnameButton, BorderLayout.EAST);
    classnameButton.addActionListener(new TemplateInsertListener(this));
    generateUnnamedAttributeBox.addActionListener(new ApplyListener(this));

    JLabel invalidCharLabel = new JLabel(manager.translate("Invalid char replacement: "));
    invalidCharReplacementField = new JTextField();
    invalidCharLabel.setLabelFor(invalidCharReplacementField);
    
    JLabel attributeTypelabel = new JLabel(manager.translate("Default attribute type: "));
    defaultAttributeTypeField = new JTextField();
    attributeTypelabel.setLabelFor(defaultAttributeTypeField);
    // Both focus listeners get the panel and the language manager; the return-type field has no
    // such listener.
    defaultAttributeTypeField.addFocusListener(new AttributeTypeFocusListener(this, manager));

    JLabel parameterTypeLabel = new JLabel(manager.translate("Default parameter type: "));
    defaultParameterTypeField = new JTextField();
    parameterTypeLabel.setLabelFor(defaultParameterTypeField);
    defaultParameterTypeField.addFocusListener(new ParameterTypeFocusListener(this, manager));
    
    JLabel defaultReturnLabel = new JLabel(manager.translate("Default operation return type: "));
    defaultReturnTypeField = new JTextField();
    defaultReturnLabel.setLabelFor(defaultReturnTypeField);
    
    implementAbstractBox = new JCheckBox(manager.translate("Implement abstract operations"));
    associationOperationsBox = new JCheckBox(manager.translate("Generate association operations"));
    simpleCollectionBox = new JCheckBox(manager.translate("Generate simple collection operations"));
    additionalCollectionBox = new JCheckBox(manager.translate("Generate additional collection operations"));
    
    JLabel localVarPrefixLabel = new JLabel(manager.translate("Local variable prefix: "));
    localVariablePrefixField = new JTextField();
    localVarPrefixLabel.setLabelFor(localVariablePrefixField);
    
    JLabel headerExtensionLabel = new JLabel(manager.translate("Header File Extension: "));
    // The header extensions are a fixed list of six, and the combo is not editable.
    headerExtensionCombo = new JComboBox(new String[] {".h", ".hh", ".hpp", ".H", ".HH", ".HPP"});
    headerExtensionLabel.setLabelFor(headerExtensionCombo);
    
    JLabel sourceExtensionLabel = new JLabel(manager.translate("Source File Extension: "));
    sourceExtensionCombo = new JComboBox(new String[] {".c", ".cc", ".cpp", ".C", ".CC", ".CPP"});
    sourceExtensionLabel.setLabelFor(sourceExtensionCombo);
    
    JLabel associationImplLabel = new JLabel(manager.translate("Association implementation: "));
    // The labels are translated, but only the position is stored: index 0 is Vector and index 1 is
    // Array.
    associationImplCombo = new JComboBox(new String[] {manager.translate("Vector"), manager.translate("Array")});
    associationImplLabel.setLabelFor(associationImplCombo);
  
    JLabel standardLabel = new JLabel(manager.translate("Standard: "));
    // As with the association combo, only the index is saved: 0 is ANSI C++ and 1 is Visual C++.
    standardCombo = new JComboBox(new String[] {manager.translate("ANSI C++"), manager.translate("Visual C++")});
    standardLabel.setLabelFor(standardCombo);
    
    usingTemplateBox = new JCheckBox(manager.translate("Using Template"));
    pointerCompositionBox = new JCheckBox(manager.translate("Pointer for composition"));
    pointerCompositionListener = new CompositionConstructorListener(this);
    pointerCompositionBox.addActionListener(pointerCompositionListener);
    // The listener starts enabled; loadSettings turns it off only temporarily.
    pointerCompositionListener.setEnabled(true);
    
    forceAttributeLowerBox = new JCheckBox(manager.translate("Force first attribute character to lower case"));
    forceOperationLowerBox = new JCheckBox(manager.translate("Force first operation character to lower case"));
    forceParameterLowerBox = new JCheckBox(manager.translate("Force first parameter character to lower case"));

    folderFollowsPackageBox = new JCheckBox(manager.translate("Folder Structure Follow Package"));
    groupByVisibilityBox = new JCheckBox(manager.translate("Group attributes and operations by visibility"));
    importDependenciesBox = new JCheckBox(manager.translate("Generate <<import>> dependencies"));
    
    // Layout components.
    int rows = -1;
    // rows starts at -1 and each row pre-increments it, so the first row is 0. There are 28 rows
    // in all (0 to 27), and the filler ends up on row 27. The static setInsets gives every add a
    // scaled top gap of 2 until resetInsets runs at the end.
    GridBagHelper.setInsets(UiScale.getInstance().scale(2), 0, 0, 0);
    GridBagHelper.addAnchored(this, headerExtensionLabel, 0, ++rows, GridBagConstraints.WEST);
    GridBagHelper.addFilled(this, headerExtensionCombo, 1, rows, true, false);
    GridBagHelper.addAnchored(this, sourceExtensionLabel, 0, ++rows, GridBagConstraints.WEST);
    GridBagHelper.addFilled(this, sourceExtensionCombo, 1, rows, true, false);
    GridBagHelper.addAnchored(this, attributeLabel, 0, ++rows, GridBagConstraints.WEST);
    GridBagHelper.addFilled(this, attributePrefixField, 1, rows, true, false);
    GridBagHelper.addAnchored(this, parameterLabel, 0, ++rows, GridBagConstraints.WEST);
    GridBagHelper.addFilled(this, parameterPrefixField, 1, rows, true, false);
    GridBagHelper.addSpanned(this, includeReferencedProjectsBox, 0, ++rows, 2, 1, true, false);
    GridBagHelper.addAnchored(this, indentationLabel, 0, ++rows, GridBagConstraints.WEST);
    GridBagHelper.addFilled(this, indentationPanel, 1, rows, true, false);
    GridBagHelper.addSpanned(this, generateUnnamedAttributeBox, 0, ++rows, 2, 1, true, false);
    GridBagHelper.addAnchored(this, unnamedAttributeLabel, 0, ++rows, GridBagConstraints.WEST);
    GridBagHelper.addFilled(this, unnamedAttributePanel, 1, rows, true, false);
    GridBagHelper.addAnchored(this, invalidCharLabel, 0, ++rows, GridBagConstraints.WEST);
    GridBagHelper.addFilled(this, invalidCharReplacementField, 1, rows, true, false);
    GridBagHelper.addAnchored(this, attributeTypelabel, 0, ++rows, GridBagConstraints.WEST);
    GridBagHelper.addFilled(this, defaultAttributeTypeField, 1, rows, true, false);
    GridBagHelper.addAnchored(this, parameterTypeLabel, 0, ++rows, GridBagConstraints.WEST);
    GridBagHelper.addFilled(this, defaultParameterTypeField, 1, rows, true, false);
    GridBagHelper.addAnchored(this, defaultReturnLabel, 0, ++rows, GridBagConstraints.WEST);
    GridBagHelper.addFilled(this, defaultReturnTypeField, 1, rows, true, false);
    GridBagHelper.addSpanned(this, importDependenciesBox, 0, ++rows, 2, 1, true, false);
    // Unlike the spanned check boxes, this one and usingTemplateBox occupy only column 0.
    GridBagHelper.addFilled(this, pointerCompositionBox, 0, ++rows, true, false);
    GridBagHelper.addSpanned(this, implementAbstractBox, 0, ++rows, 2, 1, true, false);
    GridBagHelper.addSpanned(this, associationOperationsBox, 0, ++rows, 2, 1, true, false);
    GridBagHelper.addSpanned(this, simpleCollectionBox, 0, ++rows, 2, 1, true, false);
    GridBagHelper.addSpanned(this, additionalCollectionBox, 0, ++rows, 2, 1, true, false);
    GridBagHelper.addAnchored(this, localVarPrefixLabel, 0, ++rows, GridBagConstraints.WEST);
    GridBagHelper.addFilled(this, localVariablePrefixField, 1, rows, true, false);
    GridBagHelper.addAnchored(this, associationImplLabel, 0, ++rows, GridBagConstraints.WEST);
    GridBagHelper.addFilled(this, associationImplCombo, 1, rows, true, false);
    GridBagHelper.addAnchored(this, standardLabel, 0, ++rows, GridBagConstraints.WEST);
    GridBagHelper.addFilled(this, standardCombo, 1, rows, true, false);
    GridBagHelper.addFilled(this, usingTemplateBox, 0, ++rows, true, false);
    GridBagHelper.addSpanned(this, forceAttributeLowerBox, 0, ++rows, 2, 1, true, false);
    GridBagHelper.addSpanned(this, forceOperationLowerBox, 0, ++rows, 2, 1, true, false);
    GridBagHelper.addSpanned(this, forceParameterLowerBox, 0, ++rows, 2, 1, true, false);
    GridBagHelper.addSpanned(this, folderFollowsPackageBox, 0, ++rows, 2, 1, true, false);
    GridBagHelper.addSpanned(this, groupByVisibilityBox, 0, ++rows, 2, 1, true, false);
    // The empty filler spans both columns with both flags true, on the row below the last check
    // box.
    GridBagHelper.addSpanned(this, new JLabel(), 0, ++rows, 2, 1, true, true);
    // This undoes the static insets set before the layout, so other layouts do not inherit the top
    // gap.
    GridBagHelper.resetInsets();
    }
// ----------------------------------------------------------------------------
  protected void updateUnnamedAttributeControls() {
    unnamedAttributeField.setEnabled(generateUnnamedAttributeBox.isSelected());
    classnameButton.setEnabled(generateUnnamedAttributeBox.isSelected());
    }
// ----------------------------------------------------------------------------
  @Override
  public void loadSettings(PartialSettings settings) {
  	// The flag is captured first and restored in finally, so the listener ends up in its earlier
  	// state even if the cast or a setter throws.
  	boolean enabled = pointerCompositionListener.getEnabled();
  	pointerCompositionListener.setEnabled(false);
  	try {
	    // This throws ClassCastException if the settings are not a CppTemplateSettings instance;
	    // finally still restores the listener.
	    CppTemplateSettings cppSettings = (CppTemplateSettings) settings;
	    attributePrefixField.setText(cppSettings.getAttributePrefix());
	    parameterPrefixField.setText(cppSettings.getParameterPrefix());
	    includeReferencedProjectsBox.setSelected(cppSettings.isAllowFromLinkedProject());
	    
	    // For example, stored "\t" becomes "<TAB>", and saveSettings makes the reverse
	    // replacement.
	    String name = ObjectUtil.replaceAll(cppSettings.getIndentation(), "\t", TAB_PLACEHOLDER);
	    indentationField.setText(name);
	    
	    generateUnnamedAttributeBox.setSelected(cppSettings.isGenerateUnnamedAttribute());
	    unnamedAttributeField.setText(cppSettings.getUnnamedAttribute());
	    invalidCharReplacementField.setText(cppSettings.getInvalidCharReplacement());
	    defaultAttributeTypeField.setText(cppSettings.getDefaultAttributeType());
	    defaultParameterTypeField.setText(cppSettings.getDefaultParameterType());
	    defaultReturnTypeField.setText(cppSettings.getDefaultOperationReturnType());
	    implementAbstractBox.setSelected(cppSettings.isImplementAbstractOperations());
	    associationOperationsBox.setSelected(cppSettings.isGenerateAssociationOperations());
	    simpleCollectionBox.setSelected(cppSettings.isGenerateSimpleCollectionOperations());
	    additionalCollectionBox.setSelected(cppSettings.isGenerateAdditionalCollectionOperations());
	    localVariablePrefixField.setText(cppSettings.getLocalVariablePrefix());
	    // The combo is not editable, so setSelectedItem ignores a value that is not among the six
	    // listed. The previous selection then stays and would be saved back.
	    headerExtensionCombo.setSelectedItem(cppSettings.getHeaderFileExtension());
	    sourceExtensionCombo.setSelectedItem(cppSettings.getSourceFileExtension());
	    // An index outside the combo's range, here anything but 0 or 1 (or -1), makes
	    // setSelectedIndex throw IllegalArgumentException.
	    associationImplCombo.setSelectedIndex(cppSettings.getAssociationImplementation());
	    standardCombo.setSelectedIndex(cppSettings.getStandard());
	    usingTemplateBox.setSelected(cppSettings.isCPlusPlusTemplate());
	    pointerCompositionBox.setSelected(cppSettings.isPointerForComposition());
	    forceAttributeLowerBox.setSelected(cppSettings.isForceFirstAttributeCharacterToLowerCase());
	    forceOperationLowerBox.setSelected(cppSettings.isForceFirstOperationCharacterToLowerCase());
	    forceParameterLowerBox.setSelected(cppSettings.isForceFirstParameterCharacterToLowerCase());
	    folderFollowsPackageBox.setSelected(cppSettings.isFolderStructureFollowPackage());
	    groupByVisibilityBox.setSelected(cppSettings.isGroupByVisibility());
	    importDependenciesBox.setSelected(cppSettings.isGenerateDependencies());
	    // This runs after the check box is set, so the enabled state of the field and button
	    // matches the loaded value.
	    updateUnnamedAttributeControls();
  		}
  	finally {
  		pointerCompositionListener.setEnabled(enabled);
  		}
    }
// ----------------------------------------------------------------------------
  @Override
  public void saveSettings(PartialSettings settings) {
    // This throws ClassCastException for any other settings type.
    CppTemplateSettings cppSettings = (CppTemplateSettings) settings;
    cppSettings.setAttributePrefix(attributePrefixField.getText());
    cppSettings.setParameterPrefix(parameterPrefixField.getText());
    cppSettings.setAllowFromLinkedProject(includeReferencedProjectsBox.isSelected());

    // This is the reverse of the load step. Each "<TAB>" in the text becomes a real tab, and other
    // text is kept as typed.
    String name = ObjectUtil.replaceAll(indentationField.getText(), TAB_PLACEHOLDER, "\t");
    cppSettings.setIndentation(name);
    
    cppSettings.setGenerateUnnamedAttribute(generateUnnamedAttributeBox.isSelected());
    cppSettings.setUnnamedAttribute(unnamedAttributeField.getText());
    cppSettings.setInvalidCharReplacement(invalidCharReplacementField.getText());
    cppSettings.setDefaultAttributeType(defaultAttributeTypeField.getText());
    cppSettings.setDefaultParameterType(defaultParameterTypeField.getText());
    cppSettings.setDefaultOperationReturnType(defaultReturnTypeField.getText());
    cppSettings.setImplementAbstractOperations(implementAbstractBox.isSelected());
    cppSettings.setGenerateAssociationOperations(associationOperationsBox.isSelected());
    cppSettings.setGenerateSimpleCollectionOperations(simpleCollectionBox.isSelected());
    cppSettings.setGenerateAdditionalCollectionOperations(additionalCollectionBox.isSelected());
    cppSettings.setLocalVariablePrefix(localVariablePrefixField.getText());
    // The cast is valid because every item in both extension combos is a String.
    cppSettings.setHeaderFileExtension((String) headerExtensionCombo.getSelectedItem());
    cppSettings.setSourceFileExtension((String) sourceExtensionCombo.getSelectedItem());
    // The selected index (0 or 1 here) is narrowed to a byte to match the setter.
    cppSettings.setAssociationImplementation((byte) associationImplCombo.getSelectedIndex());
    cppSettings.setStandard((byte) standardCombo.getSelectedIndex());
    cppSettings.setCPlusPlusTemplate(usingTemplateBox.isSelected());
    cppSettings.setPointerForComposition(pointerCompositionBox.isSelected());
    cppSettings.setForceFirstAttributeCharacterToLowerCase(forceAttributeLowerBox.isSelected());
    cppSettings.setForceFirstOperationCharacterToLowerCase(forceOperationLowerBox.isSelected());
    cppSettings.setForceFirstParameterCharacterToLowerCase(forceParameterLowerBox.isSelected());
    cppSettings.setFolderStructureFollowPackage(folderFollowsPackageBox.isSelected());
    cppSettings.setGroupByVisibility(groupByVisibilityBox.isSelected());
    cppSettings.setGenerateDependencies(importDependenciesBox.isSelected());
    }
// ----------------------------------------------------------------------------
}
