/*
 * A link label that, on any click, calls contactSupport on its owning licence dialog.
 */
package app.license.ui;

import java.awt.event.MouseEvent;

class ContactLink extends LinkLabel {
    final LicenseDialog owner;

    ContactLink(LicenseDialog owner, String text) {
        super(text);
        this.owner = owner;
    }

    @Override
    protected void onClick(MouseEvent e) {
        this.owner.contactSupport();
    }
}
