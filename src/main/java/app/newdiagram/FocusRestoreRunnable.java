/*
 * Runs after the dialog is shown. It focuses the type list unless both an initial type and a
 * target were set, in which case it focuses the name field. It then replaces a non-empty preset
 * name with a unique one.
 */
package app.newdiagram;

class FocusRestoreRunnable implements Runnable {
    final NewDiagramDialog dialog;

    FocusRestoreRunnable(NewDiagramDialog dialog) {
        this.dialog = dialog;
    }

    public void run() {
        if (dialog.initialType == null || dialog.initialTarget == null) {
            dialog.typeSelector.setFocusable(true);
            dialog.typeSelector.focusTypeList();
        }
        else {
            dialog.nameField.requestFocus();
            dialog.typeSelector.setFocusable(true);
        }
        if(dialog.presetName != null && dialog.presetName.length()>0)
        {
            dialog.nameField.setText(dialog.suggestUniqueName());
        }
    }
}
