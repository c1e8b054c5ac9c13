/*
 * Holds view ids for the Java package explorer and the resource navigator. The package explorer id
 * is read by reflection from JDT's JavaUI.ID_PACKAGES only when JDT is available; otherwise, or on
 * any Throwable such as a missing class, it is logged and stays null.
 */
package app.diagram.project;

import com.vp.vpsde.ec.VPSDEECLogger;

import app.workspace3.JavaProjects;
import app.workspace3.Reflection;

public class PackageExplorerIds {

    public static String packageExplorerId;
    public static final String resourceNavigatorId = "org.eclipse.ui.views.ResourceNavigator";

    static {
        try {
            packageExplorerId = JavaProjects.isJdtAvailable() ?
            (String) Reflection.getStaticFieldValue(
                    "org.eclipse.jdt.ui.JavaUI", "ID_PACKAGES") : null;
        } catch (Throwable e) {
            VPSDEECLogger.logMessage("Cannot get the package explorer view ID");
            VPSDEECLogger.logThrowable(e);
            packageExplorerId = null;
        }
    }
}
