package app.dordario;

import app.model5.ModelElement2;

/**
 * An element within the use case diagram representing an actor that may interact
 * with the model
 */
public class Actor extends ModelElement2 {

    /**
     * Shared by all actors and never reset here, so default names keep counting for the life of
     * the class.
     */
    public static int actorCount = 0;

    /**
     * Get this element's isAbstract flag
     * @return String - if the String "true" is returned then this flag is set
     */
    public String getAbstract() {
        return super.getPropertyValue(UseCaseKeys.abstractKey);
    }

    /**
     * Get this element's isLeaf flag
     * @return String - if the String "true" is returned then this flag is set
     */
    public String getLeaf() {
        return super.getPropertyValue(UseCaseKeys.leafKey);
    }

    /**
     * Get this element's isRoot flag
     * @return String - if the String "true" is returned then this flag is set
     */
    public String getRoot() {
        return super.getPropertyValue(UseCaseKeys.rootKey);
    }

    /**
     * Set this element's isAbstract flag
     * @param value if this is the String "true" then the flag is set true,
     *        otherwise it is set false
     */
    public void setAbstract(String value) {
        // Any string is stored unchanged; only the exact text "true" counts as set.
        super.setProperty(UseCaseKeys.abstractKey, value);
    }

    /**
     * Set this element's isLeaf flag
     * @param value if this is the String "true" then the flag is set true,
     *        otherwise it is set false
     */
    public void setLeaf(String value) {
        super.setProperty(UseCaseKeys.leafKey, value);
    }

    /**
     * Set this element's isRoot flag
     * @param value if this is the String "true" then the flag is set true,
     *        otherwise it is set false
     */
    public void setRoot(String value) {
        super.setProperty(UseCaseKeys.rootKey, value);
    }

    /**
     * Each call that asks for NAME consumes a number, so asking twice gives two names, e.g. Actor0
     * then Actor1.
     */
    @Override
    public String defaultValueFor(String property) {
        // This is not synchronized, so concurrent calls may produce the same name.
        if (property.equals("NAME"))
            return "Actor" + actorCount++;
        else return "";
    }
}
