/*
 * Pairs the repository node and branch leaf chosen in the delete tree, giving the dialog the
 * project id and branch name.
 */
package app.lanralia;

import app.checkin.serial.RevisionItem;
import app.checkin.serial.RevisionItem2;

public class BranchSelection
{
	public final RevisionItem2 repository;
	public final RevisionItem branch;
	
	public BranchSelection(RevisionItem2 repository, RevisionItem branch)
	{
		this.repository = repository;
		this.branch = branch;
	}
}
