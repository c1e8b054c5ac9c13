/*
 * Builds a two-column grid that shows the product, edition, version, license type, status, user
 * details and expiry for one license record inside the info dialog. buildContent reads the record
 * (null when nothing is stored), the host and global product settings, and adds label/value rows
 * in order, with a running row counter placing each pair. updateRecord swaps the record and
 * rebuilds every row from scratch. The buttons and the extend link created here call back into
 * this panel or into its owner dialog, which reloads or refreshes the host and rebuilds.
 */
package license.ui;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.browser.Browser;
import app.config2.ProductEnvironment;
import app.license3.CommunityEdition;
import app.license3.LicenseManager;
import app.license3.SubscriptionManager;
import app.i18n.LanguageManager;
import app.license4.LicenseKey;
import app.settings2.OptionsRegistry;
import v.table.LicenseRow;
import app.util.Logger;
import app.license.ui.LinkLabel;
import app.license.ui.SwingUtil;

public class LicenseDetailsPanel extends JComponent {

	private final ProductInfo license;
	/**
	 * Stored license row, or null when no key is stored; null switches the dates to host-supplied
	 * values and, outside the community and mode-1 cases, the label to Evaluation.
	 */
	private LicenseRow record;
	private final LicenseKeyPanel licensePanel;
	private final LicenseManagerHost host;

	/**
	 * Dialog hosting this panel; the Activate and Register listeners reach its onRefresh and
	 * onReload through this field.
	 */
	LicenseInfoDialog owner;

	public LicenseDetailsPanel(LicenseInfoDialog owner, ProductInfo license, LicenseRow record, LicenseManagerHost host, LicenseKeyPanel licensePanel) {
		this.owner = owner;

		this.license = license;
		this.record = record;
		this.host = host;
		this.licensePanel = licensePanel;

		// Rows are built during construction, so the host and the record must already be usable
		// when the constructor runs.
		buildContent();
	}

