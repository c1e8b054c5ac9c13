/*
 * Moves five CVS values (root, module, branch, tag, label) between a ChangesetInfo settings module
 * and subclass accessors under type ID 2. Loading prefers the given module, then the manager's
 * stored state for this type, and fills a blank root from CvsUtils; saving writes back only into a
 * ChangesetInfo and ignores any other module type.
 */
package scm.provider;

import v.merge.ChangesetInfo;
import app.model8.VcsModule;
import app.sync2.TeamworkManager;
import teamwork.ui.CvsUtils;

public abstract class CvsProvider implements ScmProvider {
    public final int getTypeId() {
       return 2;
    }

    public VcsModule createSettings() {
    	return new ChangesetInfo();
    }
    
	public final String getName() {
		return "CVS";
	}

	protected abstract void setRoot( String root );

	protected abstract String getRoot();

	protected abstract void setModule(String module);

	protected abstract String getModule();

	protected abstract void setBranch(String branch);

	protected abstract String getBranch();

	protected abstract void setTag( String tag );

	protected abstract String getTag();

	protected abstract void setLabel( String label );

	protected abstract String getLabel();

	public final void loadSettings(VcsModule change, TeamworkManager manager) {
		String cvsRoot = null;
		String cvsModule = null;
		String cvsBranch = null;
		String cvsTag = null;
		String cvsLabel = null;
		if ( !(change instanceof ChangesetInfo ) ) change = manager.getStateAt(getTypeId());
		if ( change instanceof ChangesetInfo ) {
			ChangesetInfo config = (ChangesetInfo)change;
			cvsRoot = config.getLabel();
			cvsModule = config.getAuthor();
			cvsBranch = config.getMessage();
			cvsTag = config.getCreated();
			cvsLabel = config.getSource();
		}
		// A null, empty or whitespace-only root is replaced by the result of
		// CvsUtils.findCvsExecutable(), while the other four values may stay null.
		if ( cvsRoot == null || cvsRoot.trim().equals("") ) {
			cvsRoot = CvsUtils.findCvsExecutable();
		}
		setRoot( cvsRoot );
		setModule( cvsModule );
		setBranch( cvsBranch );
		setTag( cvsTag );
		setLabel( cvsLabel );
	}

	public final void saveSettings(VcsModule change) {
		if ( change instanceof ChangesetInfo ) {
			ChangesetInfo config = (ChangesetInfo)change;
			String cvsRoot = getRoot();
			String cvsModule = getModule();
			String cvsBranch = getBranch();
			String cvsTag = getTag();
			String cvsLabel = getLabel();
			// Only the tag is trimmed, so a tag made only of spaces is saved as an empty string
			// rather than null; the null check keeps trim from being called on null.
			if ( cvsTag != null ) {
				cvsTag = cvsTag.trim();
			}
			config.setLabel(cvsRoot);
			config.setAuthor(cvsModule);
			config.setMessage(cvsBranch);
			config.setCreated(cvsTag);
			config.setSource(cvsLabel);
		}
	}
}
