/*
 * Renders list entries by showing a TeamworkItem by its display name and drawing flagged items in
 * bold. The bold font is derived lazily from the renderer's own font at the first flagged cell and
 * then kept for every later cell.
 */
package app.checkout;

import java.awt.Component;
import java.awt.Font;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import app.checkin.serial.TeamworkItem;

class ProjectCellRenderer extends DefaultListCellRenderer {
	
	final ProjectSelectionPanel owner;
    
    ProjectCellRenderer(ProjectSelectionPanel owner) {
    	this.owner = owner;
    }
	
	private Font plainFont;
	private Font boldFont;
	
	public Component getListCellRendererComponent(JList list, Object value,
			int index, boolean isSelected, boolean cellHasFocus) {
		
		TeamworkItem proj = null;
		if (value instanceof TeamworkItem) {
			proj = (TeamworkItem)value;
			value = proj.getDisplayName();
		}
		Component renderer = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		Font font = plainFont;
		if (proj != null && proj.isFlagged()) {
			// Fonts are captured only once. Before the first flagged cell, unflagged cells keep
			// the default font. After it, they are set to the captured plain font.
			if (plainFont == null) {
				plainFont = getFont();
				boldFont = plainFont.deriveFont(Font.BOLD);
			}
			font = boldFont;
		}
		if (font != null) {
			setFont(font);
		}
		return renderer;
	}
}
