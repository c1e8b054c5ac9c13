/*
 * Submits a project's file set in the view with a comment. The set is always the .vpp and .dif,
 * plus the .gc and .prop siblings when they are elements for the item's origin, tag type and tag.
 * Tagged items (tag type 1) go through submitTagged with their tag. Other items have each name
 * turned into a spec with the origin, and their parent directory is submitted before the files.
 * The returned BaseItem is enabled on success, or labelled with the cleartool error.
 */
package app.clearcase.view;

import java.util.ArrayList;
import java.util.List;

import app.db.SlashPathUtils;
import app.location.PathSpecs;
import app.location.RepoFile;
import app.model8.BaseItem;
import app.model8.TextValue;
import teamwork.ui.ProjectItem;

public class UndoCheckoutCommand  {

    private final ClearCaseProvider provider;

    public UndoCheckoutCommand(ClearCaseProvider provider) {
        this.provider = provider;
    }

    public BaseItem undoCheckout(ProjectItem projectItem, TextValue textValue) {
        RepoFile item = (RepoFile)projectItem;
        String comment = textValue.getText();
        String dir = item.getViewDir();
        String vpp = item.getVppPath();
        // path keeps the trailing dot, so "m/plan.vpp" becomes "m/plan." and appending "dif" gives
        // "m/plan.dif".
        String path = vpp.substring(0, vpp.length() - 3);
        String dif = path + "dif";
        String gc = path + "gc";
        String prop = path + "prop";
        String origin = item.getOrigin();
        // isElement receives the item's tag type as its revision argument, as it does in
        // ClearCaseProvider.unlock.
        int revision = item.getTagType();
        String tag = item.getTag();

        VersionControl session = provider.getSession();

        List files = new ArrayList();
        files.add(vpp);
        files.add(dif);
        if (session.isElement(dir, gc, origin, revision, tag)) {
            files.add(gc);
        }
        if (session.isElement(dir, prop, origin, revision, tag)) {
            files.add(prop);
        }
        String[] names = (String[]) files.toArray(new String[files.size()]);

        OperationResult undo;

        if (item.getTagType() == 1) {
            undo = session.submitTagged(dir, names, item.getTag(), comment);
        } else {
            int size = names.length;
            String[] uris = new String[size];

            for (int i = 0; i < size; i++) {
                uris[i] = PathSpecs.buildSpec(names[i], origin);
            }

            // The parent directory spec, such as "m" for "m/plan.vpp", is submitted on its own
            // first; only the second submit's result decides the outcome.
            String dirUri = PathSpecs.buildSpec(SlashPathUtils.parentPath(vpp), origin);

            session.submit(dir, new String[] {dirUri}, comment);
            undo = session.submit(dir, uris, comment);
        }

        BaseItem result = new BaseItem();

        if (undo.isSuccess()) {
            result.setEnabled(true);
        } else {
            String error = undo.getError();
            result.setLabel(error);
        }
        return result;
    }

}
