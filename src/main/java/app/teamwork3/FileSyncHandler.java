package app.teamwork3;

import app.bug.FileAction;
import app.bug.FileNode;
import app.bug.FileRecord;
import app.bug.FileRepository;
import app.bug.MergeContext;
import app.bug.TreeItem;
import app.bug.TreeView;
import app.util.Logger;

abstract class FileSyncHandler implements ActionHandler{

	protected MergeContext project;
	protected FileSyncManager syncManager;

	/** The file tree of the merge the handlers last joined: the one their nodes are detached from. */
	private static FileRepository registry;

	public void handleNode(MergeContext nodeSync) {
		project = nodeSync;
		registry = nodeSync.getProjectRoot();
	}

	static FileRepository getRegistry() {
		return registry;
	}

	/**
	 * A finished item keeps its local node: the node's name is made unique among the remote names
	 * of its siblings.
	 */
	protected void finish(TreeItem item) {
		resolveNameConflict(item);
	}
	
	public void handleEvent(FileSyncManager fileSync) {
		syncManager = fileSync;
	}
	
	
	/**
	 * Looks the item up in the working copy with -1 as the last argument. Returns null when the
	 * lookup yields no result or reports failure; the error text is logged, and may be null.
	 */
	public FileRecord getFile(String twFileId){
		
		ItemResult result = project.getRepository().getClient().findItem(project.getWorkingCopy(), twFileId, -1);
		if((result == null) || !result.isSuccess()){
			String error = null;
			if(result != null){
				error = result.getError();
			}
			Logger.error(" get twfile error : "+error);
			return null;
		}

		return result.getItem();
	}
	
	/**
	 * Renames the local version when a sibling's remote version already has the same name,
	 * ignoring case. Items without a parent are left untouched.
	 */
	public void resolveNameConflict(TreeItem item) {
		TreeView parentNode = item.getParent();

		if (parentNode != null) {
			TreeItem[] siblings = parentNode.getChildren();
			int count = siblings.length;
			String name = item.getLocalName();
			
			String newName = name;
			int suffix = 2;
			
			// append a growing number until no sibling's remote version has the same name
			boolean again;
			// Each clash restarts the scan from the first sibling, because the new name may clash
			// with a sibling already checked. Example: "a" becomes "a2", then "a3".
			do{
				again = false;
				twComp:
				for (int i = 0; i < count; i++) {
					TreeItem sibling = siblings[i];
					if (sibling != item) {

						FileRecord sibVer = sibling.getRemoteVersion();
						if ((sibVer != null) && newName.equalsIgnoreCase(sibVer.getName())) {
							again = true;
							newName = name+suffix;
							suffix++;
							break twComp;
						}
					}
				}
			}while(again);
			
			if(!newName.equals(name)){

				FileNode localVersion = item.getLocalVersion();
				
				// A rename action is added only when neither a 'C' nor an 'R' action is already
				// present, so one item never gets two of them.
				if (!localVersion.hasAnyAction(new char[] {'C', 'R'})) {
					localVersion.addAction(new FileAction('R'));
				}
				
				localVersion.setName(newName);
			}
		}
	}
	
}
