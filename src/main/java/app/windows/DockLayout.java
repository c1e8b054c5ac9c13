/*
 * Places the application's panes into NetBeans window-system modes and keeps the stored view
 * records in step with them. createView wraps a Swing component in a PersistableComponent and
 * docks it by a mode constant, while dockByName docks an existing pane by its display name. Both
 * route to four dock helpers that catch and log every failure. The helpers find or create the
 * target mode: the explorer mode for the left top, a vertical split below it for the left bottom,
 * the output mode for the bottom, and the editor mode.
 */
package app.windows;

import java.awt.BorderLayout;
import java.awt.Image;
import java.util.Set;

import javax.swing.JComponent;

import org.netbeans.core.windows.ModeImpl;
import org.netbeans.core.windows.SplitConstraint;
import org.netbeans.core.windows.WindowManagerImpl;
import org.openide.windows.Mode;
import org.openide.windows.TopComponent;

import app.diagram7.DocumentInfo;
import app.fileutil.IdeVersion;
import app.menu3.PaneManager;
import app.settings2.OptionsRegistry;
import app.evlevia.AdapterRegistry;
import app.util.Logger;

public class DockLayout {

    /**
     * Mode names accepted by createView; SDE_BOTTOM_MODE also names the mode getBottomMode
     * creates, and SOUTH_MODE the one split below the left top.
     */
    public static final String CENTER_MODE = "CENTER";
    public static final String SOUTH_MODE = "SOUTH";
    public static final String SDE_BOTTOM_MODE = "SDE-Bottom";
    public static final String OUTPUT_MODE = "output";
    /**
     * Orientation values passed to the SplitConstraint constructor and compared with its
     * orientation field.
     */
    private static final int VERTICAL = 0;
    private static final int HORIZONTAL = 1;

    /**
     * Reads the record array once and removes each record through the same options object.
     */
    private static void closeAllViews() {
        DocumentInfo info[] = OptionsRegistry.getInstance().getNetBeansIntegrationOptions().getViewModels();
        if (info != null) {
            for (int i = 0, n = info.length; i < n; i++) {
                OptionsRegistry.getInstance().getNetBeansIntegrationOptions().removeViewModel(info[i]);
            }
        }
    }

    /**
     * Replaces the view records with the current state of the default views.
     */
    public static void openDefaultViews() {
        try {
            // Clearing first means that afterward only the panes registered below and returned by
            // PaneManager have records; an exception stops the remaining registrations and is
            // logged as a warning.
            closeAllViews();

            PaneManager paneMngr = PaneManager.getInstance();
            registerView(paneMngr.getPane("Class Repository"), "Class Repository");
            registerView(paneMngr.getPane("Diagram Navigator"), "Diagram Navigator");
            registerView(paneMngr.getPane("Documentation"), "Documentation");
            registerView(paneMngr.getPane("Logical View"), "Logical View");
            registerView(paneMngr.getPane("Stencil"), "Stencil");
            registerView(paneMngr.getPane("Model"), "Model");
            registerView(paneMngr.getPane("Diagram Overview"), "Diagram Overview");
            registerView(paneMngr.getPane("Property"), "Property");
            registerView(paneMngr.getPane("Message"), "Message");
            registerView(paneMngr.getPane("ORM"), "ORM");
            registerView(paneMngr.getPane("Teamwork Files"), "Teamwork Files");
        } catch (Exception e) {
            Logger.logWarning(e);
        }
    }

    private static void registerView(TopComponent c, String name) {
        // A pane that PaneManager did not return gets no record.
        if (c == null) {
            return;
        }
        // TopComponentStateTask builds the record under the platform code plus the name, with the
        // pane's current opened flag.
        UiThreadRunner.getInstance().runOnUi(new TopComponentStateTask(name, c));
    }

    /**
     * @param title to match
     * @return ref recod
     */
    public static DocumentInfo findView(String title) {
        // Records are keyed by the IDE platform code followed by the title, matching what
        // TopComponentStateTask stores.
        return OptionsRegistry.getInstance().getNetBeansIntegrationOptions().findViewModel(IdeVersion.getPlatformCode() + title);
    }

