package app.undo2;

import app.checkin.ModelElement2;
import app.checkin.ModelProperty;
import app.util.Logger;

/**
 * A command that clears the values in property, setting the value to its old or default value
 */
public class ClearOverrideCommand extends EditAction
	{
	private ModelProperty source;
	private Object savedValue;
	private boolean savedFlag;
	private int savedLevel;
	private ModelElement2 savedOwner;


	public ClearOverrideCommand(ModelProperty source)
		{
		super(source.qualifiedName());

		this.source = source;

		try
			{
			CompositeEditAction[] timeMessageDecorators = TimeMessageRules.buildTimeMessageDecorators(this.source);
			if (timeMessageDecorators != null)
				addChildren(timeMessageDecorators);
			}
		catch (Exception e)
			{
			Logger.error(e);
			}
		}


	/**
	 * Release this action's source and value.
	 */
	@Override
	public boolean execute()
		{
		// record state of property, so that we can undo override
		savedValue = source.getValue();
		savedFlag = source.isValueInherited();
		savedLevel = source.getIndex();
		// Only the owner connector is saved and cleared; ClearOverrideOwnerCommand does the same
		// with the source connector.
		savedOwner = source.getOwnerConnector();

		final Object value;
		final boolean flag;

		if (source.isUnindexed())
			{
			if (source.getCount() > 0)
				{
				// set source back to "last default" values
				value = source.getOldValue();
				flag = source.isOldFlag();

				// use the count as index
				source.setIndex(source.getCount());
				}
			else
				{
				// set source back to full default values
				value = source.getDefaultValue();
				flag = source.isDefaultFlag();
				}
			}
		else
			{
			// set source back to full default values
			value = source.getDefaultValue();
			flag = source.isDefaultFlag();
			}

		// do the deed on the data side with the element on the tree side
		source.setValue(value, flag);

		if (source.getElement() != null)
			source.getElement().setValue(value);

		source.setOwnerConnector(null);
		source.setIndex(-1);

		return true;
		}


	/**
	 * Hook up this action's source and value.
	 */
	@Override
	public void undo()
		{
		// reverse the normal process
		source.setValue(savedValue, savedFlag);

		// restore source explicit value settings
		source.setIndex(savedLevel);
		source.setOwnerConnector(savedOwner);
		}
	}
