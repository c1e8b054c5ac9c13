/*
 * Lets the user install the help jar, either by downloading it over HTTP through optional proxy
 * settings or by copying a local jar. createPanel builds a card layout. Its option card holds the
 * two source choices, and its progress card shows a status line and a progress bar. Starting the
 * install runs download on a DownloadThread, which streams the source into a temp file. It checks
 * that the file is a zip with the required entry, and only then replaces the installed help file.
 * The downloading and cancelled flags let onCancel stop a running transfer instead of closing, and
 * showDialog returns the installed flag once the modal window closes.
 */
package app.dialog;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipFile;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;

import app.format.panel.ButtonBar;
import app.config.Settings;
import app.config2.ProductEnvironment;
import app.dialog5.FileDialogs;
import app.io.files.FileUtils;
import app.help.HelpLocation;
import app.i18n.LanguageManager;
import app.layout.GridBagHelper;
import app.dialog.Dialogs;
import app.util.AppPaths;
import app.util.Logger;
import app.util.PlatformInfo;
import resources.ProxySettings;
import app.util.UiScale;
import app.dialog.BaseDialog;
import app.dialog.DialogWindow;

public class HelpSourceDialog extends BaseDialog {
	private static final long serialVersionUID = 4901097302972329100L;
	public static final String VERSION = "14.1";
	public static final String HELP_JAR_URL= "https://downloads.example/installers/v" + VERSION + "/help.jar";
	
	/**
	 * Both flags cross threads: download sets downloading and polls cancelled on the download
	 * thread, while onCancel reads downloading and sets cancelled; volatile makes each write
	 * visible to the other side.
	 */
	private volatile boolean downloading = false;
	private volatile boolean cancelled = false;
	/**
	 * Card names that tie createPanel's cards to showOptionPane and showProgressPane.
	 */
	private static final String OPTION_PANE_CARD = "option_pane";
	private static final String PROGRESS_PANE_CARD = "progress_pane";
	
	private JPanel cardPanel;
	private JPanel optionPanel;
	private JPanel progressPanel;
	private JRadioButton internetRadio;
	private JRadioButton fileRadio;
	private JTextField urlField;
	private JTextField fileField;
	private JButton proxyButton;
	private JButton browseButton;
	private JLabel statusLabel;
	private JProgressBar progressBar;
	/**
	 * Result of the last download call; showDialog returns it after the window closes.
	 */
	private boolean installed;

	/**
	 * Destination of the installed help jar; download replaces it only after a new copy passes
	 * isValidHelpJar.
	 */
	private File helpFile = new File(HelpLocation.getInstance().getHelpDirectory());
	
	/**
	 * Working proxy values: loaded from ProxySettings in loadSettings, edited and saved by
	 * configureProxy, applied to the connection in download.
	 */
	private String proxyHost;
	private int proxyPort;
	private String proxyUser;
	private char[] proxyPassword;
	
	private CardLayout cardLayout;

	
	public HelpSourceDialog() {
		super(Messages.translate("Select help source"), //$NON-NLS-1$
				Messages.translate("The help system is not yet installed on your computer. "
						+ "Please either download it from Internet, or located from the local file system."), //$NON-NLS-1$ 
				OK_CANCEL_BUTTONS);
		// addListeners and updateEnabledState dereference the components built in createPanel, so
		// those must exist by this point. updateEnabledState then disables the file controls,
		// because the Internet radio starts selected.
		addListeners();
		updateEnabledState();
	}
	
	@Override
	protected void loadSettings(Object[] comps) {
		super.loadSettings(comps);
		
		ProxySettings ps = ProxySettings.getInstance();
		proxyHost = ps.getHost();
		proxyPort = ps.getPort();
		proxyUser = ps.getUsername();
		// A missing password becomes an empty array, so configureProxy can build a String from it
		// without a null check.
		if (ps.getPassword() != null) {
			proxyPassword = ps.getPassword().toCharArray();
		} else {
			proxyPassword = "".toCharArray(); //$NON-NLS-1$
		}
	}
	
	private void addListeners() {
		proxyButton.addActionListener(new ProxyButtonListener(this));
		browseButton.addActionListener(new BrowseButtonListener(this));
		SourceChangeListener sourceChangeListener = new SourceChangeListener(this);
		fileRadio.addItemListener(sourceChangeListener);
		internetRadio.addItemListener(sourceChangeListener);
	}
	
