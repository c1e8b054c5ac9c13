/*
 * Produces the child nodes shown under a ClearCase view in a repository tree. Root and element
 * listings both go through listFilesInView, which turns each element path into a RepoFile when it
 * ends in ".vpp" and into a RepoLocation otherwise. Expanding such a RepoLocation feeds its stored
 * URL and name back in as view path and tag. listBranchChildren reads a file's version records and
 * returns its branch and version entries sorted by name.
 */
package app.clearcase.view;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import app.location.PathSpecs;
import app.location.RepoFile;
import app.location.RepoLocation;
import app.location.RepoRoot;
import app.location.UrlRevision;
import app.util.PathUtils;
import teamwork.ui.ItemType;
import teamwork.ui.NamedItem;
import teamwork.ui.RepositoryNode;

public class ViewChildren {

    private final ClearCaseProvider context;

    public ViewChildren(ClearCaseProvider clearCaseProvider) {
        context = clearCaseProvider;
    }

    public NamedItem[] listChildren(ItemType item) {

        // The item must be a RepoRoot, or this cast throws ClassCastException; its URL is
        // refreshed first so the listing reflects the current view.
        String url = ((RepoRoot) item).getUrl();

        // refresh the view, then list the elements it contains
        context.getSession().refreshView(url, null, false, null);

        // No tag is passed, so this listing takes the listAllElements path.
        return listFilesInView(url, null);
    }

    private NamedItem[] listFilesInView(String viewPath, String viewTag) {

        VersionControl session = context.getSession();
        String[] list = null;
        // A null, empty or blank tag such as "  " lists every element of the session and ignores
        // viewPath.
        if (viewTag != null && !viewTag.trim().equals("")) {
            list = session.listElements(viewPath, viewTag);
        } else {
            list = session.listAllElements();
        }

        if (list != null) {
            NamedItem[] nodeList = new NamedItem[list.length];
            for (int i = 0, len = nodeList.length; i < len; i++) {

                // A path like "/proj/Model.VPP" becomes the RepoFile "proj/Model.VPP" because the
                // suffix test ignores case, while "/proj/lib" becomes a RepoLocation keyed by the
                // view path and "proj/lib".
                String fileName = PathUtils.stripLeadingSlash(list[i]);
                if (fileName.toLowerCase().endsWith(".vpp")) {
                    RepoRoot repoLocation = new RepoRoot(viewPath);
                    nodeList[i] = new RepoFile(repoLocation, fileName);
                } else {
                    UrlRevision branchUrl = new UrlRevision(viewPath, fileName);
                    nodeList[i] = new RepoLocation(branchUrl);
                }
            }
            return nodeList;
        } else {
            // A null listing yields null, not an empty array, so callers must test for null.
            return null;
        }
    }

    public NamedItem[] listChildrenOfElement(RepositoryNode taskNode) {
        RepoLocation data = (RepoLocation) taskNode;
        UrlRevision key = data.getKey();
        // The key built by listFilesInView is read back: its URL becomes the view path and its
        // name, the stripped element path, becomes the tag.
        String viewPath = key.getUrl();
        String viewTag = key.getName();
        return listFilesInView(viewPath, viewTag);
    }

    public NamedItem[] listBranchChildren(RepoFile ci) {

        RepoRoot repoLocation = ci.getRepo();
        String viewPath = repoLocation.getUrl();
        String filePath = ci.getPath();

        // Files of kind 1 return null before any version query.
        if (ci.getKind() == 1) {
            return null;
        }

        String repoPath = PathSpecs.toRepoPath(ci.getFilePath());
        VersionControl lSession = context.getSession();
        VersionRecord[] versions = lSession.getVersions(viewPath, filePath);
        if (versions != null) {
            Collection branchSet = new HashSet();
            Collection versionSet = new HashSet();
            List children = new ArrayList();

            for (VersionRecord record : versions) {
                String label = record.getLabel();

                // look for file versions beginning with the element path
                if (label.startsWith(repoPath)) {

                    // An exact label match is a version entry, kept once per distinct non-null
                    // source path, with revision 1 and that source path as kind. A longer label is
                    // a branch entry, kept once per label, with revision 0 and the label's file
                    // name as kind.
                    if (label.equals(repoPath)) {
                        String versionLabel = record.getSourcePath();
                        if (versionLabel != null && !versionSet.contains(versionLabel)) {
                            versionSet.add(versionLabel);
                            RepoFile taskItem = new RepoFile(repoLocation, filePath);
                            taskItem.setKind(versionLabel);
                            taskItem.setRevision(1);
                            taskItem.setFilePath(label);
                            taskItem.setName(taskItem.getFileName());
                            children.add(taskItem);
                        }
                    } else {
                        if (!branchSet.contains(label)) {
                            branchSet.add(label);
                            RepoFile taskItem = new RepoFile(repoLocation, filePath);
                            taskItem.setKind(PathUtils.getFileName(label));
                            taskItem.setRevision(0);
                            taskItem.setFilePath(label);
                            taskItem.setName(taskItem.getFileName());
                            children.add(taskItem);
                        }
                    }
                }
            }

            // No version records, or no label under repoPath, gives null rather than an empty
            // array.
            if (!children.isEmpty()) {
                Collections.sort(children, new NameComparator(this));
                return (NamedItem[]) children.toArray(new RepoFile[children.size()]);
            }
        }
        return null;
    }
}
