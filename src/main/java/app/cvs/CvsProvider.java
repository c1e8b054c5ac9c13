package app.cvs;

import java.awt.Component;
import java.io.File;

/**
 * CVS provider of the branch dialogs and of the CVS tasks (checkout, export, import, log, tag
 * removal): names of branches and tags, the connection types offered for a CVS root, and the
 * client that runs the CVS commands. A project's working files sit in the CVSWorking folder beside
 * its .vpp file.
 */
public class CvsProvider {

    public static final String HEAD_TAG = "HEAD";

    public static final String WORKING_DIR = "CVSWorking";

    private static final String[] CONNECTION_TYPES = { "pserver", "ext", "ssh" };

    private final CvsClient client;

    private final Component owner;

    /**
     * A provider whose tasks run through the client; the owner parents its dialogs.
     */
    public CvsProvider(CvsClient client, Component owner) {
        this.client = client;
        this.owner = owner;
    }

    /**
     * A client that runs the CVS executable at the path; the context gives its dialogs a parent.
     */
    public static CvsClient newClient(String exePath, RevisionContext context) {
        return new CvsCommands(exePath, context);
    }

    public CvsClient getClient() {
        return client;
    }

    public Component getOwnerComponent() {
        return owner;
    }

    /**
     * Checks out the head of the branch or tag into the folder.
     */
    public boolean checkout(CvsRoot root, String path, File folder, String branchName) {
        return client.checkoutBranch(root, path, folder, branchName);
    }

    /**
     * Checks out the numbered version of the branch into the folder.
     */
    public boolean checkoutRevision(CvsRoot root, String path, File folder, String branchName, int version) {
        return client.checkoutVersion(root, path, folder, branchName, version);
    }

    /**
     * The tagged versions of the file on the branch, read from its log; null when none is tagged.
     */
    public LogEntry[] getLogEntries(CvsRoot root, String path, String branchName) {
        return new CvsOutputParser().parseLogEntries(client.listRevisions(root, path, false), branchName);
    }

    /**
     * The highest tagged version of the file on the branch, 0 when none is tagged.
     */
    public int findRevisionIndex(CvsRoot root, String path, String branchName) {
        return new CvsOutputParser().getLastRevision(client.listRevisions(root, path, false), branchName);
    }

    /**
     * The branches and tags of the module, read from its rlog: "b" and a branch name for each
     * branch, "t" and the tag for each tag of no branch; null when the log cannot be read.
     */
    public String[] getModules(CvsRoot root, String path) {
        String[] output = client.listEntries(root, path, false);
        if (output == null) {
            return null;
        }
        return new CvsOutputParser().getTagBranchKeys(output);
    }

    public boolean isCheckedOut(File file) {
        return client.isInRepository(file);
    }

    /**
     * The repository changed: the next listing of the root reads the server again.
     */
    public void onRemoteChanged(CvsRoot root) {
        client.connect(root);
    }

    /**
     * The CVSWorking folder beside the project file.
     */
    public File getWorkingDir(File projectFile) {
        return new File(projectFile.getParent(), WORKING_DIR);
    }

    public File getFileWithExt(File projectFile, String projectName, String extension) {
        return new File(getWorkingDir(projectFile), projectName + "." + extension);
    }

    public File getVppFile(File projectFile, String projectName) {
        return getFileWithExt(projectFile, projectName, "vpp");
    }

    public File getMmhFile(File projectFile, String projectName) {
        return getFileWithExt(projectFile, projectName, "mmh");
    }

    public File getDifFile(File projectFile, String projectName) {
        return getFileWithExt(projectFile, projectName, "dif");
    }

    /**
     * A blank or missing branch name stands for the main line, HEAD.
     */
    public static String orHead(String branchName) {
        if (branchName == null || branchName.trim().length() == 0) {
            return HEAD_TAG;
        }
        return branchName;
    }

    /**
     * The kind of a branch item: HEAD without a branch name, "Tag" for revision 2, else "Branch".
     */
    public static String countEntries(BranchItem item) {
        String name = item.getBranchName();
        if (name == null || name.trim().length() == 0) {
            return HEAD_TAG;
        }
        return item.getRevision() == 2 ? "Tag" : "Branch";
    }

    /**
     * The connection methods a CVS root may name.
     */
    public static String[] connectionTypes() {
        return CONNECTION_TYPES.clone();
    }
}
