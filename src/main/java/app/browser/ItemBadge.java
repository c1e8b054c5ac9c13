/*
 * Tracks a FileNode through property-change listeners and chooses a badge icon for its action
 * state. Name, action and child events are forwarded to subclass hooks, and refreshState turns the
 * 'D' action into onActive or onInactive. setItem moves all listeners from the old node to the new
 * one, and dispose removes them. The three icons are scaled once when the class loads and are
 * shared by every badge.
 */
package app.browser;

import java.awt.Component;
import java.awt.Graphics2D;
import java.beans.PropertyChangeListener;

import javax.swing.Icon;

import app.db.FileUtils;
import app.icons.LockedBadgeIcon;
import app.icons.ModifiedBadgeIcon;
import app.icons.PlainBadgeIcon;
import app.bug.FileNode;
import app.util.NameComparer;
import app.util.UiScale;

abstract class ItemBadge {

	private FileNode item;
	private PropertyChangeListener nameListener;
	private PropertyChangeListener actionListener;
	
	
	/**
	 * Created during field initialization, which runs before the constructor body, so it already
	 * exists when attachListeners registers it.
	 */
	private final PropertyChangeListener childListener = new ChildListener(this);
	
	
	public ItemBadge(FileNode _item) {
		this.item = _item;
		attachListeners();
	}

	private void attachListeners() {
		addNameListener();
		addActionListeners();
		addChildListeners();
	}
	
	protected abstract void onChildrenChanged();

	private void addChildListeners() {
		this.item.addPropertyChangeListener("childAdded", childListener);
		this.item.addPropertyChangeListener("childRemoved", childListener);
	}

	private void removeChildListener() {
		this.item.removePropertyChangeListener(childListener);
	}

	private void addNameListener() {
		this.item.addPropertyChangeListener("name", createNameListener());		
	}

	private void removeNameListener() {
		this.item.removePropertyChangeListener(nameListener);		
	}

	
	private void addActionListeners() {
		this.actionListener = createActionListener();
		this.item.addPropertyChangeListener("actonAdded", this.actionListener);
		this.item.addPropertyChangeListener("actionRemoved", this.actionListener);
		
	}
	private void removeActionListeners() {
		this.item.removePropertyChangeListener(this.actionListener);		
	}
	
	
	private PropertyChangeListener createActionListener() {
		return new ActionListener2(this);
	}
	void refreshState() {
		if (item.hasAction('D')) {
			onActive();
		}
		else {
			onInactive();
		}
	}
	private PropertyChangeListener createNameListener() {
		// Kept so removeNameListener can pass the same instance.
		this.nameListener = new NameListener(this);
		return this.nameListener;
	}
	protected abstract void onActive();
	protected abstract void onInactive();
	protected abstract void onNameChanged();
	
	public void dispose() {
		detachListeners();
	}
	private void detachListeners() {
		removeNameListener();
		removeActionListeners();
		removeChildListener();
	}
	static private final Icon lockedIcon = createIcon(new LockedBadgeIcon());
	static private final Icon modifiedIcon = createIcon(new ModifiedBadgeIcon());
	static private final Icon plainIcon = createIcon(new PlainBadgeIcon());

	/**
	 * Paints the badge centered on the given point.
	 */
	public void paintBadge(Graphics2D g, Component node, int offX, int offY) {		
		Icon icon = selectIcon();
		if (null != icon) {
			// Centering example: a 16 by 16 icon at offset (40, 30) is drawn from (32, 22).
			icon.paintIcon(node, g, offX - icon.getIconWidth() / 2, offY - icon.getIconHeight() / 2);
		}
	}
	private static Icon createIcon(Icon src) {
		return UiScale.getInstance().scale(src);
	}

	// Icon for the item's current action state, or null when none applies.
	private Icon selectIcon() {
		// Precedence: 'C' gives the locked icon, then 'D' gives the modified one; any other
		// action, or pending file changes when there are no actions, gives the plain icon.
		Icon icon = null;
		if (item.hasAction('C')) {
			icon = lockedIcon;
		}
		else if (item.hasAction('D')) {
			icon = modifiedIcon;			
		}
		else if (item.hasActions()) {
			icon = plainIcon;
		}
		else if (FileUtils.hasChanges(item)) {
			icon = plainIcon;
		}
		return icon;
	}

	public boolean isSameItem(FileNode node) {
		// Compares ids with NameComparer; a null node never matches.
		return node != null && NameComparer.equal(node.getId(), this.item.getId());
	}

	public void setItem(FileNode _iem) {
		// Detaching runs before the field changes so the removals target the old node.
		detachListeners();
		this.item = _iem;
		attachListeners();		
	}
	
}
