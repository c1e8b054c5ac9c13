/*
 * Manages the single in-place editor that overlays one row of a PropertyTable2. openEditor asks
 * the row's SequenceProperty for an editor component, passing it the five listener classes, then
 * adds it to the layered pane just right of the row's "label = " text. Those listeners call back
 * into finishEdit or updateEditor. finishEdit writes the value into the model inside a
 * CompoundEdit when editing is allowed. removeEditor then takes the component down and resets the
 * editor, the current item and the editing index.
 */
package app.ui.sequence;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import app.access.AccessControl;
import app.dependents.NamedCommand;
import app.grid2.GridEditorPanel;
import app.split.TextComponentHelper;
import app.undo.CompoundEdit;
import app.view.DiagramNode;

/**
 * Represents an editor the user can use to change sequence attributes.
 *
 */
public class PropertyEditor
{
    private final GridEditorPanel host;
    private final JLayeredPane layeredPane;
    private final PropertyTable2 table;
    /**
     * The open editor component, or null when no edit is in progress; finishEdit and updateEditor
     * check it first.
     */
    private JComponent editor;
    private SequenceProperty currentItem;
    private int editingIndex;
    /**
     * Taken from isNew when an editor opens; finishEdit passes it to the CompoundEdit and names
     * the step Add instead of Edit.
     */
    private boolean active;

    public PropertyEditor(GridEditorPanel hostPanel, JLayeredPane pane, PropertyTable2 propertyTable)
    {
        host = hostPanel;
        layeredPane = pane;
        table = propertyTable;
    }

    protected GridEditorPanel getHost()
    {
        return host;
    }

    protected JLayeredPane getLayeredPane()
    {
        return layeredPane;
    }

    protected PropertyTable2 getTable()
    {
        return table;
    }

    protected void setEditor(JComponent component)
    {
        editor = component;
    }

    protected JComponent getEditor()
    {
        return editor;
    }

    /**
     * Clears the old item's editing flag and sets it on the new one, which swaps each row's text
     * between "label = value" and "label = "; the same item again changes nothing.
     */
    protected void setCurrentItem(SequenceProperty item)
    {
        if(currentItem == item)
        {
            return;
        }
        if(currentItem != null)
        {
            currentItem.setEditing(false);
        }
        currentItem = item;
        if(item != null)
        {
            item.setEditing(true);
        }
    }

    protected SequenceProperty getCurrentItem()
    {
        return currentItem;
    }

    protected void setEditingIndex(int i)
    {
        editingIndex = i;
    }

    protected int getEditingIndex()
    {
        return editingIndex;
    }

    protected void setActive(boolean isActive)
    {
        active = isActive;
    }

    protected boolean isActive()
    {
        return active;
    }

    public void editItem(int i)
    {
        openEditor(i, false);
    }

    /**
     * Builds a fresh editor on every call; when i has no row nothing opens, though active already
     * holds isNew.
     */
    public void openEditor(int i, boolean isNew)
    {
        setActive(isNew);
        PropertyTable2 propertyTable = getTable();
        SequenceProperty item = propertyTable.getItemAt(i);
        if(item == null)
        {
            return;
        }
        JComponent component = item.createComponent(new EditorCancelListener(this), new ConfirmCancelKeyAdapter(this), new EditorRefreshListener(this), new EditorCommitListener(this), new EditorFocusListener(this));
        GridEditorPanel hostPanel = getHost();
        JLayeredPane pane = getLayeredPane();
        component.setFont(hostPanel.getEditorFont());
        component.setBorder(null);
        // Layer 500 is above all of JLayeredPane's standard layers, the highest being DRAG_LAYER
        // at 400, so the editor covers the painted rows.
        pane.add(component, new Integer(500));
        component.setVisible(true);
        component.requestFocus();
        // With its focus index set, the row is painted unselected under the editor, and loadItems
        // refuses to reload while it is open.
        propertyTable.setFocusIndex(i);
        if(component instanceof JTextComponent)
        {
            TextComponentHelper.configure((JTextComponent)component);
        }
        setEditor(component);
        setCurrentItem(item);
        setEditingIndex(i);
        // positionEditor reads the component through getEditor, so setEditor must run before it.
        positionEditor(item);
    }

    /** Opens the editor on row i, as an addition when isNew; openEditor under the grid's name. */
    public void editRow(int i, boolean isNew)
    {
        openEditor(i, isNew);
    }

    /**
     * Applies the open editor's value when it edits the item (or any item, for null); with release
     * the row is not selected again afterwards.
     */
    public void commitItem(SequenceProperty item, boolean release)
    {
        SequenceProperty current = getCurrentItem();
        if(current != null && (item == null || item.equals(current)))
        {
            finishEdit(!release);
        }
    }

    /** Drops the open editor without applying its value. */
    public void cancel()
    {
        closeEditor();
    }

    public void repositionEditor()
    {
        JComponent component = getEditor();
        if(component == null || !component.isShowing())
        {
            return;
        }
        SequenceProperty item = getCurrentItem();
        positionEditor(item);
    }

