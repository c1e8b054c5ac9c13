package app.modifiers;

/**
 * Merges the modifier bits of a return value, which the synchronizer writes with the parameter
 * bits (ParameterModifiers).
 */
public final class ReturnModifiers {

    private ReturnModifiers() {
    }

    public static int mergeModifiers(int previous, int modifiers) {
        return ParameterModifiers.mergeModifiers(previous, modifiers);
    }
}
