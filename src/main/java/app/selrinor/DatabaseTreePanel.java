package app.selrinor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.net.MalformedURLException;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.orm.cfg.JDBCConnectionSetting;

import v.zn.PhpAdapterSet;
import app.model.ConfigModel;
import app.connection.ConnectionCloser;
import app.connect.DriverLoader;
import app.dbsettings.DatabaseSettings;
import app.model.DataType2;
import app.dialog.ErrorDialog;
import app.icons.IconFactory;
import app.jdbc.DatabaseConnection;
import app.jdbc.WrappedDriver;
import app.util.Logger;
import app.model.ModelElement3;
import app.orm.ui.TableNode;
import app.orm.ui.ColumnNode;
import app.painters.DatabaseConfigIcon;
import app.project.Project2;
import app.altalix.IconLoader;
import app.tree.FilterTreeModel;
import app.tree.NameFilter;
import app.dialog.Dialogs;
import app.widgets.NodeCellRenderer;
import app.widgets.SelectionTree;

/**
 * A JPanel for browsing the tables available in a given database. Allows users to select the database and
 * generate SQL or Java code for them.
 */
public class DatabaseTreePanel extends JPanel {

	private static final int MODE_OFF = 0;
	private static final int MODE_ON = 1;
	private JPanel controlPanel = null;

	private JPanel treePanel = null;

	private JLabel databaseLabel = null;

	JComboBox databaseCombo = null;

	private JButton configButton = null;

	private JButton refreshButton = null;

	Project2 context = null;

	app.exec.ProjectController project = null;

	private JLabel filterLabel = null;

	JTextField filterField = null;

	private JButton clearButton = null;

	SelectionTree tree = null;

	app.orm.ui.TableNode rootNode;

	app.dbsettings.GeneratorSettings settings;

	private app.dbsettings.HibernateOptionsStore settingsManager;

	private JScrollPane treeScrollPane = null;

	app.jdbc.DatabaseConnection connection = null;

	app.dbsettings.DatabaseSettings connectionSetting = null;

	private JPopupMenu popupMenu = null;

	private JMenuItem refreshMenuItem = null;

	private JMenuItem selectMenuItem = null;

	private JMenuItem insertMenuItem = null;

	private JMenuItem updateMenuItem = null;

	private JMenuItem deleteMenuItem = null;

	private JMenuItem dropMenuItem = null;

	private JMenuItem createTableMenuItem = null;

	app.exec.TableSqlBuilder javaActionHandler;

	private app.exec.ObjectSqlBuilder sqlActionHandler;

	app.tree.TreeSelection selectionHelper;

	// kind of the current tree selection, as classified by selectionHelper
	private int selectionKind = -1;

	private JMenu sqlMenu = null;

	private JMenu javaMenu = null;

	private JMenuItem javaUpdateMenuItem = null;

	private JMenuItem javaDeleteMenuItem = null;

	private JMenuItem javaInsertMenuItem = null;

	private JMenuItem javaSelectMenuItem = null;

	int selectedDbType = -1;

	/**
	 * This is the default constructor
	 */
	public DatabaseTreePanel() {
		super();

		buildUi();
	}

	/**
	 * This method initializes this
	 *
	 * @param controller
	 * @param tableBuilder
	 * @param objectBuilder
	 */
	public DatabaseTreePanel(app.exec.ProjectController controller, app.exec.TableSqlBuilder tableBuilder, app.exec.ObjectSqlBuilder objectBuilder) {
		super();
		this.project = controller;
		this.context = controller.getProject();
		this.settings = project.exportProject();

		this.javaActionHandler = tableBuilder;
		this.sqlActionHandler = objectBuilder;

		this.selectionHelper = new app.tree.TreeSelection();
		buildUi();

	}

	public void reset() {
		context = project.getProject();
		// Settings are reloaded from the project into a fresh object, then the combo is refilled
		// with the listener attached afterwards, so the reset does not reconnect by itself.
		settings = new app.dbsettings.GeneratorSettings();
		settingsManager = new app.dbsettings.HibernateOptionsStore(settings);
		settingsManager.load2(context);
		updateDatabaseList(false);
	}

	/**
	 * Builds the layout of this panel
	 */
	private void buildUi() {
		setLayout(new java.awt.BorderLayout());
		this.setSize(243, 495);
		add(getTreePanel(), java.awt.BorderLayout.CENTER);
		add(getControlPanel(), java.awt.BorderLayout.NORTH);

	}

