package app.model;

import app.text.TextUtils;

/**
 * An extension point of a use case (model type "ExtensionPoint").
 */
public interface ExtensionPointModel extends ModelElement3 {

    /** The documentation; as an HTML document when html is set. */
    default String getHtmlDocumentation(boolean html) {
        String documentation = getModelPropertyAsString("documentation");
        return html ? TextUtils.toHtml(documentation) : documentation;
    }
}
