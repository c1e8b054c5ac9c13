package app.model;

/**
 * A property of a classifier, such as an attribute or a port: a typed element whose aggregation
 * kind is kept in the property "aggregation".
 */
public interface RealizingClassifier extends ModelElement3 {

    default int getAggregationKind() {
        return getModelPropertyAsInt("aggregation");
    }

    void setMultiplicity(String multiplicity);

    /** The multiplicity the element has now, which a reader keeps when the source gives none. */
    default String getMultiplicityName() {
        return getModelPropertyAsString("multiplicity");
    }

    /** Whether a port passes the requests it receives to its classifier's behaviour ("behavioral"). */
    default boolean isBehavioral() {
        return getModelPropertyAsBoolean("behavioral");
    }

    default void setBehavioral(boolean behavioral) {
        setModelPropertyAsBoolean("behavioral", behavioral);
    }

    /** setBehavioral under the name the XMI handlers use. */
    default boolean isBehavior() {
        return isBehavioral();
    }

    default void setBehavior(boolean behavioral) {
        setBehavioral(behavioral);
    }

    /** The multiplicity element (property "multiplicity"), or null while it is none. */
    default Multiplicity getMultiplicityDetail() {
        ModelElement3 multiplicity = getModelPropertyAsMetaModelElement("multiplicity");
        return multiplicity instanceof Multiplicity ? (Multiplicity) multiplicity : null;
    }

    void setMultiplicity(Multiplicity multiplicity);

    /** The element whose name and type the property carries: the property itself. */
    default ModelElement3 getTypedElement() {
        return this;
    }

    /** The port of a general classifier that this port redefines, or null. */
    RealizingClassifier getRedefinedPort();

    boolean isConjugated();

    void setConjugated(boolean conjugated);

    boolean isService();

    void setService(boolean service);

    boolean isDerived();

    void setDerived(boolean derived);

    boolean isDerivedUnion();

    void setDerivedUnion(boolean derivedUnion);

    boolean isID();

    void setID(boolean id);

    boolean isLeaf();

    void setLeaf(boolean leaf);

    boolean isReadOnly();

    void setReadOnly(boolean readOnly);

    boolean isStatic();

    void setStatic(boolean value);

    /** The classifier that types the port (its property "type"), whose interfaces the port realizes; null when untyped. */
    default ModelElement3 getRealizedElement() {
        return getModelPropertyAsMetaModelElement("type");
    }
}
