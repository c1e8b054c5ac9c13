/*
 * Decides whether a repository item is accepted; each implementation supplies the test.
 */
package app.checkout;

import app.checkin.serial.NamedItem;

public interface ProjectFilter {
    boolean accepts(NamedItem i_item);
}