	/**
	 * This method initializes controlPanel
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getControlPanel() {
		if (controlPanel == null) {

			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 3;
			gridBagConstraints5.anchor = java.awt.GridBagConstraints.WEST;
			gridBagConstraints5.insets = new java.awt.Insets(2, 0, 2, 2);
			gridBagConstraints5.gridy = 0;
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 2;
			gridBagConstraints4.anchor = java.awt.GridBagConstraints.WEST;
			gridBagConstraints4.insets = new java.awt.Insets(2, 2, 2, 2);
			gridBagConstraints4.gridy = 0;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 2);
			gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
			gridBagConstraints1.gridy = 0;
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.gridx = 3;
			gridBagConstraints8.insets = new java.awt.Insets(2, 0, 2, 2);
			gridBagConstraints8.gridwidth = 1;
			gridBagConstraints8.anchor = java.awt.GridBagConstraints.WEST;
			gridBagConstraints8.weightx = 0.0D;
			gridBagConstraints8.fill = java.awt.GridBagConstraints.NONE;
			gridBagConstraints8.gridy = 1;
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints7.gridx = 1;
			gridBagConstraints7.gridy = 1;
			gridBagConstraints7.gridwidth = 2;
			gridBagConstraints7.insets = new java.awt.Insets(2, 2, 2, 0);
			gridBagConstraints7.weightx = 1.0D;
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridy = 1;
			gridBagConstraints6.insets = new java.awt.Insets(2, 2, 2, 2);
			gridBagConstraints6.anchor = java.awt.GridBagConstraints.WEST;
			gridBagConstraints6.gridx = 0;
			filterLabel = new JLabel();
			filterLabel.setText("Filter :");
			filterLabel.setDisplayedMnemonic(KeyEvent.VK_I);
			filterLabel.setLabelFor(getFilterField());
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints3.gridx = 1;
			gridBagConstraints3.gridy = 0;
			gridBagConstraints3.insets = new java.awt.Insets(2, 2, 2, 2);
			gridBagConstraints3.weightx = 1.0D;
			databaseLabel = new JLabel();
			databaseLabel.setText("Database :");
			databaseLabel.setDisplayedMnemonic(KeyEvent.VK_D);
			databaseLabel.setLabelFor(getDatabaseCombo());
			controlPanel = new JPanel();
			controlPanel.setLayout(new GridBagLayout());
			controlPanel.add(databaseLabel, gridBagConstraints1);
			controlPanel.add(getDatabaseCombo(), gridBagConstraints3);
			controlPanel.add(getConfigButton(), gridBagConstraints4);
			controlPanel.add(getRefreshButton(), gridBagConstraints5);
			controlPanel.add(getFilterField(), gridBagConstraints7);
			controlPanel.add(getClearButton(), gridBagConstraints8);
			controlPanel.add(filterLabel, gridBagConstraints6);

		}
		return controlPanel;
	}

	/**
	 * This method initializes treePanel
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getTreePanel() {
		if (treePanel == null) {
			treePanel = new JPanel();
			treePanel.setLayout(new java.awt.BorderLayout());
			treePanel.setBorder(BorderFactory
				.createEmptyBorder(2, 2, 2, 2));
			treePanel.add(getTreeScrollPane(), java.awt.BorderLayout.CENTER);
		}
		return treePanel;
	}

	/**
	 * This method initializes databaseCombo
	 *
	 * @return javax.swing.JComboBox
	 */
	final JComboBox getDatabaseCombo() {
		if (databaseCombo == null) {

			databaseCombo = new JComboBox();

			// Combo and filter field are sized from the refresh icon height, e.g. a 16-pixel icon
			// gives 80 by 21 pixels.
			Dimension tmp = new Dimension(getRefreshButton().getIcon().getIconHeight() * 5, getRefreshButton().getIcon().getIconHeight() + 5);
			databaseCombo.setPreferredSize(tmp);
			databaseCombo.setMinimumSize(databaseCombo.getPreferredSize());
			// This runs while the combo field is already assigned, so the nested getDatabaseCombo
			// calls inside updateDatabaseList return it instead of recursing.
			updateDatabaseList(false);

		}
		return databaseCombo;
	}

	/**
	 * Returns the type code of the database selected in the combo box
	 *
	 * @return the type code, or -1 if the selected name is unknown
	 */
	private int getSelectedDbType() {
		// Throws NullPointerException if nothing is selected; callers check the selection first
		// where it can be empty.
		String o = databaseCombo.getSelectedItem().toString();
		int[] labels = DataType2.DB_TYPES;
		String[] reportConfig = DataType2.DB_TYPE_NAMES;
		for (int count = 0; count < reportConfig.length; count++) {
			if (o.equals(reportConfig[count])) {
				return labels[count];
			}
		}
		return -1;
	}

