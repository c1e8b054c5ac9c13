/*
 * Moves a documentation property between the model and two attributes of a property node:
 * "htmlValue" for the HTML text and "value" for the plain text, both via CommentHelper. The
 * property looked up by name is cast to DocumentationProperty on both paths. Import leaves the
 * documentation of a predefined ElementKind untouched.
 */
package app.property.handlers2;

import app.comment.CommentHelper;
import app.diagram12.DiagramContext;
import app.model.DocumentationProperty;
import app.model.ElementKey;
import app.model.ElementKind;
import app.model.ModelElement3;
import app.xmi.export.ExportContext;
import app.xml.XmlElement;

/**
 * A handler to map HTML/plain text property into the "htmlValue" and
 * "value" attributes of the property node.
 */
public class HtmlStringPropertyHandler extends PropertyHandler {

    /**
     * Create instance.
     *
     */
    public HtmlStringPropertyHandler() {
        super("htmlString");
    }

    /**
     * @see PropertyHandler#writeValue
     */
    @Override
    protected void writeValue(ModelElement3 modelElement, String propertyName, XmlElement element, ExportContext eotc) {
        // Each attribute is set only when its text is non-null, so either attribute may be missing
        // from the node.
        String htmlValue = CommentHelper.getHtmlText(modelElement, (DocumentationProperty)modelElement.getModelPropertyByName(propertyName), false);
        if (htmlValue != null) {
            element.setAttribute(htmlValueTag, htmlValue);
        }
        String plainValue = CommentHelper.getText(modelElement, (DocumentationProperty)modelElement.getModelPropertyByName(propertyName));
        if (plainValue != null) {
            element.setAttribute(valueTag, plainValue);
        }
    }

    /**
     * @see PropertyHandler#hasValue
     */
    @Override
    protected boolean hasValue(ModelElement3 modelElement, String propertyName) {
        // The node is written if either the HTML or the plain getter returns non-null. These
        // getters differ from the CommentHelper calls that writeValue uses.
        return modelElement.getModelPropertyAsHTMLString(propertyName, false) != null
                || modelElement.getModelPropertyAsString(propertyName) != null;
    }

    /**
     * @see PropertyHandler#readValue
     */
    @Override
    protected void readValue(ModelElement3 modifingElement, String propertyName, XmlElement elymnt, DiagramContext dctx) {
        // The condition is false only for an ElementKind that is not an ElementKey, is predefined,
        // and is reading "documentation"; every other case imports both texts.
        if ((modifingElement instanceof ElementKey) || !(modifingElement instanceof ElementKind) || !((ElementKind)modifingElement).isPredefined() || !"documentation".equals(propertyName)) {
            // A missing attribute defaults to the current text, so that text is set back
            // unchanged. The HTML text is applied before the plain text.
            String propertyHtmlText = elymnt.getAttribute(PropertyHandler.htmlValueTag, modifingElement.getModelPropertyAsHTMLString(propertyName, false));
            CommentHelper.setHtmlText(modifingElement, (DocumentationProperty)modifingElement.getModelPropertyByName(propertyName), propertyHtmlText);
            String propertyPlainText = elymnt.getAttribute(PropertyHandler.valueTag, modifingElement.getModelPropertyAsString(propertyName));
            CommentHelper.setText(modifingElement, (DocumentationProperty)modifingElement.getModelPropertyByName(propertyName), propertyPlainText);
        }
    }

    /**
     * @see PropertyHandler#resetValue
     */
    @Override
    protected void resetValue(ModelElement3 modifingElement, String propertyName, XmlElement propertyElement, DiagramContext dctx) {
        // Do nothing.
    }
}
