package app.cvs.provider;

import app.checkin.serial.NamedItem;
import app.checkin.serial.RevisionItem2;
import app.cvs.CvsRoot;
import cvs.entry.FileEntry;
import cvs.ui.RepoNode;

/**
 * Helper class for conversions between {@link app.cvs.CvsRoot CvsRoot} and {@link cvs.ui.RepoNode RepoNode} arrays,
 * and for casting {@link app.checkin.serial.RevisionItem2 RevisionItem2} arrays to {@link cvs.entry.FileEntry FileEntry} arrays.
 * 
 * A null array is returned as null.
 */
public class CvsArrayConverter {
    /**
     * Wraps each {@link app.cvs.CvsRoot CvsRoot} object in a {@link cvs.ui.RepoNode RepoNode} and
     * returns the resulting array.
     * 
     * @param p array of {@link app.cvs.CvsRoot CvsRoot} elements
     * @return array of wrapped {@link cvs.ui.RepoNode RepoNode}s
     */
    public static RepoNode[] wrapRoots(CvsRoot[] p) {
        RepoNode[] q = null;
        if (p != null) {
            int count = p.length;
            q = new RepoNode[count];
            for (int i = 0; i < count; i++)
                q[i] = new RepoNode(p[i]);
        }
        return q;
    }

    /**
     * Unwraps each {@link cvs.ui.RepoNode RepoNode} object and extracts its contained
     * {@link app.cvs.CvsRoot CvsRoot} and returns the resulting array.
     * 
     * @param nodes array of {@link cvs.ui.RepoNode RepoNode}s
     * @return array of unwrapped {@link app.cvs.CvsRoot CvsRoot} objects.
     */
    public static CvsRoot[] unwrapRoots(NamedItem[] nodes) {
        CvsRoot[] p = null;
        if (nodes != null) {
            int count = nodes.length;
            p = new CvsRoot[count];
            for (int i = 0; i < count; i++)
                p[i] = ((RepoNode)nodes[i]).getLocation();
        }
        return p;
    }

    public static FileEntry[] castDescriptors(RevisionItem2[] items) {
        FileEntry[] descriptors = null;
        if (items != null) {
            int count = items.length;
            descriptors = new FileEntry[count];
            for (int i = 0; i < count; i++)
                descriptors[i] = (FileEntry)items[i];
        }
        return descriptors;
    }
}
