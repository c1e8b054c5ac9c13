/*
 * Manages a text field laid over a cell to edit the text of that cell's model element. startEdit
 * builds the field, adds it to a layered pane above the cell, records the cell and its index, and
 * installs auto-completion and a popup menu. commitEdit applies the text inside a transaction,
 * while cancel drops it; both end in closeEditor, which removes the field and resets the editing
 * state. Subclasses decide through getDisplayText and applyText how element text is shown and
 * stored. reposition and refreshEditor keep the field aligned with its cell when the view scales
 * or moves.
 */
package app.cellview;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JLayeredPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import app.split.TextComponentHelper;
import app.undo4.UndoManager2;
import app.dependents.AnnotatedEntry;
import app.dependents.NamedCommand;
import app.access.AccessControl;
import app.model.ModelElement3;
import app.edit.RenameEdit;
import app.transaction.Transaction;
import app.text.TextEditor2;

public abstract class InlineEditor<ShapeComponent extends DiagramPane<Manager, ?, Cell>, Manager extends CellsManager<ShapeComponent, ?, Cell>, Cell extends Cell2<ShapeComponent, ?, Manager>> {

    private final ShapeComponent view;
    private final JLayeredPane layer;
    private final Manager cells;
    /**
     * This is the text field of the open edit, or null when no edit is open. The commit, close and
     * reposition paths all test it.
     */
    EditorTextField editor;
    Cell editingCell;
    private int editingIndex;
    /**
     * True when the edit creates an element rather than renaming one; commitEdit then records an
     * Add or Duplicate command instead of a Rename.
     */
    boolean adding;
    /**
     * While adding, this picks a Duplicate entry over an Add command. A rename ignores it.
     */
    private boolean duplicate;
    /**
     * This auto-completion helper is installed with each edit and uninstalled and cleared by
     * closeEditor.
     */
    private TextEditor2 pendingEdit = null;

    public InlineEditor(ShapeComponent view, JLayeredPane layer, Manager cell) {
        this.view = view;
        this.layer = layer;
        this.cells = cell;
    }

    protected ShapeComponent getView() {
        return view;
    }

    protected JLayeredPane getLayer() {
        return layer;
    }

    protected Manager getCells() {
        return cells;
    }

    protected void setEditor(EditorTextField editor) {
        this.editor = editor;
    }

    protected EditorTextField getEditor() {
        return editor;
    }

    protected void setEditingCell(Cell cell) {
        this.editingCell = cell;
    }

    protected Cell getEditingCell() {
        return editingCell;
    }

    protected void setEditingIndex(int index) {
        this.editingIndex = index;
    }

    protected int getEditingIndex() {
        return editingIndex;
    }

    protected void setAdding(boolean adding) {
        this.adding = adding;
    }

    protected boolean isAdding() {
        return adding;
    }

    public void editCell(int index) {
        startEdit(index, false, false);
    }

    /**
     * The adding and duplicate flags are stored before the cell lookup, so they stay set even when
     * the method returns early for a missing cell or model element.
     */
    public void startEdit(int index, boolean adding, boolean duplicate) {
        this.duplicate = duplicate;
        setAdding(adding);
        Manager cells = getCells();
        Cell cell = cells.getCell(index);
        if (cell == null) {
            return;
        }
        ModelElement3 element = cell.getModelElement();
        if (element == null) {
            return;
        }
        EditorTextField textField = new EditorTextField(this,
                getDisplayText(element, true),
                new EditorStopListener(this),
                new EditorKeyListener(this),
                new EditorFocusListener(this),
                new EditorDocumentListener(this));
        DiagramPane view = getView();
        JLayeredPane layer = getLayer();
        textField.setFont(view.getEditorFont());
        textField.setBorder(null);
        // Layer 500 lies above JLayeredPane's standard drag layer (400), so the field paints over
        // the cells and any dragged content.
        layer.add(textField, new Integer(500));
        textField.setVisible(true);
        textField.requestFocus();
        textField.selectAll();
        // The edited cell is marked as the dragged index while the field is open; closeEditor sets
        // it back to -1.
        cells.setDraggedIndex(index);
        TextComponentHelper.configure(textField);
        // The field and cell must be stored before positionEditor runs, because positionEditor
        // reads the field through getEditor.
        setEditor(textField);
        setEditingCell(cell);
        setEditingIndex(index);
        positionEditor(cell);
        pendingEdit = new EditorAutoComplete(this, null, textField, textField);
        pendingEdit.install(layer, element);
        RepositoryProvider provider = new RepositoryProvider(this);
        provider.attachPopupMenu(this.editingCell.getModelElement(), textField);
    }

    public void refreshEditor() {
        EditorTextField textField = getEditor();
        if (textField != null && textField.isShowing()) {
            positionEditor(getEditingCell());
        }
    }

