/*
 * Tree item for one branch version, backed by a VersionSpec. Its name is the spec's version, its
 * label and identity come from the spec, and an optional title takes part in equality. The merged
 * flag decides whether it shows as a folder, and the order value is mapped to a revision number.
 */
package v.merge;

import app.model8.ItemProvider;
import app.model8.Marker2;
import teamwork.ui.ItemType;
import teamwork.ui.ProjectItem;

public class BranchItem extends ProjectItem implements ItemProvider {
	private VersionSpec spec;
	private boolean merged;
	private String title;
	private int order;

	public BranchItem(VersionSpec spec) {
		this.spec = spec;
		String version = spec.getVersion();
		this.setName(version);
		// Drops the last four characters of the version, so "abc12345" becomes "abc1". A version
		// shorter than four characters throws here.
		this.setLabel(version.substring(0, version.length() - 4));
	}

	public VersionSpec getSpec() {
		return spec;
	}

	@Override
	public String getIdentifier() {
		return spec.getRepository().getUser();
	}

	@Override
	public boolean matches(ProjectItem item) {
		if(item instanceof BranchItem) {
			BranchItem branchItem = (BranchItem) item;
			VersionSpec spec = branchItem.getSpec();
			// The spec must be equal and the titles must match, where two null titles count as
			// equal.
			return this.spec.equals(spec) && titleEquals(branchItem.title);
		} else return false;
	}

	@Override
	public String getLabel() {
		return spec.getKey();
	}

	@Override
	public ItemType getItemType() {
		return new RepositoryPath(spec.getRepository());
	}

	@Override
	public String buildText(boolean pairUp) {
		return getDisplayLabel() + " [" + getSpec().getRepository().getHost() + "]";
	}

	@Override
	public boolean equals(Object object) {
		if(object == this) return true;
		if(object instanceof BranchItem) {
			BranchItem branchItem = (BranchItem) object;
			return spec.equals(branchItem.getSpec()) && titleEquals(branchItem.title);
		} else return false;
	}

	@Override
	public String getCategory() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setMerged(boolean merged) {
		this.merged = merged;
	}

	public boolean isMerged() {
		return merged;
	}

	@Override
	public boolean isFolder() {
		// Only merged items are shown as folders.
		if(merged) return true;
		else return false;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	@Override
	public int getRevision() {
		// Maps order 1 to revision 0 and order 2 to revision 1. Every other order, including the
		// unset 0, gives -1.
		switch(getOrder()) {
			case 1: {
				return 0;
			}

			case 2: {
				return 1;
			}

			default: {
				return -1;
			}
		}
	}

	/**
	 * Both null gives true. Null first with a non-null second gives false, and otherwise
	 * String.equals decides.
	 */
	public static boolean equalsNullSafe(String aS1, String aS2) {
		if(aS1 == null && aS2 == null) return true;
		if(aS1 != null) return aS1.equals(aS2);

		return false;
	}

	public boolean titleEquals(String aS2) {
		// The argument is passed first, so a null argument against a non-null title gives false.
		return equalsNullSafe(aS2, this.title);
	}

	public Marker2 getItem() {
		return getSpec();
	}
}
