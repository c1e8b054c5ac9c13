package app.view;

import java.awt.Component;
import java.io.File;

import app.util.Logger;
import app.i18n.LanguageFile;
import app.i18n.LanguageManager;

/** The entry point for the application
 */
public class SdeApplication implements SdeCharCodes {

    /** Name of translation file. */
    public static final String TRANSLATION_FILE = "SDE_Translation.lng";


    /**
     * Set only once, by init; null until then.
     */
    private static SdeApplication instance;
    
    private char key;

    private DiagramController umlController;

    private IdeController ideController;

    private ComponentProvider componentProvider;

    /** Get the global instance.
     */
    public static final SdeApplication getInstance(){
        return instance;
    }

    /** Set application component provider.
     */
    public void setComponentProvider( ComponentProvider componentProvider ) {
        this.componentProvider=componentProvider;
    }

    /** Get application component provider.
     */
    public ComponentProvider getComponentProvider() {
        return componentProvider;
    }

    public Component getComponent() {
        // Returns null while no provider has been set.
        if( componentProvider != null ) {
            return componentProvider.getDefaultComponent();
        }
        return null;
    }

    public Component getComponentFor(DiagramView view) {
        if( componentProvider != null ) {
            return componentProvider.getComponentFor(view);
        }
        return null;
    }

    /** Create and initialize the global instance with the given key.
     * Returns null if it has already been initialized.
     *
     * @param key The key to use.
     */
    public static SdeApplication init( char key ) {
        // Only the first call creates the instance; later calls log a warning and return null.
        if( instance==null ) {
            instance = new SdeApplication(key);
            // Initialisation runs after the instance is stored, so getInstance already returns it
            // during initSde.
            instance.initSde();
            return instance;
        } else {
            Logger.warn("VPSDE is already initalized!!!!");
        }
        return null;
    }

    /** Constructor - make sure init is called. */
    private SdeApplication( char key ) {
        this.key = key;
    }

    /** Invoke app2.C.a(char) with the key.
     * 
     */
    private void initSde() {
        try {
            // Invokes a static method by reflection with the key; any failure, including a missing
            // class, is logged as fatal and not rethrown.
            Class.forName("v.C").getMethod("a", new Class[] {char.class}).invoke( null, new Object[]{new Character(key)} );
        } catch( Throwable t ) {
            Logger.logFatal( t );
        }
    }

    /** Get Key.
     */
    public final char getKey() {
        return key;
    }

    /**
     * @return the umlController
     */
    public DiagramController getUmlController() {
        return umlController;
    }

    /**
     * @return the ideController
     */
    public IdeController getIdeController() {
        return ideController;
    }


    /**
     * @param umlController the umlController to set
     */
    public void setUmlController( DiagramController umlController ) {
        // The controller can be set once; setting the same object again is allowed, a different
        // one is refused with a warning.
        if( this.umlController == null ||
            this.umlController==umlController ) {
            this.umlController = umlController;
        } else {
            Logger.warn("The VPSDEUMLController is not null");
        }
    }


    /**
     * @param ideController the ideController to set
     */
    public void setIdeController( IdeController ideController ) {
        // Same rule as for the UML controller: set once, repeats of the same object allowed.
        if( this.ideController == null ||
            this.ideController==ideController ) {
            this.ideController = ideController;
        } else {
            Logger.warn("The VPSDEIDEController is not null");
        }
    }

    private static boolean debugInitialized=false;

    /**
     * Initialize SDE debug mode.
     */
    public static void initDebug() {
        // Runs once; debug logging is enabled when a file named sde.debug exists in the working
        // directory.
        if( !debugInitialized ) {
            debugInitialized=true;
            try{
                Logger.setDebugEnabled(new File("sde.debug").exists());
            } catch( Exception ex ) {
                Logger.logException( ex );
            }
        }
    }


    /** Load the translation file, if present and valid,
     * and register it with the language manager.
     */
    public static void loadTranslations()
    {
        try
        {
            // The file is resolved relative to the working directory.
            File file = new File(TRANSLATION_FILE);
            if (file.exists())
            {
                LanguageFile languageFile = new LanguageFile(file);
                // An invalid file is skipped quietly; any error is logged and never stops
                // start-up.
                if( languageFile.isValid() ) {
                    LanguageManager.getInstance().register(languageFile);
                }
            }
        }
        catch (Throwable t)
        {
            Logger.logError(t);
        }
    }

}
