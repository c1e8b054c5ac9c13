/*
 * Keeps one table of toolbar and pane icons keyed by id strings, fills it once, and returns images
 * by id. Each key is a static field whose value comes from IdGenerator.generate when the class
 * initializes, so callers look icons up through those fields. loadIcons fills the table from
 * resource paths and takes the diagram-type images from the new-paper table of DiagramPaperIcons;
 * getIcon triggers that load on first use. Entries that hold the empty placeholder image are
 * hidden from callers: getIcon returns null for them while showEmptyIcons is false.
 */
package app.diagram.resources;

import java.util.Hashtable;

import javax.swing.ImageIcon;

import app.altalix.IconLoader;
import app.util.IdGenerator;

/**
 * The table and both flags are static, so every caller sees the same entries once any one of them
 * has triggered loading.
 */
public class ToolbarIcons
{
    /**
     * Maps each generated id to the icon loaded for it; Hashtable rejects null keys and values, so
     * every id and every icon put here has to be non-null.
     */
    private static Hashtable icons = new Hashtable();

    /**
     * Guards loadIcons; it turns true at the start of the first load, and nothing in this file
     * sets it back to false.
     */
    private static boolean initialized = false;

    /** Should Empty icons be shown? */
    private static boolean showEmptyIcons = false;
    
    /**
     * Key values are assigned in declaration order during class initialization and are not
     * compile-time constants, so they cannot serve as switch case labels or be written as
     * literals; code has to refer to the fields themselves.
     */
    public static final String copyAction = IdGenerator.generate();
    public static final String cutAction = IdGenerator.generate();

