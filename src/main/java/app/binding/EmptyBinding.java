package app.binding;

import app.commands.ActionChain;

/**
 * The binding of a panel to no element: the actions that undoing or redoing its edits runs.
 */
public class EmptyBinding {

    private final ActionChain actions = new ActionChain();

    public ActionChain getActions() {
        return actions;
    }
}
