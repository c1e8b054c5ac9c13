package app.vcs.model;

/**
 * Plain per-item view flags, all false until set; for a teamwork project, also the commands
 * that may act on it (check out, open, commit, update) and whether it is the project open.
 */
public class ItemFlags {
	
	private boolean visible, locked, modified, selected, expanded;
	private boolean checkoutEnabled, openEnabled, commitEnabled, updateEnabled, opened;
	
	public boolean isVisible() {
		return visible;
	}
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
	public boolean isExpanded() {
		return expanded;
	}
	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}
	public boolean isLocked() {
		return locked;
	}
	public void setLocked(boolean locked) {
		this.locked = locked;
	}
	public boolean isSelected() {
		return selected;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	public boolean isModified() {
		return modified;
	}
	public void setModified(boolean modified) {
		this.modified = modified;
	}

	public boolean isCheckoutEnabled() {
		return checkoutEnabled;
	}
	public void setCheckoutEnabled(boolean checkoutEnabled) {
		this.checkoutEnabled = checkoutEnabled;
	}
	public boolean isOpenEnabled() {
		return openEnabled;
	}
	public void setOpenEnabled(boolean openEnabled) {
		this.openEnabled = openEnabled;
	}
	public boolean isCommitEnabled() {
		return commitEnabled;
	}
	public void setCommitEnabled(boolean commitEnabled) {
		this.commitEnabled = commitEnabled;
	}
	public boolean isUpdateEnabled() {
		return updateEnabled;
	}
	public void setUpdateEnabled(boolean updateEnabled) {
		this.updateEnabled = updateEnabled;
	}
	public boolean isOpened() {
		return opened;
	}
	public void setOpened(boolean opened) {
		this.opened = opened;
	}
}
