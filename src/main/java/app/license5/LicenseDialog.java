/*
 * Builds and runs a floating-license viewer. show creates the window, and the constructor loads
 * the first server's keys and lays out a server chooser, a show filter, a key table above a
 * details table, and a close button. Listener objects call back into package-visible members: a
 * server change goes through loadKeys and loadServer, a filter change through setShowAllKeys, and
 * a row selection through updateDetails. After each change, refreshTables reapplies the filter and
 * rebuilds the key table's columns. A one-second timer repaints the details table until
 * stopRefresh is called.
 */
package app.license5;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.Timer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;
import app.i18n.LanguageManager;
import v.keytool.LicenseClient;
import app.license.LicenseInfo;
import app.license.LicenseRequest;
import app.license.ProductGroup;
import license.ui.LicenseNameFormatter;

public class LicenseDialog {
  private final Component panel;
  /**
   * Product names used as the filter when only matching products are shown.
   */
  private final String[] productNames;
  final ProductTableModel keyModel;
  /**
   * Swapped in briefly by refreshTables so that the key table drops its columns and recreates
   * them.
   */
  private final TableModel emptyModel = new DefaultTableModel();
  final JTable keyTable;
  private final SessionTableModel detailModel;
  final JTable detailTable;
  private final Timer refreshTimer;
  private final DialogWindow dialog;
  /**
   * Product groups of the currently selected server, before any filtering.
   */
  private ProductGroup[] keys;
  private boolean showAllKeys;
  /**
   * Server clock minus local clock in milliseconds, passed to the details model with each update.
   */
  long expiry;
  
  /**
   * Created on the first setupColumn call and then shared by every count column.
   */
  private TableCellRenderer headerRenderer = null;
  /**
   * Maps a server name to a two-element array holding its ProductGroup[] and a Long clock offset;
   * filled by loadKeys.
   */
  private Map keyCache = new HashMap();
  
  public static void show(LicenseRequest[] requests, String[] productNames, Component parent) {
    // Initialize the dialog
    DialogWindow dialog = DialogWindow.createDialog(parent, true, 4);
    BaseDialog2 panel = new BaseDialog2();
    dialog.setContentPanel(panel);
    dialog.setTitle(LicenseNameFormatter.formatEditionName("Floating License"));
    
    // Populate the dialog
    LicenseDialog control = new LicenseDialog(requests, productNames, dialog);
    Component content = control.getComponent();
    panel.setLayout(new BorderLayout());
    panel.add(content, BorderLayout.CENTER);
    
    // Show the dialog
    dialog.prepareLayout();
    dialog.show();
    // Stops the details repaint timer once dialog.show returns; until then the timer keeps firing
    // every second.
    control.stopRefresh();
  }
  
