/*
 * Runnable that creates a dialog over the progress handle's window and attaches a LoaderCallback,
 * which runs the sync runner when the dialog is done. It stores the value returned by showAndWait
 * in the CommitWriter's dialogResult field.
 */
package app.sync2;

import teamwork.ui.ChangeFlagModel;
import teamwork.ui.ProgressHandle;

class BackgroundLoader implements Runnable
{
    final ProgressHandle source;
    final ChangeFlagModel listener;
    final SyncRunner syncRunner;
    final CommitWriter context;

    BackgroundLoader( CommitWriter context, ProgressHandle source, ChangeFlagModel listener, SyncRunner syncRunner )
    {
        this.context = context;
        this.source = source;
        this.listener = listener;
        this.syncRunner = syncRunner;
    }

    @Override
    public void run()
    {
        final app.dialog.DialogWindow dialog =
            app.dialog.DialogWindow.create( source.getWindow(), true, 4 );

        dialog.setHandler( new LoaderCallback( this, listener ));
        context.dialogResult = dialog.showAndWait();
    }
}
