package app.about;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.TableModel;
import javax.swing.text.html.HTMLEditorKit;

import app.splash.SplashPanel;
import app.dialog.Dialogs;
import app.layout.LayoutConstants;
import app.ui.ItemPersistence;
import app.license.ui.LinkLabel;
import app.ui.FileAccessChecker;
import app.text.TextUtils;
import v.bwb.ScaledHtmlEditorKit;
import app.layout.GridBagHelper;
import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;
import app.i18n.LanguageManager;
import app.util.UiScale;
import app.util.AppPaths;
import app.util.Logger;
import app.util.PlatformInfo;
import app.config.AppSettings;
import app.format.panel.ButtonBar;
import app.format.panel.OpaqueTabbedPane;
import app.format.panel.Spacing;
import app.config2.ProductEnvironment;
import app.dialog5.FileDialogs;
import app.dialog5.VmOptions;
import app.license3.LicenseManager;

public class AboutPanel extends BaseDialog2 {

  private JButton closeButton;
  private JButton exportLogButton;
  
  private static final char MODE_STANDARD = '\u0001';
  private static final char MODE_EVALUATION = '\u0002';
  private static final char MODE_EXPIRED = '\u0003';
  private static final char MODE_ACADEMIC = '\u0004';


  private String homePageUrl = "https://www.vendor.example";
  private String feedbackUrl = "https://www.vendor.example/aboutus/contactus.jsp";
  private String shopUrl = "https://www.vendor.example/shop/product.jsp";

  private JLabel homePageLabel;
  private JLabel feedbackLabel;

  private LinkLabel homePageLink;
  private LinkLabel feedbackLink;
  private LinkLabel shopLink;

  private JTable environmentTable;

  OpaqueTabbedPane tabbedPane;

  private JEditorPane licenseEditor;

  private static File logFile;
  static {

    String prefix = "vp";

    switch (ProductEnvironment.productType) {
      case 'u':
        prefix = "vp";
        break;
      case 'p':
        prefix = "lz";
        break;
      case 'g':
        prefix = "ag";
        break;
      default:
        break;
    }

    logFile = AppPaths
        .resolveFile((prefix + "_" + ProductEnvironment.PLUGINS_DIR + ".zip")
            .toLowerCase());
  }

  private Component createButtonBar(char mode) {
    JPanel buttonBar = new JPanel();
    buttonBar.setLayout(new BorderLayout());
    buttonBar.setBorder(Spacing.BUTTON_PANEL_BORDER);
    JPanel left = new JPanel(), right = new JPanel();
    left.setLayout(new FlowLayout(FlowLayout.LEFT));
    right.setLayout(new GridBagLayout());

    LanguageManager lm = LanguageManager.getInstance();

    // Create self components
    closeButton = new JButton(lm.translate("Close"));
    closeButton.setMnemonic('c');
    closeButton.addActionListener(new RefreshListener(AboutPanel.this));
    
    exportLogButton = new JButton(
        LanguageManager.getInstance().translate("Export Log File..."));
    exportLogButton.setMnemonic('s');
    exportLogButton.addActionListener(new ReportListener(AboutPanel.this));


    ButtonBar buttonbar = new ButtonBar();

    buttonbar.add(closeButton);
    buttonbar.add(exportLogButton);
    buttonbar.add(ButtonBar.ALIGN_RIGHT);
    LinkLabel label = createMessagePanel(mode);

    if (PlatformInfo.isMacOs()) {
      label.setPreferredSize(
          UiScale.getInstance().scale(new Dimension(290, 45)));
    } else if (PlatformInfo.isLinux()) {
      label.setPreferredSize(
          UiScale.getInstance().scale(new Dimension(290, 30)));
    }

    styleButton(closeButton);
    markDefault(closeButton);

    // Create layout
    int gap = 0;
    Insets zeroInsets = new Insets(0, 0, 0, 0);
    left.add(label);
    right.add(exportLogButton, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
      GridBagConstraints.EAST, GridBagConstraints.NONE, zeroInsets, 0, 0));
    right.add(closeButton, new GridBagConstraints(1, gap, 1, 1, 0, 0,
      GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(gap, LayoutConstants.BUTTON_GAP, 0, 0), 0, 0));

    if (mode != MODE_ACADEMIC) {
      buttonBar.add(BorderLayout.WEST, left);
    }
    buttonBar.add(BorderLayout.EAST, right);