  /**
   * servers[0] is read before the null check further down, so at least one server is expected. Its
   * clock offset comes back through the one-element delta array.
   */
  private LicenseDialog(LicenseRequest[] servers, String[] productNames, DialogWindow dialog) {
    // Load the keys of the first server
    long[] delta = new long[1];
    keys = loadKeys(servers[0], delta);
    expiry = delta[0];
    showAllKeys = false;
    this.productNames = productNames;
    this.dialog = dialog;
    
    // Initialize the key table
    ProductTableModel keys = new ProductTableModel();
    JTable keyTable = new JTable(keys);
    JScrollPane keyList = new JScrollPane(keyTable);
    
    // Initialize the details table
    SessionTableModel details = new SessionTableModel();
    JTable detailTable = new JTable(details);
    JScrollPane detailList = new JScrollPane(detailTable);
    JPanel panel3 = new JPanel(new BorderLayout());
    panel3.add(detailList, BorderLayout.CENTER);
    panel3.setBorder(BorderFactory.createTitledBorder(LanguageManager.getInstance().translate("Details")));
    
    // Initialize the server list
    Component pane2;
    // The server chooser is built only when there are servers; otherwise horizontal glue takes its
    // place in the top bar.
    int count = (servers == null) ? 0 : servers.length;
    if (count > 0) {
      JComboBox box = new JComboBox(servers);
      box.addItemListener(new ServerSelectionListener(this));
      box.setRenderer(new ServerCellRenderer(this));
      JPanel panel2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
      JLabel label = new JLabel(LanguageManager.getInstance().translate("Server")+": ");
      label.setDisplayedMnemonic('S');
      label.setLabelFor(box);
      panel2.add(label);
      panel2.add(box);
      pane2 = panel2;
    } else {
      pane2 = Box.createHorizontalGlue();
    }
    
    // Initialize the show options
    JRadioButton button1 = new JRadioButton(LanguageManager.getInstance().translate("All Keys"));
    JRadioButton button2 = new JRadioButton(LanguageManager.getInstance().translate("Same Product"));
    JPanel showBox = new JPanel(new FlowLayout(FlowLayout.LEFT));
    showBox.add(new JLabel(LanguageManager.getInstance().translate("Show")+":"));
    showBox.add(button1);
    showBox.add(button2);
    ButtonGroup shows = new ButtonGroup();
    shows.add(button1);
    shows.add(button2);
    
    // Initialize the button bar
    JButton close = new JButton(LanguageManager.getInstance().translate("Close"));
    close.setMnemonic('C');
    JPanel panel2 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    panel2.add(close);
    
    // Initialize the base panel
    JPanel panel = new JPanel(new BorderLayout());
    JPanel top = new JPanel(new BorderLayout());
    top.add(pane2, BorderLayout.CENTER);
    top.add(showBox, BorderLayout.EAST);
    JSplitPane splitter = new JSplitPane(JSplitPane.VERTICAL_SPLIT, keyList, panel3);
    splitter.setBorder(BorderFactory.createEmptyBorder());
    splitter.setContinuousLayout(true);
    splitter.setDividerSize(1);
    // Gives the key table 200 pixels above the details pane.
    splitter.setDividerLocation(200);
    panel.add(top, BorderLayout.NORTH);
    panel.add(splitter, BorderLayout.CENTER);
    panel.add(panel2, BorderLayout.SOUTH);
    panel.setSize(600, 400);
    panel.setPreferredSize(new Dimension(600, 400));
    
    // Link up the panel
    this.panel = panel;
    close.addActionListener(new CloseListener(this, dialog));
    dialog.setDefaultButton(close);
    button1.setSelected(showAllKeys);
    button2.setSelected(!showAllKeys);
    button1.addActionListener(new AllKeysListener(this));
    button2.addActionListener(new SameProductListener(this));
    // The models and tables are stored before setShowAllKeys is called below, because
    // refreshTables reads keyModel and keyTable.
    this.keyModel = keys;
    this.keyTable = keyTable;
    this.detailModel = details;
    this.detailTable = detailTable;
    keyTable.getSelectionModel().addListSelectionListener(new KeySelectionListener(this));
    
    // Setup the key table
    setShowAllKeys(showAllKeys);
    
    // Repaint the details every second
    refreshTimer = new Timer(1000, new RefreshListener(this));
    // Fires every 1000 ms on the event thread. RefreshListener only repaints; the sessions stay as
    // last set by updateDetails.
    refreshTimer.start();
  }
  
  public void stopRefresh() {
    refreshTimer.stop();
  }
  
  /**
   * Called by both radio button listeners, and by the constructor to set the initial view.
   */
  final void setShowAllKeys(boolean value) {
    showAllKeys = value;
    refreshTables();
  }
  
  /**
   * Called from ServerSelectionListener with the cached groups and clock offset. It retitles the
   * window header and reapplies the current filter to the new server's groups.
   */
  void loadServer(String name, long expiry, ProductGroup[] productGroups) {
    dialog.setHeader(LanguageManager.getInstance().translate("Floating License Server")+": "+name);
    this.expiry = expiry;
    this.keys = productGroups;
    refreshTables();
  }
  
