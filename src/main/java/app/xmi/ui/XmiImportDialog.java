/*
 * Builds the XMI import dialog from the base class's path combo plus option check boxes and a
 * matching combo, each preselected from the stored UI options. canRun rejects a missing file.
 * createOperation reads the controls, builds an XmiImportTask, writes the choices back to the
 * stored options and saves the path into the project. While the path is edited, updatePath enables
 * OK only for an existing regular file.
 */
package app.xmi.ui;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.event.DocumentEvent;

import app.config2.ProductEnvironment;
import app.format.panel.Spacing;
import app.i18n.LanguageManager;
import app.preferences.ApplicationSettings;
import app.xmi.importer.MelvoBexContext;
import app.melvobex.ExportOptions;
import app.dialog.Dialogs;
import app.util.Logger;
import app.project.Project2;
import app.message.MessageLog;
import app.registry.DialogRegistry;
import help.ui.HelpManager;

public class XmiImportDialog extends OptionDialogBase
{
  /**
   * The context supplies the model source and repository handed to the base dialog and is kept for
   * the import task; a non-null file preselects its absolute path.
   */
  XmiImportDialog(Component component, File file, MelvoBexContext xmiexportcontext)
  {
    super(component, xmiexportcontext.getModelSource(), xmiexportcontext.getRepository(), LanguageManager.getInstance().translate("Import XMI (.xmi, .uml, .xml) file"), LanguageManager.getInstance().translate("Import XML Metadata Interchange (XMI) 1.0, 1.2 and 2.1. XMI is an OMG standard for describing the structure for storing UML model in XML format."));
    // Both labels are translated again in createOptionsPanel. isMatchByName compares the selected
    // item with byNameOption by equals, so the combo entries and these fields must hold the same
    // text.
    byInternalIdOption = LanguageManager.getInstance().translate("By Internal ID (default)");
    byNameOption = LanguageManager.getInstance().translate("By Name");
    model = xmiexportcontext;
    if(file != null)
      getPathCombo().setSelectedItem(file.getAbsolutePath());
    setOkButtonText(LanguageManager.getInstance().translate("Import"));
  }

  public MessageLog getProgressLog()
  {
    return progressLog;
  }

  @Override
  protected boolean isExport()
  {
    return false;
  }

  public MelvoBexContext getModel()
  {
    return model;
  }

