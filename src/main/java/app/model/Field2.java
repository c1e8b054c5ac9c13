package app.model;

/**
 * Single column or field entry. It can point back to the TableSpec it belongs to.
 */
public class Field2 extends Item {
    private String labelText;
    private String typeName;
    private String sqlType;
    private String defaultValue;
    private String comment;
    private TableSpec spec;
    private String typeKey;

    public Field2(Workspace2 registry) {
        super(registry);
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public String getSqlType() {
        return sqlType;
    }

    public void setSqlType(String sqlType) {
        this.sqlType = sqlType;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getLabelText() {
        return labelText;
    }

    public void setLabelText(String labelText) {
        this.labelText = labelText;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public TableSpec getSpec() {
        return spec;
    }

    public TableSpec getTable() {
        return spec;
    }

    /** The collection type key whose persistence adapter declares this field's type. */
    public String getTypeKey() {
        return typeKey;
    }

    public void setTypeKey(String typeKey) {
        this.typeKey = typeKey;
    }

    /**
     * Only sets this side of the relation. The spec does not record this field.
     */
    public void setSpec(TableSpec spec) {
        this.spec = spec;
    }

    // A collection member of an entity, as the ORM class builder fills it and the relation field
    // writers read it.

    private String multiplicity;
    private String targetClass;
    private String collectionType;

    public void setDocumentation(String documentation) {
        setComment(documentation);
    }

    public String getDescription() {
        return getComment();
    }

    public void setMultiplicity(String multiplicity) {
        this.multiplicity = multiplicity;
    }

    public String getKind() {
        return multiplicity;
    }

    /** The qualified name of the class the members refer to. */
    public void setTargetClass(String targetClass) {
        this.targetClass = targetClass;
    }

    /** The collection type, whose persistence adapter declares the member's type. */
    public void setCollectionType(String collectionType) {
        this.collectionType = collectionType;
    }

    public String getCollectionKind() {
        return collectionType;
    }

    public String getTargetType() {
        return collectionType;
    }

    /** The member's name: the role name the builder sets as its type name. */
    public String getName() {
        return getTypeName();
    }

    public String getFieldName() {
        return getTypeName();
    }

    /** The class that holds the member. */
    public Module2 getOwner() {
        return (Module2) getParent();
    }

    /** The qualified name of the class the members refer to. */
    public String getLink() {
        return targetClass;
    }

    public String getMultiplicity() {
        return multiplicity;
    }

    /** The collection mapping the member stands for (setSpec). */
    public void setTarget(TableSpec target) {
        setSpec(target);
    }
}
