/*
 * Choice lists of label texts, one array per link kind, in the order given. Every list contains
 * MODEL_SPEC_PAGE_LABEL, and FOLLOW_GENERAL_LABEL leads the process map, subdiagram, model
 * specification, overview and behavior lists.
 */
package app.publish;

/**
 * Choice lists for the link labels.
 */

public class LinkLabelOptions {

    /**
     * Same three entries in the same order as GENERAL_OPTIONS; neither list offers
     * FOLLOW_GENERAL_LABEL.
     */
    public static final String[] REFERENCE_OPTIONS = {
            LinkLabels.MODEL_SPEC_PAGE_LABEL,
            LinkLabels.SUBDIAGRAMS_LABEL,
            LinkLabels.REFERENCES_LABEL };

    /**
     * Like OVERVIEW_OPTIONS and BEHAVIOR_OPTIONS, this list adds a page label found in no other
     * list, here PROCESS_DIAGRAM_LABEL.
     */
    public static final String[] PROCESS_MAP_OPTIONS = {
            LinkLabels.FOLLOW_GENERAL_LABEL,
            LinkLabels.MODEL_SPEC_PAGE_LABEL,
            LinkLabels.PROCESS_DIAGRAM_LABEL,
            LinkLabels.SUBDIAGRAMS_LABEL,
            LinkLabels.REFERENCES_LABEL };

    public static final String[] SUBDIAGRAM_OPTIONS = {
            LinkLabels.FOLLOW_GENERAL_LABEL,
            LinkLabels.MODEL_SPEC_PAGE_LABEL,
            LinkLabels.SUBDIAGRAMS_LABEL,
            LinkLabels.REFERENCES_LABEL };

    public static final String[] MODEL_SPEC_OPTIONS = {
            LinkLabels.FOLLOW_GENERAL_LABEL,
            LinkLabels.MODEL_SPEC_PAGE_LABEL,
            LinkLabels.REFERENCES_LABEL };

    public static final String[] OVERVIEW_OPTIONS = {
            LinkLabels.FOLLOW_GENERAL_LABEL,
            LinkLabels.MODEL_SPEC_PAGE_LABEL,
            LinkLabels.OVERVIEW_DIAGRAM_LABEL,
            LinkLabels.SUBDIAGRAMS_LABEL,
            LinkLabels.REFERENCES_LABEL };

    public static final String[] BEHAVIOR_OPTIONS = {
            LinkLabels.FOLLOW_GENERAL_LABEL,
            LinkLabels.MODEL_SPEC_PAGE_LABEL,
            LinkLabels.BEHAVIOR_DIAGRAM_LABEL };

    public static final String[] GENERAL_OPTIONS = {
            LinkLabels.MODEL_SPEC_PAGE_LABEL,
            LinkLabels.SUBDIAGRAMS_LABEL,
            LinkLabels.REFERENCES_LABEL };

    /**
     * The only list holding DIAGRAM_LABEL, which is also the diagram link's default in
     * DefaultLinkLabels and its fallback in LinkLabels.getDiagramLabel.
     */
    public static final String[] DIAGRAM_OPTIONS = {
            LinkLabels.DIAGRAM_LABEL,
            LinkLabels.MODEL_SPEC_PAGE_LABEL };

}
