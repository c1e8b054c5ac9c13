/*
 * Checks for, downloads and installs product updates from a Swing UI, and works out the
 * installation directory from a properties file or from known launcher files in the working
 * directory. checkForUpdates and RetryListener both go through startUpdateThread, which reads the
 * check schedule into an UpdateState and may start a daemon thread. runUpdateLoop builds a status
 * panel, runs the external updater through executeUpdate, and maps the resulting UpdateStatus to
 * messages, notifications or a retry panel. promptInstall separately offers to install an update
 * that is already downloaded and recorded in a temp file under the installation directory. The
 * static pendingBuild and pendingVersion carry a declined build from promptInstall to
 * runUpdateLoop, so that build is not announced again.
 */
package app.ui.actions;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Properties;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;
import javax.swing.text.JTextComponent;

import app.config2.AppConfig;
import app.config2.ProductEdition;
import app.config2.ProductEnvironment;
import app.dialog.Dialogs;
import app.events2.EventDispatcher;
import app.events2.LifetimeKind;
import app.ui.FileAccessChecker;
import app.i18n.LanguageManager;
import app.layout.GapLayout;
import app.message.LogDispatcher;
import app.report.LogMessage;
import app.settings2.OptionsRegistry;
import app.ui.ComponentFactory;
import app.updater.UpdateProcess;
import app.updater.UpdateRequest;
import app.util3.LicenseFlags;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.util.Logger;
import app.util.PlatformInfo;

/**
 * All members are static; the only state shared between calls is the two pending fields and the
 * files under the installation directory.
 */
public class AutoUpdate {

  /**
   * Resolved against the installation directory from getSuiteInfo; while the file exists, it marks
   * a downloaded update waiting to be installed, and PendingUpdateHelper reads it.
   */
  static final String TEMP_FILE_PATH = "resources" + File.separator + "com.vp.autoupdate.temp";
  /**
   * Set by promptInstall when the user neither installs nor clears the update. runUpdateLoop
   * compares both fields with the temp file, and both stay null until promptInstall sets them.
   */
  private static String pendingBuild = null;
  private static String pendingVersion = null;

  /**
   * Returns true only when the user picks Yes and the update run reports success. A missing
   * installation directory, a missing or invalid temp file, any other choice, or any exception
   * gives false; ready is passed straight into the UpdateRequest.
   */
  public static boolean promptInstall(String string, Component component, boolean ready) {
    PendingFlagFile pendingFlagFile = AutoUpdate.getSuiteInfo();
    if (!pendingFlagFile.flag) {
      return false;
    }
    File file = pendingFlagFile.file;
    try {
      File tempFile = new File(file, TEMP_FILE_PATH);
      if (!tempFile.exists()) {
        return false;
      }
      PendingUpdate pendingUpdate = PendingUpdateHelper.readPendingUpdate(tempFile);
      if (!pendingUpdate.valid) {
        return false;
      }
      // The options are indexed 0 Yes, 1 No and 2 Clear updates, and the initial value points at
      // Yes.
      int choice = Dialogs.showOptionDialog(component,
        "We have finished downloading the latest updates. Do you want to install the updates now?", "Automatic Update",JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, new Object[] { "Yes", "No", "Clear updates"}, new Integer(0));
      if (choice == 0) {
        File launcher = AutoUpdate.findLauncher(file);
        File installerJar = new File(file.getAbsolutePath() + File.separator + "lib" + File.separator + "platforminstaller.jar");
        UpdateRequest updateRequest = new UpdateRequest(string, file, launcher, installerJar,ready, true);
        // Installs from the downloaded file while it is still on disk; otherwise runUpdate is
        // called without a source file.
        if (pendingUpdate.file.exists()) {
          return updateRequest.runUpdateFrom(pendingUpdate.file).isSuccessful();
        }
        return updateRequest.runUpdate().isSuccessful();
      }
      if (choice == 2) {
        // Clearing removes the temp record, so a later call stops at the exists check and returns
        // false.
        PendingUpdateHelper.cleanup(tempFile);
        return false;
      }
      // Any other choice, No included, keeps the download and records its build and version, so
      // runUpdateLoop can tell that this build was already offered.
      pendingBuild = pendingUpdate.build;
      pendingVersion = pendingUpdate.version;
      return false;
    }
    catch (Exception exception) {
      // Exceptions from reading the record, from the dialog or from the update run are logged and
      // turn into false.
      Logger.logException(exception);
      return false;
    }
  }

  /**
   * Passes no panel; RetryListener calls startUpdateThread with an existing panel instead.
   */
  public static void checkForUpdates(String string, DialogHost dialogHost) {
    AutoUpdate.startUpdateThread(string, dialogHost, null);
  }

