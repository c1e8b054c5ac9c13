/*
 * Records a link from an owning Container3 to a ModelElement3 target. The link carries a label, an
 * external flag, a field prefix, and a resolved flag that only setResolved changes. The label here
 * is LinkInfo's own field and is kept apart from any label kept higher up.
 */
package app.model;

import app.model.ModelElement3;

public class LinkInfo extends AnnotatedNode {

    private ModelElement3 target;

    private Container3 owner;

    private boolean external;

    private String label;
    /**
     * Starts false, so a new link counts as unresolved until setResolved(true) is called.
     */
    private boolean resolved = false;

    public LinkInfo(Workspace2 container) {
        super(container);
    }

    public ModelElement3 getTarget() {
        return target;
    }

    public void setTarget(ModelElement3 target) {
        this.target = target;
    }

    public Container3 getOwner() {
        return owner;
    }

    public void setOwner(Container3 owner) {
        this.owner = owner;
    }

    public void setExternal(boolean external) {
        this.external = external;
    }

    public boolean isExternal() {
        return external;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public boolean isResolved() {
        return resolved;
    }

    public void setResolved(boolean resolved) {
        this.resolved = resolved;
    }

    /**
     * Starts as an empty string rather than null, so getPrefix returns a string even if setPrefix
     * is never called.
     */
    private String prefix = "";

    /** The prefix of the field that holds an external link. */
    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getPrefix() {
        return prefix;
    }
}
