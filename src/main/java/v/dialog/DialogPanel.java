package v.dialog;

import app.dialog.BaseDialog2;

/**
 * The content panel of a dialog window, under the name the deploy dialog uses: it is the
 * {@link BaseDialog2} that a {@link app.dialog.DialogWindow} shows and closes.
 */
public class DialogPanel extends BaseDialog2 {
}
