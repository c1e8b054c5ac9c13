/*
 * Shows date values in a value row using a pattern given at construction, and hands any other
 * value to the general text formatting. A Date or a Number (taken as epoch milliseconds) is
 * formatted with a SimpleDateFormat built from that pattern.
 */
package app.bus;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.sync2.ModelProvider;
import teamwork.ui.ChangeRecord;
import teamwork.ui.DisplayFlags;
import teamwork.ui.ScrollToVisibleTask;

public class DateValueRenderer extends TextValueRenderer {
    protected DateFormat dateFormat;
    
    public DateValueRenderer(DisplayFlags flags, ModelProvider context1, TreeNode2 node, ChangeRecord changeRecord, int width, boolean developerMode, ScrollToVisibleTask task, String dateFormat) {
        super(flags, context1, node, changeRecord, width, developerMode, task, dateFormat);
    }

    /**
     * The pattern is the single extra argument that the constructor passes to super, so index 0 is
     * always that string.
     */
    @Override
    protected void init(Object ... additionalArgs) {
        this.dateFormat = new SimpleDateFormat((String) additionalArgs[0]);
    }
    
    @Override
    public String formatValue(Object value) {
        final Date date = toDate(value);
        // Values that are neither Date nor Number go through the inherited formatting in
        // TextValueRenderer.
        if (date != null) {
            return dateFormat.format(date);
        }
        return super.formatValue(value);
    }

    public static Date toDate(Object value) {
        if (value instanceof Date) {
            return (Date)value;
        }
        // A Number is read as milliseconds since the epoch, so 0 becomes the start of 1970 UTC and
        // a double loses its fraction.
        if (value instanceof Number) {
            return new Date(((Number)value).longValue());
        }
        return null;
    }

}
