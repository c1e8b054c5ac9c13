package app.model;

/**
 * A candidate item of a textual analysis (model type "CandidateItem"), as the model hands it
 * out: the text it was found as, its description, the code of the element type it is a
 * candidate for, its highlight colour, whether it is ignored and why, the model element made of
 * it and the candidate it duplicates. Callers read and set these under several names; each pair
 * has one body.
 */
public interface CandidateItemElement extends ModelElement3 {

    default String getText() {
        return getModelPropertyAsString("text");
    }

    default void setText(String text) {
        setModelPropertyAsString("text", text);
    }

    default String getDescription() {
        return getModelPropertyAsString("description");
    }

    default void setDescription(String description) {
        setModelPropertyAsString("description", description);
    }

    /** The comment shown with the candidate: its description. */
    default String getComment() {
        return getDescription();
    }

    /** The code of the element type the candidate is for (ElementUtil.getTypeCode). */
    default int getType() {
        return getModelPropertyAsInt("type");
    }

    default void setType(int type) {
        setModelPropertyAsInt("type", type);
    }

    default void setTypeCode(int type) {
        setType(type);
    }

    /** The highlight colour, as an RGB value. */
    default int getHighlightColor() {
        return getModelPropertyAsInt("highlightColor");
    }

    default void setHighlightColor(int color) {
        setModelPropertyAsInt("highlightColor", color);
    }

    default int getColor() {
        return getHighlightColor();
    }

    default boolean isIgnore() {
        return getModelPropertyAsBoolean("ignore");
    }

    default void setIgnore(boolean ignore) {
        setModelPropertyAsBoolean("ignore", ignore);
    }

    default boolean isIgnored() {
        return isIgnore();
    }

    default void setIgnored(boolean ignore) {
        setIgnore(ignore);
    }

    default String getIgnoreReason() {
        return getModelPropertyAsString("ignoreReason");
    }

    default void setIgnoreReason(String reason) {
        setModelPropertyAsString("ignoreReason", reason);
    }

    /** The model element made of the candidate; null while none is. */
    default ModelElement3 getCreatedModel() {
        return getModelPropertyAsMetaModelElement("createdModel");
    }

    default void setCreatedModel(ModelElement3 model) {
        setModelPropertyAsMetaModelElement("createdModel", model);
    }

    default CandidateItemElement getDuplicateOf() {
        ModelElement3 duplicate = getModelPropertyAsMetaModelElement("duplicateOf");
        return duplicate instanceof CandidateItemElement ? (CandidateItemElement) duplicate : null;
    }

    default void setDuplicateOf(CandidateItemElement duplicate) {
        setModelPropertyAsMetaModelElement("duplicateOf", duplicate);
    }
}
