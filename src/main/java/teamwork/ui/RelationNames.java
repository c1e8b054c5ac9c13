package teamwork.ui;

import teamwork.model.ItemRelation;

/**
 * Relation name pair: source node name as primary, target node name as
 * secondary.
 */
/* package */ final class RelationNames implements ItemNameAccessor {
    /**
     * Source name is shown first, target name second.
     */
    public String getPrimaryName(ItemRelation argument) {
        return argument.getSourceName();
    }

    public String getSecondaryName(ItemRelation argument) {
        return argument.getTargetName();
    }
}
