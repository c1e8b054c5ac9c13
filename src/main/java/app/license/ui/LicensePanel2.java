/*
 * Builds a license page that shows the running product's details beside the details read from the
 * license key, and offers ways to fix a mismatch. configure reads the key and the suppressFix flag
 * as values[0] and values[1], the two extra arguments the constructor passes to the superclass.
 * createHeader and createFormComponent then build panels whose layouts, ProductMessageLayout and
 * SplitPaneLayout, position the labels and panels held in this class's package fields.
 * formatProductName and formatEdition rewrite names according to the version string they are
 * given. The get-license button calls requestLicense, which applies the dialog's current key or
 * reports that there is none.
 */
package app.license.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.config2.ProductEnvironment;
import app.i18n.LanguageManager;
import app.license.ProductInfo;
import app.license3.LicenseRepositoryManager;
import app.license4.LicenseKey;
import app.dialog.Dialogs;
import app.util.UiScale;
import app.util.VersionUtil;

public class LicensePanel2 extends AbstractLicensePage {

	/**
	 * messageLabel and mismatchLabel are created in createHeader and read by ProductMessageLayout,
	 * so the header must be built before it is laid out.
	 */
	JLabel messageLabel;

	JLabel mismatchLabel;

	/**
	 * productPanel and licensePanel are set in createFormComponent and positioned side by side by
	 * SplitPaneLayout.
	 */
	JPanel productPanel;

	JPanel licensePanel;

	private LicenseKey licenseKey;

	private boolean suppressFix;

	public LicensePanel2(LicenseDialog dialog, boolean suppressFix) {
		super(dialog, dialog.getLicenseKey(), suppressFix);
	}

	@Override
	protected void configure(Object... values) {
		// The values must arrive in the constructor's order; values[1] is unboxed, so it must be a
		// non-null Boolean.
		licenseKey = (LicenseKey) values[0];
		suppressFix = (Boolean) values[1];
	}

	@Override
	public String getTitle() {
		return null;
	}

	@Override
	public String getSubtitle() {
		return null;
	}

	@Override
	protected JComponent createHeader() {
		// ProductMessageLayout sets the bounds of both labels itself, so the order of the add
		// calls below has no effect on where they appear.
		JPanel panel = new JPanel(new ProductMessageLayout(this));
		panel.setOpaque(false);
		LanguageManager lm = LanguageManager.getInstance();
		{
			messageLabel = new JLabel(lm.translate(LicenseResources
					.getEditionName()));
			messageLabel = SwingUtil.applyColorAndFontSize(messageLabel,
					new Color(64, 64, 64), 20f);
		}
		{
			mismatchLabel = new JLabel(
					lm.translate("Product and license does not match"));
			mismatchLabel = SwingUtil.applyColorAndFontSize(mismatchLabel,
					Color.RED, 30f);
		}
		panel.add(messageLabel);
		panel.add(mismatchLabel);

		// Fixed preferred size: the dialog's page width and a scaled height of 187, which leaves
		// room for the label offset that ProductMessageLayout uses.
		panel.setPreferredSize(new Dimension(LicenseDialog.PAGE_WIDTH, UiScale.getInstance().scale(187)));

		return panel;
	}

	@Override
	public DialogButton[] getButtons() {
		return new DialogButton[] {
				getPrimaryButton(), getSecondaryButton() };
	}

