package app.view;

import app.core.LifecycleListener;

/**
 * This is the entry point for all ide specific calls from SDE.
 */
public interface IdeController extends LifecycleListener
{
    /**
     * Called when a diagram view is attached to the IDE; detachView is its counterpart.
     */
    void attachView( app.view.DiagramView view );

    void detachView( app.view.DiagramView view );

    void refresh();

    void setFiles( app.model3.ModelElement2[] models );

    void setProject( app.editor.actions.ActionProvider project );

    /**
     * The context links the controller to the IDE; getContext returns the last value set.
     */
    void setContext( app.core.IdeBridge context );

    app.core.IdeBridge getContext();

    java.awt.Component getIdeComponent();

    public void initialize();

    public void shutdown();

    public void activate();

    public void deactivate();

    public void save();

    public void load();

    public void reload();

    /**
     * Tells whether unsaved changes exist before exit or reload.
     */
    public boolean isSaveRequired();

    public java.io.File getProjectFile();

    public java.io.File[] getProjectFiles();

    public void exit();

    /** The code sync model: the documents of code the IDE has open, its current one the code element. */
    public default app.menu3.DocumentSession getCodeSyncModel()
    {
        return app.menu3.DocumentSession.getInstance();
    }
}
