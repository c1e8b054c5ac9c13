package teamwork.ui;

import app.sync2.TeamworkManager;

/**
 * Factory used to create branch delete dialogs.
 */
public class DeleteDialogFactory {
	
	private static DeleteDialogFactory instance = new DeleteDialogFactory();
	
	public static DeleteDialogFactory getInstance() {
		return instance;
	}
	
	/**
	 * Create the dialog that can be used by the user to select
	 * a branch to be deleted. The dialog depends on the type of the
	 * manager's state.
	 * 
	 * @param manager the manager.
	 * @return the dialog, may be null.
	 */
	public BranchDialogHost createDialog(TeamworkManager manager) {
		BranchDialogHost panel = null;
		// The state type picks the dialog kind; any value outside 0 to 4 leaves the result null.
		switch(manager.getState().getType()) {
		case 0 :
			panel = new DeleteTaggedBranchDialog(manager);
			break;
		case 1 :
			panel = new DeleteUrlBranchDialog(manager);
			break;
		case 2 :
			panel = new DeleteLabeledBranchDialog(manager);
			break;
		case 3 :
			panel = new DeleteVerifiedBranchDialog(manager);
			break;
		case 4 :
			panel = new DeleteNamedBranchDialog(manager);
			break;
		}
		return panel;
	}
	
}
