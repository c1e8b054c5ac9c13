package app.model;

/**
 * The column model of a user interface table (model type "UITableModel"): its columns, in order.
 */
public interface UITableModel extends ModelElement3 {

    boolean isMetaModelElementEmpty();

    void addColumn(UITableColumn column);
}
