package app.schema;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The full-text index of a reversed table: its key index, catalog, filegroup, change tracking,
 * stoplist, search property list and columns.
 */
public class FullTextIndex {

    private String keyIndexName;
    private String catalogName;
    private String filegroup;
    private String changeTracking;
    private String stoplist;
    private String propertyList;
    private final List<FullTextColumn> columns = new ArrayList<FullTextColumn>();

    public String getKeyIndexName() {
        return keyIndexName;
    }

    public void setKeyIndexName(String keyIndexName) {
        this.keyIndexName = keyIndexName;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public String getFilegroup() {
        return filegroup;
    }

    public void setFilegroup(String filegroup) {
        this.filegroup = filegroup;
    }

    public String getChangeTracking() {
        return changeTracking;
    }

    public void setChangeTracking(String changeTracking) {
        this.changeTracking = changeTracking;
    }

    public String getStoplist() {
        return stoplist;
    }

    public void setStoplist(String stoplist) {
        this.stoplist = stoplist;
    }

    public String getPropertyList() {
        return propertyList;
    }

    public void setPropertyList(String propertyList) {
        this.propertyList = propertyList;
    }

    /** The columns (FullTextColumn) in their order. */
    public Iterator getColumns() {
        return columns.iterator();
    }

    public void addColumn(FullTextColumn column) {
        columns.add(column);
    }
}
