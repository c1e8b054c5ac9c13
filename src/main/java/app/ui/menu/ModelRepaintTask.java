package app.ui.menu;

import app.model.NameUtil;

/**
 * Calls {@link NameUtil#refresh()} on the event dispatch thread.
 */
class ModelRepaintTask implements Runnable {
    final DeferredRepaintTask owner;

    ModelRepaintTask(DeferredRepaintTask owner) {
        this.owner = owner;
    }

    public void run() {
        // Runs on the event dispatch thread, since it is only posted through invokeLater.
        NameUtil.refresh();
    }
}
