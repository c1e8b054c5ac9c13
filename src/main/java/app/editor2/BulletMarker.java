/*
 * Draws the bullet beside one item as a filled square, circle or diamond chosen by the item's
 * indent level. The bullet uses the item's selection colour when the editor's selection contains
 * that item. The marker sizes itself to the editor's base font size. It shares the editor's key
 * bindings, line tracker and item popup menu, so key and mouse input on the bullet reaches the
 * same handlers as on the item.
 */
package app.editor2;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Shape;
import java.awt.geom.Arc2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;

import app.graphics.GraphicsRestorer;

final class BulletMarker extends JComponent {
    final ItemTextArea target;
    final ConversationEditor editor;

    /**
     * Construction reads the editor's fontModel, keyBindings and lineTracker, so these must
     * already exist when a marker is built.
     */
    public BulletMarker(ConversationEditor editor, ItemTextArea target) {
        super();
        this.editor = editor;
        this.target = target;
        setOpaque(false);
        setForeground(new Color(46, 106, 175));
        setFont(editor.fontModel.getBaseFont());
        addKeyListener(editor.keyBindings);
        editor.lineTracker.register(this);
        addMouseListener(new ItemPopupListener(target, editor));
    }

    @Override
    protected void paintComponent(final Graphics graphics) {
        super.paintComponent(graphics);

        // An item still marked new gets no bullet at all.
        if (target.isNew()) {
            return;
        }

        float width = getWidth();
        float height = getHeight();
        float x = 0f;
        float y = 0f;

        final Insets insets = getInsets();
        if (insets != null) {
            x += insets.left;
            y += insets.top;
            width -= insets.left + insets.right;
            height -= insets.top + insets.bottom;
        }

        // Fits the largest centred square into the area left after the insets; for example 30 by
        // 20 gives x += 5 and a 20 by 20 square.
        if (width > height) {
            x += (width - height) / 2f;
            width = height;
        } else if (height > width) {
            y += (height - width) / 2f;
            height = width;
        }

        // A 20% margin on each side plus a 60% inner box (0.2 + 0.6 + 0.2 = 1) keeps the shape
        // centred; a 20 pixel square yields a 12 by 12 shape at offset 4.
        final float h = width * .2f;
        final float v = height * .2f;
        final float inset = .6f;
        final float innerWidth = width * inset;
        final float innerHeight = height * inset;

        Shape shape;

        // The marker shape depends on the indent level: square, circle, then diamond
        switch (target.getIndent()) {
        case 0: {
            shape = new Rectangle2D.Float(x + h, y + v, innerWidth, innerHeight);
            break;
        }

        case 1: {
            shape = new Arc2D.Float(x + h, y + v, innerWidth, innerHeight, 0, 360, Arc2D.OPEN);
            break;
        }

        default: {
            final GeneralPath path = new GeneralPath();
            final float mid_x = innerWidth / 2f;
            final float mid_y = innerHeight / 2f;

            // The diamond's corners are the midpoints of the inner box's top, right, bottom and
            // left edges, joined in that order.
            final Point2D.Float p0 = new Point2D.Float(x + h + mid_x, y + v);
            final Point2D.Float p1 = new Point2D.Float(x + h + innerWidth, y + v + mid_y);
            final Point2D.Float p2 = new Point2D.Float(x + h + mid_x, y + v + innerHeight);
            final Point2D.Float p3 = new Point2D.Float(x + h, y + v + mid_y);

            path.append(new Line2D.Float(p0, p1), true);
            path.append(new Line2D.Float(p1, p2), true);
            path.append(new Line2D.Float(p2, p3), true);
            path.append(new Line2D.Float(p3, p0), true);

            shape = path;
            break;
        }
        }

        final Color color = graphics.getColor();
        // Restoring the graphics state and the original colour in finally leaves the shared
        // Graphics unchanged for later painting, even if fill throws.
        final GraphicsRestorer restorer = new GraphicsRestorer(graphics);
        try {
            if (editor.selection.contains(editor.indexOfItem(target))) {
                graphics.setColor(target.getSelectionColor());
            } else {
                graphics.setColor(getForeground());
            }
            ((Graphics2D) graphics).fill(shape);
        } finally {
            restorer.restore();
            graphics.setColor(color);
        }
    }

    @Override
    public Dimension getPreferredSize() {
        // An explicitly set preferred size wins; otherwise the marker is a square as tall as the
        // base font.
        if (isPreferredSizeSet()) {
            return super.getPreferredSize();
        }
        final int size = editor.fontModel.getBaseFont().getSize();
        return new Dimension(size, size);
    }

    @Override
    public Dimension getMinimumSize() {
        // Minimum equals preferred, so layouts cannot shrink the bullet below the font size.
        return getPreferredSize();
    }
}
