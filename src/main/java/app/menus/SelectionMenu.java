package app.menus;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JPopupMenu;

import app.model.MemberInfo;
import app.model.ModelUtil;

/**
 * A popup menu that checks team members on and off, one item a member with the member's avatar.
 * Each change of the checked members is handed to selectionChanged.
 */
public abstract class SelectionMenu extends JPopupMenu {

	private final List<MemberInfo> members;
	private final List<JCheckBoxMenuItem> items = new ArrayList<JCheckBoxMenuItem>();

	protected SelectionMenu(String title, MemberInfo[] members, Integer[] selectedIds) {
		super(title);
		this.members = Arrays.asList(members == null ? new MemberInfo[0] : members);
		List<Integer> selected = selectedIds == null ? new ArrayList<Integer>() : Arrays.asList(selectedIds);
		for (MemberInfo member : this.members) {
			JCheckBoxMenuItem item = new JCheckBoxMenuItem(member.getName(), ModelUtil.getIcon(member),
					selected.contains(member.getId()));
			item.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					selectionChanged();
				}
			});
			items.add(item);
			add(item);
		}
	}

	/** Told after a member was checked on or off. */
	protected abstract void selectionChanged();

	/** The members checked, in the order of the menu. */
	public Collection<MemberInfo> getSelection() {
		Collection<MemberInfo> selection = new ArrayList<MemberInfo>();
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).isSelected()) {
				selection.add(members.get(i));
			}
		}
		return selection;
	}
}
