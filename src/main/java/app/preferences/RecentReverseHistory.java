/*
 * Keeps two independent recent-item histories, instant reverse path strings and instance reverse
 * model PathSelection objects, each dropping its oldest entry when a new item arrives while five
 * are held, with the newest last. Each history pairs a Stack with a lazily rebuilt cached array
 * and a dirty flag. Both follow the same add, remove, refresh and getter pattern and fire their
 * own added and removed events. getPathCount, getPaths, getSelectionCount and addSelection forward
 * to these. writeTo and readFrom store both histories under separate XML elements, saving each
 * PathSelection as attributes plus two string lists.
 */
package app.preferences;

import app.base2.XmlBoundBean;
import app.diagram7.PathSelection;
import app.xml.XmlElement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;

public class RecentReverseHistory extends XmlBoundBean {

    /* Property names for firing property change events */
    public static final String instantReverseAddedEvent = "RecentInstantReverseAdded";
    public static final String instantReverseRemovedEvent = "RecentInstantReverseRemoved";
    public static final String instanceReverseModelAddedEvent = "RecentInstanceReverseModelAdded";
    public static final String instanceReverseModelRemovedEvent = "RecentInstanceReverseModelRemoved";

    /**
     * String history: index 0 is the oldest entry, and push adds at the top.
     */
    private Stack instantReverseStack = new Stack();
    private String[] instantReverseArray = null;
    private boolean instantReverseDirty = true;

    /**
     * PathSelection history; membership and removal rely on PathSelection.equals.
     */
    private Stack instanceReverseModelStack = new Stack();
    private PathSelection[] instanceReverseModelArray = null;
    private boolean instanceReverseModelDirty = true;

    public RecentReverseHistory() {
        super();
    }

    /**
     * Example with s1 to s5 stored: adding s6 drops s1 and pushes s6, while adding s2 instead
     * moves it to the end and keeps five. The added event fires every time.
     */
    public void addInstantReverse(String s) {
        boolean modified = false;
        if (instantReverseStack.contains(s)) {
            instantReverseStack.remove(s);
        }
        else
            if (instantReverseStack.size() == 5) {
                // remove(0) takes the int overload, evicting by position.
                instantReverseStack.remove(0);
            }
        instantReverseStack.push(s);
        instantReverseDirty = true;
        modified = true;
        if (modified)
            firePropertyChange(instantReverseAddedEvent, null, s);
    }

    public void removeInstantReverse(String s) {
        boolean modified = false;
        // Fires the removed event only when an equal entry was found.
        if (instantReverseStack.remove(s)) {
            instantReverseDirty = true;
            modified = true;
        }
        if (modified)
            firePropertyChange(instantReverseRemovedEvent, s, null);
    }

    public boolean hasInstantReverse(String s) {
        refreshInstantReverseArray();
        return instantReverseStack.contains(s);
    }

    public int getInstantReverseCount() {
        refreshInstantReverseArray();
        return (instantReverseArray == null ? 0 : instantReverseArray.length);
    }

    public String[] getInstantReverses() {
        refreshInstantReverseArray();
        return instantReverseArray;
    }

    private void refreshInstantReverseArray() {
        if (instantReverseDirty) {
            instantReverseDirty = false;
            instantReverseArray = new String[instantReverseStack.size()];
            instantReverseStack.toArray(instantReverseArray);
        }
    }


    /**
     * Same move-to-end and evict-oldest rules as the string history; whether a selection counts as
     * already present depends on PathSelection.equals.
     */
    public void addInstanceReverseModel(PathSelection s) {
        boolean modified = false;
        if (instanceReverseModelStack.contains(s)) {
            instanceReverseModelStack.remove(s);
        }
        else
            if (instanceReverseModelStack.size() == 5) {
                instanceReverseModelStack.remove(0);
            }
        instanceReverseModelStack.push(s);
        instanceReverseModelDirty = true;
        modified = true;
        if (modified)
            firePropertyChange(instanceReverseModelAddedEvent, null, s);
    }

    public void removeInstanceReverseModel(PathSelection s) {
        boolean modified = false;
        // Vector.remove(Object) takes out only the first equal selection.
        if (instanceReverseModelStack.remove(s)) {
            instanceReverseModelDirty = true;
            modified = true;
        }
        if (modified)
            firePropertyChange(instanceReverseModelRemovedEvent, s, null);
    }

    public boolean hasInstanceReverseModel(PathSelection s) {
        refreshInstanceReverseModelArray();
        return instanceReverseModelStack.contains(s);
    }

    public int getInstanceReverseModelCount() {
        refreshInstanceReverseModelArray();
        return (instanceReverseModelArray == null ? 0 : instanceReverseModelArray.length);
    }

    public PathSelection[] getInstanceReverseModels() {
        refreshInstanceReverseModelArray();
        // Returns the cached array itself, so the same instance is shared until the next change.
        return instanceReverseModelArray;
    }

    private void refreshInstanceReverseModelArray() {
        if (instanceReverseModelDirty) {
            instanceReverseModelDirty = false;
            instanceReverseModelArray = new PathSelection[instanceReverseModelStack.size()];
            instanceReverseModelStack.toArray(instanceReverseModelArray);
        }
    }
    /**
     * Alias for the instant reverse count, exposing the string history as paths.
     */
    public int getPathCount() {
        return getInstantReverseCount();
    }

    public String[] getPaths() {
        return getInstantReverses();
    }

    public int getSelectionCount() {
        return getInstanceReverseModelCount();
    }

    /**
     * Goes through addInstanceReverseModel, so the cap, the reordering and the event all apply.
     */
    public void addSelection(PathSelection selection) {
        addInstanceReverseModel(selection);
    }



