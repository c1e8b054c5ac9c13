/*
 * Paints each row by giving the row's component its own graphics copy for that row only.
 */
package app.diagram5;

import java.awt.Graphics;

import javax.swing.JComponent;

class GraphicsPainter implements RowRenderer {
        public GraphicsPainter(AbstractElementList owner, Graphics g) {
            this.owner = owner;
            gfx = g;
        }

        public void render(EditorNode child, int y, double w, int h, JComponent focus) {
            // The copy is shifted to the row's y and clipped to w by h, and is disposed once the
            // component has painted into it.
            Graphics g = gfx.create(0, y, (int)w, h);
            focus.paint(g);
            g.dispose();
        }

        private Graphics gfx;
        final AbstractElementList owner;
    }
