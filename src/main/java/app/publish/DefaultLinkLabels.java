/*
 * Default text for each link kind. Every kind but the diagram link defaults to
 * MODEL_SPEC_PAGE_LABEL, and the diagram link to DIAGRAM_LABEL; these are the same values the
 * LinkLabels getters fall back to for a null or empty label.
 */
package app.publish;

/**
 * Stores the default labels for all links.
 */

public class DefaultLinkLabels {

    public static final String DEFAULT_JUMP_LABEL = LinkLabels.MODEL_SPEC_PAGE_LABEL;
    public static final String DEFAULT_MODEL_SPEC_LABEL = LinkLabels.MODEL_SPEC_PAGE_LABEL;
    public static final String DEFAULT_PROCESS_LABEL = LinkLabels.MODEL_SPEC_PAGE_LABEL;
    public static final String DEFAULT_OVERVIEW_LABEL = LinkLabels.MODEL_SPEC_PAGE_LABEL;
    public static final String DEFAULT_REFERENCES_LABEL = LinkLabels.MODEL_SPEC_PAGE_LABEL;
    public static final String DEFAULT_SUBDIAGRAMS_LABEL = LinkLabels.MODEL_SPEC_PAGE_LABEL;
    public static final String DEFAULT_BEHAVIOR_LABEL = LinkLabels.MODEL_SPEC_PAGE_LABEL;
    public static final String DEFAULT_DIAGRAM_LABEL = LinkLabels.DIAGRAM_LABEL;

}
