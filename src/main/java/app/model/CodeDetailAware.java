package app.model;

/**
 * Marks the XMI mappers of code details (a .NET parameter's code detail).
 */
public interface CodeDetailAware {
}
