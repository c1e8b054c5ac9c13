/*
 * Builds the floating license server page. It shows the server address, an editable access code
 * with a Refresh button, a hidden edition picker with Apply, a message line and a two-column
 * read-only table of key users. refresh tries to connect with the access code and closes the
 * dialog on success. Otherwise refresh lists the server's keys, keeps those matching this product,
 * and either shows the picker (two or more editions) or fills the table directly. The picker's
 * listener and applySelection both lead to fillTable, which reads the entries that refresh stored.
 */
package app.license.ui;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import v.keytool.LicenseClient;
import app.i18n.LanguageManager;
import app.license.LicenseInfo;
import app.license.ProductInfo;
import app.config2.ProductEdition;
import app.config2.ProductEnvironment;
import app.license3.LicenseRepositoryManager;
import app.license4.ServerSettings;
import app.util.UiScale;
import app.util.VersionUtil;

public class LicensePanel extends LicensePanel3 {

	public LicensePanel(LicenseDialog dialog) {
		
		super(dialog);
	}

	/**
	 * Its text is sent on every connect and key listing, so an edit takes effect on the next
	 * Refresh or Apply.
	 */
	private JTextField accessCodeField;
    private DefaultTableModel tableModel;
    private JLabel editionLabel;
    private JComboBox editionCombo;
    /**
     * Backs editionCombo; refresh rebuilds it and applySelection reads its selection.
     */
    private DefaultComboBoxModel editionModel;
    /**
     * Keys kept by the most recent refresh that failed to connect; fillTable reads them, and only
     * that refresh branch assigns this field.
     */
    private LicenseInfo[] entries;
    private JPanel panel;
    private JButton applyButton;
    private HtmlMessagePane messageLabel2;
    /**
     * Server settings read when the content is built; the Refresh button and applySelection reuse
     * the same object.
     */
    ServerSettings license;

