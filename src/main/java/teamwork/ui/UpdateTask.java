package teamwork.ui;

import java.awt.Component;
import java.awt.Rectangle;

import javax.swing.JComponent;

import app2.view.DiagramView;

/**
 * Scrolls a diagram preview so that the point of the previewed element is in sight.
 */
class UpdateTask implements Runnable {
    final DiagramView view;
    final int x;
    final int y;

    UpdateTask(DiagramView view, int x, int y) {
        this.view = view;
        this.x = x;
        this.y = y;
    }

    public void run() {
        Component component = view.getComponent();
        if (component instanceof JComponent) {
            ((JComponent) component).scrollRectToVisible(new Rectangle(x, y, 1, 1));
        }
    }
}
