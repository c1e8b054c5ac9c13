package app.model;

/**
 * A column of a table in an entity relationship model (model type "DBColumn"), as the model hands
 * it out. Its data type (a JDBC type code), length, scale, key, null and unique flags, default
 * value, id generator and the class attribute it maps are the element's properties "type",
 * "length", "scale", "primaryKey", "nullable", "unique", "defaultValue", "idGenerator",
 * "idGeneratorKey", "checkConstraint", "syncType" and "attributeModel", which callers also read
 * and write directly; the rest the model implementation keeps. Each name that callers use for one
 * value has one body. The database model that the DDL loaders build is app.model13.Column.
 */
public interface Column extends ModelElement3 {

    /** The column's notes, kept as its documentation. */
    default void setNotes(String notes) {
        setModelPropertyAsString("documentation", notes);
    }

    default boolean isPrimaryKey() {
        return getModelPropertyAsBoolean("primaryKey");
    }

    default void setPrimaryKey(boolean primaryKey) {
        setModelPropertyAsBoolean("primaryKey", primaryKey);
    }

    default boolean isNullable() {
        return getModelPropertyAsBoolean("nullable");
    }

    default void setNullable(boolean nullable) {
        setModelPropertyAsBoolean("nullable", nullable);
    }

    /** Whether the column must hold a value: it is not nullable. */
    default boolean isRequired() {
        return !isNullable();
    }

    default void setNotNull(boolean notNull) {
        setNullable(!notNull);
    }

    default void setMandatory(boolean mandatory) {
        setNullable(!mandatory);
    }

    default boolean isUnique() {
        return getModelPropertyAsBoolean("unique");
    }

    default void setUnique(boolean unique) {
        setModelPropertyAsBoolean("unique", unique);
    }

    default int getLength() {
        return getModelPropertyAsInt("length");
    }

    default int length() {
        return getLength();
    }

    default void setLength(int length) {
        setModelPropertyAsInt("length", length);
    }

    default int getScale() {
        return getModelPropertyAsInt("scale");
    }

    default int scale() {
        return getScale();
    }

    default void setScale(int scale) {
        setModelPropertyAsInt("scale", scale);
    }

    /** The data type as its JDBC type code (java.sql.Types). */
    default int getDataType() {
        return getModelPropertyAsInt("type");
    }

    default int dataType() {
        return getDataType();
    }

    default int type() {
        return getDataType();
    }

    default int getTypeCode() {
        return getDataType();
    }

    default int getSqlType() {
        return getDataType();
    }

    default int getTypeId() {
        return getDataType();
    }

    default void setDataType(int typeCode) {
        setModelPropertyAsInt("type", typeCode);
    }

    default void setDataType(DataType2 type) {
        setDataType(type.getTypeCode());
    }

    /** The data type's name as the user wrote it, such as "varchar". */
    String getType();

    void setType(String typeName);

    default String getTypeName() {
        return getType();
    }

    default void setTypeName(String typeName) {
        setType(typeName);
    }

    default void setDataTypeName(String typeName) {
        setType(typeName);
    }

    default String getDefaultValue() {
        return getModelPropertyAsString("defaultValue");
    }

    default void setDefaultValue(String defaultValue) {
        setModelPropertyAsString("defaultValue", defaultValue);
    }

    default String getCheckConstraint() {
        return getModelPropertyAsString("checkConstraint");
    }

    default void setCheckConstraint(String checkConstraint) {
        setModelPropertyAsString("checkConstraint", checkConstraint);
    }

    /** The id generator strategy, such as "assigned", "identity" or "sequence". */
    default String getIdGenerator() {
        return getModelPropertyAsStringSelection("idGenerator");
    }

    default void setIdGenerator(String idGenerator) {
        setModelPropertyAsStringSelection("idGenerator", idGenerator);
    }

    default String getIdGeneratorKey() {
        return getModelPropertyAsString("idGeneratorKey");
    }

    default void setIdGeneratorKey(String key) {
        setModelPropertyAsString("idGeneratorKey", key);
    }

    ModelElement3 getIdGeneratorKeyModel();

    void setIdGeneratorKeyModel(ModelElement3 key);

    String getGeneratorParameter();

    String getStrategyName();

    String getSequenceName();

    int getAllocationSize();

    /** 0 when the column is in step with the class attribute it maps. */
    default int getSyncType() {
        return getModelPropertyAsInt("syncType");
    }

    default void setSyncType(int syncType) {
        setModelPropertyAsInt("syncType", syncType);
    }

    /** The class attribute that the column maps, or null. */
    default AssociationEnd3 getAttributeModel() {
        return (AssociationEnd3) getModelPropertyAsMetaModelElement("attributeModel");
    }

    default AssociationEnd3 getAssociationEnd() {
        return getAttributeModel();
    }

    default void setAssociationEnd(AssociationEnd3 attribute) {
        setModelPropertyAsMetaModelElement("attributeModel", attribute);
    }

    /** How the database generates the value: 0 unspecified, 1 never, 2 always, 3 on insert. */
    int getGeneratedMode();

