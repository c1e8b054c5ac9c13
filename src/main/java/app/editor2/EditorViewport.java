/*
 * Viewport that paints full-width bands behind selected items before its children draw, so a
 * selection shows across the whole row and not only inside the text area. paintComponent walks the
 * item panel's components in order and tracks each text component's bottom edge. For every
 * selected index it fills from the previous bottom to the current one.
 */
package app.editor2;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JViewport;
import javax.swing.text.JTextComponent;

import app.graphics.GraphicsRestorer;
import app.util.UiScale;

class EditorViewport extends JViewport {
    final EditorScrollPane owner;

    EditorViewport(EditorScrollPane owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected void paintComponent(final Graphics graphics) {
        super.paintComponent(graphics);
        // With no selection, nothing beyond the normal background is painted.
        if (!owner.editor.selection.hasSelection()) {
            return;
        }
        final Component[] components = this.owner.editor.itemPanel.getComponents();
        if (components != null) {
            final int width = this.getWidth();
            final int y = this.owner.editor.itemPanel.getY();
            // n3 holds the bottom edge of the last text component seen and starts at the panel's
            // top; n4 counts every component, text or not, so areaIndex receives the child
            // position.
            int n3 = y;
            int n4 = -1;
            for (final Component component : components) {
                ++n4;
                if (component instanceof JTextComponent) {
                    final int height = component.getHeight();
                    final int bottom = y + component.getY() + height;
                    if (this.owner.editor.selection.contains(this.owner.editor.areaIndex(n4))) {
                        graphics.setColor(((JTextComponent) component).getSelectionColor());
                        // The band spans the full viewport width, from the previous text
                        // component's bottom to this one's bottom.
                        graphics.fillRect(0, n3, width, bottom - n3);
                    }
                    // Example: a panel at y 10 with items at y 0 and 25, heights 20 and 15, gives
                    // bands from 10 to 30 and from 30 to 50 when both are selected, so the gaps
                    // between items are filled too.
                    n3 = bottom;
                }
            }
        }
    }

    @Override
    protected void paintChildren(final Graphics graphics) {
        super.paintChildren(graphics);
        final Component[] components = this.owner.editor.itemPanel.getComponents();
        if (components != null) {
            final GraphicsRestorer graphicsFrame = new GraphicsRestorer(graphics);
            final Color color = graphics.getColor();
            final int n = ConversationEditor.horizontalGap * 2 + this.owner.editor.fontModel.getBaseFont().getSize();
            final int n2 = ConversationEditor.verticalGap * 2 + this.owner.editor.fontModel.getBaseFont().getSize();
            final int width = this.getWidth();
            final int height = this.getHeight();
            final int y = this.owner.editor.itemPanel.getY();
            int n3 = y;
            // max starts at twice the horizontal gap plus the font size; it drops to the smallest
            // text component height plus a scaled 20 pixels.
            int max = n;
            graphics.setColor(Color.decode("#d0d0d0"));
            for (final Component component : components) {
                if (component instanceof JTextComponent) {
                    final int height2 = component.getHeight();
                    n3 = y + component.getY() + height2;
                    max = Math.min(max, height2 + UiScale.getInstance().scale(20));
                }
            }
            if (max > 0) {
                while (n3 + max < height) {
                    n3 += max;
                }
            }
            graphics.setColor(color);
            graphicsFrame.restore();
        }
    }
}
