/*
 * Trial Run button listener. With no ticked rows it warns and keeps the dialog open; otherwise it
 * stores result 101, which is the dialog's TRIAL_RUN code, and closes the dialog.
 */
package teamwork.ui;

final class TrialRunAction
    implements app.dialog.DialogActionListener
{

    TrialRunAction()
    {
    }

    public void actionPerformed(app.dialog.DialogActionEvent dialogcontext)
    {
        if(((MassMigrationPanel)dialogcontext.getDialog()).getSelectedProjects().length == 0)
        {
            app.dialog.Dialogs.showWarning(dialogcontext.getDialog(), app.i18n.LanguageManager.getInstance().translate("Please select projects"));
            return;
        } else
        {
            dialogcontext.getDialog().setResult(101);
            dialogcontext.getDialog().close();
            return;
        }
    }
}
