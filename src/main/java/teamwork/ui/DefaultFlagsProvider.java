/*
 * Reports constant flags: every item is visible and none is selectable.
 */
package teamwork.ui;

class DefaultFlagsProvider implements SelectionFlags {
	final ProjectViewPanel owner;
	DefaultFlagsProvider(ProjectViewPanel owner) {
		this.owner = owner;
	}

	public boolean isSelectable() {
		return false;
	}

	public boolean isVisible() {
		return true;
	}

}
