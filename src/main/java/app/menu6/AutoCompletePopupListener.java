package app.menu6;

import com.jidesoft.combobox.PopupPanel;

import java.awt.Dimension;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Listen for the popup and size its width to the renderer's maximum width
 */
class AutoCompletePopupListener implements PopupMenuListener {
	final AutoCompleteComboBox owner;
	AutoCompletePopupListener(AutoCompleteComboBox owner) {
		this.owner = owner;
	}
  public void popupMenuCanceled(PopupMenuEvent e) {
  }
  public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
  }
  public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
    // size width to the renderer's maximum width
    PopupPanel panel = owner.getPopupPanel();
    Dimension dim = panel.getPreferredSize();
    // Only the width changes, to the renderer's widest item; the height stays.
    Dimension newSize = new Dimension(owner.renderer.getMaxWidth(), dim.height);
    panel.setPreferredSize(newSize);
  }
}
