package app.slider;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import app.source.RevisionEntry;

/**
 * The revision slider: a line with one mark a revision, the oldest on the left, and the selected
 * revision's number and date above its mark. A click or the arrow keys select a revision; each
 * such pick is told to the selection listeners, with this bar as the source, after the model has
 * changed.
 */
public class RevisionBar extends JComponent {
    public static final Color TEXT_COLOR = new Color(0xf0, 0xf0, 0xf0);
    private static final Color LINE_COLOR = new Color(0x80, 0x80, 0x80);
    private static final Color SELECTED_COLOR = new Color(0x4a, 0x90, 0xd9);
    private static final int MARGIN = 12;

    private final RevisionSliderModel model;
    private final List<ChangeListener> selectionListeners = new ArrayList<ChangeListener>();
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public RevisionBar(RevisionSliderModel model) {
        this.model = model;
        setFocusable(true);
        model.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                repaint();
            }
        });
        addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                requestFocusInWindow();
                int index = indexAt(e.getX());
                if (index >= 0) {
                    pick(index);
                }
            }
        });
        addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                // Entries are newest first, so the older revision on the left is the next index.
                if (e.getKeyCode() == KeyEvent.VK_LEFT) {
                    pick(RevisionBar.this.model.getSelectedIndex() + 1);
                }
                else if (e.getKeyCode() == KeyEvent.VK_RIGHT) {
                    pick(RevisionBar.this.model.getSelectedIndex() - 1);
                }
            }
        });
    }

    public RevisionSliderModel getModel() {
        return model;
    }

    public void setDateFormat(String pattern) {
        dateFormat = new SimpleDateFormat(pattern);
        repaint();
    }

    public void setSelectedIndex(int index) {
        model.setSelectedIndex(index);
    }

    public int getSelectedRevision() {
        RevisionEntry entry = model.getSelectedEntry();
        return entry == null ? -1 : entry.getRevision();
    }

    public void addSelectionListener(ChangeListener listener) {
        selectionListeners.add(listener);
    }

    public void removeSelectionListener(ChangeListener listener) {
        selectionListeners.remove(listener);
    }

    /**
     * The point under the selected revision's mark, in this bar's coordinates, where a detail
     * balloon is anchored.
     */
    public Point getAnchor() {
        return new Point(xOf(model.getSelectedIndex()), getHeight());
    }

    private void pick(int index) {
        if (index < 0 || index >= model.getSize()) {
            return;
        }
        model.setSelectedIndex(index);
        ChangeEvent event = new ChangeEvent(this);
        for (ChangeListener listener : new ArrayList<ChangeListener>(selectionListeners)) {
            listener.stateChanged(event);
        }
    }

    /** The x of the mark of the entry at index; a single entry sits in the middle. */
    int xOf(int index) {
        int n = model.getSize();
        if (n <= 1) {
            return getWidth() / 2;
        }
        int width = getWidth() - 2 * MARGIN;
        return MARGIN + (n - 1 - index) * width / (n - 1);
    }

    /** The entry whose mark is nearest to x, or -1 when there are none. */
    int indexAt(int x) {
        int best = -1;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < model.getSize(); i++) {
            int d = Math.abs(xOf(i) - x);
            if (d < bestDistance) {
                best = i;
                bestDistance = d;
            }
        }
        return best;
    }

    @Override
    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g.create();
        try {
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            int y = getHeight() * 2 / 3;
            g2.setColor(LINE_COLOR);
            g2.setStroke(new BasicStroke(2f));
            g2.drawLine(MARGIN, y, getWidth() - MARGIN, y);
            int selected = model.getSelectedIndex();
            for (int i = 0; i < model.getSize(); i++) {
                int x = xOf(i);
                if (i == selected) {
                    g2.setColor(SELECTED_COLOR);
                    g2.fillOval(x - 6, y - 6, 12, 12);
                }
                else {
                    g2.setColor(LINE_COLOR);
                    g2.fillOval(x - 3, y - 3, 6, 6);
                }
            }
            RevisionEntry entry = model.getSelectedEntry();
            if (entry != null) {
                String text = String.valueOf(entry.getRevision());
                if (entry.getDate() != null) {
                    text += "  " + dateFormat.format(entry.getDate());
                }
                Font font = getFont() != null ? getFont() : g2.getFont();
                g2.setFont(font);
                FontMetrics fm = g2.getFontMetrics();
                int tx = Math.max(0, Math.min(getWidth() - fm.stringWidth(text), xOf(selected) - fm.stringWidth(text) / 2));
                g2.setColor(TEXT_COLOR);
                g2.drawString(text, tx, y - 10);
            }
        }
        finally {
            g2.dispose();
        }
    }
}
