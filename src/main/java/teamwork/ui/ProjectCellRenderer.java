/*
 * Renders list entries by letting a DefaultListCellRenderer build the label and then decorating it
 * for ProjectItem values. Such an item's text comes from buildText(true). Its icon shows that it
 * is not checked out, or else whether it has local changes, pending updates, both or neither,
 * using a status computed afresh on every render call. Checked-out items are drawn bold. Other
 * values go through the default renderer untouched.
 */
package teamwork.ui;

import java.awt.Component;
import java.awt.Font;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import app.sync2.TeamworkManager;
import app.altalix.IconLoader;

public class ProjectCellRenderer
    implements ListCellRenderer
{
    private ListCellRenderer defaultRenderer = new DefaultListCellRenderer();
    private final Icon projectIcon;
    private final Icon updateIcon;
    private final Icon commitIcon;
	private final Icon updateCommitIcon;
	private final Icon notCheckedOutIcon;
	private final TeamworkManager server;
    
    public ProjectCellRenderer(TeamworkManager server)
    {
    	this.server = server;
        // Every icon goes through OffsetIcon, so each one reports the padded height rather than
        // the raw image height.
        projectIcon = new OffsetIcon(IconLoader.load("icons/teamworkserver/Project.png"));
        updateIcon = new OffsetIcon( IconLoader.load("icons/teamworkserver/ProjectHasUpdate.png"));
        commitIcon = new OffsetIcon( IconLoader.load("icons/teamworkserver/ProjectHasCommit.png"));
        updateCommitIcon = new OffsetIcon( IconLoader.load("icons/teamworkserver/ProjectHasUpdateAndCommit.png"));
        notCheckedOutIcon = new OffsetIcon( IconLoader.load("icons/teamworkserver/ProjectNotYetCheckout.png"));
    }

    public Component getListCellRendererComponent(JList list, Object value,
            int index, boolean isSelected, boolean cellHasFocus)
    {
        Object originalValue = value; 
        if(value instanceof ProjectItem)
        {
            value = ((ProjectItem)value).buildText(true);
        }
        Component result = defaultRenderer.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        if(originalValue instanceof ProjectItem)
        {
            ProjectItem item = (ProjectItem)originalValue;
            if(result instanceof JLabel)
            {
                JLabel label = (JLabel)result;
				if(item.isSelected())
				{
	                int status = ProjectStatus.computeStatusWithOptions( server, item, 
				                                                         new RefreshOptions( true, true, true ) );
					// flag 2: local project modified; flag 4: up-to-date
					boolean hasCommit = ProjectStatus.hasFlag(status, 2);
					// An update is reported only when the status has neither flag 4 nor flag 16.
					// For example, a status with flag 2 set and neither of those makes hasCommit
					// and hasUpdate both true and so picks the combined icon.
					boolean hasUpdate = !ProjectStatus.hasFlag(status, 4) && !ProjectStatus.hasFlag(status, 16);
					if(hasCommit && hasUpdate)
					{
						label.setIcon(updateCommitIcon);
					}
					else if(hasUpdate)
					{
						label.setIcon(updateIcon);
					}
					else if(hasCommit)
					{
						label.setIcon(commitIcon);
					}
					else
					{
						label.setIcon(projectIcon);
					}
				}
				else
				{
					label.setIcon(notCheckedOutIcon);
				}
            }
            // isSelected here is the item's own flag, the same one that chose the not-checked-out
            // icon above, not the list selection passed in.
            if (item.isSelected())
            {
        		result.setFont(result.getFont().deriveFont(Font.BOLD));
            }
            else
            {
        		result.setFont(result.getFont().deriveFont(Font.PLAIN));
            }
        }
        return result;
    }
}
