package app.model;

/**
 * A column as a MemoryModelRepository's element: a PropertyModelElement whose column values are
 * its properties of the same names ("type", "description", "idGeneratorKeyModel", ...), as
 * Column's default members keep the others. The database tree's tables and columns are made as
 * this class (Column2 is the element of a database view).
 */
public class PropertyColumn extends PropertyModelElement implements Column2 {

    public PropertyColumn(MemoryModelRepository repository, String modelType, String id) {
        super(repository, modelType, id);
    }

    public String getType() { return getModelPropertyAsString("type"); }

    public void setType(String typeName) { setModelPropertyAsString("type", typeName); }

    public ModelElement3 getIdGeneratorKeyModel() { return (ModelElement3) getModelPropertyAsMetaModelElement("idGeneratorKeyModel"); }

    public void setIdGeneratorKeyModel(ModelElement3 key) { setModelPropertyAsMetaModelElement("idGeneratorKeyModel", key); }

    public String getGeneratorParameter() { return getModelPropertyAsString("generatorParameter"); }

    public String getStrategyName() { return getModelPropertyAsString("strategyName"); }

    public String getSequenceName() { return getModelPropertyAsString("sequenceName"); }

    public int getAllocationSize() { return getModelPropertyAsInt("allocationSize"); }

    public int getGeneratedMode() { return getModelPropertyAsInt("generatedMode"); }

    public void setGenerator(int generator) { setModelPropertyAsInt("generator", generator); }

    public int getPolicy() { return getModelPropertyAsInt("policy"); }

    public boolean isIdentity() { return getModelPropertyAsBoolean("identity"); }

    public String getIdentityKind() { return getModelPropertyAsString("identityKind"); }

    public int getIdentitySeed() { return getModelPropertyAsInt("identitySeed"); }

    public int getIdentityIncrement() { return getModelPropertyAsInt("identityIncrement"); }

    public String getCollation() { return getModelPropertyAsString("collation"); }

    public String getDescription() { return getModelPropertyAsString("description"); }

    public String getColumnName() { return getName(); }

    public String getDisplayName() { return getName(); }

    public ModelElementCollection getNameElement() { return getModelPropertyAsMetaModelElementCollection("nameElement"); }

    public String getExtraDdlClause() { return getModelPropertyAsString("extraDdlClause"); }

    public int getKeyType() { return getModelPropertyAsInt("keyType"); }

    public boolean isIndexed() { return getModelPropertyAsBoolean("index"); }

    public boolean isMapped() { return getMapping() != null; }

    public boolean isAttribute() { return getModelPropertyAsBoolean("attribute"); }

    public boolean isKeyColumn() { return isPrimaryKey(); }

    public boolean isValid() { return !isDeleted(); }

    public boolean isNamed() { return getName() != null && getName().length() > 0; }

    public boolean isExpanded() { return getModelPropertyAsBoolean("expanded"); }

    public ModelElement3 getReference() { return (ModelElement3) getModelPropertyAsMetaModelElement("reference"); }

    public ModelElement3 getMapping() { return (ModelElement3) getModelPropertyAsMetaModelElement("mapping"); }

    public Object getMapKey() { return getModelPropertyAsString("mapKey"); }

    public void setPersistenceState(int state) { setModelPropertyAsInt("persistenceState", state); }

    public void setStatus(int status) { setModelPropertyAsInt("status", status); }

    public void setPosition(int position) { setModelPropertyAsInt("position", position); }

    /** A PropertyColumn belongs to the repository it was made with. */
    public void initialize(ModelRepository2 repository) {
    }

    /** With create, an empty set is set where there is none. */
    public ColumnConstraintSet getForeignKeyConstraints(boolean create) {
        ModelElementCollection value = getModelPropertyAsCompositeMetaModelElementCollection("foreignKeyConstraints");
        if (value instanceof ColumnConstraintSet || !create) {
            return value instanceof ColumnConstraintSet ? (ColumnConstraintSet) value : null;
        }
        ColumnConstraintSet constraints = new Constraints();
        setConstraintSet(constraints);
        return constraints;
    }

    /** The foreign key constraints made where there are none are the column's own set. */
    public ModelElementCollection getModelPropertyAsMetaModelElementCollection(String name, boolean create) {
        return create && "foreignKeyConstraints".equals(name) ? getForeignKeyConstraints(true) : super.getModelPropertyAsMetaModelElementCollection(name, create);
    }

    /** Each change is told at once, so there is nothing to group. */
    public void beginUpdate() {
    }

    public void endUpdate() {
    }

    /** The column's composite "foreignKeyConstraints": a constraint added is owned by the column. */
    private class Constraints extends ModelElementList implements ColumnConstraintSet {
        public void addMetaModelElement(ModelElement3 constraint) {
            super.addMetaModelElement(constraint);
            if (constraint instanceof PropertyModelElement) {
                ((PropertyModelElement) constraint).owner = PropertyColumn.this;
            }
        }
    }
}