	public void browseFile() {
		// Starts in the remembered Settings path while the field is blank, otherwise at the typed
		// path. The filter shows directories so the user can navigate, plus names ending in .jar
		// in any letter case.
		File file = FileDialogs.openFile(this, (fileField.getText().trim().equals("")) ? //$NON-NLS-1$
				Settings.getInstance().getPath() : fileField.getText(), 
				0, 
				new FileFilter[] {new FileFilter(){
					public boolean accept(File f) {
						return f.isDirectory() || f.getName().toLowerCase().endsWith(".jar"); //$NON-NLS-1$
					}

					public String getDescription() {
						return "Help Jar (*.jar)"; //$NON-NLS-1$
					}
					
				}});
		// A cancelled chooser yields null and changes nothing; an invalid jar leaves the field as
		// it was and shows an error instead.
		if (file != null) {
			if(isValidHelpJar(file)) {
				fileField.setText(file.getAbsolutePath());
			}
			else {
				LanguageManager languageManager=LanguageManager.getInstance();
				Dialogs.showMessage(this, languageManager.translate("The selected file is not a valid help file."),
						languageManager.translate("Invalid Help Jar"), JOptionPane.ERROR_MESSAGE, null);
			}
		}
	}
	/**
	 * Returns false for anything ZipFile cannot open, such as a missing or non-zip file, because
	 * every Throwable is logged and turned into false. The finally block closes the zip on every
	 * path, including the early return when the entry is absent.
	 */
	public static boolean isValidHelpJar(File file)
	{
		// a help jar must contain toc.xml
		ZipFile zipFile=null;
		
		try 
		{
			zipFile = new ZipFile(file);
			if(zipFile.getEntry("toc.xml")==null)
			{
				return false;
			}
		}
		catch (Throwable t) {
			Logger.logError(t);
			return false;
		}
		finally{
			try {
				if (zipFile!=null) {
					zipFile.close();
				}
			} catch (IOException e) {
				Logger.logError(e);
			}

		}	
		return true;
	}
	
	public void configureProxy() {
		DialogWindow dialogWindow = DialogWindow.create(this, true, 2);
		
		// The dialog edits string copies of the current values; the port becomes text by
		// concatenation with an empty string.
		ConnectionDialog dialog = new ConnectionDialog(proxyHost, 
				proxyPort + "", proxyUser, new String(proxyPassword)); //$NON-NLS-1$
		dialogWindow.setContent(dialog);
		dialogWindow.setTitle(Messages.translate("Config Proxy")); //$NON-NLS-1$
		dialogWindow.display();
		dialogWindow.dispose();
		
		// Values are read back after the modal window has closed. They are kept in the fields and
		// written to the shared ProxySettings, then persisted with save.
		proxyHost = dialog.getHost();
		proxyPort = dialog.getPort();
		proxyUser = dialog.getUsername();
		proxyPassword = dialog.getPassword();
		
		ProxySettings ps = ProxySettings.getInstance();
		ps.setHost(proxyHost);
		ps.setPort(proxyPort);
		ps.setUsername(proxyUser);
		ps.setPassword(new String(proxyPassword));
		
		ps.save();
	}
	
	

	@Override
	protected int getDefaultOption() {
		return 0;
	}
	
