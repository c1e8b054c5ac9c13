package app.data;

/**
 * What a table of references asks the editor it stands in for (the settings of the view that
 * shows it).
 */
public interface ReferenceProvider {
}
