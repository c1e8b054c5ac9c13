package app.dependents;

import java.awt.Window;

/**
 * Repaints the program's windows, so that the diagrams they show draw the changes made to them.
 */
class ViewRefresher {

    private ViewRefresher() {
    }

    static void refresh() {
        for (Window window : Window.getWindows()) {
            if (window.isDisplayable()) {
                window.repaint();
            }
        }
    }
}
