package app.model4;

/**
 * Implemented by some ModelObjects; proxy lookups by target id
 * only consider ModelObjects of this type.
 */
public interface ModelObjectHolder {
    /**
     * Type name of the holder.
     */
    public String getTypeName();

    public ModelObject getModelObject();
}