    @Override
    public void writeTo(XmlElement xe) {
        {
            // Written even when empty; each string becomes one content child, oldest first.
            XmlElement e1 = xe.addChild("RecentInstantReverse");
            refreshInstantReverseArray();
            String[] a = instantReverseArray;
            int n = (a == null ? 0 : a.length);
            for (int i = 0; i < n; i++) {
                String s = a[i];
                XmlElement e2 = e1.addChild("content");
                e2.setAttribute("value", s);
            }
        }
        {
            XmlElement e1 = xe.addChild("RecentInstanceReverseModel");
            refreshInstanceReverseModelArray();
            PathSelection[] a = instanceReverseModelArray;
            int n = (a == null ? 0 : a.length);
            for (int i = 0; i < n; i++) {
                PathSelection pathSelection = a[i];
                // Null selections in the array are skipped, so fewer content children than the
                // count can be written.
                if (pathSelection != null) {
                    XmlElement e2 = e1.addChild("content");
                    // ID comes from getLegacyRoot and Path from getRootPath; readFrom reads these
                    // two attributes back.
                    e2.setAttribute("ID", pathSelection.getLegacyRoot());
                    e2.setAttribute("Path", pathSelection.getRootPath());
                    {
                        // Paths and path kinds go into separate child lists. Nothing here ties
                        // their lengths together, and readFrom restores each list in its own
                        // order.
                        XmlElement e3 = e2.addChild("excludePaths");
                        // This is getPaths on the PathSelection, not the history's own getPaths.
                        String[] _a = pathSelection.getPaths();
                        int _n = (_a == null ? 0 : _a.length);
                        for (int _i = 0; _i < _n; _i++) {
                            String s = _a[_i];
                            XmlElement e4 = e3.addChild("content");
                            e4.setAttribute("value", s);
                        }
                    }
                    {
                        XmlElement e3 = e2.addChild("excludePathsKind");
                        String[] _a = pathSelection.getPathKinds();
                        int _n = (_a == null ? 0 : _a.length);
                        for (int _i = 0; _i < _n; _i++) {
                            String s = _a[_i];
                            XmlElement e4 = e3.addChild("content");
                            e4.setAttribute("value", s);
                        }
                    }
                }
            }
        }
    }

    /**
     * The two sections are read independently; either element may be absent without affecting the
     * other.
     */
    @Override
    public void readFrom(XmlElement xe) {
        {
            XmlElement e = xe.getChild("RecentInstantReverse", 0);
            if (e != null) {
                Iterator e1 = e.getChildren("content");
                if ((e1 != null) && (e1.hasNext())) {
                    while (e1.hasNext()) {
                        String s = null;
                        XmlElement e2 = (XmlElement) e1.next();
                        if (e2 != null)
                            s = e2.getAttribute("value", (String) null);
                        // Appended after entries already held, in document order; a null element
                        // adds a null entry.
                        instantReverseStack.add(s);
                    }
                    // Set only when a content child exists, so an empty element leaves the cache
                    // unchanged.
                    instantReverseDirty = true;
                }
            }
        }
        {
            XmlElement e = xe.getChild("RecentInstanceReverseModel", 0);
            if (e != null) {
                Iterator e1 = e.getChildren("content");
                if ((e1 != null) && (e1.hasNext())) {
                    while (e1.hasNext()) {
                        PathSelection pathSelection = null;
                        XmlElement e2 = (XmlElement) e1.next();
                        // A null element produces a null selection, which is still pushed and
                        // later skipped by writeTo.
                        if (e2 != null) {
                            pathSelection = new PathSelection();
                            // The ID attribute, written from getLegacyRoot, is passed back through
                            // clearLegacyRoot.
                            pathSelection.clearLegacyRoot(e2.getAttributeValue("ID"));
                            pathSelection.setRootPath(e2.getAttributeValue("Path"));
                            ArrayList paths = new ArrayList();
                            XmlElement e3 = e2.getChild("excludePaths", 0);
                            if (e3 != null) {
                                Iterator _e2 = e3.getChildren("content");
                                // A missing excludePaths element, or one with no content children,
                                // gives setPaths an empty array, never null.
                                if (_e2 != null) {
                                    while (_e2.hasNext()) {
                                        String s = null;
                                        XmlElement e4 = (XmlElement) _e2.next();
                                        if (e4 != null)
                                            s = e4.getAttribute("value", (String) null);
                                        paths.add(s);
                                    }
                                }
                            }
                            String[] a = new String[paths.size()];
                            // Copies index by index, so the array keeps document order even though
                            // the loop runs backwards.
                            for (int i = paths.size()-1; i >= 0; --i) {
                                a[i] = (String) paths.get(i);
                            }
                            pathSelection.setPaths(a);
                            ArrayList pathKinds = new ArrayList();
                            XmlElement e5 = e2.getChild("excludePathsKind", 0);
                            if (e5 != null) {
                                Iterator _e2 = e5.getChildren("content");
                                if (_e2 != null) {
                                    while (_e2.hasNext()) {
                                        String s = null;
                                        XmlElement e4 = (XmlElement) _e2.next();
                                        if (e4 != null)
                                            s = e4.getAttribute("value", (String) null);
                                        pathKinds.add(s);
                                    }
                                }
                            }
                            // The kinds list is rebuilt the same way and may differ in length from
                            // the paths list.
                            a = new String[pathKinds.size()];
                            for (int i = pathKinds.size()-1; i >= 0; --i) {
                                a[i] = (String) pathKinds.get(i);
                            }
                            pathSelection.setPathKinds(a);
                        }
                        // Added without a size check, after any selections already held.
                        instanceReverseModelStack.add(pathSelection);
                    }
                    instanceReverseModelDirty = true;
                }
            }
        }
    }
}
