/*
 * Callback adapter used when linking an existing task pool. Each success and failure hook, for
 * both TaskPoolCallback types, passes its message to showMessage. showMessage displays a non-empty
 * message as an error dialog titled "Existing Task Pool" over the editor's scroll pane.
 */
package app.awt;

import javax.swing.JOptionPane;

import app.dialog.Dialogs;
import app.i18n.Translator;
import app.taskpools.TaskPoolCallback;
import app.taskpools.TaskPoolCallback2;
import app.callbacks.TaskCallbackAdapter;

class TaskPoolErrorHandler extends TaskCallbackAdapter
{
	final ExistingTaskPoolAction owner;
	TaskPoolErrorHandler(ExistingTaskPoolAction owner) {
		this.owner = owner;
	}

    @Override
    protected void onSuccess(TaskPoolCallback callback,int code, String message) {
        showMessage(message);
    }

    @Override
    protected void onFailure(TaskPoolCallback callback,RuntimeException err) {
        // A failure without an exception shows no dialog.
        if (err != null)
           showMessage(err.getMessage());
    }    
    
    @Override
    protected void onSuccess(TaskPoolCallback2 callback,int code, String message) {
        showMessage(message);
    }

    @Override
    protected void onFailure(TaskPoolCallback2 callback,RuntimeException err) {
        if (err != null)
           showMessage(err.getMessage());
    }    

	
	private void showMessage(String message) {
		// non-empty messages are shown in an error dialog
		if (message != null && message.length() > 0) {
			String title = Translator.translate("Existing Task Pool");
			int messageType = JOptionPane.ERROR_MESSAGE;
            // owner.owner is the TaskPoolEditor behind the ExistingTaskPoolAction, and its scroll
            // pane is the dialog parent.
            Dialogs.showMessageDialog(owner.owner.scrollPane, message, title, messageType);
		}
	
	}
}
