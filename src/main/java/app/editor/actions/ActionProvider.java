package app.editor.actions;

import app.diagram.DiagramModel2;

/**
 * Single entry point that hands out each action group and selection object.
 */
public interface ActionProvider {
    ActionNode getEditActions();

    SelectionStateHolder getSelectionState();

    DiagramController getController();

    ToggleState getToggleState();

    EditActions getEditActionSet();

    ToolbarActions getToolbarActions();

    SelectionState getSelectionHandler();

    /**
     * Sets the diagram model the provided actions work on.
     */
    void setModel(DiagramModel2 model);

    /** The project commands, panes and layout of the IDE that hands this provider in. */
    ProjectControl getProjectControl();

    DiagramPane getDiagramPane();

    ZoomControl getZoomControl();

    MarkerControl getMarkerControl();

    GridControl getGridControl();

    DrawingControl getDrawingControl();

    /** The workbench commands the IDE's menus run, grouped as the menu actions call them. */
    MenuCommands getMenuActions();

    HelpCommands getHelpActions();

    DiagramTools getDiagramTools();

    StyleHandler getStyleHandler();

    DiagramState getDiagramState();

    NavigatorCommands getNavigator();

    ImageCommands getIxdeVan();

    UmlTools getUmlTools();

    ActionHandler getActionHandler();

    /** Opens the model (a list, a document or another non-diagram model) in the workbench. */
    void openModel(generated.DiagramModel model);
}
