package app.grouping;

/**
 * The key under which a layout graph publishes the group each node belongs to.
 */
public final class GroupingKeys {

    private GroupingKeys() {
    }

    public static final Object GROUP_KEY = "app.grouping.GroupingKeys.GROUP_KEY";
}
