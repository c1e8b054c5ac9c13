package app2.property;

import app.model.ModelReferrer;

/** A property of an element that holds a reference to another: its name and the value it holds. */
public interface ReferringProperty extends ModelReferrer {

    String getName();

    Object getValue();
}
