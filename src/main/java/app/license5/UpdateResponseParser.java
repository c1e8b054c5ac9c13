/*
 * Reads an update-check XML response into an UpdateInfo. It takes the text of the first
 * maintenance-expiry and user-latest-version elements under the root.
 */
package app.license5;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.util.Logger;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.xml.XmlText2;

public class UpdateResponseParser {

    public static UpdateInfo parse2(InputStream input) {
        XmlElement root = new XmlDocument2().parse(input).getRootElement();
        Date maintenanceExpireDate = parseDate(root, UpdateTags.MAINTENANCE_EXPIRE_DATE_TAG);
        String userLatestVersion = findElementText(root, UpdateTags.USER_LATEST_VERSION_TAG);
        return new UpdateInfo(maintenanceExpireDate, userLatestVersion);
    }

    /**
     * Expects "yyyy-MM-dd", parsed in the default time zone. A parse failure is logged and gives
     * null, the same result as a missing element.
     */
    private static Date parseDate(XmlElement parent, String tag) {
        String text = findElementText(parent, tag);
        if (text != null) {
            try {
                return new SimpleDateFormat("yyyy-MM-dd").parse(text);
            } catch (Exception e) {
                Logger.error(e);
                return null;
            }
        } else
            return null;
    }

    /**
     * Reads only the first child node of the first matching element; a missing or empty element
     * gives null.
     */
    private static String findElementText(XmlElement parent, String tag) {

        XmlElement element = parent.getChild(tag, 0);
        if (element != null && element.getChildCount() > 0) {
            XmlText2 child = element.getNode(0);

            if (child != null) {
                return child.getText();
            }

        }

        return null;
    }
}
