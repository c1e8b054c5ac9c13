/*
 * An immutable pair of an available disk-space amount and an optional purchase link, built by
 * DiskSpaceXmlCodec and DiskSpaceRequest.
 */
package app.teamwork3;

public class DiskSpaceInfo {

	private final long diskSpace;

	private final String purchaseLink;

	public DiskSpaceInfo(long diskSpace, String purchaseLink) {
		this.diskSpace = diskSpace;
		this.purchaseLink = purchaseLink;
	}

	public long getDiskSpace() {
		return diskSpace;
	}

	public String getPurchaseLink() {
		return purchaseLink;
	}

}
