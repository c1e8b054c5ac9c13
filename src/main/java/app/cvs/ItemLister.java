/*
 * Turns CVS listings into tree items. listEntries parses each listing line: lines starting with
 * "D/" become FileItem entries. Lines starting with "/" become a BranchItem when the name ends in
 * .vpp in any case, or a DirectoryItem otherwise. listRepositoryEntries and listDirectoryEntries
 * feed it a root or a directory path. listFileRevisions builds one BranchItem per tag on a project
 * file plus a leading HEAD item, using configureBranch to decode each tag's prefix.
 */
package app.cvs;

import java.util.ArrayList;
import java.util.List;

import app.vcs.model.AbstractItem;

/**
 * List repository items
 */
public class ItemLister {
    /**
     * This lister keeps the client obtained at construction and uses it for every listing.
     */
    private final CvsClient cvs;
    private final CvsProvider context;

    /**
     * Constructor with context
     */
    public ItemLister(CvsProvider aContext) {
        context = aContext;

        cvs = context.getClient();
    }

    public AbstractItem[] listEntries(CvsRoot aRoot, String aModuleName) {
        // Get the first level
        String[] lContainer = cvs.listFiles(aRoot, aModuleName);

        // convert to List
        if (lContainer == null) {
            return null;
        }

        List<AbstractItem> lResult = new ArrayList<AbstractItem>();
        for (String lLine : lContainer) {
            // Example: "D/src////" gives lIdx = 5, so the name is "src"; a line with no slash
            // after the name is skipped.
            if (lLine.startsWith("D/")) { //$NON-NLS-1$
                // directory
                int lIdx = lLine.indexOf("/", 2); //$NON-NLS-1$

                if (lIdx != -1) {
                    String lDirName = lLine.substring(2, lIdx);
                    lResult.add(new FileItem(new ModuleLocation(aRoot, aModuleName, lDirName)));
                }
            } else if (lLine.startsWith("/")) { //$NON-NLS-1$
                // file
                int lIdx = lLine.indexOf("/", 1); //$NON-NLS-1$

                if (lIdx != -1) {
                    String lName = lLine.substring(1, lIdx);

                    if (lName.toLowerCase().endsWith(".vpp")) { //$NON-NLS-1$
                        lResult.add(new BranchItem(new ModuleLocation(aRoot, aModuleName, lName)));
                    } else {
                        lResult.add(new DirectoryItem(new ModuleLocation(aRoot, aModuleName, lName)));
                    }
                }
            }
        }

        // An empty result returns null rather than an empty array, the same as a null listing.
        if (!lResult.isEmpty()) {
            return lResult.toArray(new AbstractItem[lResult.size()]);
        }

        return null;
    }

    /**
     * List repository root entries.
     */
    public AbstractItem[] listRepositoryEntries(ConnectedItem anExternal) {
        // A null module name lists the repository root.
        return listEntries(anExternal.getConnection(), null);
    }

    /**
     * List directory entries.
     */
    public AbstractItem[] listDirectoryEntries(FileItem aProject) {
        return listEntries(aProject.getLocation().getRepository(), aProject.getLocation().getFullPath());
    }

    /**
     * List all available versions for selected item.
     */
    public AbstractItem[] listFileRevisions(BranchItem aVersion) {
        // Items already marked ready return null; configureBranch marks each new item ready.
        if (!aVersion.isReady()) {
            ModuleLocation lLocation = aVersion.getInfo();

            String[] lTags = context.getModules(lLocation.getRepository(), lLocation.getFullPath());
            if (lTags != null) {
                List<BranchItem> lResult = new ArrayList<BranchItem>();

                for (String curTag : lTags) {
                    BranchItem lChunk;
                    lChunk = new BranchItem(lLocation);
                    configureBranch(curTag, lChunk);
                    lResult.add(lChunk);
                }

                // HEAD is added only when at least one tag exists, and always goes first. Example:
                // tags {"bdev", "trel1"} give [HEAD, dev, rel1].
                if (!lResult.isEmpty()) {
                    BranchItem lHeadVersion = new BranchItem(lLocation);
                    configureBranch(null, lHeadVersion);
                    lResult.add(0, lHeadVersion);
                    return lResult.toArray(new AbstractItem[lResult.size()]);
                }
            }
        }

        return null;
    }

    /**
     * Configure a branch or tag item
     */
    private void configureBranch(String aTagName, BranchItem aChunk) {
        String lNewBranchName;

        lNewBranchName = aTagName;

        // A blank tag is treated as no tag, which yields HEAD.
        if (lNewBranchName != null && lNewBranchName.trim().equals("")) {
            lNewBranchName = null;
        }

        int lRevision;

        // A tag starting with 'b' gets VERSION_LATEST and any other non-null tag gets
        // VERSION_BRANCH; both lose their first character. Example: "bdev" gives "dev" with kind
        // 1, "trel1" gives "rel1" with kind 2, and null gives HEAD with kind 1.
        boolean lCommonTag = lNewBranchName != null && !lNewBranchName.startsWith("b");

        if (lCommonTag) {
            lRevision = RevisionKind.VERSION_BRANCH;
            lNewBranchName = lNewBranchName.substring(1);
        } else {
            lRevision = RevisionKind.VERSION_LATEST;
            if (lNewBranchName != null) {
                lNewBranchName = lNewBranchName.substring(1);
            }
        }

        aChunk.setRevision(lRevision);
        aChunk.setBranchName(lNewBranchName);
        aChunk.setReady(true);

        String lName;

        if (lNewBranchName != null) {
            lName = lNewBranchName;
        } else {
            lName = "HEAD"; //$NON-NLS-1$
        }

        aChunk.setLabel(lName);
    }
}
