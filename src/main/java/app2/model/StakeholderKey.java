package app2.model;

import app.model.ModelElement3;

/**
 * A stakeholder as the project model holds it: a "ViewpointStakeholder" element, a child of its
 * group's element, whose documentation is kept as its plain and HTML text.
 */
public interface StakeholderKey extends ModelElement3 {

    String MODEL_TYPE = "ViewpointStakeholder";

    default boolean isPredefined() {
        return getModelPropertyAsBoolean("predefine");
    }

    default String getPlainDocumentation() {
        return getModelPropertyAsString("documentationPlain");
    }

    default String getHtmlDocumentation() {
        return getModelPropertyAsString("documentation");
    }

    default void setDocumentation(String plain, String html) {
        setModelPropertyAsString("documentationPlain", plain);
        setModelPropertyAsString("documentation", html);
    }
}
