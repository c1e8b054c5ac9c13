/*
 * Reformats the values of a SimpleValueProperty for display, using type codes from a ChangeState.
 * Each of the three getters takes the parent's value and passes it through formatTemporal with the
 * primary or secondary type. A non-empty string whose type is 8 is read as epoch milliseconds and
 * shown as a date. One whose type is 9 is read as a 24-hour time and shown in 12-hour form.
 * Anything else comes back unchanged.
 */
package app.bus;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.diff.ChangeState;

/**
 * a date aware value source or property which takes a our own change state
 *
 *
 */
public class DateAwareValueSource extends SimpleValueProperty
{
	private ChangeState state;

	public DateAwareValueSource(ChangeState source, ChangeState state1)
	{
		super(source);
		state = state1;
	}

	@Override
	public Object getSecondaryChildren()
	{
		Object value = super.getSecondaryChildren();
		return formatTemporal(value, state.getSecondaryType());
	}

	@Override
	public Object getPrimaryChildren()
	{
		Object value = super.getPrimaryChildren();
		return formatTemporal(value, state.getPrimaryType());
	}

	@Override
	public Object getPayload()
	{
		Object tmp = null;

		// Kind 1 uses the primary type and kind 2 the secondary type; any other kind, or a null
		// type, falls back to the primary type.
		switch (getKind())
		{
		case 1:
			tmp = state.getPrimaryType();
			break;
		case 2:
			tmp = state.getSecondaryType();
			break;
		}

		if (tmp == null)
		{
			tmp = state.getPrimaryType();
		}

		Object value = super.getPayload();
		return formatTemporal(value, tmp);
	}

	private Object formatTemporal(Object value, Object attributetype1)
	{
		if (value instanceof String && state != null)
		{
			String val = (String) value;
			if (val.length() >0 && attributetype1 instanceof Number)
			{
				int type = ((Number) attributetype1).intValue();
				if (type == 8)
				{
					try
					{
						// Strings that are not plain longs throw here and are returned raw.
						long lval = Long.parseLong(val);
						return new SimpleDateFormat("MMM dd, yyyy")
								.format(new Date(lval));
					}
					catch (NumberFormatException embeddedException)
					{
						// not a timestamp, the raw value is returned
					}
				}
				else if (type == 9)
				{
					try
					{
						// For example, "13:5:7" becomes "1:05:07 PM"; the AM/PM marker follows the
						// default locale.
						Date date = new SimpleDateFormat("H:m:s").parse(val);
						return new SimpleDateFormat("h:mm:ss a").format(date);
					}
					catch (Exception embeddedException)
					{
						// not a time, the raw value is returned
					}
				}
			}
		}
		return value;
	}

}
