/*
 * Normalizes keys with the inherited rule, then strips one leading "//"; for example "//depot/a"
 * becomes "depot/a".
 */
package app.remote;

import app.model8.MergedRevisionStore;

public class LeadingSlashStripper extends MergedRevisionStore {
    @Override
    protected String normalizeKey(String value) {
        String result = super.normalizeKey(value);
        if (result.startsWith("//")) {
            result = result.substring(2);
        }
        return result;
    }    
}
