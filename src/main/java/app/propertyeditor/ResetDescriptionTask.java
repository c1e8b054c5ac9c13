/*
 * Hides the tool bar's description area; it is posted with invokeLater, so it runs after the
 * constructor finishes.
 */
package app.propertyeditor;

class ResetDescriptionTask implements Runnable
{
    final PropertyToolBar toolBar;

    ResetDescriptionTask(PropertyToolBar toolBar)
    {
        this.toolBar = toolBar;
    }

    @Override
    public void run()
    {
        toolBar.setShowDescription(false);
    }
}
