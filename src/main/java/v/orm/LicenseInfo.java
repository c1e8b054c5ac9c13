/*
 * Builds license text for generated file headers: a licensee line ending in the platform line
 * separator, then the license type label, with no trailing separator.
 */
package v.orm;

import app.license3.LicenseManager;

public class LicenseInfo {

    public static String getLicenseInfo(){
        String newLine = System.getProperty("line.separator");

        StringBuffer licenseComment = new StringBuffer();

        licenseComment.append("Licensee: ").append(LicenseManager.getInstance().getLicensee()).append(newLine);

        licenseComment.append("License Type: ");
        // Type codes 1 to 4 map to fixed labels. Any other code, including 0, prints "Unknown".
        switch (LicenseManager.getInstance().getLicenseType()) {
            case 1:
                licenseComment.append("Purchased");
                break;
            case 2:
                licenseComment.append("Evaluation");
                break;
            case 3:
                licenseComment.append("Academic");
                break;
            case 4:
                licenseComment.append("Test");
                break;
            default:
                licenseComment.append("Unknown");
        }

        return licenseComment.toString();
    }
}
