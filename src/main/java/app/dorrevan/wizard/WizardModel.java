package app.dorrevan.wizard;

import app.dialog.BaseDialog2;
import app.wizard.BlackBoard;

/**
 * Supplies the steps, the current panel and the path helpers the wizard pages work with.
 */
public interface WizardModel
{
    WizardStep getStep(
        BlackBoard aBlackBoard)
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
}