    /**
     * Places the field at the cell's content origin. It adds the component insets to the cell
     * location, scales the result to view pixels, and converts it into layer coordinates. For
     * example, a cell at (20, 30) with left inset 2 and top inset 3 at scale 1.5 gives (33, 49) in
     * the view before the conversion.
     */
    private void positionEditor(Cell cell) {
        DiagramPane view = getView();
        double scale = view.getScale();
        EditorTextField textField = getEditor();
        textField.setScale(scale);
        JLayeredPane layer = getLayer();
        Insets d = cell.getComponent().getInsets();
        Rectangle cellBounds = cell.getCellBounds();
        Point ce = cellBounds.getLocation();
        Point pt = SwingUtilities.convertPoint(
                view,
                (int) ((ce.getX() + d.left) * scale),
                (int) ((ce.getY() + d.top) * scale),
                layer);
        int x = pt.x;
        int y = pt.y;
        Dimension dim = textField.getPreferredSize();
        // The width is the preferred width plus 2, but at least 10. A preferred width of 5 gives
        // 10, and one of 40 gives 42.
        int width = (int) Math.max(10, dim.getWidth() + 2);
        int height = dim.height;
        // maxWidth holds the cell's scaled x. The rectangle that starts there and spans the view's
        // width is converted to layer coordinates, and its right end r1.x + r1.width is passed as
        // the limit for the field's bounds.
        int maxWidth = (int) (cellBounds.x * scale);
        Rectangle r1 = SwingUtilities.convertRectangle(
                view,
                new Rectangle(maxWidth, 0, view.getWidth(), 0),
                layer);
        textField.setBoundsLimited(x, y, width, height, r1.x + r1.width);
    }

    protected abstract void applyText(String text, ModelElement3 element);

    protected abstract String getDisplayText(ModelElement3 element, boolean edit);

    public void commit() {
        commitEdit(true);
    }

    /**
     * The text is applied only when the view is editable and AccessControl allows editing the
     * element. Either way the editor is then closed, with focus restored only when restoreFocus is
     * true.
     */
    public void commitEdit(boolean restoreFocus) {
        JTextComponent editor = getEditor();
        Cell cell = getEditingCell();
        if (editor != null && cell != null) {
            DiagramPane view = getView();
            boolean shouldApply = view.isEditable();
            if (shouldApply) {
                shouldApply = AccessControl.canEdit(cell.getModelElement());
            }
            if (shouldApply) {
                // The transaction takes the adding flag. An add records an Add command against the
                // collection model, named with the element type, or a Duplicate entry against the
                // element. A rename records a Rename command against the element.
                Transaction event = new Transaction(isAdding());
                if (isAdding()) {
                    if (!duplicate) {
                        event.addCommand(new NamedCommand(
                                getCells().getModel(),
                                "Add " + view.getElementTypeName(), 0));
                    } else {
                        event.addCommand(new AnnotatedEntry(
                                (byte) 0,
                                cell.getModelElement(),
                                "Duplicate",
                                0));
                    }
                    event.start(0);
                } else {
                    event.addCommand(new NamedCommand(
                            cell.getModelElement(), "Rename", 0));
                    event.start(0);
                }
                ModelElement3 element = cell.getModelElement();
                UndoManager2 manager = UndoManager2.getCurrent();
                // A RenameEdit is remembered only when a current undo manager exists, is enabled
                // and is not running at that moment.
                if (manager != null &&
                        manager.isEnabled() && !manager.isRunning()) {
                    RenameEdit rename = new RenameEdit(element);
                    manager.remember(rename);
                }
                // The text is applied before the refresh and the change notification, and the
                // transaction ends only after both, so all three happen inside it.
                applyText(editor.getText(), element);
                view.refreshAll();
                getCells().getModel().notifyChanged(view.getPrefix());
                event.end();
            }
        }
        // closeEditor runs even when nothing was applied, so a refused edit still removes the
        // field.
        closeEditor(restoreFocus);
    }

    final void cancel() {
        closeEditor(true);
    }

    /**
     * Removes the field and clears the dragged index. It then either reselects the edited cell and
     * returns focus to an active view, or clears the selection of an inactive view. With
     * restoreFocus false on an active view, the selection is left as it is.
     */
    private void closeEditor(boolean restoreFocus) {
        EditorTextField editor = getEditor();
        if (editor != null) {
            // Listeners are detached first, so hiding and removing the field does not call back
            // into this editor.
            editor.detachListeners();
            JLayeredPane layer = getLayer();
            editor.setVisible(false);
            layer.remove(editor);
            Manager cells = getCells();
            cells.setDraggedIndex(-1);
            DiagramPane view = getView();
            int index = getEditingIndex();
            if (restoreFocus && view.isActive()) {
                cells.selectOnly(index);
                view.requestFocus();
                view.repaint();
            } else if (!view.isActive()) {
                cells.clearSelection4();
            }
        }
        // The state is reset even when no field was open, leaving the editing index at -1 and
        // pendingEdit null.
        setEditor(null);
        setEditingCell(null);
        setEditingIndex(-1);
        if (pendingEdit != null) {
            pendingEdit.uninstall();
        }
        pendingEdit = null;
    }

    /**
     * Does nothing when no field is open. pendingEdit is installed together with the field in
     * startEdit, so it is present here.
     */
    final void reposition() {
        if (getEditor() == null) {
            return;
        }
        positionEditor(getEditingCell());
        pendingEdit.refresh();
    }
}
