/*
 * Builds and drives the Swing window where a user picks an installed product and licensed edition
 * and launches it. showMainWindow creates the shared frame with a waiting label, offers to start
 * the suite when no product is installed, and starts a ProductLoader thread for the configured
 * servers. showResult and createFrame replace the frame's content with a fresh ProductSelector
 * instance built from a product list. Each instance holds the current selection, enables Start
 * through setSelection, and in launch writes the chosen edition to properties files, clears
 * license caches, finds a launcher, runs it and exits. Static helpers read and write those
 * properties files.
 */
package app.selector;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Properties;

import javax.imageio.ImageIO;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import app.dialog.Dialogs;
import app.util.AppPaths;
import app.util.Logger;
import app.util.PlatformInfo;
import app.exec.CompileTask;
import app.exec.Compiler;

public class ProductSelector {

	/**
	 * The single top-level window: null until the first showMainWindow, then reused by every
	 * createFrame call.
	 */
	static JFrame mainFrame = null;
	/**
	 * The gray "Connecting" label that fills the frame while products load.
	 */
	private static JComponent waitingComponent;
	
	/**
	 * Only the first call builds the frame; later calls reuse it and run the checks again.
	 */
	public static void showMainWindow() {
		if (mainFrame == null) {
			JLabel waitingLabel = new JLabel("Connecting to server, please wait...");
			waitingLabel.setFont(waitingLabel.getFont().deriveFont(Font.BOLD));
			waitingLabel.setForeground(Color.GRAY);
			waitingLabel.setHorizontalAlignment(JLabel.CENTER);
			waitingLabel.setVerticalAlignment(JLabel.CENTER);
			waitingComponent = waitingLabel;
			// mainFrame is still null here, so createFrame makes, sizes and shows a new frame
			// holding an empty selector.
			mainFrame = createFrame(null, false);
		}
		// true omits the placeholder entry, so an empty result means no VP installation was found
		// under ../resources.
		ProductInfo[] localProducts = Launcher2.getInstalledProducts(true);
		if ((localProducts == null ? 0 : localProducts.length) <= 0) {
			int rc = JOptionPane.showConfirmDialog(mainFrame, "There is no product installed. Do you want to install the product(s) first?", "No Product Installed", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
			if (rc == JOptionPane.YES_OPTION) {
				// launchSuite exits the JVM when it succeeds, so this message appears only when it
				// returns false.
				if (!Launcher2.launchSuite()) {
					JOptionPane.showMessageDialog(mainFrame, "Failed to start VP Suite automatically.", "Product Selector", JOptionPane.ERROR_MESSAGE);
				}
			}
		}
		ServerList serverList = LicenseServers.loadServers(true);
		ProductSource[] allSources = serverList == null ? null : serverList.servers;
		// With servers present, loading runs on its own thread while the waiting label is shown;
		// otherwise an error is shown and the empty selector is rebuilt.
		if ((allSources == null ? 0 : allSources.length) > 0) {
			mainFrame.setContentPane(waitingComponent);
			mainFrame.validate();
			new Thread(new ProductLoader(allSources)).start();
		} else {
			JOptionPane.showMessageDialog(mainFrame, "There is no license server being specified. Please click the Select Server button and specify the license server.", "No License Server Specified", JOptionPane.ERROR_MESSAGE);
			// mainFrame is set by now, so this only replaces its content; the return value is not
			// needed.
			createFrame(null, false);
		}
	}
    
    /**
     * A non-null message means failure: the error is shown and an empty selector is built with
     * connected false; otherwise the products are shown as reached.
     */
    static void showResult(ProductInfo[] products, String message, String title) {
    	if (message != null) {
    		JOptionPane.showMessageDialog(mainFrame, message, title, JOptionPane.ERROR_MESSAGE);
    		createFrame(null, false);
    	} else {
    		createFrame(products, true);
    	}
    }
    
    /**
     * Reuses mainFrame when it exists; only a newly created frame gets the icon, sizing, centering
     * and exit-on-close, and is made visible. Each call builds a new ProductSelector whose onStart
     * callback is an ExitTask bound to the frame.
     */
    private static JFrame createFrame(final ProductInfo[] products, final boolean connected) {
    	JFrame frame = null;
    	boolean pack;
    	if (mainFrame == null) {
	    	frame = new JFrame("Product Selector");
	    	pack = true;
    	} else {
    		frame = mainFrame;
    		pack = false;
    	}
    	final ExitTask task = new ExitTask(frame);
    	final ProductSelector selector = new ProductSelector(products, connected, task);
	    frame.setContentPane(selector.getComponent());
	    frame.validate();
	    if (pack) {
	    	// Set application icon image
			try {
				Image image = ImageIO.read(new File("../resources/ProductSelector.png"));
				frame.setIconImage(image);
			}
			catch (Exception exp) {
				Logger.debug(exp);
			}

			// Packing sets the natural size, and each side is raised to the minimum; e.g. a packed
			// 500x300 becomes 680x400, centered on a 1920x1080 screen at (620, 340).
			int MIN_WIDTH = 680;
			int MIN_HEIGHT = 400;
			frame.pack();
			frame.setSize(Math.max(MIN_WIDTH, frame.getWidth()), Math.max(MIN_HEIGHT, frame.getHeight()));
		    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		    frame.setLocation((screenSize.width - frame.getWidth()) / 2, (screenSize.height - frame.getHeight()) / 2);
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		    frame.setVisible(true);
	    }
	    return frame;
    }
    
    /**
     * The panel the frame shows; getComponent hands it to createFrame.
     */
    private final JComponent contentPanel;
    private final JButton startButton;
    private final JLabel iconLabel;
    
    /**
     * Current selection, written only by setSelection and read by launch.
     */
    private ProductInfo selectedProduct;
    private String selectedEdition;
    private final Runnable onStart;
    
    /**
     * Enter and Escape are bound for the whole window, and products is sorted in place, so the
     * caller's array order changes. Only products with editions get a table row; a product that is
     * not installed has its saved installation record loaded so its directory is known.
     */
    private ProductSelector(ProductInfo[] products, boolean connected, Runnable onStart) {
    	this.onStart = onStart;
    	int numProducts = products == null ? 0 : products.length;
    	
    	JPanel contentPane = new JPanel(new BorderLayout(0, 5));
    	InputMap inputMap = contentPane.getInputMap(JPanel.WHEN_IN_FOCUSED_WINDOW);
    	inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "ENTER");
    	inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "ESC");
    	ActionMap actionMap = contentPane.getActionMap();
    	actionMap.put("ENTER", new ReloadAction(this));
    	actionMap.put("ESC", new CloseAction(this));
    	
