package sybase.metadata;

import app.action2.FieldAction;
import app.action2.TableScopedBuilder;

/**
 * Sybase {@link FieldAction} that stores its name without surrounding double quotes and keeps its
 * flags locally.
 */
public class SybaseColumnDefinition extends FieldAction {
    private String text;
    private boolean nullable;
    private boolean identity;
    private boolean readOnly;
    private boolean computed;

    /**
     * @param text the column name, possibly wrapped in double quotes
     * @param action owning builder
     */
    public SybaseColumnDefinition(String text, TableScopedBuilder action) {
        super(action);
        // Going through setText means names passed in later are unquoted the same way.
        setText(text);
    }

    /**
     * @param text column name, possibly wrapped in double quotes
     */
    public void setText(final String text) {
        this.text = TokenImages.getInstance().unquote(text);
    }

    /**
     * @return the unquoted column name.
     */
    @Override
    public String getName() {
        return text;
    }

    /**
     * @param flag value that specifies the column nullability
     */
    public void setNullable(final boolean flag) {
        // The flags have no dependency on each other; each getter returns what its setter stored,
        // false by default.
        nullable = flag;
    }

    @Override
    public boolean isTableMode() {
        return nullable;
    }

    /**
     * @param flag value that specifies the column identity
     */
    public void setIdentity(final boolean flag) {
        identity = flag;
    }

    @Override
    public boolean isColumnDefMode() {
        return identity;
    }

    /**
     * @param flag value that specifies if the column is read only
     */
    public void setReadOnly(final boolean flag) {
        readOnly = flag;
    }

    @Override
    public boolean isResetMode() {
        return readOnly;
    }

    /**
     * @param flag value that specifies if the column is computed
     */
    public void setComputed(final boolean flag) {
        computed = flag;
    }

    @Override
    public boolean isCheckConstraint() {
        return computed;
    }

    /** Names an index (a link of the table) to drop rather than a column definition. */
    public void setLinked(final boolean flag) {
        setNullable(flag);
    }
}
