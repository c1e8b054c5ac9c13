/*
 * Overwrites or merges a property's value with a collection captured at construction, asking the
 * user through a three-button dialog unless merge is forced. execute snapshots the current value,
 * the old value and the index, and undo uses those snapshots and the merged flag to reverse
 * whichever branch ran. An index of -1 is handled through the old value; any other index goes
 * through the default value and ends with the index at -1.
 */
package app.undo2;

import app.dialog.Dialogs;
import app.checkin.ModelProperty;
import java.awt.Component;
import java.util.Collection;

import javax.swing.JOptionPane;

public class OverwriteMergeCommand extends EditAction
	{
	private ModelProperty source;
	private Object[] values;
	private Object savedValue;
	private boolean savedFlag;
	private Object savedOther;
	private boolean savedOtherFlag;
	private int savedLevel;
	private Component parent;
	private boolean merge;

	/**
	 * Records which branch execute took, so undo reverses the matching one.
	 */
	private boolean merged = false;


	public OverwriteMergeCommand(ModelProperty source, Collection values, Component c, boolean merge)
		{
		super(source.qualifiedName());

		this.source = source;

		// A null collection leaves values null, so execute and undo both return without touching
		// the property.
		if (values != null)
			this.values = values.toArray();

		this.parent = c;
		this.merge = merge;
		}


	/**
	 * Overwrite or merge the property values, asking the user unless merge was requested.
	 */
	@Override
	public boolean execute()
		{
		if (values == null)
			return false;

		// record state of property, so that we can undo overwrite/merge
		savedValue = source.getValue();
		savedFlag = source.isValueInherited();
		savedOther = source.getOldValue();
		savedOtherFlag = source.isOldFlag();

		savedLevel = source.getIndex();

		int choice = 0; // 1 = overwrite, 2 = merge, 0 = cancel

		if (merge)
			choice = 2;
		else
			{
			choice = Dialogs.showOptionDialog(parent,
											  "Overwrite or Merge the values in this property?",
											  "Overwrite/Merge",
											  JOptionPane.YES_NO_CANCEL_OPTION,
											  JOptionPane.QUESTION_MESSAGE,
											  null,
											  new String[] { "Overwrite", "Merge", "Cancel" },
											  "Merge");
			// Maps the dialog's button position onto the choice codes: 0 (Overwrite) becomes 1, 1
			// (Merge) becomes 2, and anything else, such as Cancel, becomes 0.
			if (choice == 0)
				choice = 1;
			else if (choice == 1)
				choice = 2;
			else
				choice = 0;
			}

		if (choice == 1) // destructive change
			{
			merged = false;

			if (savedLevel == -1)
				source.setOldValue(savedValue, savedFlag);
			else
				{
				// The current default becomes the value and the saved value becomes the new
				// default; undo swaps them back.
				source.setValue(source.getDefaultValue(), source.isDefaultFlag());
				source.setDefaultValue(savedValue, savedFlag);
				source.setIndex(-1);
				}
			return true;
			}

		else if (choice == 2) // constructive change
			{
			merged = true;

			if (savedLevel == -1)
				{
				source.setValue(values, false);

				if (source.getElement() != null)
					source.getElement().setValue(values);

				// With index -1 the merged values also become the old value, which undo replaces
				// with the saved old value.
				source.setOldValue(values, false);
				}
			else
				{
				source.setValue(values, false);

				if (source.getElement() != null)
					source.getElement().setValue(values);

				source.setIndex(-1);
				}
			return true;
			}

		// Cancel returns false and leaves the property unchanged.
		return false;
		}


	/**
	 * Restore the property values saved before overwrite or merge.
	 */
	@Override
	public void undo()
		{
		if (values == null)
			return;

		if (!merged) // destructive change
			{
			// go back to the old values of overwrite
			if (savedLevel == -1)
				source.setOldValue(savedOther, savedOtherFlag);

			else
				{
				// go back to the default-level values before overwrite
				source.setDefaultValue(source.getValue(), source.isValueInherited());
				// The value still holds the former default here, which the line above has just put
				// back as the default.
				source.setValue(savedValue, savedFlag);
				source.setIndex(savedLevel);
				}
			}

		else // constructive change
			{
			if (savedLevel == -1)
				{
				source.setValue(savedValue, savedFlag);

				if (source.getElement() != null)
					source.getElement().setValue(savedValue);

				source.setOldValue(savedOther, savedOtherFlag);
				}
			else
				{
				source.setValue(savedValue, savedFlag);

				if (source.getElement() != null)
					source.getElement().setValue(savedValue);

				source.setIndex(savedLevel);
				}
			}
		}
	}