  private void refreshTables() {
    // Apply the filter
    if (showAllKeys) {
      keyModel.filterProducts(keys, null);
    } else {
      keyModel.filterProducts(keys, productNames);
    }
    
    // Rebuild the key table
    keyTable.setModel(emptyModel);
    keyTable.setModel(keyModel);
    // The edition column's width is measured from a sample string rather than from its header
    // text.
    sizeColumn(keyTable, keyModel.getEditionColumn(), "Professional Edition");
    keyTable.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
    setupColumn(keyTable, keyModel.getVersionColumn());
    setupColumn(keyTable, keyModel.getTotalColumn());
    setupColumn(keyTable, keyModel.getAvailableColumn());
    setupColumn(keyTable, keyModel.getInvalidColumn());
    // updateUI reinstalls the look-and-feel delegate so the table is redrawn with its new columns.
    keyTable.updateUI();
  }
  
  /**
   * The first request for a server name groups its licenses and asks that server for its time
   * once. Later requests reuse the cached entry, including repeats from the chooser. Example:
   * server time 1,005,000 against local time 1,000,000 stores an offset of 5000.
   */
  ProductGroup[] loadKeys(LicenseRequest server, long[] delta) {
    // Keys and server time offset are cached per server name
    Object[] entry = (Object[])keyCache.get(server.getServerName());
    if (entry == null) {
      ProductGroup[] keys = ProductGroup.groupKeys(server.getLicenses());
      long serverTime = LicenseClient.fetchServerTime(server.getProtocol(), server.getServerName(), server.getPort());
      entry = new Object[] {keys, new Long(serverTime - System.currentTimeMillis())};
      keyCache.put(server.getServerName(), entry);
    }
    // The offset is returned through delta because the method's return value already carries the
    // groups.
    delta[0] = ((Long)entry[1]).longValue();
    return (ProductGroup[])entry[0];
  }
  
  /**
   * sessions is null when not exactly one key row is selected; timeDelta lets the model relate
   * session times to the local clock.
   */
  void updateDetails(LicenseInfo[] sessions, long timeDelta) {
    detailModel.setSessions(sessions, timeDelta);
    detailTable.updateUI();
  }
  
  public Component getComponent() {
    return panel;
  }
  
  /**
   * Gives a count column the centring, translating renderer and a width fixed by its header text.
   */
  private void setupColumn(JTable table, int id) {
    TableColumn column = table.getColumnModel().getColumn(id);
    
    // Setup the custom renderer
    if (headerRenderer == null) headerRenderer = new KeyCellRenderer(this);
    column.setCellRenderer(headerRenderer);
    
    // Size this column
    sizeColumn(table, id, table.getColumnName(id));
  }
  
  /**
   * Measures text using the header renderer's font and insets, then fixes the column at that
   * width. Example: insets left 2 and right 2 with a 60-pixel string give 2+2+4+60 = 68, used as
   * both preferred and maximum width.
   */
  private void sizeColumn(JTable table, int id, String text) {
    Component comp = table.getTableHeader().getDefaultRenderer().getTableCellRendererComponent(
      table, null, false, false, 0, id);
    Insets pad = null;
    if (comp instanceof JComponent) {
      pad = ((JComponent)comp).getInsets();
    }
    // Falls back to 5 pixels of right padding when the header renderer is not a JComponent.
    if (pad == null) pad = new Insets(0, 0, 0, 5);
    TableColumn column = table.getColumnModel().getColumn(id);
    if (text == null) text = table.getColumnName(id);
    int width = pad.left + pad.right + 4 + comp.getFontMetrics(comp.getFont()).stringWidth(text);
    column.setPreferredWidth(width);
    column.setMaxWidth(width);
  }
  
  /**
   * Gives the column with model index id whatever width the panel has left after the other
   * columns' preferred widths. Example: a 600-pixel panel with other columns of 120 and 80 leaves
   * 400.
   */
  private void fillColumn(JTable table, int id) {
    TableColumnModel model = table.getColumnModel();
    int width = panel.getWidth();
    
    // Determine remaining width
    for (Enumeration columns = model.getColumns(); (columns != null) && columns.hasMoreElements(); ) {
      TableColumn column = (TableColumn)columns.nextElement();
      if (column.getModelIndex() != id) width -= column.getPreferredWidth();
    }
    
    // Set the desired column width
    table.getColumnModel().getColumn(id).setPreferredWidth(width);
  }
}
