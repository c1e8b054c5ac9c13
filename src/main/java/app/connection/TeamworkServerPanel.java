/*
 * Builds a Swing login form for a Teamwork server with email, password, remember, account name and
 * option controls, plus a web server checkbox returned separately as the south component. The
 * constructor builds the form, fills it from the dialog's repository module, then picks a login
 * mode. The mode is a TeamworkUrlPanel when the checkbox is selected and a TeamworkLoginPanel
 * otherwise, and updateMode rebuilds it whenever the checkbox toggles or the panel is shown.
 * getRepositoryInfo has the current mode create a module, stores the email, password and remember
 * flag in it, and lets the mode add its own settings. Three small listener classes call back into
 * updateMode, relayout and the package-visible URL field.
 */
package app.connection;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import app.format.panel.NumberField;
import app.format.panel.Spacing;
import app.i18n.LanguageManager;
import app.model8.ModuleChange;
import app.model8.VcsModule;
import app.ui.vcs.TeamworkLoginPanel;
import app.ui.vcs.TeamworkUrlPanel;
import app.vcs.sync.ServerInfo;
import app.vcs.sync.ServerType;
import app.layout.LayoutConstants;
import scm.provider.ScmProvider;

@Deprecated
public class TeamworkServerPanel extends JPanel implements LoginPanelHost {
   private JLabel hostLabel;
   private JTextField hostField;
   private JLabel separatorLabel;
   private JTextField portField;
   private JLabel urlLabel;
   /**
    * Package-visible so UrlSelectionFocusListener can read and select its text.
    */
   JTextField urlField;
   private JTextField emailField;
   private JPasswordField passwordField;
   private JCheckBox rememberCheckBox;
   private JTextField accountNameField;
   private ProxyPanel authOptions;
   private JCheckBox webServerCheckBox;
   private JPanel webServerPanel;
   private LoginDialog context;
   /**
    * Current mode object, replaced on every updateMode call and read by getLoginFlags,
    * getRepositoryInfo and handleResult.
    */
   private ScmProvider loginMode;

   TeamworkServerPanel(LoginDialog context) {
      this.context = context;
      // buildForm must run first because it creates every field and the web server checkbox that
      // loadCredentials and updateMode read.
      buildForm();
      VcsModule info = context.getRepository();
      loadCredentials(info);
      updateMode();
      // Without the forget button the checkbox is disabled and has no toggle listener, so the user
      // cannot switch modes from this panel.
      if (this.context.isForgetButtonShown()) {
         webServerCheckBox.addItemListener(new WebServerToggleListener(this));
      } else {
         webServerCheckBox.setEnabled(false);
      }
   }

   /**
    * Copies a stored module into the form: its name goes to email, its path to password and its
    * enabled flag to the remember checkbox, the same mapping getRepositoryInfo writes back. A null
    * module leaves the form untouched.
    */
   final void loadCredentials(VcsModule info) {
      LoginDialog context = this.context;
      if (info != null) {
         boolean remember = info.isEnabled();
         rememberCheckBox.setSelected(remember);
         emailField.setText(info.getName());
         // The password is filled only when remember is set or the stored name is empty; for
         // example, a module named "a" with remember off leaves the password field blank.
         if (remember || emailField.getText().length() == 0)
            passwordField.setText(info.getPath());
         emailField.selectAll();

         // Both mode objects get the module and the dialog's server info, whichever mode
         // updateMode picks afterwards.
         TeamworkLoginPanel modeLogin = new TeamworkLoginPanel(this);
         modeLogin.loadSettings(info, context.getServerInfo());
         TeamworkUrlPanel modeUrl = new TeamworkUrlPanel(this);
         modeUrl.loadSettings(info, context.getServerInfo());

         // Only a ServerInfo in web server mode preselects the checkbox. No listener is attached
         // yet, so the constructor's later updateMode call is what applies this choice.
         if (info instanceof ServerInfo) {
            if (((ServerInfo) info).getMode() == ServerType.WebServer)
               webServerCheckBox.setSelected(true);
         }
      }
   }

