/*
 * Shows the elements of a ListModel as a headerless, gridless one-column table through
 * ListTableModel, and listens to its own key events. Typed characters go to a TableRowNavigator
 * for type-ahead selection, Home and End jump to the first or last row, and Tab moves focus out of
 * the table. selectRow both selects a row and scrolls it into view; the type-ahead navigator calls
 * it, and ScrollOnResizeListener uses getRowRect.
 */
package app.diagram.dialog;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTable;
import javax.swing.ListModel;
import javax.swing.table.TableCellRenderer;

/**
 * A single-column table with type-ahead and Home/End/Tab key handling.
 */
class KeyNavigableTable extends JTable implements KeyListener {

    /**
     * Despite its name, this is used as the index of the single column, both here and in
     * TableRowNavigator.
     */
    static final int FIRST_ROW = 0;

    /**
     * The column argument is ignored; the result is always the row's only cell, without intercell
     * spacing.
     */
    public Rectangle getRowRect(int row, int column) {
        return getCellRect(row, FIRST_ROW, false);
    }

    /**
     * Replaces any selection with this one row, then scrolls it into view; getRowRect ignores its
     * second argument, so passing the row twice is harmless.
     */
    void selectRow(int row) {
        getSelectionModel().setSelectionInterval(row, row);

        // Ensure the feature is visible.
        scrollRectToVisible(getRowRect(row, row));
    }
    
    /**
     * The navigator keeps a reference to this table but reads it only when keys are typed, so
     * creating it before the constructor sets the model is fine.
     */
    private final TypeAheadSelector navigator = new TableRowNavigator(this);

    /**
     * Creates a table displaying the rows of the model.
     *
     * @param which the rows to display
     */
    public KeyNavigableTable(final ListModel which) {
        super();

        // Set model.
        setModel(new ListTableModel(which));

        // Set appearance.
        setShowGrid(false);
        setTableHeader(null);
        
        // Setup navigation.
        addKeyListener(this);
    }
    
    public Object getSelectedValue() {
        Object currentValue = null;
        
        int selectedValue = getSelectedRow();
        if (selectedValue >= 0) {
            // A selected row of -1 means nothing is selected, and null is returned.
            currentValue = getModel().getValueAt(selectedValue, FIRST_ROW);
        }

        return currentValue;
    }
    
    public void setFirstColumnRenderer(final TableCellRenderer renderer) {
        getColumnModel().getColumn(FIRST_ROW).setCellRenderer(renderer);
    }
    
    /**
     * Selects the first column and the specified row.
     */
    public void selectSingleRow(int row) {
        // Unlike selectRow, this also sets the column selection and does not scroll.
        getColumnModel().getSelectionModel().setSelectionInterval(FIRST_ROW, FIRST_ROW);
        
        getSelectionModel().setSelectionInterval(row, row);        
    }
    
    @Override
    public void keyTyped(KeyEvent e) {
        navigator.typeAhead(e);
    }

    @Override
    public void keyPressed(KeyEvent e) {
        int code = e.getKeyCode();
        if (code == KeyEvent.VK_HOME) {
            if (getRowCount() > 0) {
                // Skipping an already-selected row avoids a redundant selection change and scroll;
                // the row-count check keeps empty tables untouched.
                if (getSelectedRow() != FIRST_ROW) {
                    selectRow(FIRST_ROW);
                }
            }
        } else if (code == KeyEvent.VK_END) {
            int rows = getRowCount();
            if (rows > 0) {
                int row = rows - 1;
                if (getSelectedRow() != row) {
                    selectRow(row);
                }
            }
        } else if (code == KeyEvent.VK_TAB) {
            // Consuming the event in this listener stops JTable's own Tab key binding, which would
            // move between cells, from also running.
            e.consume();
            if (e.isShiftDown()) {
                transferFocusBackward();
            } else {
                transferFocus();
            }
        }
    }

    @Override
    public void keyReleased(KeyEvent e) {
        // Ignore.
    }
}
