/*
 * An abstract Item subtype that adds one settable tag text and passes its workspace container up
 * to Item.
 */
package app.model;

public abstract class AnnotatedNode
        extends Item
 {

    private String tagText;

    public String getTagText() {
        return tagText;
    }

    public void setTagText(String tagText) {
        this.tagText = tagText;
    }



    public AnnotatedNode(Workspace2 container) {
        super(container);
    }
}
