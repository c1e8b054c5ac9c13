/*
 * Shows one product's license: a banner, a details panel (or a floating-license info panel for
 * floating keys), and a bottom row with action buttons, a support link and Close. buildUi reads
 * the host's stored record once per build and picks panels and buttons from it. rebuild clears the
 * dialog and reruns buildUi, then refits it and resizes again later on the event thread. The
 * package's listener classes call back into the handlers here; reload and switch-edition always
 * end with rebuild, and refresh does so only when host.applyChanges succeeds.
 */
package license.ui;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import app.config2.ProductEdition;
import app.config2.ProductEnvironment;
import app.dialog.BaseDialog2;
import app.i18n.LanguageManager;
import app.dialog.Dialogs;
import v.table.LicenseRow;
import app.util.UiScale;
import app.license.ui.LicenseResources;

public class LicenseInfoDialog extends BaseDialog2 {

	private final ProductInfo license;
	private final LicenseManagerHost host;
	private final LicenseKeyPanel licensePanel;

	private BannerPanel keyPanel;

	public LicenseInfoDialog(ProductInfo license, LicenseManagerHost host) {

		this.license = license;
		this.host = host;

		// Created once for this single product and passed to each details panel built later, so
		// the same key panel lasts across rebuilds.
		licensePanel = new LicenseKeyPanel(this, new ProductInfo[] { license }, host, true);

		buildUi();
	}

	protected LicenseRow findLicenseRecord() {
		return host.getLicenseRecord();
	}

	protected void buildUi() {
		LicenseNameFormatter.setLabels(LicenseResources.identity(ProductEnvironment.getEditionLabel()), license.getVersion());
		setDialogTitle(LicenseNameFormatter.decorateName("License Manager (" + license.getBuild() + ")"));

		setLayout(new GridBagLayout());

		// The record is fetched from the host on each build, so a rebuild shows whatever the host
		// now stores.
		LicenseRow licenseRecord = findLicenseRecord();
		int row = 0;

		keyPanel = new BannerPanel();
		// A gridwidth of 0 is GridBagConstraints.REMAINDER, so the banner and the panels below it
		// span the whole row.
		this.add(keyPanel, new GridBagConstraints(0, row++, 0, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

		boolean floating = (licenseRecord != null) && (licenseRecord.getLicense().isFloating());
		if (floating) {
			this.add(new LicenseInfoPanel(this, license, licenseRecord, host, licensePanel),
					new GridBagConstraints(0, row++, 0, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		} else {
			this.add(new LicenseDetailsPanel(this, license, licenseRecord, host, licensePanel), new GridBagConstraints(0, row++, 0, 1, 1.0, 0.0, GridBagConstraints.CENTER,
					GridBagConstraints.HORIZONTAL, new Insets(20, 0, 0, 0), 0, 0));
		}

		JButton edition = null;
		// License mode 1 gets no license-change button; in edition 2 the button is labelled for
		// moving to a purchased or subscribed license.
		if (ProductEnvironment.licenseMode != 1) {
			edition = new JButton(LanguageManager.getInstance().translate(ProductEdition.edition == 2 ? "Purchased/Subscribed License" : "Change License"));
			edition.addActionListener(new SwitchEditionListener(this));
		}

		JButton closeButton = new JButton(LanguageManager.getInstance().translate("Close"));
		// Fixes the width at 75 scaled pixels while keeping the button's natural height.
		closeButton.setPreferredSize(new Dimension(UiScale.getInstance().scale(75), closeButton.getPreferredSize().height));
		closeButton.addActionListener(new CloseListener2(this));
		setCloseButton(closeButton);

		JLabel contactSupport = new JLabel(LanguageManager.getInstance().translate("Contact Support Team"));
		contactSupport.setForeground(new Color(0, 108, 175));
		contactSupport.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		contactSupport.addMouseListener(new SupportClickListener(this));

		JPanel buttonPanel = new JPanel();
		if (edition != null) {
			buttonPanel.add(edition);
		}

		// The empty branch means floating, enabled, academic and subscription keys, and anything
		// in edition 2, get no Delete button; Change Password is added only for subscriptions.
		if (licenseRecord != null) {
			if (licenseRecord.getLicense().isFloating()
                    || licenseRecord.getLicense().isEnabled()
                    || licenseRecord.getLicense().isAcademic()
                    || licenseRecord.getLicense().isSubscription()
                    || licenseRecord.getLicense().isSubscriptionTemp()
                    || ProductEdition.edition == 2) {
			} else {
				JButton delete = new JButton(LanguageManager.getInstance().translate("Delete License"));
				delete.addActionListener(new DeleteLicenseListener(this));
				buttonPanel.add(delete);
			}

			if (licenseRecord.getLicense().isSubscription()) {
				JButton changePassword = new JButton(LanguageManager.getInstance().translate("Change Password..."));
				changePassword.addActionListener(new ChangePasswordListener(this));
				buttonPanel.add(changePassword);
			}
		}

		JLabel padding = new JLabel(); // spring
		// A weighty of 1 lets this empty label take up the spare vertical space, which pushes the
		// button row to the bottom.
		this.add(padding, new GridBagConstraints(0, row++, 0, 1, 1.0, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

		// The bottom row has three columns: the action buttons at the left, the support link, and
		// Close at the right.
		this.add(buttonPanel, new GridBagConstraints(0, row, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(50, 20, 20, 0), 0, 0));
		this.add(contactSupport, new GridBagConstraints(1, row, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(50, 10, 20, 0), 0, 0));
		this.add(closeButton, new GridBagConstraints(2, row++, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(50, 0, 20, 20), 0, 0));

		setBorder(null);
	}

	protected void openKeyManager() {
		ChangeSubscriptionPasswordDialog.show(this, host);
	}

	protected void onReload() {
		host.reloadLicenses();
		rebuild();
	}

	protected void onRefresh() {
		// Rebuilds only when the host reports that its changes applied; otherwise the dialog stays
		// as it is.
		if (host.applyChanges(true)) {
			rebuild();
		}
	}

	protected void onSupportClick() {
		LicenseRow record = host.getLicenseRecord();
		// Passes the current key, or null when there is no record, together with the subscription
		// ID.
		host.saveLicense(record == null ? null : record.getLicense(), host.getSubscriptionId());
	}

	protected void onSwitchEdition() {
		host.refresh();
		rebuild();
	}

	protected void onDeleteLicense() {
		// A return of 0 is taken as confirmation; the Delete button exists only when a record was
		// found at build time, and the record is fetched again here before being handed to the
		// host.
		if (Dialogs.showConfirm(this, LanguageManager.getInstance().translate("Without a valid license, application will be forced to exit. Are you sure you want to delete license?"),
				LanguageManager.getInstance().translate("Delete License"), 0, 2) == 0) {
			host.setLicense(findLicenseRecord().getLicense());
		}
	}

	/**
	 * validate and repaint lay out and draw the new children at once; fitContent sizes the dialog,
	 * and the queued runnable resizes its window again after pending events.
	 */
	private void rebuild() {
		removeAll();
		buildUi();
		validate();
		repaint();
		fitContent();
		SwingUtilities.invokeLater(new DeferredRebuildRunnable(this));
	}

	@Override
	protected void prepareShow() {
		super.prepareShow();
		fitContent();
	}
}
