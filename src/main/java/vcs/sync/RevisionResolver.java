/*
 * Declares one lookup that turns a RevisionItem2 and a branch name into an int revision.
 */
package vcs.sync;

import app.checkin.serial.RevisionItem2;

public interface RevisionResolver {

	int resolveRevision(RevisionItem2 item, String branch);
}