    public static final String deleteAction  = IdGenerator.generate();
    public static final String findAction = IdGenerator.generate();
    public static final String pasteAction = IdGenerator.generate();
    public static final String redoAction = IdGenerator.generate();
    public static final String undoAction = IdGenerator.generate();
    public static final String spareSlot1 = IdGenerator.generate();
    public static final String spareSlot2 = IdGenerator.generate();
    public static final String spareSlot3 = IdGenerator.generate();
    public static final String spareSlot4 = IdGenerator.generate();
    /**
     * Every blankSlot id is mapped to icons/toolbar/empty.gif, so while showEmptyIcons is false
     * getIcon returns null for it, the same answer it gives for an id that was never put.
     */
    public static final String blankSlot6 = IdGenerator.generate();
    public static final String blankSlot7 = IdGenerator.generate();
    public static final String blankSlot8 = IdGenerator.generate();
    public static final String blankSlot9 = IdGenerator.generate();
    public static final String blankSlot10 = IdGenerator.generate();
    public static final String manageBookmark = IdGenerator.generate();
    public static final String openBookmark = IdGenerator.generate();
    public static final String addBookmark = IdGenerator.generate();
    public static final String blankSlot11 = IdGenerator.generate();
    public static final String blankSlot12 = IdGenerator.generate();
    public static final String saveAction = IdGenerator.generate();
    public static final String blankSlot13 = IdGenerator.generate();
    public static final String blankSlot14 = IdGenerator.generate();
    public static final String blankSlot15 = IdGenerator.generate();
    public static final String blankSlot16 = IdGenerator.generate();
    public static final String blankSlot17 = IdGenerator.generate();
    public static final String newFileAction = IdGenerator.generate();
    /**
     * The diagram-type ids get their images from DiagramPaperIcons.getNewPaperIcon in loadIcons
     * rather than from a path of their own.
     */
    public static final String activityDiagramIcon = IdGenerator.generate();
    public static final String businessWorkflowIcon = IdGenerator.generate();
    public static final String classDiagramIcon = IdGenerator.generate();
    public static final String communicationDiagramIcon = IdGenerator.generate();
    public static final String componentDiagramIcon = IdGenerator.generate();
    public static final String crcCardDiagramIcon = IdGenerator.generate();
    public static final String deploymentDiagramIcon = IdGenerator.generate();
    public static final String packageDiagramIcon = IdGenerator.generate();
    public static final String objectDiagramIcon = IdGenerator.generate();
    public static final String sequenceDiagramIcon = IdGenerator.generate();
    public static final String stateMachineDiagramIcon = IdGenerator.generate();
    public static final String textualAnalysisIcon = IdGenerator.generate();
    public static final String useCaseDiagramIcon = IdGenerator.generate();
    public static final String compositeStructureDiagramIcon = IdGenerator.generate();
    public static final String timingDiagramIcon = IdGenerator.generate();
    public static final String printAction = IdGenerator.generate();
    public static final String propertyAction = IdGenerator.generate();
    /**
     * The alignment and distribute ids each map to an image of the same base name under
     * icons/JALTATOR/toolbar, for example alignLeftAction to AlignLeft.png.
     */
    public static final String alignmentDialogAction = IdGenerator.generate();
    public static final String alignBottomAction = IdGenerator.generate();
    public static final String alignJustifyHorizontalAction = IdGenerator.generate();
    public static final String alignLeftAction = IdGenerator.generate();
    public static final String alignRightAction = IdGenerator.generate();
    public static final String sameHeightAction = IdGenerator.generate();
    public static final String sameWidthAction = IdGenerator.generate();
    public static final String alignTopAction = IdGenerator.generate();
    public static final String alignJustifyVerticalAction = IdGenerator.generate();
    public static final String distributeUniformBottomEdgesAction = IdGenerator.generate();
    public static final String distributeShapeDialogAction = IdGenerator.generate();
    public static final String distributeUniformHorCenterAction = IdGenerator.generate();
    public static final String distributeHorUniformSpaceAction = IdGenerator.generate();
    public static final String distributeUniformLeftEdgesAction = IdGenerator.generate();
    public static final String distributeUniformRightEdgesAction = IdGenerator.generate();
    public static final String distributeUniformTopEdgesAction = IdGenerator.generate();
    public static final String distributeUniformVerCenterAction = IdGenerator.generate();
    public static final String distributeVerUniformSpaceAction = IdGenerator.generate();
    public static final String blankSlot18 = IdGenerator.generate();
    public static final String blankSlot19 = IdGenerator.generate();
    public static final String blankSlot20 = IdGenerator.generate();
    public static final String blankSlot21 = IdGenerator.generate();
    public static final String projectPublisherAction = IdGenerator.generate();
    public static final String blankSlot22 = IdGenerator.generate();
    public static final String editStereotypeAction = IdGenerator.generate();
    public static final String blankSlot23 = IdGenerator.generate();
    public static final String blankSlot24 = IdGenerator.generate();
    public static final String blankSlot25 = IdGenerator.generate();
    public static final String generateReportAction = IdGenerator.generate();
    public static final String htmlReportAction = IdGenerator.generate();
    public static final String wordReportAction = IdGenerator.generate();
    public static final String importRoseAction = IdGenerator.generate();
    public static final String importXmiAction = IdGenerator.generate();
    public static final String instantReverseAction = IdGenerator.generate();
    public static final String instantGeneratorAction = IdGenerator.generate();
    public static final String generateStateCodeAction = IdGenerator.generate();
    public static final String reverseStateCodeAction = IdGenerator.generate();
    public static final String reverseDdlAction = IdGenerator.generate();
    public static final String altaLixLogoIcon = IdGenerator.generate();
    public static final String blankSlot26 = IdGenerator.generate();
    public static final String pdfReportAction = IdGenerator.generate();
    public static final String writerReportAction = IdGenerator.generate();
    public static final String blankSlot27 = IdGenerator.generate();
    /**
     * The four errorIconKey ids are all mapped to the same path, icons/toolbar/Error.png, each
     * under its own key.
     */
    public static final String errorIconKey1 = IdGenerator.generate();
    public static final String errorIconKey2 = IdGenerator.generate();
    public static final String blankSlot28 = IdGenerator.generate();
    public static final String errorIconKey3 = IdGenerator.generate();
    public static final String errorIconKey4 = IdGenerator.generate();
    public static final String useCaseSchedulingIcon = IdGenerator.generate();
    public static final String blankSlot29 = IdGenerator.generate();
    public static final String blankSlot30 = IdGenerator.generate();
    public static final String blankSlot1 = IdGenerator.generate();
    public static final String classBrowserIcon = IdGenerator.generate();
    public static final String diagramNavigatorIcon = IdGenerator.generate();
    public static final String documentationIcon = IdGenerator.generate();
    public static final String openSpecificationIcon = IdGenerator.generate();
    public static final String messagePaneIcon = IdGenerator.generate();
    public static final String modelTreePaneIcon = IdGenerator.generate();
    public static final String diagramOverviewIcon = IdGenerator.generate();
    public static final String propertyAltIcon = IdGenerator.generate();
    public static final String blankSlot2 = IdGenerator.generate();
    public static final String logicalViewIcon = IdGenerator.generate();
    public static final String stencilIcon = IdGenerator.generate();
    public static final String ormIcon = IdGenerator.generate();
    public static final String blankSlot3 = IdGenerator.generate();
    public static final String blankSlot4 = IdGenerator.generate();
    public static final String formatCopierAction = IdGenerator.generate();
    /**
     * The seven zoom ids follow the same pattern: zoomInAction maps to ZoomIn.png,
     * zoomFitWidthAction to ZoomFitWidth.png, and so on.
     */
    public static final String zoom100Action = IdGenerator.generate();
    public static final String zoomInAction = IdGenerator.generate();
    public static final String zoomOutAction = IdGenerator.generate();
    public static final String zoomToRegionAction = IdGenerator.generate();
    public static final String zoomFitWindowAction = IdGenerator.generate();
    public static final String zoomFitWidthAction = IdGenerator.generate();
    public static final String zoomFitHeightAction = IdGenerator.generate();
    public static final String blankSlot5 = IdGenerator.generate();
    public static final String exportAction = IdGenerator.generate();
    public static final String importAction = IdGenerator.generate();
    public static final String openProjectAction = IdGenerator.generate();
    public static final String updateModelAction = IdGenerator.generate();
    public static final String selectInModelAction = IdGenerator.generate();
    public static final String selectInDiagramAction = IdGenerator.generate();

