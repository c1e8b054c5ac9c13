/*
 * Presents the children of one ModelElement2 as a Swing list model. Size and entries are re-read
 * from getChildren on every call, and setElement fires no list event.
 */
package app.editor3;

import javax.swing.ListModel;
import javax.swing.event.ListDataListener;

import app.model3.ModelElement2;

public class ElementListModel implements ListModel
{
	private ModelElement2 element;

	public void setElement(ModelElement2 element2)
	{
		element = element2;
		
	}
	
	public ModelElement2[] getElements()
	{
		ModelElement2[] arr = null;
		
		if(element!=null)
		{
			arr = element.getChildren();
		}
		
		return arr;
	}

	public int getSize()
	{
		
		int size = 0;
		ModelElement2[] arr = getElements();
		
		if(arr != null)
		{
			size = arr.length;
		}
		
		return size;
	}

	public Object getElementAt(int index)
	{
		Object result = null;
		
		ModelElement2[] arr = getElements();
		// A null children array counts as size 0, so any index at or past the child count returns
		// null instead of indexing the array.
		int size = arr != null ? arr.length :  0;
		
		if(index < size)
		{
			result = arr[index];
		}		
		
		
		
		return result;
	}

	public void addListDataListener(ListDataListener l)
	{
		

	}

	public void removeListDataListener(ListDataListener l)
	{
		

	}

}
