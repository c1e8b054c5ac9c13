/*
 * Mirrors a TypeParameterSignature into the controller's tree. Mutators check
 * ModelController.canModify, delegate to the superclass and report to the ModelController unless
 * busy, and the Quietly/Silently wrappers set busy around them. An optional bound, a
 * ParameterTypeNode, is handled as an extra child by setBound, attachElement, detachElement and
 * getChildren6. linked starts false; until initialize2 or initializeSilently sets it, setBound
 * stores a new bound without parenting or dispatching it. The owner may be a MemberItem or a
 * VSCodeMethod, and moveTo and getIndex4 handle both.
 */
package app.model10;

import app.model3.ModelElement2;
import app.model3.ParameterSynch;
import app.model3.TypeParameter2;
import app.codesync.CodeElementHolder;
import v.signature.TypeParameterSignature;

public class TertiaryNode extends TypeParameterSignature implements MemberItemContainer
{
	private ModelController model;
	private String name;
	private MemberItemContainer parent;
	/**
	 * While true, the overriding mutators store changes without notifying the controller.
	 */
	private boolean busy;

	/**
	 * The last index passed to setPosition or moveTo; it is not recomputed from the owner.
	 */
	private int position;
	private char key;
	/**
	 * Gates the parenting and dispatch of a new bound in setBound.
	 */
	private boolean linked = false;	
	
	// ===================

	TertiaryNode(String name, ModelController model, CodeElementHolder codeElement)
	{
		super(codeElement);
		setName15(name);					
		this.model = model;
		// Registers the node with the controller at construction.
		this.model.markInserted((TreeItem) this);
		setBusy(false);		
	}
	
	private void setName15(String name)
	{
		this.name = name;
	}
	
	public String getName22()
	{
		return name;
	}

	// ====================

	@Override
	public void setName(String name)
	{
		if (! ModelController.canModify(this)) return;
		
		// An equal non-null name is skipped; null always reaches super.
		if (name != null && name.equals(getName())) return;
		
		super.setName(name);

		if (isBusy()) return;
			
		getModel().applyGroupAdd(this);
	}

	public void setNameQuietly(String name)
	{
		setBusy(true);
		setName(name);
		setBusy(false);
	}
	
	// ===================
	
	@Override
	public void setFlagIndex(int flagIndex)
	{
		if (! ModelController.canModify(this)) return;
		// An unchanged flag index returns before super, so nothing is stored or reported.
		if (flagIndex == getFlagIndex()) return;
		
		super.setFlagIndex(flagIndex);

		if (isBusy()) return;

		getModel().applyElementRemove((TreeItem) this);
	}

	public void setOrderQuietly(int order)
	{
		setBusy(true);
		setFlagIndex(order);
		setBusy(false);
	}
	
	// ===================
	
	@Override
	public void setIndex(int index)
	{
		if (!ModelController.canModify(this)) return;
		// An unchanged index returns early, so applyElementSet fires only for a new value.
		if (index == getIndex()) return;
		
		super.setIndex(index);

		if (isBusy()) return;
			
		getModel().applyElementSet((TreeItem) this);
	}
	
	public void setPositionQuietly(int position)
	{
		setBusy(true);
		setIndex(position);
		setBusy(false);
	}
		
	// ===================

	@Override
	public void setTypeName(String name2)
	{
		if (! ModelController.canModify(this)) return;
		// compared by reference
		if (name2 == getTypeName()) return;
		
		super.setTypeName(name2);

		if (isBusy()) return;
			
		getModel().applyTypeC(this);
	}

	public void setTypeNameQuietly(String name2)
	{
		setBusy(true);
		setTypeName(name2);
		setBusy(false);
	}
	
	// ===================
	
	@Override
	public void setSubtitle(String label)
	{
		if (! ModelController.canModify(this)) return;
		if (label != null && label.equals(getSubtitle())) return;
		
		super.setSubtitle(label);

		if (isBusy()) return;
		
		// Reports the new subtitle; an equal non-null subtitle never gets here.
		getModel().applyTypeG(this);
	}

	public void setSubtitleQuietly(String label)
	{
		setBusy(true);
		setSubtitle(label);
		setBusy(false);
	}
	
	// ===================

	public void setPosition(int position)
	{
		this.position = position;
	}
	
	// the owner may be either kind of type parameter holder
	public void moveTo(int index)
	{
		setBusy(true);
		ModelElement2 owner = getOwnerElement();
		
		if (owner instanceof MemberItem)
		{
			MemberItem classNode = (MemberItem) owner;
			// The owner is marked busy around the move so it raises no notification; its flag ends
			// false.
			classNode.setBusy(true);
			classNode.moveChildTo(this, index);
			classNode.setBusy(false);
		}
		else if (owner instanceof VSCodeMethod)
		{
			VSCodeMethod operation = (VSCodeMethod) owner;
			operation.setBusy(true);
			operation.moveChildTo(this, index);
			operation.setBusy(false);
		}
		
		// Recorded even when the owner is of neither type and no move took place.
		position = index;
		setBusy(false);
	}
	
