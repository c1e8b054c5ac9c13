package app.options;

/**
 * The options of the sync from code to the UML model. Sync-all-members (each member counted once
 * more in the progress) is off: nothing in the program sets it.
 */
public final class SyncOptions {

    private static boolean syncAllMembers;

    private SyncOptions() {
    }

    public static boolean isSyncAllMembers() {
        return syncAllMembers;
    }
}
