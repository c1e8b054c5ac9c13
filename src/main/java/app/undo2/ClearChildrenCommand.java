package app.undo2;

import app.checkin.ModelElement2;
import app.checkin.ModelProperty;
import app.model.ModelReference;

/**
 * A command that clears one of a property and its same-named counterpart,
 * replacing its value with a reference array sized to the connector's contained elements.
 */
public class ClearChildrenCommand extends EditAction
	{
	/**
	 * Replaces one property's value with an empty reference array sized to its connector's
	 * remaining contained elements.
	 */
	private ModelProperty source;
	private ModelProperty counterpart;
	private ModelProperty active;
	private Object savedValue;
	private boolean savedFlag;
	private int savedPosition;
	private ModelElement2 savedOwner;


	/**
	 * Build an action that consumes the passed property as its seed.
	 *
	 * @param source property that is driving the action
	 */
	public ClearChildrenCommand(ModelProperty source)
		{
		super(source.qualifiedName());

		this.source = source;

		// find sub-property counterpart to source
		counterpart = source.getConnector().findGroupParent().getPropertyList().findProperty(source.getName());
		}


	/**
	 * Release this action's source and value.
	 */
	@Override
	public boolean execute()
		{
		// decide which property is released and which one supplies the connector
		ModelProperty other;

		// The opposite choice from SwapCommand: an unindexed source is the one cleared.
		if (source.isUnindexed())
			{
			this.active = source;
			other = counterpart;
			}
		else
			{
			this.active = counterpart;
			other = source;
			}

		// record state of property, so that we can undo override
		savedValue = active.getValue();
		savedFlag = active.isValueInherited();
		savedPosition = active.getIndex();
		savedOwner = other.getConnector();

		// unhook the other connector and size the new value to the remaining contained elements
		active.getConnector().removeContained(savedOwner);

		// Read after removeContained so the array size excludes the connector just removed; for
		// example, 3 contained minus 1 gives a length of 2.
		ModelElement2[] containedList = active.getConnector().getContained();
		final ModelReference[] removedList;

		// With no contained elements the value becomes null rather than an empty array.
		if (containedList != null)
			removedList = new ModelReference[containedList.length];
		else
			removedList = null;

		// update both data and table properties
		active.setValue(removedList, false);

		if (active.getElement() != null)
			active.getElement().setValue((Object) removedList);

		// Undo does not reset the element's value, only the property's value, connector and index.
		active.setIndex(-1);

		return true;
		}


	/**
	 * Hook up this action's source and value.
	 */
	@Override
	public void undo()
		{
		// reverse the normal process
		active.setValue(savedValue, savedFlag);
		active.getConnector().addContained(savedOwner);

		// restore source index settings
		active.setIndex(savedPosition);
		}
	}
