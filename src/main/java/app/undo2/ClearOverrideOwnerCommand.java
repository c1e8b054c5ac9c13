package app.undo2;

import app.checkin.ModelElement2;
import app.checkin.ModelProperty;
import app.util.Logger;

/**
 * A command that clears the values in property, setting the value to its old or default value
 */
public class ClearOverrideOwnerCommand extends EditAction
	{
	private ModelProperty source;
	private Object savedValue;
	private boolean savedFlag;
	private int savedLevel;
	private ModelElement2 savedOwner;


	public ClearOverrideOwnerCommand(ModelProperty source)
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
		// Saved before being cleared below so undo can reattach it.
		savedOwner = source.getSourceConnector();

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

		// The index is left as set by the branch above; it is not reset to -1 here.
		source.setSourceConnector(null);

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

		// The element is restored as well, so the tree matches the data after undo.
		if (source.getElement() != null)
			source.getElement().setValue(savedValue);

		source.setIndex(savedLevel);
		source.setSourceConnector(savedOwner);
		}
	}
