/*
 * Describes one revision on top of RevisionItem2, with a version number, a name, a deleted flag,
 * and optional label, summary, hash and sort order. The first constructor takes user and project
 * names from a ConflictGroup. The second leaves source, label and summary null. getDisplayName
 * adds " (Deleted)" to the name for deleted revisions.
 */
package app.checkin.serial;

import v.pages.PageNode;
import v.pages.PageTree;

/**
 * Describes a single changelist.
 */
public class RevisionItem extends RevisionItem2 {
    private int version;
    private final ConflictGroup source;
    private String name;
    private boolean deleted;
    private String label;
    private String summary;
    private String hash;
    private int sortOrder;

    public RevisionItem(String projectId, String userId, int version, ConflictGroup source, boolean deleted, String time, String summary) {
        super(projectId, source.getUserName(), source.getProjectName());
        this.version = version;
        this.source = source;
        // The userId argument becomes the name, and the time argument is kept as the label.
        this.name = userId;
        this.deleted = deleted;
        this.label = time;
        this.summary = summary;
    }

    public RevisionItem(String id, String userName, String projectName, String summary, int version, boolean deleted) {
        super(id, userName, projectName);
        // Here the summary argument becomes the name, and the summary field stays null.
        this.name = summary;
        this.version = version;
        this.deleted = deleted;
        source = null;
    }

    public ConflictGroup getSource() {
        return source;
    }

    public String getName() {
        return name;
    }

    public int getVersion() {
        return version;
    }

    public PageNode toRecord(PageTree m) {
        PageNode n = new PageNode(m);
        n.setProjectId(getProjectId());
        n.setName(name);
        // PageNode fields are reused: the version goes into depth and the deleted flag into
        // visible.
        n.setDepth(version);
        n.setVisible(deleted);
        return n;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public String getLabel() {
        return label;
    }

    public String getSummary() {
        return summary;
    }

    /**
     * Stores the id in the summary field, replacing any summary.
     */
    public void assignProjectId(String id) {
        summary = id;
    }

    @Override
    public String getDisplayName() {
        String name = this.name;
        if (deleted) {
            name += " (Deleted)";
        }
        return name;
    }

    /**
     * Replaces the name, which changes later getDisplayName and toRecord output.
     */
    public void assignProjectName(String projectName) {
        name = projectName;
    }

    public String getHash() {
        return hash;
    }

    public void assignDescription(String hash) {
        this.hash = hash;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int i) {
        this.sortOrder = i;
    }

}