    public static final String teamworkClientIcon = IdGenerator.generate();
    public static final String checkInAction = IdGenerator.generate();

    public static final String syncToIntellijAction = IdGenerator.generate();
    public static final String forceSyncToIntellijAction = IdGenerator.generate();
    public static final String forceUpdateModelAction = IdGenerator.generate();

    /**
     * Fills the table once; it is public and guarded by the flag, so it can be called early to do
     * all the loading before the first lookup, or left to getIcon to call on demand. The order of
     * the puts has no effect on lookups, since each key stands on its own.
     */
    public static void loadIcons() {
        // The early return keeps repeated calls from re-reading every resource and replacing
        // entries that callers may already hold.
        if (initialized)
            return;//already loaded all icons
        // The flag is set before any put, so a second call returns at once even if it arrives
        // while this load is still running, for example from code reached during a put, or after a
        // put has thrown and left the table partly filled.
        initialized = true;
        // Placeholder entries store whatever IconLoader.load returns for empty.gif; getIcon later
        // recognizes them only by comparing against the result of that same call.
        icons.put(blankSlot1,IconLoader.load("icons/toolbar/empty.gif"));
        icons.put(classBrowserIcon,IconLoader.load("icons/JALTATOR/toolbar/ClassBrowser.png"));
        icons.put(diagramNavigatorIcon,IconLoader.load("icons/JALTATOR/toolbar/DiagramNavigator.png"));
        icons.put(documentationIcon,IconLoader.load("icons/toolbar/Documentation.png"));
        icons.put(openSpecificationIcon,IconLoader.load("icons/JALTATOR/diagram/OpenSpecification.png"));
        icons.put(messagePaneIcon,IconLoader.load("icons/JALTATOR/toolbar/MessagePane.png"));
        icons.put(modelTreePaneIcon,IconLoader.load("icons/JALTATOR/toolbar/ModelTreePane.png"));
        icons.put(diagramOverviewIcon,IconLoader.load("icons/toolbar/DiagramOverview.png"));
        icons.put(propertyAltIcon,IconLoader.load("icons/toolbar/Property.png"));
        icons.put(logicalViewIcon,IconLoader.load("icons/JALTATOR/toolbar/LogicalView.png"));
        icons.put(stencilIcon,IconLoader.load("icons/JALTATOR/toolbar/Stencil.png"));
        icons.put(ormIcon,IconLoader.load("icons/JALTATOR/toolbar/ORM/ORM.png"));
        icons.put(blankSlot2,IconLoader.load("icons/toolbar/empty.gif"));
        icons.put(blankSlot3,IconLoader.load("icons/toolbar/empty.gif"));
        icons.put(blankSlot4,IconLoader.load("icons/toolbar/empty.gif"));
        icons.put(formatCopierAction,IconLoader.load("icons/JALTATOR/toolbar/FormatCopier.png"));
        icons.put(zoom100Action,IconLoader.load("icons/JALTATOR/toolbar/Zoom100.png"));
        icons.put(zoomInAction,IconLoader.load("icons/JALTATOR/toolbar/ZoomIn.png"));
        icons.put(zoomOutAction,IconLoader.load("icons/JALTATOR/toolbar/ZoomOut.png"));
        icons.put(zoomToRegionAction,IconLoader.load("icons/JALTATOR/toolbar/ZoomToRegion.png"));
        icons.put(zoomFitWindowAction,IconLoader.load("icons/JALTATOR/toolbar/ZoomFitWindow.png"));
        icons.put(zoomFitWidthAction,IconLoader.load("icons/JALTATOR/toolbar/ZoomFitWidth.png"));
        icons.put(zoomFitHeightAction,IconLoader.load("icons/JALTATOR/toolbar/ZoomFitHeight.png"));
        icons.put(blankSlot5,IconLoader.load("icons/toolbar/empty.gif"));

        icons.put(exportAction,IconLoader.load("icons/toolbar/Export.png"));
        icons.put(importAction,IconLoader.load("icons/toolbar/Import.png"));

        // Paths come from several resource folders; each is resolved by IconLoader.load, and this
        // class only stores what it returns.
        icons.put(openProjectAction,IconLoader.load("icons/eclipse/OpenProject.gif"));

        icons.put(updateModelAction,IconLoader.load("icons/JALTATOR/toolbar/UpdateModel.png"));
        icons.put(selectInModelAction,IconLoader.load("icons/eclipse/SelectInModel.png"));
        icons.put(selectInDiagramAction,IconLoader.load("icons/eclipse/SelectInDiagram.png"));
        icons.put(teamworkClientIcon,IconLoader.load("icons/teamworkserver/TeamworkClient16.png"));
        icons.put(checkInAction,IconLoader.load("icons/teamworkserver/CheckIn.png"));

        icons.put(syncToIntellijAction, IconLoader.load("icons/JALTATOR/toolbar/SyncToIntelliJ.png"));
        icons.put(forceSyncToIntellijAction,IconLoader.load("icons/JALTATOR/toolbar/ForceSyncToIntelliJIDEA.png"));
        icons.put(forceUpdateModelAction,IconLoader.load("icons/JALTATOR/toolbar/ForceUpdateModel.png"));

        icons.put(copyAction,IconLoader.load("icons/toolbar/Copy.png"));
        icons.put(cutAction,IconLoader.load("icons/toolbar/Cut.png"));

        icons.put(deleteAction,IconLoader.load("icons/toolbar/Delete.png"));
        icons.put(findAction,IconLoader.load("icons/toolbar/Find.png"));
        icons.put(pasteAction,IconLoader.load("icons/toolbar/Paste.png"));
        icons.put(redoAction,IconLoader.load("icons/toolbar/Redo.png"));
        icons.put(undoAction,IconLoader.load("icons/toolbar/Undo.png"));
        
        // Blank entries are real table entries, so containsKey is true for them and the
        // placeholder check in getIcon decides whether null is returned.
        icons.put(blankSlot6,IconLoader.load("icons/toolbar/empty.gif"));
        icons.put(blankSlot7,IconLoader.load("icons/toolbar/empty.gif"));
        icons.put(blankSlot8,IconLoader.load("icons/toolbar/empty.gif"));
        icons.put(blankSlot9,IconLoader.load("icons/toolbar/empty.gif"));
        icons.put(blankSlot10,IconLoader.load("icons/toolbar/empty.gif"));

        icons.put(manageBookmark,IconLoader.load("icons/JALTATOR/toolbar/ManageBookmark.png"));
        icons.put(openBookmark,IconLoader.load("icons/JALTATOR/toolbar/OpenBookmark.png"));
        icons.put(addBookmark,IconLoader.load("icons/JALTATOR/toolbar/AddBookmark.png"));

        icons.put(blankSlot11,IconLoader.load("icons/toolbar/empty.gif"));
        icons.put(blankSlot12,IconLoader.load("icons/toolbar/empty.gif"));

        icons.put(saveAction,IconLoader.load("icons/toolbar/SaveProject.png"));

        icons.put(blankSlot13,IconLoader.load("icons/toolbar/empty.gif"));
        icons.put(blankSlot14,IconLoader.load("icons/toolbar/empty.gif"));
        icons.put(blankSlot15,IconLoader.load("icons/toolbar/empty.gif"));
        icons.put(blankSlot16,IconLoader.load("icons/toolbar/empty.gif"));
        icons.put(blankSlot17,IconLoader.load("icons/toolbar/empty.gif"));


        icons.put(newFileAction,IconLoader.load("icons/toolbar/New.png"));
        // The first getNewPaperIcon call here fills both tables of DiagramPaperIcons. Each literal
        // below matches a key of its new-paper table; if one stopped matching, getNewPaperIcon
        // would return null and this put would throw NullPointerException, leaving every later put
        // undone while the flag is already true.
        icons.put(activityDiagramIcon, DiagramPaperIcons.getNewPaperIcon("Activity Diagram"));
        icons.put(businessWorkflowIcon, DiagramPaperIcons.getNewPaperIcon("Business Workflow"));
        icons.put(classDiagramIcon, DiagramPaperIcons.getNewPaperIcon("Class Diagram"));
        icons.put(communicationDiagramIcon, DiagramPaperIcons.getNewPaperIcon("Communication Diagram"));
        icons.put(componentDiagramIcon, DiagramPaperIcons.getNewPaperIcon("Component Diagram"));
        icons.put(crcCardDiagramIcon, DiagramPaperIcons.getNewPaperIcon("CRC Card Diagram"));
        icons.put(deploymentDiagramIcon, DiagramPaperIcons.getNewPaperIcon("Deployment Diagram"));
        icons.put(packageDiagramIcon, DiagramPaperIcons.getNewPaperIcon("Package Diagram"));
        icons.put(objectDiagramIcon, DiagramPaperIcons.getNewPaperIcon("Object Diagram"));
        icons.put(sequenceDiagramIcon, DiagramPaperIcons.getNewPaperIcon("Sequence Diagram"));
        icons.put(stateMachineDiagramIcon, DiagramPaperIcons.getNewPaperIcon("State Machine Diagram"));
        icons.put(textualAnalysisIcon, DiagramPaperIcons.getNewPaperIcon("Textual Analysis"));
        icons.put(useCaseDiagramIcon, DiagramPaperIcons.getNewPaperIcon("Use Case Diagram"));
        icons.put(compositeStructureDiagramIcon, DiagramPaperIcons.getNewPaperIcon("Composite Structure Diagram"));
        icons.put(timingDiagramIcon, DiagramPaperIcons.getNewPaperIcon("Timing Diagram"));

        icons.put(printAction,IconLoader.load("icons/toolbar/Print.png"));
        // propertyAction and propertyAltIcon load the same path, icons/toolbar/Property.png, so
        // both ids show the same image.
        icons.put(propertyAction,IconLoader.load("icons/toolbar/Property.png"));
        icons.put(alignmentDialogAction,IconLoader.load("icons/JALTATOR/toolbar/AlignmentDialog.png"));
        icons.put(alignBottomAction,IconLoader.load("icons/JALTATOR/toolbar/AlignBottom.png"));
        icons.put(alignJustifyHorizontalAction,IconLoader.load("icons/JALTATOR/toolbar/AlignJustifyHorizontal.png"));
        icons.put(alignLeftAction,IconLoader.load("icons/JALTATOR/toolbar/AlignLeft.png"));
        icons.put(alignRightAction,IconLoader.load("icons/JALTATOR/toolbar/AlignRight.png"));
        icons.put(sameHeightAction,IconLoader.load("icons/JALTATOR/toolbar/SameHeight.png"));
        icons.put(sameWidthAction,IconLoader.load("icons/JALTATOR/toolbar/SameWidth.png"));
        icons.put(alignTopAction,IconLoader.load("icons/JALTATOR/toolbar/AlignTop.png"));
        icons.put(alignJustifyVerticalAction,IconLoader.load("icons/JALTATOR/toolbar/AlignJustifyVertical.png"));
        icons.put(distributeUniformBottomEdgesAction,IconLoader.load("icons/JALTATOR/toolbar/DistributeUniformBottomEdges.png"));
        icons.put(distributeShapeDialogAction,IconLoader.load("icons/JALTATOR/toolbar/DistributeShapeDialog.png"));
        icons.put(distributeUniformHorCenterAction,IconLoader.load("icons/JALTATOR/toolbar/DistributeUniformHorCenter.png"));
        icons.put(distributeHorUniformSpaceAction,IconLoader.load("icons/JALTATOR/toolbar/DistributeHorUniformSpace.png"));
        icons.put(distributeUniformLeftEdgesAction,IconLoader.load("icons/JALTATOR/toolbar/DistributeUniformLeftEdges.png"));
        icons.put(distributeUniformRightEdgesAction,IconLoader.load("icons/JALTATOR/toolbar/DistributeUniformRightEdges.png"));
        icons.put(distributeUniformTopEdgesAction,IconLoader.load("icons/JALTATOR/toolbar/DistributeUniformTopEdges.png"));
        icons.put(distributeUniformVerCenterAction,IconLoader.load("icons/JALTATOR/toolbar/DistributeUniformVerCenter.png"));
        icons.put(distributeVerUniformSpaceAction,IconLoader.load("icons/JALTATOR/toolbar/DistributeVerUniformSpace.png"));
        
        icons.put(blankSlot18,IconLoader.load("icons/toolbar/empty.gif"));
        icons.put(blankSlot19,IconLoader.load("icons/toolbar/empty.gif"));
        icons.put(blankSlot20,IconLoader.load("icons/toolbar/empty.gif"));
        icons.put(blankSlot21,IconLoader.load("icons/toolbar/empty.gif"));
        
        icons.put(projectPublisherAction,IconLoader.load("icons/JALTATOR/toolbar/ProjectPublisher.png"));

        icons.put(blankSlot22,IconLoader.load("icons/toolbar/empty.gif"));
        
        icons.put(editStereotypeAction,IconLoader.load("icons/JALTATOR/diagram/EditStereotype.png"));

        icons.put(blankSlot23,IconLoader.load("icons/toolbar/empty.gif"));
        icons.put(blankSlot24,IconLoader.load("icons/toolbar/empty.gif"));
        icons.put(blankSlot25,IconLoader.load("icons/toolbar/empty.gif"));
        
        // The four report-format ids and generateReportAction each get their own image;
        // generateReportAction is put last in this group, which does not matter because lookups go
        // by key only.
        icons.put(htmlReportAction,IconLoader.load("icons/JALTATOR/toolbar/html.png"));
        icons.put(wordReportAction,IconLoader.load("icons/JALTATOR/toolbar/WordReport.png"));
        
        icons.put(importRoseAction,IconLoader.load("icons/JALTATOR/toolbar/ImportRose.png"));
        icons.put(importXmiAction,IconLoader.load("icons/JALTATOR/toolbar/ImportXMI.png"));
        icons.put(instantReverseAction,IconLoader.load("icons/JALTATOR/toolbar/InstantReverse.png"));
        icons.put(instantGeneratorAction,IconLoader.load("icons/JALTATOR/toolbar/InstantGenerator.png"));
        icons.put(generateStateCodeAction,IconLoader.load("icons/JALTATOR/toolbar/GenerateStateCode.png"));
        icons.put(reverseStateCodeAction,IconLoader.load("icons/JALTATOR/toolbar/ReverseStateCode.png"));
        icons.put(reverseDdlAction,IconLoader.load("icons/JALTATOR/toolbar/ReverseDDL.png"));
        
        icons.put(altaLixLogoIcon,IconLoader.load("icons/AltaLix/AltaLixLogo16.png"));

        icons.put(blankSlot26,IconLoader.load("icons/toolbar/empty.gif"));
        icons.put(pdfReportAction,IconLoader.load("icons/JALTATOR/toolbar/pdf.png"));
        icons.put(writerReportAction,IconLoader.load("icons/JALTATOR/toolbar/Writer.png"));
        icons.put(generateReportAction,IconLoader.load("icons/JALTATOR/toolbar/GenerateReport.png"));

        
        // The error entries are put around blankSlot27 and blankSlot28; each of the four still
        // gets its own entry, even though the path repeats.
        icons.put(errorIconKey1, IconLoader.load("icons/toolbar/Error.png"));
        icons.put(errorIconKey2, IconLoader.load("icons/toolbar/Error.png"));
        icons.put(blankSlot27,IconLoader.load("icons/toolbar/empty.gif"));
        icons.put(blankSlot28,IconLoader.load("icons/toolbar/empty.gif"));
        icons.put(errorIconKey3, IconLoader.load("icons/toolbar/Error.png"));
        icons.put(errorIconKey4, IconLoader.load("icons/toolbar/Error.png"));
      
        icons.put(useCaseSchedulingIcon,IconLoader.load("icons/JALTATOR/diagram/UseCaseScheduling.png"));

        icons.put(blankSlot29,IconLoader.load("icons/toolbar/empty.gif"));
        // Last entry; any id declared above but not put in this method is absent from the table,
        // and getIcon returns null for it through the else branch.
        icons.put(blankSlot30,IconLoader.load("icons/toolbar/empty.gif"));
    }

