package app.checkout;

import javax.swing.AbstractListModel;

import app.util.Logger;
import app.checkin.serial.RevisionList;

/**
 * List model showing the project name of each entry in a RevisionList.
 */
public class ChangeListModel extends AbstractListModel
{
    /**
     * Constructor to create change list model with an associated change list
     *
     * @param changeList
     */
    public ChangeListModel( RevisionList changeList )
    {
        /**
         * Save away the change list
         */
        this.source = changeList;
    }

    /**
     * Return count of records in the model
     */
    public int getSize()
    {
        // Throws if the model was built with a null list.
        return ( source.size() );
    }

    /**
     * Return the project name of a specified model record
     *
     * @param index
     */
    public Object getElementAt( int index )
    {
        Object val = null;

        try
        {
            val = ( source.get(index).getProjectName());
        }
        catch ( Throwable th )
        {
            // Any failure is logged and that row shows null, so a bad entry does not break
            // painting.
            Logger.error( th );
        }

        return ( val );
    }

    private RevisionList source = null;
}
