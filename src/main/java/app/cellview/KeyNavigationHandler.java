/*
 * Key handling for a DiagramPane's cells. Enter opens a dialog window for the first selected
 * element. Ctrl+Up/Down moves the selected cells one place, and Shift+Up/Down grows or shrinks the
 * selection from one end. Plain Up/Down, Home and End select a single cell. The extendAnchor flag
 * remembers which end of the selection Shift moves, and it is set each time Shift is pressed while
 * exactly one cell is selected.
 */
package app.cellview;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;

import app.dependents.ElementWindowManager;
import app.dependents.DiagramView2;
import app.dialog.DialogWindow;

public class KeyNavigationHandler
        extends KeyAdapter {
    /**
     * True after the selection was grown upward from a single cell, so the top edge moves. False
     * means the bottom edge moves.
     */
    private boolean extendAnchor;
    final DiagramPane owner;

    protected KeyNavigationHandler(DiagramPane pane) {
        this.owner = pane;
    }


    protected void setExtendAnchor(boolean extendAnchor) {
        this.extendAnchor = extendAnchor;
    }


    protected boolean isExtendAnchor() {
        return extendAnchor;
    }


    @Override
    public void keyPressed(KeyEvent e) {
        CellsManager cells = owner.getCellsManager();
        switch (e.getKeyCode()) {
            case KeyEvent.VK_ENTER:
                Cell2 c = cells.getFirstSelectedCell();
                if (c != null) {
                    // Focus-loss handling is suppressed while the dialog is open. Otherwise
                    // FocusLossHandler would clear the selection when focus moves to the dialog;
                    // the finally block lifts the suppression even if opening fails.
                    owner.getFocusHandler().setSuppressed(true);
                    try {
                        DialogWindow dlg = ElementWindowManager.getInstance().openWindow(SwingUtilities.getRoot(
                                owner), c.getModelElement(), null, false);
                        // The window content must be a DiagramView2; the cast throws otherwise.
                        DiagramView2 dv = (DiagramView2) dlg.getContent();
                        dv.getContext().setEditor(owner.model);
                        dlg.showDialog();
                        owner.requestFocus();
                    } finally {
                        owner.getFocusHandler().setSuppressed(false);
                    }
                    e.consume();
                }
                break;
            case KeyEvent.VK_UP:
            case KeyEvent.VK_DOWN:
                if (e.isControlDown() &&
                        (e.getKeyCode() == KeyEvent.VK_UP ||
                                e.getKeyCode() == KeyEvent.VK_DOWN)) {
                    Cell2[] cellsArray = cells.getCells();
                    if (cellsArray != null && cellsArray.length > 0) {
                        boolean isUp = e.getKeyCode() == KeyEvent.VK_UP;
                        // If the first cell (for Up) or the last cell (for Down) is already
                        // selected, the block cannot move. The break then leaves the switch
                        // without consuming the key.
                        int boundaryCheckIndex = isUp ? 0 : cells.getCellCount() - 1;
                        if (cells.isSelected(boundaryCheckIndex)) {
                            break;
                        }
                        List selected = Arrays.asList(cells.getSelectedCells());
                        if (isUp) {
                            // Each selected cell with an unselected cell above it swaps with that
                            // cell. For example, cells [A,B,C,D] with B and D selected become
                            // [B,A,D,C].
                            for (int i = 1; i < cellsArray.length; i++) {
                                if (selected.contains(cellsArray[i]) && !selected.contains(cellsArray[i - 1])) {
                                    Cell2 tmp = cellsArray[i];
                                    cellsArray[i] = cellsArray[i - 1];
                                    cellsArray[i - 1] = tmp;
                                }
                            }
                        } else {
                            // The mirror pass runs from the bottom. For example, [A,B,C,D] with A
                            // and C selected becomes [B,A,D,C].
                            for (int i = cellsArray.length - 2; i >= 0; i--) {
                                if (selected.contains(cellsArray[i]) && !selected.contains(cellsArray[i + 1])) {
                                    Cell2 tmp = cellsArray[i];
                                    cellsArray[i] = cellsArray[i + 1];
                                    cellsArray[i + 1] = tmp;
                                }
                            }
                        }
                        // The same cells are selected again through a fresh Cell2 array before the
                        // pane commits the new order and repaints.
                        cells.setSelectedCells((Cell2[]) selected.toArray(owner.newCellArray(selected.size())));
                        owner.commitReorder();
                        owner.repaintView();
                        e.consume();
                    }
                    break;
                }
                if (e.isShiftDown() &&
                        (e.getKeyCode() == KeyEvent.VK_UP ||
                                e.getKeyCode() == KeyEvent.VK_DOWN)) {
                    boolean forward = e.getKeyCode() == KeyEvent.VK_UP;
                    // Only a single-cell selection decides the direction of the anchor; with more
                    // cells selected, the stored direction is kept.
                    boolean toggleAnchor = cells.getSelectedIndices().length == 1;
                    boolean isReverse = isExtendAnchor();
                    // Shift+Up with the top edge moving, or with at most one cell selected, adds
                    // the cell above the current minimum with mode 2. Otherwise it drops the
                    // bottom cell. For example, a single cell at 3 becomes 2–3, then 1–3.
                    if (forward) {
                        if (isReverse || cells.getSelectedIndices().length <= 1) {
                            int min = cells.getMinSelectedIndex();
                            if (min > 0) {
                                cells.selectIndex(min - 1, 2);
                            }
                        } else {
                            cells.deselect(cells.getMaxSelectedIndex());
                        }
                    } else {
                        // Shift+Down with the top edge moving drops the top cell. Otherwise it
                        // adds the cell below the maximum, unless the maximum is already the last
                        // cell.
                        if (isReverse && cells.getSelectedIndices().length > 1) {
                            int min = cells.getMinSelectedIndex();
                            cells.deselect(min);
                        } else {
                            int max = cells.getMaxSelectedIndex();
                            if (max < cells.getCellCount() - 1) {
                                cells.selectIndex(max + 1, 2);
                            }
                        }
                    }
                    if (toggleAnchor) {
                        setExtendAnchor(forward);
                    }
                    owner.postEditorEvent();
                    owner.repaintView();
                    e.consume();
                    break;
                }
            // Up and Down with neither Ctrl nor Shift fall through into this case, because the
            // Ctrl and Shift branches each break on their own.
            case KeyEvent.VK_HOME:
            case KeyEvent.VK_END:
                int size = cells.getCellCount();
                if (size > 0) {
                    int index = -1;
                    // A single cell is always index 0, whichever key was pressed.
                    if (size == 1) {
                        index = 0;
                    } else {
                        switch (e.getKeyCode()) {
                            case KeyEvent.VK_UP:
                                // Up wraps around. With 5 cells and cell 0 selected it picks 4;
                                // with nothing selected (first index -1) it picks 3.
                                index = (cells.getFirstSelectedIndex() - 1 + size) % size;
                                break;
                            case KeyEvent.VK_DOWN:
                                // Down wraps around too. With 5 cells and cell 4 selected it picks
                                // 0; with nothing selected it picks 0.
                                index = (cells.getFirstSelectedIndex() + 1) % cells.getCellCount();
                                break;
                            case KeyEvent.VK_HOME:
                                index = 0;
                                break;
                            case KeyEvent.VK_END:
                                index = cells.getCellCount() - 1;
                                break;
                        }
                    }
                    cells.selectOnly(index);
                    owner.postEditorEvent();
                    owner.repaintView();
                    e.consume();
                }
                break;
        }
    }
}