    /**
     * Returns the ImageIcon stored for iconId after making sure the table is loaded. The result is
     * null in two cases: the id was never put, or its entry is the empty placeholder while
     * showEmptyIcons is false.
     */
    public static ImageIcon getIcon(String iconId)
    {
        // Lazy load: the first lookup fills the table, so callers need no setup call; loadIcons
        // tests the flag again, so this test only saves a method call.
        if (!initialized)
            loadIcons();
        // containsKey throws NullPointerException for a null iconId, as Hashtable allows no null
        // keys; an id that was never put, such as a string not taken from these fields, goes to
        // the else branch.
        if (icons.containsKey(iconId)) {
            Object icon = icons.get(iconId);
            // The placeholder is found by reference: with showEmptyIcons false, an entry is hidden
            // only if it is the very object IconLoader.load returns now for empty.gif. That holds
            // when the loader hands back the same instance for a path, so blankSlot3 then yields
            // null; if load built a new object on each call, neither comparison would match and
            // the blank image would be returned. Because || stops at the first true test, each
            // lookup of a present id calls IconLoader.load once or twice.
            if (showEmptyIcons == false && (icon == IconLoader.load("icons/toolbar/empty.gif") || IconLoader.load("icons/toolbar/empty.gif") == icon)) {
                // Null here means hidden, not missing; getting the blank image itself would need
                // showEmptyIcons to be true.
                return null;
            }
            // Fetches the entry again rather than casting icon. The cast needs the stored value to
            // be an ImageIcon at runtime, including the diagram images that DiagramPaperIcons
            // returns typed only as Icon; otherwise it throws ClassCastException.
            return (ImageIcon)icons.get(iconId);
        } else {
            return null;
        }
    }
    
}
