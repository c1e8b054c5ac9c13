/*
 * Selects all text of UrlMergePanel's from-revision field whenever it gains focus, so typing
 * replaces the old number; losing focus does nothing.
 */
package app.branch;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class FromFieldFocusListener implements FocusListener {
    final UrlMergePanel owner;

    FromFieldFocusListener(final UrlMergePanel owner) {
        this.owner = owner;
    }

    public void focusGained(final FocusEvent event) {
        owner.fromField.selectAll();
    }

    public void focusLost(final FocusEvent event) {
    }

}
