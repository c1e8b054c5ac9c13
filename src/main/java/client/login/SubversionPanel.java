/*
 * Settings panel for Subversion with a repository field and a browse row for the svn executable.
 * createPanel must run, through getPanel, before the other methods, because it creates the fields
 * they use. The repository is kept in the model's locale property and the executable path in
 * charset. Loading reads the dialog's login data captured at construction, while saving writes
 * into the model argument.
 */
package client.login;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import app.i18n.LanguageManager;
import app.svn2.ProjectInfo;
import app.svn2.SvnVcs;
import app.vcs.model.ConnectionSettings;

class SubversionPanel extends BasePanel {

  private static final String MESSAGE = "Please enter user name and password to login to the Subversion.";

  private JLabel repositoryLabel;
  private JTextField repositoryField;
  private JLabel svnPathLabel;
  private JTextField svnPathField;
  private JComponent pathRow;

  private ProjectInfo config;

  public SubversionPanel(LoginDialog context) {
    super(context);
  }

  public int getTypeIndex() {
    return 1;
  }

  public String getName() {
    return "Subversion";
  }

  public void setFieldsEnabled(boolean enabled) {
    repositoryLabel.setEnabled(enabled);
    repositoryField.setEnabled(enabled);
    svnPathLabel.setEnabled(enabled);
    svnPathField.setEnabled(enabled);
    setEnabledRecursive(pathRow, enabled);
  }

  public void setFieldsVisible(boolean visible) {
      repositoryLabel.setVisible(visible);
      repositoryField.setVisible(visible);
      svnPathLabel.setVisible(visible);
      svnPathField.setVisible(visible);
      pathRow.setVisible(visible);
  }

  /**
   * A blank or whitespace-only svn path adds a line asking for the executable path.
   */
  public String getMissingMessage() {
    String svnPath = svnPathField.getText();
    if (svnPath == null || svnPath.trim().equals("")) {
      return MESSAGE + "\nPlease specify executable path.";
    }
    else {
      return MESSAGE;
    }
  }

  public void loadSettings(ConnectionSettings model) {

    String repository = settings.getLocale();
    // The path is loaded from charset, the same field saveSettings writes it to. A blank value
    // falls back to the svn executable found on the system.
    String svnPath = settings.getCharset();
    if (svnPath == null || svnPath.trim().equals("")) {
      svnPath = SvnVcs.findSvnExecutable();
    }

    repositoryField.setText(repository);
    svnPathField.setText(svnPath);
  }

  /**
   * Text is stored as typed, without trimming; an empty repository field saves an empty string,
   * not null.
   */
  public void saveSettings(ConnectionSettings model) {
    String svnPath = svnPathField.getText();

    model.setLocale(repositoryField.getText());
    model.setCharset(svnPath);
  }

  @Override
  public Component createPanel() {
    final LanguageManager lm = LanguageManager.getInstance();
    repositoryField = new JTextField();
    svnPathField = new JTextField();

    // Browse row wrapping svnPathField; on macOS, createPathField adds a directory filter.
    pathRow = createPathField(svnPathField, false);

    // Both text fields copy the preferred size of the dialog's user-name field, so the rows line
    // up with it.
    JTextField longTextField = context.getUserNameField();
    svnPathField.setPreferredSize(longTextField.getPreferredSize());
    repositoryField.setPreferredSize(longTextField.getPreferredSize());

    JComponent repositoryCaption = null;
    JComponent svnPathCaption = null;

    repositoryCaption = new JLabel(lm.translate("Repository: "));
    ((JLabel)repositoryCaption).setDisplayedMnemonic('t');
    ((JLabel)repositoryCaption).setLabelFor(repositoryField);

    svnPathCaption = new JLabel(lm.translate("SVN path: "));
    ((JLabel)svnPathCaption).setDisplayedMnemonic('v');
    ((JLabel)svnPathCaption).setLabelFor(svnPathField);
    repositoryLabel = (JLabel)repositoryCaption;
    svnPathLabel = (JLabel)svnPathCaption;
    JPanel panel = new JPanel();
    GridBagLayout gbagl = new GridBagLayout();
    GridBagConstraints gbagc = new GridBagConstraints();

    panel.setLayout(gbagl);

    gbagc.insets.bottom = 2;
    gbagc.insets.right = 1;
    gbagc.insets.left = 1;
    gbagc.anchor = GridBagConstraints.WEST;
    // setConstraints copies the constraints, so the caption settings stay as they are when the
    // object is changed for the field column below.
    gbagl.setConstraints(repositoryCaption, gbagc);
    gbagl.setConstraints(svnPathCaption, gbagc);

    // Fields fill the rest of the row and end it with REMAINDER, so each caption and its field
    // make one row.
    gbagc.fill = GridBagConstraints.HORIZONTAL;
    gbagc.weightx = 1;
    gbagc.gridwidth = GridBagConstraints.REMAINDER;
    gbagc.weighty = 1;
    gbagl.setConstraints(repositoryField, gbagc);
    gbagl.setConstraints(pathRow, gbagc);

    panel.add(repositoryCaption);
    panel.add(repositoryField);
    panel.add(svnPathCaption);
    panel.add(pathRow);

    // Captions used by equalizeWidths; the array is null until createPanel has run.
    components5 = new JComponent[] { repositoryCaption,  svnPathCaption};

    return panel;
  }

  private JComponent[] components5;

  @Override
  public Component[] createComponents() {
    return null;
  }

  public ProjectInfo getConfig() {
    return config;
  }

  @Override
  protected JComponent[] getAlignedComponents() {
    return components5;
  }

}
