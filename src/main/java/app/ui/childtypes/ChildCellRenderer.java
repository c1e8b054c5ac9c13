/*
 * Draws each row of the child-type drop-down: a ChildEntry row gets an icon and its display name,
 * and any other non-null value is drawn as a section header. getListCellRendererComponent
 * configures this one shared label for a row and records in separatorRow whether that row is a
 * header. paint, which Swing calls after that setup, reads the flag. A header row is painted by
 * hand as a horizontal rule with the text sitting on a gap in the middle; other rows use the
 * normal label painting.
 */
package app.ui.childtypes;

import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.geom.Rectangle2D;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;

import app.altalix.IconLoader;
import app.altalix.Icons;
import app.project.IconProvider;

public class ChildCellRenderer extends JLabel implements ListCellRenderer {
    private Font  font;
    /**
     * Set on every call to getListCellRendererComponent and read by the paint that follows. The
     * label is reused for every row, so each branch must reset it.
     */
    private boolean separatorRow = false;
    public Component getListCellRendererComponent(JList list, Object value,
                                                  int row, boolean isSelected, boolean cellHasFocus) {
        if (value instanceof ChildEntry) {
            ChildEntry entry = (ChildEntry) value;

            // Three type names get fixed icons from resources. Any other type name is looked up
            // through IconProvider.
            if ("Attribute".equals(entry.typeName)) {
                setIcon(IconLoader.load("icons/class/Attribute.png"));
            } else if ("Operation".equals(entry.typeName)) {
                setIcon(IconLoader.load("icons/class/Method.png"));
            } else if ("Parameter".equals(entry.typeName)) {
                setIcon(IconLoader.load("icons/class/Parameter.png"));
            } else {

                setIcon(IconProvider.getInstance().getIcon(entry.typeName));
            }

            setText(entry.displayName);
            if (isSelected) {
                setBackground(UIManager.getColor("ComboBox.selectionBackground"));
                setForeground(UIManager.getColor("ComboBox.selectionForeground"));
            } else {
                setBackground(UIManager.getColor("ComboBox.background"));
                setForeground(UIManager.getColor("ComboBox.foreground"));
            }
            // Clear the flag so that a header painted earlier does not make this entry row draw as
            // a rule.
            separatorRow=false;
        } else if (value != null) {
            // Section header row
            setIcon(Icons.SEPARATOR);
            setText(value.toString());
            setBackground(UIManager.getColor("ComboBox.background"));
            setForeground(UIManager.getColor("ComboBox.foreground"));
            // Header rows keep the unselected colours even when highlighted, so they never look
            // picked.
            separatorRow=true;
        } else {
            setIcon(null);
            setText("");
            separatorRow=false;
        }

        return this;
    }

    public ChildCellRenderer() {
		super();
        setOpaque(true);

        // Compute a sized font
        Font tmpfont = UIManager.getFont("ComboBox.font");
        // A plain 10-point version of the combo box's font face, used only for header text in
        // paint.
        font = new Font(tmpfont.getName(),
                Font.PLAIN, 10);
    }

    @Override
    public void paint(Graphics ctx) {
        // The header layout uses fixed offsets. The text starts 10 pixels in, and a background box
        // starts at 7 and is 6 pixels wider than the text, so it clears 3 pixels of the rule on
        // each side.
        if (separatorRow) {
            ctx.setFont(font);
            FontMetrics metrics = getFontMetrics(font);
            Rectangle2D size = metrics.getStringBounds(getText(), ctx);
            int x = 10;
            // Centres the text box vertically. The cast applies before the division. For example,
            // a height of 20 and a text height of 13.4 give 10 − 13/2 = 10 − 6 = 4.
            int y = getHeight()/2 - (int)size.getHeight()/2;
            ctx.setColor(getBackground());
            ctx.fillRect(0,0,getWidth(),getHeight());

            ctx.setColor(getForeground()); // line color
            ctx.drawLine(0, getHeight()/2, getWidth(), getHeight()/2);

            ctx.setColor(getBackground());
            ctx.fillRect(7, y, (int)size.getWidth() + 6, (int)size.getHeight());

            ctx.setColor(getForeground());
            ctx.setFont(font);
            // drawString takes a baseline, so the ascent is added to the box top.
            ctx.drawString(getText(), x, y + metrics.getAscent());
        } else {
            super.paint(ctx);
        }
    }
}
