/*
 * Handles mouse presses, drags, releases and moves over a DiagramPane's cells, mapping points to
 * cell indices through getMouseIndex. A press on an already selected cell is deferred: its index
 * and mode are stored and applied on release. A drag in between commits any inline edit and drops
 * the deferred selection. callbackEnabled carries the press's decision whether to forward events
 * to the pane on to the following drag and release. Subclasses hook into releases through
 * processClick.
 */
package app.cellview;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.SwingUtilities;

public class MouseInteractionHandler
        extends MouseAdapter
        implements MouseMotionListener {
    /**
     * Index of a selected cell pressed with no modifier or with Ctrl, waiting for the release; -1
     * when none.
     */
    private int pressedIndex;
    /**
     * Selection mode to apply with the deferred index (0 or 1), or -1 when none.
     */
    private int dragIndex;
    /**
     * Set on each press. It is false when the press hit a cell that was selected or became
     * selected, so the drag and release that follow are not forwarded to the pane.
     */
    private boolean callbackEnabled;

    final DiagramPane owner;


    protected MouseInteractionHandler(DiagramPane pane) {
        this.pressedIndex = -1;
        this.dragIndex = -1;
        this.callbackEnabled = true;
        this.owner = pane;
    }


    protected void setPressedIndex(int pressedIndex) {
        this.pressedIndex = pressedIndex;
    }


    protected int getPressedIndex() {
        return pressedIndex;
    }


    protected int getDragIndex() {
        return dragIndex;
    }


    protected void setDragIndex(int dragIndex) {
        this.dragIndex = dragIndex;
    }


    protected void setCallbackEnabled(boolean callbackEnabled) {
        this.callbackEnabled = callbackEnabled;
    }


    protected boolean isCallbackEnabled() {
        return callbackEnabled;
    }


    @Override
    public void mousePressed(MouseEvent evt) {
        boolean needsRepaint = false;
        owner.requestFocus();
        int index = owner.getMouseIndex(evt.getPoint(), true);
        CellsManager cells = owner.getCellsManager();
        // A press on empty space clears the selection, and repaints only if something was
        // selected.
        if (index == -1) {
            if (cells.getFirstSelectedIndex() != -1) {
                cells.clearSelection4();
                needsRepaint = true;
            }
        } else if (SwingUtilities.isLeftMouseButton(evt)) {
            boolean pending = false;
            // selection mode: 0 plain click, 1 with control, 3 with shift
            int keyType = 0;
            if (evt.isControlDown()) {
                keyType = 1;
            } else if (evt.isShiftDown()) {
                keyType = 3;
            }
            // A press on a selected cell with no modifier or with Ctrl is deferred to the release,
            // so a drag can start without the selection being collapsed or toggled. Shift presses
            // and unselected cells are selected at once.
            if ((keyType == 0 ||
                    keyType == 1) &&
                    cells.isSelected(index)) {
                setPressedIndex(index);
                setDragIndex(keyType);
            } else {
                cells.selectIndex(index, keyType);
                needsRepaint = true;
            }
        }
        if (needsRepaint) {
            owner.postEditorEvent();
            owner.repaintView();
        }
        // The drop index is reset on every press.
        cells.setDropIndex(-1);
        // Example: a plain press on an already selected cell leaves needsRepaint false but
        // isSelected true, so forwarding is turned off. A press on empty space with nothing
        // selected forwards the event.
        if ((needsRepaint || cells.isSelected(index)) && index != -1) {
            setCallbackEnabled(false);
        } else {
            owner.forwardMouseEvent(evt);
            setCallbackEnabled(true);
        }
    }


    @Override
    public void mouseDragged(MouseEvent evt) {
        // Dragging commits any open inline edit and cancels a deferred press, so the release does
        // not change the selection.
        owner.getEditingManager().commit();
        setPressedIndex(-1);
        setDragIndex(-1);
        owner.repaintView();
        if (isCallbackEnabled()) {
            owner.forwardMouseEvent(evt);
        }
    }


    @Override
    public void mouseReleased(MouseEvent evt) {
        boolean needsRepaint = false;
        boolean needsUpdate = false;
        owner.requestFocus();
        CellsManager cells = owner.getCellsManager();
        int pressed = getPressedIndex();
        // A deferred press is applied now with its stored mode. Otherwise a release on empty space
        // clears the selection, and a right click on an unselected cell selects only that cell
        // before the context menu opens.
        if (pressed != -1) {
            cells.selectIndex(pressed, getDragIndex());
            setPressedIndex(-1);
            setDragIndex(-1);
            needsRepaint = true;
            needsUpdate = true;
        } else {
            int index = owner.getMouseIndex(evt.getPoint(), true);
            if (index == -1) {
                cells.clearSelection4();
                needsRepaint = true;
                needsUpdate = true;
            } else if (SwingUtilities.isRightMouseButton(evt) && !cells.isSelected(index)) {
                cells.selectOnly(index);
                needsRepaint = true;
                needsUpdate = true;
            }
        }
        if (needsRepaint) {
            owner.postEditorEvent();
        }
        // processClick receives needsUpdate and decides whether to repaint. The base version
        // repaints only when this release changed the selection.
        if (processClick(evt, needsUpdate)) {
            owner.repaintView();
        }
        if (SwingUtilities.isRightMouseButton(evt)) {
            owner.showContextMenu(evt);
        }
        if (isCallbackEnabled()) {
            owner.forwardMouseEvent(evt);
        }
    }


    /**
     * Hook for subclasses; it returns the flag unchanged, and a true result makes mouseReleased
     * repaint the view.
     */
    protected boolean processClick(MouseEvent evt, boolean b) {
        return b;
    }


    @Override
    public void mouseExited(MouseEvent evt) {
        owner.clearSelection();
    }


    @Override
    public void mouseMoved(MouseEvent e) {
        // The pane repaints only when the cell under the pointer differs from the currently
        // focused cell.
        int index = owner.getMouseIndex(e.getPoint(), true);
        CellsManager cells = owner.getCellsManager();
        Cell2 c = cells.getCell(index);
        if (cells.getFocusedCell() != c) {
            cells.setFocusedCell(c);
            owner.repaint();
        }
    }
}