	/**
	 * This method initializes configButton
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getConfigButton() {
		if (configButton == null) {
			configButton = new JButton();
			configButton.setIcon(IconFactory.createIcon(new DatabaseConfigIcon()));
			Dimension tmp = new Dimension(
				getRefreshButton().getIcon().getIconWidth() + 10,
				getRefreshButton().getIcon().getIconHeight() + 10);
			configButton.setPreferredSize(tmp);
			configButton.setToolTipText("Database Configuration");
			configButton.setMinimumSize(configButton.getPreferredSize());
			configButton
				.addActionListener(new ConfigButtonListener(this));
		}
		return configButton;
	}

	/**
	 * Updates the database combo box: refills its entries according to the current configuration
	 * and restores the selection.
	 *
	 * @param runSetListener true if the selection listener is added back before the selection is restored,
	 *                       false if it is added back afterwards
	 */
	void updateDatabaseList(boolean runSetListener) {
		// possible holds the bit mask of supported types and value the mask of default types; both
		// stay 1 when the Java version matches no branch.
		int possible = 1;
		int value = 1;
		// The previous choice is captured before the combo is refilled, since removeAllItems
		// discards the selection.
		if (getDatabaseCombo().getSelectedItem() != null) {
			selectedDbType = getDatabaseCode(getDatabaseCombo()
				.getSelectedItem().toString());
		}
		int types[] = null;
		String descr[] = null;
		// Listeners are removed first so that clearing and refilling the combo fires no item
		// events that would trigger a reconnect.
		removeComboListeners();
		if (settings.getJavaVersion() == 5 || settings.getJavaVersion() == 7) {
			types = DataType2.DB_TYPES;
			descr = DataType2.DB_TYPE_NAMES;
			possible = settings.getTemplateWriter().getQueryTimeout();
			if (settings.getJavaVersion() == 5) {
				value = settings.getTemplateWriter().getPoolSize();
			} else {
				value = settings.getIndentLevel();
			}
			databaseCombo.removeAllItems();
			for (int i = 0; i < types.length; i++) {
				// A type is listed only when all of its bits are present in the supported mask,
				// e.g. mask 6 with type 4 gives 6 & 4 = 4, so it is listed.
				if ((settings.getTemplateWriter().getQueryTimeout() & types[i]) == types[i]) {
					// For version 5 the type code 32768 is excluded even when supported; version 7
					// lists it.
					if (settings.getJavaVersion() == 5 && types[i] != 32768) {
						databaseCombo.addItem(descr[i]);
					} else if (settings.getJavaVersion() == 7) {
						databaseCombo.addItem(descr[i]);
					}
				}
			}
		} else if (settings.getJavaVersion() == 1) {
			types = DataType2.XML_DB_TYPES;
			descr = DataType2.XML_DB_TYPE_NAMES;
			databaseCombo.removeAllItems();
			ConfigModel cfg = settings.getXmlWriter().getConfigModel();
			possible = cfg.getSupportedTypes();
			value = cfg.getDefaultTypes();
			for (int i = 0; i < types.length; i++) {
				if ((cfg.getSupportedTypes() & types[i]) == types[i]) {
					databaseCombo.addItem(descr[i]);
				}
			}
		} else if (settings.getJavaVersion() == 6) {
			types = DataType2.ENTITY_DB_TYPES;
			descr = DataType2.ENTITY_DB_TYPE_NAMES;
			databaseCombo.removeAllItems();
			PhpAdapterSet cfg = settings.getCodeWriter().getAdapterSet();
			possible = cfg.getSupportedTypes();
			value = cfg.getDefaultTypes();
			for (int i = 0; i < types.length; i++) {
				if ((cfg.getSupportedTypes() & types[i]) == types[i]) {
					databaseCombo.addItem(descr[i]);
				}
			}
		}

		// With runSetListener true the listener is attached before the selection is restored, so
		// restoring the selection fires it; with false the restore stays silent.
		if (runSetListener) {
			addComboListener();
		}
		// Clearing first guarantees a fresh selection change, even when the same name is selected
		// again.
		databaseCombo.setSelectedItem(null);
		if (types != null) {
			// If the previous type is not in the supported mask, the first type found in the
			// default mask is selected instead; with -1 (nothing selected before) the test
			// normally fails and the default is used.
			if ((possible & selectedDbType) != selectedDbType) {
				for (int i = 0; i < types.length; i++) {
					if ((value & types[i]) == types[i]) {
						databaseCombo.setSelectedItem(descr[i]);
						break;
					}
				}
			} else {
				databaseCombo.setSelectedItem(getDatabaseName(selectedDbType));
			}
		}

		if (!runSetListener) {
			addComboListener();
		}
		// With no database listed, the tree is emptied so it shows no tables of a type that is no
		// longer offered.
		if (databaseCombo.getItemCount() == 0) {
			rootNode.removeAllChildren();
			((DefaultTreeModel) tree.getModel())
				.nodeStructureChanged(rootNode);
		}
	}

	/**
	 * Returns the database name that matches the specified type code
	 *
	 * @param dbType an integer representing the database type
	 * @return a string containing the name of the database, or null if the type is unknown
	 */
	public String getDatabaseName(int dbType) {
		int[] labels = DataType2.DB_TYPES;
		String[] reportConfig = DataType2.DB_TYPE_NAMES;
		for (int count = 0; count < labels.length; count++) {
			if (labels[count] == dbType) {
				return reportConfig[count];
			}
		}
		return null;
	}

	/**
	 * Returns the type code of the specified database.
	 *
	 * @param dbDesc a string representing the database name
	 * @return the type code, or -1 if the name is unknown
	 */
	public int getDatabaseCode(String dbDesc) {
		int[] labels = DataType2.DB_TYPES;
		String[] reportConfig = DataType2.DB_TYPE_NAMES;
		for (int count = 0; count < reportConfig.length; count++) {
			if (reportConfig[count].equals(dbDesc)) {
				return labels[count];
			}
		}
		return -1;
	}

	/**
	 * Adds an item listener to the combo-box, so that changes of the selected database are handled
	 */
	private void addComboListener() {
		getDatabaseCombo().addItemListener(new DatabaseComboListener(this));
	}

	/**
	 * Removes all the item listeners from the combo-box
	 */
	private void removeComboListeners() {
		ItemListener[] list = getDatabaseCombo().getItemListeners();
		if (list != null) {
			int length = list.length;
			if (length > 0) {
				for (int count = 0; count < length; count++) {
					getDatabaseCombo().removeItemListener(list[count]);
				}
			}
		}
	}