    /**
     * dock the component with the corresponding modeName
     *
     * @param associatedComponent
     * @param modeName
     */
    public static void dockByName(TopComponent associatedComponent, String modeName) {
        // Maps display names to one of three areas; a null name or any name not listed here leaves
        // the component undocked.
        if (modeName != null) {
            if (modeName.equals("Logical View")) {
                dockToLeftTop(associatedComponent);
            } else if (modeName.equals("Stencil")) {
                dockToLeftBottom(associatedComponent);
            } else if (modeName.equals("Diagram Navigator")) {
                dockToLeftTop(associatedComponent);
            } else if (modeName.equals("Model")) {
                dockToLeftTop(associatedComponent);
            } else if (modeName.equals("Class Repository")) {
                dockToLeftTop(associatedComponent);
            } else if (modeName.equals("Property")) {
                dockToLeftBottom(associatedComponent);
            } else if (modeName.equals("Diagram Overview")) {
                dockToLeftBottom(associatedComponent);
            } else if (modeName.equals("Documentation")) {
                dockToLeftBottom(associatedComponent);
            } else if (modeName.equals("Message")) {
                dockToBottom(associatedComponent);
            } else if (modeName.equals("ORM")) {
                dockToLeftBottom(associatedComponent);
            } else if (modeName.equals("Teamwork Files")) {
                dockToLeftBottom(associatedComponent);
            }
        }
    }

    /**
     * @param comp
     * @param id
     * @param name
     * @param icon
     * @param modeName
     * @return View
     */
    public static TopComponent createView(JComponent comp, String id, String name, Image icon, String modeName) {

        // PERSISTENCE_NEVER on this component keeps the window system from storing the view.
        PersistableComponent v = new PersistableComponent();
        v.setName(id);
        v.setDisplayName(name);
        v.setIcon(icon);

        v.setLayout(new BorderLayout());
        v.add(BorderLayout.CENTER, comp);
        try {
            // SDE_BOTTOM_MODE and OUTPUT_MODE both go to the bottom mode, SOUTH_MODE to the left
            // bottom and CENTER_MODE to the left top, and any other name leaves the view undocked.
            // A null modeName throws here and, like any docking failure, is swallowed so that the
            // view is still returned.
            if (modeName.equals(SDE_BOTTOM_MODE) || OUTPUT_MODE.equals(modeName)) {
                dockToBottom(v);
            } else if (modeName.equals(OUTPUT_MODE)) {
                dockToEditorBottom(v);
            } else if (modeName.equals(SOUTH_MODE)) {
                dockToLeftBottom(v);
            } else if (modeName.equals(CENTER_MODE)) {
                dockToLeftTop(v);
            }
        } catch (Throwable t) {

        } finally {
            return v;
        }
    }

    /**
     * @param v
     */
    private static void dockToLeftTop(TopComponent v) {
        // Any throwable from finding the mode or docking is logged with its text and not rethrown,
        // so callers carry on.
        try {
            if (v != null) {
                Mode m = getLeftTopMode(false);
                m.dockInto(v);
            }
        } catch (Throwable ex) {
            Logger.logMessage("dockToLeftTop Exceptione " + ex);
        }
    }

    /**
     * @param v
     */
    private static void dockToLeftBottom(TopComponent v) {
        try {
            if (v != null) {
                // Finding the left bottom mode may first create a left top mode and then split it,
                // so a single call can add two modes.
                Mode m = getLeftBottomMode();
                m.dockInto(v);
            }
        } catch (Throwable ex) {
            Logger.logMessage("dockToLeftBottom Exceptione " + ex);
        }
    }

    /**
     * @param v
     */
    private static void dockToBottom(TopComponent v) {
        try {
            if (v != null) {
                Mode m = getBottomMode();
                m.dockInto(v);
            }
        } catch (Throwable ex) {
            Logger.logMessage("dockToBottom Exceptione " + ex);
        }
    }

    /**
     * @param v
     */
    public static void dockToEditorBottom(TopComponent v) {
        try {
            if (v != null) {
                // If there is no editor mode, the null result makes dockInto fail and the catch
                // below logs it.
                Mode m = getEditorMode();
                m.dockInto(v);
            }
        } catch (Throwable ex) {
            Logger.logMessage("dockToEditorBottom Exceptione " + ex);
        }
    }

    /**
     * @param forceNew
     * @return Mode
     */
    private static Mode getLeftTopMode(boolean forceNew) {
        WindowManagerImpl wm = WindowManagerImpl.getInstance();

        // Every call in this file passes false, so the explorer mode is reused whenever it exists.
        if (!forceNew) {
            // first try EXPLORER mode ...
            Mode leftTop = wm.findMode("explorer");
            if (leftTop != null) return leftTop;
        }

        // no mode can be found to dock, create new one.
        // add new mode on the top-left corner
        boolean editorAreaVitalVal = true;
        // Without an explorer mode, a mode named CENTER is created on each call, with one
        // horizontal constraint at index 0 and weight 0.15.
        Mode centeredLeft = AdapterRegistry.getInstance().modeFactory.createMode(
                wm, "CENTER", 1, editorAreaVitalVal,
                new SplitConstraint[]{
                        new SplitConstraint(
                                HORIZONTAL,
                                0,
                                0.15)});

        return centeredLeft;
    }

