package app.license.ui;

import java.awt.AlphaComposite;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;

/**
 * Holds one component and paints it at an opacity, from 0 (not seen) to 1, which the licence
 * dialog's transitions change to fade a page in or out.
 */
public class FadingPanel extends JComponent {

    private Component content;
    private float opacity = 1f;

    public FadingPanel() {
        setLayout(new BorderLayout());
    }

    public FadingPanel(Component content) {
        this();
        setContent(content);
    }

    /** Shows the component in place of the one before. */
    public void setContent(Component content) {
        removeAll();
        this.content = content;
        if (content != null) {
            add(content, BorderLayout.CENTER);
        }
        revalidate();
        repaint();
    }

    public Component getContent() {
        return content;
    }

    public void setOpacity(float opacity) {
        this.opacity = Math.max(0f, Math.min(1f, opacity));
        repaint();
    }

    public float getOpacity() {
        return opacity;
    }

    @Override
    protected void paintChildren(Graphics g) {
        Graphics2D g2 = (Graphics2D) g.create();
        try {
            g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, opacity));
            super.paintChildren(g2);
        } finally {
            g2.dispose();
        }
    }
}
