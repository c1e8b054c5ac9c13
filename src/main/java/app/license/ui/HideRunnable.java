/*
 * A runnable that hides the controller's unrestricted label; its layout bounds stay as they were.
 */
package app.license.ui;

class HideRunnable implements Runnable {
    final ActivationPage2 controller;

    HideRunnable(ActivationPage2 controller) {
        this.controller = controller;
    }

    public void run() {
        controller.getUnrestrictedLabel().setVisible(false);
    }
}
