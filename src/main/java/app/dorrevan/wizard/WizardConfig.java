package app.dorrevan.wizard;

import app.dialog.BaseDialog2;
import app.wizard.WizardModel;

/**
 * Supplies the steps, the current panel and the path helpers the wizard pages work with.
 */
public interface WizardConfig
{
    WizardStep getStep(
        WizardModel aBlackBoard)
    ;

    BaseDialog2 getCurrentPanel()
    ;

    void reset()
    ;

    int getStepCount()
    ;

    String[] mergePaths(
        String[] aSiblings,
        String[] aNewPaths)
    ;

    void removePaths(
        String[] aSiblings)
    ;

    void copyPaths(
        String[] aSiblings,
        String[] aNewPaths,
        String[] aResultSet)
    ;

    String[] buildPaths(
        String aRoot,
        String aPackage,
        int aDepth)
    ;

    String[] mapPaths(
        String[] aPaths)
    ;

    /** The class paths under a web application's root folder, less the excluded and plus the included ones. */
    String[] buildPaths(
        String aRoot,
        String[] aExcludes,
        String[] aIncludes)
    ;

    /** The classes of the given classes and jars that have a main method. */
    String[] matchMainClasses(
        String[] aClasses,
        String[] aJars)
    ;

    /** The view of the mapping step, or null when the configuration has none. */
    BaseDialog2 createContentView()
    ;

    /** Takes over what the user changed in the mapping step's view. */
    void applyChanges()
    ;
}