	/**
	 * Builds both cards and the components that addListeners, updateEnabledState and download use,
	 * so it has to run before any of them.
	 */
	public Component createPanel() {
		cardLayout = new CardLayout();
		cardPanel = new JPanel(cardLayout);
		
		optionPanel = new JPanel(new GridBagLayout());
		
		internetRadio = new JRadioButton(Messages.translate("Download from Internet"), true); //$NON-NLS-1$
		internetRadio.setMnemonic('D');
		fileRadio = new JRadioButton(Messages.translate("Select in local file system")); //$NON-NLS-1$
		fileRadio.setMnemonic('S');
		ButtonGroup bg = new ButtonGroup();
		bg.add(internetRadio);
		bg.add(fileRadio);
		
		urlField = new JTextField(getDefaultUrl());
		// Both text fields share a 300-pixel preferred width at the URL field's natural height.
		Dimension textFieldSize = new Dimension(300, urlField.getPreferredSize().height);
		urlField.setPreferredSize(textFieldSize);
		// The URL comes from getDefaultUrl and can only be enabled or disabled, not edited.
		urlField.setEditable(false);
		fileField = new JTextField();
		fileField.setPreferredSize(textFieldSize);
		
		proxyButton = new JButton(Messages.translate("Proxy...")); //$NON-NLS-1$
		browseButton = new JButton("..."); //$NON-NLS-1$
		ButtonBar buttonBar = new ButtonBar();
		buttonBar.setButtons(new JComponent[]{ 
				proxyButton, browseButton
		});
		buttonBar.setWidth(proxyButton.getPreferredSize().width);
		
		// y advances once per row. Row 0 holds the Internet radio across three columns, and row 1
		// the URL label, field and Proxy button. Row 2 holds the file radio, and row 3 the File
		// label, field and browse button.
		int y = 0;
		GridBagHelper.add(optionPanel, internetRadio, 0, y++, 3, 1, true, false);
		// The 15-pixel left inset indents the label under its radio; reset restores the default
		// insets before the next component.
		GridBagHelper.setInsets(0, 15, 0, 0);
		GridBagHelper.add(optionPanel, new JLabel(Messages.translate("URL: ")), 0, y); //$NON-NLS-1$
		GridBagHelper.reset();
		GridBagHelper.add(optionPanel, urlField, 1, y, true, false);
		GridBagHelper.add(optionPanel, proxyButton, 2, y++, false, false);
		GridBagHelper.add(optionPanel, fileRadio, 0, y++, 3, 1, true, false);
		GridBagHelper.setInsets(0, 15, 0, 0);
		GridBagHelper.add(optionPanel, new JLabel(Messages.translate("File: ")), 0, y); //$NON-NLS-1$
		GridBagHelper.reset();
		GridBagHelper.add(optionPanel, fileField, 1, y, true, false);
		GridBagHelper.add(optionPanel, browseButton, 2, y++, false, false);
		
		progressPanel = new JPanel(new GridBagLayout());
		
		statusLabel = new JLabel(Messages.translate("Please wait") + "..."); //$NON-NLS-1$ $NON-NLS-2$
		progressBar = new JProgressBar();
		GridBagHelper.add(progressPanel, statusLabel, 0, 0, true, false);
		GridBagHelper.add(progressPanel, progressBar, 0, 1, true, false);
		
		cardPanel.add(optionPanel, OPTION_PANE_CARD);
		cardPanel.add(progressPanel, PROGRESS_PANE_CARD);
		
		// The option card is shown first; DownloadThread switches to the progress card while a
		// transfer runs.
		showOptionPane();
		return cardPanel;
	}
	
	/**
	 * Both card switches need cardLayout and cardPanel from createPanel.
	 */
	public void showOptionPane() {
		cardLayout.show(cardPanel, OPTION_PANE_CARD);
	}
	
	public void showProgressPane() {
		cardLayout.show(cardPanel, PROGRESS_PANE_CARD);
	}

	/**
	 * Runs the transfer on its own thread, so the dialog can still receive a Cancel press while
	 * bytes are copied.
	 */
	@Override
	protected void startDownload(){
		Thread t = new DownloadThread(this);
		t.start();
	}	

