package app.settings;

/**
 * The settings of a model that the use case editors and the action handler are given.
 */
public interface ModelSettings {
}
