package app.comment;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.melvobex.XmiFormatUtils;
import app.model.ModelElement3;
import app.model.ModelProperty;

/**
 * The name, documentation and child look-ups of model elements and diagrams that the XMI readers
 * and writers share, and the tag of the file an import reads. Callers use each operation under
 * several names; the names that mean the same share one body.
 * <p>
 * A documentation property holds its text twice: as plain text and as HTML. The plain setters
 * write the text, the HTML setters the HTML, and the getters read either.
 */
public final class CommentHelper {

    private static final String DOCUMENTATION = "documentation";

    /** The tag of the tool that wrote the file being imported, or null. */
    private static String tag;

    private CommentHelper() {
    }

    // ---- names

    public static String getName(ModelElement3 element) {
        return element.getName();
    }

    public static String getName(Diagram2 diagram) {
        return diagram.getName();
    }

    public static String getElementName(ModelElement3 element) {
        return getName(element);
    }

    public static String getLabel(ModelElement3 element) {
        return getName(element);
    }

    public static String nameOf(ModelElement3 element) {
        return getName(element);
    }

    public static String getDisplayName(ModelElement3 element) {
        return getName(element);
    }

    public static String displayNameOf(ModelElement3 element) {
        return getName(element);
    }

    public static String getIdentifier(ModelElement3 element) {
        return getName(element);
    }

    public static String getComment(ModelElement3 element) {
        return getName(element);
    }

    public static String readComment(ModelElement3 element) {
        return getName(element);
    }

    public static String referenceOf(ModelElement3 element) {
        return getName(element);
    }

    public static String getStereotypeName(ModelElement3 element) {
        return getName(element);
    }

    public static String describe(ModelElement3 element) {
        return getName(element);
    }

    /** The name with the names of the enclosing packages before it. */
    public static String getQualifiedName(ModelElement3 element) {
        return element.getFullyQualify();
    }

    public static void setName(ModelElement3 element, String name) {
        element.setName(name);
    }

    public static void setName(Diagram2 diagram, String name) {
        diagram.setName(name);
    }

    public static void setElementName(ModelElement3 element, String name) {
        setName(element, name);
    }

    public static void setTagName(ModelElement3 element, String name) {
        setName(element, name);
    }

    public static void setStereotypeName(ModelElement3 element, String name) {
        setName(element, name);
    }

    public static void applyName(ModelElement3 element, String name) {
        setName(element, name);
    }

    public static void setComment(ModelElement3 element, String name) {
        setName(element, name);
    }

    public static void applyComment(ModelElement3 element, String name) {
        setName(element, name);
    }

    public static void setSummary(ModelElement3 element, String summary) {
        setName(element, summary);
    }

    /** A new comment held by the element, named after it, for a diagram the element owns. */
    public static ModelElement3 createComment(ModelElement3 owner) {
        ModelElement3 comment = owner.getModelRepository().createElement("Comment", getName(owner), false);
        owner.addChild(comment);
        return comment;
    }

    public static ModelElement3 forModel(ModelElement3 owner) {
        return createComment(owner);
    }

    // ---- documentation

    /** The element's documentation as plain text. */
    public static String getDocumentation(ModelElement3 element) {
        return element.getModelPropertyAsHTMLString(DOCUMENTATION, true);
    }

    public static String getBody(ModelElement3 element) {
        return getDocumentation(element);
    }

    /** A diagram keeps its documentation as HTML; this gives its plain text. */
    public static String getDocumentation(Diagram2 diagram) {
        return XmiFormatUtils.format(diagram.getDocumentation());
    }

    public static String getHtmlDocumentation(Diagram2 diagram) {
        return diagram.getDocumentation();
    }

    public static void setDocumentation(Diagram2 diagram, String text) {
        diagram.setDocumentation(XmiFormatUtils.toHtml(text));
    }

    public static void setHtmlDocumentation(Diagram2 diagram, String html) {
        diagram.setDocumentation(html);
    }

    /** The property's value as plain text when plain is true, else as HTML. */
    public static String getDocumentationHtml(ModelElement3 element, ModelProperty property, boolean plain) {
        return element.getModelPropertyAsHTMLString(property.getName(), plain);
    }

    public static String getHtmlText(ModelElement3 element, ModelProperty property, boolean plain) {
        return getDocumentationHtml(element, property, plain);
    }

    public static String getPropertyValue(ModelElement3 element, ModelProperty property, boolean plain) {
        return getDocumentationHtml(element, property, plain);
    }

    public static String getPropertyValue(ModelElement3 element, ModelProperty property) {
        return getDocumentationHtml(element, property, true);
    }

    public static String getDocumentationText(ModelElement3 element, ModelProperty property) {
        return getPropertyValue(element, property);
    }

    public static String getText(ModelElement3 element, ModelProperty property) {
        return getPropertyValue(element, property);
    }