  /**
   * Does nothing when no installation directory is found or when the state is not forced. The
   * thread is a daemon, so a running check never keeps the JVM alive on exit.
   */
  static void startUpdateThread(String string, DialogHost dialogHost, JPanel jPanel) {
    PendingFlagFile pendingFlagFile = AutoUpdate.getSuiteInfo();
    if (!pendingFlagFile.flag) {
      return;
    }
    File file = pendingFlagFile.file;
    UpdateState updateState = AutoUpdate.readUpdateState(file);
    if (updateState.forced) {
      Thread thread = new Thread(new DelayedUpdateTask(string, file, dialogHost, updateState, jPanel),"Auto Update Thread");
      thread.setDaemon(true);
      thread.start();
    }
  }

  /**
   * The component and the notification get the same text.
   */
  private static void setStatusText(JComponent jComponent, String string, boolean notify) {
    AutoUpdate.setStatusAndLog(jComponent, string, string, notify);
  }

  /**
   * Only a JTextArea or a JLabel receives the text; any other component is left unchanged. The
   * notification text may differ, and showRetryPanel uses this to point the user at the Automatic
   * Update tab.
   */
  private static void setStatusAndLog(JComponent jComponent, String string, String notification, boolean notify) {
    if (jComponent instanceof JTextArea) {
      ((JTextArea) jComponent).setText(string);
    } else if (jComponent instanceof JLabel) {
      ((JLabel) jComponent).setText(string);
    }
    if (notify) {
      AutoUpdate.showNotification(notification);
    }
  }

  /**
   * Posts a popup log message at level 2 through LogDispatcher, but only when the enterprise flag
   * is on; otherwise the call has no effect.
   */
  static void showNotification(String string) {
    if (LicenseFlags.isEnterpriseEnabled()) {
      LogMessage logMessage = new LogMessage();
      logMessage.setLevel(2);
      logMessage.setPopup(true);
      logMessage.setText(string);
      LogDispatcher.getInstance().dispatch(logMessage);
    }
  }

