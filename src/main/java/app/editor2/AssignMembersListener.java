/*
 * Opens a member picker right under the clicked control, listing the members of the story's
 * current sprint with the story's current members preselected; MemberSelectionMenu applies what is
 * picked.
 */
package app.editor2;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.model.ReferenceUtils;
import app.command.StoryCommands;
import app.menus.SelectionMenu;
import app.model.MemberInfo;
import app.model.ModelElement3;
import app.query.SprintMembers;

class AssignMembersListener implements ActionListener {

    final StoryDetailPanel owner;

    AssignMembersListener(StoryDetailPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        Component c = (Component) e.getSource();
        MemberInfo[] members;
        if (this.owner.getSprintInfo() != null) {
            SprintMembers provider = new SprintMembers(this.owner.getSprintInfo().getId());
            // The command fills this provider for the story, so its members are read only after
            // this call.
            StoryCommands.loadSprintMembers(provider, this.owner.story);
            members = provider.getMembers();
        } else {
            members = null;
        }
        // With no sprint or an empty sprint there is nothing to pick, so no menu appears.
        if (members == null || members.length == 0) {
            return;
        }
        MemberInfo[] selections = this.owner.getMembers();
        ReferenceUtils.sortMembers(members);

        SelectionMenu menu = new MemberSelectionMenu(this, null, members,
                ReferenceUtils.idsOf(selections));

        // Offset 0 and the source's height put the menu's top-left corner at the source's
        // bottom-left corner.
        menu.show(c, 0, c.getHeight());
    }

}
