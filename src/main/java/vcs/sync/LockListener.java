/*
 * Sets the owning lock manager's released flag when a received pair matches the stored project
 * name (first) and project URL (second); other pairs are ignored.
 */
package vcs.sync;

import app.util2.PairListener;
import app.util2.StringPair;

class LockListener implements PairListener {

	final String lockPath;

	final String lockName;

	final LockManager owner;

	LockListener(LockManager lmgr, String aProjectName, String aProjectURL) {

		owner = lmgr;
		lockPath = aProjectName;
		lockName = aProjectURL;

	}

	public void onPair(StringPair text) {

		if (lockPath.equals(text.getFirst())
				&& lockName.equals(text.getSecond())) {
			owner.released = true;
		}

	}

};
