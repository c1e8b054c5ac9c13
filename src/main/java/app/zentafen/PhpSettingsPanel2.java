/*
 * Swing editor for a subset of the PHP settings: attribute and parameter prefixes, the
 * abstract-operation and association check boxes, and the package-directory choice. The most
 * recently constructed panel is kept in a static field so that refreshAll can reload it from a
 * PhpSettings object, and clearInstance drops that reference. loadSettings and saveSettings copy
 * the five options between the widgets and a PhpSettings through a cast.
 */
package app.zentafen;

import com.vp.instantgenerator.php.IZentaFenConstant;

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

// Referenced classes of package app.zentafen:
//            PhpSettings

public class PhpSettingsPanel2 extends SettingsEditor
  implements IZentaFenConstant
{

  /**
   * Does nothing when no panel has been constructed since the last clearInstance.
   */
  public static void refreshAll(PhpSettings phpsettings)
  {
    if(instance != null)
      instance.loadSettings(phpsettings);
  }

  public static void clearInstance()
  {
    instance = null;
  }

  public PhpSettingsPanel2()
  {
    // Each new panel replaces the previous one as the target of refreshAll.
    instance = this;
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
    implementAbstractCheck = new JCheckBox(languagemanager.translate("Implement abstract operations"));
    associationCheck = new JCheckBox(languagemanager.translate("Generate association operations"));
    JLabel directoryLabel = new JLabel(languagemanager.translate("Directory: "));
    // Index 0 is Flat level and index 1 is Follow package. loadSettings and saveSettings convert
    // between that index and the package-directory boolean.
    directoryCombo = new JComboBox(new String[] {
      languagemanager.translate("Flat level"), languagemanager.translate("Follow package")
    });
    // Rows run from 0 for the attribute prefix to 5 for the empty filler label. The scaled spacing
    // of 3 is set on the helper before adding and reset afterwards.
    int i = -1;
    GridBagHelper.setInsets(UiScale.getInstance().scale(3), 0, 0, 0);
    i++;
    GridBagHelper.addAnchored(this, attributePrefixLabel, 0, i, 17);
    GridBagHelper.addFilled(this, attributePrefixField, 1, i, true, false);
    i++;
    GridBagHelper.addAnchored(this, parameterPrefixLabel, 0, i, 17);
    GridBagHelper.addFilled(this, parameterPrefixField, 1, i, true, false);
    GridBagHelper.addSpanning(this, implementAbstractCheck, 0, ++i, 2, 1, true, false);
    GridBagHelper.addSpanning(this, associationCheck, 0, ++i, 2, 1, true, false);
    i++;
    GridBagHelper.addAnchored(this, directoryLabel, 0, i, 17);
    GridBagHelper.addFilled(this, directoryCombo, 1, i, true, false);
    GridBagHelper.addSpanning(this, new JLabel(), 0, ++i, 2, 1, true, true);
    GridBagHelper.reset();
  }

  @Override
  public void loadSettings(PartialSettings partialsettings)
  {
    // Throws ClassCastException unless it is given a PhpSettings. The other nine PHP options are
    // left untouched by load and save.
    PhpSettings phpsettings = (PhpSettings)partialsettings;
    attributePrefixField.setText(phpsettings.getAttributePrefix());
    parameterPrefixField.setText(phpsettings.getParameterPrefix());
    implementAbstractCheck.setSelected(phpsettings.isImplementAbstractOperations());
    associationCheck.setSelected(phpsettings.isGenerateAssociationOperations());
    directoryCombo.setSelectedIndex(phpsettings.isGeneratePackageDirectory() ? 1 : 0);
  }

  @Override
  public void saveSettings(PartialSettings partialsettings)
  {
    PhpSettings phpsettings = (PhpSettings)partialsettings;
    phpsettings.setAttributePrefix(attributePrefixField.getText());
    phpsettings.setParameterPrefix(parameterPrefixField.getText());
    phpsettings.setImplementAbstractOperations(implementAbstractCheck.isSelected());
    phpsettings.setGenerateAssociationOperations(associationCheck.isSelected());
    // Any index other than 1, including -1 for no selection, saves false.
    phpsettings.setGeneratePackageDirectory(directoryCombo.getSelectedIndex() == 1);
  }

  private static final long serialVersionUID = -7638528011273377551L;
  private static PhpSettingsPanel2 instance;
  private JTextField attributePrefixField;
  private JTextField parameterPrefixField;
  private JCheckBox implementAbstractCheck;
  private JCheckBox associationCheck;
  private JComboBox directoryCombo;
  /**
   * Same token values as in PythonSettingsPanel.
   */
  public static final String TAB_TOKEN = "<TAB>";
  public static final String CLASSNAME_TOKEN = "${classname}";
}
