/*
 * Draws model elements in a list as an opaque label showing each element's nickname, indented by a
 * small left border. It uses the table selection colours instead of list colours, so the entries
 * match table cells under the same look-and-feel.
 */
package app.table.cell;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;

import app.widgets.TextLabel;
import app.model.ModelElement3;

//------------------------------------------------------------------------------
public class NicknameListRenderer implements ListCellRenderer {
    private TextLabel label;

    //------------------------------------------------------------------------------
    public NicknameListRenderer() {
        label = new TextLabel();
        label.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
        label.setOpaque(true);
    }

    //------------------------------------------------------------------------------
    public Component getListCellRendererComponent(JList list, Object value,
                                                  int index,
                                                  boolean selected,
                                                  boolean isFocus) {
        // A null entry returns no component; any other entry must be a ModelElement3 or the cast
        // throws ClassCastException.
        if (value == null) {
            return null;
        }

        ModelElement3 element = (ModelElement3) value;
        label.setText(element.getNickname());

        // Only the selected flag affects colouring; index and focus are ignored.
        if (selected) {
            Color color = UIManager.getColor("Table.selectionBackground");
            label.setBackground(color);

            Color color1 = UIManager.getColor("Table.selectionForeground");
            label.setForeground(color1);
        }
        else {
            Color color = UIManager.getColor("Table.background");
            label.setBackground(color);

            Color color1 = UIManager.getColor("Table.foreground");
            label.setForeground(color1);
        }

        return label;
    }
}
