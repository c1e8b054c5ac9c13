/*
 * Collects nine boolean flags through chained with* calls, each of which sets one flag and returns
 * the builder, then passes them to a new ArrayChecks. Flags left unset stay false.
 */
package app.ui.menu;

public class FlagBuilder {
    private boolean abstractFlag;
    private boolean staticFlag;
    private boolean finalFlag;
    private boolean visibleFlag;
    private boolean readOnlyFlag;
    private boolean derivedFlag;
    private boolean orderedFlag;
    private boolean uniqueFlag;
    private boolean transientFlag;

    public FlagBuilder withAbstract(boolean value) {
        this.abstractFlag = value;
        return this;
    }

    public FlagBuilder withStatic(boolean value) {
        this.staticFlag = value;
        return this;
    }

    public FlagBuilder withFinal(boolean value) {
        this.finalFlag = value;
        return this;
    }

    public FlagBuilder withVisible(boolean value) {
        this.visibleFlag = value;
        return this;
    }

    public FlagBuilder withReadOnly(boolean value) {
        this.readOnlyFlag = value;
        return this;
    }

    public FlagBuilder withDerived(boolean value) {
        this.derivedFlag = value;
        return this;
    }

    public FlagBuilder withOrdered(boolean value) {
        this.orderedFlag = value;
        return this;
    }

    public FlagBuilder withUnique(boolean value) {
        this.uniqueFlag = value;
        return this;
    }

    public FlagBuilder withTransient(boolean value) {
        this.transientFlag = value;
        return this;
    }

    /**
     * The arguments are positional and all boolean, so their order must match the ArrayChecks
     * constructor; a swap would compile and silently mix up flags. Each call makes a new object
     * from the current values.
     */
    public ArrayChecks build() {
        return new ArrayChecks(
                abstractFlag, staticFlag, finalFlag, visibleFlag, readOnlyFlag,
                derivedFlag, orderedFlag, uniqueFlag, transientFlag
        );
    }

    /**
     * Sets all nine flags to true; later calls can clear single ones, as in
     * enableAll().withTransient(false).build().
     */
    public FlagBuilder enableAll() {
        withAbstract(true);
        withStatic(true);
        withFinal(true);
        withVisible(true);
        withReadOnly(true);
        withDerived(true);
        withOrdered(true);
        withUnique(true);
        withTransient(true);
        return this;
    }

    public FlagBuilder() {
    }
}
