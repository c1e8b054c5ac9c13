/*
 * Gives every IdeController and lifecycle method an empty or fixed default, so an IDE integration
 * can extend it and override only what it needs. It keeps two pieces of state, the action provider
 * and the bridge context, which setters store and getters read back. By default the component and
 * project-file getters return null, and isSaveRequired returns true.
 */
package app.view;

import java.awt.Component;
import java.io.File;

public abstract class IdeControllerAdapter implements IdeController {

    private app.editor.actions.ActionProvider project;

    private app.core.IdeBridge context;

    @Override
    public void attachView(DiagramView view) {

    }

    @Override
    public void detachView(DiagramView view) {

    }

    @Override
    public void setFiles(app.model3.ModelElement2[] models) {

    }

    @Override
    public void setProject(app.editor.actions.ActionProvider project) {
        // setActionProvider also goes through this method, so a subclass that overrides setProject
        // sees that call too.
        this.project = project;

    }

    /** The IDE hands its action provider in under this name too; getProject returns it. */
    public void setActionProvider(app.editor.actions.ActionProvider actionProvider) {
        setProject(actionProvider);
    }

    public app.editor.actions.ActionProvider getProject() {
        return project;
    }

    @Override
    public Component getIdeComponent() {
        return null;
    }

    /**
     * The method is final, so subclasses cannot change how the context is stored.
     */
    public final void setContext( app.core.IdeBridge context ) {
        this.context = context;
    }

    public final app.core.IdeBridge getContext() {
        return context;
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void reset() {

    }

    @Override
    public void initialize() {

    }

    @Override
    public void shutdown() {
    }

    @Override
    public void deactivate() {

    }

    @Override
    public void load() {
    }

    @Override
    public void reload() {
    }

    @Override
    public void save() {
    }

    public boolean isSaveRequired() {
        return true;
    }

    @Override
    public void activate() {
        // Activating calls shutdown, which is empty here; a subclass that overrides shutdown has
        // it run on every activate.
        shutdown();
    }

    @Override
    public File getProjectFile() {
        return null;
    }

    @Override
    public File[] getProjectFiles() {
        return null;
    }

    @Override
    public void exit() {
    }

    /** Refreshes the IDE's trees while a project is open; none by default. */
    public void refreshTreesWhenOpen() {
    }

    @Override
    public void refresh() {

    }
}
