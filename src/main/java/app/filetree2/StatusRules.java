/*
 * Decides which resolution marks a merge node can take and applies them. Each test reads the
 * node's ConflictInfo record status and whether a RevisionInfo solution is already set. markAdded
 * sets a solution of type 1, markDeleted type 2 and renameItem type 3; clearMark removes the
 * solution and restores the name after a rename. The resolve methods are entry points onto these
 * marks.
 */
package app.filetree2;

import java.io.File;

import merge.ActionNode;
import merge.ActionParent;
import app.checkin.serial.ConflictInfo;

public class StatusRules {
  
	/**
	 * True only for a node with a record, no solution yet and a non-zero record status.
	 */
	public boolean isVersioned(ActionNode target) {
		
		ConflictInfo record = target.getRecord();
		if (record != null) {
			if (target.getSolution() == null)
				return record.getStatus() != 0;
			
		}
		return false;
	}
	
	/**
	 * Same test as isVersioned but with status 1 excluded: status 2 gives true, while 1 or 0 gives
	 * false.
	 */
	public boolean isUnversioned(ActionNode target) {
		
		ConflictInfo record = target.getRecord();
		if (record != null) {
			if (target.getSolution() == null) {
				int code = record.getStatus();
				if (code == 1)
					return false;
				return code != 0;
			}
			
		}
		return false;
	}
	
	/**
	 * With a record, the answer equals isUnversioned's. Without one, it is true only when removed
	 * is set and the node's change has a DELETED action. A node that already has a solution always
	 * gives false.
	 */
	public boolean isAddable(ActionNode target, boolean removed) {
		
		if (target.getSolution() == null) {
			ConflictInfo record = target.getRecord();
			if (record != null) {
				int code = record.getStatus();
				if (code == 1)
					return false;
				return code != 0;
				
			} else  if (removed) {
				if (target.getChange() != null) {
					if (target.getChange().hasAction(StatusCode.DELETED))
						return true;
				}
			}
			
		}
		return false;
	}
	
	public boolean hasParent(ActionNode target) {
		
		return target.getSolution() != null;
	}
	
	/**
	 * For any node, isVersioned equals isAdded or isUnversioned, and those two never hold at once.
	 */
	public boolean isAdded(ActionNode target) {
		
		ConflictInfo record = target.getRecord();
		if (record != null) {
			if (target.getSolution() == null)
				return record.getStatus() == 1;
		}
		return false;
	}

	/**
	 * Because isUnversioned requires no solution, a node that is already marked is left unchanged.
	 */
	public void markAdded(ActionNode target) {
		
		if (target != null && isUnversioned(target))
			target.setSolution(new RevisionInfo(1));
	}
	
	public void markDeleted(ActionNode target) {
		
		// Passing true lets a node without a record qualify when its change holds a DELETED
		// action.
		if (target != null && isAddable(target, true)) 
			target.setSolution(new RevisionInfo(2));
	}
	
	/**
	 * Removing the solution returns the node to undecided; a rename solution also restores the
	 * name taken from the change, or from the entry when there is no change.
	 */
	public void clearMark(ActionNode target) {
		
		if (target != null) {
			
			// hasParent only checks that a solution is set, so a node without one is left as it
			// is.
			if (hasParent(target)) {
				
				RevisionInfo solution = target.getSolution();
				if (solution != null) {
					
					target.setSolution((RevisionInfo) null);
					
					// type 3 is set by renameItem: restore the original name
					int code = solution.getType();
					if (3 == code)
						
						target.setCurrentName(target.getChange() != null ? target.getChange().getFileName() : target.getEntry().getName());
				}
			}
		}
	}
	
	/**
	 * Returns null both on success and when nothing changes, as with a null name or a name equal
	 * to the current one ignoring case: "A.txt" renamed to "a.TXT" does nothing. A clash with a
	 * sibling or with a file on disk returns the message and leaves the node untouched.
	 */
	public String renameItem(ActionNode target, String newName) {
	    if (newName != null && !newName.equalsIgnoreCase(target.getCurrentName())) {
	      if (hasChildNamed(target.getParent(), newName) || hasFileNamed(target.getChange(), newName))
	        return "Duplicate name.";
	      target.setCurrentName(newName);
	      target.setSolution(new RevisionInfo(3));
	    } 
	    return null;
	}
	
	/**
	 * Lists the directory that holds the change's file on disk, so a file beside it with the same
	 * name in any case counts as a duplicate; if listing fails, no match is reported.
	 */
	private boolean hasFileNamed(VersionedItem node, String newName) {
		if (node != null) {
			
			String path = node.getName();
			File target = new File(path);
			
			File parent = target.getParentFile();
			File[] files = parent.listFiles();
			if (files != null) {
				for (File file : files) {
					if (file.getName().equalsIgnoreCase(newName))
						return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * The target itself is among the children, but renameItem only gets here when the new name
	 * differs from the target's current name.
	 */
	private boolean hasChildNamed(ActionParent parent, String name) {
	    ActionNode [] children = parent.getChildren();
	    if (children != null) {
	      for (ActionNode child : children) {
	        if (name.equalsIgnoreCase(child.getCurrentName()))
	          return true;
	      } 
	    }
	    return false;
	  }

	// The conflict panel's resolve buttons, each shown when the check of the mark it sets passes.
	public void resolveOverwrite(ActionNode target) {
		markAdded(target);
	}

	public void resolveRevert(ActionNode target) {
		markDeleted(target);
	}

	public void resolveReset(ActionNode target) {
		clearMark(target);
	}
}
