package app.ui.menu;

/** The FlagSet that FlagBuilder builds, its nine flags in the builder's order. */
public class ArrayChecks extends FlagSet {

    public ArrayChecks(boolean abstractFlag, boolean staticFlag, boolean finalFlag, boolean visibleFlag, boolean readOnlyFlag,
            boolean derivedFlag, boolean orderedFlag, boolean uniqueFlag, boolean transientFlag) {
        super(abstractFlag, staticFlag, finalFlag, visibleFlag, readOnlyFlag, derivedFlag, orderedFlag, uniqueFlag, transientFlag);
    }
}
