package license.ui;

import java.awt.Color;
import java.awt.Component;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import app.i18n.LanguageManager;
import app.license4.LicenseKey;
import v.table.LicenseRow;

/**
 * A cell renderer for the license model cell - this is what actually paints
 * individual cells in the JTable.
 */
public class LicenseTableCellRenderer extends JLabel implements TableCellRenderer {
    // How many years ahead of now a license expiry date must be before it's
    // displayed as "-"
    private static final int EXPIRY_YEARS = 2;

    /**
     * Computed once when the class loads, as today's date plus EXPIRY_YEARS. A long-running
     * process keeps the cutoff from its start.
     */
    private static Date cutoffDate;
    static {
        Calendar cal;

        cal = Calendar.getInstance();
        cal.setTime(new Date());
        // The time of day is kept from now, and only the year is moved forward. For example, a
        // load on 10 March gives a cutoff of 10 March two years later.
        cal.set(cal.get(Calendar.YEAR) + EXPIRY_YEARS, cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        cutoffDate = cal.getTime();
    }

    private final Color expiredColor = Color.RED;
    private final Color warningColor = Color.GREEN.darker();

    /**
     * Construct a new cell renderer.
     */
    public LicenseTableCellRenderer() {
        // Must be opaque, or the background colours set per cell are not painted.
        setOpaque(true);
    }

    /**
     * Gets the component to be used for rendering the contents of the cell.  By
     * switching on column, this will extract an appropriate property of the
     * license object.
     *
     * @param table      the enclosing JTable
     * @param value      the value to assign to the cell at
     *                   <code>[row, column]</code>
     * @param isSelected true if cell is selected
     * @param hasFocus   true if cell has focus
     * @param row        the row of the cell to render
     * @param column     the column of the cell to render
     * @return this Component, with updated colours and text
     * @see TableCellRenderer#getTableCellRendererComponent
     */
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        LicenseRow model;
        LicenseKey license;
        LanguageManager lm;
        // These defaults apply to non-LicenseRow values, which are drawn as "Error" in the normal
        // table colours.
        boolean expired = false;
        boolean outside = false;
        String text = "";

        // Build the text dependent on the model and column
        setHorizontalAlignment(LEFT);
        // One instance is shared by all cells, so every property set below has to be set on every
        // call to avoid carrying over from the previous cell.
        if (value instanceof LicenseRow) {
            model = (LicenseRow) value;
            expired = model.isExpired();
            outside = model.isFiltered();
            license = model.getLicense();
            lm = LanguageManager.getInstance();

            // Columns outside 0 to 5 render as an empty string.
            switch (column) {
            case 0:
                text = lm.translate(license.getProduct());
                if (license.isFloating()) text += " (" + lm.translate("Floating License") + ")";
                if (license.isExported()) text += " (" + lm.translate("Exported") + ")";
                break;
            case 1:
                // Alignment is reset to LEFT at the top of each call, so only this column is right
                // aligned.
                setHorizontalAlignment(RIGHT);
                text = lm.translate(license.getFeatures());
                break;
            case 2:
                text = license.getVendor();
                break;
            case 3:
                text = license.getName();
                break;
            case 4:
                text = formatDate(license.getDate());
                break;
            case 5:
                if (expired)
                    text = getExpiredLabel(license, lm);
                else
                    text = lm.translate("Valid");
                break;
            }

            setText(text);
        } else {
            setText("Error");
        }

        // Set the colours according to latest status
        if (isSelected) {
            setBackground(table.getSelectionBackground());
            setForeground(table.getSelectionForeground());
        } else {
            setBackground(table.getBackground());
            // Expired takes precedence over filtered. Selection colours override both.
            if (expired)
                setForeground(expiredColor);
            else if (outside)
                setForeground(warningColor);
            else
                setForeground(table.getForeground());
        }
        setFont(table.getFont());

        // Return the configured component
        return this;
    }

    /**
     * A hook for subclasses to give a more detailed expired message. The license is unused here.
     */
    protected String getExpiredLabel(LicenseKey license, LanguageManager lm) {
        return lm.translate("Expired");
    }

    /**
     * Dates on or after the cutoff show as "-". A null date is passed straight to Date.after.
     */
    public static String formatDate(Date date) {
        // A new SimpleDateFormat is made per call, and it uses the default locale and time zone.
        if (cutoffDate.after(date))
            return new SimpleDateFormat("MMM d, yyyy").format(date);
        else
            return "-";
    }
}
