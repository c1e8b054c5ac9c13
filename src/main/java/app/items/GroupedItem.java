package app.items;

import app.diff.DetailGroup;

/**
 * A changed item whose element-valued properties are grouped, so that the copier can leave some
 * groups (comments, model views) out of a comparison.
 */
public interface GroupedItem extends PropertyItem {

    DetailGroup[] getGroups();

    void removeGroup(DetailGroup group);
}
