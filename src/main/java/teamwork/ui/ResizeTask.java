package teamwork.ui;

/**
 * A task which adjusts the login dialog height to follow the status field's height
 */
class ResizeTask implements Runnable {
    final int heightDelta;
    final LoginDialog window;

    ResizeTask(LoginDialog window, int heightDelta) {
        this.window = window;
        this.heightDelta = heightDelta;
    }

    /**
     * Grows or shrinks the dialog by the amount the status field height moved away from
     * heightDelta.
     */
    public void run() {
        int d = window.getStatusField().getHeight() - heightDelta;
        if (d != 0) {
            window.setDialogSize(window.getDialogWidth(), window.getDialogHeight() + d);
        }
    }
}
