/*
 * Builds the repository tab: a table of license keys from the local repository, a show-expired
 * toggle, a refresh button, read-only detail fields and start/close buttons. KeySelectionListener
 * fills the details from the shared table and model and enables the start button.
 * StartButtonListener then calls launchSelected, which maps the selected row's product name to a
 * launcher under the parent directory. If that product is absent from the installation file, it
 * offers to build a suite installer command instead. The repository is reloaded when the panel is
 * built and again on refresh.
 */
package license.viewer;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;

import app.dialog.Dialogs;
import app.format.panel.ButtonBar;
import app.license3.LicenseRepositoryManager;
import app.exec.CompileTask;
import app.exec.Compiler;
import app.util.Logger;
import app.util.PlatformInfo;
import app.altalix.IconLoader;
import v.table.LicenseRow;
import v.table.LicenseTableModel;
import v.table.ProjectLicenseTableModel;
import license.ui.LicenseTableCellRenderer;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class LicensePanel
{
	/**
	 * The package-private fields below are shared with the listener classes, which read and write
	 * them directly; they are all set once in the constructor.
	 */
	private final Component panel;
	final JTextField nameField;
	final JTextField versionField;
	final JTextField expiryField;
	final JTextField emailField;
	final JButton startButton;
	final JTable table;
	final LicenseTableModel model;
	
	/**
	 * The repository is reloaded first so the model created next starts from the current contents
	 * of the local store.
	 */
	public LicensePanel()
	{
		// reload repository
		LicenseRepositoryManager.getInstance().reloadLocalRepository();
		// AlwaysAcceptFilter accepts every key, so which rows show depends only on the
		// show-expired setting.
		final ProjectLicenseTableModel model = new ProjectLicenseTableModel(LicenseRepositoryManager.getInstance(), new AlwaysAcceptFilter(this));
		model.setShowExpired(true); // show expired licenses
		final JTable table = new JTable(model); // license key table
		table.getTableHeader().setReorderingAllowed(false);
		table.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Columns 1, 4 and 5 are sized to the width of the given header text; the other columns
		// keep their default widths.
		setColumnWidth(table, 1, "Version");
		setColumnWidth(table, 4, "Expiry Date");
		setColumnWidth(table, 5, "Expired");
		for (int i=0; i<model.getColumnCount(); i++)
		{
			table.getColumnModel().getColumn(i).setCellRenderer(new LicenseTableCellRenderer());
		}
		JScrollPane licenseTablePane = new JScrollPane(table); // license table pane
		JPanel tableButtonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JCheckBox showExpiredCheckBox = new JCheckBox("Show Expired");
		showExpiredCheckBox.setMnemonic('e');
		// The listener is attached before setSelected(true), so the change from unselected to
		// selected fires it and calls setShowExpired(true), matching the model setting above.
		showExpiredCheckBox.addItemListener(new ShowExpiredListener(table, model));
		showExpiredCheckBox.setSelected(true);
		final JButton refreshButton = new JButton("Refresh", IconLoader.load("icons/toolbar/Refresh.png"));
		refreshButton.setMnemonic('r');
		tableButtonPanel.add(showExpiredCheckBox);
		tableButtonPanel.add(refreshButton);
		JLabel productNameLabel = new JLabel("Product Name:");
		JLabel versionLabel = new JLabel("Version:");
		JLabel expiredDateLabel = new JLabel("Expiry Date:");
		JLabel emailLabel = new JLabel("E-mail:");
		JTextField productNameField = new JTextField();
		JTextField versionField = new JTextField();
		JTextField expiryDateField = new JTextField();
		JTextField emailField = new JTextField();
		JButton startButton = new JButton("Start Application");
		startButton.setMnemonic('s');
		JButton closeButton = new JButton("Close");
		closeButton.setMnemonic('c');
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.add(startButton);
		buttonPanel.add(closeButton);
		ButtonBar buttonBar = new ButtonBar();
		buttonBar.addButton(startButton);
		buttonBar.addButton(closeButton);
		buttonBar.setButtonWidth(75);
		// GridBagLayout places components in the order they are added: each label uses the default
		// gridwidth of 1, and each field uses REMAINDER to end its row. The panel therefore has
		// these rows: the table buttons, the table, four label/field rows, then the button panel.
		GridBagLayout gbl = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets.bottom = 2;
		gbl.setConstraints(productNameLabel, gbc);
		gbl.setConstraints(versionLabel, gbc);
		gbl.setConstraints(expiredDateLabel, gbc);
		gbl.setConstraints(emailLabel, gbc);
		gbc.weightx = 1;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbl.setConstraints(tableButtonPanel, gbc);
		gbl.setConstraints(productNameField, gbc);
		gbl.setConstraints(versionField, gbc);
		gbl.setConstraints(expiryDateField, gbc);
		gbl.setConstraints(emailField, gbc);
		gbc.gridwidth = 1;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.weightx = 1;
		gbl.setConstraints(buttonPanel, gbc);
		// Only the table pane gets weighty 1, so it takes all extra vertical space while the field
		// rows keep their preferred height.
		gbc.weighty = 1;
		gbl.setConstraints(licenseTablePane, gbc);
		JPanel panel = new JPanel(gbl);
		panel.add(tableButtonPanel);
		panel.add(licenseTablePane);
		panel.add(productNameLabel);
		panel.add(productNameField);
		panel.add(versionLabel);
		panel.add(versionField);
		panel.add(expiredDateLabel);
		panel.add(expiryDateField);
		panel.add(emailLabel);
		panel.add(emailField);
		panel.add(buttonPanel);
		this.table = table;
		this.model = model;
		this.nameField = productNameField;
		this.versionField = versionField;
		this.expiryField = expiryDateField;
		this.emailField = emailField;
		this.startButton = startButton;
		this.panel = panel;
		panel.setBorder(BorderFactory.createEmptyBorder(3,5,3,5));
		productNameField.setEditable(false);
		versionField.setEditable(false);
		expiryDateField.setEditable(false);
		emailField.setEditable(false);
		// Disabled until KeySelectionListener sees a selected row that has a license.
		startButton.setEnabled(false);
		startButton.addActionListener(new StartButtonListener(this));
		closeButton.addActionListener(new CloseButtonListener(this));
		refreshButton.addActionListener(new RefreshButtonListener(this));
		// register listeners
		table.getSelectionModel().addListSelectionListener(new KeySelectionListener(this));
		// init
		model.reload();
	}
	
	public final Component getComponent()
	{
		return this.panel;
	}
	
	public final JComponent getTable()
	{
		return table;
	}
	
	/**
	 * Returns at once without a valid selection. Otherwise it derives a productId and a launcher
	 * name from the product text, using prefixes and then suffixes. The directory is the parent of
	 * the working directory. The product is then checked against the installation file: an
	 * installed product with a known launcher gets a non-blocking, non-silent CompileTask whose
	 * command is the launcher path. An uninstalled product prompts for installation, and an
	 * unknown product, including a null name, shows a message.
	 */
	final void launchSelected()
	{
		final LicenseTableModel model = this.model;
		int sel = table.getSelectedRow();
		if (sel < 0 || sel >=model.getRowCount())
		{ // sel must be an valid index in the table
			return;
		}
		LicenseRow row = model.getRows()[sel];
		File vpdir = new File("..");
		String productId = null;
		String appDir = null;
		String appName = null;
		String appSuffix = null;
		String commandSuffix = null;
		String bundleSuffix = null;
		// On Windows, commands carry .exe, on Mac no suffix, and otherwise commands point into an
		// .app bundle stub while directory entries are matched by the bare .app suffix.
		if (PlatformInfo.isWindows())
		{
			appDir = "launcher";
			appSuffix = ".exe";
			commandSuffix = appSuffix;
			bundleSuffix = appSuffix;
		}
		else if (PlatformInfo.isMac())
		{
			appDir = "launcher";
			appSuffix = "";
			commandSuffix = appSuffix;
			bundleSuffix = appSuffix;
		}
		else
		{
			appDir = "launcher";
			appSuffix = ".app"+File.separator+"Contents"+File.separator+"MacOS"+File.separator+"JavaApplicationStub";
			commandSuffix = appSuffix;
			bundleSuffix = ".app";
		}
		String product = row.getLicense().getProduct();
		if (product !=null)
		{
			if (product.startsWith("Visual Paradigm for UML"))
			{
				appName = "run_jaltator";
				productId = "jaltator";
			}
			else if (product.startsWith("Smart Development Environment"))
			{
				// A product in this group that matches none of these suffixes leaves productId
				// null and ends in the unknown-product message, unlike the next group, which has a
				// fallback.
				if (product.endsWith("Eclipse"))
				{
					appName = "run_sdeec";
					productId = "sdeec";
				}
				else if (product.endsWith("Visual Studio"))
				{
					appName = "run_sdevs";
					productId = "sdevs";
				}
				else if (product.endsWith("NetBeans"))
				{
					appName = "run_sdenb";
					productId = "sdenb";
				}
				else if (product.endsWith("IntelliJ"))
				{
					appName = "run_sdeij";
					productId = "sdeij";
				}
				else if (product.endsWith("JBuilder"))
				{
					appName = "run_sdejb";
					productId = "sdejb";
				}
				else if (product.endsWith("JDeveloper"))
				{
					appName = "run_sdejd";
					productId = "sdejd";
				}
				else if (product.endsWith("WebLogic Workshop"))
				{
					appName = "run_sdeww";
					productId = "sdeww";
				}
			}
			else if (product.startsWith("DB Visual Architect"))
			{
				if (product.endsWith("Eclipse"))
				{
					appName = "run_dbvaec";
					productId = "dbvaec";
				}
				else if (product.endsWith("Visual Studio"))
				{
					appName = "run_dbvavs";
					productId = "dbvavs";
				}
				else if (product.endsWith("NetBeans"))
				{
					appName = "run_dbvanb";
					productId = "dbvanb";
				}
				else if (product.endsWith("IntelliJ"))
				{
					appName = "run_dbvaij";
					productId = "dbvaij";
				}
				else if (product.endsWith("JBuilder"))
				{
					appName = "run_dbvajb";
					productId = "dbvajb";
				}
				else if (product.endsWith("JDeveloper"))
				{
					appName = "run_dbvajd";
					productId = "dbvajd";
				}
				else if (product.endsWith("WebLogic Workshop"))
				{
					appName = "run_dbvaww";
					productId = "dbvaww";
				}
				else
				{
					appName = "run_dbva";
					productId = "dbva";
				}
			}
			else if (product.startsWith("BP Visual Architect"))
			{
				// productId is set before any launcher is found, so an installed product with no
				// matching launcher file passes the install check and then does nothing.
				productId = "bpva";
				File dir = new File(vpdir, appDir);
				if (dir.exists())
				{
					String[] app = dir.list();
					// The loop condition stops at the first entry starting with run_bpva; a null
					// listing counts as empty.
					for (int i=0, cnt=(app==null)?0:app.length; appName==null && i<cnt; i++)
					{
						if (app[i].startsWith("run_bpva"))
						{
							appName = "run_bpva";
						}
					}
				}
				if (appName == null)
				{
					appDir = "bin";
					dir = new File(vpdir, appDir);
					if (dir.exists())
					{
						String[] app = dir.list();
						for (int i=0, cnt=(app==null)?0:app.length; appName==null && i<cnt; i++)
						{
							if (app[i].startsWith("Business") && app[i].endsWith(bundleSuffix))
							{
								// The bundle suffix is cut off so commandSuffix can be added
								// later; for example on Windows an entry "Business X.exe" gives
								// appName "Business X", and the command becomes bin/Business X.exe
								// again.
								appName = app[i].substring(0, app[i].length()-bundleSuffix.length());
							}
						}
					}
				}
			}
			else if (product.startsWith("Agilian"))
			{
				productId = "ag";
				appName = "run_ag";
			}
		}
		// run application
		if (productId!=null)
		{
			if (isInstalled(vpdir, productId))
			{
				if (appName!=null)
				{
					File dir = new File(vpdir, appDir);
					// Example: on Windows a product mapped to run_sdeec gives
					// ../launcher/run_sdeec.exe, with ../launcher as the task's working directory.
					File app = new File(dir, appName+commandSuffix);
					CompileTask task = Compiler.getInstance().createTask();
					task.setCommand(new String[]{app.getAbsolutePath()});
					task.setDirectory(dir.getAbsolutePath());
					task.setSilent(false);
					task.setBlocking(false);
				}
			}
			else if (Dialogs.showConfirm(panel, '"'+product+"\" is not installed. Do you want to install it now?", "License Viewer", 0, 2) == 0)
			{
				String vpsuite = "VP Suite";
				if (!PlatformInfo.isWindows())
				{
					// Off Windows the installer file name has its space replaced by an underscore.
					vpsuite = vpsuite.replace(" ", "_");
				}
				File vpSuiteFile = new File(vpdir, "bin"+File.separator+vpsuite+commandSuffix);
				if (vpSuiteFile.exists())
				{
					CompileTask task = Compiler.getInstance().createTask();
					// The installer is given the arguments selectedProducts and the productId, and
					// it runs in the parent directory rather than in bin.
					task.setCommand(new String[]{vpSuiteFile.getAbsolutePath(), "selectedProducts", productId});
					task.setDirectory(vpdir.getAbsolutePath());
					task.setSilent(false);
					task.setBlocking(false);
				}
				else
				{
					Logger.logMissing(vpSuiteFile);
					Dialogs.showMessage(panel, "VP Suite not found \""+vpSuiteFile+"\"", "License Viewer", 0);
				}
			}
		}
		else
		{
			Dialogs.showMessage(panel, "Unknown product \""+product+"\"", "License Viewer", 0);
		}
	}
	
	/**
	 * Reads resources/.product_installation.xml under the given directory and returns true once
	 * any product element's id attribute equals the key. A missing file gives false, and so does
	 * any parse or read error, which is logged.
	 */
	private boolean isInstalled(File vpdir, String key)
	{
		File file = new File(vpdir, "resources"+File.separator+".product_installation.xml");
		boolean installed = false;
		if (file.exists())
		{
			try
			{
				Iterator children = new XmlDocument2().load(file).getRoot().getChildren("product");
				if (children != null)
				{
					// The loop stops after the first match because installed becomes true.
					while (children.hasNext() && !installed)
					{
						XmlElement child = (XmlElement)children.next();
						if (key.equals(child.getAttribute("id", (String) null)))
						{
							installed = true;
						}
					}
				}
			}
			catch (Exception e)
			{
				Logger.error(e);
			}
		}
		return installed;
	}
	
	final void exit()
	{
		// Ends the whole JVM, not just this panel.
		System.exit(0);
	}
	
	/**
	 * Re-reads the local repository, then updateUI re-installs the table's UI delegate so it is
	 * redrawn from the model.
	 */
	final void refresh()
	{
		LicenseRepositoryManager.getInstance().reloadLocalRepository();
		table.updateUI();
	}
	
	/**
	 * Sets a column's width to the measured width of a header text plus the header renderer's left
	 * and right insets. For example, text 40 pixels wide with insets of 2 and 2 gives 44. A
	 * renderer that is not a JComponent falls back to insets of 0 left and 5 right. A null name
	 * uses the model's column name.
	 */
	private void setColumnWidth(JTable table, int columnIndex, String name)
	{
		Component renderer = table.getTableHeader().getDefaultRenderer().getTableCellRendererComponent(table, null, false, false, 0, columnIndex);
		Insets insets = null;
		if ( renderer instanceof JComponent)
		{
			insets = ((JComponent)renderer).getInsets();
		}
		if (insets == null)
		{
			insets = new Insets(0,0,0,5);
		}
		TableColumn column = table.getColumnModel().getColumn(columnIndex);
		final int width; 
		if (name == null)
		{
			name = table.getColumnName(columnIndex);
		}
		int stringWidth = renderer.getFontMetrics(renderer.getFont()).stringWidth(name);
		width = stringWidth+insets.left+insets.right;
		{
			column.setWidth(width);
			column.setPreferredWidth(width);
			column.setMaxWidth(width);
			// The final maximum is 1000, so the measured width acts as the starting size while the
			// user can still widen the column.
			column.setMaxWidth(1000);
		}
	}
}
