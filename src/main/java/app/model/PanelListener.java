package app.model;

import app.actor.Actor;
import app.undo.CompoundEdit;

/**
 * Follows the edits made in a reference panel: a new value, values changed, participants added
 * or removed, and changes made inside an edit; it tells whether the edit is complete and its
 * resulting property.
 */
public interface PanelListener {

    void reset();

    boolean isComplete();

    ModelProperty getResult();

    void setValue(Object value);

    void handleChange(CompoundEdit edit, ModelProperty newProp);

    void onActorAdded(Actor actor);

    void onActorRemoved(Actor actor);

    void onValuesChanged(Object[] values);
}
