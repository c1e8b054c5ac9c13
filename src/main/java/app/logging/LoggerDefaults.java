package app.logging;

/**
 * The logger that {@link app.units.Log} loads when the "logger" system property names none.
 */
public interface LoggerDefaults {

    String CLASS_NAME = "app.logging.DefaultLogger";
}
