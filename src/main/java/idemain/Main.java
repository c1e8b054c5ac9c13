package idemain;

import javax.swing.SwingUtilities;

import app.core.IdeNames;
import app.core.IdeSession;
import app.ide2.TestIdeFrame;
import app.menu3.ActiveContext;
import app.view.DiagramController;
import app.view.SdeApplication;
import app.view.SdeCharCodes;
import v.workbench.WorkbenchStarter;

/**
 * The workbench's main class as an IDE integration starts it (app.ide2.IdeLauncher,
 * app.umlutil.IdeContext): the workbench's start, with the IDE's arguments ("fromIDE", the IDE's
 * name, and "debug" for debug entries), which first apply the IDE's product (IdeNames.applyProduct:
 * title, icons, mode) that the workbench's window and menus read as they are built. The test IDE
 * ("testsync") gets its code model frame, over the workbench's project and prepared for working,
 * as the session's model sync, while a real IDE's plug-in hands in its own. Started from an IDE,
 * the workbench's controller is the UML controller that the IDE's update actions reach through
 * SdeApplication.
 */
public class Main {

	public static void main(String[] args) {
		String ide = args != null && args.length > 1 && "fromIDE".equals(args[0]) ? args[1] : null;
		if (ide != null) {
			IdeNames.applyProduct(ide);
		}
		WorkbenchStarter.start(args);
		if (ide != null) {
			SdeApplication application = SdeApplication.getInstance() != null ? SdeApplication.getInstance()
					: SdeApplication.init(SdeCharCodes.KEY_TERTIARY);
			application.setUmlController((DiagramController) ActiveContext.getInstance().getProject());
		}
		if (IdeNames.TESTSYNC.equals(ide)) {
			try {
				SwingUtilities.invokeAndWait(new Runnable() {
					public void run() {
						TestIdeFrame sync = new TestIdeFrame();
						// the code model syncs with the workbench's project, ready for working from the start
						sync.setProject2(WorkbenchStarter.getHost().getProject());
						sync.prepare();
						IdeSession.getInstance().setModelSync(sync);
					}
				});
			} catch (Exception e) {
				throw new IllegalStateException("The test IDE's model sync did not start", e);
			}
		}
	}
}