    private void positionEditor(SequenceProperty item)
    {
        GridEditorPanel hostPanel = getHost();
        double scale = hostPanel.getScale();
        JComponent component = getEditor();
        if(component instanceof ModelTextField)
        {
            ModelTextField textField = (ModelTextField)component;
            textField.setScale(scale);
        }
        JLayeredPane pane = getLayeredPane();
        JComponent itemComponent = item.getComponent();
        Insets insets = itemComponent.getInsets();
        Rectangle bounds = item.getBounds();
        Point location = bounds.getLocation();
        // The editor starts right after the row's "label = " text. Model coordinates are scaled,
        // then converted from host to pane coordinates. For example, a row at (0, 3) with left
        // inset 3, top inset 0, label width 60 and scale 1.5 gives (94, 4) in the host: 94.5 and
        // 4.5 truncated.
        Point point = SwingUtilities.convertPoint(hostPanel, (int)((location.getX() + (double)insets.left + (double)item.getLabelWidth()) * scale), (int)((location.getY() - (double)insets.top) * scale), pane);
        int x = point.x;
        int y = point.y;
        Dimension preferredSize = component.getPreferredSize();
        // Adds 2 to the preferred width but never goes below 10: a preferred width of 5 gives 10,
        // and 40 gives 42.
        int width = (int)Math.max(10D, preferredSize.getWidth() + 2D);
        int height = preferredSize.height;
        if(component instanceof ModelTextField)
        {
            // Only the x extent is used: after conversion, limit.x + limit.width is the host's
            // right edge in pane coordinates, which is passed to placeWithin as a right-hand
            // limit.
            Rectangle limit = new Rectangle((int)((double)bounds.x * scale), 0, hostPanel.getWidth() - (int)((double)bounds.x * scale), 0);
            limit = SwingUtilities.convertRectangle(hostPanel, limit, pane);
            ModelTextField textField = (ModelTextField)component;
            textField.placeWithin(x, y, width, height, limit.x + limit.width);
        }
        else
        {
            component.setBounds(x, y, width, height);
        }
    }

    public void commitEdit()
    {
        finishEdit(true);
    }

    /**
     * Needs both an editor and an item to touch the model. removeEditor runs regardless, and
     * restoreSelection decides whether the row is selected again. The value is written only when
     * AccessControl allows editing the node and the item is editable. Otherwise the item rereads
     * the model so the row shows the unchanged value. The change event and the transaction commit
     * happen in both cases.
     */
    public void finishEdit(boolean restoreSelection)
    {
        JComponent component = getEditor();
        SequenceProperty item = getCurrentItem();
        if(component != null && item != null)
        {
            GridEditorPanel hostPanel = getHost();
            PropertyTable2 propertyTable = getTable();
            DiagramNode node = propertyTable.getContext();
            String label = item.getLabel();
            boolean editAllowed = AccessControl.canEdit(node);
            CompoundEdit transaction = new CompoundEdit(isActive());
            if(isActive())
            {
                transaction.addCommand(new NamedCommand(node, "Add " + label, 0));
                transaction.setMode(0);
            } else
            {
                transaction.addCommand(new NamedCommand(node, "Edit " + label, 0));
                transaction.setMode(0);
            }
            if(editAllowed && item.isEditable())
            {
                item.applyValue(component);
                hostPanel.resetView();
            } else
            {
                item.refresh();
            }
            node.fireChanged("1PsEdPr");
            transaction.commit();
        }
        removeEditor(restoreSelection);
    }

    /**
     * Removes the editor without applying its value; the selection is handled as in
     * finishEdit(true). cancel goes through here.
     */
    final void closeEditor()
    {
        dismissEditor(true);
    }

    private void dismissEditor(boolean restoreSelection)
    {
        removeEditor(restoreSelection);
    }

    /**
     * Only a Releasable editor is released, hidden and taken out of the pane, and only then is the
     * focus index cleared and the selection restored or cleared. The fields are reset for any
     * editor. When the host is not edit-ready, the selection is cleared whatever restoreSelection
     * says.
     */
    private void removeEditor(boolean restoreSelection)
    {
        JComponent component = getEditor();
        if(component instanceof Releasable)
        {
            ((Releasable)component).release();
            JLayeredPane pane = getLayeredPane();
            component.setVisible(false);
            pane.remove(component);
            PropertyTable2 propertyTable = getTable();
            propertyTable.setFocusIndex(-1);
            GridEditorPanel hostPanel = getHost();
            int i = getEditingIndex();
            if(restoreSelection && hostPanel.isEditReady())
            {
                propertyTable.selectItem(i);
                hostPanel.requestFocus();
                hostPanel.repaint();
            } else
            if(!hostPanel.isEditReady())
            {
                propertyTable.clearSelection3();
            }
        }
        setEditor(null);
        setCurrentItem((SequenceProperty)null);
        setEditingIndex(-1);
    }

    /**
     * EditorRefreshListener runs this later on the event thread, so the editor may already be
     * closed; then nothing happens.
     */
    final void updateEditor()
    {
        JComponent component = getEditor();
        if(component == null)
        {
            return;
        } else
        {
            SequenceProperty item = getCurrentItem();
            positionEditor(item);
            return;
        }
    }
}
