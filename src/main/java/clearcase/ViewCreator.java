/*
 * Creates a ClearCase view in a subdirectory of a VOB. It makes the directory under the VOB root,
 * asks the runner to create the view there with the given config spec, and copies the command's
 * success flag and error text into the result.
 */
package clearcase;

import app.util.PathUtils;
import app.vcs.model.BaseItem;
import java.io.File;

public class ViewCreator {

    private final ClearCaseVcs context;

    public ViewCreator(ClearCaseVcs context) {
        this.context = context;
    }

    public BaseItem createView(ViewPath2 fi, String viewName, String configSpec) {

        String vRoot = fi.getVob();
        // The relative location is the given path joined with the view name, so dev and v1 give
        // dev/v1.
        String full = PathUtils.join(fi.getPath(), viewName);

        new File(PathUtils.join(vRoot, full)).mkdirs();

        CommandResult result = context.getViewSettings().createViewAt(vRoot, full, configSpec);
        BaseItem resultInfo = new BaseItem();
        resultInfo.setSuccess(result.isSuccess());
        resultInfo.setErrorMessage(result.getErrorMessage());
        return resultInfo;
    }
}
