/*
 * Tree node for one styled element whose children are DetailBuilder nodes, one per model element
 * that ModelElementFinder finds for it, sorted by type and nickname. The node is its own user
 * object and toString gives empty text. ElementColorTree calls refreshChildColors after building
 * the groups and applySelectedChildren when changes are applied.
 */
package app.colors;

import java.util.Arrays;
import java.util.Comparator;

import app.undo4.UndoManager2;
import app.model.ModelElement4;
import app.styling.ModelElementFinder;
import app.changes.ElementStateChange;
import app.elements.StyledElement;

public class ModelGroupNode extends ProductActionListener7
{
	private StyledElement element;

	public ModelGroupNode(StyledElement element)
	{
		super();
		initialize(element);
	}

	private void initialize(StyledElement element) 
	{
		setElement(element);

		ModelElementFinder finder = new ModelElementFinder();
		ModelElement4[] modelElements = finder.withElement(element).findAll(element);

		// A null result from the finder leaves the group without children.
		if (modelElements != null)
		{
			Comparator<ModelElement4> comparator = ElementColorTree.nicknameComparator();

			Arrays.sort(modelElements, comparator);

			for (int i = 0; i < modelElements.length; i++)
			{
				add(new DetailBuilder(modelElements[i]));
			}
		}
		
		setUserObject(this);
	}

	private void setElement(StyledElement element) 
	{
		this.element = element;
	}

	public StyledElement getElement() 
	{
		return element;
	}

	public void refreshChildColors() 
	{
		for (int i = 0; i < getChildCount(); i++)
		{
			DetailBuilder node = (DetailBuilder)getChildAt(i);
			node.refreshColors();
		}
	}

	public boolean hasSelectedChildren() 
	{
		for (int i = 0; i < getChildCount(); i++)
		{
			DetailBuilder node = (DetailBuilder)getChildAt(i);

			if (node.isSelected()) return true;
		}
		
		return false;
	}

	/**
	 * One state record covers the whole element and is taken before any member applies its color;
	 * members whose isSelected is false are left unchanged.
	 */
	public void applySelectedChildren() 
	{
		StyledElement current = getElement();

		UndoManager2 undoManager = UndoManager2.getCurrent();
		
		// Record the element state so the color change can be undone
		if ( (undoManager != null) && undoManager.isEnabled() && 
				!undoManager.isRunning() )
		{
		  undoManager.remember(new ElementStateChange(current));
		}
		
		for (int i = 0; i < getChildCount(); i++)
		{
			DetailBuilder node = (DetailBuilder)getChildAt(i);

			if (node.isSelected())
			{
				node.applySelectedColor();
			}
		}
	}

	@Override
	public String toString() 
	{
		return "";
	}
}
