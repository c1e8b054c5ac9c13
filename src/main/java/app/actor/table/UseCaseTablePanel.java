package app.actor.table;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import app.awt.FontSizeController;
import app.model.ActorNode2;
import app.model.ModelElement4;
import app.model.UseCase3;
import app.util.UiScale;
import app.search.ElementActions;
import app.util.ItemData;
import app.util.ItemFactory;
import app.util.ItemRenderer;

/**
 * Table listing the use cases of an actor.
 * <p>
 * This table uses a single-column name-only layout with a shared zebra striping 
 * renderer. Double clicking a use case or choosing an entry of its popup menu
 * is passed on to the listener given upon construction.
 * </p>
 */
public class UseCaseTablePanel {
    /** The actor whose use cases are shown. */
    private ActorNode2 currentModel;

    /** The table. */
    final JTable table;

    /** The table model for this table. */
    private final ElementTableModel tableModel;

    /** The panel containing the the table. */
    private final JComponent panel;

    /**
     * Receives the double-click and popup menu actions.
     */
    final ElementActions listener;

    /**
     * Creates the table; its font size follows the given font controller,
     * scaled for the UI.
     */
    public UseCaseTablePanel(ElementActions listener, FontSizeController fontPanel) {
        this.listener = listener;

        // Initialize the data model first
        tableModel = new ElementTableModel();

        JTable t = new JTable(tableModel);

        // Apply scaled table font and row height
        t.setFont(t.getFont().deriveFont(UiScale.getInstance().scale((float) fontPanel.getFontSize())));
        // The row height is the font size plus a scaled margin of 10, for example 12 + 10 = 22 at
        // a scale of 1.
        t.setRowHeight(t.getFont().getSize() + UiScale.getInstance().scale(10));

        table = t;
        // Lets the shared font control change this table's font later.
        fontPanel.addTableListener(table);
        
        // Disable the table header (no column headers for single-column table)
        table.setTableHeader(null);
        
        // Create the scroll pane wrapper
        JScrollPane sp = new JScrollPane(table);
        JPanel content = new JPanel(new BorderLayout());
        content.setOpaque(false);
        content.add(sp, BorderLayout.CENTER);
        panel = content;

        // Apply flat theme styling to table
        TableStyler.applyStyle(table);

        // Add mouse listener for double-click and popup menu handling
        table.addMouseListener(new TableMouseHandler(this));
    }

    /**
     * Returns the panel.
     *
     * @return the panel.
     */
    public JComponent getComponent() {
        return panel;
    }

    /**
     * Sets the model shown in the table.
     *
     * @param model the model to show.
     */
    public void setModel(ActorNode2 model) {
        this.currentModel = model;
        refresh();
    }

    /**
     * Alerts the panel that data has changed, so that it can update
     * its display.
     */
    public void refresh() {
        if (currentModel != null) {
            // The element list is rebuilt from the item factory on every refresh.
            ItemRenderer[] renderers = ItemFactory.create(currentModel,
                    currentModel.getModelRepository().getRoot(), null).getItems();
            
            // Convert renderers to ModelElement4 array for the table model
            ModelElement4[] elements = new ModelElement4[renderers.length];
            for (int i = 0; i < renderers.length; i++) {
                ItemRenderer renderer = renderers[i];                
                // Each item is expected to be an ItemData; any other item throws
                // ClassCastException.
                elements[i] = ((ItemData) renderer.getItem()).getElement();
            }
            tableModel.setElements(elements);            
            tableModel.fireTableDataChanged();
        } else {
            // A null element array makes the row count 0.
            tableModel.setElements((ModelElement4[]) null);
            tableModel.fireTableDataChanged();
        }
    }

    /**
     * Returns the selected use case, or {@code null} if multiple or no rows are selected.
     *
     * @return the selected use case, or {@code null}.
     */
    public UseCase3 getSelectedElement() {
        int[] rows = table.getSelectedRows();
        if (rows != null && rows.length == 1) {
            // Every element is expected to wrap a UseCase3; any other type throws
            // ClassCastException.
            return (UseCase3) tableModel.getElement(rows[0]).getMetaModelElement();
        }
        return null;
    }
    
    /**
     * Returns the selected use cases; an empty array if no rows are selected.
     *
     * @return the selected use cases.
     */    
    public UseCase3[] getSelectedElements() {
        Collection sel = new ArrayList();

        int[] rows = table.getSelectedRows();
        if (rows != null) {
            for (int i : rows) {
                UseCase3 target = (UseCase3) tableModel.getElement(i).getMetaModelElement();
                sel.add(target);
            }
        }
        return (UseCase3[]) sel.toArray(new UseCase3[sel.size()]);
    }
   }
