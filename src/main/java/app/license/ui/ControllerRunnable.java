/*
 * A runnable that, each time it runs, calls showLicenseInput on its ActivationPage2 controller.
 */
package app.license.ui;

class ControllerRunnable implements Runnable {
    final ActivationPage2 controller;

    ControllerRunnable(ActivationPage2 controller) {
        this.controller = controller;
    }

    public void run() {
        controller.showLicenseInput();
    }
}
