package app2.listmodel;

import javax.swing.DefaultListSelectionModel;

import app2.document.SelectionModel;

/**
 * The selection of a view that lists no elements of its own: a plain list selection.
 */
public class DefaultSelectionModel extends DefaultListSelectionModel implements SelectionModel<Object> {
}
