package sybase.metadata;

import app.action2.IndexBuilder;
import app.action2.TableScopedBuilder;

/**
 * Sybase {@link IndexBuilder} that stores its names without surrounding double quotes.
 */
public class SybaseValuesColumn extends IndexBuilder {
    private String[] values;
    private String name;
    private boolean enabled;

    /**
     * @param name index name, possibly wrapped in double quotes
     * @param action owning builder
     */
    public SybaseValuesColumn(String name, TableScopedBuilder action) {
        super(action);
        this.name = TokenImages.getInstance().unquote(name);
    }

    /**
     * @return the column names.
     */
    @Override
    public String[] getColumnNames() {
        return values;
    }

    /**
     * Copies the column names into a new array, removing surrounding double quotes.
     *
     * @param values column names
     */
    public void setValues(String[] values) {
        // A null array throws here, unlike the other builders that treat null as empty.
        int size = values.length;
        this.values = new String[size];
        for (int i = 0; i < size; i++) {
            // The array is copied, so later changes to the caller's array are not seen.
            this.values[i] = TokenImages.getInstance().unquote(values[i]);
        }
    }

    /**
     * @return the unquoted name given to the constructor.
     */
    @Override
    public String getIndexName() {
        return name;
    }

    @Override
    public boolean isCreateIndex() {
        return enabled;
    }

    /**
     * @param enabled value returned by {@link #isCreateIndex()}
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    protected String[] getReferencedColumnNames() {
        return null;
    }

    @Override
    protected String getTableName() {
        return null;
    }

    @Override
    protected String getReferencedTable() {
        return null;
    }

    @Override
    protected String getReferencedSchema() {
        return null;
    }

    @Override
    public boolean isForeignKeyMode() {
        return false;
    }

    @Override
    public boolean isConstraintCreate() {
        // Always reports constraint creation; only isCreateIndex depends on setEnabled.
        return true;
    }

    @Override
    public boolean isDropMode() {
        return false;
    }

    @Override
    public boolean isCheckConstraint() {
        return false;
    }

    @Override
    protected String getTargetName() {
        return null;
    }

}
