package app.editor.actions;

import v.diagram.DiagramModel;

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
    void setModel(DiagramModel model);
}
