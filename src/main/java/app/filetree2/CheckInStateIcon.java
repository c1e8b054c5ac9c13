/*
 * Abstract Swing icon for a check-in state. Its size comes from overlayIcon, and it paints
 * overlayIcon and then badgeIcon at the same origin, so the badge sits on top. Subclasses fill
 * both fields, for example from the three shared state icons, and can use hasModifiedChild to test
 * descendants for actions.
 */
package app.filetree2;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

import app.altalix.IconLoader;

/**
 * Check In の状態を示すアイコンの抽象クラス
 */
abstract public class CheckInStateIcon implements Icon {

    /** アイコンの状態を示す定数 */
	protected static final Icon checkInUpdatedIcon = IconLoader.loadIcon("icons/teamworkserver/ModelStateCheckInUpdated.png");
	protected static final Icon checkInCreatedIcon = IconLoader.loadIcon("icons/teamworkserver/ModelStateCheckInCreated.png");
	protected static final Icon checkInDeletedIcon = IconLoader.loadIcon("icons/teamworkserver/ModelStateCheckInDeleted.png");
    
    protected Icon overlayIcon;
    
	protected Icon badgeIcon;

	public int getIconHeight() {
		if (overlayIcon != null) {
			return overlayIcon.getIconHeight();
		}
		return 0;
	}

	public int getIconWidth() {
		if (overlayIcon != null) {
			return overlayIcon.getIconWidth();
		}
		return 0;
	}

	public void paintIcon(Component c, Graphics g, int x, int y) {
		if (overlayIcon != null) {
			overlayIcon.paintIcon(c, g, x, y);
		}
		if(badgeIcon != null) badgeIcon.paintIcon(c, g, x, y);
	}
	
	/**
	 * 子孫の項目にアクションを持つものがあるかどうかを判断します。
	 * 
	 * @return 子孫にアクションを持つ項目がある場合は true。
	 */
	protected boolean hasModifiedChild(ProjectItemModel item) {
		VersionedItem[] itemModels = item.getFilteredChildren(true);
		boolean hasModifiedChild = false;
		
		if(itemModels != null) {
			i_loop:
			for(VersionedItem child : itemModels) {
				if(child.hasActions()) {
					hasModifiedChild = true;
					break i_loop;
				}
				// Depth-first search: the first child with actions, or with such a descendant,
				// ends the search; a null child array counts as none.
				hasModifiedChild = hasModifiedChild(child);
				if(hasModifiedChild) {
					break i_loop;
				}
			}
		}
		
		return hasModifiedChild;
	}
}
