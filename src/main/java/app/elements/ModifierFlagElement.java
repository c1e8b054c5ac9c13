package app.elements;

/**
 * A model element that keeps its Java modifier bits (static, final, ...) as flags in its size slot,
 * as a class does, where the other elements keep static as a bit of their kind.
 */
public interface ModifierFlagElement
{
}
