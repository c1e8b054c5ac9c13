/*
 * Runs one in-place edit of a row in a column list. open asks the row list for an editor part,
 * puts its component on the layered pane above the rows, wires focus, key, resize and popup
 * listeners, and starts a text edit session. close undoes this: it applies the typed text unless
 * logging is suppressed, removes the component, restores the row's default state, records commands
 * in a compound edit and uninstalls the text session. The flags array, suppressLog and the owner's
 * suppressEdit flag are shared with EditorKeyListener and EditorFocusListener, which decide when
 * close runs.
 */
package app.grid2;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;

import javax.swing.JLayeredPane;
import javax.swing.text.JTextComponent;

import app.access.AccessControl;
import app.undo.CompoundEdit;
import app.dependents.ExplorerEvents;
import app.dependents.NamedCommand;
import app.diagram.erd.EditableCell;
import app.diagram.erd.TextFieldPart;
import v.erdview.RowList;
import v.erdview.VirtualComponent;
import app.view.DiagramNode;
import app.model.Column;
import app.model.ModelElement3;
import app.split.FractionalButton;
import app.text.TextEditor2;
import app.tracking.EditTracker;

class CellEditSession {
    RowList rowList;
    private VirtualComponent cell;
    /**
     * Both are fixed by open; close uses them to choose which named commands it records.
     */
    private boolean duplicating, editing;
    private EditableCell cellEditor;
    Component component;
    /**
     * One-element array whose first entry says whether close applies the typed text; open sets it
     * to true and Escape in EditorKeyListener clears it.
     */
    private boolean[] flags;
    private FocusListener focusListener;
    private KeyListener keyListener;
    /**
     * Set by open only when an editor part exists, and set back to null by close, so hide uses it
     * to tell whether an edit is open.
     */
    TextEditor2 editSession;
    /**
     * When true, close neither renames the cell nor writes its closing log entry, then resets it
     * to false; Escape sets it, and close sets it itself for a read-only panel or a denied model.
     */
    boolean suppressLog;
    final ColumnListPanel owner;

    /**
     * suppressLog is cleared before open, so the first close of a fresh session applies and logs
     * normally.
     */
    public CellEditSession(ColumnListPanel owner, RowList model, VirtualComponent cell, boolean duplicating, boolean editing) {
        this.owner = owner;
        suppressLog = false;
        open(model, cell, duplicating, editing);
    }

    protected void open(RowList model, VirtualComponent cell, boolean duplicating, boolean editing) {
        ColumnListPanel panel = owner;
        JLayeredPane pane = getPane();
        setModel(model);
        setCell(cell);
        setDuplicating(duplicating);
        setEditing(editing);
        // A duplicate that is not yet being edited reports its column to EditTracker, but only
        // while the explorer presenter is enabled.
        if (duplicating && !editing) {
            ModelElement3 column = cell.getModel();
            if (column instanceof Column) {
                if (ExplorerEvents.getInstance().getPresenter().isEnabled()) {
                    EditTracker.onEdit((Column) column);
                }
            }
        }

        // With a null model or cell, or when attachState returns no editor part, nothing is placed
        // and editSession stays null, so hide does nothing.
        if ((model != null) && (cell != null)) {
            EditableCell editor = model.attachState(cell, duplicating, editing);
            setCellEditor(editor);
            if (editor != null) {
                Component component = editor.getComponent();
                setComponent(component);
                // flags[0] starts true, so a close that is not preceded by Escape applies the
                // text.
                boolean flags[] = new boolean[1];
                flags[0] = true;
                setFlags(flags);

                if (component instanceof FractionalButton) {
                    FractionalButton button = (FractionalButton) component;
                    // Calling onUndoFocus on this delegate closes the session without returning
                    // focus to the panel.
                    button.setDelegate(new ComponentCloseListener(this));
                }

                // The component is added before it is positioned, because positionComponent
                // measures it relative to this pane; layer 500 draws it above components on lower
                // layers such as the default layer 0.
                pane.add(component);
                pane.setLayer(component, 500);
                positionComponent(component);
                if (editor instanceof TextFieldPart) {
                    ((TextFieldPart) editor).setListener(new DialogCloseListener(this));
                }
                FocusListener listener = getFocusListener();
                KeyListener keyListener = getKeyListener();
                component.addFocusListener(listener);
                component.addKeyListener(keyListener);
                // Focus goes to the editor so that a later focus loss reaches EditorFocusListener,
                // which can close the session.
                component.requestFocus();
                panel.repaint();
                // The editor component must be a JTextComponent here; any other type makes this
                // cast throw ClassCastException.
                JTextComponent edit = (JTextComponent) component;
                // The text session starts from the field's current text and the cell text for the
                // same duplicating and editing mode.
                editSession = new ColumnNameEditor(panel, edit.getText(), cell.getTextFor(false, duplicating, editing), null, component, edit);
                editSession.install(pane, cell.getModel());
                // Each automatic resize of the field places it again through AutoResizeListener.
                edit.addPropertyChangeListener("autoResized", new AutoResizeListener(this));
                new ColumnsProvider(this).attachPopupMenu(owner.editor, edit);
            }
        }
    }

