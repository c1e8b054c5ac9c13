/*
 * Shows a parsed declaration from a source file. A class node expands lazily into one node per
 * method, and method nodes are leaves. Methods are wrapped in MemberWrapper, so each child also
 * carries the file and class it came from.
 */
package app.browser3;

import javax.swing.Icon;

import app.sourceparser.ClassMember;
import app.sourceparser.Declaration;
import app.sourceparser.MethodMember;
import app.codesync4.FileNode;
import app.model.ModelRelationship;
import app.evneren.BaseTreeNode;
import app.galriza.DiagramModeSetting2;
import app.altalix.IconLoader;

public class MemberNode extends BaseTreeNode {

	private final Declaration member;

	private final FileNode owner;

	public MemberNode(FileNode owner, Declaration member,
			DiagramModeSetting2 context) {
		super(null, context);
		this.owner = owner;
		this.member = member;
	}

	@Override
	public Object getUserObject() {
		return member;
	}

	@Override
	public String getDisplayName() {
		// Methods use their own display name, which may differ from the bare name; other
		// declarations show their name.
		if (member instanceof MethodMember)
			return ((MethodMember) member).getDisplayName();
		else
			return member.getName();
	}

	@Override
	public String getDisplayText() {
		return getDisplayName();
	}

	@Override
	public boolean isLeaf() {
		// A class counts as expandable whenever getMemberCount is non-zero.
		if (member instanceof ClassMember)
			return ((ClassMember) member).getMemberCount() == 0;
		else
			return true;
	}

	@Override
	protected synchronized void loadChildren() {
		// Non-class declarations leave children unloaded. Only method members become children,
		// appended in declaration order rather than sorted.
		if (member instanceof ClassMember) {
			ClassMember classMember = (ClassMember) member;
			createChildList();
			Declaration[] members = classMember.getMembers();
			for (int i = 0; i < members.length; i++) {
				if (members[i] instanceof MethodMember) {
					MemberNode node = new MemberNode(owner, new MemberWrapper(
							owner, classMember, (MethodMember) members[i]),
							context);
					node.setParent(this);
					insertChild(getChildCount(), node);
					node.setListener(getListener());
				}
			}
			childrenLoaded = true;
		}
	}

	@Override
	public Icon getIcon(boolean expanded) {
		if (member instanceof ClassMember) {
			return IconLoader
					.load("icons/JALTATOR/diagram/classdiagram/Class.png");
		} else if (member instanceof MethodMember) {
			int flag = ((MethodMember) member).getModifiers();
			// Modifier bits are tested in the order 1, 4, 2, choosing the public, protected and
			// private icons. With none set, the package icon is used.
			if ((flag & 1) > 0)
				return IconLoader.load("icons/class/PublicMethod.png");
			if ((flag & 4) > 0)
				return IconLoader.load("icons/class/ProtectedMethod.png");
			if ((flag & 2) > 0)
				return IconLoader.load("icons/class/PrivateMethod.png");
			else
				return IconLoader.load("icons/class/PackageMethod.png");
		}
		return super.getIcon(expanded);
	}

	@Override
	protected void addRelatedChild(ModelRelationship relationship) {
	}

	@Override
	protected void createChildren() {
	}

	@Override
	public String getKindName() {
		return getDisplayName();
	}
}