	/**
	 * This method initializes refreshButton
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getRefreshButton() {
		if (refreshButton == null) {
			refreshButton = new JButton();
			refreshButton
				.setIcon(IconLoader.loadIcon("icons/SQLEditor/Refresh.png"));
			refreshButton.setPreferredSize(new Dimension(refreshButton
				.getIcon().getIconWidth() + 10, refreshButton.getIcon()
				.getIconHeight() + 10));
			refreshButton.setMinimumSize(refreshButton.getPreferredSize());
			refreshButton.setToolTipText("Refresh");
			refreshButton.addActionListener(new RefreshButtonListener(this));
		}
		return refreshButton;
	}

	/**
	 * Refreshes the nodes that are currently selected in the tree, or the whole tree.
	 * Makes a connection with the database for each selected node, reads the new structure
	 * of the tables, and rebuilds the tree accordingly.
	 *
	 * @param bitMode {@value DatabaseTreePanel#MODE_ON} to refresh the selected nodes (if any),
	 *                any other value to refresh the whole tree
	 */
	void refreshSelectedNodes(int bitMode) {
		// Selected nodes are refreshed only in MODE_ON with a non-empty selection; otherwise the
		// whole tree is repopulated from the root.
		if (tree.getSelectionPath() != null && (bitMode == MODE_ON)) {
			TreePath tp[] = tree.getSelectionPaths();
			for (int count = 0; count < tp.length; count++) {
				Object o = tp[count].getLastPathComponent();
				// A new connection is opened for each selected path, and a path is skipped when
				// connecting fails.
				if (connectSelected()) {
					if (o instanceof TableNode) {
						TableNode node = (TableNode) o;
						node.applySettings(settings);
						node.populate(connectionSetting, connection);
						((DefaultTreeModel) tree.getModel())
							.nodeStructureChanged(rootNode);
					} else if (o instanceof ColumnNode) {
						ColumnNode node = (ColumnNode) o;
						// A table whose columns cannot be synchronised is removed from the tree,
						// as it no longer exists in the database.
						if (!node.syncColumns(connectionSetting, connection)) {
							((DefaultTreeModel) getTree().getModel())
								.removeNodeFromParent(node);
						}
						((DefaultTreeModel) tree.getModel())
							.nodeStructureChanged(node);
					} else if (o instanceof DefaultMutableTreeNode) {
						// Any other node is treated as a column, whose parent must be a ColumnNode
						// or the cast fails.
						DefaultMutableTreeNode n = ((DefaultMutableTreeNode) o);
						ColumnNode node = (ColumnNode) n.getParent();
						if (node != null) {
							if (!node.syncColumns(connectionSetting, connection)) {
								((DefaultTreeModel) getTree().getModel())
									.removeNodeFromParent(node);
							}
							((DefaultTreeModel) tree.getModel())
								.nodeStructureChanged(node);
						}
					}
				}
			}
		} else {
			rootNode.applySettings(settings);
			rootNode.populate(connectionSetting, connection);
			((DefaultTreeModel) tree.getModel())
				.nodeStructureChanged(rootNode);
		}
	}

	private JTextField getFilterField() {
		if (filterField == null) {
			filterField = new JTextField();
			Dimension tmp = new Dimension(
				getRefreshButton().getIcon().getIconHeight() * 5,
				getRefreshButton().getIcon().getIconHeight() + 5);
			filterField.setPreferredSize(tmp);
			filterField.setMinimumSize(filterField.getPreferredSize());
			filterField.addKeyListener(new FilterKeyListener(this));
		}
		return filterField;
	}

	private JButton getClearButton() {
		if (clearButton == null) {
			clearButton = new JButton();
			clearButton.setIcon(IconLoader
				.loadIcon("icons/SQLEditor/Clear.png"));
			clearButton.setPreferredSize(new Dimension(getRefreshButton()
				.getIcon().getIconWidth() + 10, getRefreshButton()
				.getIcon().getIconHeight() + 10));
			clearButton.setMinimumSize(clearButton.getPreferredSize());
			clearButton.setToolTipText("Clear");
			clearButton.addActionListener(new ClearButtonListener(this));
		}
		return clearButton;
	}

	final SelectionTree getTree() {
		if (tree == null) {
			tree = new SelectionTree();
			NodeCellRenderer render = new NodeCellRenderer(2);
			tree.setCellRenderer(render);
			// The root is hidden, so its children, the tables, appear as the top level of the
			// tree.
			rootNode = new TableNode("Database");
			rootNode.setDatabaseModel(context.getDatabaseModel());
			NameFilter filter = new NameFilter();
			// The model filters nodes by name through the NameFilter, which the filter field
			// drives.
			FilterTreeModel ftm = new FilterTreeModel(rootNode, filter);
			tree.setModel(ftm);
			tree.setRootVisible(false);
			rootNode.setTreeModel(ftm);

			tree.addTreeWillExpandListener(new TreeWillExpandHandler(this));
			tree.addTreeExpansionListener(new TreeExpansionHandler(this));

			tree.addMouseListener(new HeaderMouseListener(this));
		}
		return tree;
	}