  /**
   * Each pass through the body is one update attempt, and the loop repeats only when
   * showRetryPanel returns true. Every other branch leaves repeat false, so its continue ends the
   * loop; UpdateState is saved once after the loop.
   */
  static void runUpdateLoop(String string, File file, DialogHost dialogHost, UpdateState updateState, JPanel jPanel) {
    boolean repeat = true;
    while (repeat) {
      repeat = false;
      JTextArea jTextArea = ComponentFactory.createTextArea(LanguageManager.getInstance().translate("Checking..."));
      JProgressBar jProgressBar = new JProgressBar();
      jProgressBar.setStringPainted(true);
      JButton jButton = new JButton(LanguageManager.getInstance().translate("Pause"));
      Component component = Box.createGlue();
      // A supplied panel is cleared and refilled in place. A null panel is replaced by a new one
      // that is shown once through showError. On a repeated pass jPanel already holds that panel,
      // so it is only laid out again.
      boolean createdPanel = false;
      if (jPanel == null) {
        jPanel = new JPanel();
        createdPanel = true;
      } else {
        jPanel.removeAll();
      }
      // GridBagLayout.setConstraints stores a copy, so one constraints object can be edited
      // between calls. With components added as text area, progress bar, button, glue: the text
      // area fills a row, the bar stretches and the button ends its row, and the glue's weighty of
      // 1 takes the spare height.
      GridBagLayout gridBagLayout = new GridBagLayout();
      jPanel.setLayout(gridBagLayout);
      GridBagConstraints gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.insets.right = 5;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
      gridBagLayout.setConstraints(jButton, gridBagConstraints);
      gridBagConstraints.insets.left = 10;
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.gridwidth = 1;
      gridBagLayout.setConstraints(jProgressBar, gridBagConstraints);
      gridBagConstraints.insets.left = 5;
      gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
      gridBagConstraints.insets.top = 10;
      gridBagLayout.setConstraints(jTextArea, gridBagConstraints);
      gridBagConstraints.weighty = 1.0;
      gridBagLayout.setConstraints(component, gridBagConstraints);
      jPanel.add(jTextArea);
      jPanel.add(jProgressBar);
      jPanel.add(jButton);
      jPanel.add(component);
      UpdateNotifier updateNotifier = new UpdateNotifier(dialogHost.getView(),jTextArea, jProgressBar, jButton, dialogHost,jPanel);
      // The notifier holds references to both, so the result branches below hide them again after
      // executeUpdate.
      jProgressBar.setVisible(false);
      jButton.setVisible(false);
      if (createdPanel) {
        dialogHost.showError(UpdatePrompt.getMessageBundleName(),LanguageManager.getInstance().translate("Automatic Update"), jPanel);
      } else {
        jPanel.validate();
        jPanel.doLayout();
        jPanel.repaint();
      }
      // The status follows executeUpdate's fixed priority among the updater's flags.
      UpdateStatus updateStatus = AutoUpdate.executeUpdate(string, file,dialogHost, updateNotifier);
      if (updateStatus == UpdateStatus.hasUpdates) {
        // newBuild stays true unless promptInstall recorded a declined build and the temp file
        // still holds exactly that build and version. Example: the user chose No for build B of
        // version V; if the file still says B and V, only the restart hint is shown.
        boolean newBuild = true;
        if (pendingBuild != null && pendingVersion != null) {
          File tempFile;
          String build = null;
          String version = null;
          tempFile = new File(file, TEMP_FILE_PATH);
          if (tempFile.exists()) {
            PendingUpdate pendingUpdate = PendingUpdateHelper.readPendingUpdate(tempFile);
            if (pendingUpdate != null) {
              build = pendingUpdate.build;
              version = pendingUpdate.version;
            }
          }
          if (build != null && version != null && pendingBuild.equals(build) && pendingVersion.equals(version)) {
            newBuild = false;
          }
        }
        if (newBuild) {
          jTextArea.setText(LanguageManager.getInstance().formatOne("A newer build of {0} has been downloaded.",
            ProductEnvironment.getProductShortName()));
          jProgressBar.setVisible(false);
          jButton.setVisible(false);
          // Headless runs post no notification, so only the text area shows the message; the
          // posted action is an UpdateInstallTask that prompts and installs.
          if (!Logger.isHeadless()) {
            EventDispatcher
              .begin()
              .notifyAction(
                LifetimeKind.PERMANENT,
                new UpdateInstallTask(file, string, updateState, dialogHost, jTextArea), jTextArea.getText(), true);
          }
          // repeat is still false here, so continue ends the loop; the same holds for every
          // continue below, except after showRetryPanel returns true.
          continue;
        }
        
        jProgressBar.setVisible(false);
        jButton.setVisible(false);
        jTextArea.setText(LanguageManager.getInstance().translate("Updates were downloaded. You may restart to perform updating."));
        continue;
      }
      
      if (updateStatus == UpdateStatus.noUpdates) {
        AutoUpdate.setStatusText(jTextArea, LanguageManager.getInstance().translate("You are running the latest hotfix build. No need to update."), true);
        updateState.markDismissed();
        continue;
      }
      if (updateStatus == UpdateStatus.endOfMainstreamSupport) {
        AutoUpdate.setStatusText(jTextArea, LanguageManager.getInstance().format("The version {0} of {1} is already out of mainstream support which means there are no more updates available. If your maintenance period is still active, we recommend you upgrade to the latest version as soon as possible.", new String[]{ProductEdition.version, ProductEnvironment.getProductKey()}),true);
        // End of mainstream support also sets the auto update mode option to 0, the value that
        // readUpdateState gives the config word Never.
        OptionsRegistry.getInstance().getGeneralOptions().setAutoUpdateMode((byte) 0);
        updateState.markDismissed();
        continue;
      }
      if( updateStatus == UpdateStatus.cancelUpgrade ){
        AutoUpdate.setStatusText(jTextArea, LanguageManager.getInstance().translate("Upgrading to new version is canceled."), true);
        updateState.markDismissed();
        continue;
      }
      if( updateStatus == UpdateStatus.cancelUninstallIdeIntegration ){
        AutoUpdate.setStatusText(jTextArea, LanguageManager.getInstance().translate("Updating is canceled, due to not yet uninstalling the non-supported IDE Integration."), true);
        updateState.markDismissed();
        continue;
      }
      if( updateStatus == UpdateStatus.uninstallIdeIntegrationFailed ){
        AutoUpdate.setStatusText(jTextArea, LanguageManager.getInstance().translate("Failed to uninstall IDE Integration, please try to uninstall it by running the uninstaller directly, and then restart the updating."), true);
        updateState.markDismissed();
        continue;
      }
      
      if (updateStatus == UpdateStatus.connectionFailed) {
        // This is the only branch that can repeat the loop; the next pass rebuilds the status
        // layout in the same panel.
        repeat = AutoUpdate.showRetryPanel(jPanel, jTextArea, file,updateState, string, dialogHost);
        continue;
      }
      
      if (updateStatus == UpdateStatus.noExecutePermission || updateStatus == UpdateStatus.noWritePermission) {
        // Kept as a Boolean so null can mean the server could not be asked; in that case the plain
        // permission message below is used.
        Boolean newerAvailable = null;
        try {
          // Both lookups go over the network. A null address makes the URL in fetchUpdateInfo
          // malformed, and null update info fails at the name access, so both cases land in the
          // catch.
          String serverAddress = fetchServerUrl(file, updateState.channel);
          ServerEndpoint serverEndpoint = AutoUpdate.fetchUpdateInfo(serverAddress);
          // A newer build counts as available when LIB_DIR compares lower than the endpoint's
          // name; equal or higher means the running build is current.
          if (ProductEnvironment.LIB_DIR.compareTo(serverEndpoint.name) < 0) {
            newerAvailable = true;
          } else {
            newerAvailable = false;
          }
        }
        catch (Exception e) {
          Logger.warn("Cannot request servers from Internet");
          Logger.logException(e);
        }
        if (newerAvailable != null) {
          if (newerAvailable.booleanValue()) {
            // With a newer build on the server but no permission to apply it here, the panel is
            // replaced by a ServerSelection view.
            PermissionMessagePanel permissionMessagePanel = new ServerSelection(dialogHost);
            jPanel.removeAll();
            jPanel.setLayout(new BorderLayout());
            jPanel.add(permissionMessagePanel.getComponent(), "Center");
            jPanel.validate();
            continue;
          }
          AutoUpdate.setStatusText(jTextArea, LanguageManager.getInstance().translate("You are running the latest hotfix build. No need to update."), true);
          continue;
        }
        // The server could not be asked. The message names the launcher only when it exists,
        // because findLauncher returns a path that does not exist when nothing matches.
        if (updateStatus == UpdateStatus.noExecutePermission) {
          File launcher = AutoUpdate.findLauncher(file);
          if (launcher != null && launcher.exists()) {
            AutoUpdate.setStatusText(jTextArea, LanguageManager.getInstance().formatOne("Unable to retrieve updates due to the lack of execute permission on {0}.", launcher.getAbsolutePath()), true);
            continue;
          }
          AutoUpdate.setStatusText(jTextArea, LanguageManager.getInstance().translate("Unable to retrieve updates due to the lack of execute permission on update program."),true);
          continue;
        }
        // The only case left is noWritePermission.
        AutoUpdate.setStatusText(jTextArea, LanguageManager.getInstance().translate("Unable to retrieve updates due to the lack of write permission to installation directory."), true);
        continue;
      }
      // Any status that is not handled above also ends the loop.
      repeat = false;
    }
    // Runs once after the loop, after any markDismissed or markReminded calls made by the
    // branches.
    updateState.save();
  }

