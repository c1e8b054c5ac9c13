package app.checkout;

import java.util.Comparator;

import app.checkin.serial.RevisionItem2;

/**
 * Comparator that orders RevisionItem2s by their display name.
 */
public class ItemNameComparator implements Comparator
{
    /**
     * Non-RevisionItem2 arguments compare as equal, so in a mixed list the order is not
     * consistent.
     */
    public int compare( Object obj1, Object obj2 )
    {
        int rc;
        
        /*
         * Assume zero if either object is not a RevisionItem2
         */
        if ( (obj1 instanceof RevisionItem2) && (obj2 instanceof RevisionItem2) )
        {
            /*
             * Cast to revision items
             */
            RevisionItem2 item1 = (RevisionItem2) obj1;
            RevisionItem2 item2 = (RevisionItem2) obj2;

            /*
             * Compare display names
             */
            rc = item1.getDisplayName().compareTo( item2.getDisplayName() );
        }
        else
        {
            rc = 0;
        }
        
        /*
         * Return comparison
         */
        return ( rc );
    }
}