    	if (numProducts > 0) {
	    	Arrays.sort(products, new ProductComparator(this));
    	}
	    
	    ProductSelector2 ps = ProductSelector2.load();
	    
	    InstallationTableModel model = new InstallationTableModel();
	    for (int i = 0; i < numProducts; i++) {
	    	ProductInfo prod = products[i];
	    	if (prod.hasEditions()) {
		    	model.addProduct(prod, ps);
		    	
		    	if (!prod.installed) {
		    		InstallationRecords.loadInstallation(prod);
		    	}
	    	}
	    }
    	
    	JButton b = null;
		JLabel il = null;
	    // With no rows, a hidden-purpose button and label are still created so that startButton
	    // and iconLabel are never null. The message is chosen as follows: not connected, then an
	    // empty list, else products existed but none had editions.
	    if (model.getRowCount() == 0) {
	    	b = new JButton();
	    	il = new JLabel();
	    	JLabel noProductLabel = new JLabel();
	    	if (!connected) {
	    		noProductLabel.setText("Unable to connect to server.");
	    	} else if (numProducts == 0) {
	    		noProductLabel.setText("No product is installed.");
	    	} else {
	    		noProductLabel.setText("No product is supported by Floating License Server.");
	    	}
	    	noProductLabel.setHorizontalAlignment(JLabel.CENTER);
	    	noProductLabel.setVerticalAlignment(JLabel.CENTER);
	    	noProductLabel.setFont(noProductLabel.getFont().deriveFont(Font.BOLD));
	    	noProductLabel.setForeground(Color.GRAY);
	    	contentPane.add(noProductLabel);
	    	
	    } else {
	    	// Column 1 is sized to fit "Available/Total". On the table, Tab and Shift-Tab are
	    	// remapped to the NEXT and PREVIOUS actions instead of the table's own cell movement.
	    	JTable table = new JTable(model);
	    	sizeColumn(table, 1, "Available/Total");
	    	table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	    	inputMap = table.getInputMap(JTable.WHEN_FOCUSED);
	    	inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "ENTER");
	    	inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0), "NEXT");
	    	inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, InputEvent.SHIFT_DOWN_MASK), "PREVIOUS");
	    	actionMap = table.getActionMap();
	    	actionMap.put("ENTER", new RefreshAction(this));
	    	actionMap.put("NEXT", new FocusForwardAction(this, table));
	    	actionMap.put("PREVIOUS", new FocusBackwardAction(this, table));
	    	table.addMouseListener(new TableClickListener(this));
	    	// invokeLater defers the initial row selection until after this constructor has
	    	// returned and the panel is installed.
	    	SwingUtilities.invokeLater(new SelectRowTask(this, model, table));
	    	
	    	JPanel ap = new JPanel();
	    	JLabel topLabel = new JLabel("Selected Product:");
	    	il = new JLabel();
	    	JLabel titleLabel = new AntialiasedLabel(this, "-");
	    	JLabel editionLabel = new AntialiasedTextLabel(this, "-");
	    	titleLabel.setFont(titleLabel.getFont().deriveFont(18.0f));
	    	editionLabel.setFont(titleLabel.getFont());
	    	table.getSelectionModel().addListSelectionListener(new SelectionListener(this, table, model, il, titleLabel, editionLabel));
	    	b = new JButton("Start");
	    	b.setMnemonic('S');
	    	b.addActionListener(new ReloadListener(this));
	    	
	    	JPanel tp = new JPanel();
			GridBagLayout gbl = new GridBagLayout();
			tp.setLayout(gbl);
			GridBagConstraints gbc = new GridBagConstraints();
			
			// The icon spans two rows on the left, the title (row 0, vertical weight) sits above
			// the edition (row 1), and the Start button takes the spare width with weightx 1.
			gbc.anchor = GridBagConstraints.WEST;
	    	gbc.insets.top = 2;
	    	gbc.insets.right = 5;
	    	gbc.gridheight = 2;
	    	gbl.setConstraints(il, gbc);
	    	gbc.gridheight = 1;
	    	
	    	gbc.gridy = 0;
	    	gbc.weighty = 1;
	    	gbl.setConstraints(titleLabel, gbc);
	    	
	    	gbc.gridy = 1;
	    	gbc.weighty = 0;
	    	gbl.setConstraints(editionLabel, gbc);
	    	
	    	gbc.weightx = 1;
	    	gbc.gridy = 0;
	    	// REMAINDER lets the Start button take the rest of the rows.
	    	gbc.gridheight = GridBagConstraints.REMAINDER;
	    	gbl.setConstraints(b, gbc);

	    	tp.add(il);
	    	tp.add(titleLabel);
	    	tp.add(editionLabel);
	    	tp.add(b);
	    	
	    	ap.setLayout(new BorderLayout());
	    	ap.add(topLabel, BorderLayout.NORTH);
	    	ap.add(tp, BorderLayout.CENTER);

	    	JPanel centerPanel = new JPanel(new BorderLayout());
	    	centerPanel.add(new JLabel("Available Product(s): "), BorderLayout.NORTH);
	    	centerPanel.add(new JScrollPane(table), BorderLayout.CENTER);
	    	
	    	contentPane.add(ap, BorderLayout.NORTH);
	    	contentPane.add(centerPanel, BorderLayout.CENTER);
	    }

    	// Both buttons are built in every case, so server selection and refresh stay reachable
    	// even when no product is listed.
    	JButton saveButton = new JButton("Refresh Server");
    	saveButton.setMnemonic('R');
    	JButton configureButton = new JButton("Select Server");
    	configureButton.setMnemonic('e');
    	saveButton.addActionListener(new SaveListener(this));
    	configureButton.addActionListener(new ConfigureListener(this));

	    JPanel rightPane = new JPanel(new BorderLayout());
	    Component filler = Box.createGlue();
		GridBagLayout gbl = new GridBagLayout();
		rightPane.setLayout(gbl);
		GridBagConstraints gbc = new GridBagConstraints();
		
    	// Each button takes a full row, and the glue filler with weighty 1 pushes them to the top
    	// of the right pane.
    	gbc.insets.bottom = 2;
    	gbc.anchor = GridBagConstraints.NORTH;
    	gbc.gridwidth = GridBagConstraints.REMAINDER;
    	gbc.weightx = 1;
    	gbc.fill = GridBagConstraints.HORIZONTAL;
    	gbl.setConstraints(configureButton, gbc);
    	gbl.setConstraints(saveButton, gbc);
    	gbc.weighty = 1;
    	gbl.setConstraints(filler, gbc);
	    
	    rightPane.add(configureButton);
		rightPane.add(saveButton);
		rightPane.add(filler);
	    rightPane.setBorder(BorderFactory.createEmptyBorder(0, 5, 10, 5));
    	
    	contentPane.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
    	contentPane.add(rightPane, BorderLayout.EAST);
	    this.contentPanel = contentPane;
	    this.startButton = b;
	    // The selection fields are still null here, so Start always begins disabled until
	    // setSelection enables it.
	    this.startButton.setEnabled(this.selectedProduct != null && this.selectedEdition != null);
	    this.iconLabel = il;
    }
    
    public JComponent getComponent() {
		return this.contentPanel;
	}
    
    /**
     * Start is enabled only for a non-null product and edition that the product reports as
     * available.
     */
    void setSelection(ProductInfo product, String edition) {
    	this.selectedProduct = product;
    	this.selectedEdition = edition;
    	if (this.startButton != null) {
    		this.startButton.setEnabled(product != null && edition != null && product.hasAvailableEdition(edition));
    	}
    }
    
    /**
     * Opens the file chooser at the canonical current installation dir, or the working directory's
     * parent when none is set, falling back to an absolute path if canonicalizing throws. A chosen
     * dir is stored, saved as an installation record and refreshes the icon; cancelling returns
     * false.
     */
    private boolean chooseInstallDir() {
		String dir = null;
		try {
			dir = this.selectedProduct.getInstallationDir();
			if (dir != null) {
				File file = new File(dir);
				dir = file.getCanonicalPath();
			} else {
				dir = new File("..").getCanonicalPath();
			}
		} catch (Exception e) {
			dir = new File("..").getAbsolutePath();
		}
		File installDir = app.dialog5.FileDialogs.chooseFile(this.contentPanel, dir);
		if (installDir != null) {
			this.selectedProduct.setInstallationDir(installDir.getAbsolutePath());
			InstallationRecords.saveInstallation(this.selectedProduct);
			this.iconLabel.setIcon(getIcon(this.selectedProduct));
			return true;
		}
		return false;
    }
    
    /**
     * Saves the chosen edition, clears the cached license data, starts the product's launcher and
     * exits. Passing true asks again for the installation directory.
     */
    void launch(boolean promptInstallDir) {
    	// Keyboard and mouse paths share this guard, so nothing launches unless Start is enabled.
    	if (!this.startButton.isEnabled()) {
    		return;
    	}
    	ProductInfo product = this.selectedProduct;
    	String edition = this.selectedEdition;
    	
    	// determine installation dir
    	
    	if (promptInstallDir || (!product.installed && product.getInstallationDir() == null)) {
    		if (!chooseInstallDir()) {
    			return;
    		}
    	}
    	
    	if (product == null || edition == null) {
    		return;
    	}
    	
    	// save the edition to be selected
    	boolean okayToSave = false;
    	File productEditionFile;
    	
    	// When the edition equals the product's description, no properties file is touched.
    	// Otherwise it goes to the installation's own resources file under the key saveEdition
    	// picks, and to the shared file under "<category>edition" if that file exists.
    	if (edition.equals(product.description)) {
    		okayToSave = true;
    	} else {
    		productEditionFile = new File(product.getInstallationDir() + "/resources/product_edition.properties");
    		saveEdition(productEditionFile, edition, product.productId);
    		
    		// also save in the shared file
    		productEditionFile = AppPaths.getFile("product_edition.properties");
    		if (productEditionFile != null && productEditionFile.exists()) {
    			writeEdition(productEditionFile, product.category, edition);
    		}
    		okayToSave = true;
    	}
    	
    	if (!okayToSave) {
    		return;
    	}
    	
    	// The product id and edition are saved through ProductSelector2, the same type whose load
    	// feeds the table model.
    	new ProductSelector2(product.productId, edition).save();
    	
    	// clean up the cached license data
    	app.license3.LicenseRepositoryManager.getInstance().getLocalRepository().clearCache();
    	app.license3.LicenseRepositoryManager.getInstance().getLocalRepository().clearCacheFile();
    	if (app.license3.SubscriptionManager.getInstance().isSubscribed()) {
    		app.license3.SubscriptionManager.getInstance().clearSubscription();
    	}
    	
    	// now we get the launcher to be activated
    	File launcherFile = null;
    	
		// Search order: bin/"Visual Paradigm", then bin/"Visual Paradigm <shortName>", then each
		// name from getLaunchers under launcher/ until one exists.
		String launchFileName = "Visual Paradigm";
    	launcherFile = resolveLauncher(new File(product.getInstallationDir(), "bin"), launchFileName);
    	if (!launcherFile.exists() ) {
    		launcherFile = resolveLauncher(new File(product.getInstallationDir(), "bin"), launchFileName + " " + product.shortName);
    	}
    	if (launcherFile == null || !launcherFile.exists()) {
        	String[] productLaunchers = product.getLaunchers();
        	if (productLaunchers != null) {
        		for (String launcherFileName : productLaunchers) {
        			launcherFile = resolveLauncher(new File(product.getInstallationDir(), "launcher"), launcherFileName);
        			if (launcherFile.exists()) {
        				break;
        			}
        		}
	        }
    	}
    	
    	// If none exists, answering yes restarts launch with a forced directory prompt, where
    	// cancelling ends the attempt.
    	if (launcherFile == null || !launcherFile.exists()) {
    		if (Dialogs.showConfirmDialog(getComponent(), "No launcher file found in installation dir. Do you want to select the installation dir again?", "No Launcher Found", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE) == JOptionPane.YES_OPTION) {
    			launch(true);
    		}
    		return;
    	}
    	
   		// now we can launch it
    	String[] command = new String[] { launcherFile.getAbsolutePath() };
    	// Runs the launcher without capturing its output, then waits one second and exits this
    	// JVM.
    	Compiler c = Compiler.getInstance();
		CompileTask task = c.createTask();
		task.setCommand(command);
		task.setCaptureOutput(false);
		task.execute(false);
				
    	try {
			Thread.sleep(1000);
			System.exit(0);
		} catch (Exception ex) {
			Logger.debug(ex);
		}
    }
    
    /**
     * onStart is the ExitTask that createFrame attaches for the owning frame.
     */
    final void invokeCallback() {
    	this.onStart.run();
    }
    
    /**
     * Builds, without checking existence, the platform path, e.g. "Visual Paradigm" becomes
     * "Visual Paradigm.exe" on Windows and "Visual_Paradigm" on Linux. On Mac the bundle stub
     * "Visual Paradigm.app/Contents/MacOS/JavaApplicationStub" is tried first, then the
     * underscored bundle name. Never returns null.
     */
    private File resolveLauncher(File launcherDir, String launcher) {
    	String path;
    	if (PlatformInfo.isWindows()) {
    		path = launcher + ".exe";
    	} else if (PlatformInfo.isMac()) {
    		path = launcher + ".app" + File.separator + "Contents" + File.separator + "MacOS" + File.separator + "JavaApplicationStub";
    		if (!new File(launcherDir, path).exists()) {
    			path = launcher.replace(' ', '_') + ".app" + File.separator + "Contents" + File.separator + "MacOS" + File.separator + "JavaApplicationStub";
    		}
    	} else {
    		path = launcher.replace(' ', '_');
    	}
    	return new File(launcherDir, path);
    }
    
    /**
     * Returns the "product" and "edition" properties, either of which may be null when absent; a
     * missing or unreadable file gives null.
     */
    public static KeyValuePair readProductEdition(File file) {
    	try {
    		Properties props = new Properties();
    		InputStream is = new FileInputStream(file);
    		try {
    			props.load(is);
    		} finally {
    			is.close();
    		}
    		return new KeyValuePair(props.getProperty("product"), props.getProperty("edition"));
    	} catch (Exception e) {
    	}
    	return null;
	}
    
    /**
     * Loads the whole file and rewrites it with one key changed; a missing file throws on open, is
     * logged and leaves nothing written. For "dbva", "lz" and "ag" the product-specific key is
     * used when it already exists and the file's product is another one. E.g. id "lz" in a file
     * with product=VP and an LZedition entry writes LZedition.
     */
    private static void saveEdition(File file, String edition, String productId) {
    	try {
    		Properties props = new Properties();
    		InputStream is = new FileInputStream(file);
    		try {
    			props.load(is);
    		} finally {
    			is.close();
    		}
    		OutputStream os = new FileOutputStream(file);
    		try {
    			String key = "edition";
    			
    			// some products keep their edition under a product specific key
    			if ("dbva".equals(productId)) {
    				if (props.getProperty("DB-VAedition") != null &&
    						!"DB-VA".equals(props.getProperty("product"))) {
    					key = "DB-VAedition";
    				}
    			} else if ("lz".equals(productId)) {
    				if (props.getProperty("LZedition") != null &&
    						!"Logizian".equals(props.getProperty("product"))) {
    					key = "LZedition";
    				}
    			} else if ("ag".equals(productId)) {
    				if (props.getProperty("AGedition") != null &&
    						!"Agilian".equals(props.getProperty("product"))) {
    					key = "AGedition";
    				}
    			}
    			props.setProperty(key, edition);
    			
    			props.store(os, null);
    		} finally {
    			os.close();
    		}
    	} catch (Exception e) {
    		Logger.error(e);
    	}
	}
    
    /**
     * Reads "<category>edition", e.g. "VPedition" for category "VP"; a missing key or file gives
     * null.
     */
    public static String readEdition(String category, File file) {
    	try {
    		Properties props = new Properties();
    		InputStream is = new FileInputStream(file);
    		try {
    			props.load(is);
    			return props.getProperty(category + "edition");
    		} finally {
    			is.close();
    		}
    	} catch (Exception e) {
    	}
    	return null;
	}
    
    /**
     * Same key scheme as readEdition; failures are only logged at debug level, unlike saveEdition.
     */
    private static void writeEdition(File file, String category, String edition) {
    	try {
    		Properties props = new Properties();
    		InputStream is = new FileInputStream(file);
    		try {
    			props.load(is);
    		} finally {
    			is.close();
    		}
    		OutputStream os = new FileOutputStream(file);
    		try {
    			props.setProperty(category + "edition", edition);
    			props.store(os, null);
    		} finally {
    			os.close();
    		}
    	} catch (Exception e) {
    		Logger.debug(e);
    	}
	}
    
    /**
     * Measures longestValue with the header renderer's font plus its insets and 5 pixels, e.g. 90
     * px of text with 2+2 insets gives 99. The second setMaxWidth leaves the maximum at 1000, so
     * the column can still be widened past that width.
     */
    private void sizeColumn(JTable table, int columnIndex, String longestValue) {
    	TableCellRenderer renderer = table.getTableHeader().getDefaultRenderer();
		Component c = renderer.getTableCellRendererComponent(table, null, false, false, 0, columnIndex);
		Insets insets = null;
		if (c instanceof JComponent) {
			insets = ((JComponent) c).getInsets();
		}
		// A default right inset of 5 is used when the renderer component is not a JComponent.
		if (insets == null) {
			insets = new Insets(0, 0, 0, 5);
		}
    	TableColumn column = table.getColumnModel().getColumn(columnIndex);
    	if (longestValue == null) {
    		longestValue = table.getColumnName(columnIndex);
    	}
    	
    	int width = c.getFontMetrics(c.getFont()).stringWidth(longestValue) + insets.left + insets.right;
    	width += 5;
    	column.setWidth(width);
    	column.setPreferredWidth(width);
    	column.setMaxWidth(width);
    	column.setMaxWidth(1000);
    }
    
    /**
     * One icon per product family for each ProductSelector instance; a successful load is kept,
     * and a null result is retried on the next call.
     */
    private Icon vpIcon = null;
    private Icon sdeIcon = null;
    private Icon dbvaIcon = null;
    private Icon lzIcon = null;
    private Icon agIcon = null;
    
    /** The icon in the file, or null when the file does not load, so a later call tries again. */
    private static Icon loadIcon(String path) {
    	ImageIcon icon = new ImageIcon(path);
    	return icon.getImageLoadStatus() == MediaTracker.COMPLETE ? icon : null;
    }

    /**
     * The family is chosen by productId: "vp", "lz" and "ag" must match exactly, while "sde" and
     * "dbva" are prefixes. Others, or products with no installation dir, get null. Because the
     * cache is per family, two "sde" products both show the icon loaded from whichever was asked
     * for first.
     */
    Icon getIcon(ProductInfo product) {
    	if (product.productId.equals("vp")) {
	    	if (this.vpIcon == null && product.getInstallationDir() != null) {
	    		try {
	    			this.vpIcon = loadIcon(product.getInstallationDir() + "/resources/jaltator.png");
	    		} catch (Exception e) {
	    			// no icon file found
	    		}
	    	}
	    	return this.vpIcon;
    	} else if (product.productId.startsWith("sde")) {
	    	if (this.sdeIcon == null && product.getInstallationDir() != null) {
	    		try {
	    			this.sdeIcon = loadIcon(product.getInstallationDir() + "/resources/sde.png");
	    		} catch (Exception e) {
	    			// no icon file found
	    		}
	    	}
	    	return this.sdeIcon;
    	} else if (product.productId.startsWith("dbva")) {
	    	if (this.dbvaIcon == null && product.getInstallationDir() != null) {
	    		try {
	    			this.dbvaIcon = loadIcon(product.getInstallationDir() + "/resources/dbva.png");
	    		} catch (Exception e) {
	    			// no icon file
	    		}
	    	}
	    	return this.dbvaIcon;
    	} else if (product.productId.equals("lz")) {
	    	if (this.lzIcon == null && product.getInstallationDir() != null) {
	    		try {
	    			this.lzIcon = loadIcon(product.getInstallationDir() + "/resources/lz.png");
	    		} catch (Exception e) {
	    			// no icon file
	    		}
	    	}
	    	return this.lzIcon;
	    	
    	} else if (product.productId.equals("ag")) {
	    	if (this.agIcon == null && product.getInstallationDir() != null) {
	    		try {
	    			this.agIcon = loadIcon(product.getInstallationDir() + "/resources/ag.png");
	    		} catch (Exception e) {
	    			// no icon file
	    		}
	    	}
	    	return this.agIcon;
    	}
		return null;
    }
}
