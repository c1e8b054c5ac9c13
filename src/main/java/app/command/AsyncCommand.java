package app.command;

import app.model.ModelElement3;

/**
 * A container that shows one model element at a time; a pane inside it (the discussion pane) finds
 * it among its ancestors and hands it the element to show, or null to let it go.
 */
public interface AsyncCommand {

    ModelElement3 getModel();

    void setModel(ModelElement3 model);
}