	@Override
	protected JComponent createFormComponent() {
		JPanel panel = new JPanel(new SplitPaneLayout(this));
		panel.setOpaque(false);

		// A single border instance is shared by productPanel and licensePanel, so both get the
		// same rounded, filled frame.
		RoundedBorder border = new RoundedBorder(new Color(128, 128, 128),
				UiScale.getInstance().scale(16), UiScale.getInstance().scale(14), UiScale.getInstance().scale(16),
				UiScale.getInstance().scale(14));
		border.setArcHeight(UiScale.getInstance().scale(8));
		border.setArcWidth(UiScale.getInstance().scale(8));
		border.setFillColor(new Color(224, 224, 224));

		LanguageManager lm = LanguageManager.getInstance();
		// product, edition and version taken from the license key
		String p = "";
		String e = "";
		String featureName = "";
		{
			productPanel = new JPanel(new GridBagLayout());
			productPanel.setOpaque(false);
			productPanel.setBorder(border);
			// With no key, p, e and featureName stay empty strings, and every row below uses those
			// empty values.
			if (licenseKey != null) {
				String product[] = new String[1];
				String edition[] = new String[1];
				// parseProductName fills the one-element arrays as output parameters; when
				// edition[0] comes back null, e stays empty.
				ProductInfo.parseProductName(licenseKey.getProduct(), product,
						edition);

				p = product[0];
				if (edition[0] != null) {
					e = edition[0];
				}
				featureName = licenseKey.getFeatures();
			}
			String product = ProductEnvironment.getProductKey();
			String edition = "";
			// When ProductEnvironment.edition is -1, the product side shows the license's edition;
			// otherwise the edition is parsed from ProductEnvironment.productName, and e2[0] may
			// remain null.
			if (ProductEnvironment.edition == -1) {
				edition = e;
			} else {
				String p2[] = new String[1];
				String e2[] = new String[1];
				ProductInfo.parseProductName(ProductEnvironment.productName,
						p2, e2);
				edition = e2[0];
			}
			// PLUGINS_DIR is the value the product side shows in its Version row and the value
			// formatEdition compares as a version.
			String pluginsDir = ProductEnvironment.PLUGINS_DIR;
			int row = 0;
			{
				JLabel label = new JLabel(lm
						.translate("Product Information:"));
				label = SwingUtil.applyFontSize(label, 18f);
				// Gridwidth 0 is GridBagConstraints.REMAINDER, so the heading spans the whole row,
				// and row++ moves the next pair down.
				productPanel
						.add(label,
								new GridBagConstraints(
										0,
										row++,
										0,
										1,
										1.0,
										0.0,
										GridBagConstraints.WEST,
										GridBagConstraints.HORIZONTAL,
										UiScale.getInstance().scale(new Insets(0, 0, 0, 0)), 0, 0));
			}
			{
				// "Name:"
				JLabel label = new JLabel(lm.translate("Name:"));
				// Each caption uses the current row and its value uses row++, so the two share a
				// grid row and the counter advances once per pair.
				productPanel
						.add(label,
								new GridBagConstraints(
										0,
										row,
										1,
										1,
										0.0,
										0.0,
										GridBagConstraints.WEST,
										GridBagConstraints.NONE,
										UiScale.getInstance().scale(new Insets(16, 0, 0, 0)), 0, 0));
			}
			{
				InfoTextArea tf = new InfoTextArea(product, Color.BLACK, 18f);
				productPanel
						.add(tf,
								new GridBagConstraints(
										1,
										row++,
										1,
										1,
										1.0,
										0.0,
										GridBagConstraints.WEST,
										GridBagConstraints.HORIZONTAL,
										UiScale.getInstance().scale(new Insets(16, 6, 0, 0)), 0, 0));
			}
			{
				// "Edition:"
				JLabel label = new JLabel(lm.translate("Edition:"));
				productPanel
						.add(label,
								new GridBagConstraints(
										0,
										row,
										1,
										1,
										0.0,
										0.0,
										GridBagConstraints.WEST,
										GridBagConstraints.NONE,
										UiScale.getInstance().scale(new Insets(10, 0, 0, 0)), 0, 0));
			}
			{
				// The product edition is formatted against PLUGINS_DIR, so a value ranked at or
				// above 13.0 can turn Professional or Enterprise Edition into an empty string.
				InfoTextArea tf = new InfoTextArea(
						formatEdition(edition, pluginsDir), Color.BLACK, 18f);
				productPanel
						.add(tf,
								new GridBagConstraints(
										1,
										row++,
										1,
										1,
										1.0,
										0.0,
										GridBagConstraints.WEST,
										GridBagConstraints.HORIZONTAL,
										UiScale.getInstance().scale(new Insets(10, 6, 0, 0)), 0, 0));
			}
			{
				// "Version:"
				JLabel label = new JLabel(lm.translate("Version:"));
				productPanel
						.add(label,
								new GridBagConstraints(
										0,
										row,
										1,
										1,
										0.0,
										0.0,
										GridBagConstraints.WEST,
										GridBagConstraints.NONE,
										UiScale.getInstance().scale(new Insets(10, 0, 0, 0)), 0, 0));
			}
			{
				InfoTextArea tf = new InfoTextArea(pluginsDir, Color.RED, 18f);
				productPanel
						.add(tf,
								new GridBagConstraints(
										1,
										row++,
										1,
										1,
										1.0,
										0.0,
										GridBagConstraints.WEST,
										GridBagConstraints.HORIZONTAL,
										UiScale.getInstance().scale(new Insets(10, 6, 0, 0)), 0, 0));
			}
			{
				// filler
				JLabel label = new JLabel();
				// Weighty 1.0 lets this empty filler take the spare height, which pushes the rows
				// after it to the panel's bottom.
				productPanel.add(label, new GridBagConstraints(0, row++, 0, 1,
						1.0, 1.0, GridBagConstraints.CENTER,
						GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
			}
			// The Fix Product rows are left out entirely when suppressFix is set.
			if (!suppressFix) {
				{
					// "Fix Product:"
					JLabel label = new JLabel(lm.translate("Fix Product:"));
					productPanel
							.add(label,
									new GridBagConstraints(0, row++, 0, 1, 0.0,
											0.0, GridBagConstraints.WEST,
											GridBagConstraints.NONE,
											new Insets(0, 0, 0, 0), 0, 0));
				}
				{
					// The text is HTML with the name in bold; with e "Modeler Edition" and
					// featureName "13.1", formatProductName returns the fixed product name plus "
					// Modeler", and " 13.1" follows inside the bold tag.
					MessageArea tf = new MessageArea(lm
							.translate("Uninstall this product and re-install ")
							+ "<b>"
							+ formatProductName(p, e, featureName, true)
							+ " "
							+ featureName + "</b>", new Color(32, 32, 32), 16f);
					productPanel
							.add(tf,
									new GridBagConstraints(
											0,
											row++,
											0,
											1,
											1.0,
											0.0,
											GridBagConstraints.WEST,
											GridBagConstraints.HORIZONTAL,
											UiScale.getInstance().scale(new Insets(6, 0, 0, 0)), 0, 0));
				}
			}
		}
		{
			// Mirrors the product panel's rows, but every value comes from the license key: p, e
			// and featureName.
			licensePanel = new JPanel(new GridBagLayout());
			licensePanel.setOpaque(false);
			licensePanel.setBorder(border);
			int row = 0;
			{
				// "License Information"
				JLabel label = new JLabel(lm
						.translate("License Information:"));
				label = SwingUtil.applyFontSize(label, 18f);
				licensePanel
						.add(label,
								new GridBagConstraints(0, row++, 0, 1, 1.0, 0.0,
										GridBagConstraints.WEST,
										GridBagConstraints.HORIZONTAL,
										new Insets(0, 0, 0, 0), 0, 0));
			}
			{
				// "Name:"
				JLabel label = new JLabel(lm.translate("Name:"));
				licensePanel
						.add(label,
								new GridBagConstraints(
										0,
										row,
										1,
										1,
										0.0,
										0.0,
										GridBagConstraints.WEST,
										GridBagConstraints.NONE,
										UiScale.getInstance().scale(new Insets(16, 0, 0, 0)), 0, 0));
			}
			{
				// license name
				InfoTextArea tf = new InfoTextArea(formatProductName(p,
						e, featureName, false), Color.BLACK, 18f);
				licensePanel
						.add(tf,
								new GridBagConstraints(
										1,
										row++,
										1,
										1,
										1.0,
										0.0,
										GridBagConstraints.WEST,
										GridBagConstraints.HORIZONTAL,
										UiScale.getInstance().scale(new Insets(16, 6, 0, 0)), 0, 0));
			}
			{
				// "Edition:"
				JLabel label = new JLabel(lm.translate("Edition:"));
				licensePanel
						.add(label,
								new GridBagConstraints(
										0,
										row,
										1,
										1,
										0.0,
										0.0,
										GridBagConstraints.WEST,
										GridBagConstraints.NONE,
										UiScale.getInstance().scale(new Insets(10, 0, 0, 0)), 0, 0));
			}
			{
				// The license edition is formatted against the key's own featureName, not against
				// the product's value.
				InfoTextArea tf = new InfoTextArea(
						formatEdition(e, featureName), Color.BLACK, 18f);
				licensePanel
						.add(tf,
								new GridBagConstraints(
										1,
										row++,
										1,
										1,
										1.0,
										0.0,
										GridBagConstraints.WEST,
										GridBagConstraints.HORIZONTAL,
										UiScale.getInstance().scale(new Insets(10, 6, 0, 0)), 0, 0));
			}
			{
				// "Version:"
				JLabel label = new JLabel(lm.translate("Version:"));
				licensePanel
						.add(label,
								new GridBagConstraints(
										0,
										row,
										1,
										1,
										0.0,
										0.0,
										GridBagConstraints.WEST,
										GridBagConstraints.NONE,
										UiScale.getInstance().scale(new Insets(10, 0, 0, 0)), 0, 0));
			}
			{
				// The license Version row shows featureName in red, matching the red product
				// Version row beside it.
				InfoTextArea tf = new InfoTextArea(featureName, Color.RED, 18f);
				licensePanel
						.add(tf,
								new GridBagConstraints(
										1,
										row++,
										1,
										1,
										1.0,
										0.0,
										GridBagConstraints.WEST,
										GridBagConstraints.HORIZONTAL,
										UiScale.getInstance().scale(new Insets(10, 6, 0, 0)), 0, 0));
			}
			{
				// filler
				JLabel label = new JLabel();
				licensePanel.add(label, new GridBagConstraints(0, row++, 0, 1,
						1.0, 1.0, GridBagConstraints.CENTER,
						GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
			}
			{
				// "Get license from customer account"
				JButton button = new JButton(lm
						.translate("Get license from customer account"));
				{
					// The button is created here but added to licensePanel only after the two
					// labels below, so it appears under them.
					button
							.addActionListener(new GetLicenseListener(this));
				}

				{
					// "Fix License:"
					JLabel label = new JLabel(lm.translate("Fix License:"));
					licensePanel
							.add(label,
									new GridBagConstraints(0, row++, 0, 1, 0.0,
											0.0, GridBagConstraints.WEST,
											GridBagConstraints.NONE,
											new Insets(0, 0, 0, 0), 0, 0));
				}
				{
					// "I have maintenance or new license."
					JLabel label = new JLabel(lm
							.translate("I have maintenance or new license."));
					label = SwingUtil.applyColorAndFontSize(label, new Color(32,
							32, 32), 14f);
					licensePanel
							.add(label,
									new GridBagConstraints(
											0,
											row++,
											0,
											1,
											1.0,
											0.0,
											GridBagConstraints.WEST,
											GridBagConstraints.HORIZONTAL,
											UiScale.getInstance().scale(new Insets(6, 0, 0, 0)), 0, 0));
				}
				licensePanel.add(button, new GridBagConstraints(0, row++, 0, 1,
						1.0, 0.0, GridBagConstraints.WEST,
						GridBagConstraints.HORIZONTAL, UiScale.getInstance().scale(new Insets(6,
								0, 0, 0)), 0, 0));
			}
			// && binds tighter than ||, so the upgrade rows appear whenever there is no key, even
			// with suppressFix set, and otherwise only for a key that is neither subscription nor
			// academic while suppressFix is off.
			if (licenseKey == null
					|| !licenseKey.isSubscription()
					&& !licenseKey.isAcademic()
					&& !suppressFix) {
				{
					// "Upgrade license:"
					JLabel label = new JLabel(lm.translate("Upgrade license:"));
					licensePanel
							.add(label,
									new GridBagConstraints(0, row++, 0, 1, 0.0,
											0.0, GridBagConstraints.WEST,
											GridBagConstraints.NONE,
											UiScale.getInstance().scale(
													new Insets(16, 0, 0, 0)),
											0, 0));
				}
				{
					// "Purchase maintenance from Customer Service"
					MessageArea tf = new MessageArea(
							"<a href=\"http://cs.northwind-studio.example#tab=maintenance\">Purchase maintenance from Customer Service</a>",
							new Color(32, 32, 32), 16f);
					licensePanel
							.add(tf,
									new GridBagConstraints(
											0,
											row++,
											0,
											1,
											1.0,
											0.0,
											GridBagConstraints.WEST,
											GridBagConstraints.HORIZONTAL,
											UiScale.getInstance().scale(new Insets(6, 0, 0, 0)), 0, 0));
				}
			}
		}

		// SplitPaneLayout positions each panel through its field, not by child index, so this add
		// order does not decide left and right.
		panel.add(productPanel);
		panel.add(licensePanel);

		return panel;
	}

	/**
	 * For a version ranked at or above 13.0, the product is one fixed name when the edition is
	 * Enterprise Edition and the version is at most 13.2, and another fixed name otherwise; for
	 * example, 13.1 Enterprise gets the first name and 14.0 Enterprise the second. Below 13.0, p
	 * and the edition are used unchanged.
	 */
	private String formatProductName(String p, String edition,
			String featureName, boolean isFix) {
		String product = "";
		String e = "";
		if (VersionUtil.compare(featureName, "13.0") >= 0) {
			if ("Enterprise Edition".equals(edition) && VersionUtil.compare(featureName, "13.2") <= 0) {
				product = "ArchiMetric";
			} else {
				product = "Northwind Studio";
			}
			e = formatEdition(edition, featureName);
		} else {
			product = p;
			e = edition;
		}

		// The edition is appended only in fix mode and only when non-empty; 13.1 with Professional
		// Edition formats to an empty edition, so even fix mode returns the bare product name.
		if (isFix && e.length() > 0) {
			return product + " " + e;
		} else {
			return product;
		}
	}

	/**
	 * For versions ranked at or above 13.0, Enterprise and Professional Edition become empty and
	 * Modeler Edition becomes "Modeler"; any other edition, or any lower version, is returned as
	 * given, null included.
	 */
	private String formatEdition(String edition, String featureName) {
		if (VersionUtil.compare(featureName, "13.0") >= 0) {
			if ("Enterprise Edition".equals(edition) ||
					"Professional Edition".equals(edition)) {
				return "";
			} else if ("Modeler Edition".equals(edition)) {
				return "Modeler";
			}
		}
		return edition;
	}

	protected void requestLicense() {
		LanguageManager lm = LanguageManager.getInstance();
		LicenseRepositoryManager.getInstance();
		// Reads the key from the dialog when the button is pressed, not the licenseKey captured in
		// configure.
		LicenseKey k = this.getDialog().getLicenseKey();
		if (k != null) {
			getDialog().applyLicense(k, null);
		} else {
			Dialogs.showMessageDialog(this,
					"License key not found", lm
					.translate("Get license from customer account"),
					0);
		}
	}

	@Override
	protected JLabel createTitle() {
		// A null key and a non-subscription key both get the perpetual title and icon.
		if (licenseKey != null && licenseKey.isSubscription()) {
			return new JLabel(LanguageManager.getInstance()
					.translate("Subscription License"), LicenseResources
					.getSubscriptionLargeIcon(), JLabel.CENTER);
		} else {
			return new JLabel(LanguageManager.getInstance().translate("Perpetual License"),
					LicenseResources.getPerpetualLargeIcon(),
					JLabel.CENTER);
		}
	}

	@Override
	protected String getTitle4() {
		return null;
	}
}
