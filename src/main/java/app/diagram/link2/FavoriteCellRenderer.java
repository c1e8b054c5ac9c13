package app.diagram.link2;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JList;

import app.diagram7.DiagramNode;

/**
 * Shows a favourite connector in the favourites list: its name, after a short sample of its line
 * in its colour, stroke and thickness.
 */
class FavoriteCellRenderer extends DefaultListCellRenderer {
    private static final int SAMPLE_WIDTH = 32;
    private static final int SAMPLE_HEIGHT = 12;

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        if (value instanceof DiagramNode) {
            DiagramNode connector = (DiagramNode) value;
            setText(connector.getName());
            setIcon(new LineSample(connector));
        }
        return this;
    }

    /** A horizontal stretch of the connector's line. */
    static final class LineSample implements Icon {
        private final DiagramNode connector;

        LineSample(DiagramNode connector) {
            this.connector = connector;
        }

        public int getIconWidth() {
            return SAMPLE_WIDTH;
        }

        public int getIconHeight() {
            return SAMPLE_HEIGHT;
        }

        public void paintIcon(Component c, Graphics g, int x, int y) {
            Graphics2D g2 = (Graphics2D) g.create();
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            BasicStroke stroke = connector.getStroke();
            float width = Math.max(1f, Math.min(SAMPLE_HEIGHT, connector.getThickness()));
            g2.setStroke(stroke == null ? new BasicStroke(width)
                    : new BasicStroke(width, stroke.getEndCap(), stroke.getLineJoin(), stroke.getMiterLimit(), stroke.getDashArray(), stroke.getDashPhase()));
            Color color = connector.getColor();
            g2.setColor(color == null ? Color.BLACK : color);
            g2.drawLine(x + 2, y + SAMPLE_HEIGHT / 2, x + SAMPLE_WIDTH - 2, y + SAMPLE_HEIGHT / 2);
            g2.dispose();
        }
    }
}