	/**
	 * Returns true only when a full copy reached a temp file, passed isValidHelpJar and was copied
	 * over helpFile. It first checks that helpFile can be written. It then streams the chosen
	 * source in 2048-byte chunks, updating the progress bar and status label per chunk. Finally it
	 * deletes the temp file or moves it into place.
	 */
	final boolean download() {
		cancelled = false;
		InputStream input = null;
		OutputStream output = null;
		installed = false;
		FileOutputStream helpFileOut = null;
		// checks that the help file location is writable
		try {
			// Opening a stream is how write access is tested; finally closes it right away.
			helpFile.getParentFile().mkdirs();
			// Opening the file in append mode leaves any existing help jar untouched.
			helpFileOut = new FileOutputStream(helpFile, true);
		}
		catch (FileNotFoundException e) {
			String helpFileDirPath;
			try {
				helpFileDirPath = helpFile.getParentFile().getCanonicalPath();
			} catch (IOException e1) {
				helpFileDirPath = helpFile.getParentFile().getAbsolutePath();
			}

			// {0} receives the help directory and {1} the product display name. The added hint
			// depends on the platform, and other platforms get only the first sentence.
			String warning = "Access denied: You need to have write permission on \"{0}\"."; //$NON-NLS-1$
			if (PlatformInfo.isWindows()) {
				warning += "\nPlease right-click on the {1} executable/shortcut and select \"Run as administrator\" from the popup menu and try again."; //$NON-NLS-1$
			} else if (PlatformInfo.isLinux() || PlatformInfo.isMacOs()) {
				warning += "\nPlease login as an administrator and run {1} to download again."; //$NON-NLS-1$
			}
			Dialogs.showWarning(this, LanguageManager.getInstance().format(warning, new String[]{helpFileDirPath, ProductEnvironment.getProductDisplayName()}), 
					Messages.translate("Download Help"), JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$
			// Returning here leaves downloading false, so a Cancel press now closes the dialog.
			return false;
		}
		finally {
			try {	
				if (helpFileOut != null) {
					helpFileOut.close();
				}
			}
			catch(IOException ioe) {
				Logger.logError(ioe);
			}
		}
		// From here on, onCancel only raises the cancelled flag instead of closing the dialog.
		downloading = true;
		File tempHelpFile = null;
		try {
			// Data lands in a temp file, so a failed or cancelled transfer never touches the
			// installed help file.
			tempHelpFile = File.createTempFile("vphelp", "download"); //$NON-NLS-1$ //$NON-NLS-2$
			output = new FileOutputStream(tempHelpFile);
			
			progressBar.setMinimum(0);
			int length;
			String status;
			if (internetRadio.isSelected()) {
				showStatus(Messages.translate("Start downloading from the Internet...")); //$NON-NLS-1$
				// Proxy values are applied just before the connection opens, so edits made through
				// the Proxy button take effect.
				AppPaths.applyProxySettings(proxyHost, proxyPort, proxyUser, proxyPassword);
				URL url = new URL(urlField.getText());
				HttpURLConnection httpConn = (HttpURLConnection)url.openConnection();
				input = httpConn.getInputStream();
				// HttpURLConnection reports -1 when the server sends no length, which lands in the
				// plain bytes branch of the status text.
				length = httpConn.getContentLength();
				status = LanguageManager.getInstance().translate("Downloading"); //$NON-NLS-1$
			} else {
				showStatus(Messages.translate("Start copying from the file system...")); //$NON-NLS-1$
				File helpJar = new File(fileField.getText());
				input = new FileInputStream(helpJar);
				length = (int)helpJar.length();
				status = LanguageManager.getInstance().translate("Copying"); //$NON-NLS-1$
			}
			progressBar.setMaximum(length);
			statusLabel.setText(status);
			int totalLength = 0;
			byte[] buffer = new byte[2048];
			int bytesRead = input.read(buffer);
			// cancelled is checked once per chunk, so a cancel takes effect after the current read
			// returns.
			while (!cancelled && bytesRead != -1) {
				totalLength += bytesRead;

				output.write(buffer, 0, bytesRead);
				progressBar.setValue(totalLength);
				String detailStatus;
				// Sizes show two decimals by rounding hundredths. A length of 5242880 bytes gives
				// round(500.0) = 500, so the total reads "5.0". 1572864 bytes read give 150, so
				// "1.5", padded to "1.50". The text is "1.50 of 5.0 MB"; only the read part is
				// padded.
				if (length >= 1024 * 1024) {					
					int totalDownloadedMB = (int)Math.round(length * 100.0/ 1024 / 1024) ;
					String totalDownloadedMBString = String.valueOf((double)totalDownloadedMB / 100.0);
					
					int bytesReadMB = (int)Math.round((double)totalLength * 100.0 / 1024 / 1024);  
					String bytesReadMBString = String.valueOf((double)bytesReadMB / 100.0);
					int dotIndex = bytesReadMBString.indexOf(".");
					if (dotIndex < 0) {
						bytesReadMBString += ".00";
					} else if (dotIndex == bytesReadMBString.length() - 2) {
						bytesReadMBString += "0";
					}
					
					detailStatus = bytesReadMBString + " of " + totalDownloadedMBString + " MB";																			
				} else if (length >= 1024) {					
					int totalDownloadedKB = (int)Math.round(length * 100.0 / 1024 );
					String totalDownloadedKBString = String.valueOf((double)totalDownloadedKB / 100);
					
					int bytesReadKB = (int)Math.round((double)totalLength * 100.0 / 1024);
					String bytesReadKBString = String.valueOf((double)bytesReadKB / 100.0);
					int dotIndex = bytesReadKBString.indexOf(".");
					if (dotIndex < 0) {
						bytesReadKBString += ".00";
					} else if (dotIndex == bytesReadKBString.length() - 2) {
						bytesReadKBString += "0";
					}
					
					detailStatus = bytesReadKBString + " of " + totalDownloadedKBString + " KB";
				} else {
					detailStatus = totalLength + " of " + length + " bytes";	
				}
				// getPercentComplete is value over range, truncated by the int cast: 1572864 of
				// 5242880 gives 0.3, shown as 30%.
				statusLabel.setText(status + "(" + (int)(progressBar.getPercentComplete() * 100) + "%)... " + detailStatus);						
				 
				bytesRead = input.read(buffer);
			}
			// Turning cancellation into an exception sends it through the catch below, which marks
			// the attempt as not installed.
			if (cancelled) {
				throw new DownloadCancelledException(this, Messages.translate("Canceled by user")); //$NON-NLS-1$
			}
			
			// For a local source, its directory becomes the starting path of the next browse.
			if (fileRadio.isSelected()) {
				File helpJar = new File(fileField.getText());
				Settings.getInstance().setPathFromFile(helpJar.getParentFile());
			}
			
			// The check runs on the complete temp copy, so a truncated or wrong file is rejected
			// before anything is replaced.
			if(!isValidHelpJar(tempHelpFile))
			{
				LanguageManager languageManager=LanguageManager.getInstance();
				Dialogs.showMessage(this, languageManager.translate("The file is not a valid help file."),
						languageManager.translate("Invalid Help Jar"), JOptionPane.ERROR_MESSAGE, null);
				installed=false;
			}
			else
			{
				installed = true;
			}
		} catch (DownloadCancelledException e) {
			installed = false;
		} catch (Throwable t) {
			Logger.logError(t);
			showStatus(LanguageManager.getInstance().translate(LanguageManager.getInstance().translate("Error occur") + " : ")  + t.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$
			installed = false;
		} finally {
			try {
				// Both streams are closed before the temp file is deleted or copied below.
				if (input != null) input.close();
				if (output != null) output.close();
			} catch (IOException e) {
				Logger.logWarning(e);
			}
		}
		// A rejected temp file is deleted now, or at JVM exit if that deletion fails.
		if (!installed && tempHelpFile != null) {
			if (!tempHelpFile.delete()) {
				tempHelpFile.deleteOnExit();
			}
		}
		// The old help file is removed and the new copy put in its place, then the temp file is
		// dropped.
		if (installed && tempHelpFile != null) {
			if (helpFile.exists()) {
				helpFile.delete();
			}
			FileUtils.copyFile(tempHelpFile, helpFile);
			tempHelpFile.delete();
		}
		// Cleared before returning, so later Cancel presses close the dialog again.
		downloading = false;
		return installed;
	}

	@Override
	protected void onCancel() {
		if (downloading) {
			cancelled = true;
		} else {
			closeDialog();
		}
	}
	
	/**
	 * Each source's controls are enabled only while its radio is selected; SourceChangeListener
	 * calls this on each radio change.
	 */
	public void updateEnabledState(){
		proxyButton.setEnabled(internetRadio.isSelected());
		urlField.setEnabled(internetRadio.isSelected());
		browseButton.setEnabled(fileRadio.isSelected());
		fileField.setEnabled(fileRadio.isSelected());
	}
	
	/**
	 * Blocks in the modal window until it closes, then reports whether download installed the help
	 * jar. Closing without a successful download gives false.
	 */
	public static boolean showDialog(Component parent){
		HelpSourceDialog dialog = new HelpSourceDialog();
		DialogWindow dialogWindow = DialogWindow.create(parent, true, 4);
		dialogWindow.setTitle(LanguageManager.getInstance().translate("Download Help")); //$NON-NLS-1$
		dialogWindow.setContent(dialog);	
		dialogWindow.display();
		dialogWindow.dispose();
		return dialog.installed;
	}

	/** The help jar's address comes from the app.help.jar.url setting, or HELP_JAR_URL when it is not set. */
	public static String getDefaultUrl() {
		return System.getProperty("app.help.jar.url", HELP_JAR_URL);
	}
	
	
	/**
	 * Linear scan of the array; a null array yields false.
	 */
	public static boolean containsChar(char[] pws, char c) {
		if (pws == null) {
			return false;
		}
		for (int i = 0; i < pws.length; i++) {
			if (pws[i] == c) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 460 is passed through UiScale, so the height follows the display scaling.
	 */
	protected int getPreferredHeight() {
		return UiScale.getInstance().scale(460);
	}
	
	/**
	 * Standalone launcher: turns on debug logging and tries the system look and feel. If that
	 * fails, the error is logged and the default look is kept.
	 */
	public static void main(String[] args){
		Logger.setDebugEnabled(true);
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception ex) {
			Logger.logError(ex);
		}
		HelpSourceDialog.showDialog(null);
	}
}
