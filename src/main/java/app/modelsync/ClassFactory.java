package app.modelsync;

/**
 * ClassFactory provides methods for creating enumerations
 * for Java classes and interfaces.
 */
public interface ClassFactory {

    /**
     * Create an enumeration class.
     *
     * @return ClassMapper
     */
    public ClassMapper addEnumClass(String className);
    /**
     * Create an enumeration data type.
     *
     * @return ClassMapper
     */
    public ClassMapper addEnumDataType(String dataTypeName);

}
