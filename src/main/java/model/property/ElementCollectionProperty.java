/*
 * Edits one collection-valued property of a model element: it reads the members, adds and removes
 * references, and offers candidates from the repository. Whether the property is composite is
 * fixed at construction from the property's type. That flag selects, in every method, between the
 * composite and plain collection getters and setters on the owner. Writes fetch the collection,
 * change it and store it back through the setter, while read methods use the two-argument getters
 * with false. Generic property ids go to ElementPropertyNode.
 */
package model.property;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.diagram.DiagramElement;
import app.diagram2.ElementPropertyNode;
import app.model.ChildFilter;
import app.model.CompositeModelProperty;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelProperty;

/**
 * Manages a collection property for a ModelElement.
 */
public class ElementCollectionProperty implements PropertyAccessor
{

	@Override
	public String toString()
	{
		return "";
	}

	private final ModelElement3 element;
	private final String propertyName;
	private final boolean composite;
	/**
	 * context is only stored and handed back by getContext.
	 */
	private DiagramElement context;

	/**
	 * Optional; while null, getAvailableElements keeps every candidate.
	 */
	private ElementFilter filter = null;

	public ElementCollectionProperty(ModelElement3 element, DiagramElement context,
			String propertyName)
	{
		this.element = element;
		this.context = context;
		this.propertyName = propertyName;

		// Evaluated once, so the flag does not follow later changes to the property definition. A
		// property that is not a CompositeModelProperty is cast to ChildFilter elsewhere.
		composite = (this.element.getModelPropertyByName(
				this.propertyName) instanceof CompositeModelProperty);
	}

	public String getPropertyName()
	{
		return propertyName;
	}

	/**
	 * The cast relies on the property being a CompositeModelProperty when composite and a
	 * ChildFilter otherwise; any other type throws ClassCastException.
	 */
	public String[] getAllowedModelTypes()
	{

		String[] allowedTypes = null;
		ModelProperty modelProp = element.getModelPropertyByName(propertyName);

		if (composite)
		{
			allowedTypes = ((CompositeModelProperty) modelProp).getAllowModelTypes();
		}
		else
		{
			allowedTypes = ((ChildFilter) modelProp).getAllowModelTypes();
		}

		return allowedTypes;
	}

	public void addElement(ModelElement3 newElement)
	{

		if (composite)
		{
			ModelElementCollection modelElementCollection = element
					.getModelPropertyAsCompositeMetaModelElementCollection(propertyName);

			// An absent collection is replaced by an empty ModelElementList, so the first add
			// creates the collection.
			if (modelElementCollection == null)
			{
				modelElementCollection = new ModelElementList();
			}

			modelElementCollection.addMetaModelElement(newElement);
			// Writing the collection back through the setter is what attaches a newly created list
			// to the owner.
			element.setModelPropertyAsCompositeMetaModelElementCollection(propertyName,
					modelElementCollection);
		}
		else
		{

			ModelElementCollection modelElementCollection = element
					.getModelPropertyAsMetaModelElementCollection(propertyName);

			if (modelElementCollection == null)
			{
				modelElementCollection = new ModelElementList();
			}

			modelElementCollection.addMetaModelElement(newElement);

			element.setModelPropertyAsMetaModelElementCollection(propertyName,
					modelElementCollection);
		}
	}

	public boolean isComposite()
	{
		return composite;
	}

	/**
	 * Accepts any element; nothing in this class restricts additions by type.
	 */
	public boolean acceptsElement(ModelElement3 newElement)
	{
		return true;
	}

	public boolean removeElement(ModelElement3 oldElement)
	{

		boolean result = false;

		if (composite)
		{
			ModelElementCollection modelElementCollection = element
					.getModelPropertyAsCompositeMetaModelElementCollection(propertyName);

			if (modelElementCollection != null)
			{
				// A composite removal deletes the element itself and then drops it from the
				// collection; the plain branch below only drops the reference.
				oldElement.delete(null);
				modelElementCollection.removeMetaModelElement(oldElement);
				element.setModelPropertyAsCompositeMetaModelElementCollection(propertyName,
						modelElementCollection);
				// result becomes true whenever a collection exists, even if oldElement was not
				// among its members.
				result = true;
			}
		}
		else
		{

			ModelElementCollection modelElementCollection = element
					.getModelPropertyAsMetaModelElementCollection(propertyName);

			if (modelElementCollection != null)
			{
				modelElementCollection.removeMetaModelElement(oldElement);
				element.setModelPropertyAsMetaModelElementCollection(propertyName,
						modelElementCollection);
				result = true;
			}
		}
		// Returns false only when the owner has no collection for this property.
		return result;
	}

	/**
	 * Looks up the id across the owner's whole repository, not only among the current members.
	 */
	public ModelElement3 findElementById(String id)
	{
		return element.getModelRepository().getModelElementById(id);
	}

