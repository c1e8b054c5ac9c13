/*
 * Label whose tooltip shows a stored timestamp, formatted with the date pattern and time pattern
 * from the general options joined by a space. Until setTimestamp is called the timestamp stays -1,
 * and formatTimestamp returns null for -1.
 */
package app.notify;

import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JLabel;

import app.preferences.AppPreferences;
import app.settings2.OptionsRegistry;

public class DateTooltipLabel extends JLabel
{
	public void setTimestamp(long timestamp)
	{
		this.timestamp = timestamp;
	}

	public DateTooltipLabel()
	{
		// Setting any non-null tooltip text registers the label with Swing's tooltip manager,
		// which then calls getToolTipText(MouseEvent) for the text shown on hover.
		this.setToolTipText(""); //$NON-NLS-1$
	}

	@Override
	public String getToolTipText(MouseEvent event)
	{
		return formatTimestamp(timestamp);
	}

	public static String formatTimestamp(long timestamp)
	{
		String formatted = null;
		if (timestamp != -1)
		{
			AppPreferences prefs = OptionsRegistry.getInstance().getGeneralOptions();
			StringBuilder builder = new StringBuilder();
			builder.append(prefs.getDateFormat());
			builder.append(" "); //$NON-NLS-1$
			builder.append(prefs.getTimeFormat());

			formatted = new SimpleDateFormat(builder.toString()).format(new Date(timestamp));
		}
		return formatted;
	}

	private long timestamp = -1;
}
