/*
 * Renders list cells whose values are tree items. A cell shows the wrapped model element's
 * nickname and type icon, or else the item's own text and icon, in the look-and-feel list colours.
 */
package app.classifier.ui;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;

import app.project.IconProvider;
import app.model.ModelElement3;
import app.tree.TreeItem;
import app.widgets.TextLabel;

public class ElementListCellRenderer extends TextLabel implements ListCellRenderer{

	public ElementListCellRenderer() {
		super();
		setOpaque(true);
	}
	
	public Component getListCellRendererComponent(JList list, Object value, int index, 
																	boolean isSelected, boolean cellHasFocus) {
		
		// Every value must be a TreeItem; anything else fails the cast.
		TreeItem item = (TreeItem)value;
		
		ModelElement3 mme = null;
		String text = null;
		Icon icon = null;
		Object oo = item.getUserObject();
		
		// Model elements take their icon from the shared icon provider by model type, so the
		// item's own icon is ignored for them.
		if ( oo instanceof ModelElement3 ) {
			mme = (ModelElement3)oo;
			text = mme.getNickname();
			icon = IconProvider.getInstance().getIcon(mme.getModelType());
		} else {
			text = item.getText();
			icon = item.getIcon();			
		}
		setText(text);
		setIcon(icon);
		
		if (!isSelected) {
			setBackground(UIManager.getColor("List.background"));
			setForeground(UIManager.getColor("List.foreground"));
		} else {
			setBackground(UIManager.getColor("List.selectionBackground"));
			setForeground(UIManager.getColor("List.selectionForeground"));
		}
		
		if (!cellHasFocus) {
			setBorder(BorderFactory.createEmptyBorder(1,1,1,1));
		} else {
			setBorder(UIManager.getBorder("List.focusCellHighlightBorder"));
		}
		
		// One label is reused for every cell, so each call must reset the text, icon, colours and
		// border.
		return this;
	}
	
}