	/**
	 * This method initializes treeScrollPane
	 *
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getTreeScrollPane() {
		if (treeScrollPane == null) {

			treeScrollPane = new JScrollPane();
			treeScrollPane.setViewportView(getTree());
		}
		return treeScrollPane;
	}

	/**
	 * This method returns a basic connection, according to a given connection setting. The Connection gives no special information or support,
	 * besides providing all the database specific native operations.
	 *
	 * @param settings a DatabaseSettings to provide the connection's settings {@link DatabaseSettings}
	 * @return a DatabaseConnection object {@link DatabaseConnection}
	 * @throws MalformedURLException thrown when the string containing the address is not a full URL path
	 * @throws InstantiationException thrown when an object cannot be instantiated
	 * @throws IllegalAccessException thrown when access is denied for the required operation
	 * @throws ClassNotFoundException thrown when the class cannot be found
	 * @throws SQLException           thrown when the SQL operation caused an error
	 */
	private DatabaseConnection connect(DatabaseSettings settings) throws MalformedURLException, InstantiationException, IllegalAccessException, ClassNotFoundException, SQLException {
		DatabaseConnection connection;

		// The loaded driver is registered wrapped, after every driver DriverManager already maps
		// to this URL is deregistered, so the lookup cannot resolve to a stale driver from an
		// earlier load.
		Driver driver = (Driver) DriverLoader.loadDriver(settings.getPassword(), settings.getDriver(), settings.getDriverFiles());
		try {
			// deregister every driver already registered for this URL
			Driver driv = DriverManager.getDriver(settings.getConnectionUrl());

			// DriverManager.getDriver throws SQLException once no registered driver accepts the
			// URL, which is how this loop ends; the empty catch below swallows exactly that exit.
			while (driv != null) {
				DriverManager.deregisterDriver(driv);
				driv = DriverManager.getDriver(settings.getConnectionUrl());
			}
		} catch (SQLException ex) {
		}

		// The wrapper is what gets registered, so a later call to connect deregisters it by the
		// same URL lookup before adding its own.
		DriverManager.registerDriver(new WrappedDriver(driver));
		connection = new DatabaseConnection(new ConnectionProvider(this, settings), context);

		return connection;
	}

	/**
	 * Builds the connection settings of the given database type from the current generator settings.
	 */
	private app.dbsettings.DatabaseSettings getConnectionSetting(int type) {
		app.dbsettings.DatabaseSettings setting = new app.dbsettings.DatabaseSettings();
		if (settings.getJavaVersion() == 5 || settings.getJavaVersion() == 7) {
			JDBCConnectionSetting cfg = settings.getTemplateWriter().getJdbcSettings()
				.getDefaultJDBCConnectionSetting(type);
			setting.setConnectionUrl(cfg.getConnectionURL());
			setting.setDialect(cfg.getDialect());
			setting.setDriverFiles(cfg.getDriverFiles());
			setting.setCatalog(cfg.getPassword());
			setting.setUserName(cfg.getUserName());
			setting.setDriverClass(cfg.getDriverClass());
			setting.setDriver(cfg.getDriver());
		} else if (settings.getJavaVersion() == 1) {
			setting = new app.deploy.DialectConfigurer()
				.buildFromConnectionInfo(settings.getXmlWriter()
					.getConfigModel().getConnectionInfo(type));
		} else if (settings.getJavaVersion() == 6) {
			setting = new app.deploy.DialectConfigurer()
				.buildFromEntity(settings.getCodeWriter().getAdapterSet()
					.getEntity(type));
		}
		return setting;
	}

	/**
	 * Attempts to create a connection with the database, based on the current settings found in the panel. Any existing connection is
	 * closed.
	 *
	 * @return true if the connection was successfully created, false otherwise
	 */
	public boolean connectSelected() {
		DatabaseConnection con = null;

		// Before reconnecting, the old connection is handed to ConnectionCloser when the active
		// one is closed or points at a different URL, and the old connection is always closed in
		// the finally block, even if reading metadata fails.
		if (connectionSetting != null && connection != null) {
			try {

				con = ConnectionCloser.getActive();
				if (con != null && (con.isClosed() || !(con.getMetaData().getURL())
					.equals(connection.getMetaData().getURL()))) {
					ConnectionCloser.register(connectionSetting, connection.getConnection());
				}
			} catch (SQLException ex) {
				Logger.logError(ex);
			} finally {
				try {
					if (connection != null && !connection.isClosed()) {
						connection.closeConnection();
					}
				} catch (SQLException ex) {
					Logger.logError(ex);
				}
			}
		}

		try {
			// The setting is rebuilt from the combo selection on every call, so a changed database
			// choice takes effect on the next connect.
			connectionSetting = getConnectionSetting(getSelectedDbType());
			connection = connect(connectionSetting);
			return true;
		} catch (Exception ex) {
			// On failure the field is cleared and the tree emptied, so no node keeps showing
			// tables of a database that is no longer connected.
			connection = null;
			rootNode.removeAllChildren();
			((DefaultTreeModel) tree.getModel())
				.nodeStructureChanged(rootNode);
			ErrorDialog.show(SwingUtilities.getRoot(DatabaseTreePanel.this),
				"Cannot connect to database.",
				ex.getMessage());
		}
		return false;
	}

	/**
	 * Returns a connection to the database, after verifying if a connection exists,
	 * or if a new one should be created.
	 *
	 * @param needsConnection a boolean signaling if a new connection should be created should one be <b>needed</b>
	 * @return a DatabaseConnection, or null if a connection could not be created
	 */
	public app.jdbc.DatabaseConnection getConnection(boolean needsConnection) {
		// A connection is only opened on demand when none exists; a failure here is logged and
		// null is returned rather than shown to the user.
		if (connection == null && needsConnection) {
			// An index of -1 means no database is selected, which getSelectedDbType could not map
			// to a type.
			if (databaseCombo.getSelectedIndex() == -1) {
				Dialogs.showMessage(DatabaseTreePanel.this,
					"Please select a database", "DBVA-SQL",
					JOptionPane.ERROR_MESSAGE);
				return null;
			}
			connectionSetting = getConnectionSetting(getSelectedDbType());
			try {
				connection = connect(connectionSetting);
			} catch (Exception ex) {
				Logger.logError(ex);
			}
		}
		return connection;
	}

