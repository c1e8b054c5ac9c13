/*
 * A merged-revisions codec whose record key for an element is its branch as formatted by
 * ClearCaseNames.
 */
package clearcase;

import app.checkin.serial.MergedRevisionsCodec;

public class PropertyStore extends MergedRevisionsCodec {

    public static String getPropertyKey(ClearCaseElement element) {
        return ClearCaseNames.formatBranch(element.getBranch());
    }
}