    private static Mode getLeftBottomMode() {
        WindowManagerImpl wm = WindowManagerImpl.getInstance();

        Mode m = null;

        // Its constraints are the template for the search below; if no existing mode fits,
        // splitMode divides this mode vertically at weight 0.5, with a new SOUTH_MODE mode on side
        // 1.
        ModeImpl leftTop = (ModeImpl) getLeftTopMode(false);
        SplitConstraint modeSpecification[] = leftTop.getConstraints();
        int leftTopSpecLen = modeSpecification.length;


        // try to find mode under leftTop
        Set modes = wm.getModes();
        // Modes are scanned from the end of the array, so when several qualify, the one last in
        // toArray order is returned.
        ModeImpl[] modesArray = (ModeImpl[]) modes.toArray(new ModeImpl[modes.size()]);
        for (int i = modesArray.length - 1; i >= 0; i--) {
            ModeImpl mode = modesArray[i];
            SplitConstraint modeConstraints[] = mode.getConstraints();
            // A candidate needs as many constraints as the left top, equal constraints in every
            // position but the last, and a vertical last constraint whose index is higher than the
            // left top's last index.
            if (modeConstraints.length == leftTopSpecLen) {
                // must be same mode constraints except last
                boolean partMatch = true;
                for (int j = 0; j < leftTopSpecLen - 1; j++) {
                    if (!modeConstraints[j].equals(modeSpecification[j])) {
                        partMatch = false;
                        break;
                    }
                }
                // Example: the left top [HORIZONTAL, 0, 0.15] and a mode [VERTICAL, 51, 0.5] both
                // have length 1, leaving nothing to compare before the last; the last is vertical
                // and 51 > 0, so that mode is taken.
                if (partMatch) {
                    // last constraint must be 'vertical' split
                    if (modeConstraints[leftTopSpecLen - 1].orientation == VERTICAL
                            &&
                            modeConstraints[leftTopSpecLen - 1].index
                                    > modeSpecification[leftTopSpecLen - 1].index) {
                        // found mode
                        return mode;
                    }
                }
            }
        }

        // create new mode, and dock to it .. pushes leftTop 'up'
        m = splitMode(leftTop, SOUTH_MODE, VERTICAL, 0.5, 1);

        return m;
    }

    /**
     * @return Mode
     */
    private static Mode getBottomMode() {
        WindowManagerImpl wm = WindowManagerImpl.getInstance();
        Mode m = null;

        // The platform's output mode is preferred; only when it is absent does createMode make an
        // SDE-Bottom mode, with one vertical constraint at index 50 and weight 0.3, and this
        // repeats on every such call.
        m = wm.findMode(OUTPUT_MODE);
        if (m != null) return m;

        boolean editorAreaVitalVal = true;
        Mode dockMainArea = AdapterRegistry.getInstance().modeFactory.createMode(
                wm, "SDE-Bottom", 1, editorAreaVitalVal,
                new SplitConstraint[]{
                        new SplitConstraint(
                                VERTICAL,
                                50,
                                0.3)});

        return dockMainArea;
    }

    private static Mode getEditorMode() {
        WindowManagerImpl wm = WindowManagerImpl.getInstance();
        Mode m = null;

        m = (ModeImpl) wm.findMode("editor");
        return m;
    }


    /**
     * Splits leftTop along split_orient; both modes keep leftTop's existing constraints and gain
     * one more, leftTop at index 50 with weight 1 - split_weight and the new mode at index 50 +
     * splitSide with weight split_weight.
     */
    private static Mode splitMode(ModeImpl leftTop, String dockModeName, int split_orient, double split_weight,
                                  int splitSide) {
        SplitConstraint modeSpecification[] = leftTop.getConstraints();
        int leftTopSpecLen = modeSpecification.length;
        // add one new split constraint into new mode spec and into leftTop spec
        SplitConstraint splitLeftTop = new SplitConstraint(split_orient, 50, 1.0 - split_weight);
        SplitConstraint splitDockMode = new SplitConstraint(split_orient, 50 + splitSide, split_weight);
        SplitConstraint newModeSpec[] = new SplitConstraint[leftTopSpecLen+1];
        for (int i = leftTopSpecLen - 1; i >= 0; i--) {
            newModeSpec[i] = modeSpecification[i];
        }
        newModeSpec[newModeSpec.length-1] = splitLeftTop;
        leftTop.setConstraints(newModeSpec);
        newModeSpec[newModeSpec.length-1] = splitDockMode;

        // split main mode ..
        Mode bottom = AdapterRegistry.getInstance().modeFactory.createMode(
                WindowManagerImpl.getInstance(), dockModeName, leftTop.getKind(), true,
                newModeSpec);

        return bottom;
    }

}
