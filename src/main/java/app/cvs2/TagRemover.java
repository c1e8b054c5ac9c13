/*
 * Deletes a branch or tag, given by the item's category, from a project's .prop, .dif and .vpp
 * files under the branch path. Each removal goes through removeTagFromDir, which also clears the
 * tags the log parser matches to the given name. Only the .vpp removal decides whether the
 * returned item is enabled.
 */
package app.cvs2;

import v.merge.BranchItem;
import v.merge.VersionSpec;
import app.i18n.LanguageManager;
import app.model8.BaseItem;
import app.model8.TextValue;

public class TagRemover {

    private final CvsProvider client;

    public TagRemover(final CvsProvider lClient) {
        this.client = lClient;
    }

    public BaseItem removeTag(final BranchItem lItem, final TextValue lMonitor) {
        BaseItem lResult = new BaseItem();
        String lCategory = lItem.getCategory();
        // An item with no category is neither a branch nor a tag, so the result carries only a
        // translated message.
        if (lCategory == null) {
            lResult.setLabel(lItem.getDisplayLabel() + LanguageManager.getInstance().translate(" is not branch or tag."));
        }
        else {
            VersionSpec lSpec = lItem.getSpec();
            CvsRoot lRoot = lSpec.getRepository();
            String lBranch = lSpec.getBranchName();
            String lProjectName = lItem.getName17();
            // Ensures one separator before the file name: branch "proj" and project "A" give
            // "proj/A.vpp".
            if (!lBranch.endsWith("/")) {
                lBranch = lBranch + "/";
            }
            String lVppPath = lBranch + lProjectName + ".vpp";
            String lDifPath = lBranch + lProjectName + ".dif";
            String lPropPath = lBranch + lProjectName + "." + "prop";
            // The results for .prop and .dif are ignored; only the .vpp result is reported.
            removeTagFromDir(lRoot, lPropPath, lCategory);
            removeTagFromDir(lRoot, lDifPath, lCategory);
            if (removeTagFromDir(lRoot, lVppPath, lCategory)) {
                lResult.setEnabled(true);
            }
            else {
                lResult.setLabel(lItem.getDisplayLabel() + LanguageManager.getInstance().translate("Remove tag fail."));
            }
        }
        return lResult;
    }

    /**
     * Removes the tag and every matching sub tag from the given path.
     */
    private boolean removeTagFromDir(final CvsRoot lRoot, final String lPath, final String lTag) {
        // A null or blank tag returns false without contacting the server.
        if (lTag == null || lTag.trim().equals("")) {
            return false;
        }
        CvsClient lClient = this.client.getClient();
        // The remote log is fetched before the main tag is removed, so the matching sub tags are
        // still listed. The return value reflects only the main removal, and sub-tag results are
        // discarded.
        String[] lLogs = lClient.remoteLog(lRoot, lPath, true);
        boolean lResult = lClient.removeTag(lRoot, lPath, lTag, true);
        CvsOutputParser lParser = new CvsOutputParser();
        String[] lSubTags = lParser.getMatchingTagNames(lLogs, lTag);
        int lTagsSize = lSubTags.length;
        if (lSubTags != null) {
            for (int i = 0; i < lTagsSize; i++) {
                lClient.removeTag(lRoot, lPath, lSubTags[i], false);
            }
        }
        return lResult;
    }

}
