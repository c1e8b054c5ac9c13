/*
 * Supplies both the tree structure and the labels and icons for a viewer listing diagram
 * categories and their diagram kinds. The input must be an Object[] of DiagramCategory; the roots
 * are the categories with an available type. The children are each category's available kinds,
 * plus extra grid and RACI kinds appended to two specific categories. Kinds are leaves and point
 * back to their category.
 */
package app.diagram.editor;

import java.util.ArrayList;

import app.config2.PlatformFlags;
import app.diagram.project.DiagramCategory;
import app.diagram.project.DiagramKind;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;

public class EvneRenProvider extends LabelProvider implements ITreeContentProvider
{
	/**
	 * These three kinds are not part of any category's own type list; getChildren appends them,
	 * and each is built with its own PlatformFlags value passed to the constructor.
	 */
	public static final DiagramKind	GLOSSARY_GRID				= new DiagramKind("GridDiagram", DiagramKind.GRID_DIAGRAM_TYPE, "Glossary Grid", DiagramKind.GRID_DIAGRAM_KIND,
																														DiagramKind.GLOSSARY_GRID_KEY, "com.vp.vpsde.ec.editors.GridDiagramEditor",
																														PlatformFlags.enabledGlossaryGrid);
	public static final DiagramKind	BUSINESS_RULE_GRID	= new DiagramKind("GridDiagram", DiagramKind.GRID_DIAGRAM_TYPE, "Business Rule Grid",
																														DiagramKind.GRID_DIAGRAM_KIND, DiagramKind.BUSINESS_RULE_GRID_KEY,
																														"com.vp.vpsde.ec.editors.GridDiagramEditor", PlatformFlags.enabledBusinessRuleGrid);
	public static final DiagramKind	RACI_DIAGRAM				= new DiagramKind("RACIDiagram", DiagramKind.RACI_DIAGRAM_TYPE, "RACI Diagram",
																														DiagramKind.RACI_DIAGRAM_KIND, DiagramKind.RACI_DIAGRAM_KEY,
																														"com.vp.vpsde.ec.editors.ChartDiagramEditor", PlatformFlags.enabledRaciDiagram);

	@Override
	public Object[] getElements(Object inputElement)
	{
		// A null input yields an empty root list instead of a ClassCastException.
		if (inputElement == null)
			return new Object[0];

		Object[] elements = (Object[]) inputElement;
		ArrayList result = new ArrayList(elements.length);
		for (int i = 0; i < elements.length; i++)
		{
			DiagramCategory category = (DiagramCategory) elements[i];
			// Categories without an available type are dropped, so empty groups never appear as
			// roots.
			if (category.hasAvailableType())
				result.add(category);
		}
		return result.toArray();
	}

	@Override
	public void dispose()
	{
	}

	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
	{
	}

	@Override
	public String getText(Object element)
	{
		// Any other element gets an empty label; getImage likewise returns null for it.
		if (element instanceof DiagramKind)
			return ((DiagramKind) element).getName();
		if (element instanceof DiagramCategory)
			return (((DiagramCategory) element).getLabel());
		return "";
	}

	public Image getImage(Object element)
	{
		if (element instanceof DiagramKind)
			return ((DiagramKind) element).getImage();
		if (element instanceof DiagramCategory)
			return Icons.categoryImage;
		return null;
	}

	@Override
	public Object[] getChildren(Object parentElement)
	{
		if (parentElement instanceof DiagramCategory)
		{
			DiagramKind[] types = ((DiagramCategory) parentElement).getTypes();
			ArrayList result = new ArrayList(types.length);
			for (int i = 0; i < types.length; i++)
				if (types[i].isAvailable())
					result.add(types[i]);

			// Identity comparison: only these exact shared category instances receive the extra
			// kinds, each added only while isAvailable is true.
			if (parentElement == DiagramCategory.requirementsDiagrams)
			{
				if (GLOSSARY_GRID.isAvailable())
					result.add(GLOSSARY_GRID);
			}
			else if (parentElement == DiagramCategory.businessDiagrams)
			{
				if (BUSINESS_RULE_GRID.isAvailable())
					result.add(BUSINESS_RULE_GRID);

				if (RACI_DIAGRAM.isAvailable())
					result.add(RACI_DIAGRAM);
			}

			return result.toArray();
		}
		// Anything that is not a category, such as a DiagramKind, has no children.
		return null;
	}

	@Override
	public Object getParent(Object element)
	{
		// Kinds report their own category as parent; categories are roots and return null.
		if (element instanceof DiagramKind)
			return ((DiagramKind) element).getCategory();
		return null;
	}

	@Override
	public boolean hasChildren(Object element)
	{
		// Delegates to hasAvailableType, the same test getElements uses for roots.
		if (element instanceof DiagramCategory)
			return ((DiagramCategory) element).hasAvailableType();
		return false;
	}

}
