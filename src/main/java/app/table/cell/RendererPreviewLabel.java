package app.table.cell;

import java.awt.Graphics;

import javax.swing.JLabel;

/**
 * Label that paints the renderer's swatch over its own content.
 */
class RendererPreviewLabel extends JLabel
{
    final ShapeFormatCellRenderer owner;

    RendererPreviewLabel(ShapeFormatCellRenderer owner)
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

        // Drawn after the label, so the swatch stays on top.
        this.owner.paintFill(g);
    }

}
