/*
 * Multi-select member menu. After each change it makes the tags panel match the selection, then
 * assigns the chosen members to the story. Each newly chosen member gets an icon label, labels of
 * members no longer chosen are removed, and the shared tagLabels map is kept in step with the
 * panel.
 */
package app.editor2;

import java.awt.GridBagConstraints;
import java.util.Collection;
import java.util.HashSet;

import javax.swing.JLabel;

import app.model.ModelUtil;
import app.command.StoryCommands;
import app.menus.SelectionMenu;
import app.model.MemberInfo;
import app.layout.GridBagBuilder;

class MemberSelectionMenu extends SelectionMenu {

    final AssignMembersListener owner;

    MemberSelectionMenu(AssignMembersListener owner,
                        String allOption, MemberInfo[] allMembers,
                        Integer[] selectedMemberIDs) {
        super(allOption, allMembers, selectedMemberIDs);
        this.owner = owner;
    }

    @Override
    protected void selectionChanged() {
        Collection<MemberInfo> chosens = this.getSelection();

        // A null selection is treated as no members: every label is removed and an empty array is
        // assigned.
        MemberInfo[] members = chosens == null ? new MemberInfo[0]
                : chosens.toArray(new MemberInfo[chosens.size()]);

        JLabel label;
        // Set of chosen ids; the second loop removes every label whose id is not in it.
        Collection<Integer> memberIDs = new HashSet<Integer>();
        for (MemberInfo member : members) {
            memberIDs.add(member.getId());

            // An existing label is reused, so a member who is already shown is not added twice.
            label = this.owner.owner.tagLabels.get(member.getId());
            if (label == null) {
                label = new JLabel();
                label.setToolTipText(member.getName());
                label.setIcon(ModelUtil.getIcon(member));
                // The insertion index below is the child count minus one, which is the slot before
                // the assign button that refreshTags adds last. Example: two labels plus the
                // button give index 2.
                GridBagBuilder constraints = new GridBagBuilder();
                constraints.anchor(GridBagConstraints.WEST);
                constraints.insets.setRight(5);

                // 布局Tags栏, before "+"
                this.owner.owner.tagsPanel.add(label, constraints.build(),
                        this.owner.owner.tagsPanel.getComponentCount() - 1);
                this.owner.owner.tagsPanel.revalidate();

                this.owner.owner.tagLabels.put(member.getId(), label);
            }
        }
        // Keys are copied to an array first because the loop removes map entries; iterating the
        // live key set would throw ConcurrentModificationException.
        for (Integer integer : this.owner.owner.tagLabels.keySet()
                .toArray(new Integer[this.owner.owner.tagLabels.keySet().size()])) {
            if (!memberIDs.contains(integer)) {
                label = this.owner.owner.tagLabels.remove(integer);
                if (label != null) {
                    this.owner.owner.tagsPanel.remove(label);
                    this.owner.owner.tagsPanel.revalidate();
                }
            }
        }
        // Runs after the labels are updated and passes the full chosen array, not only the change.
        StoryCommands.assignMembers(this.owner.owner.controller.getController(),
                members, this.owner.owner.story);
    }

}
