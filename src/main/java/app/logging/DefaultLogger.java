package app.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

import app.units.Log;

/**
 * The default {@link Log}: each per-class logger hands its messages to the java.util.logging
 * logger of that class's name. Debug is FINE, info INFO, warn WARNING, error and fatal SEVERE.
 */
public class DefaultLogger extends Log {

    private final Logger logger;
    private boolean enabled = true;

    public DefaultLogger() {
        this(Log.class.getName());
    }

    private DefaultLogger(String name) {
        logger = Logger.getLogger(name);
    }

    protected Log createLogger(Class clazz) {
        return new DefaultLogger(clazz.getName());
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    private void log(Level level, Object message, Throwable t) {
        if (enabled)
            logger.log(level, String.valueOf(message), t);
    }

    public void debug(Object o) {
        log(Level.FINE, o, null);
    }

    public void debug(Object message, Throwable t) {
        log(Level.FINE, message, t);
    }

    public void info(Object o) {
        log(Level.INFO, o, null);
    }

    public void info(Object message, Throwable t) {
        log(Level.INFO, message, t);
    }

    public void warn(Object o) {
        log(Level.WARNING, o, null);
    }

    public void warn(Object message, Throwable t) {
        log(Level.WARNING, message, t);
    }

    public void error(Object o) {
        log(Level.SEVERE, o, null);
    }

    public void error(Object message, Throwable t) {
        log(Level.SEVERE, message, t);
    }

    public void fatal(Object o) {
        log(Level.SEVERE, o, null);
    }

    public void fatal(Object message, Throwable t) {
        log(Level.SEVERE, message, t);
    }
}
