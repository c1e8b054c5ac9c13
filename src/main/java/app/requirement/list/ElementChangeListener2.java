package app.requirement.list;

import app.model.Classifier2;
import app.model.TaggedValue;

/**
 * The ElementChangeListener2 interface listens to element change events.
 */
public interface ElementChangeListener2
{
    /**
     * Called on element name change
     */
    void onNameChanged(Classifier2 element);

    /**
     * Called on element userID  change
     */
    void onUserIdChanged(Classifier2 element);

    /**
     * Called on change of an element's tagged value
     */
    void onEnumerationChanged(Classifier2 element, TaggedValue tValue);
}