    return buttonBar;
  }

  private LinkLabel createMessagePanel(char mode) {

    String msg = "";

    LanguageManager lm = LanguageManager.getInstance();

    if (mode == MODE_EVALUATION) {
      int daysLeft = getDaysLeft();
      if (daysLeft < 365) {
        if (daysLeft > 1) {
          msg = lm.translate("Your evaluation license will expire in") + " "
              + daysLeft + " " + lm.translate("days") + ".";
        } else {
          msg = lm.translate("Your evaluation license will expire in") + " "
              + daysLeft + " " + lm.translate("day") + ".";
        }
        msg += " " + lm.translate("Purchase Now!");
      } else {
        msg = lm.translate("Check out the latest information of") + " "
            + ProductEnvironment.getProductDisplayName() + "!";
      }
    } else if (mode == MODE_STANDARD) {
      msg = lm.translate("Check out the latest information of") + " "
          + ProductEnvironment.getProductDisplayName() + "!";
    } else if (mode == MODE_EXPIRED) {
      msg = lm.translate("Your evaluation license was expired. Buy a copy now!");
    }

    return new LinkLabel(msg, getLinkUrl(mode));
  }

  private AboutPanel(String productName, boolean closable,
      String productInfomation, Component content, String license,
      String buildVersionInfomation, String patchVersionInfomation,
      boolean developerMode, char mode, Date expirationDate) {
    initTabs(productInfomation, content, license, buildVersionInfomation,
        patchVersionInfomation, developerMode, mode, expirationDate);
  }

  private DialogWindow createWindow(Component parent, boolean modal,
      int buttons) {
    return DialogWindow.create(parent, modal, buttons);
  }

  private Component createTabbedPane() {
    this.tabbedPane = new OpaqueTabbedPane();
    return this.tabbedPane;
  }

  final void applyChanges() {
    applyMaxMemory();
    closeDialog();
  }

  final void exportLog() {

    File logFile = Logger.getLogFile();

    ZipFileFilter filter = new ZipFileFilter(AboutPanel.this);

    File dest = FileDialogs.saveFile(AboutPanel.this,
        AboutPanel.this.logFile.getAbsolutePath(), 0, new FileFilter[] {
            filter });
    if (dest != null) {
      if (!FileAccessChecker.check(dest, true, AboutPanel.this)) {
        return;
      }
      if (dest.exists()) {
        int chosen = JOptionPane.showConfirmDialog(AboutPanel.this, dest.getName() + " "
            + LanguageManager.getInstance().translate("already exist. Are you sure want to overwrite it?"), 
            LanguageManager.getInstance().translate("Overwrite"),
            JOptionPane.YES_NO_OPTION);
        if (chosen == JOptionPane.OK_OPTION) {
          zipFiles(logFile, dest);
        }
      } else {
        zipFiles(logFile, dest);
      }
    }
  }

  private void zipFiles(File vplog, File destination) {

    File[] logs = Logger.getRelatedFiles(vplog);

    // include vpupdate.log
    File vpUpdateLogFile = new File(vplog.getParent(), "vpupdate.log");
    if (vpUpdateLogFile.exists() && vpUpdateLogFile.isFile()) {
      List arrays = new ArrayList(Arrays.asList(logs));
      arrays.add(vpUpdateLogFile);
      logs = (File[]) arrays.toArray(new File[arrays.size()]);
    }

    // include the files of the log directory accepted by the validate-log filter
    File[] validates = vplog.getParentFile()
        .listFiles(new ValidateLogFilter(AboutPanel.this));
    if (validates != null && validates.length > 0) {
      List arrays = new ArrayList(Arrays.asList(logs));
      for (File validate : validates) {
        arrays.add(validate);
      }
      logs = (File[]) arrays.toArray(new File[arrays.size()]);
    }
    try {
      ZipOutputStream output = new ZipOutputStream(new FileOutputStream(destination));
      for (int i = 0, l = logs.length; i < l; i++) {
        File log = logs[i];
        output.putNextEntry(new ZipEntry(log.getName()));
        try {
          FileInputStream input = new FileInputStream(log);
          try {
            byte[] b = new byte[4096];

            for (int readed = input.read(b); readed > 0; readed = input
                .read(b)) {
              output.write(b, 0, readed);
            }
          } finally {
            try {
              input.close();
            } catch (Exception ex) {
              Logger.log(ex);
            }
          }
        } catch (Exception ex) {
          Logger.log(ex);
        }
        output.closeEntry();
      }
      output.close();
    } catch (Exception ex) {
      Logger.log(ex);
      JOptionPane.showMessageDialog(AboutPanel.this,
          ex.getMessage(), LanguageManager.getInstance().translate("Export Log File"), JOptionPane.ERROR_MESSAGE);
    }
  }

  private Component createFooter(char mode) {
    JPanel footer = new JPanel();
    footer.setLayout(new BorderLayout());
    footer.add(BorderLayout.CENTER, createTabbedPane());
    footer.add(BorderLayout.SOUTH, createContactWrapper(mode));
    return footer;
  }

  private Component createContactWrapper(char mode) {
    JPanel wrapper = new JPanel();
    wrapper.setLayout(new BorderLayout());
    wrapper
        .setBorder(new EmptyBorder(Spacing.TOP_GAP, 0, 0, 0));
    wrapper.add(BorderLayout.CENTER, createContactInfo());
    return wrapper;
  }

  private Component createContactInfo() {

    JPanel infoPanel = new JPanel();
    infoPanel.setBorder(BorderFactory.createCompoundBorder(
        BorderFactory.createTitledBorder(
            LanguageManager.getInstance().translate("Contact Information")),
        Spacing.GROUP_PADDING_BORDER));

    infoPanel.setLayout(new GridBagLayout());

    Insets insets0 = new Insets(5, 0, 5, 0);
    insets0 = UiScale.getInstance().scale(insets0);

    homePageLabel = new JLabel(
        LanguageManager.getInstance().translate("Home page:") + " ",
        JLabel.LEFT);
    infoPanel.add(homePageLabel,
        new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST,
            GridBagConstraints.NONE, insets0, 0, 0));

    homePageLink = new LinkLabel(homePageUrl, homePageUrl);
    infoPanel.add(homePageLink,
        new GridBagConstraints(1, 0, 1, 1, 1.0, 0, GridBagConstraints.WEST,
            GridBagConstraints.BOTH, insets0, 0, 0));

    feedbackLabel = new JLabel(
        LanguageManager.getInstance().translate("Feedback:") + " ",
        JLabel.LEFT);
    infoPanel.add(feedbackLabel,
        new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.WEST,
            GridBagConstraints.NONE, insets0, 0, 0));

    feedbackLink = new LinkLabel(feedbackUrl, feedbackUrl);
    infoPanel.add(feedbackLink,
        new GridBagConstraints(1, 1, 1, 1, 1.0, 0, GridBagConstraints.WEST,
            GridBagConstraints.BOTH, insets0, 0, 0));

    return infoPanel;
  }

  @SuppressWarnings("unused")
  private Component createFeedbackRow() {

    JPanel feedbackPanel = new JPanel();

    Dimension maximumSize = new Dimension(2000, 26);
    maximumSize = UiScale.getInstance().scale(maximumSize);
    
    feedbackPanel.setMaximumSize(maximumSize);
    int top = 2;
    int left = 0;
    int bottom = 2;
    int right = 0;

    feedbackPanel.setBorder(UiScale.getInstance()
        .createBorder(top, left, bottom, right));

    feedbackPanel.setLayout(new BorderLayout());

    feedbackLabel = new JLabel(
        LanguageManager.getInstance().translate("Feedback:") + " ",
        JLabel.LEFT);
    if (PlatformInfo.isMacOs()) {
      feedbackLabel
          .setPreferredSize(UiScale.getInstance().scale(new Dimension(90, 20)));
    } else {
      feedbackLabel
          .setPreferredSize(UiScale.getInstance().scale(new Dimension(75, 20)));
    }
    feedbackPanel.add(BorderLayout.WEST, feedbackLabel);

    JPanel feedbackLinkPanel = new JPanel();

    feedbackLinkPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

    feedbackLink = new LinkLabel(feedbackUrl, feedbackUrl);
    feedbackLinkPanel.add(feedbackLink);

    feedbackPanel.add(BorderLayout.CENTER, feedbackLinkPanel);

    return feedbackPanel;

  }

  private Component createHomePageRow() {

    JPanel homePagePanel = new JPanel();

    Dimension maximumSize = new Dimension(2000, 26);
    maximumSize = UiScale.getInstance().scale(maximumSize);
    
    homePagePanel.setMaximumSize(maximumSize);
    int top = 2;
    int left = 0;
    int bottom = 2;
    int right = 0;

    homePagePanel.setBorder(UiScale.getInstance()
        .createBorder(top, left, bottom, right));

    homePagePanel.setLayout(new BorderLayout());

    homePageLabel = new JLabel(
        LanguageManager.getInstance().translate("Home page:") + " ",
        JLabel.LEFT);
    if (PlatformInfo.isMacOs()) {
      homePageLabel
          .setPreferredSize(UiScale.getInstance().scale(new Dimension(90, 20)));
    } else {
      homePageLabel
          .setPreferredSize(UiScale.getInstance().scale(new Dimension(75, 20)));
    }
    homePagePanel.add(BorderLayout.WEST, homePageLabel);

    JPanel homePageLinkPanel = new JPanel();

    homePageLinkPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

    homePageLink = new LinkLabel(homePageUrl, homePageUrl);
    homePageLinkPanel.add(homePageLink);

    homePagePanel.add(BorderLayout.CENTER, homePageLinkPanel);

    return homePagePanel;

  }

  private void initTabs(String productInfomation, Component content,
      String license, String buildVersionInfomation,
      String patchVersionInfomation, boolean developerMode, char mode,
      Date expirationDate) {
    this.expiryDate = expirationDate;
    // Create layout
    setBorder(UiScale.getInstance().createBorder(4, 4, 4, 4));
    setLayout(new BorderLayout());
    add(BorderLayout.CENTER, createFooter(mode));
    add(BorderLayout.SOUTH, createButtonBar(mode));

    // Create tabs
    if (content != null) {
      if (productInfomation == null) {
        productInfomation = "";
      }
      this.tabbedPane.addTab(productInfomation, createVersionPanel(content,
          buildVersionInfomation, patchVersionInfomation));
    }
    if (developerMode) {
      this.tabbedPane.addTab(LanguageManager.getInstance().translate("Info"), createInfoPanel());
      this.tabbedPane.addTab(LanguageManager.getInstance().translate("Environment"), createEnvironmentPanel());
    }
    this.tabbedPane.addTab(LanguageManager.getInstance().translate("License"), createLicensePanel(license));
    this.utilitiesPanel = createUtilitiesPanel();
    this.tabbedPane.addTab(LanguageManager.getInstance().translate("Utilities"), this.utilitiesPanel);
    this.tabbedPane.addTab(LanguageManager.getInstance().translate("Acknowledgement"),
        createAcknowledgementPanel());

    this.tabbedPane.addChangeListener(new TabChangeListener(AboutPanel.this));
  }

  /**
   * Create the panel for the product tab, with the version and build shown
   * below the content.
   */
  private Component createVersionPanel(Component content,
      String buildVersionInfomation, String patchVersionInfomation) {

    JPanel versionPanel = new JPanel();
    versionPanel.setLayout(new BorderLayout());
    versionPanel.setBorder(Spacing.PANEL_BORDER);

    // first add the content to center
    versionPanel.add(content, "Center");

    // then add the build version to BorderLayout.SOUTH

    JPanel versionInfoPanel = new JPanel();
    versionInfoPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
    boolean hasVersionText = false;
    if (patchVersionInfomation == null || patchVersionInfomation.length() == 0)
      patchVersionInfomation = "unknown";
    if (buildVersionInfomation == null || buildVersionInfomation.length() == 0)
      buildVersionInfomation = "unknown";

    if (patchVersionInfomation != null && patchVersionInfomation.length() > 0) {
      String text = LanguageManager.getInstance().translate("Version") + " "
          + patchVersionInfomation;
      JLabel patchVersionLabel = new JLabel(text);
      patchVersionLabel.setForeground(Color.BLUE);
      patchVersionLabel.setFont(patchVersionLabel.getFont().deriveFont(Font.BOLD));
      versionInfoPanel.add(patchVersionLabel);
      hasVersionText = true;
    }

    if (buildVersionInfomation != null && buildVersionInfomation.length() > 0) {
      String text = " (" + LanguageManager.getInstance().translate("Build") + " "
          + buildVersionInfomation + ")";
      JTextField buildVersionLabel = new JTextField(text);
      buildVersionLabel.setForeground(Color.BLUE);
      buildVersionLabel.setFont(buildVersionLabel.getFont().deriveFont(Font.BOLD));
      buildVersionLabel.setOpaque(false);
      buildVersionLabel.setEditable(false);
      buildVersionLabel.setBorder(null);
      buildVersionLabel.setSelectedTextColor(Color.RED);
      versionInfoPanel.add(buildVersionLabel);
      hasVersionText = true;
    }

    if (hasVersionText) {
      Dimension d = versionInfoPanel.getPreferredSize();
      versionInfoPanel.setPreferredSize(
          new Dimension(d.width, UiScale.getInstance().scale(24)));
      versionPanel.add(versionInfoPanel, BorderLayout.SOUTH);
    }

    return versionPanel;
  }

  /**
   * Create the tab "Info".
   */
  private Component createInfoPanel() {
    JScrollPane scrollPane = new JScrollPane();
    scrollPane.setBorder(null);
    scrollPane.setOpaque(false);
    scrollPane.getViewport().setOpaque(false);
    scrollPane.setPreferredSize(UiScale.getInstance().scale(100, 100));

    JPanel infoPanel = new JPanel();
    String vmName = System.getProperty("java.runtime.name");
    String vmVersion = System.getProperty("java.runtime.version");
    String vmVendor = System.getProperty("java.specification.vendor");
    String osName = System.getProperty("os.name");
    String osVersion = System.getProperty("os.version");
    String osPatchLevel = System.getProperty("sun.os.patch.level");
    String cpuName = System.getProperty("sun.cpu.isalist");
    String countryCode = System.getProperty("user.country");
    String languageCode = System.getProperty("user.language");
    String fileEncoding = System.getProperty("file.encoding");

    Font defaultFont = UIManager.getFont("Label.font");
    if (defaultFont == null) {
      defaultFont = new Font("Arial", Font.BOLD, (int) toScaled(12));
    }
    Font systemBoldFont = defaultFont.deriveFont(Font.BOLD, toScaled(10));
    Font systemBoldTitleFont = defaultFont.deriveFont(Font.BOLD, toScaled(12));

    LanguageManager lm = LanguageManager.getInstance();

    JLabel generalInfoTitleLabel = new AntialiasedLabel(
        lm.translate("General Information"));
    generalInfoTitleLabel.setFont(defaultFont.deriveFont(Font.BOLD, toScaled(14)));

    JLabel vmInfoTitleLabel = new AntialiasedLabel(
        lm.translate("VM Information"));
    vmInfoTitleLabel.setFont(systemBoldTitleFont);

    JLabel vmNameLabel = new AntialiasedLabel(lm.translate("VM Name"));
    vmNameLabel.setFont(systemBoldFont);

    JLabel vmNameInfoLabel = new AntialiasedLabel(":    " + vmName + " "
        + vmVersion);

    JLabel vmVendorLabel = new AntialiasedLabel(lm.translate("VM Vendor"));
    vmVendorLabel.setFont(systemBoldFont);

    JLabel vmVendorInfoLabel = new AntialiasedLabel(":    " + vmVendor);

    JLabel osInfoTitleLabel = new AntialiasedLabel(
        lm.translate("OS Information"));
    osInfoTitleLabel.setFont(systemBoldTitleFont);

    JLabel osNameLabel = new AntialiasedLabel(lm.translate("OS Name"));
    osNameLabel.setFont(systemBoldFont);

    JLabel osInfoLabel = new AntialiasedLabel(":    " + osName + " " + osVersion);

    JLabel osPatchLevelLabel = new AntialiasedLabel(
        lm.translate("OS Patch Level"));
    osPatchLevelLabel.setFont(systemBoldFont);

    JLabel osPatchLevelInfoLabel = new AntialiasedLabel(":    " + osPatchLevel);

    JLabel cpuInfoTitleLabel = new AntialiasedLabel(
        lm.translate("CPU Information"));
    cpuInfoTitleLabel.setFont(systemBoldTitleFont);

    JLabel cpuNameLabel = new AntialiasedLabel(lm.translate("CPU Name"));
    cpuNameLabel.setFont(systemBoldFont);

    JLabel cpuNameInfoLabel = new AntialiasedLabel(":    " + cpuName);

    JLabel localeInfoTitleLabel = new AntialiasedLabel(
        lm.translate("Region Information"));
    localeInfoTitleLabel.setFont(systemBoldTitleFont);

    JLabel countryLabel = new AntialiasedLabel(lm.translate("User Country"));
    countryLabel.setFont(systemBoldFont);

    JLabel countryLabelInfo = new AntialiasedLabel(":    " + countryCode);

    JLabel languageLabel = new AntialiasedLabel(lm.translate("User Language"));
    languageLabel.setFont(systemBoldFont);

    JLabel languageLabelInfo = new AntialiasedLabel(":    " + languageCode);

    JLabel fileInfoTitleLabel = new AntialiasedLabel(
        lm.translate("File Information"));
    fileInfoTitleLabel.setFont(systemBoldTitleFont);

    JLabel fileEncodingLabel = new AntialiasedLabel(
        lm.translate("File Encoding"));
    fileEncodingLabel.setFont(systemBoldFont);

    JLabel fileEncodingInfoLabel = new AntialiasedLabel(
        ":    " + fileEncoding);

    infoPanel.setLayout(new GridBagLayout());

    infoPanel.add(generalInfoTitleLabel,
        new GridBagConstraints(0, 0, 2, 1, 0, 0, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL,
            UiScale.getInstance().scale(new Insets(0, 0, 0, 5)), 0, 0));

    infoPanel.add(vmInfoTitleLabel,
        new GridBagConstraints(0, 1, 2, 1, 0, 0, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL,
            UiScale.getInstance().scale(new Insets(10, 0, 0, 0)), 0, 0));

    infoPanel.add(vmNameLabel,
        new GridBagConstraints(0, 2, 1, 1, 0.2, 0.0, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL,
            UiScale.getInstance().scale(new Insets(0, 25, 1, 0)), 0, 0));

    infoPanel.add(vmNameInfoLabel,
        new GridBagConstraints(1, 2, 1, 1, 0.6, 0.0, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL,
            UiScale.getInstance().scale(new Insets(0, 0, 1, 5)), 0, 0));

    infoPanel.add(vmVendorLabel,
        new GridBagConstraints(0, 3, 1, 1, 0.2, 0, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL,
            UiScale.getInstance().scale(new Insets(0, 25, 2, 0)), 0, 0));

    infoPanel.add(vmVendorInfoLabel,
        new GridBagConstraints(1, 3, 1, 1, 0.6, 0, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL,
            UiScale.getInstance().scale(new Insets(0, 0, 2, 5)), 0, 0));

    infoPanel.add(osInfoTitleLabel,
        new GridBagConstraints(0, 4, 2, 1, 0, 0, GridBagConstraints.WEST,
            GridBagConstraints.NONE,
            UiScale.getInstance().scale(new Insets(10, 0, 5, 0)), 0, 0));

    infoPanel.add(osNameLabel,
        new GridBagConstraints(0, 5, 1, 1, 0.2, 0, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL,
            UiScale.getInstance().scale(new Insets(0, 25, 1, 0)), 0, 0));

    infoPanel.add(osInfoLabel,
        new GridBagConstraints(1, 5, 1, 1, 0.6, 0, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL,
            UiScale.getInstance().scale(new Insets(0, 0, 1, 5)), 0, 0));

    infoPanel.add(osPatchLevelLabel,
        new GridBagConstraints(0, 6, 1, 1, 0.2, 0, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL,
            UiScale.getInstance().scale(new Insets(0, 25, 2, 0)), 0, 0));

    infoPanel.add(osPatchLevelInfoLabel,
        new GridBagConstraints(1, 6, 1, 1, 0.6, 0, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL,
            UiScale.getInstance().scale(new Insets(0, 0, 2, 5)), 0, 0));

    infoPanel.add(cpuInfoTitleLabel,
        new GridBagConstraints(0, 7, 2, 1, 0, 0, GridBagConstraints.WEST,
            GridBagConstraints.NONE,
            UiScale.getInstance().scale(new Insets(10, 0, 5, 0)), 0, 0));

    infoPanel.add(cpuNameLabel,
        new GridBagConstraints(0, 8, 1, 1, 0.2, 0, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL,
            UiScale.getInstance().scale(new Insets(0, 25, 1, 0)), 0, 0));

    infoPanel.add(cpuNameInfoLabel,
        new GridBagConstraints(1, 8, 1, 1, 0.6, 0, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL,
            UiScale.getInstance().scale(new Insets(0, 0, 1, 0)), 0, 0));

    infoPanel.add(localeInfoTitleLabel,
        new GridBagConstraints(0, 9, 2, 1, 0, 0, GridBagConstraints.WEST,
            GridBagConstraints.NONE,
            UiScale.getInstance().scale(new Insets(10, 0, 5, 0)), 0, 0));

    infoPanel.add(countryLabel,
        new GridBagConstraints(0, 10, 1, 1, 0.2, 0, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL,
            UiScale.getInstance().scale(new Insets(0, 25, 1, 0)), 0, 0));

    infoPanel.add(countryLabelInfo,
        new GridBagConstraints(1, 10, 1, 1, 0.6, 0, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL,
            UiScale.getInstance().scale(new Insets(0, 0, 1, 5)), 0, 0));

    infoPanel.add(languageLabel,
        new GridBagConstraints(0, 11, 1, 1, 0.2, 0, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL,
            UiScale.getInstance().scale(new Insets(0, 25, 2, 0)), 0, 0));

    infoPanel.add(languageLabelInfo,
        new GridBagConstraints(1, 11, 1, 1, 0.6, 0, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL,
            UiScale.getInstance().scale(new Insets(0, 0, 2, 5)), 0, 0));

    infoPanel.add(fileInfoTitleLabel,
        new GridBagConstraints(0, 12, 2, 1, 0, 0, GridBagConstraints.WEST,
            GridBagConstraints.NONE,
            UiScale.getInstance().scale(new Insets(10, 0, 5, 0)), 0, 0));

    infoPanel.add(fileEncodingLabel,
        new GridBagConstraints(0, 13, 1, 1, 0.2, 0, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL,
            UiScale.getInstance().scale(new Insets(0, 25, 1, 0)), 0, 0));

    infoPanel.add(fileEncodingInfoLabel,
        new GridBagConstraints(1, 13, 1, 1, 0.6, 0, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL,
            UiScale.getInstance().scale(new Insets(0, 0, 1, 0)), 0, 0));

    infoPanel.add(Box.createGlue(),
        new GridBagConstraints(1, 14, 1, 1, 0, 1, GridBagConstraints.WEST,
            GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

    scrollPane.getViewport().add(infoPanel);

    JPanel result = new JPanel();
    result.setLayout(new BorderLayout());
    result.setBorder(Spacing.PANEL_BORDER);
    result.add(scrollPane);
    return result;
  }

  private static float toScaled(float value) {
    return UiScale.getInstance().scale(value);
  }

  /**
   * Create the tab "Environment"
   */
  private Component createEnvironmentPanel() {
    environmentTable = new TooltipTable(AboutPanel.this, createEnvironmentModel());
    environmentTable.getColumnModel().getColumn(0)
        .setPreferredWidth(UiScale.getInstance().scale(168));
    environmentTable.getColumnModel().getColumn(1)
        .setPreferredWidth(UiScale.getInstance().scale(320));

    JScrollPane scrollPane = new JScrollPane(environmentTable);
    scrollPane.setPreferredSize(UiScale.getInstance().scale(10, 10));
    JPanel panel = new JPanel();
    panel.setLayout(new BorderLayout());
    panel.setBorder(Spacing.PANEL_BORDER);
    panel.add(scrollPane);
    return panel;
  }

  /**
   * Create the model for the tab "Environment".
   */
  private TableModel createEnvironmentModel() {
    Properties p = System.getProperties();

    String[][] data = new String[p.size()][2];
    Enumeration propertyNames = p.keys();

    for (int i = 0; propertyNames.hasMoreElements(); i++) {
      String nextElement = (String) propertyNames.nextElement();
      data[i][0] = nextElement;
      data[i][1] = p.getProperty(nextElement);
    }

    Arrays.sort(data, new NameComparator());

    return new NonEditableTableModel(AboutPanel.this, data, new String[] {
        LanguageManager.getInstance().translate("Key"),
        LanguageManager.getInstance().translate("Value") });
  }

  private JComboBox memoryComboBox = null;
  private MemoryOption selectedMemory = null;

  DumpMemoryPanel gcPanel;

  Component utilitiesPanel;

  /**
   * Create the panel for the tab "Utilities".
   */
  private Component createUtilitiesPanel() {

    LanguageManager lm = LanguageManager.getInstance();

    JPanel memPanel = new JPanel();
    memPanel.setLayout(new GridBagLayout());
    memPanel.setBorder(Spacing.PANEL_BORDER);

    int row = -1;

    // !vpActive
    if (!AppSettings.getInstance().isVpActive()) {
      JCheckBox engModeChk = new JCheckBox(lm.translate("Engineering Mode"));
      File engFile = getEngineeringModeFile();
      engModeChk.setSelected(engFile.exists());
      engModeChk
          .addActionListener(new EngineeringModeListener(AboutPanel.this, engModeChk, lm));
      row++;
      GridBagHelper.add(memPanel, engModeChk, 0, row,
          0, 1, GridBagConstraints.WEST, false, false);
    }

    // !vpActive
    if (!AppSettings.getInstance().isVpActive()) {
      JLabel heapSizeLabel = new JLabel(lm.translate("Max Memory:"));
      ArrayList list = new ArrayList();
      list.add(new MemoryOption("512m", "512 MB"));
      list.add(new MemoryOption("768m", "768 MB"));
      list.add(new MemoryOption("1024m", "1 GB"));
      list.add(new MemoryOption("1280m", "1.25 GB"));
      if (PlatformInfo.is64Bit()){
        list.add(new MemoryOption("1536m", "1.5 GB"));
        list.add(new MemoryOption("1792m", "1.75 GB"));
        list.add(new MemoryOption("2048m", "2 GB"));
      }
      MemoryOption selectOption = null;
      String heap = VmOptions.getMaxHeap();
      if (heap == null) {
        heap = "512m";
      }
      String heapSizeText = VmOptions.formatMaxHeap(heap);
  
      for (Iterator iter = list.iterator(); iter.hasNext();) {
        MemoryOption element = (MemoryOption) iter.next();
        if (element.label.equals(heapSizeText)) {
          selectOption = element;
          break;
        }
      }
  
      if (selectOption == null) {
        selectOption = new MemoryOption(heap, heapSizeText);
        list.add(selectOption);
      }
  
      final JComboBox maxMemoryComboBox = new JComboBox(list
          .toArray(new MemoryOption[list.size()]));
  
      final JTextArea noteTextArea = new JTextArea();
      noteTextArea.setForeground(Color.RED);
      noteTextArea.setOpaque(false);
      noteTextArea.setEditable(false);
      noteTextArea.setFocusable(false);
      noteTextArea.setWrapStyleWord(true);
      noteTextArea.setLineWrap(true);
  
      if (!VmOptions.isVmOptionsWritable()) {
        maxMemoryComboBox.setEnabled(false);
        if (PlatformInfo.isWindows()) {
          noteTextArea
              .setText(lm.translate("(Lack of write permission to installation directory. Please restart by running Visual Paradigm as administrator.)"));
        } else {
          noteTextArea
              .setText(lm.translate("(Lack of write permission to installation directory)"));
        }
      }
  
      if (selectOption != null) {
        maxMemoryComboBox.setSelectedItem(selectOption);
        selectedMemory = selectOption;
      } else {
        selectedMemory = null;
      }
      memoryComboBox = maxMemoryComboBox;
  
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.anchor = GridBagConstraints.WEST;
      gbc.insets.left = Spacing.SIDE_GAP;
      gbc.insets.right = Spacing.SIDE_GAP;
  
      memPanel.add(heapSizeLabel, gbc);
      memPanel.add(maxMemoryComboBox, gbc);
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbc.fill = GridBagConstraints.BOTH;
      memPanel.add(noteTextArea, gbc);
      row++;
    }

    // Garbage collection controls
    final JButton collectButton = new JButton(lm.translate("Garbage Collection"));
    final JButton refreshButton = new JButton(lm.translate("Refresh"));
    final JTextField freeMemoryTextField = new JTextField();
    freeMemoryTextField.setEditable(false);
    final JLabel freeMemoryLabel = new JLabel(lm.translate("Free Memory:"));
    final JTextField maxMemoryTextField = new JTextField();
    maxMemoryTextField.setEditable(false);
    final JLabel maxMemoryLabel = new JLabel(lm.translate("Max Memory:"));
    final JTextField totalMemoryTextField = new JTextField();
    totalMemoryTextField.setEditable(false);
    final JLabel totalMemoryLabel = new JLabel(lm.translate("Total Memory:"));
    final JTextField usedMemoryTextField = new JTextField();
    usedMemoryTextField.setEditable(false);
    final JLabel usedMemoryLabel = new JLabel(lm.translate("Used Memory:"));

    ActionListener actionListen = new MemoryStatsListener(AboutPanel.this,
        freeMemoryTextField, maxMemoryTextField, totalMemoryTextField,
        usedMemoryTextField);

    collectButton
        .addActionListener(new GcBeforeListener(AboutPanel.this, actionListen));
    refreshButton.addActionListener(actionListen);

    // Set up initial value
    actionListen.actionPerformed(null);

    // Create layout
    int gap = 0;
    Insets zeroInsets = new Insets(0, 0, 0, 0);

    ButtonBar buttonBar = new ButtonBar();
    buttonBar.add(collectButton);
    buttonBar.add(refreshButton);
    buttonBar.add(ButtonBar.ALIGN_RIGHT);

    // Try to make all components have the same height
    int height = 0;
    height = Math.max(height, freeMemoryLabel.getPreferredSize().height);
    height = Math.max(height, freeMemoryTextField.getPreferredSize().height);
    height = Math.max(height, maxMemoryLabel.getPreferredSize().height);
    height = Math.max(height, maxMemoryTextField.getPreferredSize().height);
    height = Math.max(height, totalMemoryLabel.getPreferredSize().height);
    height = Math.max(height, totalMemoryTextField.getPreferredSize().height);
    height = Math.max(height, usedMemoryLabel.getPreferredSize().height);
    height = Math.max(height, usedMemoryTextField.getPreferredSize().height);
    freeMemoryLabel.setPreferredSize(new Dimension(freeMemoryLabel
        .getPreferredSize().width
        + Spacing.SIDE_GAP * 2, height));
    freeMemoryTextField.setPreferredSize(new Dimension(freeMemoryTextField
        .getPreferredSize().width, height));
    maxMemoryLabel.setPreferredSize(new Dimension(maxMemoryLabel
        .getPreferredSize().width
        + Spacing.SIDE_GAP * 2, height));
    maxMemoryTextField.setPreferredSize(new Dimension(maxMemoryTextField
        .getPreferredSize().width, height));
    totalMemoryLabel.setPreferredSize(new Dimension(totalMemoryLabel
        .getPreferredSize().width
        + Spacing.SIDE_GAP * 2, height));
    totalMemoryTextField.setPreferredSize(new Dimension(totalMemoryTextField
        .getPreferredSize().width, height));
    usedMemoryLabel.setPreferredSize(new Dimension(usedMemoryLabel
        .getPreferredSize().width
        + Spacing.SIDE_GAP * 2, height));
    usedMemoryTextField.setPreferredSize(new Dimension(usedMemoryTextField
        .getPreferredSize().width, height));

    JPanel memoryPanel = new JPanel();
    memoryPanel.setLayout(new GridLayout(2, 1, 2, 2));
    memoryPanel.add(maxMemoryLabel);
    memoryPanel.add(usedMemoryLabel);

    JPanel valuesPanel = new JPanel();
    valuesPanel.setLayout(new GridLayout(2, 1, 2, 2));
    valuesPanel.add(maxMemoryTextField);
    valuesPanel.add(usedMemoryTextField);

    JPanel buttonPanel = new JPanel();
    buttonPanel.setLayout(new GridBagLayout());
    buttonPanel.setBorder(Spacing.BUTTON_PANEL_BORDER);
    buttonPanel.add(collectButton, new GridBagConstraints(0, gap, 1, 1, 0, 0,
        GridBagConstraints.EAST, GridBagConstraints.NONE, zeroInsets, 0, 0));
    buttonPanel.add(refreshButton, new GridBagConstraints(1, gap, 1, 1, 0, 0,
        GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, LayoutConstants.BUTTON_GAP, 0, 0), 0, 0));

    JPanel aWrapper = new JPanel();
    aWrapper.setLayout(new BorderLayout());
    aWrapper.add(BorderLayout.EAST, buttonPanel);

    JPanel gcPanel = new JPanel();
    gcPanel.setBorder(BorderFactory.createCompoundBorder(
        BorderFactory.createTitledBorder(lm.translate("Garbage Collection")),
        Spacing.GROUP_PADDING_BORDER));
    gcPanel.setLayout(new BorderLayout(2, 2));
    gcPanel.add(BorderLayout.WEST, memoryPanel);
    gcPanel.add(BorderLayout.CENTER, valuesPanel);
    gcPanel.add(BorderLayout.SOUTH, aWrapper);

    row++;
    GridBagHelper.add(memPanel, gcPanel, 0, row,
        0, 1, GridBagConstraints.CENTER, true, false);

    // !vpActive
    if (!AppSettings.getInstance().isVpActive()) {
      this.gcPanel = new DumpMemoryPanel();
      GridBagHelper.add(memPanel, this.gcPanel, 0, ++row,
          0, 1, GridBagConstraints.CENTER, true, false);

      ToolsPanel toolsPanel = new ToolsPanel();
      GridBagHelper.add(memPanel, toolsPanel, 0, ++row,
          0, 1, GridBagConstraints.CENTER, true, false);
    }

    // Filler panel
    GridBagHelper.add(memPanel, new JLabel(), 0, ++row,
        0, 1, GridBagConstraints.CENTER, true, true);

    return memPanel;
  }

  public static void main(String[] args) {
    Logger.setEnabled(true);
    ItemPersistence.init();
    showAboutDialog(new JFrame(), null);
    System.exit(0);
  }

  private static String getEdition() {
    return ProductEnvironment.shortName;
  }

  private static int getEditionCode() {
    return LicenseManager.getInstance().getLicenseType();
  }

  public static final void showAboutDialog(Component parent, Date expirationDate) {

    ImageIcon icon = null;
    String buildVersionInfomation = ProductEnvironment.LIB_DIR;
    String patchVersionInfomation = ProductEnvironment.CONFIG_DIR;
    String shortEdition = getEdition();
    String buildNo = "";
    int productId = ProductEnvironment.edition;

    StringBuffer licenseFilePath = new StringBuffer("license/");

    boolean developerMode = true;
    boolean isCommunity = false;
    boolean isViewer = false;
    boolean isViewerVs = false;

    Component content;
    try {
      content = new SplashPanel();
    } catch (Exception e) {
      content = new JLabel();
    }

    if ("SDE CE-JB".equals(shortEdition)) {
      licenseFilePath.append("sde/jb/sde_jbuilder_");
      isCommunity = true;
    } else if ("SDE SE-JB".equals(shortEdition)) {
      licenseFilePath.append("sde/jb/sde_jbuilder_se_");
    } else if ("SDE PE-JB".equals(shortEdition)) {
      licenseFilePath.append("sde/jb/sde_jbuilder_pe_");
    } else if ("SDE LE-JB".equals(shortEdition)) {
      licenseFilePath.append("sde/jb/sde_jbuilder_le_");
    } else if ("SDE ME-JB".equals(shortEdition)) {
      licenseFilePath.append("sde/jb/sde_jbuilder_me_");
    } else if ("SDE EE-JB".equals(shortEdition)) {
      licenseFilePath.append("sde/jb/sde_jbuilder_ee_");
    } else if ("SDE VE-JB".equals(shortEdition)) {
      licenseFilePath.append("sde/jb/sde_jbuilder_ve_");
      isViewer = true;
    } else if ("SDE CE-NB".equals(shortEdition)) {
      licenseFilePath.append("sde/nb/sde_netbeans_");
      isCommunity = true;
    } else if ("SDE SE-NB".equals(shortEdition)) {
      licenseFilePath.append("sde/nb/sde_netbeans_se_");
    } else if ("SDE PE-NB".equals(shortEdition)) {
      licenseFilePath.append("sde/nb/sde_netbeans_pe_");
    } else if ("SDE LE-NB".equals(shortEdition)) {
      licenseFilePath.append("sde/nb/sde_netbeans_le_");
    } else if ("SDE ME-NB".equals(shortEdition)) {
      licenseFilePath.append("sde/nb/sde_netbeans_me_");
    } else if ("SDE EE-NB".equals(shortEdition)) {
      licenseFilePath.append("sde/nb/sde_netbeans_ee_");
    } else if ("SDE VE-NB".equals(shortEdition)) {
      licenseFilePath.append("sde/nb/sde_netbeans_ve_");
      isViewer = true;
    } else if ("SDE CE-EC".equals(shortEdition)) {
      licenseFilePath.append("sde/ec/sde_eclipse_");
      isCommunity = true;
    } else if ("SDE SE-EC".equals(shortEdition)) {
      licenseFilePath.append("sde/ec/sde_eclipse_se_");
    } else if ("SDE PE-EC".equals(shortEdition)) {
      licenseFilePath.append("sde/ec/sde_eclipse_pe_");
    } else if ("SDE LE-EC".equals(shortEdition)) {
      licenseFilePath.append("sde/ec/sde_eclipse_le_");
    } else if ("SDE ME-EC".equals(shortEdition)) {
      licenseFilePath.append("sde/ec/sde_eclipse_me_");
    } else if ("SDE EE-EC".equals(shortEdition)) {
      licenseFilePath.append("sde/ec/sde_eclipse_ee_");
    } else if ("SDE VE-EC".equals(shortEdition)) {
      licenseFilePath.append("sde/ec/sde_eclipse_ve_");
      isViewer = true;
    } else if ("SDE CE-IJ".equals(shortEdition)) {
      licenseFilePath.append("sde/ij/sde_intellij_");
      isCommunity = true;
    } else if ("SDE SE-IJ".equals(shortEdition)) {
      licenseFilePath.append("sde/ij/sde_intellij_se_");
    } else if ("SDE PE-IJ".equals(shortEdition)) {
      licenseFilePath.append("sde/ij/sde_intellij_pe_");
    } else if ("SDE LE-IJ".equals(shortEdition)) {
      licenseFilePath.append("sde/ij/sde_intellij_le_");
    } else if ("SDE ME-IJ".equals(shortEdition)) {
      licenseFilePath.append("sde/ij/sde_intellij_me_");
    } else if ("SDE EE-IJ".equals(shortEdition)) {
      licenseFilePath.append("sde/ij/sde_intellij_ee_");
    } else if ("SDE VE-IJ".equals(shortEdition)) {
      licenseFilePath.append("sde/ij/sde_intellij_ve_");
      isViewer = true;
    } else if ("SDE CE-VS".equals(shortEdition)) {
      licenseFilePath.append("sde/vs/sde_visualstudio_");
      developerMode = false;
      isCommunity = true;
    } else if ("SDE SE-VS".equals(shortEdition)) {
      licenseFilePath.append("sde/vs/sde_visualstudio_se_");
      developerMode = false;
    } else if ("SDE PE-VS".equals(shortEdition)) {
      licenseFilePath.append("sde/vs/sde_visualstudio_pe_");
      developerMode = false;
    } else if ("SDE LE-VS".equals(shortEdition)) {
      licenseFilePath.append("sde/vs/sde_visualstudio_le_");
      developerMode = false;
    } else if ("SDE ME-VS".equals(shortEdition)) {
      licenseFilePath.append("sde/vs/sde_visualstudio_me_");
      developerMode = false;
    } else if ("SDE EE-VS".equals(shortEdition)) {
      licenseFilePath.append("sde/vs/sde_visualstudio_ee_");
      developerMode = false;
    } else if ("SDE VE-VS".equals(shortEdition)) {
      licenseFilePath.append("sde/vs/sde_visualstudio_ve_");
      developerMode = false;
      isViewer = true;
    } else if ("SDE CE-JD".equals(shortEdition)) {
      licenseFilePath.append("sde/jd/sde_jdeveloper_");
      isCommunity = true;
    } else if ("SDE SE-JD".equals(shortEdition)) {
      licenseFilePath.append("sde/jd/sde_jdeveloper_se_");
    } else if ("SDE PE-JD".equals(shortEdition)) {
      licenseFilePath.append("sde/jd/sde_jdeveloper_pe_");
    } else if ("SDE LE-JD".equals(shortEdition)) {
      licenseFilePath.append("sde/jd/sde_jdeveloper_le_");
    } else if ("SDE ME-JD".equals(shortEdition)) {
      licenseFilePath.append("sde/jd/sde_jdeveloper_me_");
    } else if ("SDE EE-JD".equals(shortEdition)) {
      licenseFilePath.append("sde/jd/sde_jdeveloper_ee_");
    } else if ("SDE VE-JD".equals(shortEdition)) {
      licenseFilePath.append("sde/jd/sde_jdeveloper_ve_");
      isViewer = true;
    } else if ("SDE CE-WW".equals(shortEdition)) {
      licenseFilePath.append("sde/ww/sde_weblogicworkshop_");
      isCommunity = true;
    } else if ("SDE SE-WW".equals(shortEdition)) {
      licenseFilePath.append("sde/ww/sde_weblogicworkshop_se_");
    } else if ("SDE PE-WW".equals(shortEdition)) {
      licenseFilePath.append("sde/ww/sde_weblogicworkshop_pe_");
    } else if ("SDE LE-WW".equals(shortEdition)) {
      licenseFilePath.append("sde/ww/sde_weblogicworkshop_le_");
    } else if ("SDE ME-WW".equals(shortEdition)) {
      licenseFilePath.append("sde/ww/sde_weblogicworkshop_me_");
    } else if ("SDE EE-WW".equals(shortEdition)) {
      licenseFilePath.append("sde/ww/sde_weblogicworkshop_ee_");
    } else if ("SDE VE-WW".equals(shortEdition)) {
      licenseFilePath.append("sde/ww/sde_weblogicworkshop_ve_");
      isViewer = true;
    } else if ("VP CE".equals(shortEdition)) {
      licenseFilePath.append("jaltator/ce/jaltator_");
      isCommunity = true;
    } else if ("VP SE".equals(shortEdition)) {
      licenseFilePath.append("jaltator/se/jaltator_se_");
    } else if ("VP PE".equals(shortEdition)) {
      licenseFilePath.append("jaltator/pe/jaltator_pe_");
    } else if ("VP LE".equals(shortEdition)) {
      licenseFilePath.append("jaltator/le/jaltator_le_");
    } else if ("VP ME".equals(shortEdition)) {
      licenseFilePath.append("jaltator/me/jaltator_me_");
    } else if ("VP EE".equals(shortEdition)) {
      licenseFilePath.append("jaltator/ee/jaltator_ee_");
    } else if ("VP VE".equals(shortEdition)) {
      licenseFilePath.append("jaltator/ve/jaltator_ve_");
      isViewer = true;
    } else if ("DBVA".equals(shortEdition)) {
      licenseFilePath.append("dbva/dbva_");
    } else if ("DBVA Viewer".equals(shortEdition)) {
      licenseFilePath.append("dbva/dbva_ve_");
      isViewer = true;
    } else if ("DBVA EC".equals(shortEdition)) {
      licenseFilePath.append("dbva_ec/dbva_ec_");
    } else if ("DBVA Viewer-EC".equals(shortEdition)) {
      licenseFilePath.append("dbva_ec/dbva_ec_ve_");
      isViewer = true;
    } else if ("DBVA IJ".equals(shortEdition)) {
      licenseFilePath.append("dbva_ij/dbva_ij_");
    } else if ("DBVA Viewer-IJ".equals(shortEdition)) {
      licenseFilePath.append("dbva_ij/dbva_ij_ve_");
      isViewer = true;
    } else if ("DBVA PE-JB".equals(shortEdition)) {
      licenseFilePath.append("dbva_jb/dbva_jb_");
    } else if ("DBVA Viewer-JB".equals(shortEdition)) {
      licenseFilePath.append("dbva_jb/dbva_jb_ve_");
      isViewer = true;
    } else if ("DBVA PE-JD".equals(shortEdition)) {
      licenseFilePath.append("dbva_jd/dbva_jd_");
    } else if ("DBVA Viewer-JD".equals(shortEdition)) {
      licenseFilePath.append("dbva_jd/dbva_jd_ve_");
      isViewer = true;
    } else if ("DBVA NB".equals(shortEdition)) {
      licenseFilePath.append("dbva_nb/dbva_nb_");
    } else if ("DBVA Viewer-NB".equals(shortEdition)) {
      licenseFilePath.append("dbva_nb/dbva_nb_ve_");
      isViewer = true;
    } else if ("DBVA PE-WW".equals(shortEdition)) {
      licenseFilePath.append("dbva_ww/dbva_ww_");
    } else if ("DBVA Viewer-WW".equals(shortEdition)) {
      licenseFilePath.append("dbva_ww/dbva_ww_ve_");
      isViewer = true;
    } else if ("DBVA PHP".equals(shortEdition)) {
      licenseFilePath.append("dbva_php/dbva_php_");
    } else if ("DBVA VS".equals(shortEdition)) {
      licenseFilePath.append("dbva_vs/dbva_vs_");
      developerMode = false;
    } else if ("DBVA Viewer-VS ".equals(shortEdition)) {
      licenseFilePath.append("dbva_vs/dbva_vs_ve_");
      developerMode = false;
      isViewer = true;
    } else if ("DBVA .NET".equals(shortEdition)) {
      licenseFilePath.append("dbva_dot_net/dbva_dot_net_");
    } else if ("DBVA .NET-VS ".equals(shortEdition)) {
      licenseFilePath.append("dbva_vs_dot_net/dbva_vs_dot_net_");
      developerMode = false;
    } else if ("DBVA Java".equals(shortEdition)) {
      licenseFilePath.append("dbva_java/dbva_java_");
    } else if ("DBVA Java-EC".equals(shortEdition)) {
      licenseFilePath.append("dbva_ec_java/dbva_ec_java_");
    } else if ("DBVA Java-IJ".equals(shortEdition)) {
      licenseFilePath.append("dbva_ij_java/dbva_ij_java_");
    } else if ("DBVA Java-JB".equals(shortEdition)) {
      licenseFilePath.append("dbva_jb_java/dbva_jb_java_");
    } else if ("DBVA Java-JD".equals(shortEdition)) {
      licenseFilePath.append("dbva_jd_java/dbva_jd_java_");
    } else if ("DBVA Java-NB".equals(shortEdition)) {
      licenseFilePath.append("dbva_nb_java/dbva_nb_java_");
    } else if ("DBVA Java-WW".equals(shortEdition)) {
      licenseFilePath.append("dbva_ww_java/dbva_ww_java_");
    } else if ("LZ EE".equals(shortEdition)) {
      licenseFilePath.append("lz/ee/lz_ee_");
    } else if ("LZ ME".equals(shortEdition)) {
      licenseFilePath.append("lz/me/lz_me_");
    } else if ("LZ PE".equals(shortEdition)) {
      licenseFilePath.append("lz/pe/lz_pe_");
    } else if ("LZ SN".equals(shortEdition)) {
      licenseFilePath.append("lz/sn/lz_sn_");
    } else if ("LZ AN".equals(shortEdition)) {
      licenseFilePath.append("lz/an/lz_an_");
    } else if ("LZ SE".equals(shortEdition)) {
      licenseFilePath.append("lz/se/lz_se_");
    } else if ("LZ WF".equals(shortEdition)) {
      licenseFilePath.append("lz/wf/lz_wf_");
    } else if ("LZ VE".equals(shortEdition)) {
      licenseFilePath.append("lz/ve/lz_ve_");
      isViewer = true;
    } else if ("LZ AE".equals(shortEdition)) {
      licenseFilePath.append("lz/ae/lz_ae_");
    } else if ("AG EE".equals(shortEdition)) {
      licenseFilePath.append("ag/ee/ag_ee_");
    } else if ("AG PE".equals(shortEdition)) {
      licenseFilePath.append("ag/pe/ag_pe_");
    } else if ("AG SE".equals(shortEdition)) {
      licenseFilePath.append("ag/se/ag_se_");
    } else if ("AG VE".equals(shortEdition)) {
      licenseFilePath.append("ag/ve/ag_ve_");
      isViewer = true;
    }

    int licenseType = getEditionCode();

    if (!isCommunity) {
      if (!isViewer) {
        if (licenseType == 3) {
          licenseFilePath.append("academic_");
        } else if (licenseType == 2 && !"VP CE".equals(shortEdition)) {
          licenseFilePath.append("eval_");
        } else if (licenseType == 4) {
          licenseFilePath.append("eval_");
        }
      }
    } else {
        licenseFilePath.append("ce_");
    }
    licenseFilePath.append("license.html");

    content.addMouseListener(new WindowSizeClickListener(parent));
    String title = LanguageManager.getInstance().translate("About") + " "
        + LanguageManager.getInstance().translate(ProductEnvironment.getProductDisplayName());
    DialogWindow dialog = createAboutDialog(parent, true, title, LanguageManager.getInstance().translate("About"), content,
        licenseFilePath.toString(), buildVersionInfomation,
        patchVersionInfomation, developerMode, expirationDate);
    if (dialog != null){ 
      dialog.prepareDialog();
      dialog.show();
    }
  }

  private static DialogWindow createAboutDialog(Component parent,
      boolean modal, String title, String productInfomation, Component content,
      String license, String buildVersionInfomation,
      String patchVersionInfomation, boolean developerMode, Date expirationDate) {
    DialogWindow dialog = DialogWindow.create(parent, modal, 4);
    AboutPanel tab = createAboutInstance(true, title,
        productInfomation, content, license, buildVersionInfomation,
        patchVersionInfomation, developerMode, getLicenseMode(expirationDate),
        expirationDate);
    dialog.setContent(tab);

    dialog.setTitle(title);
    dialog.addWindowFocusListener(new FocusRefreshAdapter(tab));

    return dialog;
  }

  private static AboutPanel createAboutInstance(boolean closable, String productName,
      String productInfomation, Component content, String license,
      String buildVersionInfomation, String patchVersionInfomation,
      boolean developerMode, char mode, Date expirationDate) {

    return new AboutPanel(productName, true, productInfomation, content,
        license, buildVersionInfomation, patchVersionInfomation,
        developerMode, mode, expirationDate);

  }

  private static ImageIcon loadIcon(String resourceName) {
    try {
      return new ImageIcon(AboutPanel.class.getClassLoader().getResource(
          resourceName));
    } catch (Exception ex) {
      Logger.warn(ex);
      return null;
    }
  }

  private Component createLicensePanel(String licenseName) {
    Logger.log(licenseName);
    URL legalUrl = AboutPanel.this.getClass().getClassLoader().getResource(licenseName);
    try {
      this.licenseEditor = new JEditorPane();
      if (AppSettings.getInstance().isPluginMode()){
        this.licenseEditor.setEditorKit(new HTMLEditorKit());
      } else {
        float factor = UiScale.getInstance().getFactor();
        if (factor != 1.0f) {
          this.licenseEditor.setEditorKit(new ScaledHtmlEditorKit(factor, this.licenseEditor));
        }
      }
      this.licenseEditor.setPage(legalUrl);  
      
      TextUtils.normalize(this.licenseEditor);
    } catch (Exception e) {
      Logger.error(e);
    }
    this.licenseEditor.setEditable(false);

    JScrollPane scroll = new JScrollPane(this.licenseEditor);
    scroll.setPreferredSize(UiScale.getInstance().scale(new Dimension(100, 100)));

    JPanel panel = new JPanel();
    panel.setLayout(new BorderLayout());
    panel.setBorder(Spacing.PANEL_BORDER);
    panel.add(scroll);
    return panel;
  }

  private Component createAcknowledgementPanel() {

    final JEditorPane editor = new JEditorPane();
    
    try{
      float factor = UiScale.getInstance().getFactor();
      if (factor != 1.0f) {
        editor.setEditorKit(new ScaledHtmlEditorKit(factor, editor));
      } else if (AppSettings.getInstance().isPluginMode()) {
        editor.setEditorKit(new HTMLEditorKit());
      }
    } catch (Exception e) {
      Logger.error(e);
    }
    final DefaultListModel items = new DefaultListModel();
    items.addElement(new Acknowledgement("Polish Translation", "acknowledgement/polish_translation.html"));
    items.addElement(new Acknowledgement("Polish Dictionary", "acknowledgement/polish_dictionary.html"));
    JList itemList = new JList(items);
    itemList.addListSelectionListener(new SelectionListener(AboutPanel.this, editor, itemList));
    itemList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    itemList.setSelectedIndex(0);

    editor.setEditable(false);

    JScrollPane scroll = new JScrollPane(editor);
    scroll.setPreferredSize(new Dimension(100, 100));
    JPanel panel = new JPanel();
    panel.setLayout(new BorderLayout());
    panel.setBorder(Spacing.PANEL_BORDER);
    panel.add(new JScrollPane(itemList), BorderLayout.WEST);
    panel.add(scroll, BorderLayout.CENTER);

    return panel;
  }

  protected void loadAcknowledgement(JEditorPane editor, Acknowledgement acknowledgement) {
    InputStream inputStream = getClass().getClassLoader().getResourceAsStream(
        acknowledgement.getPath());
    try {
      BufferedReader reader = new BufferedReader(new InputStreamReader(
          inputStream, "UTF-8"));
      StringBuffer content = new StringBuffer();
      try {
        String line = reader.readLine();
        while (line != null) {
          content.append(line);
          line = reader.readLine();
        }
        editor.setContentType("text/html");
        editor.setText(content.toString().replaceAll(
            Pattern.quote("${version}"),
            Matcher.quoteReplacement(ProductEnvironment.PLUGINS_DIR)));
        editor.select(0, 0);
        TextUtils.normalize(editor);
      } finally {
        reader.close();
      }
    } catch (IOException e) {
      Logger.log(e);
    }
  }

  private static char getLicenseMode(Date expirationDate) {

    int licenseType = getEditionCode();

    if (licenseType == 3) {
      return MODE_ACADEMIC;
    }

    if (ProductEnvironment.edition == 2) {
      return MODE_STANDARD;
    }

    Date expiryDate = expirationDate;
    boolean expirable = false;
    if (ProductEnvironment.edition != 1
        && ProductEnvironment.edition != 2) {
      if (ProductEnvironment.edition == 3) {
        expirable = LicenseManager.getInstance().getLicenseType() == 2;
      } else {
        expirable = LicenseManager.getInstance().getLicenseType() == 2;
      }
    }

    if (expiryDate != null && expirable) {
      Date installDate = new Date();
      if (installDate.before(expiryDate)) {
        return MODE_EVALUATION;
      }
      return MODE_EXPIRED;
    }

    return MODE_STANDARD;
  }

  private Date expiryDate = null;

  private int getDaysLeft() {
    Date endDate = this.expiryDate;
    Date startDate = new Date();

    long result = endDate.getTime() - startDate.getTime();
    return (int) (result / (1000 * 60 * 60 * 24));
  }

  private String getLinkUrl(char mode) {
    String url = homePageUrl;
    if (MODE_EVALUATION == mode) {
      url = shopUrl;
    }
    return url;
  }

  final File getEngineeringModeFile() {
    return AppPaths
        .findFile("engineering_mode.txt", false);
  }

  private final void applyMaxMemory() {
    if (memoryComboBox != null && memoryComboBox.isEnabled()) {
      Object item = memoryComboBox.getSelectedItem();

      if (item != null && item instanceof MemoryOption) {
        if (selectedMemory != item) {
          boolean saved = VmOptions.setMaxHeap(((MemoryOption) item).value);
          if (saved) {

            Dialogs.showMessage(
                AboutPanel.this,
                LanguageManager.getInstance()
                    .translate(
                        "Please restart application for the changes to take effect."),
                LanguageManager.getInstance()
                    .translate("Adjust Max Memory"), JOptionPane.INFORMATION_MESSAGE);
          } else {
            Dialogs.showMessage(AboutPanel.this, LanguageManager.getInstance()
                .translate("Failed to adjust Max Memory."),
                LanguageManager.getInstance()
                    .translate("Adjust Max Memory"), JOptionPane.INFORMATION_MESSAGE);
          }
        }
      }
    }
  }
}
