package app.model;

/**
 * A table of a user interface diagram (model type "UITable"): its columns and how it lays them out.
 */
public interface UITable extends ModelElement3 {

    /** The table's column model, made the first time it is asked for. */
    UITableModel getModel();

    /** As JTable's auto resize modes: 0 off, 4 all columns. */
    void setAutoResizeMode(int mode);

    void setShowHorizontalLines(boolean show);

    void setShowVerticalLines(boolean show);
}
