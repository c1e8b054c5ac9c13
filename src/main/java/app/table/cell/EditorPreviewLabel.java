package app.table.cell;

import java.awt.Graphics;

import javax.swing.JLabel;

/**
 * Label that paints the owner's swatch over its own content.
 */
class EditorPreviewLabel extends JLabel
{
    final ShapeFormatCellEditor owner;

    EditorPreviewLabel(ShapeFormatCellEditor owner)
    {
        super();

        this.owner = owner;
    }

    /*
     * Paints the current shape fill color over the label.
     */
    @Override
    public void paint(Graphics g)
    {
        super.paint(g);

        // Painted after the label, so the swatch is on top.
        this.owner.paintFill(g);
    }

}
