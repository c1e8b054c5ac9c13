package app.lanralia;

import app.checkin.serial.RevisionItem;
import app.checkin.serial.RevisionNode;

/**
 * A pair holding a branch and the repository it belongs to.
 */
public class BranchSelection
{
	public final RevisionNode repository;
	public final RevisionItem branch;
	
	public BranchSelection(RevisionNode repository, RevisionItem branch)
	{
		this.repository = repository;
		this.branch = branch;
	}
}
