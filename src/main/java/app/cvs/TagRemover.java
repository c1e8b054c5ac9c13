/*
 * Removes a branch or tag from a project's files. removeTag takes the branch name from the item's
 * subtitle and builds repository paths for the project's .prop, .mmh, .dif and .vpp files under
 * the module directory. It runs removeTagFiles on each path, and only the .vpp result decides
 * success. Error messages are the item's alias followed by a translated text.
 */
package app.cvs;

import app.i18n.LanguageManager;
import app.vcs.model.ConflictItem;
import app.vcs.model.PathHolder;

/**
 * Remove tag or branch.
 */
public class TagRemover {
    private final CvsProvider context;

    /**
     * Constructor with context
     */
    public TagRemover(CvsProvider aContext) {
        context = aContext;
    }

    /**
     * Remove specified tag or branch
     */
    public ConflictItem removeTag(BranchItem anItem, PathHolder aLevel) {
        ConflictItem lResult = new ConflictItem();

        String lBranchName = anItem.getSubtitle();

        // A null subtitle stops before any CVS call and reports that the item is not a branch or
        // tag.
        if (lBranchName == null) {
            String lFormat = LanguageManager.getInstance().translate(" is not branch or tag.");
            String lErrorMessage = anItem.getAlias() + lFormat;
            lResult.setErrorMessage(lErrorMessage);
        } else {
            ModuleLocation lVersionAsset = anItem.getInfo();
            CvsRoot lRepository = lVersionAsset.getRepository();

            String lModuleName = lVersionAsset.getDirectory();
            String lProjectName = anItem.getDisplayName();

            // A trailing slash keeps the joined paths valid. Example: module "proj" and project
            // "Model" give "proj/Model.vpp".
            if (!lModuleName.endsWith("/")) {
                lModuleName += "/"; //$NON-NLS-1$
            }

            String lProjectPath = lModuleName + lProjectName + ".vpp";
            String lHashPath = lModuleName + lProjectName + ".mmh";
            String lDiffPath = lModuleName + lProjectName + ".dif";

            // Results for .prop, .mmh and .dif are ignored; the .vpp file goes last and alone
            // determines the outcome.
            removeTagFiles(lRepository, lModuleName + lProjectName + ".prop", lBranchName);
            removeTagFiles(lRepository, lHashPath, lBranchName);
            removeTagFiles(lRepository, lDiffPath, lBranchName);

            if (removeTagFiles(lRepository, lProjectPath, lBranchName)) {
                lResult.setSuccess(true);
            } else {
                String lFormat = LanguageManager.getInstance().translate("Remove tag fail.");
                String lErrorMessage = anItem.getAlias() + lFormat;
                lResult.setErrorMessage(lErrorMessage);
            }
        }

        return lResult;
    }

    /**
     * Remove tag files
     */
    private boolean removeTagFiles(CvsRoot aRepository, String aPath, String aBranch) {
        // Blank branch names return false without contacting CVS.
        if (aBranch == null || aBranch.trim().equals("")) { //$NON-NLS-1$
            return false;
        }

        CvsClient lClient = context.getClient();

        // Entries are listed before the branch is removed, and the tag names on the branch are
        // later parsed from this earlier listing.
        String[] lEntries = lClient.listEntries(aRepository, aPath, true);

        // Only this call, with the flag true for the branch name, decides the return value; the
        // per-tag calls below pass false and their results are ignored.
        boolean lAddResult = lClient.mergeBranch(aRepository, aPath, aBranch, true);

        CvsOutputParser lParser = new CvsOutputParser();

        String[] lTagNames = lParser.getTagNamesOnBranch(lEntries, aBranch);

        // A null array means no tags were found on the branch.
        if (lTagNames != null) {
            for (int i = 0; i < lTagNames.length; i++) {
                lClient.mergeBranch(aRepository, aPath, lTagNames[i], false);
            }
        }
        return lAddResult;
    }
}
