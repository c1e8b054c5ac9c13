/*
 * Sync action for a namespace element. execute does nothing. revert sets state '2', finds the
 * matching package fragments under the context's package roots, and renames them to the element's
 * label when the tracker reports that the namespace needs a move. The host must be a SyncContext.
 */
package app.sync.actions;

import org.eclipse.jdt.core.IPackageFragment;

import v.action.FormatAction;
import app.actioncontrol.ActionHost;
import app.eclipse.integration.DebugWindow;
import app.eclipse.integration.ErrorLog;
import app.eclipse.integration.JavaElementFinder;
import v.eclipsesync.SyncContext;
import app.model3.DefaultRoot;
import app.model3.Namespace2;
import v.signature.NameSplitter;

public class PackageSyncAction extends FormatAction {

	@Override
	public void execute(ActionHost host) {
		// Nothing to do
	}

	@Override
	public void revert(ActionHost host) {
		try {
			DebugWindow.getInstance().log("EclipseCodePackageSyncUpdateAction elem name :"+getElement().getName());
			Namespace2 ec = (Namespace2)getElement();
			ec.getChildren();

			// Another host type fails this cast; like every exception in the block, it is logged,
			// and the final state update and refresh still run.
			SyncContext syncContext = (SyncContext)host;
			ec.setState('2');
			// Find the package fragments that belong to the namespace;
			// the default root maps to the default package.
			IPackageFragment[] fragments = null;
			if ( ec instanceof DefaultRoot )
				fragments = JavaElementFinder.findPackagesByParts(syncContext.getPackageRoots(),new String[0]);
			else
			{
				String[] parts = NameSplitter.getInstance().split((ec).getFullName());
				fragments = JavaElementFinder.findPackagesByParts(syncContext.getPackageRoots(),parts);
			}

			if (fragments != null){
				String oldParts[] = NameSplitter.getInstance().split((ec).getFullName());

				boolean toBeRemoved = syncContext.getTracker().needsMove(ec);
				if ( toBeRemoved )
				{
					// Move the fragments to the namespace's new name
					int nr = fragments.length;
					for (int i=0;i<nr;i++)
					{
						// Each fragment stays in its own parent and is renamed to ec.getLabel();
						// replace is true, so an existing fragment of that name is overwritten,
						// and no progress monitor is given.
						fragments[i].move(fragments[i].getParent(),null,ec.getLabel(),true,null);
					}
				}
			}

		} catch (Exception e) {
			ErrorLog.log(e);
		}

		// Runs even after an exception, so the element always ends in state '2' and is refreshed.
		getElement().setState('2');
		getElement().refresh();
	}
}
