package app.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The comments an element holds (its "comments" collection).
 */
public final class CommentCollection {

    private final ModelElementCollection comments;

    private CommentCollection(ModelElementCollection comments) {
        this.comments = comments;
    }

    /** The comments of the collection; null for none. */
    public static CommentCollection of(ModelElementCollection comments) {
        return comments == null ? null : new CommentCollection(comments);
    }

    public int metaModelElementCount() {
        return comments.metaModelElementCount();
    }

    /** The comments in their order. */
    public CommentElement[] getComments() {
        List<CommentElement> list = new ArrayList<CommentElement>();
        for (ModelElement3 element : comments.toMetaModelElementArray()) {
            if (element instanceof CommentElement) {
                list.add((CommentElement) element);
            }
        }
        return list.toArray(new CommentElement[list.size()]);
    }

    /** The comment of the name; null when none has it. */
    public CommentElement findComment(String name) {
        for (CommentElement comment : getComments()) {
            if (name == null ? comment.getName() == null : name.equals(comment.getName())) {
                return comment;
            }
        }
        return null;
    }

    public void addComment(CommentElement comment) {
        comments.addMetaModelElement(comment);
    }
}
