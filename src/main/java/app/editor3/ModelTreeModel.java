/*
 * Adapts the model elements to Swing's TreeModel, with three parent kinds. A Namespace2 lists
 * sub-namespaces, then classes. A Namespace lists an optional owner, then operations, attributes,
 * links, properties and nested namespaces. A CodeMethod lists its parameters. getChild,
 * getChildCount and getIndexOfChild must all use the same section order and sizes, because a
 * child's index is its position in its own section plus the sizes of all earlier sections. Every
 * other object has zero children, and the listener methods keep nothing, so the tree gets no
 * change events.
 */
package app.editor3;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import app.model3.CodeMethod;
import app.model3.DataTypeSynch;
import app.model3.DefaultRoot;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.model3.NamespaceSynch;
import app.model3.Parameter2;
import app.model3.SyncableField;

public class ModelTreeModel implements TreeModel
{
	
	private DefaultRoot root;
	
	public ModelTreeModel(DefaultRoot root)
	{
		this.root = root;
		
	}

	public Object getRoot()
	{
		
		return root;
	}

	public Object getChild(Object parent, int index)
	{
		
		Object result = null;
		
		
		// The first matching branch wins, so an object that is a Namespace2 is laid out as a
		// package even if it is also a Namespace.
		if(parent instanceof Namespace2)
		{
			Namespace2 pack = (Namespace2) parent;
			
			// The index is walked through the sections by subtracting each section's size; with 2
			// sub-namespaces and 3 classes, index 3 becomes k=1 and returns the second class.
			int k=index;			
			
			if(k < pack.countSubNamespaces())
			{
				result = pack.getSubNamespaces()[k];
				return result;
			}
			
			k = k - pack.countSubNamespaces();
			
			if(k < pack.countClasses())
			{
				result = pack.getClasses()[k];
				return result;
			}	
		}
		else if(parent instanceof Namespace)
		{
			Namespace clazz = (Namespace) parent;
			
			int k=index;
			
			
			// When present, the owner takes slot 0 and shifts every later section by one.
			if(k < (clazz.getOwner2() == null ? 0 : 1))
			{
				result = clazz.getOwner2();
				return result;
			}
			
			// Trace: owner present, 2 operations, 1 attribute. Index 3 becomes k=2 after the owner
			// slot, then k=0 after the operations, so it returns the first attribute.
			k = k - (clazz.getOwner2() == null ? 0 : 1);		
			
			if(k < clazz.getOperationArray().length)
			{
				result = clazz.getOperationArray()[k];
				return result;
			}	
			
			k = k - clazz.getOperationArray().length;
			
			if(k < clazz.getAttributeArray().length)
			{
				result = clazz.getAttributeArray()[k];
				return result;
			}		
			
			k = k - clazz.getAttributeArray().length;
			
			if(k < clazz.countLinks())
			{
				result = clazz.getLinkArray()[k];
				return result;
			}			
			
			k = k - clazz.countLinks();
			
			if(k < clazz.countProperties())
			{
				result = clazz.getPropertyArray()[k];
				return result;
			}		
			
			k = k - clazz.countProperties();
			
			if(k < clazz.countNamespaces())
			{
				result = clazz.getNamespaceArray()[k];
				return result;
			}	
		}
		else if (parent instanceof CodeMethod)
		{
			CodeMethod mthd = (CodeMethod) parent;
			
			int k=index;
			
			if(k < mthd.getParameterCount())
			{
				result = mthd.getParameters()[k];
				return result;
			}	
		}
		
		// An index past every section, or a parent of an unlisted type, yields null.
		return result;
	}

	/**
	 * Sums the same section sizes, in the same order, that getChild walks, so the two stay
	 * consistent.
	 */
	public int getChildCount(Object parent)
	{
		int count = 0;
			
		
		if(parent instanceof Namespace2)
		{
			Namespace2 pack = (Namespace2) parent;
			
			count += pack.countSubNamespaces();
			count += pack.countClasses();	
		}
		else if(parent instanceof Namespace)
		{
			Namespace clazz = (Namespace) parent;
			
			
			count += (clazz.getOwner2() == null ? 0 : 1);
			count += clazz.getOperationArray().length;
			count += clazz.getAttributeArray().length;
			
			count += clazz.countLinks();
			count += clazz.countProperties();
			
			count += clazz.countNamespaces();
		}
		else if(parent instanceof CodeMethod)
		{
			CodeMethod mthd = (CodeMethod) parent;
			count += mthd.getParameterCount();		
		}
		
		return count;

	}

