/*
 * Widens an EditableComboBox's popup to the renderer's maximum width just before it shows, keeping
 * the popup's preferred height.
 */
package app.menu6;

import java.awt.Dimension;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Listen for the popup and size its width to the renderer's maximum width
 */
class PopupWidthListener implements PopupMenuListener {
	final EditableComboBox owner;
	PopupWidthListener(EditableComboBox owner) {
		this.owner = owner;
	}
  public void popupMenuCanceled(PopupMenuEvent e) {
  }
  public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
  }
  public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
  	JComboBox box = (JComboBox)(e.getSource());
  	// The popup is found among the UI's accessible children. Only the first JPopupMenu is resized,
  	// and then the loop stops.
  	int n = box.getUI().getAccessibleChildrenCount(box);
  	for (int i = 0; i < n; i++) {
  		Object child = box.getUI().getAccessibleChild(box, i);
  		if (child instanceof JPopupMenu) {
		  	JPopupMenu popup = (JPopupMenu)box.getUI().getAccessibleChild(box, i);
		  	// Set the width of the popup and its first component
		  	Dimension dim = popup.getPreferredSize();
		  	popup.setPreferredSize(new Dimension(owner.renderer.getMaxWidth(), dim.height));
				// The popup's first component gets the same width and a height 2 smaller; for
				// example, a popup 200 wide and 150 high leaves an inner component of 200 by 148.
				Dimension dim2 = new Dimension(owner.renderer.getMaxWidth(), dim.height - 2);
		  	((JComponent)(popup.getComponent(0))).setMaximumSize(dim2);
		  	((JComponent)(popup.getComponent(0))).setPreferredSize(dim2);
        break;
  		}  		
  	}
  }
}
