/*
 * Migrate button listener. With no ticked rows it shows a warning and leaves the dialog open;
 * otherwise it stores result 0 and closes the dialog, which the caller takes as a real migration
 * rather than a trial run.
 */
package teamwork.ui;

final class MigrateAction
    implements app.dialog.DialogActionListener
{

    MigrateAction()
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
            dialogcontext.getDialog().setResult(0);
            dialogcontext.getDialog().close();
            return;
        }
    }
}
