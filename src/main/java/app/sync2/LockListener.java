/*
 * Marks its ProjectLock notified when a backup starts or finishes on a relevant project, which
 * ends that lock's wait loop at its next check.
 */
package app.sync2;

class LockListener implements BackupListener {

	final ProjectLock lock;

	LockListener(ProjectLock pl) {
		this.lock = pl;
	}

	public void onBackupStarted(RepositoryRef pi) {
		if(lock.isRelevant(pi)) {
			lock.notified = true;
		}
	}

	public void onBackupFinished(RepositoryRef pi) {
		if(lock.isRelevant(pi)) {
			lock.notified = true;
		}
	}
}
