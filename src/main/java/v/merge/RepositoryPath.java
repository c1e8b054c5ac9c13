/*
 * ItemType that identifies a CVS root. Two instances are equal when their roots are equal or both
 * roots are null. The name is the root's string form, the permissions are
 * SyncOptions.alternateDefaults, and the kind is 2.
 */
package v.merge;

import app.cvs2.CvsRoot;
import app.net.session.SyncOptions;
import teamwork.ui.ItemType;

public class RepositoryPath extends ItemType {
	private final CvsRoot repository;

	public RepositoryPath(CvsRoot repository) {
		this.repository = repository;
	}

	public CvsRoot getRepository() {
		return repository;
	}

	@Override
	public boolean equals(Object object) {
		if(object == this) return true;
		if(object instanceof RepositoryPath) {
			RepositoryPath path = (RepositoryPath) object;
			return repository == null ? (path.repository == null) : repository.equals(path.repository);
		} else return false;
	}

	@Override
	public String getName() {
		// The name is built from the root, so this throws when the repository is null.
		return repository.buildRootString();
	}

	@Override
	public SyncOptions getPermissions() {
		return SyncOptions.alternateDefaults;
	}

	@Override
	public int getKind() {
		return 2;
	}
}
