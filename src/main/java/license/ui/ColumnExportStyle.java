/*
 * Table model that lists license keys, with an editable check box column beside read-only product
 * and server-host columns. A boolean array parallel to the key array holds each row's check state,
 * which callers read with isSelected.
 */
package license.ui;

import javax.swing.table.AbstractTableModel;

import app.i18n.LanguageManager;
import app.license4.LicenseKey;

/**
 * Table model for license keys with a select, product and server column.
 */
class ColumnExportStyle extends AbstractTableModel {
    private final int selectColumn = 0;
    private final int productColumn = 1;
    private final int serverColumn = 2;
    private final boolean selected[];
    private final LicenseKey[] licenses;
    public ColumnExportStyle(LicenseKey[] akey) {
        licenses = akey;
        selected = new boolean[akey.length];
        
        // Every row starts checked.
        int i = 0;
        for (int l = selected.length; i < l; i++) 
        	selected[i] = true;
    }
    /**
     * Only the flags change here and no table event is fired, so a table on screen keeps its old
     * check marks until it is repainted.
     */
    public void selectAll() {
        int i = 0;
        for (int l = selected.length; i < l; i++) 
        	selected[i] = true;
        
    }
    public void deselectAll() {
        int i = 0;
        for (int l = selected.length; i < l; i++) 
        	selected[i] = false;
    }
    public boolean isSelected(int i) {
    	return selected[i];
    }
    
    public int getRowCount() {
    	return licenses.length;
    }
    
    public int getColumnCount() {
    	return 3;
    }
    public String getColumnName(int i) {
    	if (i == 0) 
    		return LanguageManager.getInstance().translate("Select");
    	if (i == 1) 
    		return LanguageManager.getInstance().translate("Product");
    	if (i == 2)
    		return LanguageManager.getInstance().translate("Server");
    	return null;
    }
    
    public Class getColumnClass(int i) {
    	if (i == 0) 
    		return Boolean.class; 
    	if (i == 1)
    		return String.class; 
    	if (i == 2)
    		return String.class;
    	return null;
    }
    
    /**
     * Only column 0, the check box, is editable; j is the column index and i the row.
     */
    public boolean isCellEditable(int i,int j) {
    	return j == 0; 
    }
    
    /**
     * Unknown columns give null; the row index is not checked, so it must lie within the key
     * array.
     */
    public Object getValueAt(int i, int j) {
    	if (j == 0) 
    		return new Boolean(selected[i]);
    	if (j == 1)
    		return licenses[i].getProduct();
    	if (j == 2)
    		return licenses[i].getServerHost();
    	return null;
    }
    public void setValueAt(Object obj, int i, int j) {
    	// Values that are not Booleans, and edits to other columns, are ignored.
    	if (j == 0 && (obj instanceof Boolean))
    		selected[i] = ((Boolean)obj).booleanValue();
    }
}
