package app.undo2;

import app.checkin.ModelElement2;
import app.checkin.ModelProperty;

/**
 * A command that releases one of a property and its same-named counterpart
 * found in the connector's group parent.
 */
public class SwapCommand extends EditAction
	{
	/**
	 * Resets one property of a pair to its default and detaches the connector supplied by the
	 * other.
	 */
	private ModelProperty source;
	private ModelProperty counterpart;
	private ModelProperty active;
	private Object savedValue;
	private boolean savedFlag;
	private int savedPosition;
	private ModelElement2 savedOwner;


	/**
	 * Build an action that uses the passed property as its seed.
	 *
	 * @param source property that is driving the swap
	 */
	public SwapCommand(ModelProperty source)
		{
		super(source.qualifiedName());

		this.source = source;

		// find counterpart to source
		counterpart = source.getConnector().findGroupParent().getPropertyList().findProperty(source.getName());
		}


	/**
	 * Release one property of the pair back to its default value.
	 */
	@Override
	public boolean execute()
		{
		// decide which property is released and which one supplies the connector
		ModelProperty other;

		// An unindexed source releases the counterpart; otherwise the source itself is released.
		// ClearChildrenCommand chooses the other way round.
		if (source.isUnindexed())
			{
			this.active = counterpart;
			other = source;
			}
		else
			{
			this.active = source;
			other = counterpart;
			}

		// record state of property, so that we can undo
		savedValue = active.getValue();
		savedFlag = active.isValueInherited();
		savedPosition = active.getIndex();
		savedOwner = other.getConnector();

		// reset to default value and detach the other property's connector
		active.setValue(active.getDefaultValue(), active.isDefaultFlag());
		// Undo adds savedOwner back to the connector of the same active property, so active must
		// not change between execute and undo.
		active.getConnector().removeContained(savedOwner);
		active.setIndex(-1);

		return true;
		}


	/**
	 * Restore the released property's value, contained connector and index.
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
