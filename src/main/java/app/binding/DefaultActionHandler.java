package app.binding;

import app.ui.usecase.UseCaseListPanel;

/**
 * Rebuilds the use case list when an edit it made is undone or redone.
 */
public class DefaultActionHandler implements Runnable {

    private final UseCaseListPanel panel;

    public DefaultActionHandler(UseCaseListPanel panel) {
        this.panel = panel;
    }

    public void run() {
        panel.refresh(false);
    }
}
