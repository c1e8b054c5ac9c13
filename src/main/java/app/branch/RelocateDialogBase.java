/*
 * Empty dialog subclass that the factory returns as the common type of all relocate dialogs.
 */
package app.branch;

import app.dialog.BaseDialog2;

public class RelocateDialogBase extends BaseDialog2 {

}
