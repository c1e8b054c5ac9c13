/*
 * Starts the product selector and gathers the data it shows. main turns on debug logging when any
 * argument equals "debug", applies the system look-and-feel and opens the ProductSelector window.
 * fetchProducts asks each product source for license keys and merges them into a map of editions
 * keyed by product code. Suite licenses are expanded into one entry per member product, and the
 * editions are then attached to the locally found products. getInstalledProducts reads paths
 * relative to the working directory's parent. launchSuite starts a platform-specific suite
 * launcher and ends this JVM.
 */
package app.selector;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.swing.UIManager;

import license.client.KeyDownloadRequest;
import app.license.LicenseInfo;
import app.license.ProductCatalog;
import app.util.AppPaths;
import app.util.Logger;
import app.util.PlatformInfo;
import v.cbh.ServerEndpoint;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class Launcher2 {

	/**
	 * Main Entry Point
	 */
	public static void main(String[] args) {
		// A null args array is tolerated, and any position holding "debug" enables it.
		if (args != null) for (int i = 0, end = args.length; i < end; ++i) {
			if ("debug".equals(args[i])) {
				Logger.setDebug(true);
			}
		}
		// A failure here is only logged, so the window still opens with the default look-and-feel.
		try {
			// Select the most suitable Look-and-feel to use
			String lookAndFeelClassName = UIManager.getSystemLookAndFeelClassName();
			UIManager.setLookAndFeel(lookAndFeelClassName);
		} catch (Exception e) {
			Logger.error(e);
		}
		ProductSelector.showMainWindow();
	}
	
	/**
	 * msg and title are one-element out-parameters that are written only when no source could be
	 * reached; callers must pass arrays of length at least one. Returns null in that case,
	 * otherwise the local products with the license editions attached.
	 */
	public static ProductInfo[] fetchProducts(ProductSource[] allSources, String[] msg, String[] title) {
		// false keeps the placeholder "vp" entry, so this array holds at least one product even
		// when nothing is installed.
		ProductInfo[] localProducts = getInstalledProducts(false);
		
		boolean success = false;
		Map<String, Edition[]> editionMap = new HashMap<String, Edition[]>();
		
		// serial numbers already handled, so the same license is not counted twice
		Collection<String> serialNumbers = new ArrayList<String>();
		
		int maxIndex = allSources == null ? 0 : allSources.length;
		for (int i = 0; i < maxIndex; ++i) {
			// downloadKeys sets connected[0], letting a reached server with no keys be told apart
			// from one that could not be reached.
			final boolean[] connected = new boolean[1];
			ProductSource server = allSources[i];
			String productVersion = server.getVersion();
			LicenseInfo[] licenseInfos = new KeyDownloadRequest()
				.downloadKeys(new ServerEndpoint(server.getName(), server.getPath(), server.getUrl()), true, productVersion, connected);
			// A source that was not reached is skipped, and one reachable source is enough for
			// success.
			if (connected[0]) {
				success = true;
				int maxJ = licenseInfos == null ? 0 : licenseInfos.length;
				for (int j = 0; j < maxJ; ++j) {
					LicenseInfo licenseInfo = licenseInfos[j];
					
					// The first license seen for a serial number wins, and later copies from other
					// sources are ignored.
					if (serialNumbers.contains(licenseInfo.getSerialNumber())) {
						continue;
					}
					serialNumbers.add(licenseInfo.getSerialNumber());
					
					String productCode = ProductCatalog.getProductCode(licenseInfo.getProductName());
					if (productCode != null) {
						String[] productNames = new String[1];
						String[] editionNames = new String[1];
						// Licenses whose product name does not parse are dropped without a
						// warning; only editionNames[0] is used.
						if (ProductCatalog.parseProductName(licenseInfo.getProductName(), productNames, editionNames)) {
							
							// A "vpsuite" license becomes one entry per code in PRODUCT_CODES,
							// except the two suite codes, each using that code's first edition
							// name and this license's expiry.
							if ("vpsuite".equals(productCode)) {
								// create a separate product for each product code in VP Suite
								for (String _productCode : ProductCatalog.PRODUCT_CODES) {
									if (_productCode.equals("vpsuite")) {
										continue;
									}
									// ignore DBVA suite
									if (_productCode.equals("dbvasuite")) {
										continue;
									}
									String[] _editionNames = ProductCatalog.getEditionNames(_productCode);
									if (_editionNames != null && _editionNames.length > 0) {
										addProductEntry(_productCode, _editionNames[0], licenseInfo, editionMap);
									}
								}
								
							} else if ("dbvasuite".equals(productCode)) {
								// A "dbvasuite" license is expanded the same way over DBVA_CODES.
								for (String _productCode : ProductCatalog.DBVA_CODES) {
									String[] _editionNames = ProductCatalog.getEditionNames(_productCode);
									if (_editionNames != null && _editionNames.length > 0) {
										addProductEntry(_productCode, _editionNames[0], licenseInfo, editionMap);
									}
								}
								
							} else {
								
								String editionName = editionNames[0];
								
								addProductEntry(productCode, editionName, licenseInfo, editionMap);
							}
						}
						
					} else {
						// unknown product
						Logger.warn("[Product Selector] Unknown Product: " + licenseInfo.getProductName());
						
					}
				}
			}
		}
		
		// Without any connection the local list is discarded, so the caller gets null along with
		// the message.
		if (!success) {
			msg[0] = "Failed to connect with server";
			title[0] = "Connection Failed";
			localProducts = null;
		}

		// Products are matched to the map by productId; a product without a matching code keeps
		// the editions it already had.
		int maxIndex2 = localProducts == null ? 0 : localProducts.length;
		for (int i = 0; i < maxIndex2; ++i) {
			ProductInfo product = localProducts[i];
			Edition[] editions = editionMap.get(product.productId);
			if (editions != null) {
				product.setEditions(editions);
			}
		}
		return localProducts;
	}

	/**
	 * Merges one license into editionMap, replacing the stored array because growing it creates a
	 * new one. Edition names of DBVA codes become "", and a trailing " Edition" is cut, e.g.
	 * "Modeler Edition" becomes "Modeler". When a name repeats, the last license processed decides
	 * whether it is available.
	 */
	private static void addProductEntry(String productCode, String editionName, LicenseInfo licenseInfo, Map<String, Edition[]> editionMap) {
		if (editionName != null && editionName.length() > 0) {
			for (String _productCode : ProductCatalog.DBVA_CODES) {
				if (_productCode.equals(productCode)) {
					// ignore DBVA edition names
					editionName = "";
				}
			}
			if (editionName.endsWith(" Edition")) {
				editionName = editionName.substring(0, editionName.length() - " Edition".length());
			}
		}
		
		// A license with no license object counts as expired.
		boolean expired = licenseInfo.getLicense() == null || licenseInfo.getLicense().isExpired();
		
		// if product already exists, find the edition
		Edition[] editions = editionMap.get(productCode);
		if (editions == null) {
			editions = new Edition[] {new Edition(editionName)};
			editions[0].setAvailable(!expired);
		} else {
			boolean found = false;
			// A null edition name never matches, so each such license appends another
			// Edition(null).
			if (editionName != null) {
				for (Edition edition : editions) {
					if (editionName.equals(edition.getName())) {
						found = true;
						edition.setAvailable(!expired);
						break;
					}
				}
			}
			if (!found) {
				Edition[] tmp = new Edition[editions.length + 1];
				System.arraycopy(editions, 0, tmp, 0, editions.length);
				editions = tmp;
				editions[editions.length - 1] = new Edition(editionName);
				editions[editions.length - 1].setAvailable(!expired);
			}
		}
		editionMap.put(productCode, editions);
	}
	
	/**
	 * Looks for a VP installation via ../resources/product_edition.properties, whose "product"
	 * must be one of four names and whose "edition" must be set. Then the first productinfo
	 * element of ../resources/vpproductinstallation.xml supplies the version. When douce is false,
	 * a placeholder "vp" product with no installation dir or version is added if none was found.
	 */
	static ProductInfo[] getInstalledProducts(boolean douce) {
		// read in VP installation
		ProductInfo vpProduct = null;
		
		try {
			File formatFile = new File("../resources/product_edition.properties");
			if (formatFile != null && formatFile.exists()) {
				KeyValuePair kv = ProductSelector.readProductEdition(formatFile);
				if (kv != null && kv.value != null &&
						("VP".equals(kv.key) || "VP-UML".equals(kv.key) ||
						"Agilian".equals(kv.key) || "Logizian".equals(kv.key))) {
					File installInfoFile = new File("../resources/vpproductinstallation.xml");
					if (installInfoFile.exists()) {
						XmlElement productinfoNode = new XmlDocument2().parse(installInfoFile).getRootElement().getChildElement("productinfo", 0);
						if (productinfoNode != null) {
							String version = productinfoNode.getAttribute("version");
							String productId = "vp";
							String productName = "Visual Paradigm";
					
							// An "<key>edition" value in the shared AppPaths file overrides the
							// local edition.
							String edition = kv.value;
							File editionFile = AppPaths.getFile("product_edition.properties");
							if (editionFile != null && editionFile.exists()) {
								String renewEdition = ProductSelector.readEdition(kv.key, editionFile);
								if (renewEdition != null) {
									edition = renewEdition;
								}
							}
							vpProduct = new ProductInfo(productId, "..", productName, version, kv.key, edition);
						}
					}
				}
			}
		} catch (Exception e) {
			// Any read or parse failure only leaves vpProduct null.
			Logger.debug(e);
		}
		
		Collection<ProductInfo> list = new ArrayList<ProductInfo>();
		if (vpProduct != null) {
			list.add(vpProduct);
		}
		if (!douce) {
			
			String productId = "vp";
			String productName = "Visual Paradigm";
			String category = "VP";
			
			// A found product always has id "vp", so this adds the placeholder only when nothing
			// was found.
			if (vpProduct == null || !vpProduct.productId.equals(productId)) {
				String edition = null;
				File editionFile = AppPaths.getFile("product_edition.properties");
				if (editionFile != null && editionFile.exists()) {
					edition = ProductSelector.readEdition(category, editionFile);
				}
				
				ProductInfo tempProduct = new ProductInfo(productId, null, productName, null, category, edition);
				
				list.add(tempProduct);
			}
		}
		return list.toArray(new ProductInfo[list.size()]);
	}
	
	/**
	 * Looks for the suite launcher in the working directory: an .exe on Windows, the app bundle
	 * stub on Mac, and "VP_Suite" elsewhere. It waits two seconds after starting it and then exits
	 * this JVM. Returns false when the file is missing or starting it throws.
	 */
	static boolean launchSuite() {
		File fLauncher = null;
		if (PlatformInfo.isWindows()) {
			fLauncher = new File("VP Suite.exe");
			
		} else if (PlatformInfo.isLinux()) {
			fLauncher = new File("VP_Suite");
			
		} else if (PlatformInfo.isMac()) {
			fLauncher = new File("VP_Suite.app" + File.separator + "Contents" + File.separator + "MacOS" + File.separator + "JavaApplicationStub");
			
		} else {
			fLauncher = new File("VP_Suite");
		}
		if (fLauncher.exists()) {
			try {
				PlatformInfo.executeProgram(new String[] {fLauncher.getCanonicalPath()}, null, null);
				Thread.sleep(2000);
				System.exit(0);
				return true;
			} catch (Exception e) {
				Logger.debug(e);
			}
		}
		return false;
	}
	
}