  /**
   * Returns true only when the failure dialog (UpdateFailureDialog) asks for the loop to run again; otherwise it
   * shows a Retry button, which starts a new thread with the same panel.
   */
  static private boolean showRetryPanel(JPanel jPanel, JTextComponent jTextComponent, File file,
                                        UpdateState updateState, String string, DialogHost dialogHost) {
    // A zero or negative interval is marked as reminded before the age checks.
    if (updateState.interval <= 0L) {
      updateState.markReminded();
    }
    // 1209600000 ms = 14 days
    if (updateState.timeout > 0L) {
      // buildTime is the reference time. The failure dialog appears only when buildTime is more
      // than 14 days past both lastCheck and interval. Example: with both 20 days earlier the
      // dialog appears; if either is only 10 days earlier, the Retry panel is shown instead.
      long now = updateState.buildTime;
      if (now > updateState.lastCheck + 1209600000L && now > updateState.interval + 1209600000L) {
        updateState.markReminded();
        jTextComponent.setText(LanguageManager.getInstance().translate("Connection failed."));
        return UpdateFailureDialog.showFailure(jPanel, true, file, updateState.channel);
      }
    } else if (updateState.interval > 0L && updateState.buildTime > updateState.interval + 1209600000L) {
      updateState.markReminded();
      jTextComponent.setText(LanguageManager.getInstance().translate("Connection failed."));
      return UpdateFailureDialog.showFailure(jPanel, true, file, updateState.channel);
    }
    
    // Otherwise the panel is rebuilt as a message label and a Retry button. The label and the
    // notification get slightly different wording.
    jPanel.removeAll();
    JLabel jLabel = new JLabel();
    AutoUpdate.setStatusAndLog(jLabel, LanguageManager.getInstance().translate("Failed to check update from the Internet. Please check the Internet connection and try again."),LanguageManager.getInstance().translate("Failed to check update from the Internet. Please check the Internet connection and try again in Automatic Update tab."), true);
    JButton jButton = new JButton(LanguageManager.getInstance().translate("Retry"));
    jPanel.setLayout(new GapLayout());
    jPanel.add(jLabel);
    jPanel.add(jButton);
    jPanel.validate();
    // Retry calls startUpdateThread with this same panel, so a new attempt can reuse it.
    jButton.addActionListener(new RetryListener(string, dialogHost,jPanel));
    return false;
  }