	/**
	 * Displays a pop-up menu with commands for the tree.
	 *
	 * @param e a MouseEvent that was just fired by the user
	 */
	void maybeShowPopup(MouseEvent e) {
		if (e.isPopupTrigger()) {
			TreePath tp = getTree().getPathForLocation(e.getX(), e.getY());
			if (tp != null) {
				// Right-clicking an unselected node replaces the selection; right-clicking a
				// selected one keeps a multiple selection intact.
				if (!isPathSelected(tp)) {
					getTree().removeSelectionPaths(
						getTree().getSelectedPaths());
				}
				getTree().addSelectionPath(tp);
			}
			getPopupMenu().show(e.getComponent(), e.getX(), e.getY());
		}
	}

	/**
	 * Tests whether the specified tree path is currently selected
	 *
	 * @param tmp a TreePath object
	 * @return true if the path is selected, false otherwise
	 */
	private boolean isPathSelected(TreePath tmp) {
		if (getTree().getSelectedPaths() != null) {
			for (int count = 0; count < getTree().getSelectionPaths().length; count++) {
				if (getTree().getSelectionPaths()[count].equals(tmp)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Returns the local JPopupMenu to be shown when the user right-clicks a tree node,
	 * and creates it if it does not exist
	 *
	 * @return the resulting JPopupMenu
	 */
	private JPopupMenu getPopupMenu() {
		return createPopupMenu(true);
	}

	/**
	 * Creates the pop-up menu for the database tree panel
	 *
	 * @param fullList true if more options should be available, false if only a part of the list will be displayed
	 * @return the resulting pop-up menu
	 */
	public JPopupMenu createPopupMenu(boolean fullList) {
		if (popupMenu == null) {
			popupMenu = new JPopupMenu();
		}
		// The menu is rebuilt on each call so its entries match the current selection kind; kind 0
		// gets no SQL or Java submenu.
		popupMenu.removeAll();
		int selectionKind = selectionHelper.classifySelection(getTree()
			.getSelectionPaths());
		if (selectionKind != 0) {
			popupMenu.add(getSqlMenu());
			popupMenu.add(getJavaMenu());
		}

		if (fullList) {
			popupMenu.addSeparator();
			popupMenu.add(getRefreshMenuItem());
		}
		return popupMenu;
	}

	/**
	 * This method initializes refreshMenuItem
	 *
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getRefreshMenuItem() {
		if (refreshMenuItem == null) {
			refreshMenuItem = new JMenuItem();
			refreshMenuItem.setText("Refresh");
			refreshMenuItem
				.addActionListener(new RefreshMenuListener(this));
		}
		return refreshMenuItem;
	}

	/**
	 * This method initializes selectMenuItem
	 *
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getSelectMenuItem() {
		if (selectMenuItem == null) {
			selectMenuItem = new JMenuItem();
			selectMenuItem.setText("Select");
			selectMenuItem.addActionListener(new SelectMenuListener(this));
		}
		return selectMenuItem;
	}

	/**
	 * This method initializes insertMenuItem
	 *
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getInsertMenuItem() {
		if (insertMenuItem == null) {
			insertMenuItem = new JMenuItem();
			insertMenuItem.setText("Insert");
			insertMenuItem.addActionListener(new InsertMenuListener(this));
		}
		return insertMenuItem;
	}

	/**
	 * This method initializes updateMenuItem
	 *
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getUpdateMenuItem() {
		if (updateMenuItem == null) {
			updateMenuItem = new JMenuItem();
			updateMenuItem.setText("Update");
			updateMenuItem.addActionListener(new UpdateMenuListener(this));
		}
		return updateMenuItem;
	}

	/**
	 * This method initializes deleteMenuItem
	 *
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getDeleteMenuItem() {
		if (deleteMenuItem == null) {
			deleteMenuItem = new JMenuItem();
			deleteMenuItem.setText("Delete");
			deleteMenuItem.addActionListener(new DeleteMenuListener(this));
		}
		return deleteMenuItem;
	}

	/**
	 * This method initializes dropMenuItem
	 *
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getDropMenuItem() {
		if (dropMenuItem == null) {
			dropMenuItem = new JMenuItem();
			dropMenuItem.setText("Drop");
			dropMenuItem.addActionListener(new DropMenuListener(this));
		}
		return dropMenuItem;
	}

	/**
	 * This method initializes createTableMenuItem
	 *
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getCreateTableMenuItem() {
		if (createTableMenuItem == null) {
			createTableMenuItem = new JMenuItem();
			createTableMenuItem.setText("Create table ...");
		}
		return createTableMenuItem;
	}

	/**
	 * This method initializes sqlMenu
	 *
	 * @return javax.swing.JMenu
	 */
	private JMenu getSqlMenu() {
		if (sqlMenu == null) {
			sqlMenu = new JMenu();
			sqlMenu.setText("SQL");
		}
		sqlMenu.removeAll();
		int selectionKind = selectionHelper.classifySelection(getTree()
			.getSelectionPaths());
		// Kinds 2 and 3 offer all four statements, and only kind 2 offers Drop; kinds 1 and 4
		// offer only Select.
		switch (selectionKind) {
			case 1:
				sqlMenu.add(getSelectMenuItem());
				// The field records the last classified kind, and the action handlers later read
				// it to decide what to build.
				this.selectionKind = 1;
				break;
			case 2:
				sqlMenu.add(getSelectMenuItem());
				sqlMenu.add(getInsertMenuItem());
				sqlMenu.add(getUpdateMenuItem());
				sqlMenu.add(getDeleteMenuItem());
				sqlMenu.addSeparator();
				sqlMenu.add(getDropMenuItem());
				this.selectionKind = 2;
				break;
			case 3:
				sqlMenu.add(getSelectMenuItem());
				sqlMenu.add(getInsertMenuItem());
				sqlMenu.add(getUpdateMenuItem());
				sqlMenu.add(getDeleteMenuItem());
				this.selectionKind = 3;
				break;
			case 4:
				sqlMenu.add(getSelectMenuItem());
				this.selectionKind = 4;
				break;
			default:
		}
		return sqlMenu;
	}

	/**
	 * This method initializes javaMenu
	 *
	 * @return javax.swing.JMenu
	 */
	private JMenu getJavaMenu() {
		if (javaMenu == null) {
			javaMenu = new JMenu();
			javaMenu.setText("Java");
		}
		javaMenu.removeAll();
		int selectionKind = selectionHelper.classifySelection(getTree()
			.getSelectionPaths());
		switch (selectionKind) {
			case 1:
				javaMenu.add(getJavaSelectMenuItem());
				this.selectionKind = 1;
				break;
			case 2:
				javaMenu.add(getJavaSelectMenuItem());
				javaMenu.add(getJavaInsertMenuItem());
				javaMenu.add(getJavaUpdateMenuItem());
				javaMenu.add(getJavaDeleteMenuItem());
				this.selectionKind = 2;
				break;
			case 3:
				javaMenu.add(getJavaSelectMenuItem());
				javaMenu.add(getJavaInsertMenuItem());
				javaMenu.add(getJavaUpdateMenuItem());
				javaMenu.add(getJavaDeleteMenuItem());
				this.selectionKind = 3;
				break;
			case 4:
				javaMenu.add(getJavaSelectMenuItem());
				this.selectionKind = 4;
				break;
			default:
		}
		return javaMenu;
	}

	/**
	 * This method initializes javaUpdateMenuItem
	 *
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getJavaUpdateMenuItem() {
		if (javaUpdateMenuItem == null) {
			javaUpdateMenuItem = new JMenuItem();
			javaUpdateMenuItem.setText("Update");
			javaUpdateMenuItem.addActionListener(new JavaUpdateMenuListener(this));
		}
		return javaUpdateMenuItem;
	}

	/**
	 * This method initializes javaDeleteMenuItem
	 *
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getJavaDeleteMenuItem() {
		if (javaDeleteMenuItem == null) {
			javaDeleteMenuItem = new JMenuItem();
			javaDeleteMenuItem.setText("Delete");
			javaDeleteMenuItem
				.addActionListener(new JavaDeleteMenuListener(this));
		}
		return javaDeleteMenuItem;
	}

	/**
	 * This method initializes javaInsertMenuItem
	 *
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getJavaInsertMenuItem() {
		if (javaInsertMenuItem == null) {
			javaInsertMenuItem = new JMenuItem();
			javaInsertMenuItem.setText("Insert");
			javaInsertMenuItem
				.addActionListener(new JavaInsertMenuListener(this));
		}
		return javaInsertMenuItem;
	}

	/**
	 * This method initializes javaSelectMenuItem
	 *
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getJavaSelectMenuItem() {
		if (javaSelectMenuItem == null) {
			javaSelectMenuItem = new JMenuItem();
			javaSelectMenuItem.setText("Select");
			javaSelectMenuItem.addActionListener(new JavaSelectMenuListener(this));
		}
		return javaSelectMenuItem;
	}

	/**
	 * Fires the select action whenever the user chooses 'Select' from the context menu
	 *
	 * @param evt an ActionEvent to be fired
	 */
	void onSelectAction(ActionEvent evt) {
		app.exec.ModelQueryBase actionTarget = null;
		// The Java menu items send their output to sqlActionHandler in document 2, and every other
		// source goes to javaActionHandler in document 1.
		if (evt.getSource()
			.equals(getJavaSelectMenuItem())) {
			actionTarget = sqlActionHandler;
			project.activateDocument(2,
				"Select " + describeSelection());
		} else {
			actionTarget = javaActionHandler;
			project.activateDocument(1, "Select "
				+ describeSelection());
		}
		int dbType = getDatabaseCode(getDatabaseCombo().getSelectedItem()
			.toString());
		// Kinds 1 and 2 build from whole tables, resynchronising their columns first; kind 3
		// builds from the selected elements without resynchronising, and kind 4 resynchronises
		// then uses the selected elements.
		if (selectionKind == 2 || selectionKind == 1) {
			ColumnNode nodes[] = selectionHelper.getTableNodes();
			for (int count = 0; count < nodes.length; count++) {
				nodes[count].syncColumns(connectionSetting, connection);
				((DefaultTreeModel) tree.getModel())
					.nodeStructureChanged(nodes[count]);
			}
			project.typeText(actionTarget.generateCreate(dbType, selectionHelper.getTableElements()));
		} else if (selectionKind == 4 || selectionKind == 3) {
			if (selectionKind == 4) {
				ColumnNode nodes[] = selectionHelper.getTableNodes();
				for (int count = 0; count < nodes.length; count++) {
					nodes[count].syncColumns(connectionSetting, connection);
					((DefaultTreeModel) tree.getModel())
						.nodeStructureChanged(nodes[count]);
				}
			}
			project.typeText(actionTarget.generateCreate(dbType, selectionHelper.getSelectedElements()));
		}
	}

	/**
	 * Fires the insert action for the selected elements
	 *
	 * @param evt an ActionEvent to be fired
	 */
	void onInsertAction(ActionEvent evt) {
		app.exec.ModelQueryBase actionTarget = null;
		if (evt.getSource()
			.equals(getJavaInsertMenuItem())) {
			actionTarget = sqlActionHandler;
			project.activateDocument(2,
				"Insert " + describeSelection());
		} else {
			actionTarget = javaActionHandler;
			project.activateDocument(1, "Insert "
				+ describeSelection());
		}
		int dbType = getDatabaseCode(getDatabaseCombo().getSelectedItem()
			.toString());
		// Only kinds 2 and 3 produce output here; for any other kind the document is activated but
		// no text is typed.
		if (selectionKind == 2) {
			for (int count = 0; count < selectionHelper.getTableNodes().length; count++) {
				selectionHelper.getTableNodes()[count].syncColumns(
					connectionSetting, connection);
				((DefaultTreeModel) tree.getModel())
					.nodeStructureChanged(selectionHelper
						.getTableNodes()[count]);
			}
			project.typeText(actionTarget.generateInsert(dbType,
				selectionHelper.getTableElements()));
		} else if (selectionKind == 3) {
			project.typeText(actionTarget.generateInsert(dbType,
				selectionHelper.getColumnElements()));
		}
	}

	/**
	 * Fires the update action for the selected elements in the tree
	 *
	 * @param evt an ActionEvent to be fired
	 */
	void onUpdateAction(ActionEvent evt) {

		app.exec.ModelQueryBase actionTarget = null;
		if (evt.getSource()
			.equals(getJavaUpdateMenuItem())) {
			actionTarget = sqlActionHandler;
			project.activateDocument(2,
				"Update " + describeSelection());
		} else {
			actionTarget = javaActionHandler;
			project.activateDocument(1, "Update "
				+ describeSelection());
		}
		int dbType = getDatabaseCode(getDatabaseCombo().getSelectedItem()
			.toString());
		if (selectionKind == 2) {
			for (int count = 0; count < selectionHelper.getTableNodes().length; count++) {
				selectionHelper.getTableNodes()[count].syncColumns(
					connectionSetting, connection);
				((DefaultTreeModel) tree.getModel())
					.nodeStructureChanged(selectionHelper
						.getTableNodes()[count]);
			}
			project.typeText(actionTarget.generateUpdate(dbType,
				selectionHelper.getTableElements()));
		} else if (selectionKind == 3) {
			project.typeText(actionTarget.generateUpdate(dbType,
				selectionHelper.getColumnElements()));
		}
	}

	/**
	 * Fires the delete action for the selected elements in the tree
	 *
	 * @param evt an ActionEvent to be fired
	 */
	final void onDeleteAction(ActionEvent evt) {
		app.exec.ModelQueryBase actionTarget = null;
		if (evt.getSource()
			.equals(getJavaDeleteMenuItem())) {
			actionTarget = sqlActionHandler;
			project.activateDocument(2,
				"Delete " + describeSelection());
		} else {
			actionTarget = javaActionHandler;
			project.activateDocument(1, "Delete "
				+ describeSelection());
		}
		int dbType = getDatabaseCode(getDatabaseCombo().getSelectedItem()
			.toString());
		if (selectionKind == 2) {
			for (int count = 0; count < selectionHelper.getTableNodes().length; count++) {
				selectionHelper.getTableNodes()[count].syncColumns(
					connectionSetting, connection);
				((DefaultTreeModel) tree.getModel())
					.nodeStructureChanged(selectionHelper
						.getTableNodes()[count]);
			}
			project.typeText(actionTarget.generateDelete(dbType,
				selectionHelper.getTableElements()));
		} else if (selectionKind == 3) {
			project.typeText(actionTarget.generateDelete(dbType,
				selectionHelper.getColumnElements()));
		}
	}

	/**
	 * Returns the names of the selected table elements, separated by commas
	 *
	 * @return the textual description of the current tree selection
	 */
	final String describeSelection() {
		// Names are joined with ", ", e.g. tables A and B give "A, B"; an empty selection gives an
		// empty string.
		StringBuffer desc = new StringBuffer();
		ModelElement3 elems[] = selectionHelper.getTableElements();
		for (int count = 0; count < elems.length; count++) {
			ModelElement3 element = elems[count];
			if (count > 0) {
				desc.append(", ");
			}
			desc.append(element.getName());
		}
		return desc.toString();
	}

	public app.dbsettings.DatabaseSettings getCurrentConnectionSetting() {
		return this.connectionSetting;
	}

}