	/**
	 * Only appends rows, so any caller other than the constructor must call removeAll first, as
	 * updateRecord does, or the rows appear twice.
	 */
	protected void buildContent() {
		LanguageManager currentTranslationService = LanguageManager.getInstance();
		setLayout(new GridBagLayout());

		// Each label goes in column 0 and its value in column 1; only the value's constraints
		// post-increment row, so both parts of a pair share one grid row.
		int row = 0;
		int Y1 = 10;
		int LEFT_INSET = 20;
		int RIGHT_INSET = 20;
		int LINE_INSET = 20;
		int VALUE_INSET = 16;
		// True when LicenseManager.isDirty() reports true or no record exists; on this path the
		// stored-key branch below never reads the record.
		boolean isAuditMode = (LicenseManager.isDirty()) || (record == null);
		// The Edition row and the short product name appear only when the edition isn't hidden and
		// the product ID is none of 12, 5, 7 or 1; otherwise the Product row shows the edition
		// label.
		boolean showExtendedInfo = (!ProductEnvironment.isEditionHidden()) && ((license.getProductId() != 12) && (license.getProductId() != 5)
				&& (license.getProductId() != 7) && (license.getProductId() != 1));

		add(new JLabel(currentTranslationService.translate("Product:")),
				new GridBagConstraints(0, row, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, LEFT_INSET, 0, 0), 0, 0));
		String productName = showExtendedInfo ? ProductEnvironment.getProductShortName() : ProductEnvironment.getEditionLabel();
		add(SwingUtil.applyFontSize(new JLabel(productName), 24f),
				new GridBagConstraints(1, row++, 1, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, VALUE_INSET, 0, RIGHT_INSET), 0, 0));

		if (showExtendedInfo) {
			add(new JLabel(currentTranslationService.translate("Edition:")),
					new GridBagConstraints(0, row, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(Y1, LEFT_INSET, 0, 0), 0, 0));
			add(SwingUtil.applyFontSize(new JLabel(license.getEdition() + " Edition"), 24f),
					new GridBagConstraints(1, row++, 1, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(Y1, VALUE_INSET, 0, RIGHT_INSET), 0, 0));
		}

		add(new JLabel(currentTranslationService.translate("Version:")),
				new GridBagConstraints(0, row, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(Y1, LEFT_INSET, 0, 0), 0, 0));
		add(SwingUtil.applyFontSize(new JLabel(license.getVersion() + " (Build " + license.getBuild() + ")"), 24f),
				new GridBagConstraints(1, row++, 1, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(Y1, VALUE_INSET, 0, RIGHT_INSET), 0, 0));

		// Acts as the right inset of the License and Status labels while it is 0; later it is
		// reset to become the top gap above the expiry row.
		int LEFT_TAP = 0;
		String licenseType = null;
		String currentState = null;
		JButton lazy_button_wtf = null;
		// These flags are set only in the stored-key branch and are read by the expiry section:
		// subscription, subscription order in progress, and academic.
		int subscriptionType = 0;
		int subscriptionTempType = 0;
		int licenseTypeInt = 0;

		// The license label is chosen in three ways: the host reports a valid license (Community,
		// with an activation button when there is no record), license mode 1 (Perpetual, no status
		// row), or otherwise the stored key's kind.
		if (host.isLicenseValid()) {
			licenseType = currentTranslationService.translate("Community");
			currentState = record == null ? currentTranslationService.translate("Not yet activated") : currentTranslationService.translate("Activated");
			if (record == null) {
				// The reminder state picks the button: Activate leads to the dialog's onRefresh,
				// and Register leads to its onReload.
				if (CommunityEdition.getInstance().isRemind()) {
					lazy_button_wtf = new JButton(LanguageManager.getInstance().translate("Activate"));
					lazy_button_wtf.addActionListener(new ActivateListener(this));
				} else {
					lazy_button_wtf = new JButton(LanguageManager.getInstance().translate("Register"));
					lazy_button_wtf.addActionListener(new RegisterListener(this));
				}
			}
		} else if (ProductEnvironment.licenseMode == 1) {
			licenseType = currentTranslationService.translate("Perpetual");
		} else {
			if (isAuditMode) {
				licenseType = currentTranslationService.translate("Evaluation");
			} else {
				LicenseKey realLicense = record.getLicense();
				// Kinds are tested in this order, so a key that is both a subscription and
				// floating is labelled Subscription, and an enabled key shows Evaluation even if
				// it is also academic.
				if (realLicense.isSubscription()) {
					subscriptionType = 1;
					if (realLicense.isSubscriptionTemp()) {
						subscriptionTempType = 1;
						licenseType = currentTranslationService.translate("Subscription (Order is in progress)");
					} else {
						licenseType = currentTranslationService.translate("Subscription");
					}
				} else if (realLicense.isFloating()) {
					licenseType = currentTranslationService.translate("Floating");
				} else if (realLicense.isEnabled()) {
					licenseType = currentTranslationService.translate("Evaluation");
				} else if (realLicense.isAcademic()) {
					licenseTypeInt = 1;
					licenseType = currentTranslationService.translate("Academic");
				} else {
					licenseType = currentTranslationService.translate("Perpetual");
				}
				// Subscriptions leave currentState null, so no Status row is added for them; other
				// kinds show Valid or Expired, as the record's own check decides.
				currentState = realLicense.isSubscription() ? null : (record.isValid() ? currentTranslationService.translate("Valid") : currentTranslationService.translate("Expired"));
			}
		}
		add(new JLabel(currentTranslationService.translate("License:")),
				new GridBagConstraints(0, row, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(Y1, LEFT_INSET, 0, LEFT_TAP), 0, 0));
		add(SwingUtil.applyFontSize(new JLabel(licenseType), 24f),
				new GridBagConstraints(1, row++, 1, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(Y1, VALUE_INSET, 0, 20), 0, 0));

		if (currentState != null) {
			add(new JLabel(currentTranslationService.translate("Status:")),
					new GridBagConstraints(0, row, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(Y1, LEFT_INSET, 0, LEFT_TAP), 0, 0));
			// FlowLayout alignment 0 is LEFT, and the zero gaps keep the state text and the
			// optional button tight, with a 5-pixel strut between them.
			JPanel statusPanel = new JPanel(new FlowLayout(0, 0, 0));
			JLabel stateLabel = new JLabel(currentState);
			statusPanel.add(SwingUtil.applyFontStyle(stateLabel, 1));
			if (lazy_button_wtf != null) {
				statusPanel.add(Box.createHorizontalStrut(5));
				statusPanel.add(lazy_button_wtf);
			}
			add(statusPanel, new GridBagConstraints(1, row++, 1, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(Y1, VALUE_INSET, 0, 20), 0, 0));
		}

		Date expiryDate = null;
		long serverDate = 0L;
		boolean isPermanentTheCuntf = false;
		// With a record, the expiry comes from the key and is measured against the local clock;
		// without one, both dates come from the host.
		if (record != null) {
			expiryDate = record.getLicense().getDate();
			serverDate = System.currentTimeMillis();

			// True for a key that is none of the five special kinds; such keys never get an expiry
			// row.
			isPermanentTheCuntf = (!record.getLicense().isAcademic()) && (!record.getLicense().isEnabled()) && (!record.getLicense().isFloating()) && (!record.getLicense().isSubscription())
					&& (!record.getLicense().isSubscriptionTemp());

			// User Name shows the key's vendor field and Email shows its name field; the 40-pixel
			// top inset sets this block apart from the license rows.
			add(new JLabel(currentTranslationService.translate("User Name:")),
					new GridBagConstraints(0, row, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(40, LEFT_INSET, 0, 0), 0, 0));
			add(new JLabel(record.getLicense().getVendor()),
					new GridBagConstraints(1, row++, 1, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(40, VALUE_INSET, 0, RIGHT_INSET), 0, 0));

			if ((record.getLicense().getName() != null) && (record.getLicense().getName().length() > 0)) {
				add(new JLabel(currentTranslationService.translate("Email:")),
						new GridBagConstraints(0, row, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(Y1, LEFT_INSET, 0, 0), 0, 0));
				add(new JLabel(record.getLicense().getName()),
						new GridBagConstraints(1, row++, 1, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(Y1, VALUE_INSET, 0, RIGHT_INSET), 0, 0));
			}

			// The expiry row sits 10 pixels below the user rows, or 40 pixels below the license
			// rows when there are no user rows.
			LEFT_TAP = Y1;
		} else {
			LEFT_TAP = 40;
			expiryDate = host.getExpiryDate();
			serverDate = host.getServerDate().getTime();
		}

		// expiryDate is used without a check below, so both sources must supply a date whenever
		// this branch runs.
		if ((!host.isLicenseValid()) && (ProductEnvironment.licenseMode != 1)) {
			Calendar c = Calendar.getInstance();
			// Calendar field 1 is YEAR, so c is now plus two years; an expiry later than that adds
			// no row.
			c.add(1, 2);

			// Pending subscriptions and plain keys are skipped; subscription or academic keys get
			// the Subscription Period label, and everything else gets Expiry Date.
			if ((expiryDate.before(c.getTime())) && (subscriptionTempType == 0) && (isPermanentTheCuntf == false)) {
				if ((subscriptionType != 0) || (licenseTypeInt != 0)) {
					add(new JLabel(currentTranslationService.translate("Subscription Period:")),
							new GridBagConstraints(0, row, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(LEFT_TAP, LEFT_INSET, 0, 0), 0, 0));
				} else {
					add(new JLabel(currentTranslationService.translate("Expiry Date:")),
							new GridBagConstraints(0, row, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(LEFT_TAP, LEFT_INSET, 0, 0), 0, 0));
				}

				int timeDifference = 0;

				// Adding 30 minutes before the truncating division means an expiry 2 days minus 20
				// minutes away gives (172,800,000 − 1,200,000 + 1,800,000) / 86,400,000 = 2 days,
				// not 1; a date up to about a day past gives 0.
				long diff = expiryDate.getTime() - serverDate + 1800000L;
				timeDifference = (int) (diff / 24L / 60L / 60L / 1000L);

				// The date is formatted with the user's configured general date format.
				StringBuffer text = new StringBuffer(new SimpleDateFormat(OptionsRegistry.getInstance().getGeneralOptions().getDateFormat()).format(expiryDate));
				// The remaining-days suffix is added only under 30, which includes zero and
				// negative counts.
				if (timeDifference < 30) {
					text.append(" (").append(currentTranslationService.translate("remains")).append(" ").append(timeDifference).append(" ").append(currentTranslationService.translate("days"))
							.append(")");
				}

				JComponent label = new JLabel(text.toString());

				// Subscriptions get a larger date; c is reset to now plus 7 days (field 5 is
				// DAY_OF_MONTH), and within that window a non-pending, non-recurring subscription
				// gets a panel that wraps the date and an Extend Subscription link.
				if ((record != null) && (record.getLicense().isSubscription())) {
					SwingUtil.applyFontSize(label, 24f);
					c.setTimeInMillis(System.currentTimeMillis());
					c.add(5, 7);

					if ((expiryDate.before(c.getTime())) && (!record.getLicense().isSubscriptionTemp()) && (!SubscriptionManager.getInstance().isRecurring())) {
						JPanel panel = new JPanel();
						panel.add(label);
						LinkLabel link = new ExtendSubscriptionLink(this, currentTranslationService.translate("Extend Subscription"));
						panel.add(SwingUtil.applyColorAndFontSize(link, new Color(0, 108, 175), 14f));
						label = panel;
					}
				}

				add(label,
						new GridBagConstraints(1, row++, 1, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(LEFT_TAP, VALUE_INSET, 0, RIGHT_INSET), 0, 0));
			}
		}
	}

	/**
	 * Replaces the record and rebuilds every row; revalidate then marks the component so layout
	 * runs again for the new rows.
	 */
	public void updateRecord(LicenseRow record) {
		this.record = record;
		removeAll();
		buildContent();
		revalidate();
	}


	/**
	 * A missing subscription ID or serial number is only logged, and the cart URL is still built
	 * and opened; any error from the browser call is caught and logged as a warning.
	 */
	protected void openExtendSubscription() {
		String subscriptionId = host.getSubscriptionId();
		String serialNumber = host.getSerialNumber();
		if ((subscriptionId == null) || (subscriptionId.trim().length() == 0) || (serialNumber == null) || (serialNumber.trim().length() == 0)) {
			Logger.info("No subscription ID or sn : " + subscriptionId + ", " + serialNumber);
		}
		String url = "https://www.vendor.example/servlet/cart?action=extendsubscription&subID=" + subscriptionId + "&sn=" + serialNumber;
		try {
			Browser.open(url);
		} catch (Throwable t) {
			Logger.warn(t);
		}
	}
	
}