  /**
   * Returns the storage server address from the update service, or null when the response lacks
   * storageserver, server or the address attribute. A missing local installation XML and network
   * errors surface as IOException.
   */
  public static String fetchServerUrl(File file, String string) throws IOException {
    ServerEndpoint serverEndpoint;
    File installationFile = new File(file, "resources" + File.separator + "vpproductinstallation.xml");
    InputStream inputStream = new FileInputStream(installationFile);
    try {
      serverEndpoint = AutoUpdate.parseUpdateInfo(inputStream);
    }
    finally {
      inputStream.close();
    }
    // The query base is the given string when it is non-empty, otherwise the default update
    // address. Then ?version= and the url value read from the local installation file are
    // appended.
    StringBuffer stringBuffer = new StringBuffer(64);
    if (string != null && string.length() > 0) {
      stringBuffer.append(string);
    } else {
      stringBuffer.append(AutoUpdate.getProductUpdateUrl(AutoUpdate.findLauncher(file)));
    }
    stringBuffer.append("?version=");
    stringBuffer.append(serverEndpoint.url);
    string = stringBuffer.toString();
    URL url = new URL(string.toString());
    URLConnection urlConnection = url.openConnection();
    // Authentication has to be applied before connect, because URLConnection request settings
    // cannot change once the connection is open.
    ProxySettings.applyAuthentication(urlConnection);
    urlConnection.connect();
    InputStream responseStream = urlConnection.getInputStream();
    // Closed in finally, including when parsing throws or an early null is returned.
    try {
      XmlElement xmlElement = new XmlDocument2().parse(responseStream).getRoot().getChild("storageserver", 0);
      if (xmlElement == null) {
        return null;
      }
      xmlElement = xmlElement.getChild("server", 0);
      if (xmlElement == null) {
        return null;
      }
      String address = xmlElement.getAttribute("address", (String)null);
      if (address == null) {
        return null;
      }
      return address;
    }
    finally {
      responseStream.close();
    }
  }

  /**
   * Appends the update info path to the server address and parses the downloaded XML; a null
   * result from parseUpdateInfo is passed on.
   */
  public static ServerEndpoint fetchUpdateInfo(String string) throws IOException {
    string = AutoUpdate.joinUrl(string, "/resources/vpupdateinfo.xml");
    URL url = new URL(string);
    URLConnection urlConnection = url.openConnection();
    ProxySettings.applyAuthentication(urlConnection);
    urlConnection.connect();
    InputStream inputStream = urlConnection.getInputStream();
    try {
      return AutoUpdate.parseUpdateInfo(inputStream);
    }
    finally {
      inputStream.close();
    }
  }

  /**
   * Reads the version and build attributes of productinfo, either of which may be null. Returns
   * null when no productinfo element exists.
   */
  public static ServerEndpoint parseUpdateInfo(InputStream inputStream) {
    XmlElement xmlElement = new XmlDocument2().parse(inputStream).getRoot().getChild("productinfo", 0);
    if (xmlElement != null) {
      String build = xmlElement.getAttribute("build", (String)null);
      String version = xmlElement.getAttribute("version", (String)null);
      // This literal placeholder, when found as the version, is treated as version 1.1.
      if ("${bpvadeploy-version}".equals(version)) {
        version = "1.1";
      }
      return new ServerEndpoint(version, build);
    }
    return null;
  }

  /**
   * Puts exactly one slash at the seam when each side has at most one there. Example: "host/a"
   * with "/b" and "host/a/" with "b" both give "host/a/b". A null or empty side returns the other
   * side unchanged.
   */
  public static final String joinUrl(String string, String path) {
    if (string == null || string.length() == 0) {
      return path;
    }
    if (path == null || path.length() == 0) {
      return string;
    }
    if (string.charAt(string.length() - 1) != '/') {
      string = string + '/';
    }
    if (path.charAt(0) == '/') {
      path = path.substring(1);
    }
    return string + path;
  }

