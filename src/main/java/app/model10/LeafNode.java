/*
 * Mirrors an ElementSignature into the controller's tree. Each overridden mutator checks
 * ModelController.canModify, delegates to the superclass and, unless the busy flag is set, reports
 * the change through a matching controller call. The Silently, refreshName and attach/detach
 * helpers set busy around those calls, so the change is stored without a report. Children are
 * MemberItemContainer instances: addChildAt makes this node their parent and dispatches them
 * unless the child itself is busy. Construction does not register the node with the controller;
 * unregister2 does that.
 */
package app.model10;

import app.model3.ModelElement2;
import app.codesync.CodeElementHolder;
import v.signature.ElementSignature;

public class LeafNode extends ElementSignature implements MemberItemContainer
{
	private ModelController model;
	private String name;
	private MemberItemContainer parent;
	private char key;
	/**
	 * Suppresses the controller notifications from the overriding mutators while true.
	 */
	private boolean busy;
	
	// ===================

	LeafNode(String name, ModelController model, CodeElementHolder codeElement)
	{
		super(codeElement);
		setName14(name);					
		this.model = model;
	}
	
	public void unregister2()
	{
		// Does the registration that the constructor leaves out, then clears busy.
		model.markInserted((TreeItem) this);
		setBusy(false);		
	}
	
	private void setName14(String name)
	{
		this.name = name;
	}
	
	public String getName22()
	{
		return name;
	}

	// ====================

	@Override
	public void setAlias(String label)
	{
		if (! ModelController.canModify(this)) return;
		// Only an equal non-null label is skipped; null always reaches super.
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

	public void setSubtitleQuietly(String subtitle)
	{}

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
		
		// The signature is compared before and after, so applyTypeS runs only for a real change;
		// when busy, the comparison is skipped.
		String newName = getCodeSignature();
		if (! newName.equals(oldName)) getModel().applyTypeS(this);
	}
	
	public void refreshName()
	{
		setBusy(true);
		updateSignature();
		setBusy(false);
	}
	
	// ===================

	public void setParentElementSilently(MemberItemContainer parent)
	{}

	// ====================
	
	public MemberItemContainer getParentItem()
	{
		return null;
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
	public boolean addChildAt(int index, ModelElement2 element)
	{
		if (! ModelController.canModify(this)) return false;
		
		boolean ok = super.addChildAt(index, element);
		
		if (! ok || element == null) return ok;
		
		MemberItemContainer child = (MemberItemContainer) element;
		// The child gets this parent even when it is busy. Only the notification depends on the
		// child's own busy flag, not on this node's.
		child.setParent(this);
		
		if (child.isBusy()) return ok;		
		getModel().dispatchUpdate((TreeItem) child);
		
		return ok;
	}
	
	@Override
	public boolean removeFromList(ModelElement2 element, boolean sync)
	{
		// Proceeds if either this node or the removed element may be modified.
		if (! ModelController.canModify(this) && ! ModelController.canModify((TreeItem) element)) return false;
		
		boolean ok = super.removeFromList(element, sync);
		
		if (! ok || element == null) return ok;
		MemberItemContainer child = (MemberItemContainer) element;
		if (child.isBusy()) return ok;
		getModel().applyDelegateG((TreeItem) child);
		
		return ok;
	}

	// =================================

	public void attachElement(TreeItem element)
	{
		setBusy(true);
		// Both flags are raised so that neither this node's overrides nor the element's report the
		// addition. Elements that are not ModelElement2 are ignored, but the flags are still
		// toggled.
		element.setBusy(true);
		
		if (element instanceof ModelElement2) addElement((ModelElement2) element);
		
		element.setBusy(false);
		setBusy(false);
	}
	
	public void detachElement(TreeItem element)
	{
		setBusy(true);
		element.setBusy(true);

		if (element instanceof ModelElement2) removeChild((ModelElement2) element);
		
		element.setBusy(false);
		setBusy(false);
	}
	
	public TreeItem[] getChildren6()
	{
		ModelElement2[] children = super.getChildElements();
		if (children == null) return null;

		MemberItemContainer[] elements = new MemberItemContainer[children.length];

		// Filling from the end still keeps the original order; a child that is not a
		// MemberItemContainer fails the cast.
		for (int i = children.length - 1; i >= 0; i--) elements[i] = (MemberItemContainer) children[i];
 
		return elements;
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
		
		// The model is told of the child whatever super returned, unless this node is busy.
		if (isBusy()) return ok;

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

				// Returns the first child whose getName22 equals the name, or null when none match
				// or there are no children.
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
	
	// ========================
	
	@Override
	public void initialize()
	{}
	
	// ======================
	
	public void setBusy(boolean busy)
	{
		this.busy = busy;
	}
	
	public boolean isBusy()
	{
		return busy;
	}
	
	// ===========================

	@Override
	public void setState(char state)
	{
		if (! ModelController.canModify(this)) return;
		
		// There is no unchanged-value check, so every non-busy call reports to the model.
		super.setState(state);
		
		if (isBusy()) return;
		getModel().applyTypeU(this);
	}

	public void setStateSilently(char state)
	{
		setBusy(true);
		setState(state);
		setBusy(false);
	}
	
	// ====================

	public ModelController getModel()
	{
		return model;
	}

	public void initialize2()
	{}
	
	public void initializeSilently()
	{}
}
