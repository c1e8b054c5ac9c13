/*
 * Identifies one version by repository, branch name and version. The key joins branch and version
 * with SlashPathUtils.join and is fixed at construction.
 */
package v.merge;

import app.cvs2.CvsRoot;
import app.db.SlashPathUtils;
import app.model8.Marker2;

import java.util.Objects;

public class VersionSpec implements Marker2 {
	private CvsRoot repository;
	private String branchName;
	private String version;
	private String key;

	public VersionSpec(CvsRoot repository, String branchName, String version) {
		this.repository = repository;
		this.branchName = branchName;
		this.version = version;
		this.key = SlashPathUtils.join(branchName, version);
	}

	public CvsRoot getRepository() {
		return repository;
	}

	public String getVersion() {
		return version;
	}

	public String getBranchName() {
		return branchName;
	}

	public String getKey() {
		return key;
	}

	@Override
	public boolean equals(Object object) {
		if(object == this) return true;
		if(object instanceof VersionSpec) {
			VersionSpec _object = (VersionSpec) object;
			// Equality needs version, repository and key all equal. A null version or repository
			// on this side throws.
			return getVersion().equals(_object.getVersion()) && getRepository().equals(_object.getRepository()) && getKey().equals(_object.getKey());
		} else return false;
	}

	@Override
	public int hashCode() {
		// The hash leaves out the repository. It still agrees with equals, because equal specs
		// share version and key.
		return Objects.hash(getVersion(), getKey());
	}
}
