/*
 * Describes the expected shape of one table as a name plus two ordered MappingLists, and checks a
 * model table against it. One list is for columns that carry an association end for a given
 * foreign key and the other is for the remaining columns.
 */
package app.ejb.mapping2;

import java.util.ArrayList;
import java.util.Iterator;

import app.model.ClassElement;
import app.model.Column;
import v.model.ForeignKey;

/**
 * Represent a database table mapping.
 */
public class TableMapping {
    private String tableName;
    private MappingList mainColumns;
    private MappingList auxColumns; // Columns with an association end
    
    public TableMapping(String tableName) {
        setTableName(tableName);
        mainColumns = new MappingList();
        auxColumns = new MappingList();
    }
    
    public void setTableName(String name) {
        tableName = name;
    }
    
    public String getTableName() {
        return tableName;
    }
    
    public MappingList getMainColumns() {
        return mainColumns;
    }

    public MappingList getAuxColumns() {
        return auxColumns;
    }
    
    /**
     * The table name must match exactly, case included. Columns are then split in iteration order
     * by hasAssociationEnd, and each group must match its list position by position. For example,
     * a table with columns A and B where only B has an end matches main [A] and aux [B]. A table
     * without a column iterator matches only when both lists are empty.
     */
    public boolean matches(ClassElement table, ForeignKey attFkey) {
        // Check name
        if (!table.getName().equals(getTableName())) return false;
        // Load column information
        Iterator it = table.childIterator("DBColumn");
        if (it != null) {
            // Load into lists
            ArrayList mainList = new ArrayList();
            ArrayList auxList = new ArrayList();
            while (it.hasNext()) {
                Column col = (Column) it.next();
                if (ModelHelper.getInstance().hasAssociationEnd(col, attFkey)) {
                    auxList.add(col);
                }
                else {
                    mainList.add(col);
                }
            }
            // Convert to arrays
            Column[] mainFrag = (Column[]) mainList.toArray(new Column[mainList.size()]);
            Column[] auxFrag = (Column[]) auxList.toArray(new Column[auxList.size()]);
            // Check against mapping
            if (!getMainColumns().matches(mainFrag)) return false;
            if (!getAuxColumns().matches(auxFrag)) return false;
        }
        else {
            // No columns means the mapping must be empty too
            if (!(getMainColumns().isEmpty() && getAuxColumns().isEmpty())) return false;
        }
        
        return true;
    }

    public String getName() {
        return getTableName();
    }
}
