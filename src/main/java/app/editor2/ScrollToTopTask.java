package app.editor2;

import java.awt.Rectangle;

class ScrollToTopTask implements Runnable {
    ScrollToTopTask(StoryDetailsPane paramStoryDetailsPane) {
        this.owner = paramStoryDetailsPane;
    }

    public void run() {
        // Scrolls the task list so its top-left area is visible.
        this.owner.tasksPanel.getTaskList().scrollRectToVisible(new Rectangle(10, 10));
    }

    final StoryDetailsPane owner;
}
