/*
 * Gives footer panels and the preview a narrow view of FormatDialog: the selection, the working
 * copy, the changed flag, commit and closing. refresh and refreshPanels both close the dialog, and
 * commit copies the working collection back into the original.
 */
package ui.formatdialog;

/**
 * Adapter between the dialog, it's components and details.
 */
public class DialogProxy {

    private final FormatDialog dialog;

    public DialogProxy(FormatDialog dialog) {
        this.dialog = dialog;
    }

    public Object[] getSelectedValues2() {
        return dialog.getList().getSelectedValues();
    }

    public void refresh() {
        dialog.closeDialog();
    }

    public void commit() {
        dialog.commit();
    }

    public void refreshPanels() {
        dialog.closeDialog();
    }

    // access for panels.
    public app.brushes.BrushFormatCollection getWorking() {
        return dialog.getWorking();
    }

    public boolean isChanged() {
        return dialog.isChanged();
    }

    public void markChanged() {
        dialog.markChanged();
    }

}
