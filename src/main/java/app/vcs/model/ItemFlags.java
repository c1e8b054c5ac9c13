package app.vcs.model;

/**
 * Plain per-item view flags, all false until set; for a teamwork project, also the commands
 * that may act on it (check out, open, commit, update) and whether it is the project open.
 */
public class ItemFlags {
	
	private boolean visible, locked, modified, selected, expanded;
	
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

	// A teamwork project's commands are the same flags under the names its controllers set
	// them by; the client panels read them in this order: check out (visible), open (locked),
	// revert the project open (selected), update (modified), commit (expanded).
	public boolean isCheckoutEnabled() {
		return visible;
	}
	public void setCheckoutEnabled(boolean checkoutEnabled) {
		this.visible = checkoutEnabled;
	}
	public boolean isOpenEnabled() {
		return locked;
	}
	public void setOpenEnabled(boolean openEnabled) {
		this.locked = openEnabled;
	}
	public boolean isCommitEnabled() {
		return expanded;
	}
	public void setCommitEnabled(boolean commitEnabled) {
		this.expanded = commitEnabled;
	}
	public boolean isUpdateEnabled() {
		return modified;
	}
	public void setUpdateEnabled(boolean updateEnabled) {
		this.modified = updateEnabled;
	}
	public boolean isOpened() {
		return selected;
	}
	public void setOpened(boolean opened) {
		this.selected = opened;
	}
}
