package app2.document;

import javax.swing.ListSelectionModel;

/**
 * The selection of a view's list of elements of type T, which the workbench's selection actions
 * follow: a list selection model over the view's rows.
 */
public interface SelectionModel<T> extends ListSelectionModel {
}
