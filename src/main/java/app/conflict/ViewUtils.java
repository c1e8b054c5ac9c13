package app.conflict;

/**
 * Holds no state; the private constructor blocks instantiation.
 */
public class ViewUtils {

    /**
     * Do not allow instantiation.
     */
    private ViewUtils(CommitDialog root) {
    }

}
