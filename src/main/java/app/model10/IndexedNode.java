/*
 * Wraps a parameter signature as a model tree node whose changes are reported to a
 * ModelController. Each overriding setter first checks ModelController.canModify, applies the
 * change only when the value actually differs, and notifies the model unless this node's busy flag
 * is set. The Quietly and Silently variants set that flag around the same call, so the state
 * changes without a notification. Child elements and the parameter's type are exposed together
 * through getChildren6, and attachElement and detachElement route a node either to the type slot
 * or to the child list. initialize2 runs once and publishes a type that was set before it ran.
 */
package app.model10;

import app.codesync.CodeElementHolder;
import app.model3.ModelElement2;
import app.model3.Parameter2;
import app.model3.ParameterSynch;
import v.signature.ParameterSignature;

public class IndexedNode extends ParameterSignature 
	implements MemberItemContainer {
		
	/**
	 * Receives every change notification; the constructor registers this node with it through
	 * markInserted.
	 */
	private ModelController manager;
	/**
	 * Name given at construction. setName changes the inherited name, not this field, so getName22
	 * and findChild keep matching the original name.
	 */
	private String name;
	/**
	 * Position kept apart from the inherited index: setIndexRaw and setIndex2 write it, and
	 * getIndex2 and toString read it.
	 */
	private int index;
	private char kind;
	/**
	 * Set only through setParent and read only through getParent4; it is independent of
	 * getParentElement.
	 */
	private MemberItemContainer owner;
	/**
	 * Busy flag: while it is true, setters and child operations change state without notifying the
	 * model.
	 */
	private boolean updating;
	/**
	 * Becomes true in initialize2 or initializeSilently. Until then, setType stores a new type but
	 * neither parents nor dispatches it.
	 */
	private boolean initialized = false;

	IndexedNode(String name, ModelController manager, CodeElementHolder lookup) {
		super(lookup);
		setName12(name);
		this.manager = manager;
		this.manager.markInserted(this);
		setBusy(false);
	}
	private void setName12(String n) {
		name = n;
	}
	public String getName22() {
		return name;
	}
	@Override
	public void setName(String n) {
		if (!ModelController.canModify(this)) return;
		// A null name always counts as a change, so setName(null) reaches the superclass, and
		// notifies the model, on every call.
		if (n == null || !n.equals(getName())) {
			super.setName(n);
			if (!isBusy()) {
				getModel().applyGroupAdd(this);
			}
		}
	}
	public void setNameQuietly(String n) {
		// The flag is left false on return, whatever it was before the call.
		setBusy(true);
		setName(n);
		setBusy(false);
	}
	@Override
	public void setFlagIndex(int i) {
		if (!ModelController.canModify(this)) return;
		if (i != getFlagIndex()) {
			super.setFlagIndex(i);
			if (!isBusy()) {
				getModel().applyElementRemove(this);
			}
		}
	}
	public void setPositionQuietly(int pos) {
		setBusy(true);
		setFlagIndex(pos);
		setBusy(false);
	}
	@Override
	public void setIndex(int indx) {
		if (!ModelController.canModify(this)) return;
		if (indx != getIndex()) {
			super.setIndex(indx);
			if (!isBusy()) {
				getModel().applyElementSet(this);
			}
		}
	}

	public void setLevelQuietly(int lvl) {
		setBusy(true);
		setIndex(lvl);
		setBusy(false);
	}
	@Override
	public void setTypeName(String caption) {
		if (!ModelController.canModify(this)) return;
		// Compares contents: an equal but distinct string does not count as a change.
		if (caption == null || !caption.equals(getTypeName())) {
			super.setTypeName(caption);
			if (!isBusy()) {
				getModel().applyTypeC(this);
			}
		}
	}
	public void setCaptionQuietly(String cap) {
		setBusy(true);
		setTypeName(cap);
		setBusy(false);
	}
	@Override
	public void setLabelText(String lbl) {
		if (!ModelController.canModify(this)) return;
		if (lbl == null || !lbl.equals(getLabelText())) {
			super.setLabelText(lbl);
			if (!isBusy()) {
				getModel().applyTypeG(this);
			}
		}
	}
	public void setLabelQuietly(String lbl) {
		setBusy(true);
		setLabelText(lbl);
		setBusy(false);
	}
	public void setIndexRaw(int m) {
		index = m;
	}
	/**
	 * Moves this parameter to position m in its owning method with both nodes marked busy, so the
	 * move sends no notifications, and then records m as the stored position. The owner must be a
	 * VSCodeMethod.
	 */
	public void setIndex2(int m) {

		setBusy(true);
		
		VSCodeMethod oe = (VSCodeMethod) getOwnerElement();
		oe.setBusy(true);

		oe.moveChildTo(this, m);

		oe.setBusy(false);

		index = m;
		setBusy(false);

	}
	public int getIndex2() {
		return index;
	}
	/**
	 * Asks the owning method for this parameter's current position, or returns -1 when there is no
	 * owner. Because it reads the owner's list, it can differ from getIndex2 after setIndexRaw.
	 */
	public int findIndex()	 {
		return getOwnerElement() != null 
			? ((VSCodeMethod) getOwnerElement()).indexOfParameter((Parameter2) this) 
			: -1;
	}
	@Override
	public void setStereotype(String s) {
		if (!ModelController.canModify(this)) return;
		if (s == null || !s.equals(getStereotype())) {
			super.setStereotype(s);
			getModel();
			if (!isBusy()) {
				getModel().applyTypeN(this);
			}
		}
	}

	public void setTextQuietly(String val) {
		setBusy(true);
		setStereotype(val);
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
		// The signature is captured before it is recomputed, so a notification is sent only when
		// the recomputed text differs from the old one.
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
	public void setType(ParameterSynch synch) {

		if (!ModelController.canModify(this)) return;

		TreeItem mu = (TreeItem) synch;
		ModelController mm = getModel();

		// notify the model about the synch being replaced
		if (mm != null) {
			// Read before super.setType, so this is still the outgoing type.
			ParameterTypeNode oe = (ParameterTypeNode) getType();
			// The outgoing synch is reported as removed and detached only if there is an old one
			// and either a non-null new one that is not busy, or a clear to null while not busy.
			if (oe != null && (mu != null ? !mu.isBusy() : !isBusy())) {
				mm.applyDelegateG(oe);
				mm.applyDelegateH(oe);
			}
		}


		super.setType(synch);

		// Before initialization, a new type is not parented or dispatched here; initialize2 does
		// both later for a type that the manager reports as inserted.
		if (
			initialized
				&& mm != null
				&& synch != null) {
			mu.setParent(this);
			if (!mu.isBusy()) {
				mm.dispatchUpdate(mu);
			}
		}


	}
	/**
	 * Marks both nodes busy, so the type assignment or child addition sends no notification. A
	 * ParameterTypeNode goes to the type slot, any other ModelElement2 joins the children, and
	 * anything else only has its flags toggled.
	 */
	public void attachElement(TreeItem u) {

		setBusy(true);
		u.setBusy(true);

		if (u instanceof ParameterTypeNode) {
			setType((ParameterSynch) (ParameterTypeNode) u);
		}
		else {
			if (u instanceof ModelElement2) {
				addElement((ModelElement2) u);
			}
		}

		u.setBusy(false);
		setBusy(false);

	}
	/**
	 * A type node is cleared only when it is the current type. Because this node is busy during
	 * the clear, the removal notification for the old type is skipped.
	 */
	public void detachElement(TreeItem u) {

		setBusy(true);
		u.setBusy(true);

		if (u instanceof ParameterTypeNode) {
			if (u == getType()) {
				setType((ParameterSynch) null);
			}
		}
		else {
			if (u instanceof ModelElement2) {
				removeChild((ModelElement2) u);
			}
		}

		u.setBusy(false);
		setBusy(false);

	}
	/**
	 * Lists the child elements followed by the type, if there is one, and returns null only when
	 * both are absent. For example, two children and a type give an array of three, with the type
	 * at index 2.
	 */
	public TreeItem[] getChildren6() {
		ModelElement2 [] els = super.getChildElements();
		ParameterSynch sp = super.getType();

		if (els == null && sp == null) {
			return null;
		}

		int sz = els == null ? 0 : els.length;

		TreeItem [] _new = new TreeItem [
			sz +
				(sp == null ? 0 : 1)];
		int idx = 0;

		if (!(els == null)) {
			for (int i = 0, c = sz; i < c; i++) {
				_new[i] = (TreeItem) els[i];
			}
			idx += sz;
		}

		if (!(sp == null)) {
			_new[idx] = (TreeItem) sp;
			idx++;
		}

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
		// The model is told about c even when the superclass reports that the add failed.
		boolean e = super.addChild2(c);
		if (!isBusy()) {
			getModel().applyTypeX((MemberItemContainer) c);
		}
		return e;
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
	 * Returns the first child whose construction name equals name, or null when there are no
	 * children or none match.
	 */
	public MemberItemContainer findChild(String name) {
		ModelElement2 [] children = getChildren();
		if (children != null) {
			MemberItemContainer n;
			int sz = children.length;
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
	public void setBusy(boolean p) {
		updating = p;
	}
	public boolean isBusy() {
		return updating;
	}
	@Override
	public String toString() {
		// Produces "(p) name, flagIndex, stored index, owner index - state"; the last two indexes
		// can differ.
		StringBuffer stb = new StringBuffer(50);
		stb.append("(p) ");
		stb.append(getName());
		stb.append(", ");
		stb.append(getFlagIndex());
		stb.append(", ");
		stb.append(getIndex2());
		stb.append(", ");
		stb.append(findIndex());
		stb.append(" - ");
		stb.append(getState());
		return stb.toString();
	}

	public ModelController getModel() {
		return manager;
	}
	/**
	 * Runs at most once. A type set earlier is parented and dispatched here only if the manager
	 * still reports it as inserted.
	 */
	public void initialize2() {

		if (!initialized) {

			initialized = true;

			TreeItem op = (TreeItem) getType();
			ModelController manager = getModel();
			if (op != null && manager.isInsert(op)) {
				op.setParent(this);
				manager.dispatchUpdate(op);
			}
		}

	}

	/**
	 * Marks the node initialized without publishing its type, so a later initialize2 does nothing.
	 * It then recomputes the signature and refreshes, with notifications suppressed.
	 */
	public void initializeSilently() {
		initialized = true;
		refreshName();
		refreshSilently();
	}

}
