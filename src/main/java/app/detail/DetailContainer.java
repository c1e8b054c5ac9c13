package app.detail;

import app.diff.DetailGroup;

/**
 * A changed element of the teamwork change tree seen by its groups: the group of an
 * element-valued property, by the property's name.
 */
public interface DetailContainer {

    /** The group of that name; null when the element has none. */
    DetailGroup getGroup(String name);
}
