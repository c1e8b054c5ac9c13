/*
 * A TimedLock whose lock check and project release do no work and both return null.
 */
package app.clearcase.view;

import app.sync2.TimedLock;
import teamwork.ui.ItemType;

public class NullLabelProvider extends TimedLock {

    @Override
    protected String validateLock(ItemType mode) {
        return null;
    }

    @Override
    protected String releaseProject(ItemType item) {
        return null;
    }

}
