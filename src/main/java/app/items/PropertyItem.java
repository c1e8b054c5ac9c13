package app.items;

import app.diff.ChangeState;

/**
 * A changed item of the change tree that carries property changes (its attributes), which the
 * copier adds, removes and compares by name.
 */
public interface PropertyItem {

    ChangeState[] getAttributes();

    void addAttribute(ChangeState state);

    void removeAttribute(ChangeState state);
}
