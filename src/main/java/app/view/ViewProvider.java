/*
 * Supplies the application's panels as EnablePanel objects, its commands as ViewCommandBase
 * objects, and its components and views; DelegatingViewProvider implements it by passing every
 * call on to another provider.
 */
package app.view;

import java.awt.Component;

import app.diagram.Diagram2;
import generated.DiagramModel;

/**
 * Provides the panels, commands and views of the application.
 */
public interface ViewProvider {

    EnablePanel getDiagramPanel();

    EnablePanel getTreePanel();

    EnablePanel getPropertiesPanel();

    EnablePanel getToolbarPanel();

    EnablePanel getStatusPanel();

    EnablePanel getMenuPanel();

    EnablePanel getPalettePanel();

    EnablePanel getSearchPanel();

    EnablePanel getNavigatorPanel();

    /**
     * There are two component factories, one from a Diagram2 and one from the generated
     * DiagramModel, and getViewFor maps a Diagram2 to its DiagramView.
     */
    Component createComponent(Diagram2 model);

    Component createComponentFor(DiagramModel model);

    DiagramView getViewFor(Diagram2 view);

    EnablePanel getLegendPanel();

    EnablePanel getMainPanel();

    EnablePanel getSidePanel();

    EnablePanel getOutlinePanel(); 

    /**
     * Each command is a ViewCommandBase tied to the EnablePanel it was made with.
     */
    ViewCommandBase getCreateCommand();

    ViewCommandBase getEditCommand();

    ViewCommandBase getDeleteCommand();

    ViewCommandBase getMoveCommand();

    ViewCommandBase getResizeCommand();

    ViewCommandBase getSelectCommand();

    ViewCommandBase getZoomCommand();

    ViewCommandBase getUndoCommand();

    ViewCommandBase getRedoCommand();

    ViewCommandBase getCopyCommand();

    ViewCommandBase getPasteCommand();

    ViewCommandBase getRenameCommand();

    ViewCommandBase getExportCommand();

    EnablePanel getConsolePanel();

    ViewCommandBase getPrintCommand();
}
