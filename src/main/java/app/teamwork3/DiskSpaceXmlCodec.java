/*
 * Writes and reads the GetAvailableDiskSpaceResult XML, which carries the disk-space number and an
 * optional purchase link.
 */
package app.teamwork3;

import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import java.io.InputStream;

public class DiskSpaceXmlCodec {

	private static final String DISK_SPACE_RESULT_TAG = "GetAvailableDiskSpaceResult";

	private static final String DISK_SPACE_TAG = "diskSpace";
	private static final String PURCHASE_LINK_TAG = "purchaseLink";

	public String toXml(DiskSpaceInfo diskSpace) {
		XmlDocument2 document = new XmlDocument2();
		XmlElement res = document.createRoot();
		XmlElement rootTag = res.addChild(DISK_SPACE_RESULT_TAG);
		rootTag.setAttribute(DISK_SPACE_TAG, diskSpace.getDiskSpace());
		// The purchase link is left out when null, which matches the null link DiskSpaceRequest
		// uses for a failed query.
		if (diskSpace.getPurchaseLink() != null) {
			rootTag.setAttribute(PURCHASE_LINK_TAG, diskSpace.getPurchaseLink());
		}
		return document.toXmlString();
	}

	public DiskSpaceInfo parse(InputStream in) {
		XmlDocument2 document = new XmlDocument2();
		XmlDocument xmlDocument = document.parse(in);
		// parse reads both values from the document root and closes the XmlDocument2 in finally,
		// also when reading a value throws.
		try {
			XmlElement root = xmlDocument.getRoot();
			long diskSpace = root.getLong(DISK_SPACE_TAG);
			String purchaseLink = root.getText(PURCHASE_LINK_TAG);
			return new DiskSpaceInfo(diskSpace, purchaseLink);
		} finally {
			document.close();
		}
	}

}
