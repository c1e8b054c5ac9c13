package teamwork.ui;

import teamwork.model.ItemRelation;

/**
 * Reads the primary and secondary name of a relation.
 */
interface ItemNameAccessor {
    /**
     * Implementations return the secondary name here and the primary name from getPrimaryName.
     */
    String getSecondaryName(ItemRelation argument);

    String getPrimaryName(ItemRelation argument);
}