  /**
   * Looks for the installation properties file in a fixed list of directories relative to the
   * working directory; the first match wins and its suite key names the result. Without that file,
   * returns the parent directory when any known launcher file exists in the working directory,
   * otherwise null.
   */
  private static File findInstallationDir() {
    int i;
    File file = null;
    Collection<String> collection = new ArrayList<String>();
    collection.add(".." + File.separator + "resources");
    collection.add(".." + File.separator + "resources" + File.separator + "vp");
    collection.add(".." + File.separator + "resources" + File.separator + "jaltator");
    collection.add(".." + File.separator + "resources" + File.separator + "lz");
    collection.add(".." + File.separator + "resources" + File.separator + "bpva");
    collection.add(".." + File.separator + "resources" + File.separator + "dbva");
    collection.add(".." + File.separator + "resources" + File.separator + "bpvawf");
    collection.add(".." + File.separator + "bin");
    collection.add(".." + File.separator + "bin" + File.separator + "jaltator");
    collection.add(".." + File.separator + "bin" + File.separator + "bpva");
    collection.add(".." + File.separator + "bin" + File.separator + "dbva");
    collection.add(".." + File.separator + "bin" + File.separator + "bpvawf");
    collection.add("sde");
    collection.add(".." + File.separator + "bin" + File.separator + "sde");
    collection.add(".." + File.separator + "sde");
    collection.add(".");
    int size = collection.size();
    String[] paths = new String[size];
    collection.toArray(paths);
    for (i = 0; i < size; ++i) {
      File candidate = new File(paths[i], ".vpsuite_installation.properties");
      if (!candidate.exists()) continue;
      file = candidate;
      break;
    }
    // A found file that fails to load, or has no non-empty suite value, gives null; the launcher
    // fallback is not tried in that case.
    if (file != null) {
      // The canonical path is only used for the log, so failures there are ignored.
      try {
        Logger.info("Installation properties: " + file.getCanonicalPath());
      }
      catch (Exception e) {}
      Properties properties = AutoUpdate.loadProperties(file);
      if (properties == null) {
        return null;
      }
      String string = properties.getProperty("suite");
      if (string == null || string.length() <= 0) {
        return null;
      }
      // The suite path is used as written, so a relative value resolves against the working
      // directory.
      return new File(string);
    }
    
    // Each name is tested only while no earlier one matched. If any one exists, the parent of the
    // working directory is taken as the installation.
    boolean directory = new File("Visual Paradigm.exe").exists();
    if (!directory ) directory = new File("Visual_Paradigm").exists();
    if (!directory ) directory = new File("Visual Paradigm.app").exists();
    if (!directory ) directory = new File("Visual_Paradigm.app").exists();
    
    if (!directory ) directory = new File("ArchiMetric.exe").exists();
    if (!directory ) directory = new File("ArchiMetric").exists();
    if (!directory ) directory = new File("ArchiMetric.app").exists();
    if (!directory ) directory = new File("ArchiMetric.app").exists();
    
    if (!directory ) directory = new File("Visual Paradigm Update.exe").exists();
    if (!directory ) directory = new File("Visual_Paradigm_Update").exists();
    if (!directory ) directory = new File("Visual Paradigm Update.app").exists();
    if (!directory ) directory = new File("Visual_Paradigm_Update.app").exists();
    
    if (!directory ) directory = new File("ArchiMetric Update.exe").exists();
    if (!directory ) directory = new File("ArchiMetric_Update").exists();
    if (!directory ) directory = new File("ArchiMetric Update.app").exists();
    if (!directory ) directory = new File("ArchiMetric_Update.app").exists();

    if (!directory ) directory = new File("VP Suite Update.exe").exists();
    if (!directory ) directory = new File("VP_Suite_Update").exists();
    if (!directory ) directory = new File("VP Suite Update.app").exists();
    if (!directory ) directory = new File("VP_Suite_Update.app").exists();

    if (!directory ) directory = new File("VP-UML Update.exe").exists();
    if (!directory ) directory = new File("VP-UML_Update").exists();
    if (!directory ) directory = new File("VP-UML Update.app").exists();
    if (!directory ) directory = new File("VP-UML_Update.app").exists();

    if (!directory ) directory = new File("VP Viewer Update.exe").exists();
    if (!directory ) directory = new File("VP_Viewer_Update").exists();
    if (!directory ) directory = new File("VP Viewer Update.app").exists();
    if (!directory ) directory = new File("VP_Viewer_Update.app").exists();

    if (!directory ) directory = new File("AG Update.exe").exists();
    if (!directory ) directory = new File("AG_Update").exists();
    if (!directory ) directory = new File("AG Update.app").exists();
    if (!directory ) directory = new File("AG_Update.app").exists();

    if (!directory ) directory = new File("Logizian Update.exe").exists();
    if (!directory ) directory = new File("Logizian_Update").exists();
    if (!directory ) directory = new File("Logizian Update.app").exists();
    if (!directory ) directory = new File("Logizian_Update.app").exists();

    if (!directory ) directory = new File("BPVA Update.exe").exists();
    if (!directory ) directory = new File("BPVA_Update").exists();
    if (!directory ) directory = new File("BPVA Update.app").exists();
    if (!directory ) directory = new File("BPVA_Update.app").exists();
    
    if (!directory ) directory = new File("BP-VA for Workflowmatic Update.exe").exists();
    if (!directory ) directory = new File("BP-VA_for_Workflowmatic_Update").exists();
    if (!directory ) directory = new File("BP-VA for Workflowmatic Update.app").exists();
    if (!directory ) directory = new File("BP-VA_for_Workflowmatic_Update.app").exists();
    
    if(directory){
      return new File("..");
    } else {
      Logger.warn("Installation properties not found");
    }

    return null;
  }

  /**
   * Returns null, after logging, when the file cannot be opened or parsed. Once opened, the stream
   * is closed in every case.
   */
  static Properties loadProperties(File file) {
    Properties properties;
    try {
      InputStream inputStream = new FileInputStream(file);
      try {
        properties = new Properties();
        properties.load(inputStream);
      }
      finally {
        inputStream.close();
      }
      return properties;
    }
    catch (Exception exception) {
      Logger.logException(exception);
      return null;
    }
  }

