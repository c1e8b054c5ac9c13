package app.awt;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTable;

import ui.table.CellContext;

/**
 * Cell editor for priority and status columns.
 * Shared for both categories, uses category field to differentiate.
 */
public class RankStatusCellEditor extends DefaultCellEditor {
    private UseCaseColumn mode;
    /**
     * Category used for coded-value lookup of status labels.
     */
    String category = "UseCase";
    /**
     * Tracks which item list is loaded, so the combo box is refilled only when the column kind
     * changes.
     */
    String columnKind;
    private Integer choices[];
    private final RankCellRenderer renderer;

    /**
     * Creates the editor for ranking and status values.
     * @param ctx table context
     */
    public RankStatusCellEditor(CellContext ctx) {
        super(new JComboBox());
        renderer = new RankCellRenderer(ctx);
        
        // Set custom renderer for combo box items
        ((JComboBox) editorComponent).setRenderer(new RankListCellRenderer(this));
        
        editorComponent.addFocusListener(new EditorFocusLossListener(this));
        // Three clicks are needed to start editing, so single and double clicks keep selecting and
        // opening.
        super.setClickCountToStart(3);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table,
            Object value, boolean isSelected, int row, int column){
        
        // Try to get default editor component first
        Component c = super.getTableCellEditorComponent(table, value, 
                isSelected, row, column);
        
        // If we got a JComboBox, configure it
        if (c instanceof JComboBox) {
            JComboBox comboBox = (JComboBox) c;
            
            // Set font to match table
            comboBox.setFont(comboBox.getFont().deriveFont(
                table.getFont().getSize2D()));
            
            // Get value from table model
            int out = (Integer) value;
            
            final UseCaseTableModel pm = ((UseCaseTableModel)
                table.getModel());
            mode = pm.getMode();
            
            if(pm.isRankColumn(table.convertColumnIndexToModel(column))) {
                if(!"ucRank".equals(columnKind)) {
                    columnKind = "ucRank";
                    // Rank choices list 0 last, so the unset rank sits after levels 1 to 3.
                    choices = new Integer[] { 1, 2, 3, 0 };
                    comboBox.removeAllItems();
                    for(Integer n : choices) {
                        comboBox.addItem((int) n);
                    }
                }
            } else if(pm.isStatusColumn(table.convertColumnIndexToModel(column))) {
                if(!"status".equals(columnKind)) {
                    columnKind = "status";
                    choices = new Integer[] { 0, 1, 2, 3, 4, 5, 6 };
                    comboBox.removeAllItems();
                    for(Integer n : choices) {
                        comboBox.addItem((int) n);
                    }
                }
            }
            // The value is selected after any refill; a value outside the list leaves the combo
            // box text as it was.
            comboBox.setSelectedItem(out);
            
            // Apply border from renderer
            Component r = renderer.getTableCellRendererComponent(table, value, 
                    isSelected, true, row, column);
            if(c instanceof JComponent && r instanceof JComponent) {
                ((JComponent) c).setBorder(((JComponent) r).getBorder());
            }
        }
        
        return c;
    }
}
