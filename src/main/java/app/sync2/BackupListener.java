/*
 * Receives notice when a backup of the given repository starts and when it finishes.
 */
package app.sync2;

public interface BackupListener {

    void onBackupStarted(RepositoryRef ref);
    void onBackupFinished(RepositoryRef ref);
}
