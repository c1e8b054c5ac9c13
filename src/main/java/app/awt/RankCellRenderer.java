/*
 * Formats Integer label cells by column kind: rank as a centred priority label, colour-coded in
 * the editable mode, row number as one-based or a dash, and status as coded text.
 */
package app.awt;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import app.codes.CodedValues;
import ui.table.CellContext;
import ui.table.HighlightCellRenderer;

/**
 * Table cell renderer for the rank, row number and status columns.
 */
class RankCellRenderer extends HighlightCellRenderer {

    /**
     * Creates the renderer for ranking and status columns.
     * @param ctx table context
     */
    public RankCellRenderer(CellContext ctx) {
        super(ctx);
    }

    @Override
    protected Component prepareComponent(Component c, JTable table, Object value,
                    boolean selected, boolean focused, int row, int column) {

        if(c instanceof JLabel && value instanceof Integer) {
            final JLabel label = (JLabel) c;
            final int intValue = (Integer) value;
            final UseCaseTableModel model = (UseCaseTableModel) table.getModel();

            // The view index is converted to a model index, so these tests still hold after
            // columns are reordered.
            if(model.isRankColumn(table.convertColumnIndexToModel(column))) {
                label.setHorizontalAlignment(SwingConstants.CENTER);
                // Row 0 has no row at index row - 1 to compare with, so its label is always shown.
                if(row == 0)
                    label.setText(PriorityLevel.priorityLabel(intValue));
                else {
                    // leave the label empty when the value equals the row's own rank
                    final UseCaseRow r = model.getRow(row - 1);
                    // The element's rank takes precedence; the row's own rank is used only when
                    // the row has no element.
                    Integer lvl;
                    if(r.getElement() != null)
                        lvl = r.getElement().getRankValue();
                    else
                        lvl = r.getRank();
                    // Example: value 2 in table row 5 is compared with getRow(4); if that rank is
                    // 2 the label is blank, and if it is null or 1 the label for 2 is shown.
                    if(lvl == null || intValue != lvl.intValue())
                        label.setText(PriorityLevel.priorityLabel(intValue));
                    else
                        label.setText("");
                }

                // Colours apply only in the editable mode: 1, 2 and 3 get their own background,
                // and any other value, including 0, gets grey.
                if(model.getMode() == UseCaseColumn.EDITABLE_COLUMN) {
                    switch(intValue) {
                        case 1:
                            label.setBackground(new Color(255, 192, 192));
                            break;
                        case 2:
                            label.setBackground(new Color(255, 222, 179));
                            break;
                        case 3:
                            label.setBackground(new Color(181, 255, 153));
                            break;
                        default:
                            label.setBackground(new Color(208, 208, 208));
                    }
                    // if selected, set text color to a visible one
                    if(selected)
                        label.setForeground(UIManager.getColor("Table.foreground"));
                }
            }
            else if(model.isRowNumberColumn(table.convertColumnIndexToModel(column))) {
                // -1 shows as a centred dash; other values are zero-based and shown plus one,
                // right-aligned, so 0 displays as 1.
                if(intValue == -1) {
                    ((JLabel) c).setText("-");
                    label.setHorizontalAlignment(SwingConstants.CENTER); 
                }
                else {
                    label.setText(String.valueOf(intValue + 1));
                    label.setHorizontalAlignment(SwingConstants.RIGHT);
                }
            }
            else if(model.isStatusColumn(table.convertColumnIndexToModel(column))) {
                label.setHorizontalAlignment(SwingConstants.LEFT);
                
                // The text is whatever the UseCase status lookup returns for this code.
                String statusValue = CodedValues.lookup("UseCase", "status", intValue);
                label.setText(statusValue);
            }
        }
        return c;
    }
}
