/*
 * Takes a VM memory dump with an external utility. The user sets the utility's path, which is
 * checked on every edit, then runs it and saves the zip it produces, or opens a download link when
 * no utility is available. The widgets are built lazily by activate on first tab selection, so
 * refreshPath does nothing before then, while updateState and dumpMemory assume the UI already
 * exists. BrowseListener, PathFieldListener, DownloadListener and DumpListener call back into this
 * panel, and the static dumpFile carries the last used utility path across instances.
 */
package app.about;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import app.dialog.Dialogs;
import app.filechooser.FileChooserDialog;
import app.layout.ConstraintBuilder;
import app.format.panel.ButtonBar;
import app.format.panel.Spacing;
import app.i18n.LanguageManager;
import app.codegen6.AppDirectories;
import app.util.AppPaths;
import app.util.PlatformInfo;
import app.util.UiScale;
import app.util.Logger;

public class DumpMemoryPanel extends JPanel {
	
	/* UI */
	JTextField pathField;
	private JButton dumpButton;
	private JLabel warningLabel;
	
	/** The current dump VM memory utility file */
	private static File dumpFile;
	
	private JButton downloadButton;
	/**
	 * Set by activate before the UI is built; refreshPath checks it so it never touches widgets
	 * that do not exist yet.
	 */
	private boolean initialized = false;
	
	public DumpMemoryPanel() {
		setOpaque(false);
	}
	
	private void buildUi() {
		LanguageManager m = LanguageManager.getInstance();
		
		JPanel p = new JPanel(new BorderLayout());
		p.setOpaque(false);
		
		// A path kept from an earlier panel is reused only while it is still valid. Otherwise the
		// default lookup runs, and dumpFile stays null when no utility is found.
		if (!AppDirectories.isValidUtility(dumpFile)) {
			// Fall back to the default utility location
			dumpFile = AppDirectories.findDumpUtility();
		}
		
		JLabel label = new JLabel(m.translate("Dump VM Memory Utility Path:"));
		// The label's preferred width is grown by two label gaps so it keeps a margin before the
		// text field.
		label.setPreferredSize(new Dimension(label.getPreferredSize().width + Spacing.LABEL_GAP * 2, label.getPreferredSize().height));
		p.add(label, BorderLayout.WEST);
		pathField = new JTextField(dumpFile == null ? "" : dumpFile.getAbsolutePath());
		// updateState uses dumpButton and warningLabel, which are only created below; this holds
		// because the field cannot be edited before buildUi returns.
		pathField.getDocument().addDocumentListener(new PathFieldListener(this));
		p.add(pathField, BorderLayout.CENTER);
		JButton b = new JButton(m.translate("Browse..."));
		b.addActionListener(new BrowseListener(this));
		p.add(b, BorderLayout.EAST);
		
		JPanel buttonPanel = new JPanel(new GridBagLayout());
		buttonPanel.setOpaque(false);
		buttonPanel.setBorder(Spacing.INNER_BORDER);
		ConstraintBuilder cb = new ConstraintBuilder(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(UiScale.getInstance().scale(2), Spacing.INSET, UiScale.getInstance().scale(2), 0), 0, 0);
		warningLabel = new JLabel();
		warningLabel.setForeground(Color.RED);
		// The warning label takes all spare width, so the buttons after it sit at the east end of
		// the row.
		buttonPanel.add(warningLabel, cb.fillHorizontal().anchor(GridBagConstraints.WEST).weightX(1.0));
		downloadButton = new JButton(m.translate("Download Utility"));
		downloadButton.addActionListener(new DownloadListener(this));
		// The initial state follows the lookup result only. Later, updateState keeps Dump's
		// enabled state on every edit, and only a failed dump shows the download button again.
		downloadButton.setVisible(dumpFile == null);
		buttonPanel.add(downloadButton, cb.anchor(GridBagConstraints.WEST).next());
		dumpButton = new JButton("Dump");
		dumpButton.setEnabled(dumpFile != null);
		dumpButton.addActionListener(new DumpListener(this));
		buttonPanel.add(dumpButton, cb.next());
		
		// The buttons stay in buttonPanel: ButtonBar only sizes buttons that another panel holds.
		ButtonBar buttons = new ButtonBar();
		buttons.add(downloadButton);
		buttons.add(dumpButton);
		buttons.setAlignment(ButtonBar.ALIGN_END);
		
		// Stacks the path row above the warning and button row.
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		add(p);
		add(buttonPanel);
		
		setBorder(BorderFactory.createCompoundBorder(
							BorderFactory.createTitledBorder(m.translate("Dump VM Memory")),
							Spacing.OUTER_BORDER));
	}

