package app.diagram5;

import app.model.ClassDescriptor;
import app.model.Classifier2;
import app.model.TaggedValue;

/** Nodo EditorNode que sirve para mostrar y editar la documentación de un elemento. <br/>
 *  El nodo queda deshabilitado cuando el elemento fuente lo indica.
 */
public class DocumentationNode extends EditorNode {
    /** Estado de habilitamiento del nodo.
     * @return true si habilitado, de otro modo false.
     */
    @Override
    public boolean isEnabled() {
        // Enabled only while the source classifier is not external; source must be set before this
        // is called.
        return super.isEnabled() && !source.isExternal();
    }

    public DocumentationNode(AbstractElementList owner, Classifier2 source, ClassDescriptor ti, TaggedValue model, boolean marked, EditorNode parent) {
        // Passes marked as false; the real mark state is applied together with the source right
        // after.
        super(owner, ti, null, model, false, parent);
        initSource(source, marked);
    }

    protected void initSource(Classifier2 source, boolean marked) {
        setSource(source);
        setMarked(marked);
    }

    protected void setSource(Classifier2 source) {
        this.source = source;
    }

    public Classifier2 getSource() { return source; }

    @Override
    public int getKind() {
        // Always kind 3, so code switching on kind treats documentation as kind 3 text.
        return 3;
    }

    @Override
    public String[] getOptions() { return null; }

    public void setHtmlDoc(String htmlDoc) {
        this.htmlDoc = htmlDoc;
    }

    public String getHtmlDoc() {
        return htmlDoc;
    }

    public void setPlainDoc(String plainDoc) {
        this.plainDoc = plainDoc;
    }

    public String getPlainDoc() {
        return plainDoc;
    }

    /**
     * Cached html and its plain text; the plain form is reused while the html is unchanged.
     */
    private String htmlDoc;

    private String plainDoc;

    private Classifier2 source;
}
