/*
 * Renders TreeItem values in a JList as indented HTML lines. One renderer instance serves every
 * cell, so each call resets the outside border, the text, the colours and the left indent of a
 * compound border. The outside border is a focus border for the focused cell and a scaled
 * one-pixel border for the others. The inner border carries the indent.
 */
package app.notification;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.Border;

import app.util.UiScale;

/**
* Renders tree items as indented list entries.
*/
public class TreeItemCellRenderer extends JLabel
  implements ListCellRenderer
{
    public static final String HTML_START = "<html>";
    public static final String HTML_END = "</html>";

    private static final int BASE_INDENT = 20;

    private static final int INDENT_STEP = 20;
    
    public static final Color SELECTED_BACKGROUND = new Color(0x7760c6);

    public static final Color SELECTED_FOREGROUND = Color.WHITE;
    
    
    private final Border normalBorder;
    private final Border focusBorder;

    private final DialogRunner insets;
    private final OutsideSwappableBorder indentBorder;

    public TreeItemCellRenderer()
    {
        setOpaque(true);
        normalBorder = UiScale.current().scaledBorder(1, 1, 1, 1);
        focusBorder = UIManager.getBorder("List.focusCellHighlightBorder");
        insets = new DialogRunner(0,0,0,0);
        indentBorder = new OutsideSwappableBorder(null, insets);
        setBorder(indentBorder);
    }

    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
    {
        // Reset on every call because the same label paints every cell.
        indentBorder.setOutsideBorder(cellHasFocus?focusBorder:normalBorder);
        String text = null;

        int indent = 0;
        boolean expandable = false;

        if(value instanceof TreeItem){
            TreeItem treeItem = (TreeItem)value;
            // Items are shown as an HTML label-dot-text line.
            text = format(treeItem);

            int level = treeItem.level;
            // Example: level 0 (or negative) gives 20, level 2 gives 20+2*20=60.
            indent = level>0?BASE_INDENT+level*INDENT_STEP:BASE_INDENT;
            expandable = treeItem.expandable;
        }
        
        // A value that is not a TreeItem gets null text and no indent.
        setText(text);
        
        // Expandable items always use the fixed SELECTED colours, whatever the list selection is.
        if(expandable){
            setBackground(SELECTED_BACKGROUND);
            setForeground(SELECTED_FOREGROUND);
        }else{
            if(isSelected){
                setBackground(list.getSelectionBackground());
                setForeground(list.getSelectionForeground());
            }else{
                setBackground(list.getBackground());
                setForeground(list.getForeground());
            }
        }

        // Writes the computed indent into the inner border.
        insets.set(0, indent, 0, 0);

        return this;
    }

    /**
     * Example: label "2" and text "Login" give "<html>2. Login</html>".
     */
    public static String format(TreeItem item)
    {
        return new StringBuilder()
          .append(HTML_START)
          .append(item.label)
          .append('.')
          .append(' ')
          .append(item.text)
          .append(HTML_END)
          .toString();
    }
    
    /**
     * Leaves out the label and keeps a leading space, as in "<html> Login</html>".
     */
    public static String formatPlain(TreeItem item)
    {
        return new StringBuilder()
          .append(HTML_START)
          .append(' ')
          .append(item.text)
          .append(HTML_END)
          .toString();
    }
}