   private void buildForm() {
      // Title label
      JLabel titleLabel = new JLabel("Teamwork Server");

      LanguageManager lang = LanguageManager.getInstance();

      // HOST
      hostField = new JTextField();
      LoginDialog.applyMessageFont(hostField);
      hostLabel = new JLabel(lang.translate("Host:"));
      hostLabel.setDisplayedMnemonic('t');
      hostLabel.setLabelFor(hostField);
      // PORT
      portField = new NumberField();
      LoginDialog.applyMessageFont(portField);
      portField.setColumns(4);
      portField.setMinimumSize(portField.getPreferredSize());
      separatorLabel = new JLabel(lang.translate(":"));
      // URL
      urlField = new JTextField();
      LoginDialog.applyMessageFont(urlField);
      urlLabel = new JLabel(lang.translate("URL:"));
      urlLabel.setDisplayedMnemonic('u');
      urlLabel.setLabelFor(urlField);
      // EMAIL
      emailField = new JTextField();
      LoginDialog.applyMessageFont(emailField);
      JLabel emailLabel = new JLabel(lang.translate("Email:"));
      emailLabel.setDisplayedMnemonic('e');
      emailLabel.setLabelFor(emailField);
      // PASSWORD
      passwordField = new JPasswordField();
      LoginDialog.applyMessageFont(passwordField);
      JLabel passwordLabel = new JLabel(lang.translate("Password:"));
      passwordLabel.setDisplayedMnemonic('w');
      passwordLabel.setLabelFor(passwordField);
      // SAVE
      rememberCheckBox = new JCheckBox();
      rememberCheckBox.setText(lang.translate("Remember password"));
      rememberCheckBox.setMnemonic('r');
      // ACCOUNT_NAME
      accountNameField = new JTextField();
      LoginDialog.applyMessageFont(accountNameField);
      JLabel accountNameLabel = new JLabel(lang.translate("sAMAccountName(optional):"));
      accountNameLabel.setDisplayedMnemonic('l');
      accountNameLabel.setLabelFor(accountNameField);
      // AUTH_OPTIONS
      authOptions = new ProxyPanel();

      // Main form panel
      JPanel formPanel = new JPanel();
      GridBagLayout innerLayout = new GridBagLayout();
      formPanel.setLayout(innerLayout);
      // One constraints object is reused and changed between calls. GridBagLayout.setConstraints
      // stores a copy, so each component keeps the values set just before its own call.
      GridBagConstraints cst = new GridBagConstraints();
      Insets labelInsets = new Insets(LayoutConstants.VERTICAL_GAP, 0, LayoutConstants.VERTICAL_GAP, Spacing.HORIZONTAL_GAP);
      Insets colonInsets = new Insets(LayoutConstants.VERTICAL_GAP, Spacing.HORIZONTAL_GAP, LayoutConstants.VERTICAL_GAP, 0);
      Insets controlInsets = new Insets(LayoutConstants.VERTICAL_GAP, Spacing.HORIZONTAL_GAP, LayoutConstants.VERTICAL_GAP, 0);

      cst.anchor = GridBagConstraints.WEST;

      cst.insets = colonInsets;
      innerLayout.setConstraints(separatorLabel, cst);

      cst.insets = labelInsets;
      innerLayout.setConstraints(hostLabel, cst);
      innerLayout.setConstraints(urlLabel, cst);
      innerLayout.setConstraints(emailLabel, cst);
      innerLayout.setConstraints(passwordLabel, cst);
      cst.gridwidth = 2;
      innerLayout.setConstraints(accountNameLabel, cst);

      cst.insets = controlInsets;
      cst.ipady = LayoutConstants.FIELD_PADDING; // make this control a bit taller
      cst.fill = GridBagConstraints.HORIZONTAL;
      cst.weightx = 1;
      // The host field still carries gridwidth 2 from the account name label and takes the extra
      // width. The port field then ends the row with REMAINDER and no horizontal weight, so it
      // keeps its four-column size.
      innerLayout.setConstraints(hostField, cst);
      cst.gridwidth = GridBagConstraints.REMAINDER;
      cst.weightx = 0;
      innerLayout.setConstraints(portField, cst);
      cst.weightx = 1;
      innerLayout.setConstraints(urlField, cst);
      innerLayout.setConstraints(emailField, cst);
      innerLayout.setConstraints(passwordField, cst);
      innerLayout.setConstraints(accountNameField, cst);

      cst.fill = GridBagConstraints.NONE;
      cst.ipady = 0; // reset the previous specified height
      // gridx 1 puts the remember checkbox in the column after the labels, under the fields.
      // Resetting gridx to RELATIVE lets later components follow in add order.
      cst.gridx = 1;
      innerLayout.setConstraints(rememberCheckBox, cst);
      cst.gridx = GridBagConstraints.RELATIVE;

      cst.weightx = 1;
      cst.fill = GridBagConstraints.BOTH;
      // The options panel keeps gridwidth REMAINDER and fills both directions, so it takes a row
      // of its own.
      innerLayout.setConstraints(authOptions, cst);

      // Add order matters: RELATIVE placement fills each row left to right until a REMAINDER
      // component ends it. The rows are host, separator and port; URL; email; password; remember;
      // account name; options.
      formPanel.add(hostLabel);
      formPanel.add(hostField);

      formPanel.add(separatorLabel);
      formPanel.add(portField);

      formPanel.add(urlLabel);
      formPanel.add(urlField);

      formPanel.add(emailLabel);
      formPanel.add(emailField);

      formPanel.add(passwordLabel);
      formPanel.add(passwordField);

      formPanel.add(rememberCheckBox);

      formPanel.add(accountNameLabel);
      formPanel.add(accountNameField);

      formPanel.add(authOptions);

      // Main panel
      setLayout(new GridBagLayout());
      Insets borderInsets = new Insets(0, Spacing.BORDER_GAP, 0, Spacing.BORDER_GAP);
      add(titleLabel,
            new GridBagConstraints(0, 0, 1, 1, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(LayoutConstants.VERTICAL_GAP, 0, LayoutConstants.TITLE_GAP, 0), 0, 0));
      add(formPanel,
            new GridBagConstraints(0, 1, 1, 1, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, borderInsets, 0, 0));

      // The URL row starts hidden, and updateMode keeps host, port and URL hidden as well.
      urlLabel.setVisible(false);
      urlField.setVisible(false);
      // Toggling the options panel triggers a deferred relayout rather than an immediate one.
      authOptions.addToggleListener(new DeferredLayoutListener(this));
      urlField.addFocusListener(new UrlSelectionFocusListener(this));
      // Creates the web server checkbox in its own flow panel, which is not added to this form but
      // returned by getSouthComponent.
      createWebServerOption();
   }

