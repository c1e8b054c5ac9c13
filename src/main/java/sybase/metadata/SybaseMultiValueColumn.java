package sybase.metadata;

import app.action2.IndexBuilder;
import app.action2.TableScopedBuilder;
import java.util.ArrayList;
import java.util.List;

/**
 * Sybase {@link IndexBuilder} that stores its names without surrounding double quotes and keeps its
 * column lists and flags locally.
 */
public class SybaseMultiValueColumn extends IndexBuilder {
    private String[] values;
    private String[] names;
    private String title;
    private String label;
    private boolean enabled;
    private boolean hidden;
    private boolean visible;
    private boolean required;

    /**
     * @param names column names, possibly wrapped in double quotes; {@code null} means none
     * @param action owning builder
     */
    public SybaseMultiValueColumn(final String[] names, TableScopedBuilder action) {
        super(action);
        // A null array yields an empty array, so getColumnNames never returns null after
        // construction.
        int size = names == null ? 0 : names.length;
        String[] result = new String[size];
        for (int i = 0; i < size; i++) {
            result[i] = TokenImages.getInstance().unquote(names[i]);
        }
        setValues(result);
    }

    /**
     * @param name remove the text quotes
     */
    @Override
    public void setSchemaName(String name) {
        // Null is passed on as null, since unquote would throw on it.
        if (name != null) {
            name = TokenImages.getInstance().unquote(name);
        }
        super.setSchemaName(name);
    }

    /**
     * @return the column names.
     */
    @Override
    public final String[] getColumnNames() {
        return values;
    }

    /**
     * Stores the provided array reference as the column names.
     *
     * @param values column names
     */
    public void setValues(String[] values) {
        this.values = values;
    }

    @Override
    protected String getIndexName() {
        // The index name is the schema name set through setSchemaName.
        return getSchemaName();
    }

    @Override
    public boolean isConstraintCreate() {
        // Both isConstraintCreate and isCreateIndex read the same visible flag.
        return visible;
    }

    @Override
    public boolean isDropMode() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean isForeignKeyMode() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    @Override
    public String[] getReferencedColumnNames() {
        return names;
    }

    /**
     * Stores the non-null names, unquoted and in order.
     *
     * @param names referenced column names; {@code null} means none
     */
    public void setNames(String[] names) {
        // Null entries are dropped, so the stored array can be shorter than the one given and
        // indexes may shift.
        List list = new ArrayList();
        int size = names == null ? 0 : names.length;
        String current;
        for (int i = 0; i < size; i++) {
            current = names[i];
            if (current != null) {
                current = TokenImages.getInstance().unquote(current);
                list.add(current);
            }
        }
        this.names = new String[list.size()];
        list.toArray(this.names);
    }

    @Override
    protected String getTableName() {
        return null;
    }

    /**
     * @param keyword referenced table name, possibly wrapped in double quotes
     */
    public void setTitle(String keyword) {
        title = TokenImages.getInstance().unquote(keyword);
    }

    @Override
    public String getReferencedTable() {
        return title;
    }

    @Override
    protected String getReferencedSchema() {
        return null;
    }

    @Override
    public boolean isCreateIndex() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public boolean isCheckConstraint() {
        return required;
    }

    /**
     * @param required value returned by {@link #isCheckConstraint()}
     */
    public void setRequired(boolean required) {
        this.required = required;
    }

    @Override
    public String getTargetName() {
        return label;
    }

    /**
     * @param label value returned by {@link #getTargetName()}, stored as given
     */
    public void setLabel(final String label) {
        this.label = label;
    }

    private boolean primaryKey;
    private boolean unique;

    /** The constraint's name, which the index takes. */
    public void setName(String name) {
        setSchemaName(name);
    }

    public void setPrimaryKey(boolean primaryKey) {
        this.primaryKey = primaryKey;
    }

    @Override
    public boolean isPrimaryKey() {
        return primaryKey;
    }

    public void setUnique(boolean unique) {
        this.unique = unique;
    }

    @Override
    public boolean isUniqueKey() {
        return unique;
    }

    public void setCheck(boolean check) {
        setRequired(check);
    }

    /** The check's condition, which the table's check pair takes beside the check's name. */
    public void setCheckExpression(String checkExpression) {
        setLabel(checkExpression);
    }
}
