/*
 * Stand-in for the ORM runtime's entity-relationship model (org.orm.ermodel), which no registry
 * serves: only the members this project calls. A column of an entity or a view, made within it:
 * its JDBC type code, length, scale, key, null, unique and index flags, default value, check
 * constraint, id generator and its key, the column a foreign key refers to ("table.column"),
 * collation, extra DDL clause, identity seed and increment, and the user type named for each
 * database type.
 */
package org.orm.ermodel;

import java.util.LinkedHashMap;
import java.util.Map;

public class ERColumn extends ERElement {

    private final ERElement owner;
    private int type;
    private int length;
    private int scale;
    private boolean primaryKey;
    private boolean foreignKey;
    private boolean nullable;
    private boolean unique;
    private boolean index;
    private String defaultValue;
    private String checkConstraint;
    private String comment;
    private String idGenerator;
    private String idGeneratorKey;
    private String referencedColumn;
    private String collation;
    private String extraDDLClause;
    private int identitySeed = -1;
    private int identityIncrement = -1;
    private final Map<Integer, String> userTypes = new LinkedHashMap<Integer, String>();

    public ERColumn(EREntity entity) {
        owner = entity;
        entity.addElement(this);
    }

    public ERColumn(ERView view) {
        owner = view;
        view.addElement(this);
    }

    /** The entity that holds the column; null for a view's column. */
    public EREntity getEntity() {
        return owner instanceof EREntity ? (EREntity) owner : null;
    }

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getLength() { return length; }
    public void setLength(int length) { this.length = length; }
    public int getScale() { return scale; }
    public void setScale(int scale) { this.scale = scale; }
    public boolean isPrimaryKey() { return primaryKey; }
    public void setPrimaryKey(boolean primaryKey) { this.primaryKey = primaryKey; }
    public boolean isForeignKey() { return foreignKey; }
    public void setForeignKey(boolean foreignKey) { this.foreignKey = foreignKey; }
    public boolean isNullable() { return nullable; }
    public void setNullable(boolean nullable) { this.nullable = nullable; }
    public boolean isUnique() { return unique; }
    public void setUnique(boolean unique) { this.unique = unique; }
    public boolean isIndex() { return index; }
    public void setIndex(boolean index) { this.index = index; }
    public String getDefaultValue() { return defaultValue; }
    public void setDefaultValue(String defaultValue) { this.defaultValue = defaultValue; }
    public String getCheckConstraint() { return checkConstraint; }
    public void setCheckConstraint(String checkConstraint) { this.checkConstraint = checkConstraint; }
    public String getComment() { return comment; }
    public void setComment(String comment) { this.comment = comment; }
    public String getIdGenerator() { return idGenerator; }
    public void setIdGenerator(String idGenerator) { this.idGenerator = idGenerator; }
    public String getIdGeneratorKey() { return idGeneratorKey; }
    public void setIdGeneratorKey(String idGeneratorKey) { this.idGeneratorKey = idGeneratorKey; }
    public String getReferencedColumn() { return referencedColumn; }
    public void setReferencedColumn(String referencedColumn) { this.referencedColumn = referencedColumn; }
    public String getCollation() { return collation; }
    public void setCollation(String collation) { this.collation = collation; }
    public String getExtraDDLClause() { return extraDDLClause; }
    public void setExtraDDLClause(String extraDDLClause) { this.extraDDLClause = extraDDLClause; }
    public int getIdentitySeed() { return identitySeed; }
    public void setIdentitySeed(int identitySeed) { this.identitySeed = identitySeed; }
    public int getIdentityIncrement() { return identityIncrement; }
    public void setIdentityIncrement(int identityIncrement) { this.identityIncrement = identityIncrement; }

    public void addUserType(int dbType, String typeId) {
        userTypes.put(dbType, typeId);
    }

    /** The user type named for each database type. */
    public Map<Integer, String> getUserTypes() {
        return userTypes;
    }
}
