/*
 * Icon paths and translated labels for the teamwork progress steps: saving, getting the latest
 * revision, comparing differences, committing changes and finishing.
 */
package teamwork.ui;

import app.i18n.Translator;

public interface TeamworkProgressConstants {
    
    /**
     * Every icon path below is built on this base, so the icon folder is named in one place.
     */
    public final static String iconBasePath = "icons/teamwork/progress/";
    
    /**
     * Retrieval, compare and commit each have a teamwork and a vp icon, while save and finished
     * have one each.
     */
    public final static String saveIconPath = iconBasePath + "save.png";
    public final static String latestRevisionTeamworkIconPath = iconBasePath + "get-latest-revision-teamwork.png";
    public final static String latestRevisionVpIconPath = iconBasePath + "get-latest-revision-vp.png";
    public final static String compareTeamworkIconPath = iconBasePath + "compare-difference-teamwork.png";
    public final static String compareVpIconPath = iconBasePath + "compare-difference-vp.png";
    public final static String commitTeamworkIconPath = iconBasePath + "commit-change-teamwork.png";
    public final static String commitVpIconPath = iconBasePath + "commit-change-vp.png";
    public final static String finishedIconPath = iconBasePath + "finish.png";
    
    /**
     * Interface constants are set once, when the interface is initialized, so these labels hold
     * the translation current at that moment and a later language change does not update them.
     */
    public final static String saveProjectLabel = Translator.translate("Save Project");
    public final static String latestRevisionLabel = Translator.translate("Get Latest Revision");
    public final static String compareDifferencesLabel = Translator.translate("Compare Differences");
    public final static String commitChangesLabel = Translator.translate("Commit Changes");
    public final static String finishedLabel = Translator.translate("Finished");
    
}
