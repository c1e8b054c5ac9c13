/*
 * Dialog button listener that stores result code 2 and then closes the dialog.
 */
package teamwork.ui;

final class CloseAction2
    implements app.dialog.DialogActionListener
{

    CloseAction2()
    {
    }

    public void actionPerformed(app.dialog.DialogActionEvent dialogcontext)
    {
        dialogcontext.getDialog().setResult(2);
        dialogcontext.getDialog().close();
    }
}
