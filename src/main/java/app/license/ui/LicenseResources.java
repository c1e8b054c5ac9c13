package app.license.ui;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.util.Properties;

import javax.swing.ImageIcon;

import app.config2.ProductEnvironment;
import app.util.Logger;

/**
 * The names, links, prices and pictures the licence pages show. The links and prices come from
 * license_resources.properties beside this class; the tree holds none of the pictures, so each is
 * a blank image of its size.
 */
public class LicenseResources {

	private static Properties properties;

	private static synchronized Properties getProperties() {
		if (properties == null) {
			properties = new Properties();
			try (InputStream in = LicenseResources.class.getResourceAsStream("license_resources.properties")) {
				if (in != null) {
					properties.load(in);
				}
			} catch (Exception e) {
				Logger.logError(e);
			}
		}
		return properties;
	}

	/** The value as it is given. */
	public static String identity(String value) {
		return value;
	}

	public static String getEditionName() {
		return ProductEnvironment.getEditionLabel();
	}

	/** The edition's full label, or the product's name alone. */
	public static String getFullName(boolean withEdition) {
		return withEdition ? ProductEnvironment.getEditionLabel() : ProductEnvironment.getProductName();
	}

	public static String getUserGuideUrl() {
		return getProperties().getProperty("userGuideUrl");
	}

	public static String getPerpetualPurchaseUrl() {
		return getProperties().getProperty("perpetualPurchaseUrl") + ProductEnvironment.getEditionName(ProductEnvironment.edition);
	}

	public static String getSubscriptionPurchaseUrl() {
		return getProperties().getProperty("subscriptionPurchaseUrl") + ProductEnvironment.getEditionName(ProductEnvironment.edition);
	}

	/** The perpetual licence's price. */
	public static double getPrice() {
		return getPrice("perpetualPrice." + ProductEnvironment.edition);
	}

	/** The subscription's price a month. */
	public static double getSeats() {
		return getPrice("subscriptionPrice." + ProductEnvironment.edition);
	}

	private static double getPrice(String key) {
		return Double.parseDouble(getProperties().getProperty(key, "0"));
	}

	public static ImageIcon getBackgroundIcon() {
		return blank(560, 400);
	}

	public static ImageIcon getEvaluationIcon() {
		return blank(24, 24);
	}

	public static ImageIcon getPerpetualIcon() {
		return blank(24, 24);
	}

	public static ImageIcon getSubscriptionIcon() {
		return blank(24, 24);
	}

	public static ImageIcon getPerpetualLargeIcon() {
		return blank(48, 48);
	}

	public static ImageIcon getSubscriptionLargeIcon() {
		return blank(48, 48);
	}

	public static ImageIcon getHighlightedRowIcon() {
		return blank(1, 24);
	}

	public static ImageIcon getHighlightedHeaderIcon() {
		return blank(1, 24);
	}

	public static ImageIcon getHighlightedFooterIcon() {
		return blank(1, 24);
	}

	private static ImageIcon blank(int width, int height) {
		return new ImageIcon(new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB));
	}
}
