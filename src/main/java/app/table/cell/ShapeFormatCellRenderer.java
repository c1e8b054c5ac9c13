/*
 * Renders the same swatch, colour name and "..." layout as ShapeFormatCellEditor, with the
 * renderer itself serving as the panel. getTableCellRendererComponent stores the cell's
 * DefinitionStyle for paintFill, which RendererPreviewLabel calls when it paints. The button here
 * has no listener and only mirrors the editor's look.
 */
package app.table.cell;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

import app2.format.ColorNames;
import model.property.DefinitionStyle;
import app.util.UiScale;

public class ShapeFormatCellRenderer extends JPanel implements
        TableCellRenderer
{
    private JLabel textLabel;
    private JLabel previewLabel;
    /**
     * Style of the last rendered cell; paintFill reads it and clearValue resets it to null.
     */
    private DefinitionStyle value;

    private static int scale(int value)
    {
        return UiScale.getInstance().scaleValue(value);
    }

    private static Dimension scaleSize(Dimension size)
    {
        return UiScale.getInstance().scaleSize(size);
    }

    public ShapeFormatCellRenderer()
    {
        super();
        setLayout(new BorderLayout());

        this.previewLabel = new RendererPreviewLabel(this);
        JButton button = new JButton("...");
        {
            Dimension size = scaleSize(new Dimension(20, 20));
            button.setPreferredSize(size);
        }

        add(BorderLayout.WEST, this.previewLabel);

        {
            Dimension size = scaleSize(new Dimension(25, 20));
            this.previewLabel.setPreferredSize(size);
        }

        add(BorderLayout.EAST, button);

        this.textLabel = new JLabel((String) null, JLabel.LEFT);
        add(BorderLayout.CENTER, this.textLabel);

    }

    public Component getTableCellRendererComponent(JTable table,
                                                   Object value, boolean isSelected, boolean hasFocus, int row, int col)
    {
        // The cast requires a DefinitionStyle; a null value fails at getColor.
        this.value = (DefinitionStyle) value;
        this.textLabel.setText(ColorNames.toName(this.value.getColor()));

        Color color = isSelected ? UIManager.getColor("Table.selectionBackground")
                : UIManager.getColor("Table.background");
        setBackground(color);

        color = isSelected ? UIManager.getColor("Table.selectionForeground")
                : UIManager.getColor("Table.foreground");
        this.textLabel.setForeground(color);

        // Returns itself, so the one panel is restamped for every cell.
        return this;
    }

    // Paint color in the color preview
    void paintFill(Graphics g)
    {
        int height = this.previewLabel.getHeight();
        Rectangle rect = new Rectangle(scale(2), scale(2), scale(17),
                height - scale(4));

        Graphics2D g2d = (Graphics2D) g;
        // Without a stored style only the black outline is drawn.
        if (this.value != null)
        {
            g2d.setPaint(this.value.getColor());
            g2d.fill(rect);
        }

        g2d.setPaint(Color.black);
        g2d.draw(rect);
    }

    /**
     * Lets outside code drop the stored style; a paint before the next render then shows only the
     * outline.
     */
    public void clearValue()
    {
        this.value = null;
    }

}
