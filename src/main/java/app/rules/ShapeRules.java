package app.rules;

import app.session.EditSession;

/**
 * What the shape editor's grouping commands may do with a selection: two or more shapes may be
 * grouped, and a selection that holds a group may be ungrouped.
 */
public class ShapeRules {

    public boolean canGroup(EditSession selection) {
        return selection.count() >= 2;
    }

    public boolean canUngroup(EditSession selection) {
        return selection.containsGroup();
    }
}