    /**
     * Places the component at the cell's item location scaled by the panel's zoom, offset by the
     * panel's position in the layered pane and 2 pixels lower, sized to its preferred size. For
     * example at scale 1.5, with the panel at (10, 40) in the pane and the item at (20, 30),
     * bounds start at x = 10 + 30 = 40 and y = 40 + 45 + 2 = 87. A FractionalButton also gets the
     * scale and receives the panel's right edge rx as a limit.
     */
    private void positionComponent(Component component) {
        double scale = owner.getScale();
        if (component instanceof FractionalButton) {
            FractionalButton button = (FractionalButton) component;
            button.setScale(scale);
        }
        JLayeredPane pane = getPane();
        ColumnListPanel panel = owner;
        RowList model = getModel();
        VirtualComponent cell = getCell();
        Point paneOffset = panel.getRelativeLocation(pane, panel);
        Point p2 = model.getItemLocation(cell);
        int x = paneOffset.x + (int) (p2.x * scale);
        int y = paneOffset.y + (int) (p2.y * scale) + 2;
        Dimension d = component.getPreferredSize();
        int w = d.width;
        int h = d.height;
        if (component instanceof FractionalButton) {
            int bx = paneOffset.x;
            int rx = bx + panel.getWidth();
            ((FractionalButton) component).setBoundsLimited(x, y, w, h, rx);
        } else {
            component.setBounds(x, y, w, h);
        }
    }

    protected void setModel(RowList model) {
        this.rowList = model;
    }

    public RowList getModel() {
        return rowList;
    }

    protected void setCell(VirtualComponent cell) {
        this.cell = cell;
    }

    public VirtualComponent getCell() {
        return cell;
    }

    protected void setDuplicating(boolean duplicating) {
        this.duplicating = duplicating;
    }

    public boolean isDuplicating() {
        return duplicating;
    }

    protected void setEditing(boolean editing) {
        this.editing = editing;
    }

    public boolean isEditing() {
        return editing;
    }

    protected void setCellEditor(EditableCell cellEditor) {
        this.cellEditor = cellEditor;
    }

    protected EditableCell getCellEditor() {
        return cellEditor;
    }

    protected void setComponent(Component component) {
        this.component = component;
    }

    protected Component getComponent() {
        return component;
    }

    protected void setFlags(boolean[] flags) {
        this.flags = flags;
    }

    protected boolean[] getFlags() {
        return flags;
    }

    protected void setFocusListener(FocusListener focusListener) {
        this.focusListener = focusListener;
    }

