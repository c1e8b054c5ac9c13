package app.components;

/**
 * Marks a component that keeps its own font and colour: the help panel's styling passes it by.
 */
public interface StyledComponent {
}
