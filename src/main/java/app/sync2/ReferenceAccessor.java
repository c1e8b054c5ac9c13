package app.sync2;

/**
 * Accessor for reference item
 */
interface ReferenceAccessor {
    /**
     * Check whether given item is target item to update.
     *
     * @param item ModelItem
     * @return whether given item is the target item
     */
    boolean matches(app.model.ModelItem item);

    /**
     * Get name of target item to update.
     */
    String nameOf(app.model.ModelItem item);

    /**
     * Get array of attributes to update.
     */
    app.diff.ChangeState[] attributesOf(app.model.ModelItem item);

    /**
     * Update attribute of given target item.
     */
    void updateAttribute(app.model.ModelItem item, app.diff.ChangeState state);
}
