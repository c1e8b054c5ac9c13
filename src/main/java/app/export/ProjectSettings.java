package app.export;

/**
 * The settings that an export output carries for the export that writes into it.
 */
public interface ProjectSettings {
}
