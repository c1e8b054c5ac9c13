package app.ejb.mapping2;

import java.util.Iterator;

import app.model.Column;
import app.model.ColumnConstraintSet;
import app.model.ColumnUtil;
import v.model.ForeignKey;
import app.model.ForeignKeyConstraint;
import app.model.ModelElement3;
import app.model.ModelParent;
import model.convert.TextUtil;

/**
 * Column mapping to either an attribute or an opposite end.
 */
public class ColumnMapping {
    private String columnName;
    private boolean primary = false;
    private boolean required = true;
    private String mappedName;

    /**
     * Builds a mapping from a model column; the mapped name comes from an association end if one
     * exists, otherwise from a matching attribute column on the other table of the foreign key.
     */
    public ColumnMapping(Column col, ForeignKey attFkey) {
        setColumnName(ModelHelper.getInstance().quoteIdentifier(col.getName()));
        setRequired(col.isRequired());
        setPrimary(col.isPrimaryKey());

        // Attempt to locate by association end
        Column endColumn = ModelHelper.getInstance().findOppositeEnd(col, attFkey);
        // An association end wins; the one-sided search below runs only when none is found.
        if (endColumn != null) {
            setMappedName(ModelHelper.getInstance().quoteIdentifier(endColumn.getName()));
            return;
        }

        // Attempt to locate by one-sided mapping
        // First get our table, then look at the other end of the foreign key
        ModelParent t = col.getParent();
        ModelElement3 n = attFkey.getToModelElement();
        // The foreign key may point either way, so if its target is our own table the other table
        // is its source.
        if (n == t) { n = attFkey.getFromModelElement(); }
        Iterator it = n.childIterator("DBColumn");
        // A table with no column iterator leaves the mapped name null.
        if (it == null) {
            return;
        }
        while (it.hasNext()) {
            endColumn = (Column) it.next();
            if (!endColumn.isAttribute()) {
                continue; // Must be an attribute type
            }
            String opName = endColumn.getName();
            // Get the column of the foreign key associated with this name
            Column nameCol = OrmMapper.findColumnByName(attFkey, opName);
            // Identity comparison: the attribute only counts if the key resolves its name to this
            // exact column object.
            if (nameCol != col) {
                continue; // Didn't match
            }
            // Set mapping
            setMappedName(ModelHelper.getInstance().quoteIdentifier(opName));
            // The first matching attribute wins; later ones are not considered.
            break;
        }
    }
    
    /**
     * Takes the names as given; unlike the model constructor, nothing is quoted here.
     */
    public ColumnMapping(String name, boolean isPrimary, boolean isRequired, String mappedName) {
        setColumnName(name);
        setPrimary(isPrimary);
        setRequired(isRequired);
        setMappedName(mappedName);
    }
    
    /**
     * @return the columnName
     */
    public String getColumnName() {
        return columnName;
    }

    /**
     * @param columnName
     *            the columnName to set
     */
    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public boolean isPrimary() {
        return primary;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    public String getMappedName() {
        return mappedName;
    }
    
    /**
     * A stored mapped name takes precedence; otherwise the name is derived from the foreign key,
     * or null without one.
     */
    public String getTargetName(ForeignKey attFkey) {
        if (mappedName != null) {
            return mappedName;
        }
        if (attFkey != null) {
            return findTargetName(attFkey);
        }
        return null;
    }
    
    /**
     * Returns the name of the first attribute column referenced by a constraint on the key column
     * whose raw name equals this column name, or null. The comparison uses the stored, possibly
     * quoted, name against the raw model name.
     */
    public String findTargetName(ForeignKey attFkey) {
        String relResult = null;
        Iterator relIt = ColumnUtil.iterateColumns(attFkey);
        if (relIt != null) {
            // Loop through the child
            while (relIt.hasNext() && (relResult == null)) {
                Column relCol = (Column) relIt.next();
                if (relCol.getName().equals(getColumnName())) {
                    // Try to find result
                    ColumnConstraintSet cSet = relCol.getConstraints();
                    Iterator it = null;
                    if (cSet != null) {
                        it = cSet.iterator();
                    }
                    if (it != null) {
                        // Loop through the set
                        while (it.hasNext() && (relResult == null)) {
                            // Every constraint in the set is cast to ForeignKeyConstraint, so any
                            // other kind of constraint would throw ClassCastException.
                            ForeignKeyConstraint relConstraint = (ForeignKeyConstraint) it.next();
                            Column referencedCol = relConstraint.getReferencedColumn();
                            if ((referencedCol != null) && referencedCol.isAttribute()) {
                                // Found mapping
                                relResult = referencedCol.getName();
                            }
                        }
                    }                            
                }
            }
        }
        return relResult;
    }
    
    public void setMappedName(String mappedName) {
        this.mappedName = mappedName;
    }

    /**
     * Names are compared through TextUtil.namesEqual and flags exactly; hashCode is not
     * overridden, so instances are unreliable as hash keys.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ColumnMapping)) return false;
        ColumnMapping othCol = (ColumnMapping) obj;
        if (!TextUtil.namesEqual(getColumnName(), othCol.getColumnName())) return false;
        if (isPrimary() != othCol.isPrimary()) return false;
        if (isRequired() != othCol.isRequired()) return false;
        if (!TextUtil.namesEqual(getMappedName(), othCol.getMappedName())) return false;
        return true;
    }
    
    /**
     * Compares quoted model name and flags, then requires an end named by the mapped name, or no
     * target end at all when the mapped name is null.
     */
    public boolean matches(Column col) {
        // Make sure name matches
        if (!ModelHelper.getInstance().quoteIdentifier(col.getName()).equals(getColumnName())) return false;
        // Make sure data attributes match
        if (col.isRequired() != isRequired()) return false;
        if (col.isPrimaryKey() != isPrimary()) return false;
        // Check end attachment
        if (getMappedName() != null) {
            // Should be end attach
            Column endCol = ModelHelper.getInstance().findEndByName(col, getMappedName());
            if (endCol == null) return false;
        }
        else {
            // Should NOT have end attach
            if (ModelHelper.getInstance().hasTargetEnds(col)) return false;
        }
    
        return true;
    }

    /** The column's name, as the join column annotations write it. */
    public String getName() {
        return getColumnName();
    }

    /** A primary key join column is unique. */
    public boolean isUnique() {
        return isPrimary();
    }

    /** The nullable flag: a required column is not nullable. */
    public boolean isNullable() {
        return !isRequired();
    }

    /** The referenced column, the mapped name. */
    public String getReferencedColumnName() {
        return getMappedName();
    }
}
