/*
 * Maps diagram-type names to two sets of paper images, one for existing diagrams and one for
 * diagrams being created, and returns them by name. Both getters share one lazy load: whichever is
 * called first fills both tables through IconLoader and sets the loaded flag, so later calls only
 * look up. The keys are the same strings as the name constants in DiagramTypes. ToolbarIcons reads
 * the new-paper table for its diagram-type entries.
 */
package app.diagram.resources;

import java.util.Hashtable;

import javax.swing.Icon;

import app.altalix.IconLoader;

/**
 * Static-only and package-private, so only classes in this package, such as ToolbarIcons, can ask
 * it for icons.
 */
class DiagramPaperIcons {

    /**
     * Paper images keyed by diagram name, 13 entries; unlike the new-paper table it has no Package
     * Diagram or Object Diagram key, so asking it for either returns null.
     */
    private static Hashtable paperIcons = new Hashtable();

    /**
     * Images for new diagrams, keyed by the same names plus Package Diagram and Object Diagram, 15
     * entries in all.
     */
    private static Hashtable newPaperIcons = new Hashtable();

    /**
     * Turns true right after the first getter call has filled both tables.
     */
    private static boolean loaded = false;

    private DiagramPaperIcons() {}

    /**
     * Fills both tables from fixed resource paths; each put replaces any earlier value for its
     * key, and Hashtable refuses a null value, so a load that returned null would throw here.
     */
    private static void loadPaperIcons() {
        paperIcons.put("Use Case Diagram", IconLoader.load("icons/JALTATOR/diagram/usecasediagram/UseCasePaper.png"));
        paperIcons.put("Class Diagram", IconLoader.load("icons/JALTATOR/diagram/classdiagram/ClassPaper.png"));
        paperIcons.put("Sequence Diagram", IconLoader.load("icons/JALTATOR/diagram/sequencediagram/SequencePaper.png"));
        paperIcons.put("State Machine Diagram", IconLoader.load("icons/JALTATOR/diagram/statediagram/StatePaper.png"));
        paperIcons.put("Communication Diagram", IconLoader.load("icons/JALTATOR/diagram/communicationdiagram/CommunicationPaper.png"));
        paperIcons.put("CRC Card Diagram", IconLoader.load("icons/JALTATOR/diagram/crccarddiagram/CRCCardPaper.png"));
        paperIcons.put("Component Diagram", IconLoader.load("icons/JALTATOR/diagram/componentdiagram/ComponentPaper.png"));
        paperIcons.put("Activity Diagram", IconLoader.load("icons/JALTATOR/diagram/activitydiagram/ActivityPaper.png"));
        paperIcons.put("Business Workflow", IconLoader.load("icons/JALTATOR/diagram/businessworkflow/BusinessWorkflowPaper.png"));
        paperIcons.put("Deployment Diagram", IconLoader.load("icons/JALTATOR/diagram/deploymentdiagram/DeploymentPaper.png"));
        paperIcons.put("Textual Analysis",IconLoader.load("icons/JALTATOR/toolbar/TextualAnalysis.png"));
        paperIcons.put("Composite Structure Diagram", IconLoader.load("icons/JALTATOR/diagram/compositestructure/CompositeStructurePaper.png"));
        paperIcons.put("Timing Diagram", IconLoader.load("icons/JALTATOR/diagram/timingdiagram/TimingPaper.png"));

        newPaperIcons.put("Use Case Diagram", IconLoader.load("icons/JALTATOR/diagram/usecasediagram/NewUseCasePaper.png"));
        newPaperIcons.put("Class Diagram", IconLoader.load("icons/JALTATOR/diagram/classdiagram/NewClassPaper.png"));
        newPaperIcons.put("Sequence Diagram", IconLoader.load("icons/JALTATOR/diagram/sequencediagram/NewSequencePaper.png"));
        newPaperIcons.put("State Machine Diagram", IconLoader.load("icons/JALTATOR/diagram/statediagram/NewStatePaper.png"));
        newPaperIcons.put("Communication Diagram", IconLoader.load("icons/JALTATOR/diagram/communicationdiagram/NewCommunicationPaper.png"));
        newPaperIcons.put("CRC Card Diagram", IconLoader.load("icons/JALTATOR/diagram/crccarddiagram/NewCRCCardPaper.png"));
        newPaperIcons.put("Component Diagram", IconLoader.load("icons/JALTATOR/diagram/componentdiagram/NewComponentPaper.png"));
        newPaperIcons.put("Activity Diagram", IconLoader.load("icons/JALTATOR/diagram/activitydiagram/NewActivityPaper.png"));
        newPaperIcons.put("Business Workflow", IconLoader.load("icons/JALTATOR/diagram/businessworkflow/NewBusinessWorkflowPaper.png"));
        newPaperIcons.put("Deployment Diagram", IconLoader.load("icons/JALTATOR/diagram/deploymentdiagram/NewDeploymentPaper.png"));
        newPaperIcons.put("Package Diagram", IconLoader.load("icons/JALTATOR/diagram/packagediagram/NewPackagePaper.png"));
        newPaperIcons.put("Object Diagram", IconLoader.load("icons/JALTATOR/diagram/objectdiagram/NewObjectPaper.png"));
        newPaperIcons.put("Textual Analysis",IconLoader.load("icons/JALTATOR/toolbar/NewTextualAnalysis.png"));
        newPaperIcons.put("Composite Structure Diagram", IconLoader.load("icons/JALTATOR/diagram/compositestructure/NewCompositeStructurePaper.png"));
        newPaperIcons.put("Timing Diagram", IconLoader.load("icons/JALTATOR/diagram/timingdiagram/NewTimingPaper.png"));
    }

    /**
     * Loads lazily on first use, then looks the name up; an unknown name, including Package
     * Diagram or Object Diagram, gives null, while a null id makes Hashtable.get throw
     * NullPointerException.
     */
    public static Icon getPaperIcon(String id) {
        if (loaded == false) {
            loadPaperIcons();
            loaded = true;
        }
        return (Icon) paperIcons.get(id);
    }

    /**
     * Same lazy check as getPaperIcon, so calling this first also fills the paper table; for
     * example getNewPaperIcon("Timing Diagram") returns the NewTimingPaper image.
     */
    public static Icon getNewPaperIcon(String id) {
        if (loaded == false) {
            loadPaperIcons();
            loaded = true;
        }
        return (Icon) newPaperIcons.get(id);
    }
}
