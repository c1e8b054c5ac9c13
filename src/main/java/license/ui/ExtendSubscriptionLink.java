/*
 * Clickable link shown beside a subscription date that is close to expiry; a click opens the
 * extend-subscription page in a browser.
 */
package license.ui;

import java.awt.event.MouseEvent;

import app.license.ui.LinkLabel;

class ExtendSubscriptionLink extends LinkLabel {

	final LicenseDetailsPanel owner;

	ExtendSubscriptionLink(LicenseDetailsPanel owner, String label) {
		super(label);
		this.owner = owner;
	}

	@Override
	protected void onClick(MouseEvent ev) {
		this.owner.openExtendSubscription();
	}
	
}
