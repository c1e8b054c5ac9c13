/*
 * Helpers over the NetBeans window system and the stored view records. dockTo places a component
 * into a named mode of the current workspace. openAllViews schedules an OpenedStateRefresh for
 * each default pane that exists, and findViewRecord looks a record up by its notes.
 */
package app.windows;

import org.openide.windows.Mode;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;
import org.openide.windows.Workspace;

import app.diagram7.DocumentInfo;
import app.menu3.PaneManager;
import app.settings2.OptionsRegistry;
import app.util.Logger;

public class WindowModes {

    public static final String EDITOR_MODE = "editor";
    public static final String EXPLORER_MODE = "explorer";
    public static final String INSPECTOR_MODE = "inspector";
    public static final String PROPERTIES_MODE = "properties";
    public static final String PALETTE_MODE = "palette";
    public static final String OUTPUT_MODE = "output";
    public static final String ANONYMOUS_MODE = "anonymousMode_4";

    /**
     * Returns null for a null name; otherwise it returns whatever the current workspace reports
     * for that name, which is null when there is no such mode.
     */
    private static Mode findMode2(String name) {
        if (name != null) {
            Workspace workspace = WindowManager.getDefault().getCurrentWorkspace();
            return workspace.findMode(name);
        }
        return null;
    }

    public static void dockTo(TopComponent component, String modeName) {
        // A null component, null name or unknown mode makes the call do nothing, without an error.
        if (component != null && modeName != null) {
            Mode mode = findMode2(modeName);
            if (mode != null) {
                mode.dockInto(component);
            }
        }
    }

    /**
     * Refreshes the opened state of the records of all the default views.
     */
    public static void openAllViews() {
        try {
            PaneManager pm = PaneManager.getInstance();

            openView(pm, "Diagram Navigator");
            openView(pm, "Model");
            openView(pm, "Class Repository");
            openView(pm, "ORM");
            openView(pm, "Logical View");
            openView(pm, "Stencil");
            openView(pm, "Documentation");
            openView(pm, "Diagram Overview");
            openView(pm, "Property");
            openView(pm, "Message");
            openView(pm, "Teamwork Files");
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    private static void openView(PaneManager pm, String name) {
        TopComponent tc = pm.getPane(name);
        // Panes that PaneManager does not return are skipped; the refresh goes through
        // UiThreadRunner.runOnUi like the registrations in DockLayout.
        if (tc != null) {
            UiThreadRunner.getInstance().runOnUi(new OpenedStateRefresh(name, tc));
        }
    }

    /**
     * @param title
     * @return ref recod
     */
    public static DocumentInfo findViewRecord(String title) {
        // Matches on the record notes, not on the title; a record with null notes is skipped.
        DocumentInfo[] documentInfo = OptionsRegistry.getInstance().getNetBeansIntegrationOptions().getViewModels();
        // A null record array counts as empty, so the method returns null.
        int nodes = documentInfo == null ? 0 : documentInfo.length;
        for (int i = 0; i < nodes; i++) {
            // The first record whose notes match is returned, and a record with null notes never
            // matches.
            if (documentInfo[i].getNotes() != null && documentInfo[i].getNotes().equals(title)) {
                return documentInfo[i];
            }
        }
        return null;
    }

}
