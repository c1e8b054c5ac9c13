/*
 * A flat, non-focusable button whose face is drawn by a TextIconLabel built from RepositoryInfo.
 * When it is constructed, the label sets this button's preferred and minimum size from its font.
 * refresh and resetState restore the flat look and repaint.
 */
package app.ui3;

import java.awt.Graphics;

import javax.swing.JButton;

public class LabelButton extends JButton {
    private final TextIconLabel label;

    LabelButton(RepositoryInfo repoInfo) {
        label = new TextIconLabel(repoInfo, this);
        this.setFocusable(false);
        this.setFlat(true);

        addMouseListener(new HoverHandler(this));
    }

    final void setFlat(boolean fl) {
        if (fl) {
            setContentAreaFilled(false);
            setBorderPainted(false);
        } else {
            setContentAreaFilled(true);
            setBorderPainted(true);
        }
    }

    public void refresh() {
        this.setFlat(true);
        repaint();
    }

    /** Idle again after the choice was made. */
    public void resetState() {
        refresh();
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);

        if (label != null)
            label.paint(g, this);
    }
}
