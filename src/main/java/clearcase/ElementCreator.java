/*
 * Creates a new versioned item in a VOB from a local .vpp file. It derives three sibling names
 * (.vpp, .mmh and .dif) from the item's url and path, and refuses to overwrite an existing .vpp.
 * It copies the given file in, creates the other two as empty files, and adds all three as
 * elements on the item's branch in one call. Failures and exceptions come back as an ItemRef that
 * holds only an error message.
 */
package clearcase;

import app.tree5.FileUtils;
import app.util.PathUtils;
import app.util.Logger;
import app.vcs.model.ItemConstants;
import app.vcs.model.ItemRef;
import java.io.File;
import java.io.FileOutputStream;

public class ElementCreator {

    private final ClearCaseVcs context;

    public ElementCreator(ClearCaseVcs context) {
        this.context = context;
    }

    public ItemRef createElement(final ItemConstants elemnetInfo, File vppFile) {

        ViewPath parent = (ViewPath) elemnetInfo.getParent();
        String vob = parent.getPathValue();

        String url = elemnetInfo.getUrl();
        String p = elemnetInfo.getPath();
        String branch = elemnetInfo.getBranch();

        // For url a and path b, the element names are a/b.vpp, a/b.mmh and a/b.dif. They are
        // resolved under the parent's path value for disk access.
        String vppPath = PathUtils.join(url, p + ".vpp");
        String base = PathUtils.join(url, p);

        String mmh = base + ".mmh";
        String dif = base + ".dif";

        String fullPath = PathUtils.join(vob, vppPath);

        File file = new File(fullPath);

        File mmhFile = new File(PathUtils.join(vob, mmh));
        File difFile = new File(PathUtils.join(vob, dif));

        CleartoolRunner cr = context.getViewSettings();
        String vRoot = context.getViewPath();

        try {
            if (file.exists()) {
                return errorResult("File already exist: " + fullPath);
            }

            file.getParentFile().mkdirs();

            FileUtils.copyFile(vppFile, file);
            // Opening and closing a FileOutputStream leaves an empty file on disk.
            new FileOutputStream(mmhFile).close();
            new FileOutputStream(difFile).close();

            CommandResult result = cr.addFiles(vRoot, new String[]{vppPath, mmh, dif}, true, branch);
            if (!result.isSuccess()) {
                return errorResult(result.getErrorMessage());
            }

        } catch (Exception e) {
            Logger.error(e);
            return errorResult(e.getMessage());
        }

        ItemRef resultInfo = new ItemRef();
        resultInfo.setSuccess(true);
        // The returned element refers to the .vpp path relative to the VOB.
        resultInfo.setItem(new ClearCaseElement(parent, vppPath));
        return resultInfo;
    }

    private ItemRef errorResult(String errorMessage) {
        ItemRef resultInfo = new ItemRef();
        resultInfo.setErrorMessage(errorMessage);
        return resultInfo;
    }
}
