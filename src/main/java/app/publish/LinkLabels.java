/*
 * Label texts for links, as constants, plus a holder of one label per link kind. Setters store the
 * value as given, null included; each getter returns that value unless it is null or has length
 * zero, in which case it returns its default. Every default is MODEL_SPEC_PAGE_LABEL except the
 * diagram label's DIAGRAM_LABEL, matching DefaultLinkLabels, so no getter returns null or an empty
 * string.
 */
package app.publish;

/**
 * Stores the link labels as strings
 */

public class LinkLabels {

    public static final String MODEL_SPEC_PAGE_LABEL = "Open model specification page";
    public static final String FOLLOW_GENERAL_LABEL = "Follow general setting";
    public static final String PROCESS_DIAGRAM_LABEL = "Open process diagram page";
    public static final String OVERVIEW_DIAGRAM_LABEL = "Open overview diagram page";
    public static final String REFERENCES_LABEL = "Open references";
    public static final String SUBDIAGRAMS_LABEL = "Open subdiagrams";
    public static final String BEHAVIOR_DIAGRAM_LABEL = "Open behavior diagram page";
    public static final String DIAGRAM_LABEL = "Open diagram page";
    /**
     * Kept apart from the choice lists: no array in LinkLabelOptions includes it.
     */
    @Deprecated
    public static final String DEPRECATED_SUB_DIAGRAM_LABEL = "Open sub-diagram page";

    /**
     * All of these are null until set, so a new holder reports the defaults for every kind.
     */
    private String jumpLabel;
    private String modelSpecLabel;
    private String processLabel;
    private String overviewLabel;
    private String referencesLabel;
    private String subdiagramsLabel;
    private String behaviorLabel;
    private String diagramLabel;

    public void setJumpLabel(String jumpLabel) {
        this.jumpLabel = jumpLabel;
    }

    public String getJumpLabel() {
        // Only null and length zero count as unset. setJumpLabel("") gives back "Open model
        // specification page", while setJumpLabel(" ") gives back " ", since whitespace is not
        // trimmed.
        return this.jumpLabel == null || this.jumpLabel.length() == 0 ? MODEL_SPEC_PAGE_LABEL :
                this.jumpLabel;
    }

    public void setModelSpecLabel(String modelSpecLabel) {
        this.modelSpecLabel = modelSpecLabel;
    }

    public String getModelSpecLabel() {
        return this.modelSpecLabel == null || this.modelSpecLabel.length() == 0 ?
                MODEL_SPEC_PAGE_LABEL : this.modelSpecLabel;
    }

    public void setProcessLabel(String processLabel) {
        this.processLabel = processLabel;
    }

    public String getProcessLabel() {
        return this.processLabel == null || this.processLabel.length() == 0 ?
                MODEL_SPEC_PAGE_LABEL : this.processLabel;
    }

    public void setOverviewLabel(String overviewLabel) {
        this.overviewLabel = overviewLabel;
    }

    public String getOverviewLabel() {
        return this.overviewLabel == null || this.overviewLabel.length() == 0 ?
                MODEL_SPEC_PAGE_LABEL : this.overviewLabel;
    }

    public void setReferencesLabel(String referencesLabel) {
        this.referencesLabel = referencesLabel;
    }

    public String getReferencesLabel() {
        // Falls back to MODEL_SPEC_PAGE_LABEL, not REFERENCES_LABEL; likewise the subdiagrams and
        // behavior getters do not fall back to their own page labels.
        return this.referencesLabel == null || this.referencesLabel.length() == 0 ?
                MODEL_SPEC_PAGE_LABEL : this.referencesLabel;
    }

    public void setSubdiagramsLabel(String subdiagramsLabel) {
        this.subdiagramsLabel = subdiagramsLabel;
    }

    public String getSubdiagramsLabel() {
        return this.subdiagramsLabel == null || this.subdiagramsLabel.length() == 0 ?
                MODEL_SPEC_PAGE_LABEL : this.subdiagramsLabel;
    }

    public void setBehaviorLabel(String behaviorLabel) {
        this.behaviorLabel = behaviorLabel;
    }

    public String getBehaviorLabel() {
        return this.behaviorLabel == null || this.behaviorLabel.length() == 0 ? MODEL_SPEC_PAGE_LABEL :
                this.behaviorLabel;
    }

    public void setDiagramLabel(String diagramLabel) {
        this.diagramLabel = diagramLabel;
    }

    public String getDiagramLabel() {
        // The one getter with a different default: an unset diagram label reads as "Open diagram
        // page".
        return this.diagramLabel == null || this.diagramLabel.length() == 0 ? DIAGRAM_LABEL :
                this.diagramLabel;
    }
}