    /**
     * Created once and then kept, so close removes the very listener instance that open added.
     */
    protected FocusListener getFocusListener() {
        if (focusListener == null) {
            setFocusListener(new EditorFocusListener(this));
        }
        return focusListener;
    }

    protected void setKeyListener(KeyListener keyListener) {
        this.keyListener = keyListener;
    }

    /**
     * Created once and then kept, so close removes the same instance that open added.
     */
    protected KeyListener getKeyListener() {
        if (keyListener == null) {
            setKeyListener(new EditorKeyListener(this));
        }
        return keyListener;
    }

    public DiagramNode getDataModel() {
        return owner.editor;
    }

    public JLayeredPane getPane() {
        return owner.layeredPane;
    }

    /**
     * The active state lives in the owner panel's suppressEdit flag, so every session of that
     * panel sees the same value.
     */
    public void setSessionActive(boolean active) {
        owner.suppressEdit = active;
    }

    public boolean isSessionActive() {
        return owner.suppressEdit;
    }

    /**
     * Ends the edit; refresh decides whether focus is handed back to the owner panel afterwards.
     */
    protected void close(boolean refresh) {
        DiagramNode dataModel = getDataModel();
        JLayeredPane layeredPane = getPane();
        RowList rowList = getModel();
        VirtualComponent cell = getCell();
        boolean logEdit = !suppressLog;
        // A read-only panel or a model AccessControl denies blocks the rename, and suppressLog is
        // set so the closing log entry is skipped as well.
        if (logEdit && !owner.isEditable()) {
            logEdit = false;
            suppressLog = true;
        } else if (logEdit && !AccessControl.isAllowed(cell.getModel())) {
            logEdit = false;
            suppressLog = true;
        }
        boolean cloned = isDuplicating();
        boolean editing = isEditing();
        EditableCell part = getCellEditor();
        Component editor = getComponent();
        boolean flags[] = getFlags();

        // The compound edit takes the duplicating flag; only a non-duplicate gets the leading
        // "Edit" command, and all commands are committed by tx.commit() after the editor is gone.
        CompoundEdit tx = new CompoundEdit(cloned);
        tx.setType(0);
        if (!cloned) {
            tx.add(new NamedCommand((byte) 0, cell.getModel(), "Edit", 0));
        }
        // The text is applied only if Escape has not cleared flags[0] and logging is still
        // allowed.
        if (flags[0] && logEdit) {
            cell.rename(part.getText(), part.isTrimLeading());
        }

        // Listeners come off before the component leaves the pane, so any later focus loss on it
        // cannot re-enter close through EditorFocusListener.
        editor.removeFocusListener(getFocusListener());
        editor.removeKeyListener(getKeyListener());
        layeredPane.remove(editor);

        rowList.attachDefaultState(cell);

        // For example, a session opened with duplicating and editing both false records "Edit" and
        // then "Create".
        if (!editing) {
            tx.add(new NamedCommand(cell.getModel(), "Create", 0));
        } else {
            tx.add(new NamedCommand((byte) 0, cell.getModel(), "Duplicate", 0));
        }
        layeredPane.repaint();
        dataModel.log("3EdCrChd", cell.getModel());
        // suppressLog is used up here: when set, the second log entry is skipped and the flag is
        // reset for the next session.
        if (suppressLog) {
            suppressLog = false;
        } else {
            dataModel.log("8PsEdCl", cell.getModel());
        }

        tx.commit();
        if (refresh) {
            owner.requestFocus();
        }
        editSession.uninstall();
        editSession = null;
    }

    /** Moves the open editor to its row again, after the rows were laid out anew. */
    void refresh() {
        if (component != null && component.isShowing()) {
            positionComponent(component);
        }
    }

    /** Closes the open editor, applying the text typed so far. */
    void hide() {
        if (editSession != null) {
            close(false);
        }
    }

    /**
     * Gives AutoResizeListener access to the private positionComponent.
     */
    static void repositionComponent(CellEditSession session, Component component) {
        session.positionComponent(component);
    }
}
