/*
 * Lists ClearCase content as browsable items. Paths ending in .vpp become ClearCaseElement items
 * and any other path becomes a ViewPathElement. listVobElements and listViewElements both go
 * through buildElements, which asks the runner for paths and wraps them. listDerivedVersions turns
 * the labels on one element into per-version and per-label entries sorted by
 * ElementNameComparator.
 */
package clearcase;

import app.util.PathUtils;
import app.vcs.model.AbstractItem;
import app.vcs.model.NameMatcher;
import app.vcs.model.TagItem;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class ElementLister {

    private final ClearCaseVcs context;

    public ElementLister(ClearCaseVcs context) {
        this.context = context;
    }

    public AbstractItem[] listVobElements(NameMatcher matcher) {

        // The matcher must be a ViewPath. Its path value is the VOB root used for every listed
        // item.
        String root = ((ViewPath) matcher).getPathValue();
        // The directory checkout runs before the listing, and its result is not checked.
        context.getViewSettings().checkoutDirectory(root, (String) null, false, (String) null);

        return buildElements(root, null);
    }

    public AbstractItem[] listViewElements(TagItem item) {
        ViewPath2 vi = ((ViewPathElement) item).getViewPath();
        return buildElements(vi.getVob(), vi.getPath());
    }

    private AbstractItem[] buildElements(final String vob, final String viewPath) {

        CleartoolRunner cr = context.getViewSettings();
        String[] paths;
        // A null or blank view path lists all elements; otherwise only those under that path are
        // listed. A null listing yields null rather than an empty array.
        if (viewPath == null || viewPath.trim().equals("")) {
            paths = cr.listAllElements();
        } else {
            paths = cr.listElements(vob, viewPath);
        }

        if (paths != null) {
            int size = paths.length;
            AbstractItem[] elements = new AbstractItem[size];
            for (int i = 0; i < size; i++) {
                String s = paths[i];
                // The leading slash is dropped so that stored paths are relative. The .vpp test
                // ignores case, so X.VPP also counts.
                s = PathUtils.stripLeadingSlash(s);

                AbstractItem item;

                if (s.toLowerCase().endsWith(".vpp")) {
                    ViewPath parent = new ViewPath(vob);
                    item = new ClearCaseElement(parent, s);

                } else {
                    ViewPath2 vi = new ViewPath2(vob, s);
                    item = new ViewPathElement(vi);
                }
                elements[i] = item;
            }
            return elements;
        }

        return null;
    }

    public AbstractItem[] listDerivedVersions(ClearCaseElement cce) {

        ViewPath parent = (ViewPath) cce.getParent();
        String vob = parent.getPathValue();
        String path = cce.getElementPath();

        int kind = cce.getDepth();
        // Items of depth 1 get no derived versions.
        if (kind == 1) {
            return null;
        }

        String branch = ClearCaseNames.formatBranch(cce.getBranch());

        CleartoolRunner cr = context.getViewSettings();
        ViewLabel[] labels = cr.listLabels(vob, path);

        if (labels != null) {
            Collection<String> versions = new HashSet<String>();
            Collection<String> labelsSet = new HashSet<String>();

            List<ClearCaseElement> items = new ArrayList<ClearCaseElement>();

            // Only label paths starting with the formatted branch are used. A path equal to the
            // branch gives a label entry named by its comment (kind 1). A longer path gives a
            // version entry named by its last segment (kind 0); for example, /main/dev/4 under
            // branch /main/dev gives 4. The sets keep one entry per comment and per path.
            for (ViewLabel label : labels) {
                String l = label.getPath();
                if (!l.startsWith(branch)) {
                	continue;
                }
                if (l.equals(branch)) {
                    String comment = label.getComment();

                    if (comment != null && !labelsSet.contains(comment)) {
                        labelsSet.add(comment);
                        ClearCaseElement cce2 = new ClearCaseElement(parent, path);
                        cce2.setVersion(comment);
                        cce2.setKind(1);
                        cce2.setBranch(l);
                        cce2.setLabel(cce2.getVersion());
                        items.add(cce2);
                    }
                } else {
                    if (!versions.contains(l)) {
                        versions.add(l);

                        ClearCaseElement cce2 = new ClearCaseElement(parent, path);
                        cce2.setVersion(PathUtils.fileName(l));
                        cce2.setKind(0);
                        cce2.setBranch(l);
                        cce2.setLabel(cce2.getVersion());
                        items.add(cce2);
                    }
                }
            }
            // If no labels match, the result is null rather than an empty array.
            if (!items.isEmpty()) {
                Collections.sort(items, new ElementNameComparator(this));
                return items.toArray(new ClearCaseElement[items.size()]);
            }
        }

        return null;
    }
}
