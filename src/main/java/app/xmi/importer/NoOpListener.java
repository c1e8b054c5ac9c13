/*
 * BackgroundTask whose start and finish callbacks do nothing at all.
 */
package app.xmi.importer;

import app.task.BackgroundTask;

final class NoOpListener extends BackgroundTask
{
    @Override
    public void onStart() {}

    @Override
    public void onFinish() {}
}
