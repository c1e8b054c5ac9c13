/*
 * Forwards every ViewProvider call to one delegate fixed at construction and returns its panels,
 * commands, components and views unchanged. The class keeps no other state and adds no checks, so
 * whatever a getter returns, null included, comes from the delegate. Neither the class nor its
 * methods are final, so a subclass can override single getters and let the rest pass through.
 * DiagramController hands out this type from getViewProvider.
 */
package app.view;

import java.awt.Component;

import app.diagram.Diagram2;
import generated.DiagramModel;

/**
 * View provider that delegates all calls to another view provider.
 */
public class DelegatingViewProvider implements ViewProvider
{
    /** ViewProvider to delegation to. */
    private ViewProvider delegate;

    /**
     * Create the object with a delegate.
     */
    public DelegatingViewProvider(ViewProvider delegate)
    {
        // The delegate is stored once and never replaced, since the class has no setter. A null
        // delegate is not rejected here, so every later call would throw NullPointerException.
        this.delegate = delegate;
    }

    public EnablePanel getDiagramPanel()
    {
        return delegate.getDiagramPanel();
    }

    public EnablePanel getTreePanel()
    {
        return delegate.getTreePanel();
    }

    public EnablePanel getPropertiesPanel()
    {
        return delegate.getPropertiesPanel();
    }

    public EnablePanel getToolbarPanel()
    {
        return delegate.getToolbarPanel();
    }

    public EnablePanel getStatusPanel()
    {
        return delegate.getStatusPanel();
    }

    public EnablePanel getMenuPanel()
    {
        return delegate.getMenuPanel();
    }

    public EnablePanel getPalettePanel()
    {
        return delegate.getPalettePanel();
    }

    public EnablePanel getOutlinePanel()
    {
        return delegate.getOutlinePanel();
    }

    public EnablePanel getSearchPanel()
    {
        return delegate.getSearchPanel();
    }

    public EnablePanel getNavigatorPanel()
    {
        return delegate.getNavigatorPanel();
    }

    /**
     * Builds the component from a Diagram2, while createComponentFor below takes the generated
     * DiagramModel; both go straight to the delegate's method of the same name.
     */
    public Component createComponent(Diagram2 viewModel)
    {
        return delegate.createComponent(viewModel);
    }
    
    public Component createComponentFor(DiagramModel model) 
    {
        return delegate.createComponentFor(model);
    }

    /**
     * The view for a diagram comes entirely from the delegate, because this class keeps no map of
     * views of its own.
     */
    public DiagramView getViewFor(Diagram2 viewDiagram)
    {
        return delegate.getViewFor(viewDiagram);
    }
    
    public EnablePanel getLegendPanel() {
        return delegate.getLegendPanel();
    }

    /**
     * The command getters return the delegate's ViewCommandBase objects as they are, so each
     * command stays bound to the EnablePanel the delegate built it with.
     */
    public ViewCommandBase getCreateCommand()
    {
        return delegate.getCreateCommand();
    }

    public ViewCommandBase getEditCommand()
    {
        return delegate.getEditCommand();
    }

    public ViewCommandBase getDeleteCommand()
    {
        return delegate.getDeleteCommand();
    }

    public ViewCommandBase getMoveCommand()
    {
        return delegate.getMoveCommand();
    }

    public ViewCommandBase getResizeCommand()
    {
        return delegate.getResizeCommand();
    }

    public ViewCommandBase getSelectCommand()
    {
        return delegate.getSelectCommand();
    }

    public ViewCommandBase getZoomCommand()
    {
        return delegate.getZoomCommand();
    }

    public ViewCommandBase getUndoCommand()
    {
        return delegate.getUndoCommand();
    }

    public ViewCommandBase getRedoCommand()
    {
        return delegate.getRedoCommand();
    }

    public EnablePanel getMainPanel()
    {
        return delegate.getMainPanel();
    }

    public EnablePanel getSidePanel()
    {
        return delegate.getSidePanel();
    }

    public ViewCommandBase getCopyCommand()
    {
        return delegate.getCopyCommand();
    }

    public ViewCommandBase getPasteCommand()
    {
        return delegate.getPasteCommand();
    }

    public ViewCommandBase getRenameCommand()
    {
        return delegate.getRenameCommand();
    }

    public ViewCommandBase getExportCommand()
    {
        return delegate.getExportCommand();
    }

    public EnablePanel getConsolePanel()
    {
        return delegate.getConsolePanel();
    }

    public ViewCommandBase getPrintCommand()
    {
        return delegate.getPrintCommand();
    }
}
