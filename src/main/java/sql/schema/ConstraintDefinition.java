/*
 * Adapts a parsed constraint to IndexBuilder by storing each clause in a field and answering the
 * superclass's queries straight from those fields. Names, referenced columns, referenced table and
 * referenced schema are unquoted as they are set, but the target name is kept verbatim. A null
 * column or reference array becomes an empty array, and null reference entries are dropped.
 * setIdentity drives both isConstraintCreate and isCreateIndex.
 */
package sql.schema;

import java.util.ArrayList;
import java.util.List;

import app.action2.IndexBuilder;
import app.action2.TableScopedBuilder;

public class ConstraintDefinition extends IndexBuilder {
    private String[] columns;
    private boolean notNull;
    private boolean unique;
    private String[] values;
    private String defaultValue;
    private String expression;
    private boolean identity;
    private boolean hidden;
    private String targetName;

    public ConstraintDefinition(String[] columns, TableScopedBuilder alterTable) {
        super(alterTable);
        // A null columns array gives count 0 and so an empty array; a null element would throw
        // inside unquote.
        int count = columns!=null ? columns.length : 0;
        String[] copy = new String[count];
        for(int i = 0; i < count; i++) {
            copy[i] = StringUnquoter.getInstance().unquote(columns[i]);
        }
        // Goes through setColumns, so the stored array is the unquoted copy and not the caller's
        // array.
        setColumns(copy);
    }

    @Override
    public void setSchemaName(String name) {
        // Null is passed on unchanged, since unquote cannot take null.
        if(name!=null) {
            name = StringUnquoter.getInstance().unquote(name);
        } super.setSchemaName(name);
    }

    @Override
    public final String[] getColumnNames() {
        return columns;
    }

    /** The constraint's name, which is the index name (setSchemaName). */
    public void setName(String name) {
        setSchemaName(name);
    }

    /**
     * Unlike the constructor, this stores the array as given, with no copy and no unquoting.
     */
    public void setColumns(String[] cols) {
        columns = cols;
    }

    @Override
    protected String getIndexName() {
        return getSchemaName();
    }

    @Override
    public boolean isConstraintCreate() {
        return identity;
    }

    @Override
    public boolean isDropMode() {
        return notNull;
    }

    public void setNotNull(boolean notNull) {
        this.notNull = notNull;
    }

    @Override
    public boolean isForeignKeyMode() {
        return unique;
    }

    public void setUnique(boolean unique) {
        this.unique = unique;
    }

    @Override
    public String[] getReferencedColumnNames() {
        return values;
    }

    /**
     * Drops null entries and unquotes the rest, so {"[a]", null, "\"b\""} becomes {"a", "b"}; a
     * null array yields an empty one.
     */
    public void setValues(String[] references) {
        List<String> rc = new ArrayList<>();
        int count = references!=null ? references.length : 0;
        for(int i = 0; i < count; i++) {
            String ref = references[i];
            if(ref!=null) {
                ref = StringUnquoter.getInstance().unquote(ref);
                rc.add(ref);
            }
        } this.values = new String[rc.size()];
        rc.toArray(values);
    }

    @Override
    protected String getTableName() {
        return null;
    }

    @Override
    public String getReferencedTable() {
        return defaultValue;
    }

    public void setDefaultValue(String referencedTable) {
        // referencedTable must not be null, or unquote throws.
        defaultValue = StringUnquoter.getInstance().unquote(referencedTable);
    }

    public void setExpression(String expression) {
        if(expression!=null) {
            expression = StringUnquoter.getInstance().unquote(expression);
        } this.expression = expression;
    }

    @Override
    protected String getReferencedSchema() {
        return expression;
    }

    @Override
    public boolean isCreateIndex() {
        return identity;
    }

    public void setIdentity(boolean b) {
        identity = b;
    }

    @Override
    public boolean isCheckConstraint() {
        return hidden;
    }

    public void setHidden(boolean b) {
        hidden = b;
    }

    @Override
    public String getTargetName() {
        return targetName;
    }

    /**
     * Stored as given, without the unquoting applied to the other names.
     */
    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    /** The expression of a check constraint, which the table keeps paired with its name. */
    public void setComment2(String expression) {
        setTargetName(expression);
    }

}
