package teamwork.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The teamwork client's options for the project context, made the first time the client asks for
 * them and kept in the context from then on.
 */
public class TeamworkOptions {

    /** The comments given to commits in this context, oldest first. */
    private final List<String> comments = new ArrayList<String>();

    public List<String> getComments() {
        return comments;
    }
}
