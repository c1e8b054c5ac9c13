/*
 * Wraps a package-qualified signature as a model tree node that reports its changes to a
 * ModelController. Each overriding setter checks ModelController.canModify, acts only on a real
 * change, and notifies the model unless the busy flag is set; the Quietly and Silently variants
 * suppress that notification. It also controls insertion and removal of children. Child names must
 * be unique, inserted children get this node as owner and are dispatched to the model, and removed
 * children are reported. Its children list holds only child elements, with no type slot.
 */
package app.model10;

import app.model3.ModelElement2;
import v.signature.PackageQualifiedSignature;

public class SimpleNode extends PackageQualifiedSignature
		implements MemberItemContainer {

	/**
	 * Notified of each change; the constructor marks this node as inserted with it.
	 */
	private ModelController manager;
	/**
	 * Construction name, read by getName22 and findChild; setName does not change it.
	 */
	private String name;
	private char kind;
	private MemberItemContainer owner;
	/**
	 * Busy flag: while it is true, changes here are applied without model notifications.
	 */
	private boolean updating;


	SimpleNode(String name, ModelController manager, ElementLookup lookup) {
		super(lookup);
		setName11(name);
		this.manager = manager;
		this.manager.markInserted(this);
		setBusy(false);
	}

	private void setName11(String n) {
		name = n;
	}

	public String getName22() {
		return name;
	}

	@Override
	public void setName(String n) {
		if (!ModelController.canModify(this)) return;
		if (n == null || !n.equals(getName())) {
			super.setName(n);
			if (!isBusy()) {
				getModel().applyGroupAdd(this);
			}
		}

	}

	public void setNameQuietly(String n) {
		setBusy(true);
		setName(n);
		setBusy(false);
	}

	@Override
	public void setAlias(String s) {
		if (!ModelController.canModify(this)) return;
		if (s == null || !s.equals(getAlias())) {
			super.setAlias(s);
			if (!isBusy()) {
				getModel().applyTypeQ(this);
			}
		}

	}

	public void setDescriptorSilently(String m) {
		setBusy(true);
		setAlias(m);
		setBusy(false);
	}

	@Override
	public void refresh() {
		if (!ModelController.canModify(this)) return;
		super.refresh();
		if (!isBusy()) {
			getModel().applyTypeR(this);
		}
	}

	public void refreshSilently() {
		setBusy(true);
		refresh();
		setBusy(false);
	}

	@Override
	public void updateSignature() {
		if (!ModelController.canModify(this)) return;
		String old = getCodeSignature();
		super.updateSignature();
		if (!isBusy() && !getCodeSignature().equals(old)) {
			getModel().applyTypeS(this);
		}
	}

	public void refreshName() {
		setBusy(true);
		updateSignature();
		setBusy(false);
	}

	@Override
	public void setParentElement(ModelElement2 i) {
		if (!ModelController.canModify(this)) return;
		super.setParentElement(i);
		if (!isBusy()) {
			getModel().applyTypeT(this);
		}
	}

	public void setParentElementSilently(MemberItemContainer n) {
		setBusy(true);
		setParentElement((ModelElement2) n);
		setBusy(false);
	}


	public MemberItemContainer getParentItem() {
		return (MemberItemContainer) getParentElement();
	}


	public void setParent(MemberItemContainer p) {
		owner = p;
	}


	public MemberItemContainer getParent4() {
		return owner;
	}

	public void setKey(char k) {
		kind = k;
	}


	public char getKey() {
		return kind;
	}

	@Override
	public boolean addChildAt(int index, ModelElement2 child) {
		// refuse a child whose name is already used by another child
		String childName = child.getName();
		// A child with a null name skips the uniqueness check. The name check runs before the
		// canModify check, and both refusals return false.
		if (childName != null) {
			ModelElement2 [] children = getChildElements();
			int sz = children == null ? 0 : children.length;
			for (int i = 0; i < sz; i++) {
				if (childName.equals(children[i].getName())) {
					return false;
				}
			}
		}
		if (!ModelController.canModify(this)) return false;
		boolean added = super.addChildAt(index, child);
		// On success, the child's owner becomes this node, and the model is sent an update unless
		// the child is busy. A failed add changes nothing further.
		if (added && child != null) {
			MemberItemContainer c = (MemberItemContainer) child;
			c.setParent(this);
			if (!c.isBusy()) {
				getModel().dispatchUpdate(c);
			}
		}
		return added;
	}

	@Override
	public boolean removeFromList(ModelElement2 child, boolean removeFromParent) {

		// Removal is refused only when neither this node nor the child may be modified; either one
		// passing is enough.
		if (
			!ModelController.canModify(this)
				&& !ModelController.canModify((TreeItem) child)) {
			return false;
		}

		boolean removed = super.removeFromList(child, removeFromParent);

		// The model is told about the removal only if something was removed and the child is not
		// busy; this node's own busy flag is not consulted.
		if (removed && child != null) {
			final MemberItemContainer p = (MemberItemContainer) child;
			if (!p.isBusy()) {
				getModel().applyDelegateG(p);
			}
		}
		return removed;
	}

	/**
	 * Both nodes are busy during the add, so it sends no notifications. A TreeItem that is not a
	 * ModelElement2 is ignored.
	 */
	public void attachElement(TreeItem u) {

		setBusy(true);
		u.setBusy(true);

		if (u instanceof ModelElement2) {
			addElement((ModelElement2) u);
		}

		u.setBusy(false);
		setBusy(false);

	}

	public void detachElement(TreeItem u) {

		setBusy(true);
		u.setBusy(true);

		if (u instanceof ModelElement2) {
			removeChild((ModelElement2) u);
		}

		u.setBusy(false);
		setBusy(false);

	}

	/**
	 * Keeps the order of getChildElements and returns null when that is null. Every child must
	 * implement MemberItemContainer, or the cast fails.
	 */
	public TreeItem[] getChildren6() {

		ModelElement2 [] els = super.getChildElements();
		if (els == null) return null;

		MemberItemContainer [] _new = new MemberItemContainer [els.length];
		for (int i = els.length - 1; i >= 0; i--) {
			_new[i] = (MemberItemContainer) els[i];
		}
		Object pa = null;

		return _new;

	}

	@Override
	public void detach(boolean removeFromList) {
		super.detach(removeFromList);

		if (!isBusy()) {
			getModel().applyDelegateH(this);
		}
	}

	public void refreshChildrenSilently() {
		setBusy(true);
		detachFromParent();
		setBusy(false);
	}

	@Override
	public boolean addChild2(ModelElement2 c) {
		boolean added = super.addChild2(c);
		// The model is notified even when the superclass reports that nothing was added.
		if (!isBusy()) {
			getModel().applyTypeX((MemberItemContainer) c);
		}
		return added;
	}

	public void addChildSilently(MemberItemContainer n) {
		setBusy(true);
		addChild2((ModelElement2) n);
		setBusy(false);
	}


	@Override
	public boolean removeChildIfPresent(ModelElement2 c) {
		boolean result = super.removeChildIfPresent(c);
		if (!isBusy()) {
			getModel().applyTypeY((MemberItemContainer) c);
		}
		return result;
	}

	public void removeChildSilently(MemberItemContainer n) {
		setBusy(true);
		removeChildIfPresent((ModelElement2) n);
		setBusy(false);
	}


	/**
	 * Matches on each child's construction name. The first match wins, and null is returned when
	 * nothing matches or there are no children.
	 */
	public MemberItemContainer findChild(String name) {
		ModelElement2 [] children = getChildren();
		if (children != null) {
			int sz = children.length;
			MemberItemContainer n;
			for (int i = 0; i < sz; i++) {
				n = (MemberItemContainer) children[i];
				if (n.getName22().equals(name)) {
					return n;
				}
			}
			return null;
		}
		return null;
	}

	public void unregister() {
		clearChildren();
	}

	/**
	 * The description is stored in the inherited label, which getLabel9 reads back.
	 */
	public void setDescription(String desc) {
		super.setLabel(desc);
	}

	public String getLabel9() {
		return super.getLabel();
	}

	@Override
	public void setState(char k) {
		if (!ModelController.canModify(this)) return;
		super.setState(k);
		if (!isBusy()) {
			getModel().applyTypeU(this);
		}
	}

	public void setStateSilently(char k) {
		setBusy(true);
		setState(k);
		setBusy(false);
	}

	@Override
	public void initialize() {

	}

	public void setBusy(boolean busy) {
		updating = busy;
	}


	public boolean isBusy() {
		return updating;
	}

	@Override
	public String toString() {
		StringBuffer stb = new StringBuffer(30);
		stb.append("(P) ");
		stb.append(getName());
		stb.append(" - ");
		stb.append(getState());
		return stb.toString();
	}

	public ModelController getModel() {
		return manager;
	}

	/**
	 * Does nothing; this node has no type to publish.
	 */
	public void initialize2() {
	}

	/**
	 * Recomputes the signature and refreshes, with notifications suppressed.
	 */
	public void initializeSilently() {
		refreshName();
		refreshSilently();
	}

	/**
	 * The display name is stored as the inherited base name.
	 */
	public void setDisplayName(String displayName) {
		super.setBaseName(displayName);
	}
}