	/**
	 * Runs the utility at the typed path, then moves the resulting zip to a file the user picks.
	 * The temporary zip is deleted if the user cancels or once a needed copy has succeeded.
	 */
	protected void dumpMemory() {
		// The typed path is stored in the static field, so it becomes the starting path for later
		// panels even if the dump fails.
		dumpFile = new File(pathField.getText());
		
		// A null result means the run produced no zip.
		File zip = AppDirectories.runDumpUtility(dumpFile);
		if (zip == null) {
			// Dump failed, let the user download the utility
			Dialogs.showMessage(this, LanguageManager.getInstance().translate("Dump memory failed"), LanguageManager.getInstance().translate("Dump Memory"), JOptionPane.ERROR_MESSAGE);
			downloadButton.setVisible(true);
		} else {
			// Rename the dump output according to user's selection
			FileChooserDialog dlg = new FileChooserDialog();
			// The suggested name carries the current time, to the minute, in the yyyyMMddHHmm
			// pattern.
			dlg.setSelectedFile(new File("memory_dump_" + new SimpleDateFormat("yyyyMMddHHmm").format(new Date()) + ".zip"));
			dlg.setCallback(new DumpProgressListener(this));
			
			// Only a return of 0 is taken as confirmation; any other result deletes the temporary
			// zip below.
			if (dlg.showDialog(SwingUtilities.getRoot(this)) == 0) {
				File f = dlg.getSelectedFile();
				// The extension check ignores case: "dump" becomes "dump.zip", while "DUMP.ZIP" is
				// kept as it is.
				if (!f.getName().toLowerCase().endsWith(".zip")) {
					f = new File(f.getParentFile(), f.getName() + ".zip");
				}
				
				// Starts true so that a successful rename counts as success without any copying.
				boolean copied = true;
				// renameTo returns false instead of throwing, for example when the target is on
				// another file system; the bytes are then copied by hand.
				if (!zip.renameTo(f)) {
					// unable to rename, directly copy file instead
					FileOutputStream fos = null;
					FileInputStream fis = null;
					try {
						fis = new FileInputStream(zip);
						fos = new FileOutputStream(f);
						
						// Copies in 80 KB chunks until read returns -1 at the end of the stream.
						byte[] buffer = new byte[80 * 1024];
						int r = fis.read(buffer);
						while (r > 0) {
							fos.write(buffer, 0, r);
							r = fis.read(buffer);
						}
					} catch (IOException t) {
						// A failed copy keeps the temporary zip, so the dump is not lost.
						copied = false;
						Logger.error(t);
					} finally {
						if (fis != null) {
							try {
								fis.close();
							} catch (IOException t) {
								Logger.error(t);
							}
						}
						// The source zip is deleted only if the copy succeeded.
						if (copied) {
							zip.delete();
						}
						if (fos != null) {
							try {
								fos.close();
							} catch (IOException t) {
								Logger.error(t);
							}
						}
					}
				}
				if (copied) {
					Dialogs.showMessage(this, LanguageManager.getInstance().translate("Dump memory success"));
				} else {
					Dialogs.showMessage(this, LanguageManager.getInstance().translate("Dump memory failed"), LanguageManager.getInstance().translate("Dump Memory"), JOptionPane.ERROR_MESSAGE);
				}
			} else {
				zip.delete();
			}
		}
	}

