package app.merge;

import merge.ActionNode;

/**
 * Decides which items of a change set the files tree of the commit dialog shows: an item is shown
 * when it or one of its descendants matches.
 */
public interface ItemFilter {

    boolean matches(ActionNode item);
}
