/*
 * Edits the stereotype cell of a property table for one or more selected model elements.
 * getTableCellEditorComponent takes an ElementSelection and stores its elements, its contexts and
 * the table. It shows the combined stereotype text from StereotypeCellRenderer beside a "..."
 * button, which is disabled when the first element has no selectable stereotypes.
 * StereotypeButtonListener calls showDialog or openStereotypeDialog, and both work on the stored
 * selection, so getTableCellEditorComponent must have run first. Stopping or cancelling notifies
 * listeners and repaints the stored table.
 */
package app.table.cell;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.EventObject;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;

import app.dependents.ComponentHost;
import app.dependents.DiagramView2;
import app.dependents.ElementWindowManager;
import app.model.helpers.ModelFilter;
import app.widgets.TextLabel;
import app.model.DiagramOwner;
import app.model.ModelElement3;
import app.model.NameUtil;
import v.popup.StereotypePopupMenu;
import app.diagram.DiagramElement;
import model.property.ElementSelection;
import app.util.Logger;
import app.util.UiScale;

//------------------------------------------------------------------------------
public class StereotypeCellEditor implements TableCellEditor {
    /**
     * Table of the last edit; stopCellEditing and cancelCellEditing repaint it, so they need
     * getTableCellEditorComponent to have run at least once.
     */
    private JTable table;
    private JPanel panel;
    private TextLabel label;
    private JButton browseButton;
    /**
     * One popup built with this editor and reused by every showDialog call.
     */
    private StereotypePopupMenu dialog;
    private StereotypeButtonListener buttonListener;
    private ArrayList listeners;
    private ChangeEvent changeEvent;
    /**
     * Elements and their diagram contexts from the last ElementSelection; they are not cleared
     * when editing ends.
     */
    private ModelElement3[] selectedElements;
    private DiagramElement[] selectedInfo;

    //------------------------------------------------------------------------------
    public StereotypeCellEditor() {
        panel = new JPanel();
        panel.setLayout(new BorderLayout());
        label = new TextLabel();

        buttonListener = new StereotypeButtonListener(this);
        browseButton = new JButton("...");
        browseButton.setPreferredSize(UiScale.getInstance().scale(new Dimension(20, 20)));

        dialog = new StereotypePopupMenu(this);

        panel.add(label, BorderLayout.CENTER);
        panel.add(browseButton, BorderLayout.EAST);

        panel.setOpaque(true);
        label.setBorder(UiScale.getInstance().createBorder(0, 5, 0, 0));
        label.setOpaque(false);

        browseButton.addActionListener(buttonListener);
        listeners = new ArrayList();
        changeEvent = new ChangeEvent(this);
    }


    //------------------------------------------------------------------------------
    public Component getTableCellEditorComponent(JTable table, Object value,
                                                 boolean isSelected,
                                                 int row, int column) {
        // A null value returns no component and leaves the stored selection unchanged.
        if (value == null) {
            return null;
        }

        try {
            this.table = table;

            // Any failure in this block, such as a value that is not an ElementSelection or an
            // empty elements array, is logged and a blank JLabel is returned instead of the panel.
            selectedElements = ((ElementSelection)value).getElements();
            selectedInfo = ((ElementSelection)value).getContexts();
            // Only the first element decides which stereotypes are available, even when several
            // are selected.
            ModelElement3 first = selectedElements[0];
            if (!browseButton.isEnabled())
                browseButton.setEnabled(true);

            // Stereotypes for the element's model type in its repository; a DiagramOwner can
            // narrow the list further through filterSelectableStereotypes.
            ModelElement3[] stereotypes = NameUtil.getStereotypes(first.getModelType(),
                                        first.getModelRepository(), false);
            if ((stereotypes != null) && (first instanceof DiagramOwner)) {
                stereotypes = ((DiagramOwner)first).filterSelectableStereotypes(stereotypes);
            }
            // Null and an empty array both count as zero, which disables the button.
            int stLen = (stereotypes != null) ? stereotypes.length : 0;

            if (stLen == 0)
                browseButton.setEnabled(false);

            // A selection whose elements carry different stereotypes shows "?", as built by
            // stereotypeNames.
            label.setText(StereotypeCellRenderer.stereotypeNames(((ElementSelection)value).getElements()));

            if (isSelected) {
                Color color = UIManager.getColor("Table.selectionBackground");
                panel.setBackground(color);

                Color color1 = UIManager.getColor("Table.selectionForeground");
                label.setForeground(color1);
            }
            else {
                Color color = UIManager.getColor("Table.background");
                panel.setBackground(color);

                Color color1 = UIManager.getColor("Table.foreground");
                label.setForeground(color1);
            }

            return panel;
        } catch (Exception e) {
            Logger.logError(e);
        }

        JLabel nullLabel = new JLabel();

        return nullLabel;
    }

    //------------------------------------------------------------------------------
    public Object getCellEditorValue() {
        // Returns the displayed stereotype summary; the label cannot be typed into, so this is
        // just what was shown.
        return label.getText();
    }

    //------------------------------------------------------------------------------
    public boolean isCellEditable(EventObject event) {
        return true;
    }

    //------------------------------------------------------------------------------
    public boolean shouldSelectCell(EventObject event) {
        return true;
    }

    //------------------------------------------------------------------------------
    public boolean stopCellEditing() {
        CellEditorListener[] array = new CellEditorListener[listeners.size()];
        listeners.toArray(array);

        // Reverse-order notification from an array copy, followed by a repaint of the stored
        // table.
        for (int i = array.length - 1; i >= 0; i--) {
            array[i].editingStopped(changeEvent);
        }
        table.repaint();

        return true;
    }

    //------------------------------------------------------------------------------
    public void cancelCellEditing() {
        CellEditorListener[] array = new CellEditorListener[listeners.size()];
        listeners.toArray(array);

        for (int i = array.length - 1; i >= 0; i--) {
            array[i].editingCanceled(changeEvent);
        }

        table.repaint();
    }

    //------------------------------------------------------------------------------
    public void addCellEditorListener(CellEditorListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeCellEditorListener(CellEditorListener listener) {
        listeners.remove(listener);
    }

    //------------------------------------------------------------------------------
    final void showDialog() {
        // The popup is refilled from the stored selection on every call, then shown just below the
        // browse button, at a y offset equal to the button's height.
        dialog.populateTable(selectedElements, selectedInfo);
        dialog.show(browseButton, 0, browseButton.getHeight());
    }

    //------------------------------------------------------------------------------
    final void openStereotypeDialog() {
        // Acts on the first selected element only; nothing opens if the filter rejects it.
        ModelElement3 first = selectedElements[0];

        final ModelFilter filter = ModelFilter.getInstance();
        if (filter.acceptsModel(first)) {
            final ElementWindowManager manager = ElementWindowManager.getInstance();
            final DiagramView2 view = manager.createView(first, null);
            // The host is switched to its "Stereotypes" tab before the window opens, and openView
            // gets the same tab name with the button's root window as parent.
            final ComponentHost host = view.getHost();
            host.setSelectedComponent(host.findTab("Stereotypes"));
            manager.openView(view, SwingUtilities.getRoot(browseButton), null, "Stereotypes", null, false);
        }
    }

}
