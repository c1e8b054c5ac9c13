package app.session;

/**
 * Anything that carries a name.
 */
public interface Named2 {
    /**
     * @return the name
     */
    String getName();

    /**
     * @param newName the new name
     */
    void setName(String newName);
}
