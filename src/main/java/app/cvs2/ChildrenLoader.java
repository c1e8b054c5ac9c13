/*
 * Turns CVS directory listings into tree nodes and expands branch nodes into their tags.
 * listChildren parses entries shaped like "D/name/..." into FileItem, and "/name/..." into
 * BranchItem for ".vpp" names or FolderItem otherwise. listBranchChildren builds one child per tag
 * plus a leading HEAD entry. setBranchInfo marks each of those children as merged, so expanding a
 * child yields nothing. Both listing methods return null rather than an empty array when nothing
 * was found.
 */
package app.cvs2;

import java.util.ArrayList;
import java.util.List;

import teamwork.ui.NamedItem;
import v.merge.BranchItem;
import v.merge.FileItem;
import v.merge.FolderItem;
import v.merge.RepositoryPath;
import v.merge.VersionSpec;

public class ChildrenLoader {

    private final CvsProvider services;
    private final CvsClient client;

    public ChildrenLoader(CvsProvider services) {
        this.services = services;
        this.client = this.services.getClient();
    }

    /**
     * Entries without a second "/" after the name, or with other prefixes, are skipped. For
     * example "D/docs/" yields a FileItem named "docs", and "/a.vpp/1.2/" yields a BranchItem
     * named "a.vpp".
     */
    public NamedItem[] listChildren(CvsRoot repository, String path) {
        String[] all = this.client.list(repository, path);
        if (all != null) {
            ArrayList<NamedItem> children = new ArrayList<NamedItem>();
            for (String s : all) {
                String name;
                int length;
                if (s.startsWith("D/")) {
                    length = 2;
                    int n = s.indexOf("/", length);
                    if (n != -1) {
                        name = s.substring(length, n);
                        VersionSpec info = new VersionSpec(repository, path, name);
                        children.add(new FileItem(info));
                    }
                } else if (s.startsWith("/")) {
                    length = 1;
                    int n = s.indexOf("/", length);
                    if (n != -1) {
                        name = s.substring(length, n);
                        if (name.toLowerCase().endsWith(".vpp")) {
                            VersionSpec info = new VersionSpec(repository, path, name);
                            children.add(new BranchItem(info));
                        } else {
                            VersionSpec versionSpec = new VersionSpec(repository, path, name);
                            children.add(new FolderItem(versionSpec));
                        }
                    }
                }
            }
            if (!children.isEmpty()) {
                return children.toArray(new NamedItem[children.size()]);
            }
        }
        return null;
    }

    public NamedItem[] listChildrenOfItem(RepositoryPath item) {
        // A null path asks the client for the repository's top level.
        return this.listChildren(item.getRepository(), null);
    }

    public NamedItem[] listChildrenOfDiff(FileItem item) {
        return this.listChildren(item.getInfo().getRepository(), item.getInfo().getKey());
    }

    /**
     * Already-merged items and branches without tags return null. Otherwise the HEAD entry, built
     * from a null title, is placed at index 0 ahead of the tags in listing order.
     */
    public NamedItem[] listBranchChildren(BranchItem item) {
        if (!item.isMerged()) {
            VersionSpec info = item.getSpec();
            String[] all = this.services.listTags(info.getRepository(), info.getKey());
            if (all != null) {
                List<NamedItem> children = new ArrayList<NamedItem>();
                for (String s : all) {
                    BranchItem child = new BranchItem(info);
                    this.setBranchInfo(s, child);
                    children.add(child);
                }
                if (!children.isEmpty()) {
                    BranchItem master = new BranchItem(info);
                    this.setBranchInfo(null, master);
                    children.add(0, master);
                    return children.toArray(new NamedItem[children.size()]);
                }
            }
        }
        return null;
    }

    /**
     * Blank titles count as null. Examples: "bRelease" becomes "Release" with order 1, "tV1"
     * becomes "V1" with order 2, and null stays null with order 1 and label "HEAD".
     */
    private void setBranchInfo(String title, BranchItem branchItem) {
        int order;
        if (title != null && title.trim().equals("")) {
            title = null;
        }
        boolean strip = true;
        // the first character of a tag is a prefix; tags not starting with "b" get order 2
        if (title != null && !title.startsWith("b") && strip) {
            title = title.substring(1);
            order = 2;
        } else {
            order = 1;
            if (strip && title != null) {
                title = title.substring(1);
            }
        }
        branchItem.setOrder(order);
        branchItem.setTitle(title);
        branchItem.setMerged(true);
        String merged = title == null ? "HEAD" : title;
        branchItem.setLabel(merged);
    }

}
