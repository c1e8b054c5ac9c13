package app.editor2;

import java.awt.Rectangle;

class ScrollToTopTask implements Runnable {
    ScrollToTopTask(StoryDetailsPane paramStoryDetailsPane) {
        this.owner = paramStoryDetailsPane;
    }

    public void run() {
        // Scrolls the task tab so its top-left area is visible.
        ((javax.swing.JComponent) this.owner.tasksView).scrollRectToVisible(new Rectangle(10, 10));
    }

    final StoryDetailsPane owner;
}
