/*
 * Mirrors a VariableSignature into the controller's tree. Mutators check canModify, delegate to
 * the superclass and report to the ModelController unless busy, and the Quietly/Silently wrappers
 * set busy around them. The node also owns an optional parameter type, a ParameterTypeNode that
 * setType, attachElement, detachElement and getChildren6 handle as an extra child. The linked flag
 * starts false; until initialize2 or initializeSilently sets it, setType stores a new type without
 * parenting or dispatching it.
 */
package app.model10;

import app.model3.ModelElement2;
import app.model3.ParameterSynch;
import app.model3.Variable;
import app.codesync.CodeElementHolder;
import v.signature.VariableSignature;

public class PrimaryNode extends VariableSignature implements MemberItemContainer
{
	private ModelController model;
	private String name8;
	private MemberItemContainer parent;
	private char key;
	/**
	 * While true, the overriding mutators store changes without notifying the controller.
	 */
	private boolean busy;

	/**
	 * The last index passed to setPosition or moveTo; it is not recomputed from the owner.
	 */
	private int position;
	/**
	 * Set by initialize2 or initializeSilently and never cleared in this class.
	 */
	private boolean linked = false;
	
	// ===================

	PrimaryNode(String name, ModelController model, CodeElementHolder codeElement)
	{
		super(codeElement);
		setName13(name);					
		this.model = model;
		// Registers the node with the controller on creation.
		model.markInserted((TreeItem) this);
		setBusy(false);		
	}
	
	private void setName13(String name)
	{
		name8 = name;
	}
	
	public String getName22()
	{
		return name8;
	}

	// ====================

	@Override
	public void setName(String name)
	{
		if (! model.canModify(this)) return;
		
		// An equal non-null name is skipped; null always reaches super and triggers applyGroupAdd
		// unless busy.
		if (name != null && name.equals(getName())) return;
		
		super.setName(name);

		if (isBusy()) return;
			
		model.applyGroupAdd(this);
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
		if (! model.canModify(this)) return;
		// Repeating the current value does nothing, not even a quiet store.
		if (flagIndex == getFlagIndex()) return;
		
		super.setFlagIndex(flagIndex);

		if (isBusy()) return;

		model.applyElementRemove((TreeItem) this);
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
		if (!model.canModify(this)) return;
		// An unchanged index returns before super, so applyElementSet fires only for a new value.
		if (index == getIndex()) return;
		
		super.setIndex(index);

		if (isBusy()) return;
			
		model.applyElementSet((TreeItem) this);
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
	public void setSubtitle(String method2)
	{
		if (! ModelController.canModify(this)) return;
		if (method2 != null && method2.equals(getSubtitle())) return;
		
		super.setSubtitle(method2);

		if (isBusy()) return;

		// Reports the new subtitle; an equal non-null subtitle never gets here.
		getModel().applyTypeG(this);
	}
	
	public void setSubtitleQuietly(String method2)
	{
		setBusy(true);
		setSubtitle(method2);
		setBusy(false);
	}

	// ===================

	public void setPosition(int position)
	{
		this.position = position;
	}
	
	/**
	 * Both this node and the owning VSCodeField are marked busy, so the reorder raises no notification
	 * from either side. This assumes the owner is a VSCodeField; any other owner fails the cast.
	 */
	public void moveTo(int index)
	{
		setBusy(true);
		VSCodeField field = (VSCodeField) getOwnerElement();
		field.setBusy(true);
		field.moveChildTo(this, index);
		field.setBusy(false);
		// position is updated only after the owner's move. The field's busy flag ends false,
		// whatever it was before.
		setPosition(index);
		setBusy(false);		
	}
	
	public int getPosition()
	{
		return position;
	}
	
	/**
	 * Returns -1 when the owner is not a VSCodeField. This can differ from getPosition, which only
	 * stores the last value passed in.
	 */
	public int getIndex3()
	{
		if (getOwnerElement() instanceof VSCodeField) return ((VSCodeField) getOwnerElement()).indexOfItem((Variable) this);
		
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

	// Type Tree
	
	@Override
	public void setType(ParameterSynch datatype2)
	{
		if (! ModelController.canModify(this)) return;
		
		TreeItem in_element = (TreeItem) datatype2;
		
		// get datatype in model tree
		
		ModelController controller = getModel();
		
		if (controller != null)
		{
			// The old type is read before super.setType replaces it, so it can be reported as
			// removed through applyDelegateG and then applyDelegateH.
			ParameterTypeNode type2 = (ParameterTypeNode) getType();
			
			boolean notNull = (type2 != null);
			// The old type is not reported when the incoming element (or, when clearing, the old
			// type) is busy, which is the case for calls from addItem and removeItem.
			boolean notElement = (notNull && ! ((in_element != null) ? in_element : (TreeItem) type2).isBusy());
			
			// Traced through attachElement(t): t is busy, so the old type is not reported, and
			// below t gets this parent but is not dispatched.
			if (notElement) {
				controller.applyDelegateG(type2);
				controller.applyDelegateH(type2);
			}
		}
		
		// syncronize data
		super.setType(datatype2);
		
		// send update notification
		
		if (linked && (controller != null) && (datatype2 != null))
		{
			// Only once linked, and only for a non-null new type: the element is parented here and
			// dispatched unless it is busy.
			in_element.setParent(this);
			
			if (! in_element.isBusy()) controller.dispatchUpdate(in_element);
		}
	}
	
	public void attachElement(TreeItem element)
	{
		setBusy(true);
	
		element.setBusy(true);
		
		// A ParameterTypeNode becomes the type; any other ModelElement2 is added as an owned
		// element.
		if (element instanceof ParameterTypeNode) setType((ParameterTypeNode) element);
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
			// A ParameterTypeNode that is not the current type is left alone and is not passed to
			// removeChild.
			if (element == getType()) setType((ParameterTypeNode) null);
		}
		else if (element instanceof ModelElement2) removeChild((ModelElement2) element);
	
		element.setBusy(false);
		
		setBusy(false);
	}
	
	// owned elements first, then the parameter type if set
	public TreeItem[] getChildren6()
	{
		ModelElement2[] type = super.getChildElements();
		ParameterSynch type2 = super.getType();
			
		// Example: two owned elements and a type give an array of three, with the type at index 2.
		// An empty owned array and no type give an empty array, and both absent give null.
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

				// Returns the first child whose getName22 equals the name, or null.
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
		
		// Format: "(pp) name, flagIndex, position, index3 - state".
		buf.append("(pp) ");	
		buf.append(getName());
		buf.append(", ");
		buf.append(getFlagIndex());
		buf.append(", ");
		buf.append(getPosition());
		buf.append(", ");
		buf.append(getIndex3());
		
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
		// Runs once. linked is set before the dispatch, so later setType calls parent and dispatch
		// new types themselves.
		if (linked) return;
		linked = true;
		
		TreeItem parameter = (TreeItem) getType();

		ModelController controller = getModel();
			
		// The existing type is parented and dispatched only if the controller reports it as
		// inserted; the controller is not null-checked here.
		if ((parameter != null) && controller.isInsert(parameter))
		{
			parameter.setParent(this);
			controller.dispatchUpdate(parameter);
		}		
	}
	
	public void initializeSilently()
	{
		// Links without dispatching the existing type. Each wrapper below leaves busy false on
		// return.
		linked = true;
		refreshName();
		refreshSilently();		
	}
}