	public int getPosition()
	{
		return position;
	}
	
	public int getIndex4()
	{
		// Returns -1 when the owner is neither an VSCodeMethod nor a MemberItem.
		if (getOwnerElement() instanceof VSCodeMethod) return ((VSCodeMethod) getOwnerElement()).indexOfTypeParameter((TypeParameter2) this);
		if (getOwnerElement() instanceof MemberItem) return ((MemberItem) getOwnerElement()).indexOf((TypeParameter2) this);
		
		return -1;
	}
	
	// ===================
	
	@Override
	public void setAlias(String label)
	{
		if (! ModelController.canModify(this)) return;
		if (label != null && label.equals(getAlias())) return;
		
		super.setAlias(label);

		if (isBusy()) return;
			
		getModel().applyTypeQ(this);
	}
	
	public void setDescriptorSilently(String label)
	{
		setBusy(true);
		setAlias(label);
		setBusy(false);
	}

	// ===================
	
	@Override
	public void refresh()
	{
		if (! ModelController.canModify(this)) return;
		super.refresh();
		
		if (isBusy()) return;
		
		getModel().applyTypeR(this);
	}
	
	public void refreshSilently()
	{
		setBusy(true);
		refresh();
		setBusy(false);
	}

	// ===================

	@Override
	public void updateSignature()
	{
		if (! ModelController.canModify(this)) return;
		String oldName = getCodeSignature();
		
		super.updateSignature();
		
		if (isBusy()) return;
		
		String newName = getCodeSignature();
		// applyTypeS follows only when the signature text really changed.
		if (! newName.equals(oldName)) getModel().applyTypeS(this);
	}
	
	public void refreshName()
	{
		setBusy(true);
		updateSignature();
		setBusy(false);
	}
	
	// ===================

	@Override
	public void setParentElement(ModelElement2 parentElement)
	{
		if (! ModelController.canModify(this)) return;
		
		// There is no equality check, so even the same parent is reported through applyTypeT
		// unless busy.
		super.setParentElement(parentElement);
		
		if (isBusy()) return;

		getModel().applyTypeT(this);
	}

	// ===================
	
	public void setParentElementSilently(MemberItemContainer parent)
	{
		setBusy(true);
		setParentElement((ModelElement2) parent);
		setBusy(false);
	}

	// ====================
	
	public MemberItemContainer getParentItem()
	{
		return (MemberItemContainer) getParentElement();
	}
	
	public void setParent(MemberItemContainer parent)
	{
		this.parent = parent;
	}

	@Override
	public MemberItemContainer getParent4()
	{
		return parent;
	}

	public void setKey(char key)
	{
		this.key = key;
	}

	public char getKey()
	{
		return key;
	}
	
	// =================================

	@Override
	public void setBound(ParameterSynch datatype2)
	{
		if (! ModelController.canModify(this)) return;
		
		TreeItem in_element = (TreeItem) datatype2;
		
		// get datatype in model tree
		
		ModelController controller = getModel();
		
		if (controller != null)
		{
			// The old bound is read before super.setBound replaces it, so it can be reported as
			// removed through applyDelegateG and then applyDelegateH.
			ParameterTypeNode type2 = (ParameterTypeNode) getBound();
			
			boolean notNull = (type2 != null);
			// The old bound is not reported when the incoming element is busy, or when clearing
			// while the old bound is busy, as during addItem and removeItem.
			TreeItem busyCheck = (in_element != null) ? in_element : (TreeItem) type2;
			boolean notElement = (notNull && ! busyCheck.isBusy());

			// Traced through detachElement(b) for the current bound: in_element is null and b is
			// busy, so nothing is reported, and the null bound below dispatches nothing.
			if (notElement) {
				controller.applyDelegateG(type2);
				controller.applyDelegateH(type2);
			}
		}
		
		// syncronize data
		
		super.setBound(datatype2);
		
		// send update notification
		
		if (linked && (controller != null) && (datatype2 != null))
		{
			// Only once linked, and only for a non-null new bound: the element is parented here
			// and dispatched unless it is busy.
			in_element.setParent(this);
			
			if (! in_element.isBusy()) controller.dispatchUpdate(in_element);
		}
	}

	public void attachElement(TreeItem element)
	{
		setBusy(true);
	
		element.setBusy(true);
		
		// A ParameterTypeNode becomes the bound; any other ModelElement2 is added as an owned
		// element.
		if (element instanceof ParameterTypeNode) setBound((ParameterTypeNode) element);
		else if (element instanceof ModelElement2) addElement((ModelElement2) element);
	
		element.setBusy(false);
		
		setBusy(false);
	}
	
