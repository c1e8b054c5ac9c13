package teamwork.ui;

/**
 * This interface is used to test whether a {@link NamedItem} is accepted.
 */

public interface NodeFilter {

    /**
     * @return <code>true</code> if <code>item</code> is accepted.
     */
    boolean accept(NamedItem item);
}
