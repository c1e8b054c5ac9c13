/*
 * Maps an option number to a new SessionComponentFactory: the values 0 to 3 each select one
 * implementation, and any other value yields null.
 */
package app.branch;

class PanelFactory2 {

	public static SessionComponentFactory create(int option) {
		SessionComponentFactory out = null;
		switch (option) {
		case 0:
			out = new CopyExecutor();
			break;
		case 1:
			out = new UrlPromptAction();
			break;
		case 2:
			out = new ProjectCreator();
			break;
		case 3:
			out = new RemoteBranchFinder();
			break;
		default:
			break;
		}
		return out;
	}

}
