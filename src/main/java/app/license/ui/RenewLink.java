/*
 * A link label whose click asks the owning dialog to switch to the community edition, with a
 * confirmation unless the host is evaluating.
 */
package app.license.ui;

import java.awt.event.MouseEvent;

class RenewLink extends LinkLabel {
    final LicenseDialog owner;

    RenewLink(LicenseDialog owner, String text) {
        super(text);
        this.owner = owner;
    }

    @Override
    protected void onClick(MouseEvent e) {
        this.owner.switchToCommunityEdition();
    }
}
