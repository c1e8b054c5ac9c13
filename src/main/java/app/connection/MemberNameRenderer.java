/*
 * Draws the name column of the members table. It reuses the label that the default renderer
 * prepares and adds a user or group icon. Invitees get an "(invitee)" suffix and gray text, while
 * other rows use the look-and-feel's table or selection foreground.
 */
package app.connection;

import java.awt.Color;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

import app.util.ResourceLoader2;

/**
 * Renders member names with a user or group icon.
 */
@SuppressWarnings("serial") class MemberNameRenderer extends DefaultTableCellRenderer {

    /** User icon. */
    private Icon userIcon = 
    	ResourceLoader2.getInstance().loadIcon(
    		"icons/teamworkserver/User.png");
    
    /** Group icon. */
    private Icon groupIcon = 
    	ResourceLoader2.getInstance().loadIcon(
    		"icons/teamworkserver/UserGroup.png");
    
	/** Parent panel. */
	final MembersPanel owner;
	
	/** Creates this component. */
	public MemberNameRenderer(MembersPanel owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Returns the default table cell renderer.
	 */
    @Override public Component getTableCellRendererComponent(JTable table, Object value, 
    	boolean isSelected, boolean hasFocus, int row, int column) { 
    	
    	Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    	
    	if (column == 0 && comp instanceof JLabel) {
	    	// The member is looked up by row in the model's visible, filtered list, so the row
	    	// must match what the table currently shows.
	    	Member member = owner.tableModel.getMember(row);
	    	
	    	// Entries added through the invite dialog are always invitees. Loaded users count as
	    	// invitees only while their invite is still pending.
	    	boolean isInvitee = false;
	    	if (member instanceof StaticItem) {
	    		isInvitee = true;
	    	} else if (member instanceof UserMember) {
	    		isInvitee = ((UserMember)member).isInvitee();
	    	}
	    	
			JLabel label = (JLabel)comp;
			
			// update icon
			label.setIcon(member.isGroup() ? groupIcon : userIcon);
				     	
			// now add invitee text and make gray
			if (isInvitee) {
				// The suffix is appended to the text the superclass has just set for this cell, so
				// it does not pile up across repaints.
				label.setText(label.getText() + " (invitee)");
				label.setForeground(Color.gray);
			} else {
		     	// Non-invitee rows take their colors from UIManager rather than from the table
		     	// itself, which undoes any gray left from an earlier invitee row.
		     	if (isSelected) {
		     		label.setForeground(UIManager.getColor("Table.selectionForeground"));
		     	} else {
		     		label.setForeground(UIManager.getColor("Table.foreground"));
		     	}
			}
			
    	}
        return comp; 
    } 
}
