/*
 * Cell editor for the name column of a history table. It shows the name renderer with a diagram
 * button beside it, and clicking the button calls showHistory on the edited item. It never
 * produces an edited value; editing only serves to make the button clickable.
 */
package app.buy;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;

import app.i18n.LanguageManager;
import app.icons.IconButton;

class HistoryCellEditor extends AbstractCellEditor implements ActionListener, TableCellEditor {
    private JPanel panel = new JPanel(new BorderLayout(0, 0));
    private HistoryCellRenderer renderer;
    private ElementPropertyBase item;
    IconButton button;

    public HistoryCellEditor() {
        panel.setOpaque(true);
        renderer = new HistoryCellRenderer();
        panel.add(renderer, BorderLayout.CENTER);
        button = new IconButton(HistoryTreeTable.diagramIcon);
        button.addActionListener(this);
        panel.add(button, BorderLayout.EAST);
    }

    public Object getCellEditorValue() {
        return null;
    }

    public Component getTableCellEditorComponent(JTable table, Object value,
                                                 boolean isSelected, int row, int column) {

        item = (ElementPropertyBase) value;
        LanguageManager lm = LanguageManager.getInstance();
        String type = item.getType();
        // Items of type GridDiagram get the grid tooltip; every other type gets the diagram text.
        button.setToolTipText(lm.translate("GridDiagram".equals(type) ? "Visual history of setting of this grid" : "Visual history of this diagram"));

        // The renderer is drawn as selected, so the panel takes the selected background.
        renderer.getTableCellRendererComponent(table, value, true, false, row, column);
        // The button starts disabled and is enabled by a queued task, so events already pending
        // when editing began cannot trigger it.
        button.setEnabled(false);
        SwingUtilities.invokeLater(new EnableButtonTask(this));
        panel.setBackground(renderer.getBackground());
        // The border is moved from the renderer to the panel, so it surrounds both the name and
        // the button.
        panel.setBorder(renderer.getBorder());
        renderer.setBorder(null);
        return panel;
    }

    public void actionPerformed(ActionEvent e) {
        item.showHistory();
    }

}
