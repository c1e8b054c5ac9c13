package app.table.editor;

import app.model.ClassDescriptor;
import app.model.Classifier2;
import app.model.ModelElement3;
import app.model.TaggedValue;
import app.naming.AccessPolicy;
import app.userid.Dispatcher;
import model.property.ContainerElementProperty;
import model.property.ElementReference;

/**
 * Helpers shared by the cell editors that operate on a {@link TaggedValue}.
 *
 * <p>For the first tagged value named "ID" of the container element,
 * {@link #textOf(TaggedValue,boolean)} returns a text derived from the
 * container element instead of the tagged value's own value.
 */
public abstract class TaggedValueBase extends BaseCellEditor {

    /**
     * True only when the reference is a container property and this tag is the first "ID"-named
     * tagged value among the container owner's children; a later duplicate "ID" tag returns false.
     */
    protected boolean isIdTaggedValue(TaggedValue tag) {
        ElementReference r = getReference();
        if (!(r instanceof ContainerElementProperty) || !hasIdName(tag)) {
            return false;
        }
        Classifier2 owner = ((ContainerElementProperty) r).getContainer();
        // A null children array is treated like an empty one and yields false.
        ModelElement3[] tvs = owner.getOwner().toChildrenArray("TaggedValue");
        if (tvs != null) {
            for (ModelElement3 tv : tvs) {
                if (tv instanceof TaggedValue && hasIdName((TaggedValue) tv)) {
                    // Only the first id-named tagged value in the collection counts.
                    return tv == tag;
                }
            }
        }
        return false;
    }

    /**
     * The descriptor's name and kind take precedence over the tag's own; kind must be 0 or 4 for
     * the name "ID" to count.
     */
    private boolean hasIdName(TaggedValue tag) {
        String name;
        int kind;
        ClassDescriptor d = tag.getDescriptor();
        if (d != null) {
            name = d.getName();
            kind = d.getKind();
        } else {
            name = tag.getName();
            kind = tag.getKind();
        }
        return "ID".equals(name)
            && (0 == kind || 4 == kind);
    }

    /**
     * For the special ID tag the text comes from the container element, either through the access
     * policy or through the dispatcher; any other tag returns its stored value, which may be null.
     */
    protected String textOf(TaggedValue tag, boolean useAccessPolicy) {
        String v;
        if (isIdTaggedValue(tag)) {
            Classifier2 owner = ((ContainerElementProperty) getReference()).getContainer();
            if (useAccessPolicy) {
                // prepare() is called on every use, before displayName.
                AccessPolicy.prepare();
                v = AccessPolicy.displayName(owner);
            } else {
                v = Dispatcher.resolve(owner);
            }
        } else {
            v = tag.getValue();
        }
        return v;
    }
}
