/*
 * EditorNode for a resource of a source Classifier2, which TextUtil reads and writes in place of
 * the node's model. It has no options and its kind is only 0 or 4.
 */
package app.diagram5;

import app.model.ClassDescriptor;
import app.model.Classifier2;
import app.model.TaggedValue;

public class ResourceNode extends EditorNode {
    public ResourceNode(AbstractElementList owner, Classifier2 source, ClassDescriptor ti, TaggedValue model, boolean marked, EditorNode parent) {
        // The mark is passed as false here and applied, together with the source, right after.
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
        // Any other kind maps to 4, for example 3 or NONE.
        int k = super.getKind();
        if (0 == k || 4 == k) ;
        else k = 4;
        return k;
    }

    @Override
    public String[] getOptions() { return null; }

    private Classifier2 source;
}