  /**
   * Overwrites the file and writes an empty header comment. Failures are logged, not thrown, so
   * callers get no signal.
   */
  static void saveProperties(Properties properties, File file) {
    try {
      FileOutputStream fileOutputStream = new FileOutputStream(file);
      try {
        properties.store(fileOutputStream, "");
      }
      finally {
        fileOutputStream.close();
      }
    }
    catch (Exception exception) {
      Logger.logException(exception);
    }
  }

  /**
   * The flag is false and the file null when findInstallationDir returns null or a path that does
   * not exist.
   */
  private static PendingFlagFile getSuiteInfo() {
    boolean found = false;
    File file = AutoUpdate.findInstallationDir();
    if (file == null) {
      Logger.warn("Suite dir not found");
    } else if (!file.exists()) {
      Logger.warn("Suite \"" + file + "\" not found");
    } else {
      found = true;
    }
    if (found) {
      return new PendingFlagFile(found, file);
    }
    return new PendingFlagFile(false, null);
  }

  /**
   * Reads lastChecking, lastPromptFailed and serversUrl from update.properties; each stays -1 or
   * null when missing or not a number. It then works out when the next check is due from the auto
   * update mode.
   */
  private static UpdateState readUpdateState(File file) {
    Object previous = null;
    long lastChecking = -1;
    long lastPromptFailed = -1;
    String serversUrl = null;

    File updateFile = new File(file, "resources" + File.separator + "update.properties");
    if (updateFile.exists()) {
      Properties properties = AutoUpdate.loadProperties(updateFile);
      if (properties != null) {
        String lastCheckingValue = properties.getProperty("lastChecking");
        try {
          lastChecking = Long.parseLong(lastCheckingValue);
        }
        catch (Exception exception) {
          // empty catch block
        }
        String lastPromptFailedValue = properties.getProperty("lastPromptFailed");
        try {
          lastPromptFailed = Long.parseLong(lastPromptFailedValue);
        }
        catch (Exception exception) {
          // empty catch block
        }
        serversUrl = properties.getProperty("serversUrl");
      }
    }
    long now = System.currentTimeMillis();
    // When the auto_update config value is one of five known words, it overrides the stored mode:
    // Never 0, On every start 1, Daily 2, Weekly 3, Monthly 4. Any other text keeps the stored
    // mode, which is still written back.
    int registryValue = (int) OptionsRegistry.getInstance().getGeneralOptions().getAutoUpdateMode();
    String configValue = AppConfig.getInstance().getProperty("auto_update");
    if (configValue != null) {
      configValue = configValue.trim();
      if ("Daily".equals(configValue)) {
        registryValue = 2;
      } else if ("Monthly".equals(configValue)) {
        registryValue = 4;
      } else if ("Never".equals(configValue)) {
        registryValue = 0;
      } else if ("On every start".equals(configValue)) {
        registryValue = 1;
      } else if ("Weekly".equals(configValue)) {
        registryValue = 3;
      }
      OptionsRegistry.getInstance().getGeneralOptions().setAutoUpdateMode((byte) registryValue);
    }
    long nextCheck = -1L;
    // With no earlier check, mode 0 puts the next check 100 ms ahead so it is not yet due; any
    // other mode makes it due now.
    if (lastChecking <= 0L) {
      nextCheck = registryValue == 0 ? now + 100L : now;
    } else {
      // Otherwise the next check is lastChecking plus the mode's period: the same instant for 1, a
      // day, a week or a month for 2, 3 and 4, and a week for unknown modes. Mode 0 uses now plus
      // 100 ms. Example: weekly mode, last check Monday noon and now Wednesday give next Monday
      // noon, so not due.
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(new Date(lastChecking));
      switch (registryValue) {
        case 0: {
          calendar.setTime(new Date(now + 100L));
          break;
        }
        case 1: {
          break;
        }
        case 2: {
          calendar.add(Calendar.DAY_OF_YEAR, 1);
          break;
        }
        case 3: {
          calendar.add(Calendar.WEEK_OF_YEAR, 1);
          break;
        }
        case 4: {
          calendar.add(Calendar.MONTH, 1);
          break;
        }
        default: {
          calendar.add(Calendar.WEEK_OF_YEAR, 1);
        }
      }
      nextCheck = calendar.getTimeInMillis();
    }
    boolean due = true;
    // Not due only when nextCheck lies ahead and the clock has not gone back before lastChecking;
    // a now earlier than lastChecking forces a check.
    if (nextCheck > 0L && now < nextCheck && now >= lastChecking) {
      due = false;
    }
    return new UpdateState(due, nextCheck, now, lastChecking, lastPromptFailed, serversUrl, updateFile,"lastChecking", "lastPromptFailed");
  }

