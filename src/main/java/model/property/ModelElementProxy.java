/*
 * Property-sheet accessor for one element identified by id within an owner; the element is
 * resolved again on every call rather than held. Without a property name, the id is looked up
 * among the owner's children; with one, it is looked up in the collection held by that property.
 * Renaming records the change in the command history, and other ids go to ElementPropertyNode.
 */
package model.property;

import java.util.Iterator;

import app.diagram.DiagramElement;
import app.diagram2.ElementPropertyNode;
import app.ui.undo.CommandHistory;
import app.model.ChildFilter;
import app.model.CompositeModelProperty;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.ModelElementCollection;
import app.model.ModelNode;
import app.model.ModelProperty;

public class ModelElementProxy implements PropertyAccessor, ElementProvider
{
	private ModelElement3 owner;
	private final DiagramElement context;
	private String id;
	private String propertyName;

	public ModelElementProxy(ModelElement3 element, DiagramElement context, String id,
			String propName)
	{
		this.owner = element;
		this.context = context;
		this.id = id;
		this.propertyName = propName;
	}

	@Override
	public String toString()
	{
		return "";
	}

	public ModelElement3 getModelElement()
	{

		ModelElement3 element;

		if (propertyName == null)
		{
			element = owner.getChildById(id);
		}
		else
		{
			ModelProperty modelProp = owner.getModelPropertyByName(propertyName);
			ModelElementCollection modelElemCollection = null;
			// The property must be a CompositeModelProperty or a ChildFilter; its current value
			// supplies the collection that is searched by id.
			if (modelProp instanceof CompositeModelProperty)
			{
				modelElemCollection = ((CompositeModelProperty) modelProp).getValue();
			}
			else
			{
				modelElemCollection = ((ChildFilter) modelProp).getValue();
			}

			element = modelElemCollection.getMetaModelElementById(id);
		}

		return element;
	}

	public Object getProperty(String id)
	{

		ModelElement3 element = getModelElement();

		if ("Name".equals(id))
		{
			return element;
		}
		else
		{
			// Only reads pass the diagram context; writes and read-only checks use the overloads
			// without a context.
			return ElementPropertyNode.getProperty(element, context, id);
		}
	}

	public boolean setProperty(String id, Object value)
	{

		ModelElement3 element = getModelElement();

		if ("Name".equals(id))
		{

			// Reject a tag name that another tag of the same parent already has.
			if (value != null && "TaggedValue".equals(element.getModelType()))
			{
				ModelNode parent = element.getParent();

				Iterator tagsIter = parent.childProxyIterator("TaggedValue");
				if (tagsIter != null)
				{
					ModelElement4 memberElement = null;
					while (tagsIter.hasNext())
					{
						memberElement = (ModelElement4) tagsIter.next();
						// Compares the new name against getName of each tag. A match returns false
						// before anything is recorded or changed, so a parent with tags "a" and
						// "b" rejects renaming a tag to "b".
						if (value.equals(memberElement.getName()))
						{
							return false;
						}
					}
				}
			}

			// The change is recorded under "name" before the nickname changes. The value must be a
			// String, or the cast below throws.
			CommandHistory.getInstance().recordChange(element, "name");
			element.setNickname((String) value);

			return true;
		}
		else
		{

			return ElementPropertyNode.setProperty(element, id, value);
		}
	}

	public boolean isPropertyReadOnly(String id)
	{

		ModelElement3 element = getModelElement();

		if ("Name".equals(id))
		{
			return true;
		}
		else
		{
			return ElementPropertyNode.isReadOnly(element, id);
		}
	}

}
