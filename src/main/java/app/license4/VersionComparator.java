package app.license4;

import java.util.Comparator;
import app.util.VersionUtil;

/**
 * Orders licenses by version.
 */

class VersionComparator implements Comparator {

	/** The product repository. */
	final LocalRepository owner;

	/** Single constructor of this class. */

	VersionComparator(LocalRepository productRepository) {
		this.owner = productRepository;
	}

	public int compareProducts(LicenseKey a, LicenseKey b) {
		// Licenses are ordered by their feature strings, compared as versions.
		return VersionUtil.compare(a.getFeatures(), b.getFeatures()); 
	}

	/**
	 * Raw Comparator; both arguments must be LicenseKey or a ClassCastException is thrown.
	 */
	public int compare(Object a, Object b) {
		LicenseKey fa = (LicenseKey) a;
		LicenseKey fb = (LicenseKey) b;
		return compareProducts(fa, fb);
	}
}