	/**
	 * Leaf status comes only from the child count, so an empty namespace or a method with no
	 * parameters shows as a leaf.
	 */
	public boolean isLeaf(Object node)
	{
		
		return getChildCount(node)==0;
	}

	public void valueForPathChanged(TreePath path, Object newValue)
	{

		
	}

	/**
	 * Finds the child by reference identity (==), not equals. The section is chosen by the child's
	 * type, and the sizes of all earlier sections are added. Returns -1 if the child is not found
	 * or the parent type is unlisted.
	 */
	public int getIndexOfChild(Object parent, Object child)
	{
		int index = -1;
		int k;
		int len;
		
		if(parent instanceof Namespace2)
		{
			Namespace2 pack = (Namespace2) parent;
			// A Namespace2 child is looked up only among sub-namespaces, never among classes.
			if(child instanceof Namespace2)
			{
				Namespace2[] arr = pack.getSubNamespaces();
				len = arr.length;
			
				for(k=0; k < len; k++)
				{
					if(arr[k] == child)
					{
						index = k;
						return index;
					}
				}
			}
			else	if(child instanceof Namespace)
			{
				Namespace[] arr = pack.getClasses();
				len = arr.length;
			
				for(k=0; k < len; k++)
				{
					if(arr[k] == child)
					{
						index = k + pack.countSubNamespaces();
						return index;
					}
				}
			}
		}
		else if(parent instanceof Namespace)
		{
			Namespace clazz = (Namespace) parent;
			
			// start is 1 when an owner exists, so every section offset below includes the owner
			// slot.
			int start = (clazz.getOwner2() == null ? 0 : 1);
			
			int k1=start;
			int k2=start;
			int k3=start;
			int k4=start;
			int k5=start;
			int k6=start;
			
		
			// The owner is matched before the type dispatch, so it maps to index 0 whatever its
			// type.
			if(clazz.getOwner2() != null && child == clazz.getOwner2())
			{
				index = 0;
				return index;
			}
			
			// The else-if chain searches one section only, picked by the child's type; a typed
			// child absent from that section gives -1.
			if(child instanceof NamespaceSynch)
			{
				NamespaceSynch[] arr = clazz.getOperationArray();
				len = arr.length;
			
				for(k1=0; k1 < len; k1++)
				{
					if(arr[k1] == child)
					{
						index = k1 + start;
						return index;
					}
				}
			}
			else if(child instanceof DataTypeSynch)
			{
				DataTypeSynch[] arr = clazz.getAttributeArray();
				len = arr.length;
			
				for(k2=0; k2 < len; k2++)
				{
					if(arr[k2] == child)
					{
						// Example: with an owner and 2 operations, the attribute at array index 0
						// gets 0+1+2 = 3, matching the getChild trace.
						index = k2 + start + clazz.getOperationArray().length;
						return index;
					}
				}
			}
			else if(child instanceof SyncableField)
			{
				SyncableField[] arr = clazz.getLinkArray();
				len = arr.length;
			
				for(k3=0; k3 < len; k3++)
				{
					if(arr[k3] == child)
					{
						index = k3 + start + clazz.getOperationArray().length + clazz.getAttributeArray().length;
						return index;
					}
				}
			}
			else if(child instanceof CodeMethod)
			{
				CodeMethod[] arr = clazz.getPropertyArray();
				len = arr.length;
			
				for(k4=0; k4 < len; k4++)
				{
					if(arr[k4] == child)
					{
						index = k4 + start + clazz.getOperationArray().length + clazz.getAttributeArray().length + clazz.countLinks();
						return index;
					}
				}
			}
			else if(child instanceof Namespace)
			{
				Namespace[] arr = clazz.getNamespaceArray();
				len = arr.length;
			
				for(k5=0; k5 < len; k5++)
				{
					if(arr[k5] == child)
					{
						index = k5 + start + clazz.getOperationArray().length + clazz.getAttributeArray().length + clazz.countLinks() + clazz.countProperties();
						return index;
					}
				}
			}
		}
		else if (parent instanceof CodeMethod)
		{
			CodeMethod mthd = (CodeMethod) parent;
		
			Parameter2[] arr = mthd.getParameters();
			len = arr.length;
		
			for(k=0; k < len; k++)
			{
				if(arr[k] == child)
				{
					index = k;
					return index;
				}
			}
			
			
		}
		
		return index;
	}

	public void addTreeModelListener(TreeModelListener l)
	{

	}

	public void removeTreeModelListener(TreeModelListener l)
	{

	}

}
