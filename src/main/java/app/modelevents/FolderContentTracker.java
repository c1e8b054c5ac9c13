package app.modelevents;

/** Tells whether a repository holds stakeholders and viewpoints, until it is disposed. */
public interface FolderContentTracker {

    boolean hasStakeholders();

    boolean hasViewpoints();

    void dispose();
}
