/*
 * Conflict update dialog that, when done, runs the loader's sync runner first and then the base
 * class's onDone handling.
 */
package app.sync2;

import teamwork.ui.CompareModel;
import teamwork.ui.ConflictUpdateDialog;

class LoaderCallback extends ConflictUpdateDialog
{
    final BackgroundLoader loader;

    LoaderCallback( BackgroundLoader loader, CompareModel listener )
    {
        super( listener );
        this.loader = loader;
    }

    @Override
    protected void onDone()
    {
        loader.syncRunner.run();
        super.onDone();
    }
}