    default int getGenerated() {
        return getGeneratedMode();
    }

    default int getGenerationType() {
        return getGeneratedMode();
    }

    /** Whether the database generates the value, always or on insert. */
    default boolean isGenerated() {
        int mode = getGeneratedMode();
        return mode == 2 || mode == 3;
    }

    void setGenerator(int generator);

    int getPolicy();

    boolean isIdentity();

    default boolean isIdentityGenerated() {
        return isIdentity();
    }

    String getIdentityKind();

    int getIdentitySeed();

    int getIdentityIncrement();

    String getCollation();

    String getDescription();

    String getColumnName();

    String getDisplayName();

    ModelElementCollection getNameElement();

    String getExtraDdlClause();

    int getKeyType();

    boolean isIndexed();

    boolean isMapped();

    boolean isAttribute();

    boolean isKeyColumn();

    boolean isValid();

    boolean isNamed();

    boolean isExpanded();

    ModelElement3 getReference();

    ModelElement3 getMapping();

    Object getMapKey();

    void setPersistenceState(int state);

    void setStatus(int status);

    void setPosition(int position);

    void initialize(ModelRepository2 repository);

    /**
     * The column's foreign key constraints ("foreignKeyConstraints"), created when missing and
     * asked to; else null when it has none.
     */
    ColumnConstraintSet getForeignKeyConstraints(boolean create);

    default ColumnConstraintSet getForeignKeyConstraints() {
        return getForeignKeyConstraints(true);
    }

    default ColumnConstraintSet getConstraintSet(boolean create) {
        return getForeignKeyConstraints(create);
    }

    /** The column's foreign key constraints, an empty set made for it where it has none. */
    default ColumnConstraintSet getConstraintSet() {
        return getForeignKeyConstraints(true);
    }

    default ColumnConstraintSet getConstraints() {
        return getForeignKeyConstraints(false);
    }

    default void setConstraintSet(ColumnConstraintSet constraints) {
        setModelPropertyAsCompositeMetaModelElementCollection("foreignKeyConstraints", constraints);
    }

    void beginUpdate();

    void endUpdate();

    /** The attribute the column is mapped from (getAttributeModel). */
    default AssociationEnd3 getAttribute() {
        return getAttributeModel();
    }

    default void setAttribute(AssociationEnd3 attribute) {
        setAssociationEnd(attribute);
    }

    /** The id generator by its name ("assigned", "sequence", "identity", "hilo", ...). */
    default void setGenerator(String generator) {
        setIdGenerator(generator);
    }

    default String getGeneratorName() {
        return getIdGenerator();
    }

    /** The column's type in the database, its type name. */
    default String getDbType() {
        return getType();
    }

    default void setDbType(String typeName) {
        setType(typeName);
    }

    default String getTableSpace() {
        return getModelPropertyAsString("tableSpace");
    }

    default void setTableSpace(String tableSpace) {
        setModelPropertyAsString("tableSpace", tableSpace);
    }

    /** The column's foreign key constraints, made when it has none (getForeignKeyConstraints). */
    default ColumnConstraintSet getForeignKeyContainer() {
        return getForeignKeyConstraints(true);
    }

    /** The container of the column's tagged values (its composite property "taggedValues"), or null. */
    default TaggedValueContainer getTaggedValues() {
        return (TaggedValueContainer) getModelPropertyAsCompositeMetaModelElement("taggedValues");
    }

    /** The column's user types; with create false, null where it has none. */
    default UserTypeContainer getUserTypeContainer(boolean create) {
        ModelElementCollection types = getModelPropertyAsCompositeMetaModelElementCollection("userTypes", create);
        return types == null ? null : new UserTypeContainer(types);
    }

    /*
     * The reversed column's values as the column reverser writes them and the column differ
     * compares them: its hidden flag is the column's index flag, its remarks the collation, its
     * check pair's value the check constraint, its minimum and maximum the identity seed and
     * increment, and its kind the generated mode.
     */
    default void setHidden(boolean hidden) {
        setModelPropertyAsBoolean("index", hidden);
    }

    default void setRemarks(String remarks) {
        setModelPropertyAsString("collation", remarks);
    }

    default void setPairValue(String value) {
        setCheckConstraint(value);
    }

    default void setMinValue(int seed) {
        setModelPropertyAsInt("identitySeed", seed);
    }

    default void setMaxValue(int increment) {
        setModelPropertyAsInt("identityIncrement", increment);
    }

    default void setKind(int generatedMode) {
        setModelPropertyAsInt("generatedMode", generatedMode);
    }

    default void setIndexed(boolean indexed) {
        setModelPropertyAsBoolean("index", indexed);
    }

    /** The JDBC type code (setDataType). */
    default void setType(int typeCode) {
        setDataType(typeCode);
    }

    /** The column's documentation (its notes). */
    default void setDocumentation(String documentation) {
        setNotes(documentation);
    }

    /** The comments the element holds. */
    default CommentCollection getNotes() {
        return CommentCollection.of(getModelPropertyAsCompositeMetaModelElementCollection("comments", true));
    }
}