	/**
	 * Follows the same steps as addElement, after returning early for null.
	 */
	public void addElementIfNotNull(ModelElement3 newElement)
	{

		if (newElement == null)
		{
			return;
		}

		if (composite)
		{
			ModelElementCollection modelElementCollection = element
					.getModelPropertyAsCompositeMetaModelElementCollection(propertyName);

			if (modelElementCollection == null)
			{
				modelElementCollection = new ModelElementList();
			}

			modelElementCollection.addMetaModelElement(newElement);
			element.setModelPropertyAsCompositeMetaModelElementCollection(propertyName,
					modelElementCollection);
		}
		else
		{

			ModelElementCollection modelElementCollection = element
					.getModelPropertyAsMetaModelElementCollection(propertyName);

			if (modelElementCollection == null)
			{
				modelElementCollection = new ModelElementList();
			}

			modelElementCollection.addMetaModelElement(newElement);

			element.setModelPropertyAsMetaModelElementCollection(propertyName,
					modelElementCollection);
		}
	}

	/**
	 * Nothing is added when the id resolves to null, as in addElementIfNotNull.
	 */
	public ModelElement3 findAndAddElement(String id)
	{
		ModelElement3 newElement = findElementById(id);
		addElementIfNotNull(newElement);
		return newElement;
	}

	/**
	 * Returns null, not an empty array, when no collection exists.
	 */
	public ModelElement4[] getElements()
	{
		if (composite)
		{
			ModelElementCollection modelElementCollection = element
					.getModelPropertyAsCompositeMetaModelElementCollection(propertyName, false);
			if (modelElementCollection != null)
			{
				return modelElementCollection.toMetaModelElementArray();
			}
		}
		else
		{

			ModelElementCollection modelElementCollection = element
					.getModelPropertyAsMetaModelElementCollection(propertyName, false);
			if (modelElementCollection != null)
			{
				return modelElementCollection.toMetaModelElementArray();
			}
		}
		return null;
	}

	/**
	 * Only plain properties offer candidates; composite ones return null. Example: the allowed
	 * types yield A, B and C, the filter rejects C, and B is already selected, so the result is A
	 * alone, sorted by nickname ignoring case.
	 */
	public ModelElement4[] getAvailableElements()
	{

		if (!isComposite())
		{
			ModelElement4 newElement;
			List elements = new ArrayList();
			Iterator candidateIter = element.getModelRepository()
					.getElementsByTypes(getAllowedModelTypes());

			if (candidateIter != null && candidateIter.hasNext())
			{
				while (candidateIter.hasNext())
				{
					newElement = (ModelElement4) candidateIter.next();
					if (filter != null && !filter.accept(newElement))
					{
						continue; // ignore this element
					}
					elements.add(newElement);
				}
			}

			// Remove all selected elements.
			ModelElement4[] selectedElements = getElements();
			if (selectedElements != null)
			{
				int i;
				for (i = selectedElements.length - 1; i >= 0; i--)
				{
					// Removal uses the list's equals lookup and drops the first matching entry for
					// each selected element.
					elements.remove(selectedElements[i]);
				}
			}

			Collections.sort(elements, new NicknameComparator());

			return (ModelElement4[]) elements.toArray(new ModelElement4[elements.size()]);
		}
		else
		{
			return null;
		}
	}

	public boolean hasElements()
	{

		if (composite)
		{
			ModelElementCollection modelElementCollection = element
					.getModelPropertyAsCompositeMetaModelElementCollection(propertyName, false);

			if (modelElementCollection != null)
			{
				return modelElementCollection.metaModelElementCount() > 0;
			}
		}
		else
		{

			ModelElementCollection modelElementCollection = element
					.getModelPropertyAsMetaModelElementCollection(propertyName, false);
			if (modelElementCollection != null)
			{
				return modelElementCollection.metaModelElementCount() > 0;
			}
		}
		return false;
	}

	public int getElementCount()
	{
		if (composite)
		{
			ModelElementCollection modelElementCollection = element
					.getModelPropertyAsCompositeMetaModelElementCollection(propertyName, false);

			if (modelElementCollection != null)
			{
				return modelElementCollection.metaModelElementCount();
			}
		}
		else
		{

			ModelElementCollection modelElementCollection = element
					.getModelPropertyAsMetaModelElementCollection(propertyName, false);
			if (modelElementCollection != null)
			{
				return modelElementCollection.metaModelElementCount();
			}
		}

		// With no collection the count is zero, just as hasElements gives false.
		return 0;
	}

	public Object getProperty(String id)
	{
		return ElementPropertyNode.getProperty(element, id);
	}

	public boolean setProperty(String id, Object value)
	{
		return ElementPropertyNode.setProperty(element, id, value);
	}

	public boolean isPropertyReadOnly(String id)
	{

		return ElementPropertyNode.isReadOnly(element, id);
	}

	/**
	 * @return the element owner for this property.
	 */
	public ModelElement3 getOwner()
	{
		return element;
	}

	/**
	 * Unlike the read methods, this uses the one-argument getters that the write methods use.
	 */
	public ModelElementCollection getElementCollection()
	{
		ModelElementCollection modelElementCollection;
		if (composite)
		{
			modelElementCollection = element
					.getModelPropertyAsCompositeMetaModelElementCollection(propertyName);

		}
		else
		{
			modelElementCollection = element.getModelPropertyAsMetaModelElementCollection(
					propertyName);
		}
		return modelElementCollection;
	}

	/**
	 * Returns the same owner as getOwner.
	 */
	public ModelElement3 getOwnerElement()
	{
		return element;
	}

	public void setFilter(ElementFilter filter)
	{
		this.filter = filter;
	}

	public DiagramElement getContext()
	{
		return this.context;
	}

}