    public static void setDocumentation(ModelElement3 element, ModelProperty property, String text) {
        element.setModelPropertyAsString(property.getName(), text);
    }

    public static void setDocumentationText(ModelElement3 element, ModelProperty property, String text) {
        setDocumentation(element, property, text);
    }

    public static void setPlainDocumentation(ModelElement3 element, ModelProperty property, String text) {
        setDocumentation(element, property, text);
    }

    public static void setPlainComment(ModelElement3 element, ModelProperty property, String text) {
        setDocumentation(element, property, text);
    }

    public static void setPlainText(ModelElement3 element, ModelProperty property, String text) {
        setDocumentation(element, property, text);
    }

    public static void setText(ModelElement3 element, ModelProperty property, String text) {
        setDocumentation(element, property, text);
    }

    public static void setBody(ModelElement3 element, ModelProperty property, String text) {
        setDocumentation(element, property, text);
    }

    public static void setValue(ModelElement3 element, ModelProperty property, String text) {
        setDocumentation(element, property, text);
    }

    public static void setHtmlDocumentation(ModelElement3 element, ModelProperty property, String html) {
        element.setModelPropertyAsHTMLString(property.getName(), html);
    }

    public static void setDocumentationHtml(ModelElement3 element, ModelProperty property, String html) {
        setHtmlDocumentation(element, property, html);
    }

    public static void setHtmlComment(ModelElement3 element, ModelProperty property, String html) {
        setHtmlDocumentation(element, property, html);
    }

    public static void setHtmlText(ModelElement3 element, ModelProperty property, String html) {
        setHtmlDocumentation(element, property, html);
    }

    public static void setHtmlBody(ModelElement3 element, ModelProperty property, String html) {
        setHtmlDocumentation(element, property, html);
    }

    public static void setHtmlValue(ModelElement3 element, ModelProperty property, String html) {
        setHtmlDocumentation(element, property, html);
    }

    public static void setHtml(ModelElement3 element, ModelProperty property, String html) {
        setHtmlDocumentation(element, property, html);
    }

    /** Has the diagram that shows the element draw it again, once an import changed it. */
    public static void refresh(DiagramElement element) {
        Diagram2 diagram = element.getDiagram();
        if (diagram != null) {
            diagram.refresh(element);
        }
    }

    // ---- children

    public static ModelElement3 findChildByName(ModelElement3 container, String name) {
        return container.getChildByName(name);
    }

    public static ModelElement3 findByName(ModelElement3 container, String name) {
        return findChildByName(container, name);
    }

    /** The child of that model type and name, or null. */
    public static ModelElement3 findChildByTypeAndName(ModelElement3 container, String modelType, String name) {
        return container.getChildByName(modelType, name);
    }

    public static ModelElement3 findNamedChild(ModelElement3 container, String modelType, String name) {
        return findChildByTypeAndName(container, modelType, name);
    }

    public static ModelElement3 findChildNamed(ModelElement3 container, String modelType, String name) {
        return findChildByTypeAndName(container, modelType, name);
    }

    public static ModelElement3 findTaggedValue(ModelElement3 container, String modelType, String name) {
        return findChildByTypeAndName(container, modelType, name);
    }

    /** The child of that model type and name; a new one is made when there is none. */
    public static ModelElement3 findOrCreate(ModelElement3 container, String modelType, String name) {
        ModelElement3 child = findChildByTypeAndName(container, modelType, name);
        return child != null ? child : container.createChild(modelType, name);
    }

    public static ModelElement3 findOrCreateByName(ModelElement3 container, String modelType, String name) {
        return findOrCreate(container, modelType, name);
    }

    public static ModelElement3 findOrCreateNamed(ModelElement3 container, String modelType, String name) {
        return findOrCreate(container, modelType, name);
    }

    public static ModelElement3 findOrCreateById(ModelElement3 container, String modelType, String name) {
        return findOrCreate(container, modelType, name);
    }

    // ---- tag of the imported file

    public static String getTag() {
        return tag;
    }

    /**
     * Whether the tag of the imported file is one of the project's nicknames, so the import can
     * show the model under it while it runs.
     */
    public static boolean applyTag(app.project.Project2 project, java.awt.Component parent,
            app.xmi.importer.FilterRuleSet filter) {
        app.model.NicknameTable nicknames = project.getModelRepository().getNicknameTable();
        String[] names = nicknames == null ? null : nicknames.getNames();
        return names != null && tag != null && java.util.Arrays.asList(names).contains(tag);
    }

    public static void clearTag() {
        tag = null;
    }

    /** The file was written under that tool's tag. */
    public static void setExporterSource(String exporterTag) {
        tag = exporterTag;
    }

    /** A file this product wrote itself carries no tag of another tool. */
    public static void setExporterSource(boolean exportedFromOther) {
        if (!exportedFromOther) {
            tag = null;
        }
    }
}
