/*
 * Represents one class-like member in a tree model that keeps a code model and its listeners in
 * step: each overridden setter or child-list change updates the inherited signature state, then
 * reports the change to the ModelController through a matching apply or dispatch call. Every
 * overridden mutator first asks ModelController.canModify and quietly returns when refused. A
 * per-item busy flag suppresses those reports, and each ...Silently method wraps its setter in
 * that flag. The initialized flag holds back child-add and owner reports until initialize2 replays
 * them for all current children or initializeSilently switches them on without a replay.
 */
package app.model10;

import app.codesync.CodeElementHolder;
import app.model3.CodeMethod;
import app.model3.DataTypeSynch;
import app.model3.ModelElement2;
import app.model3.NamespaceSynch;
import app.session.ElementDescriptor;
import app.session.ElementInfo;
import v.signature.NestedClassSignature;

public class MemberItem extends NestedClassSignature
		implements MemberItemContainer, ElementDescriptor {
	/**
	 * Receives every change report from this item; getModel returns it.
	 */
	private ModelController controller;
	/**
	 * Set once by the constructor and kept apart from the inherited getName(); findChild compares
	 * against this value.
	 */
	private String name;
	private char separator;
	private MemberItemContainer parent;
	/**
	 * Busy flag: while true, setters still change state but skip their controller call.
	 */
	private boolean updating;
	/**
	 * Stays false until initialize2 or initializeSilently, so child additions and owner changes
	 * made while building the item send no reports.
	 */
	private boolean initialized=false;
	/**
	 * Stored only here; getInfo splits it into a base name and a type-argument part.
	 */
	private String genericName;
	private String genericSuffix;

	/**
	 * The item is reported to the controller through markInserted as soon as it is built; it
	 * starts neither busy nor initialized.
	 */
	MemberItem(String name, ModelController controller, CodeElementHolder holder) {
		super(holder);
		this.setName8(name);
		this.controller = controller;
		this.controller.markInserted((TreeItem)this);
		this.setBusy(false);
	}

	private void setName8(String name) {
		this.name =name;
	}

	public String getName22() {
		return name;
	}

	@Override
	public void setComment(String comment) {
		// Every overridden mutator starts with this check and does nothing when the controller
		// refuses the change.
		if (!ModelController.canModify((TreeItem)this)) return;
		if (comment != null && this.getOwnerElement() instanceof 
				MemberItem) {
			// a dotted name under an owning member becomes Owner$Name
			int par=comment.lastIndexOf('.');
			int dol=comment.lastIndexOf('$');
			// Rewrites only when the last '.' comes after the last '$', so a name already in
			// Owner$Name form is kept; for "a.B" under owner "Outer" with getName() "B" the
			// result is "Outer$B".
			if (par != -1 && par>dol) {
				StringBuffer suffix= new StringBuffer( ((MemberItem)this.
						getOwnerElement()).getShortName());
				suffix.append('$');
				suffix.append(this.getName());
				comment= suffix.toString();
			}

		}//if parent of this is class
		// An unchanged non-null value is ignored; null always reaches the superclass and, when not
		// busy, the controller.
		if (comment !=null && comment.equals(this.getComment())) return;
		super.setComment(comment);
		if (this.isBusy()) return;
		this.getModel().applyGroupRemove(this);
	}

	/**
	 * Shared pattern of the ...Silently methods: raise the busy flag around the setter so it
	 * changes state without a controller call; the flag ends false whatever it was before.
	 */
	public void setNameSilently(String comment) {
		this.setBusy(true);
		this.setComment(comment);
		this.setBusy(false);
	}

	@Override
	public void setName(String name) {
		if (!ModelController.canModify((TreeItem)this)) return;
		if (name !=null && name.equals(this.getName())) return;
		super.setName(name);
		if (this.isBusy()) return;
		this.getModel().applyGroupAdd(this);
	}

	public void setShortNameSilently(String name) {
		this.setBusy(true);
		this.setName(name);
		this.setBusy(false);
	}

	/**
	 * The short name is the comment, so setComment is what sets it, including the Owner$Name
	 * rewrite.
	 */
	public String getShortName(){
		return this.getComment();
	}

	@Override
	public void setFlagIndex(int index) {
		if (!ModelController.canModify((TreeItem)this)) return;
		if (index == this.getFlagIndex()) return;
		super.setFlagIndex(index);
		if (this.isBusy()) return;
		this.getModel().applyElementRemove((TreeItem)this);
	}

	public void setModifiersSilently(int index) {
		this.setBusy(true);
		this.setFlagIndex(index);
		this.setBusy(false);
	}

	@Override
	public void setIndex(int index) {
		if (!ModelController.canModify((TreeItem)this)) return;
		if (index == this.getIndex()) return;
		super.setIndex(index);
		if (this.isBusy()) return;
		this.getModel().applyElementSet((TreeItem)this);
	}

	public void setModifiersNotify(int index) {
		this.setBusy(true);
		this.setIndex(index);
		this.setBusy(false);
	}

	@Override
	public void setScope(char separator) {
		if (!ModelController.canModify((TreeItem)this)) return;
		if (separator == this.getScope()) return;
		super.setScope(separator);
		if (this.isBusy()) return;
		this.getModel().applyTypeD(this);
	}

	public void setSeparatorSilently(char separator) {
		this.setBusy(true);
		this.setScope(separator);
		this.setBusy(false);
	}
	
	@Override
	public void setPrimaryProperty(CodeMethod owner) {
		if (!ModelController.canModify((TreeItem)this)) return;
		if (owner == this.getPrimaryProperty()) return;
        super.setPrimaryProperty(owner);
        // The owner's parent link is set before the busy check, so it is made by silent calls too.
        if (owner != null) 
            ((VSCodeMethod)owner).setParent((MemberItemContainer)this);
		if (this.isBusy()) return;
		// Owner reports wait for initialization; initialize2 sends the report for the current
		// owner at that point.
		if (!this.initialized) return;
		if (owner == null ) return;
		this.getModel().applyTypeV((VSCodeMethod)owner);
	}

	public void setOwnerSilently(VSCodeMethod owner) {
		this.setBusy(true);
		this.setPrimaryProperty((CodeMethod)owner);
		this.setBusy(false);
	}
	
	@Override
	public void setLabel(String label) {
		if (!ModelController.canModify((TreeItem)this)) return;
		if (label !=null && label.equals(this.getLabel())) return;
		super.setLabel(label);
		if (this.isBusy()) return;
		this.getModel().applyTypeE(this);
	}

	public void setFullNameSilently(String label) {
		this.setBusy(true);
		this.setLabel(label);
		this.setBusy(false);
	}

	@Override
	public void setStereotype(String stereotype) {
		if (!ModelController.canModify((TreeItem)this)) return;
		if (stereotype !=null && stereotype.equals(this.getStereotype())) return;
		super.setStereotype(stereotype);
		if (this.isBusy()) return;
		this.getModel().applyTypeN(this);
	}

	public void setQualifiedNameSilently(String stereotype) {
		this.setBusy(true);
		this.setStereotype(stereotype);
		this.setBusy(false);
	}

	/**
	 * There is no equality check, so each non-busy call reports, even with the same value.
	 */
	public void setGenericName(String genericName) {
		if (!ModelController.canModify((TreeItem)this)) return;
		this.genericName= genericName;
		if (this.isBusy()) return;
		this.getModel().applyTypeO(this);
	}

	public void setGenericNameSilently(String genericName) {
		this.setBusy(true);
		this.setGenericName(genericName);
		this.setBusy(false);
	}

	public String getGenericName() {
		return this.genericName;
	}

	public void setGenericSuffix(String genericSuffix) {
		if (!ModelController.canModify((TreeItem)this)) return;
		this.genericSuffix= genericSuffix;
		if (this.isBusy()) return;
		this.getModel().applyTypeP(this);
	}

	public void setGenericSuffixSilently(String genericSuffix) {
		this.setBusy(true);
		this.setGenericSuffix(genericSuffix);
		this.setBusy(false);
	}

	public String getGenericSuffix() {
		return this.genericSuffix;
	}
	
	/**
	 * Goes through the reporting setter, so this is not a silent update.
	 */
	public void setAlias3(String alias) {
		this.setGenericName(alias);
	}
	
	public void setNote2(String note2) {
		this.setGenericSuffix(note2);
	}

	public ElementInfo getInfo() {
		ElementInfo result;
		// With no generic name there is nothing to describe, so callers get null.
		if (this.genericName==null) return null;
		int botIndex = this.genericName.indexOf("<");
		// Split only when there is a '<' and the text ends with '>': "List<String>" gives base
		// "List" and parameters "<String>", while "Map<K" is kept whole with null parameters.
		if (botIndex > -1 && 
			this.genericName.endsWith(">")) {
			String name=this.genericName.
				substring(0,botIndex);
			String paramStatus=this.genericName.
				substring(botIndex);
			result= new ElementInfo(
				name,this.genericSuffix,
				paramStatus,this.genericName);
		} else {
			result= new ElementInfo(
				this.genericName,this.genericSuffix,
				null,this.genericName);
		}
		return result;
	}
	
	@Override
	public void setAlias(String alias) {
		if (!ModelController.canModify((TreeItem)this)) return;
		if (alias !=null && alias.equals(this.getAlias())) return;
		super.setAlias(alias);
		if (this.isBusy()) return;
		this.getModel().applyTypeQ(this);
	}

	public void setDescriptorSilently(String alias) {
		this.setBusy(true);
		this.setAlias(alias);
		this.setBusy(false);
	}

	@Override
	public void updateSignature() {
		if (!ModelController.canModify((TreeItem)this)) return;
		super.updateSignature();
		if (this.isBusy()) return;
		this.getModel().applyTypeR(this);
	}
	
	public void refreshSilently() {
		this.setBusy(true);
		this.updateSignature();
		this.setBusy(false);
	}

	@Override
	public void updateQualifiedName() {
		if (!ModelController.canModify((TreeItem)this)) return;
		// Captured before the superclass recomputes it, so the report below fires only on a real
		// change.
		String old=this.getQualifiedName();
		super.updateQualifiedName();
		if (this.isBusy()) return;
		if (this.getQualifiedName().equals(old)) return;
		this.getModel().applyTypeS(this);
	}

	public void refreshName() {
		this.setBusy(true);
		this.updateQualifiedName();
		this.setBusy(false);
	}

	@Override
	public void setParentElement(ModelElement2 element) {
		if (!ModelController.canModify((TreeItem)this)) return;
		super.setParentElement(element);
		if (this.isBusy()) return;
		this.getModel().applyTypeT(this);
	}

	public void setParentElementSilently(MemberItemContainer element) {
		this.setBusy(true);
		this.setParentElement((ModelElement2)element);
		this.setBusy(false);
	}

	public MemberItemContainer getParentItem() {
		return (MemberItemContainer)this.getParentElement();
	}

	/**
	 * Separate from the parent element set by setParentElement; getParent4 returns this link and
	 * getParentItem returns the other.
	 */
	public void setParent(MemberItemContainer parent) {
		this.parent = parent;
	}

	public MemberItemContainer getParent4() {
		return this.parent;
	}

	public void setKey(char separator) {
		this.separator = separator;
	}

	public char getKey() {
		return this.separator;
	}

	@Override
	public boolean addElementAt(int index, ModelElement2 element) {
		if (!ModelController.canModify((TreeItem)this)) return false;
		boolean added=super.addElementAt(index, element);
		// A failed add or a null element returns at once, before any cast or parent link.
		if (!added || element== null) return added;
		MemberItemContainer ii=(MemberItemContainer)element;
		ii.setParent(this);
		// The child's parent link is set even before initialization; only the report waits for
		// initialize2.
		if (!this.initialized) return added;
		if (ii.isBusy()) return added;
		this.getModel().dispatchUpdate((TreeItem)ii);
		return added;
	}

	@Override
	public boolean removeFromList(ModelElement2 element, boolean notify) {
		// Removal is refused only when neither this item nor the element may be modified.
		if (!ModelController.canModify((TreeItem)this) &&
			!ModelController.canModify((TreeItem)element)) return false;
		boolean removed=super.removeFromList(element, notify);
		if (!removed || element== null) return removed;
		MemberItemContainer ii=(MemberItemContainer)element;
		if (ii.isBusy()) return removed;
		// Reports only applyDelegateG, while removeOperation and removeAttribute also report
		// applyDelegateH.
		this.getModel().applyDelegateG((TreeItem)ii);
		return removed;
	}

	@Override
	public boolean moveChildTo(ModelElement2 element, int position) {
		MemberItemContainer ii=(MemberItemContainer)element;
		// A move needs both the child and this item to be modifiable.
		if (!ModelController.canModify((TreeItem)ii)) return false;
		if (!ModelController.canModify((TreeItem)this)) return false;
		boolean moved = super.moveChildTo(element, position);
		if (!moved || ii.isBusy()) return moved;
		this.getModel().applyTypeH(ii);
		return moved;
	}

	@Override
	public void addOperation(NamespaceSynch operation) {
		if (!ModelController.canModify((TreeItem)this)) return;
		super.addOperation(operation);
		TreeItem ii=(TreeItem)operation;
		ii.setParent(this);
		if (!this.initialized) return;
		if (ii.isBusy()) return;
		this.getModel().dispatchUpdate(ii);
	}

	@Override
	public boolean removeOperation(NamespaceSynch operation) {
		if (!ModelController.canModify((TreeItem)this)) return false;
		boolean removed=super.removeOperation(operation);
		if (!removed) return removed;
		TreeItem ii=(TreeItem)operation;
		if (ii.isBusy()) return removed;
		this.getModel().applyDelegateG(ii);
		// Both reports are sent for a removed operation, in this order.
		this.getModel().applyDelegateH(ii);
		return removed;
	}

	@Override
	public void addAttribute(DataTypeSynch attribute) {
		if (!ModelController.canModify((TreeItem)this)) return;
		super.addAttribute(attribute);
		TreeItem ii=(TreeItem)attribute;
		ii.setParent(this);
		if (!this.initialized) return;
		if (ii.isBusy()) return;
		this.getModel().dispatchUpdate(ii);
	}

	@Override
	public boolean removeAttribute(DataTypeSynch attribute) {
		if (!ModelController.canModify((TreeItem)this)) return false;
		boolean removed=super.removeAttribute(attribute);
		if (!removed) return removed;
		TreeItem ii=(TreeItem)attribute;
		if (ii.isBusy()) return removed;
		this.getModel().applyDelegateG(ii);
		this.getModel().applyDelegateH(ii);
		return removed;
	}

	/**
	 * Marks the child busy as well, because addOperation, addAttribute and addElementAt check the
	 * child's flag, not this item's.
	 */
	public void attachElement(TreeItem child) {
		this.setBusy(true);
		child.setBusy(true);
		// The first matching type wins, so an object that is both an ExtendedEntry and a
		// ModelElement2 is added as an operation.
		if (child instanceof ExtendedEntry) {
			this.addOperation((ExtendedEntry)child);
		} else if (child instanceof InstanceTypeNode) {
			this.addAttribute(
						  (DataTypeSynch)(InstanceTypeNode)child);
		} else if (child instanceof TertiaryNode) {
			// Positioned children go in at their own stored position rather than at the end.
			this.insertChild(((TertiaryNode)child).getPosition(),
							 (ModelElement2)child);
		} else if (child instanceof ModelElement2) {
			this.addElement((ModelElement2)child);
		}
		child.setBusy(false);
		this.setBusy(false);
	}

	public void detachElement(TreeItem child) {
		this.setBusy(true);
		child.setBusy(true);
		// Unlike attachElement there is no positioned branch; a TertiaryNode falls through to
		// removeChild.
		if (child instanceof ExtendedEntry) {
			this.removeOperation((ExtendedEntry)child);
		} else if (child instanceof InstanceTypeNode) {
			this.removeAttribute(
						  (DataTypeSynch)(InstanceTypeNode)child);
		} else if (child instanceof ModelElement2) {
			this.removeChild((ModelElement2)child);
		}
		child.setBusy(false);
		this.setBusy(false);
	}

	/**
	 * Joins elements, operations and attributes in that order: 2 elements, null operations and 3
	 * attributes give an array of 5 with the attributes at 2 to 4.
	 */
	public TreeItem[] getChildren6() {
		ModelElement2[] elements =
					   super.getElementArray();
		NamespaceSynch[] operations=
					   super.getOperationArray();
		DataTypeSynch[] attributes =
					   super.getAttributeArray();
		// Null only when all three lists are null; a single null list counts as length 0.
		if (elements == null && 
			operations==null && attributes==null) return null;
		int length=(elements==null) ? 0 : 
									elements.length;
		int length2=(operations==null) ? 0 : 
									operations.length;
		int length3=(attributes==null) ? 0 : 
									attributes.length;
		TreeItem[] result= new TreeItem[
					  length+length2+length3];
		int offset=0;
		if (elements != null) {
			for (int i=0; i<length;i++) {
				result[i]= (TreeItem)elements[i];
			}//loop
			offset+=length;
			elements=null;
		}//if elements are not null
		if (operations != null) {
			for (int i=0; i<length2;i++) {
				result[offset+i]= (TreeItem)operations[i];
			}//loop
			offset+=length2;
			operations=null;
		}//if operations are not null
		if (attributes != null) {
			for (int i=0; i<length3;i++) {
				result[offset+i]= (TreeItem)attributes[i];
			}//loop
			offset+=length3;
			attributes=null;
		}//if attributes are not null
		return result;
	}

	@Override
	public void detach(boolean notify) {
		super.detach(notify);
		if (this.isBusy()) return;
		// The removal report is sent after the superclass detach has finished.
		this.getModel().applyDelegateH((TreeItem)this);
	}

	public void refreshChildrenSilently() {
		this.setBusy(true);
		// Runs detachFromParent with reports suppressed.
		this.detachFromParent();
		this.setBusy(false);
	}

	@Override
	public boolean addChild2(ModelElement2 element) {
		// No canModify check here, unlike the setters.
		boolean result=super.addChild2(element);
		if (!result || this.isBusy()) return result;
		MemberItemContainer ii= (MemberItemContainer)
							element;
		this.getModel().applyTypeX(ii);
		return result;
	}

	public void addChildSilently(MemberItemContainer element) {
		this.setBusy(true);
		this.addChild2((ModelElement2)element);
		this.setBusy(false);
	}

	@Override
	public boolean removeChildIfPresent(ModelElement2 element) {
		boolean result=super.removeChildIfPresent(element);
		if (!result || this.isBusy()) return result;
		MemberItemContainer ii= (MemberItemContainer)
							element;
		this.getModel().applyTypeY(ii);
		return result;
	}

	public void removeChildSilently(MemberItemContainer element) {
		this.setBusy(true);
		this.removeChildIfPresent((ModelElement2)element);
		this.setBusy(false);
	}

	/**
	 * Returns the first child whose constructor name equals shortName, or null when there are no
	 * children or no match.
	 */
	public MemberItemContainer findChild(String shortName) {
		ModelElement2[] children =this.getChildren();
		if (children == null) return null;
		MemberItemContainer result;
		int length = children.length;
		for (int i=0; i<length; i++) {
			result = (MemberItemContainer)children[i];
			if (result.getName22().equals(
					shortName)) return result;
		}//loop
		return null;
	}

	public void unregister() {
		this.clearChildren();
	}

	@Override
	public void setState(char state) {
		if (!ModelController.canModify((TreeItem)this)) return;
		super.setState(state);
		if (this.isBusy()) return;
		this.getModel().applyTypeU(this);
	}

	public void setStateSilently(char state) {
		this.setBusy(true);
		this.setState(state);
		this.setBusy(false);
	}

	@Override
	public void prepare() {
	}

	public void setBusy(boolean param) {
		this.updating= param;
	}

	public boolean isBusy() {
		return this.updating;
	}

   @Override
   public String toString() {
      // Format: "[(C) shortName, name, flagIndex] - state".
      StringBuffer result =new StringBuffer(50);
      result.append("[(C) ");
      result.append(this.getShortName());
      result.append(", ");
	  result.append(this.getName());
      result.append(", ");
      result.append(this.getFlagIndex());
      result.append("] - ");
	  result.append(this.getState());
      return result.toString();
   }

	public ModelController getModel() {
		return this.controller;
	}

	public void initialize2() {
		// Runs once; later calls do nothing.
		if (this.initialized) return;
		this.initialized=true;
		ModelController global =this.getModel();
		// Replays an update for every existing child, since additions before this point sent none.
		TreeItem[] children =this.getChildren6();
		if (children != null) {
			for (TreeItem child: children) {
				if (child == null) continue;
				global.dispatchUpdate(child);
			}//loop
		}
		if (this.getPrimaryProperty() != null) {
			VSCodeMethod vsm=(VSCodeMethod)
							this.getPrimaryProperty();
			this.getModel().applyTypeV(vsm);
		}
	}//initialize

	/**
	 * Turns on reporting without replaying children, then recomputes qualified name and signature
	 * with reports suppressed.
	 */
	public void initializeSilently() {
		this.initialized=true;
		this.refreshName();
		this.refreshSilently();
	}
	
	/**
	 * Writes the base name directly, without the permission check or any report.
	 */
	public void setRawName(String name) {
		super.setBaseName(name);
	}

}//Member
