/*
 * Backs a six-column table of diagram viewers from an array set by setViewers. Columns 0 and 5
 * return the viewer object itself, while the others derive text from the viewer's first diagram
 * summary, except the status of an unaccepted viewer. emailSentViewers records viewers passed to
 * markEmailSent, which changes both their status text and whether their status cell can be edited.
 */
package diagram.share;

import com.vp.selritia.model.TWKDiagramSummary;
import com.vp.selritia.model.TWKSelriTiaViewer;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.swing.table.AbstractTableModel;

import app.i18n.LanguageManager;
import app.notify.SelritiaManager;
import app.sync2.TeamworkManager;

/**
 * Table model for viewers list.
 *
 */
class ViewerTableModel extends AbstractTableModel
{
    private static final String[] COLUMN_NAMES =
        {
            "Viewer",
            "Last visited",
            "Shared on",
            "Shared by",
            "Comments made by user",
            ""
        };

    /**
     * Formats a date as the full month name, a comma, the day of month, a comma and the four-digit
     * year.
     */
    private static final DateFormat DATE_FORMAT = new SimpleDateFormat("MMMM, d, yyyy");

    private TWKSelriTiaViewer[] viewers;

    private TeamworkManager userDirectory;

    // keep track of users to whom an invitation email has just been sent
    private Set<TWKSelriTiaViewer> emailSentViewers;

    public ViewerTableModel(TeamworkManager userDirectory)
    {
        this.userDirectory = userDirectory;
    }

    public int getColumnCount()
    {
        return COLUMN_NAMES.length;
    }

    @Override
    public String getColumnName(int column)
    {
        return LanguageManager.getInstance().translate(COLUMN_NAMES[column]);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex)
    {
        // JTable picks default renderers and editors by column class, so the two viewer columns
        // report TWKSelriTiaViewer.
        switch (columnIndex)
        {
            case 0:
            case 5:
                return TWKSelriTiaViewer.class;

            default:
                return String.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
        if (columnIndex == 5)
            return true;

        // Column 1 is editable exactly when getValueAt shows the not-accepted-yet text for that
        // row.
        if (columnIndex == 1)
        {
            // editable only while the invitation is still pending and no email was sent
            return !viewers[rowIndex].isAccepted() && (emailSentViewers == null ||
                                                       !emailSentViewers.contains(viewers[rowIndex]));
        }

        return false;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex)
    {
    }

    public int getRowCount()
    {
        // Zero before setViewers is called, so an empty table can be shown.
        return viewers == null ? 0 : viewers.length;
    }

    public Object getValueAt(int rowIndex, int columnIndex)
    {
        TWKSelriTiaViewer viewer = viewers[rowIndex];

        switch (columnIndex)
        {
            case 0:
            case 5:
                return viewer;

            case 1:
                // An unaccepted viewer never reaches the summary array here; its text depends only
                // on whether markEmailSent was called for it.
                if (!viewer.isAccepted())
                {
                    if (emailSentViewers != null && emailSentViewers.contains(viewer))
                    {
                        return "<" + LanguageManager.getInstance().translate("Email Sent") + ">";
                    }
                    else
                    {
                        return "<" + LanguageManager.getInstance().translate("Invitation not accepted yet") + ">";
                    }    
                }
                else
                {
                    // Accepted viewers, and every viewer in columns 2 to 4, read summary index 0,
                    // so each needs at least one summary. A null last visit gives Never Visited
                    // and 0 gives Unknown; any other value is read as epoch milliseconds.
                    TWKDiagramSummary diagramSummary = viewer.getDiagramSummaries()[0];
                    if (diagramSummary.getLastVisited() == null)
                        return "Never Visited";
                    else if (diagramSummary.getLastVisited() == 0)
                        return "Unknown";
                    else
                        return DATE_FORMAT.format(new Date(diagramSummary.getLastVisited()));
                }

            case 2:
                return DATE_FORMAT.format(new Date(viewer.getDiagramSummaries()[0].getSharedOn()));

            case 3:
                // Looks the sharer's id up in the author names of the manager for userDirectory.
                return SelritiaManager.getInstance(userDirectory).getAuthorNames()
                    .get(viewer.getDiagramSummaries()[0].getSharedBy());

            case 4:
                return String.valueOf(viewer.getDiagramSummaries()[0].getCommentsMadeByUser());

            default:
                return null;
        }
    }

    public void setViewers(TWKSelriTiaViewer[] viewers)
    {
        this.viewers = viewers;
        fireTableDataChanged();
    }

    public void removeViewerAt(int row)
    {
        // Needs a non-null array and a row inside it. Example with 4 viewers and row 1: index 0 is
        // copied, then since 1 < 3, indexes 2 and 3 move to 1 and 2, leaving 3 viewers; for the
        // last row the second copy is skipped.
        TWKSelriTiaViewer[] newViewers = new TWKSelriTiaViewer[viewers.length - 1];
        System.arraycopy(viewers, 0, newViewers, 0, row);

        if (row < viewers.length - 1)
            System.arraycopy(viewers, row + 1, newViewers, row, viewers.length - row - 1);

        viewers = newViewers;
        fireTableRowsDeleted(row, row);
    }

    public TWKSelriTiaViewer getViewerAt(int row)
    {
        return viewers[row];
    }

    /** Removes the row of this viewer; nothing when the table does not show it. */
    public void removeViewer(TWKSelriTiaViewer viewer)
    {
        // Matches by reference, not equals, and stops at the first match.
        for (int row = 0; viewers != null && row < viewers.length; row++)
        {
            if (viewers[row] == viewer)
            {
                removeViewerAt(row);
                return;
            }
        }
    }

    public void markEmailSent(TWKSelriTiaViewer viewer)
    {
        // Creates the set on first use; no table event is fired here.
        if (emailSentViewers == null)
            emailSentViewers = new HashSet<TWKSelriTiaViewer>();

        emailSentViewers.add(viewer);
    }
}
