package teamwork.ui;

/**
 * Closes the dialog with result 2 regardless of the selection.
 */
final class CloseAction2
    implements app.dialog.ButtonAction
{

    CloseAction2()
    {
    }

    public void perform(app.dialog.DialogContext dialogcontext)
    {
        dialogcontext.getDialog().setResult(2);
        dialogcontext.getDialog().close();
    }
}
