package app.diagram;

import java.util.ArrayList;
import java.util.List;

/**
 * The comments of a diagram, in the order they were added.
 */
public class DiagramComments {

    private final List<DiagramComment> comments = new ArrayList<DiagramComment>();

    public DiagramComment[] getComments() {
        return comments.toArray(new DiagramComment[comments.size()]);
    }

    public DiagramComment[] toArray() {
        return getComments();
    }

    /** The comment of the id; null when none has it. */
    public DiagramComment findComment(String id) {
        for (DiagramComment comment : comments) {
            if (id == null ? comment.getId() == null : id.equals(comment.getId())) {
                return comment;
            }
        }
        return null;
    }

    public DiagramComment find(String id) {
        return findComment(id);
    }

    public void addComment(DiagramComment comment) {
        comments.add(comment);
    }

    public void add(DiagramComment comment) {
        addComment(comment);
    }

    public void removeComment(DiagramComment comment) {
        comments.remove(comment);
    }

    public java.util.Iterator<DiagramComment> iterator() {
        return comments.iterator();
    }

    public int size() {
        return comments.size();
    }
}
