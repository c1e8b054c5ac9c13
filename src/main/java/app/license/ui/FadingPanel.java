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

    /** Raises the opacity from where it is to 1 over the given milliseconds, on the event thread. */
    public void fadeIn(int millis) {
        final float start = opacity;
        final long begin = System.currentTimeMillis();
        final int span = Math.max(1, millis);
        final javax.swing.Timer timer = new javax.swing.Timer(20, null);
        timer.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                float t = Math.min(1f, (System.currentTimeMillis() - begin) / (float) span);
                setOpacity(start + (1f - start) * t);
                if (t >= 1f) {
                    timer.stop();
                }
            }
        });
        timer.start();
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
