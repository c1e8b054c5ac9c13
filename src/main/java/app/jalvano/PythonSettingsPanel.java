/*
 * Swing editor for the Python generator's settings. buildUi creates labelled fields, check boxes
 * and combo boxes and lays them out in a two-column grid with one row per setting. loadSettings
 * copies a PythonSettings object into the widgets and saveSettings copies them back, both through
 * casts. Tab characters in the indentation setting show as the <TAB> token while editing and turn
 * back into tabs on save. The unnamed-attribute field and its Classname button are enabled only
 * while their check box is selected.
 */
package app.jalvano;

import com.vp.instantgenerator.python.IJalvaNoConstant;

import java.awt.BorderLayout;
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

public class PythonSettingsPanel extends SettingsEditor
  implements IJalvaNoConstant
{

  public PythonSettingsPanel()
  {
    buildUi();
  }

  protected void buildUi()
  {
    setLayout(new GridBagLayout());
    LanguageManager languagemanager = LanguageManager.getInstance();
    JLabel attributePrefixLabel = new JLabel(languagemanager.translate("Attribute prefix: "));
    attributePrefixField = new JTextField();
    attributePrefixLabel.setLabelFor(attributePrefixField);
    JLabel parameterPrefixLabel = new JLabel(languagemanager.translate("Parameter prefix: "));
    parameterPrefixField = new JTextField();
    parameterPrefixLabel.setLabelFor(parameterPrefixField);
    includeReferencedProjectsCheck = new JCheckBox(languagemanager.translate("Include referenced projects"));
    JLabel indentationLabel = new JLabel(languagemanager.translate("Indentation: "));
    indentationField = new JTextField();
    indentationLabel.setLabelFor(indentationField);
    // The Tab button sits east of the indentation field inside its own BorderLayout panel, so the
    // field takes the remaining width.
    JButton jbutton = new JButton(languagemanager.translate("Tab"));
    JComponent indentationPanel = new IndentationPanel(this);
    indentationPanel.setLayout(new BorderLayout());
    indentationPanel.add(indentationField, "Center");
    indentationPanel.add(jbutton, "East");
    jbutton.addActionListener(new TabInsertAction(this));
    unnamedAttributeCheck = new JCheckBox(languagemanager.translate("Generate unnamed attribute"));
    JLabel unnamedAttributeLabel = new JLabel(languagemanager.translate("Unnamed attribute: "));
    unnamedAttributeField = new JTextField();
    unnamedAttributeLabel.setLabelFor(unnamedAttributeField);
    classnameButton = new JButton(languagemanager.translate("Classname"));
    // The unnamed-attribute field and its Classname button use the same arrangement.
    JComponent unnamedAttributePanel = new SpacerComponent(this);
    unnamedAttributePanel.setLayout(new BorderLayout());
    unnamedAttributePanel.add(unnamedAttributeField, "Center");
    unnamedAttributePanel.add(classnameButton, "East");
    classnameButton.addActionListener(new ClassNameInsertAction(this));
    unnamedAttributeCheck.addActionListener(new RefreshAction(this));
    JLabel invalidCharLabel = new JLabel(languagemanager.translate("Invalid char replacement: "));
    invalidCharField = new JTextField();
    invalidCharLabel.setLabelFor(invalidCharField);
    associationCheck = new JCheckBox(languagemanager.translate("Generate association operations"));
    simpleCollectionCheck = new JCheckBox(languagemanager.translate("Generate simple collection operations"));
    additionalCollectionCheck = new JCheckBox(languagemanager.translate("Generate additional collection operations"));
    JLabel constructorLabel = new JLabel(languagemanager.translate("Constructor: "));
    // Only the selected index is stored, so translating the item labels does not change what is
    // saved: 0 means __init__ and 1 means init.
    constructorCombo = new JComboBox(new String[] {
      languagemanager.translate("__init__"), languagemanager.translate("init")
    });
    constructorLabel.setLabelFor(constructorCombo);
    JLabel installPathLabel = new JLabel(languagemanager.translate("Installation path: "));
    installPathField = new JTextField();
    installPathLabel.setLabelFor(installPathField);
    JLabel pythonVersionLabel = new JLabel(languagemanager.translate("Python Version: "));
    // Index 0 is 2.2 and index 1 is 2.6; as with the constructor choice, the index is what gets
    // stored.
    pythonVersionCombo = new JComboBox(new String[] {
      languagemanager.translate("2.2"), languagemanager.translate("2.6")
    });
    pythonVersionLabel.setLabelFor(pythonVersionCombo);
    dependenciesCheck = new JCheckBox(languagemanager.translate("Generate <<import>> dependencies"));
    // Row counter that starts at -1 and is advanced before each row, so the installation path
    // lands in row 0 and the filler label in row 14.
    int i = -1;
    // The spacing is set on the helper before any component is added and reset after the last one,
    // so every row here is added with the same scaled spacing.
    GridBagHelper.setInsets(UiScale.getInstance().scale(2), 0, 0, 0);
    i++;
    GridBagHelper.addAnchored(this, installPathLabel, 0, i, 17);
    GridBagHelper.addFilled(this, installPathField, 1, i, true, false);
    i++;
    GridBagHelper.addAnchored(this, attributePrefixLabel, 0, i, 17);
    GridBagHelper.addFilled(this, attributePrefixField, 1, i, true, false);
    i++;
    GridBagHelper.addAnchored(this, parameterPrefixLabel, 0, i, 17);
    GridBagHelper.addFilled(this, parameterPrefixField, 1, i, true, false);
    // Check boxes span both columns and have no separate label.
    GridBagHelper.addSpanning(this, includeReferencedProjectsCheck, 0, ++i, 2, 1, true, false);
    i++;
    GridBagHelper.addAnchored(this, indentationLabel, 0, i, 17);
    GridBagHelper.addFilled(this, indentationPanel, 1, i, true, false);
    GridBagHelper.addSpanning(this, unnamedAttributeCheck, 0, ++i, 2, 1, true, false);
    i++;
    GridBagHelper.addAnchored(this, unnamedAttributeLabel, 0, i, 17);
    GridBagHelper.addFilled(this, unnamedAttributePanel, 1, i, true, false);
    i++;
    GridBagHelper.addAnchored(this, invalidCharLabel, 0, i, 17);
    GridBagHelper.addFilled(this, invalidCharField, 1, i, true, false);
    GridBagHelper.addSpanning(this, dependenciesCheck, 0, ++i, 2, 1, true, false);
    GridBagHelper.addSpanning(this, associationCheck, 0, ++i, 2, 1, true, false);
    GridBagHelper.addSpanning(this, simpleCollectionCheck, 0, ++i, 2, 1, true, false);
    GridBagHelper.addSpanning(this, additionalCollectionCheck, 0, ++i, 2, 1, true, false);
    i++;
    GridBagHelper.addAnchored(this, constructorLabel, 0, i, 17);
    GridBagHelper.addFilled(this, constructorCombo, 1, i, true, false);
    i++;
    GridBagHelper.addAnchored(this, pythonVersionLabel, 0, i, 17);
    GridBagHelper.addFilled(this, pythonVersionCombo, 1, i, true, false);
    // The last row holds an empty label and is the only one added with both trailing flags true.
    GridBagHelper.addSpanning(this, new JLabel(), 0, ++i, 2, 1, true, true);
    GridBagHelper.reset();
  }

  /**
   * Called at the end of loadSettings so the enabled state matches the loaded check box.
   */
  protected void updateEnabled()
  {
    unnamedAttributeField.setEnabled(unnamedAttributeCheck.isSelected());
    classnameButton.setEnabled(unnamedAttributeCheck.isSelected());
  }

  @Override
  public void loadSettings(PartialSettings partialsettings)
  {
    // Throws ClassCastException unless it is given a PythonSettings.
    PythonSettings pythonsettings = (PythonSettings)partialsettings;
    attributePrefixField.setText(pythonsettings.getAttributePrefix());
    parameterPrefixField.setText(pythonsettings.getParameterPrefix());
    includeReferencedProjectsCheck.setSelected(pythonsettings.isAllowFromLinkedProject());
    // A stored indentation of two tabs appears as <TAB><TAB> in the field.
    String indentation = ObjectUtil.replaceAll(pythonsettings.getIndentation(), "\t", "<TAB>");
    indentationField.setText(indentation);
    unnamedAttributeCheck.setSelected(pythonsettings.isGenerateUnnamedAttribute());
    unnamedAttributeField.setText(pythonsettings.getUnnamedAttribute());
    invalidCharField.setText(pythonsettings.getInvalidCharReplacement());
    associationCheck.setSelected(pythonsettings.isGenerateAssociationOperations());
    simpleCollectionCheck.setSelected(pythonsettings.isGenerateSimpleCollectionOperations());
    additionalCollectionCheck.setSelected(pythonsettings.isGenerateAdditionalCollectionOperations());
    // The stored constructor and version values are used directly as combo indexes, so they must
    // be 0 or 1. JComboBox.setSelectedIndex rejects any other value except -1.
    constructorCombo.setSelectedIndex(pythonsettings.getConstructor());
    installPathField.setText(pythonsettings.getInstallationPath());
    pythonVersionCombo.setSelectedIndex(pythonsettings.getVersion());
    dependenciesCheck.setSelected(pythonsettings.isGenerateDependencies());
    updateEnabled();
  }

  @Override
  public void saveSettings(PartialSettings partialsettings)
  {
    PythonSettings pythonsettings = (PythonSettings)partialsettings;
    pythonsettings.setAttributePrefix(attributePrefixField.getText());
    pythonsettings.setParameterPrefix(parameterPrefixField.getText());
    pythonsettings.setAllowFromLinkedProject(includeReferencedProjectsCheck.isSelected());
    // Every <TAB> in the field becomes a tab character, including one the user typed literally.
    pythonsettings.setIndentation(ObjectUtil.replaceAll(indentationField.getText(), "<TAB>", "\t"));
    pythonsettings.setGenerateUnnamedAttribute(unnamedAttributeCheck.isSelected());
    pythonsettings.setUnnamedAttribute(unnamedAttributeField.getText());
    pythonsettings.setInvalidCharReplacement(invalidCharField.getText());
    pythonsettings.setGenerateAssociationOperations(associationCheck.isSelected());
    pythonsettings.setGenerateSimpleCollectionOperations(simpleCollectionCheck.isSelected());
    pythonsettings.setGenerateAdditionalCollectionOperations(additionalCollectionCheck.isSelected());
    // Combo indexes are narrowed to byte. With two items each, the value is 0 or 1, or -1 when
    // nothing is selected.
    pythonsettings.setConstructor((byte)constructorCombo.getSelectedIndex());
    pythonsettings.setInstallationPath(installPathField.getText());
    pythonsettings.setVersion((byte)pythonVersionCombo.getSelectedIndex());
    pythonsettings.setGenerateDependencies(dependenciesCheck.isSelected());
  }

  private static final long serialVersionUID = -7503975409023962331L;
  private JTextField attributePrefixField;
  private JTextField parameterPrefixField;
  private JCheckBox includeReferencedProjectsCheck;
  /**
   * Package-visible, unlike most widgets here, so other classes in this package can reach the
   * field.
   */
  JTextField indentationField;
  private JCheckBox unnamedAttributeCheck;
  JTextField unnamedAttributeField;
  private JButton classnameButton;
  private JTextField invalidCharField;
  private JCheckBox associationCheck;
  private JCheckBox simpleCollectionCheck;
  private JCheckBox additionalCollectionCheck;
  private JComboBox constructorCombo;
  private JTextField installPathField;
  private JComboBox pythonVersionCombo;
  private JCheckBox dependenciesCheck;
  /**
   * These match the <TAB> literal used by loadSettings and saveSettings and the ${classname}
   * placeholder token.
   */
  public static final String TAB_TOKEN = "<TAB>";
  public static final String CLASSNAME_TOKEN = "${classname}";
}