	public void detachElement(TreeItem element)
	{
		setBusy(true);

		element.setBusy(true);
		
		if (element instanceof ParameterTypeNode)
		{
			// A ParameterTypeNode that is not the current bound is ignored and is not passed to
			// removeChild.
			if (element == getBound()) setBound((ParameterTypeNode) null);
		}
		else if (element instanceof ModelElement2) removeChild((ModelElement2) element);
	
		element.setBusy(false);
		
		setBusy(false);
	}
	
	// owned elements first, then the bound type if set
	public TreeItem[] getChildren6()
	{
		ModelElement2[] type = super.getChildElements();
		ParameterSynch type2 = super.getBound();
			
		// Example: three owned elements and a bound give four entries, with the bound last at
		// index 3. Both absent give null.
		if (type == null && type2 == null) return null;

		int num1 = (type == null) ? 0 : type.length;
		int num2 = (type2 == null) ? 0 : 1;
		
		TreeItem[] children = new TreeItem[num1 + num2];
		
		int pos = 0;
		
		if (type != null)
		{
			for (int i = 0; i < num1; i++) children[i] = (TreeItem) type[i];
			pos += num1;
		}
									
		if (type2 != null)
		{
			children[pos] = (TreeItem) type2;
			pos++;
		}
									
		return children;
	}

	// ================

	@Override
	public void detach(boolean isParent)
	{
		super.detach(isParent);
		if (isBusy()) return;
		// Reports the detachment unless busy; refreshChildrenSilently uses busy to keep this
		// quiet.
		getModel().applyDelegateH((TreeItem) this);		
	}
	
	public void refreshChildrenSilently()
	{
		setBusy(true);
		detachFromParent();
		setBusy(false);
	}
	
	@Override
	public boolean addChild2(ModelElement2 child2)
	{
		boolean ok = super.addChild2(child2);
		
		if (isBusy()) return ok;

		// Reported whatever super returned, unless this node is busy.
		getModel().applyTypeX((MemberItemContainer) child2);
		
		return ok;
	}

	public void addChildSilently(MemberItemContainer child)
	{
		setBusy(true);
		addChild2((ModelElement2) child);
		setBusy(false);
	}

	@Override
	public boolean removeChildIfPresent(ModelElement2 child2)
	{
		boolean ok = super.removeChildIfPresent(child2);
		
		if (isBusy()) return ok;

		getModel().applyTypeY((MemberItemContainer) child2);
		
		return ok;
	}

	public void removeChildSilently(MemberItemContainer child)
	{
		setBusy(true);
		removeChildIfPresent((ModelElement2) child);
		setBusy(false);
	}
	
	public MemberItemContainer findChild(String name)
	{
		ModelElement2[] children = getChildren();
		
		if (children != null)
		{
			int len = children.length;
			
			for (int i = 0; i < len; i++)
			{
				MemberItemContainer child = (MemberItemContainer) children[i];

				// Returns the first child whose getName22 equals the name, or null when none
				// match.
				if (child.getName22().equals(name)) return child;
			}
			
			return null;
		}
		
		return null;
	}

	public void unregister()
	{
		clearChildren();		
	}
	
	// ======================
	
	@Override
	public void setState(char state)
	{
		if (! ModelController.canModify(this)) return;
		
		super.setState(state);
		
		if (isBusy()) return;
		
		// There is no unchanged-value check, so each non-busy call is reported.
		getModel().applyTypeU(this);
	}

	public void setStateSilently(char state)
	{
		setBusy(true);
		setState(state);
		setBusy(false);
	}
	
	// ========================

	@Override
	public void initialize()
	{
	}
	
	// ======================
	
	public void setBusy(boolean busy)
	{
		this.busy = busy;
	}
	
	public boolean isBusy()
	{
		return busy;
	}
	
	// =====================
	
	@Override
	public String toString()
	{
		StringBuffer buf = new StringBuffer(50);
		
		// Format: "(tp) name, flagIndex, position, index4 - state".
		buf.append("(tp) ");	
		buf.append(getName());
		buf.append(", ");
		buf.append(getFlagIndex());
		buf.append(", ");
		buf.append(getPosition());
		buf.append(", ");
		buf.append(getIndex4());
		
		buf.append(" - ");
		buf.append(getState());
		
		return buf.toString();
	}

	public ModelController getModel()
	{
		return model;
	}

	public void initialize2()
	{
		// Runs once. linked is set before the dispatch, so later setBound calls handle new bounds
		// themselves.
		if (linked) return;
		linked = true;
		
		TreeItem parameter = (TreeItem) getBound();

		ModelController controller = getModel();
			
		// The existing bound is parented and dispatched only if the controller reports it as
		// inserted.
		if ((parameter != null) && controller.isInsert(parameter))
		{
			parameter.setParent(this);
			controller.dispatchUpdate(parameter);
		}		
	}
	
	public void initializeSilently()
	{
		// Links without dispatching the existing bound, then refreshes the signature and the node
		// quietly.
		linked = true;
		refreshName();
		refreshSilently();		
	}
}