	/**
	 * <p>A link is shown to download the VM memory dump utility, and a step-by-step <br>
	 * instruction is shown to the user to extract and locate the downloaded dump <br>
	 * utility. <p>
	 */
	protected void downloadUtility() {
		// On macOS no link is opened; the user is only told to install Java through the system
		// software update.
		if (PlatformInfo.isMac()) {
			Dialogs.showMessage(this, LanguageManager.getInstance().translate("Please install Java from Software Update in Apple menu > Software Update"));
			return;
		}
		
		// The link's query names the platform (Linux, or otherwise Windows) and the 64- or 32-bit
		// architecture.
		String url = "https://www.vendor.example/download/productextra/dumpmemoryutility.jsp?platform=" + (PlatformInfo.isLinux() ? "linux" : "windows") + "&arch=" + (AppDirectories.is64Bit() ? "x64" : "x86"); 
		// Versions are compared as strings. java.version values that sort at or above "1.8" add
		// version 1.8, those from "1.7" add 1.7, and older ones add nothing.
		if (System.getProperty("java.version").compareTo("1.8") >= 0) {
			url = url + "&version=1.8";
		} else if (System.getProperty("java.version").compareTo("1.7") >= 0) {
			url = url + "&version=1.7";
		} 

		// Two extraction folders are suggested: the parent of the working directory and the
		// directory AppPaths resolves for a null argument, each with a trailing slash.
		String bin = new File(System.getProperty("user.dir")).getParent();	
		String executablePath = AppPaths.resolveDirectory((String) null).getAbsolutePath();
		showDownloadDialog(url, LanguageManager.getInstance().translate("Download Utility"), LanguageManager.getInstance().format("The web browser will soon open this link to download the Dump VM Memory Utility. Please extract to {0} or {1}<br>After that, please specify the path.", new String[] {bin + "/", executablePath + "/" }));
	}
	
	protected void showDownloadDialog(String url, String title, String text) {
		// The browser is opened on a separate thread, so the dialog below shows without waiting
		// for it.
		new Thread(new BrowserOpenTask(this, url)).start();
		
		// The link is also shown as wrapped, selectable text so it can be copied by hand.
		JTextArea ta = new JTextArea(url);
		ta.setLineWrap(true);
		ta.setWrapStyleWord(true);

		JPanel p = new JPanel(new BorderLayout());
		// Wrapping the text in html lets the <br> tags in the translated text break lines inside
		// the label.
		p.add(new JLabel("<html><body>" + text + "<br><br>" + LanguageManager.getInstance().translate("Link:") + "</body></html>"), BorderLayout.NORTH);
		p.add(new JScrollPane(ta), BorderLayout.CENTER);
		p.setPreferredSize(UiScale.getInstance().scale(new Dimension(400, 140)));
		Dialogs.showPanel(this, p, title, JOptionPane.INFORMATION_MESSAGE, null);
	}

	/**
	 * Runs on every change to the path text, including setText calls from Browse and refreshPath,
	 * so Dump is enabled exactly when the current text names a valid utility.
	 */
	protected void updateState() {
		// Check availability
		String path = pathField.getText();
		boolean valid = AppDirectories.isValidUtility(new File(path));
		dumpButton.setEnabled(valid);
		warningLabel.setText(valid ? "" : LanguageManager.getInstance().translate("Path incorrect."));
	}

	/** Refresh the dump utility path from default installation location. */
	public void refreshPath() {
		// Before activate has built the UI, pathField is null, so nothing is done.
		if (!initialized) {
			return;
		}
		String path = pathField.getText();
		// A valid path, whether typed or found, is never replaced. An invalid one is swapped for
		// the default only when a default is found, and setText then re-runs updateState.
		if (!AppDirectories.isValidUtility(new File(path))) {
			// Try to get default path again
			File f = AppDirectories.findDumpUtility();
			if (f != null) {
				pathField.setText(f.getAbsolutePath());
			}
		}
	}

	/**
	 * Create the user interface when the tab is selected for the first time.
	 */
	public void activate() {
		if (!initialized) {
			// The flag is set before building, so later tab switches never build a second copy of
			// the widgets.
			initialized = true;
			buildUi();
		}
	}
}
