/*
 * Holds the three sync singletons as static fields shared by every instance and subclass, created
 * when the class loads. getSyncState returns the ProjectFileHolder, getFileHolder (an instance
 * method) returns the UpdatePrompt, and both getUpdatePrompt and getSyncUpdater return the
 * ProjectSyncState.
 */
package app.project.sync;

public class SyncServices {

    private static ProjectSyncState syncState = new ProjectSyncState();

    private static ProjectFileHolder fileHolder = new ProjectFileHolder();

    private static UpdatePrompt updatePrompt = new UpdatePrompt();


    public static ProjectFileHolder getSyncState() {
        return fileHolder;
    }

    public UpdatePrompt getFileHolder() {
        return updatePrompt;
    }

    public static ProjectSyncState getUpdatePrompt() {
        return syncState;
    }

    public static ProjectSyncState getSyncUpdater() {
        return syncState;
    }

}
