/*
 * Either backup callback, started or finished, sets the owning ProjectCommitter2's finished flag
 * and wakes every thread waiting on the shared lock. This ends that committer's commit-wait
 * polling loop early.
 */
package app.teamwork3;

import app.sync2.BackupListener;
import app.sync2.RepositoryRef;

class CommitCompletionListener implements BackupListener {

    final Object lock;
    final ProjectCommitter2 owner;

    CommitCompletionListener(ProjectCommitter2 owner, Object lock) {
        this.owner = owner;
        this.lock = lock;
    }

    @Override
    public void onBackupFinished(RepositoryRef ref) {
        synchronized (lock) {
            owner.finished = true;
            lock.notifyAll();
        }
    }

    @Override
    public void onBackupStarted(RepositoryRef ref) {
        synchronized (lock) {
            owner.finished = true;
            lock.notifyAll();
        }
    }
}
