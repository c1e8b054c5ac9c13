/*
 * Mutable boolean, starting false, that dialog actions share with the code that opened the dialog.
 */
package app.project.ui;

class ConfirmFlag {

    private boolean confirmed = false;

    public ConfirmFlag() {
    }

    public void setConfirmed(final boolean flag) {
	confirmed = flag;
    }

    public boolean isConfirmed() {
	return confirmed;
    }
}
