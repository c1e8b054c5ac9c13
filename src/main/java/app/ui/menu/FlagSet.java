package app.ui.menu;

/**
 * Nine options as FlagBuilder collects them, read back under the same names. An analysis packs
 * its option boxes into one (ReferenceOptionsDialog), and its task reads them back.
 */
public class FlagSet {
    private final boolean abstractFlag;
    private final boolean staticFlag;
    private final boolean finalFlag;
    private final boolean visibleFlag;
    private final boolean readOnlyFlag;
    private final boolean derivedFlag;
    private final boolean orderedFlag;
    private final boolean uniqueFlag;
    private final boolean transientFlag;

    public FlagSet(boolean abstractFlag, boolean staticFlag, boolean finalFlag, boolean visibleFlag, boolean readOnlyFlag,
            boolean derivedFlag, boolean orderedFlag, boolean uniqueFlag, boolean transientFlag) {
        this.abstractFlag = abstractFlag;
        this.staticFlag = staticFlag;
        this.finalFlag = finalFlag;
        this.visibleFlag = visibleFlag;
        this.readOnlyFlag = readOnlyFlag;
        this.derivedFlag = derivedFlag;
        this.orderedFlag = orderedFlag;
        this.uniqueFlag = uniqueFlag;
        this.transientFlag = transientFlag;
    }

    public boolean isAbstract() {
        return abstractFlag;
    }

    public boolean isStatic() {
        return staticFlag;
    }

    public boolean isFinal() {
        return finalFlag;
    }

    public boolean isVisible() {
        return visibleFlag;
    }

    public boolean isReadOnly() {
        return readOnlyFlag;
    }

    public boolean isDerived() {
        return derivedFlag;
    }

    public boolean isOrdered() {
        return orderedFlag;
    }

    public boolean isUnique() {
        return uniqueFlag;
    }

    public boolean isTransient() {
        return transientFlag;
    }
}
