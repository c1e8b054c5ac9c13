/*
 * Provides the logging base class and a lazily built process-wide factory for it. getLogger
 * creates the factory on first use, then asks it for a logger for the given class. The factory
 * class comes from the "logger" system property, or the configured default when the property is
 * missing. If reflective creation fails with one of the caught errors, DefaultLogger is used and a
 * fatal message names the class that failed.
 */
package app.units;

import java.security.AccessControlException;

public abstract class Log {

    /**
     * The field is volatile so the unsynchronized null check in getLogger sees a logger that has
     * been fully built by another thread.
     */
    private static volatile Log instance = null;

   /**
    * Returns a logger for the given class.
    */
    public static final Log getLogger(Class clazz) {
        // The check outside the lock avoids synchronizing on every call; initLogger checks again
        // inside the lock.
        if (instance == null)
            initLogger();

        return instance.createLogger(clazz);
    }

    /**
    * Picks the logger implementation, falling back to the default one.
    */
    private static synchronized void initLogger() {

        // A second thread that waited for the lock returns here instead of replacing the logger.
        if( instance != null )
            return;

        String name = app.logging.LoggerDefaults.CLASS_NAME;
        String prop = name;
        try {
            // application can specify logger class via system property
            prop = System.getProperty("logger");
            if (prop == null)
                prop = name;
            // The class needs a public no-argument constructor, since it is created with
            // newInstance.
            instance = (Log)Class.forName(prop).newInstance();
        } catch (IllegalAccessException e) {
            instance = new app.logging.DefaultLogger();
            instance.fatal("Could not instantiate logger " + prop
                    + " using default");
        } catch (InstantiationException e) {
            instance = new app.logging.DefaultLogger();
            instance.fatal("Could not instantiate logger " + prop
                    + " using default");
        } catch (AccessControlException e) {
            instance = new app.logging.DefaultLogger();
            instance.fatal("Could not instantiate logger " + prop
                    + " using default");
        } catch (ClassNotFoundException e) {
            instance = new app.logging.DefaultLogger();
            instance.fatal("Could not instantiate logger " + prop
                    + " using default");
        }

    }

   protected Log() {
   }

   public abstract void debug(Object o);

   public abstract void debug(Object message, Throwable t);

   public abstract void info(Object o);

   public abstract void info(Object message, Throwable t);

   public abstract void warn(Object o);

   public abstract void warn(Object message, Throwable t);

   public abstract void error(Object o);

   public abstract void error(Object message, Throwable t);

   public abstract void fatal(Object o);

   public abstract void fatal(Object message, Throwable t);

   /**
    * The shared instance acts as a factory: each subclass decides what logger to return for a
    * class.
    */
   protected abstract Log createLogger(Class clazz);

   /**
    * Does nothing here; subclasses may override it.
    */
   public void setEnabled(boolean enabled) {
      
   }
}