	/* (non-Javadoc)
	 * @see app.license.ui.LicensePanel3#createContentComponent()
	 */
	@Override
	protected JComponent createContentComponent() {
		
       panel = new JPanel();

       panel.setOpaque(false);
        
        panel.setLayout(new GridBagLayout());
        
        LanguageManager languages = LanguageManager.getInstance();
        
        // Read once here; the host line below and every later connect or listing take base URL,
        // host and port from this object.
        license = LicenseRepositoryManager.getInstance().getServerRepository().getSettings();
        
        int row = 0;
        JLabel messageLabel1 = new JLabel(languages.translate("Floating License Server Information:"));
        
        messageLabel1 = SwingUtil.applyColorFontSizeStyle(messageLabel1, Color.BLACK, 16, Font.BOLD);
        
        // A gridwidth of 0 equals GridBagConstraints.REMAINDER, so the heading spans the whole
        // row; row++ moves the following controls down.
        panel.add(messageLabel1, new GridBagConstraints(0, row++, 0, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        
        JComponent hostLabel = new JLabel(languages.translate("Host:"));
        
        panel.add(hostLabel, new GridBagConstraints(0, row, 1, 1, 0.0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, UiScale.getInstance().scale(new Insets(16, 0, 0, 0)), 0, 0));

        JLabel hostLabel2 = new JLabel(license.getBaseUrl() + license.getHost() + ":" + license.getPort());
        
        hostLabel2 = SwingUtil.applyColorAndFontSize(hostLabel2, Color.BLACK, 16);
        
        panel.add(hostLabel2, new GridBagConstraints(1, row++, 0, 1, 1.0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, UiScale.getInstance().scale(new Insets(16, 5, 0, 0)), 0, 0));

        accessCodeField = new JTextField(20);
        
        // The access code field starts out with the settings' path value.
        accessCodeField.setText(license.getPath());
        
        JComponent accessCodeLabel = new JLabel(languages.translate("Access Code:"));
        
        panel.add(accessCodeLabel, new GridBagConstraints(0, row, 1, 1, 0.0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, UiScale.getInstance().scale(new Insets(4, 0, 0, 0)), 0, 0));

        panel.add(accessCodeField, new GridBagConstraints(1, row, 1, 1, 1.0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, UiScale.getInstance().scale(new Insets(4, 5, 0, 0)), 0, 0));

        JButton refreshButton = new JButton("Refresh");
        
        refreshButton.setMinimumSize(refreshButton.getPreferredSize());
        
        refreshButton.addActionListener(new RefreshListener(this));
        
        panel.add(refreshButton, new GridBagConstraints(2, row++, 1, 1, 0.0, 0, GridBagConstraints.EAST, GridBagConstraints.NONE, UiScale.getInstance().scale(new Insets(4, 4, 0, 0)), 0, 0));

        editionLabel = new JLabel(languages.translate("Edition:"));
        
        editionCombo = new JComboBox(editionModel = new DefaultComboBoxModel());
        
        editionCombo.addItemListener(new EditionSelectionListener(this));
        
        applyButton = new JButton(languages.translate("Apply"));
        
        // Apply gets Refresh's preferred size as its minimum, so the two column-2 buttons keep at
        // least the same size.
        applyButton.setMinimumSize(refreshButton.getPreferredSize());
        
        applyButton.addActionListener(new ApplyListener2(this));

        // The edition controls start hidden; refresh shows them only when the listed keys cover
        // more than one edition.
        editionLabel.setVisible(false);
        
        editionCombo.setVisible(false);
        
        applyButton.setVisible(false);
        
        panel.add(editionLabel, new GridBagConstraints(0, row, 1, 1, 0.0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, UiScale.getInstance().scale(new Insets(4, 0, 0, 0)), 0, 0));

        panel.add(editionCombo, new GridBagConstraints(1, row, 1, 1, 0.0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, UiScale.getInstance().scale(new Insets(4, 5, 0, 0)), 0, 0));

        panel.add(applyButton, new GridBagConstraints(2, row++, 1, 1, 0.0, 0, GridBagConstraints.EAST, GridBagConstraints.NONE, UiScale.getInstance().scale(new Insets(4, 4, 0, 0)), 0, 0));

        // The message pane starts empty; a failed connect in refresh fills in the key information
        // heading.
        panel.add(messageLabel2 = new HtmlMessagePane(""), new GridBagConstraints(0, row++, 0, 1, 1.0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, UiScale.getInstance().scale(new Insets(4, 0, 0, 0)), 0, 0));

        // Columns hold the user (or status text) and the time; ReadOnlyTableModel blocks cell
        // editing.
        tableModel = new ReadOnlyTableModel(this, new String[] {languages.translate("Used by"), languages.translate("Since")}, 0);
        
        JTable table = new JTable(tableModel);
           
        TableColumnModel columnModel = table.getTableHeader().getColumnModel();
         
        int n = columnModel.getColumnCount();
         
        // Each column gets its own header and body renderer in place of the table defaults.
        for (int k=0; k<n; k++) {
            
        	TableColumn column = columnModel.getColumn(k);
            
            column.setHeaderRenderer(new HeaderCellRenderer(this));
            
            column.setCellRenderer(new DataCellRenderer(this));
        }

        // Row height goes through UiScale like the insets, so it follows the display scale.
        table.setRowHeight(UiScale.getInstance().scale(22));
        
        JScrollPane spane = new JScrollPane(table);
        
        // Weighty 1 with BOTH fill gives the table all spare height of the panel.
        panel.add(spane, new GridBagConstraints(0, row++, 0, 1, 1.0, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        
        // refresh runs before the panel is returned, so building this page already attempts a
        // connection and may hide and dispose the dialog.
        refresh(license);

		return panel;
	}
	
	/**
	 * Tries to connect to the floating license server; if that fails,
	 * lists the keys in use and the editions they belong to.
	 */
	void refresh(ServerSettings repo)  {
		
        String[] productCodes = new String[1];
         
		// productCodes[0] is read after this call, so the call is relied on to store its result in
		// the third argument; that value is passed to connect and used as the fallback edition
		// label.
		ProductInfo.parseProductName(ProductEnvironment.PRODUCT_CODE, new String[1], productCodes);
		
        // On success the dialog is hidden and disposed and the panel is left untouched.
        if (getDialog().connect(new ServerInfo(repo.getBaseUrl(), repo.getHost(), repo.getPort(), accessCodeField.getText()), productCodes[0])) {
        	
            getDialog().setVisible(false);
            getDialog().dispose();
        }
        else {
            messageLabel2.setText(LanguageManager.getInstance().translate("Key information:"));
            
            List list = new ArrayList();
            String s3;
            
            // Chooses the product code a key must carry when its product name is not a known
            // edition: 'p' gives lz, 'g' gives ag, and any other code gives vp. The default sits
            // mid-switch but is taken only when no case matches.
            switch (ProductEdition.editionCode) {
            
                case 'p': {
                	
                    s3 = "lz";
                    break;
                }
                default: {
                	
                    s3 = "vp";
                    break;
                }
                case 'g': {
                	
                    s3 = "ag";
                    break;
                }
            }
            
            LicenseInfo[] keys = LicenseClient.listKeys(repo.getBaseUrl(), repo.getHost(), repo.getPort(), true, accessCodeField.getText(), new boolean[1]);
            
            for (int i = 0; i < keys.length; ++i) {
                LicenseInfo entry = keys[i];
                
                // A key is kept when its product name is a known edition or maps to s3, and when
                // VersionUtil.compare puts its version at or above ProductEnvironment.PLUGINS_DIR.
                if ((app.config2.Edition.isKnownEdition(entry.getProductName()) || ProductInfo.getProductCode(entry.getProductName()).equals(s3)) && VersionUtil.compare(entry.getProductVersion(), ProductEnvironment.PLUGINS_DIR) >= 0) {
                    list.add(entry);
                }
            }
            
            // entries is replaced on each failed connect, so the table always reflects the latest
            // listing.
            entries = (LicenseInfo[])list.toArray(new LicenseInfo[list.size()]);
            list = new ArrayList();
            
            for (int i = 0; i < entries.length; ++i) {
            	
                Edition e2 = new Edition();
                e2.code = entries[i].getProductName();
                
                String[] labels = new String[1];
                
                ProductInfo.parseProductName(e2.code, new String[1], labels);
                e2.label = labels[0];
                
                // Duplicates are dropped through Edition.equals by code, e.g. three keys for two
                // product names give two combo entries.
                if (!list.contains(e2)) {
                    list.add(e2);
                }
            }
            
            // Two or more editions require a choice. With one or none the table is filled straight
            // away for PRODUCT_CODE, and an empty entries array leaves the table empty.
            if (list.size() > 1) {
            	
                Edition e3 = new Edition();
                
                e3.code = ProductEnvironment.PRODUCT_CODE;
                e3.label = productCodes[0];
                
                // The previous selection is read before the model is cleared; with no previous
                // selection, the product's own edition becomes the one to reselect.
                Edition e1 = (Edition) editionCombo.getSelectedItem();
                editionModel.removeAllElements();
                
                if (e1 == null) {
                    e1 = e3;
                }
                
                Iterator iter = list.iterator();
                
                while (iter.hasNext()) {
                	
                    Edition e4 = (Edition)iter.next();
                    
                    editionModel.addElement(e4);
                }
                
                // JComboBox finds the item by equals, so the earlier choice survives when its code
                // is still listed; otherwise the first element, selected by the model when it was
                // added, stays. Each selection change fires EditionSelectionListener, which
                // refills the table.
                editionCombo.setSelectedItem(e1);
                
                editionLabel.setVisible(true);
                
                editionCombo.setVisible(true);
                
                applyButton.setVisible(true);
            }
            else {
            	
                editionLabel.setVisible(false);
                
                editionCombo.setVisible(false);
                
                applyButton.setVisible(false);
                
                fillTable(ProductEnvironment.PRODUCT_CODE);
            }
            // Lays the panel out again at once because the edition controls may have changed
            // visibility.
            panel.doLayout();
        }
	}
	
	protected void fillTable(String productName) {
		
		// Rows are removed from the top until none remain, so each call shows only the requested
		// edition.
		while (tableModel.getRowCount() > 0) {
			
            tableModel.removeRow(0);
        }
		
        // The Since column shows hours and minutes only, e.g. 14:05; the day is not shown.
        DateFormat formatter = new SimpleDateFormat("HH:mm");
        
        for (int i = 0; i < entries.length; ++i) {
        	
            LicenseInfo entry = entries[i];
            
            // Needs an exact product name match, and compareVersions must place the key's version
            // at or above PLUGINS_DIR.
            if (entry.getProductName().equals(productName) && compareVersions(entry.getProductVersion(), ProductEnvironment.PLUGINS_DIR) >= 0) {
            	
                ProductInfo product = entry.getLicense();
                String s1;
                Date date;
                
                // Without a license object the key's user and date are shown; with one, its status
                // text and last change time are shown instead.
                if (product == null) {
                	
                    s1 = entry.getUser();
                    date = new Date(entry.getDate());
                }
                else {
                	
                    s1 = product.getStatusText();
                    date = new Date(product.getLastChangedTime());
                }
                
                // An entry whose text is null adds no row.
                if (s1 != null) {
                	
                    tableModel.addRow(new String[] {s1, formatter.format(date)});
                }
            }
        }
	}
	
	protected void applySelection() {
		
        Edition edition = (Edition)editionModel.getSelectedItem();
        
        // Connects with the selected edition's label. On failure only the table is refilled for
        // that edition's code; the key list is not fetched again.
        if (getDialog().connect(new ServerInfo(license.getBaseUrl(), license.getHost(), license.getPort(), accessCodeField.getText()), edition.label)) {
            getDialog().setVisible(false);
            getDialog().dispose();
        }
        else {
            fillTable(edition.code);
        }
    }

	/**
	 * Compares two versions as numbers, or as plain strings when they are not numeric.
	 */
	public static int compareVersions(String v1, String v2) {
        // Example: "2.10" and "2.9" parse to 2.1 and 2.9, giving -1. "abc" fails to parse and
        // falls back to String.compareTo, whose result may be any int of the right sign, not only
        // -1, 0 or 1.
        try {
        	
            float f1 = Float.parseFloat(v1);
            float f2 = Float.parseFloat(v2);
            return (f1 == f2) ? 0 : (f1 > f2) ? 1 : -1;
        }
        catch (Throwable t) {
        	
            return v1.compareTo(v2);
        }
    }
}
