/*
 * Predicate deciding whether one RevisionItem2 passes; implementations define the test.
 */
package app.checkout;

import app.checkin.serial.RevisionItem2;

public interface ChangeFilter
{
    public boolean accepts ( RevisionItem2 item );

}