   public LoginDialog getContext() {
      return context;
   }

   /**
    * Builds a new mode object from the checkbox state, hides the host, port and URL controls,
    * initializes the mode and asks the dialog to refresh its layout. Each call replaces the
    * previous mode object.
    */
   final void updateMode() {
      ScmProvider mode;
      if (webServerCheckBox.isSelected())
         mode = new TeamworkUrlPanel(this);
      else
         mode = new TeamworkLoginPanel(this);
      boolean showControls = false;
      hostLabel.setVisible(showControls);
      hostField.setVisible(showControls);
      separatorLabel.setVisible(showControls);
      portField.setVisible(showControls);
      urlLabel.setVisible(showControls);
      urlField.setVisible(showControls);
      loginMode = mode;
      loginMode.initialize();
      context.refreshLayout();
   }

   /**
    * Lays out this panel first, then has the dialog refresh its layout.
    */
   final void relayout() {
      doLayout();
      context.refreshLayout();
   }

   private void createWebServerOption() {
      LanguageManager lang = LanguageManager.getInstance();
      webServerCheckBox = new JCheckBox(lang.translate("We host Teamwork Server in our own web server"));
      webServerCheckBox.setMnemonic('s');
      JPanel box = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
      box.add(webServerCheckBox);
      webServerPanel = box;
   }

   // ~ Properties ------------------------------------------------------------

   public JLabel getHostLabel() {
      return hostLabel;
   }

   public JTextField getHostField() {
      return hostField;
   }

   public JLabel getSeparatorLabel() {
      return separatorLabel;
   }

   public JTextField getPortField() {
      return portField;
   }

   public JLabel getUrlLabel() {
      return urlLabel;
   }

   public JTextField getUrlField() {
      return urlField;
   }

   public JTextField getEmailField() {
      return emailField;
   }

   public JPasswordField getPasswordField() {
      return passwordField;
   }

   public JTextField getAccountNameField() {
      return accountNameField;
   }

   public Component getAuthOptions() {
      return authOptions;
   }

   public JCheckBox getRememberCheckBox() {
      return authOptions.getProxyCheckBox();
   }

   public JTextField getFirstOptionField() {
      return authOptions.getHostField();
   }

   public JTextField getSecondOptionField() {
      return authOptions.getPortField();
   }

   public Component getNorthComponent() {
      return this;
   }

   public Component getSouthComponent() {
      return webServerPanel;
   }

   /**
    * Rebuilds the mode from the current checkbox state before releasing it, so the released mode
    * is the one just initialized.
    */
   public void onShown() {
      updateMode();
      loginMode.release();
   }

   public int getLoginFlags() {
      return loginMode.getTypeId();
   }

   /**
    * The mode creates the module. The email is trimmed (" a@b " becomes "a@b"), the password char
    * array becomes the path and the remember flag the enabled state, then the mode saves its own
    * settings into the same object.
    */
   public VcsModule getRepositoryInfo() {
      ScmProvider mode = loginMode;
      VcsModule info = mode.createSettings();

      String email = emailField.getText().trim();
      String passWord = new String(passwordField.getPassword());
      boolean remember = rememberCheckBox.isSelected();
      info.setName(email);
      info.setPath(passWord);
      info.setEnabled(remember);

      mode.saveSettings(info);
      return info;
   }

   public void handleResult(ModuleChange result) {
      if (!loginMode.supports(result)) {
      }
      // Whatever the mode reports about the result, the dialog is told to show its forget button
      // action.
      context.showForgetButtonAction();
   }

   public void setMessage(String message) {
   }

   public boolean showStatus(String status, Color textColor) {
      return false;
   }
}
