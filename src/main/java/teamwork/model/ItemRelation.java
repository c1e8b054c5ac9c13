package teamwork.model;

/**
 * A relation between two model items as the team-work change views list it: the names of its
 * source and target, and the alternate names that the views show in alt mode.
 */
public class ItemRelation {
    private final String sourceName;
    private final String targetName;
    private final String altSourceName;
    private final String altTargetName;

    public ItemRelation(String sourceName, String targetName, String altSourceName, String altTargetName) {
        this.sourceName = sourceName;
        this.targetName = targetName;
        this.altSourceName = altSourceName;
        this.altTargetName = altTargetName;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getTargetName() {
        return targetName;
    }

    public String getAltSourceName() {
        return altSourceName;
    }

    public String getAltTargetName() {
        return altTargetName;
    }
}