  /**
   * Creates the option controls, keeps them in fields, lays them out in a grid bag and preselects
   * each one from the stored UI options. The option accessors and createOperation read those
   * fields, so this must run before them.
   */
  @Override
  public JPanel createOptionsPanel()
  {
    LanguageManager languagemanager = LanguageManager.getInstance();
    JCheckBox commentBox = new JCheckBox(languagemanager.translate("Import Comment as Note (for XMI 2.1 only)"));
    commentBox.setMnemonic('i');
    commentCheck = commentBox;
    JCheckBox newIdBox = new JCheckBox(languagemanager.translate("Generate new ID for elements not found in current project"));
    newIdBox.setMnemonic('n');
    generateIdCheck = newIdBox;
    JCheckBox autoLayoutBox = new JCheckBox(languagemanager.translate("Auto Layout after imported"));
    autoLayoutBox.setMnemonic('a');
    autoLayoutCheck = autoLayoutBox;
    JCheckBox suppressBox = new JCheckBox(languagemanager.translate("Suppress Super Stereotype"));
    suppressBox.setMnemonic('s');
    suppressCheck = suppressBox;
    byInternalIdOption = languagemanager.translate("By Internal ID (default)");
    byNameOption = languagemanager.translate("By Name");
    JLabel jlabel = new JLabel(languagemanager.translate("Matching:"));
    JComboBox matchingCombo = new JComboBox(new String[] {
      byInternalIdOption, byNameOption
    });
    jlabel.setDisplayedMnemonic('m');
    jlabel.setLabelFor(matchingCombo);
    // Enter confirms the dialog instead of being taken by the combo box.
    matchingCombo.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "Enter");
    // MatchingOptionAction calls onOk, so pressing Enter in the combo starts the import.
    matchingCombo.getActionMap().put("Enter", new MatchingOptionAction(this));
    matchingBox = matchingCombo;
    JCheckBox fullFollowBox = new JCheckBox(languagemanager.translate("Fully follow import XMI (will prompt to delete model elements not in XMI file)"));
    fullFollowBox.setMnemonic('d');
    fullFollowCheck = fullFollowBox;
    JPanel jpanel = new JPanel();
    GridBagLayout gridbaglayout = new GridBagLayout();
    jpanel.setLayout(gridbaglayout);
    GridBagConstraints gridbagconstraints = new GridBagConstraints();
    // A gridwidth of REMAINDER makes each component end its
    // row. The label alone shares a row with the combo box.
    gridbagconstraints.anchor = GridBagConstraints.WEST;
    gridbagconstraints.insets.top = Spacing.ROW_GAP;
    gridbagconstraints.insets.bottom = Spacing.ROW_GAP;
    gridbaglayout.setConstraints(jlabel, gridbagconstraints);
    gridbagconstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridbagconstraints.weightx = 1.0D;
    gridbaglayout.setConstraints(commentBox, gridbagconstraints);
    gridbaglayout.setConstraints(newIdBox, gridbagconstraints);
    gridbaglayout.setConstraints(autoLayoutBox, gridbagconstraints);
    gridbaglayout.setConstraints(suppressBox, gridbagconstraints);
    gridbaglayout.setConstraints(matchingCombo, gridbagconstraints);
    gridbaglayout.setConstraints(fullFollowBox, gridbagconstraints);
    // GridBagLayout places components in the order they are added, so moving these calls moves
    // rows. The label must come right before the combo to share its row.
    jpanel.add(commentBox);
    jpanel.add(newIdBox);
    jpanel.add(autoLayoutBox);
    jpanel.add(suppressBox);
    jpanel.add(jlabel);
    jpanel.add(matchingCombo);
    jpanel.add(fullFollowBox);
    ApplicationSettings applicationsettings = app.settings2.OptionsRegistry.getInstance().getUiOptions();
    // A stored comment value of 0 means import comments as notes. createOperation writes 0 when
    // the box is ticked and 1 when it is not.
    if(applicationsettings.getImportXmiComment() == 0)
      commentBox.setSelected(true);
    if(applicationsettings.getImportXmiWithNewId())
      newIdBox.setSelected(true);
    if(applicationsettings.getImportXmiAutoLayoutAfterImported())
      autoLayoutBox.setSelected(true);
    if(applicationsettings.getImportXmiSuppressSuperStereotype())
      suppressBox.setSelected(true);
    // A stored matching value of 1 selects By Name; any other value falls back to By Internal ID.
    if(applicationsettings.getImportXmiMatching() == 1)
      matchingCombo.setSelectedItem(byNameOption);
    else
      matchingCombo.setSelectedItem(byInternalIdOption);
    if(applicationsettings.getImportXmiDeleteModelElement())
      fullFollowBox.setSelected(true);
    return jpanel;
  }

  /**
   * Warns and returns false when the path is empty or names nothing that exists. inputFile is
   * assigned before the check, so it holds the last tried path even when false is returned.
   */
  @Override
  protected boolean canRun()
  {
    String path = getPathText();
    inputFile = new File(path);
    if(path == null || path.equals("") || !inputFile.exists())
    {
      Dialogs.showMessage(this, LanguageManager.getInstance().translate("File Not Found:") + " \"" + path + "\"", ProductEnvironment.getProductDisplayName(), JOptionPane.WARNING_MESSAGE);
      return false;
    } else
    {
      return true;
    }
  }

  /**
   * Reads every option, then builds the import task from the File that canRun stored, with no
   * mappings and the default title. It persists the choices: the comment flag as 0 for ticked and
   * 1 for not, matching as 1 for By Name and 0 otherwise. The path is saved into the project under
   * xmisupport/import.property, and the project is marked dirty only when that save reports
   * success.
   */
  @Override
  protected XmiBaseDialog createOperation(Project2 project2, MessageLog messagelog)
  {
    // Kept so that getProgressLog returns the log the task reports to.
    progressLog = messagelog;
    boolean commentNote = isCommentNote();
    boolean generateNewId = isGenerateNewId();
    boolean autoLayout = isAutoLayout();
    boolean suppressSuperStereotype = isSuppressSuperStereotype();
    boolean matchByName = isMatchByName();
    boolean fullFollow = isFullFollow();
    XmiImportTask xmiimporttask = new XmiImportTask(getInputFile(), commentNote, generateNewId, autoLayout, suppressSuperStereotype, matchByName, fullFollow, null, messagelog, getModel(), null);
    int commentSetting = !commentNote ? 1 : 0;
    int matchingSetting = !matchByName ? 0 : 1;
    ApplicationSettings applicationsettings = app.settings2.OptionsRegistry.getInstance().getUiOptions();
    applicationsettings.setImportXmiComment((char)commentSetting);
    applicationsettings.setImportXmiWithNewId(generateNewId);
    applicationsettings.setImportXmiAutoLayoutAfterImported(autoLayout);
    applicationsettings.setImportXmiSuppressSuperStereotype(suppressSuperStereotype);
    applicationsettings.setImportXmiMatching((char)matchingSetting);
    applicationsettings.setImportXmiDeleteModelElement(fullFollow);
    ExportOptions exportoptions = new ExportOptions();
    exportoptions.setPath(getInputFile().getAbsolutePath());
    if(ExportOptions.save(project2, exportoptions, "xmisupport/import.property"))
      project2.markDirty();
    return xmiimporttask;
  }

  private boolean isCommentNote()
  {
    return commentCheck.isSelected();
  }

  private boolean isGenerateNewId()
  {
    return generateIdCheck.isSelected();
  }

  private boolean isAutoLayout()
  {
    return autoLayoutCheck.isSelected();
  }

  private boolean isSuppressSuperStereotype()
  {
    return suppressCheck.isSelected();
  }

  /**
   * Compares the selected item with the By Name label; any other selection means matching by
   * internal ID.
   */
  public boolean isMatchByName()
  {
    return matchingBox.getSelectedItem().equals(byNameOption);
  }

  public boolean isFullFollow()
  {
    return fullFollowCheck.isSelected();
  }

  public File getInputFile()
  {
    return inputFile;
  }

  @Override
  protected void onHelp()
  {
    HelpManager.open("importXMIDialog", this);
  }

  /**
   * Adds the path to the recent XMI import list, the same list that getDefaultItems returns for
   * the path combo.
   */
  @Override
  protected void setPath(String path)
  {
    app.settings2.OptionsRegistry.getInstance().getRecentImportXmi().add(path);
  }

  @Override
  protected String[] getDefaultItems()
  {
    return app.settings2.OptionsRegistry.getInstance().getRecentImportXmi().getItems();
  }

  @Override
  protected String getDefaultName()
  {
    return LanguageManager.getInstance().translate("XMI Import completed.");
  }

  /**
   * Runs the import, as the OK button does.
   */
  @Override
  protected void execute()
  {
    onOk();
  }

  /**
   * Registers the opened dialog with DialogRegistry after the base class setup.
   */
  @Override
  public void onOpened()
  {
    super.onOpened();
    DialogRegistry.register(this);
  }

  @Override
  protected String getLabelText()
  {
    return LanguageManager.getInstance().translate("File path:");
  }

  @Override
  protected char getMnemonic()
  {
    return 'F';
  }

  /**
   * Enables OK only when the edited text names an existing regular file, so blank text or a
   * directory disables it. Errors are logged. A failure while checking the file also disables OK.
   * Nothing is done until the OK button exists.
   */
  @Override
  protected void updatePath(DocumentEvent documentevent)
  {
    try
    {
      if(getOkButton() != null)
      {
        String text = documentevent.getDocument().getText(0, documentevent.getDocument().getLength());
        // Text of spaces only, such as "  ", counts as blank and disables OK.
        if(text == null || text.trim().length() <= 0)
        {
          getOkButton().setEnabled(false);
          return;
        }
        try
        {
          File file = new File(text);
          if(file.exists() && file.isFile())
            getOkButton().setEnabled(true);
          else
            getOkButton().setEnabled(false);
        }
        catch(Exception exception)
        {
          Logger.error(exception);
          getOkButton().setEnabled(false);
        }
      }
    }
    catch(Exception outerException)
    {
      Logger.error(outerException);
    }
  }

  private MelvoBexContext model;
  private File inputFile;
  private MessageLog progressLog;
  private JCheckBox commentCheck;
  private JCheckBox generateIdCheck;
  private JCheckBox autoLayoutCheck;
  private JCheckBox suppressCheck;
  private JComboBox matchingBox;
  private JCheckBox fullFollowCheck;
  private String byInternalIdOption;
  private String byNameOption;
}
