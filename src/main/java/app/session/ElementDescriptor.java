package app.session;

/**
 * A code element that carries extra string values and an {@link ElementInfo}.
 */
public interface ElementDescriptor {
    /**
     * @param alias the alias value
     */
    void setAlias3(String alias);

    /**
     * @param note the note value
     */
    void setNote2(String note);

    /**
     * @return the element info, may be null
     */
    ElementInfo getInfo();
}
