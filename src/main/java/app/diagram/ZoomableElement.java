package app.diagram;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

/**
 * A numbered mark laid over a diagram: it keeps its place in diagram coordinates and moves with the
 * view's zoom. A double click deletes it and fires the "deleted" property.
 */
public class ZoomableElement extends JComponent {

    private static final int SIZE = 20;

    private String label;
    private double diagramX;
    private double diagramY;
    private double scale = 1.0;
    private boolean deleted;

    public ZoomableElement(String label, String tooltip) {
        this.label = label;
        setToolTipText(tooltip == null || tooltip.length() == 0 ? null : tooltip);
        setOpaque(false);
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    delete();
                }
            }
        });
        relocate();
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /** Places the mark's centre at a point of the diagram, at zoom 1. */
    public void setPosition(int x, int y) {
        this.diagramX = x;
        this.diagramY = y;
        relocate();
    }

    public double getDiagramX() {
        return diagramX;
    }

    public double getDiagramY() {
        return diagramY;
    }

    public void setScale(double scale) {
        this.scale = scale;
        relocate();
    }

    public void setZoom(double zoom) {
        setScale(zoom);
        repaint();
    }

    public double getScale() {
        return scale;
    }

    /** Removes the mark from its view and tells the "deleted" listeners, once. */
    public void delete() {
        if (deleted) {
            return;
        }
        deleted = true;
        if (getParent() != null) {
            java.awt.Container parent = getParent();
            parent.remove(this);
            parent.repaint();
        }
        firePropertyChange("deleted", false, true);
    }

    private void relocate() {
        int size = SIZE;
        setBounds((int) Math.round(diagramX * scale) - size / 2, (int) Math.round(diagramY * scale) - size / 2, size, size);
    }

    @Override
    public Dimension getPreferredSize() {
        return new Dimension(SIZE, SIZE);
    }

    @Override
    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        int d = Math.min(getWidth(), getHeight()) - 1;
        g2.setColor(new Color(0xE5, 0x39, 0x35));
        g2.fillOval(0, 0, d, d);
        g2.setColor(Color.WHITE);
        g2.drawOval(0, 0, d, d);
        if (label != null) {
            g2.setFont(getFont() != null ? getFont().deriveFont(Font.BOLD, 11f) : new Font(Font.SANS_SERIF, Font.BOLD, 11));
            FontMetrics fm = g2.getFontMetrics();
            g2.drawString(label, (d - fm.stringWidth(label)) / 2 + 1, (d - fm.getHeight()) / 2 + fm.getAscent());
        }
        g2.dispose();
    }
}