  /**
   * Runs the external updater from the installer jar and maps its flags to a single UpdateStatus.
   * The first matching check wins, so for example a found update outranks a connection failure.
   */
  private static UpdateStatus executeUpdate(String string, File file, DialogHost dialogHost, UpdateNotifier updateNotifier) {
    // A missing directory is reported the same way as missing write permission.
    if (!(file.exists() && FileAccessChecker.checkAccess(file, false, null, FileAccessChecker.ACCESS_WRITE))) {
      return UpdateStatus.noWritePermission;
    }
    String binDir = file.getAbsolutePath() + File.separator + "bin";
    // When the working directory is the installation's bin directory, the updater starts directly;
    // otherwise it goes through the launcher from findLauncher. A failure while resolving
    // canonical paths keeps the launcher route.
    boolean runningFromBin = false;
    try {
      File binFile = new File(binDir);
      File currentDir = new File(".");
      if (binFile.getCanonicalFile().equals(currentDir.getCanonicalFile())) {
        runningFromBin = true;
      }
    }
    catch (Exception exception) {
      // empty catch block
    }
    UpdateProcess updateProcess = null;
    if (runningFromBin) {
      updateProcess = UpdateProcess.createDirect(new File(file.getAbsolutePath() + File.separator + "lib" + File.separator + "platforminstaller.jar"),string, binDir, dialogHost.isReady(), false, updateNotifier);
    } else {
      File launcher = AutoUpdate.findLauncher(file);
      updateProcess = UpdateProcess.create(new File(file.getAbsolutePath() + File.separator + "lib" + File.separator + "platforminstaller.jar"),launcher, string, binDir, dialogHost.isReady(), false, updateNotifier);
    }
    updateProcess.execute();
    Logger.info(">>>> check.executeUpdate: " + updateProcess + ", " + updateProcess.hasUpdate() + ", " + updateProcess.hasConnectionFailed() + ", " + updateProcess.isEndOfMainstream() + ", " + updateProcess.isUpgradeConfirmed() + ", " + updateProcess.isUninstallConfirmed() + ", " + updateProcess.hasFailedUninstall() + ", " + updateProcess.isProcessStarted());
    // An updater process that never started is read as missing execute permission, before any
    // other flag is looked at.
    if (!updateProcess.isProcessStarted()) {
      return UpdateStatus.noExecutePermission;
    }
    if (updateProcess.hasUpdate()) {
      return UpdateStatus.hasUpdates;
    }
    if (updateProcess.isUpgradeConfirmed()) {
      return UpdateStatus.cancelUpgrade;
    }
    if (updateProcess.isUninstallConfirmed()){
      return UpdateStatus.cancelUninstallIdeIntegration;
    }
    if( updateProcess.hasFailedUninstall() ){
      return UpdateStatus.uninstallIdeIntegrationFailed;
    }
    if (updateProcess.isEndOfMainstream()) {
      return UpdateStatus.endOfMainstreamSupport;
    }
    if (updateProcess.hasConnectionFailed()) {
      return UpdateStatus.connectionFailed;
    }
    return UpdateStatus.noUpdates;
  }

  /**
   * For each known updater name in order, tries launcher and then bin under the directory with the
   * platform's form: .exe with spaces on Windows, no suffix with underscores on Linux, and the
   * .app bundle stub in both spellings elsewhere. When nothing exists, the last path tried is
   * returned, so callers must check exists().
   */
  static File findLauncher(File file) {
    File launcher;
    String[] stringArray = {"Visual Paradigm Update", "ArchiMetric Update","VP Suite Update", "VP-UML Update", "VP Viewer Update","AG Update", "Logizian Update", "BPVA Update", "BP-VA for Workflowmatic Update"};
    // true: underscored names, false: names with spaces, null: try both
    Boolean underscored = null;
    String suffix = null;
    if (PlatformInfo.isWindows()) {
      suffix = ".exe";
      underscored = false;
    } else if (PlatformInfo.isLinux()) {
      suffix = "";
      underscored = true;
    } else {
      suffix = ".app";
      suffix = suffix + File.separator + "Contents";
      suffix = suffix + File.separator + "MacOS";
      suffix = suffix + File.separator + "JavaApplicationStub";
    }
    File candidate = null;
    for (String name : stringArray) {
      if (underscored != null && underscored.booleanValue()) {
        name = name.replaceAll(" ", "_");
      }
      if ((candidate =  new File(file, "launcher" + File.separator + name + suffix)).exists()) break;
      if ((candidate =  new File(file, "bin" + File.separator + name + suffix)).exists()) break;
      // Only the platform that tries both spellings goes on to the underscored variant.
      if (underscored != null) continue;
      name = name.replaceAll(" ", "_");
      if ((candidate =  new File(file, "launcher" + File.separator + name + suffix)).exists()) {
        return candidate;
      }
      if ((candidate =  new File(file, "bin" + File.separator + name + suffix)).exists()) {
        return candidate;
      }
    }
    launcher = candidate;
    return launcher;
  }

  /**
   * Fixed default address that fetchServerUrl uses when it gets no base URL.
   */
  private static String getProductUpdateUrl(File file) {
    return "https://updates.example/download/productupdate/update.jsp";
  }
}
