/*
 * Serves as the single access point for the session's code-model helpers: a lazily created shared
 * instance hands out accessors that are each built on first request and cached, all sharing one
 * DotNetExtensionFactory. Changing the language clears every cached accessor so the next getter
 * call rebuilds them, which matters because the name accessor receives the language when it is
 * constructed.
 */
package app.session;

import app.dotnet.ext.DotNetExtensionFactory;
import app.model.importer2.ElementSynchronizer;
import app.model.wrapper.WrapperProvider;
import v.settings2.ProjectSettings;
import app.session2.CodeModelAccess;
import app.session2.ModelConsistencyChecker;
import app.session2.SessionContext;
import model.sync.ModelSyncer;
import model.sync.UpdateContext;
import app.util.Logger;

/**
 * this class acts as a singleton and provides all interface access to a session
 *
 * In some way a proxy, but additionally controlls language changes
 */
public final class LanguageSession implements CodeModelAccess {
    // Singleton Management
    private static LanguageSession instance;
    private LanguageSession() { }
    public static LanguageSession getInstance(){
        if (instance==null)instance=new LanguageSession();
        return instance;
    }

    private String language="UML";

    private ModelConsistencyChecker viewFactory;
    private DotNetExtensionFactory store;
    private CyraVio modelFactory;
    private ModelElementWriter editorFactory;

    public void setLanguage(String newLanguage){
        Logger.info("change language to "+ newLanguage);

        // Only these three names are accepted; anything else, including the starting value UML, is
        // logged with a stack dump and leaves the language untouched.
        if(!newLanguage.equals("C#")&&!newLanguage.equals("Visual Basic")&&!newLanguage.equals("C++")){
            Logger.info("why going to change a unsupported language: "+ newLanguage);
            Logger.dumpStack();
        }
        else{
            // Selecting the current language again does nothing, so the cached accessors survive.
            if(!newLanguage.equals(language)){
                language=newLanguage;
                ProjectSettings.setLanguage(language);
                reset();
            }
        }

    }

    public ModelConsistencyChecker getFactoryAccess() {
        if (viewFactory==null)viewFactory=new ElementChangeDetector(getCodeAccess());
        return viewFactory;
    }
    public WrapperProvider getCodeAccess() {
        if (store==null)store=new DotNetExtensionFactory();
        return store;
    }

    public ElementSynchronizer getNameAccess() {
        if (modelFactory==null)modelFactory= new CyraVio(getCodeAccess(), language);
        return modelFactory;
    }

    /**
     * The context is used only when the writer is first built; later calls return that same
     * writer, whatever context is passed, until reset runs.
     */
    public ModelSyncer getElementAccess(UpdateContext context) {
        if (editorFactory==null) editorFactory=new ModelElementWriter(context, getCodeAccess());
        return editorFactory;
    }
    public UpdateContext getRootAccess() {
        // A fresh context is made on each call and wired to the cached name and element accessors.
        SessionContext root=new SessionContext(getCodeAccess());
        root.setProject(getNameAccess());
        root.setModelProvider(getElementAccess(root));
        return root;
    }

    public void reset() {
        modelFactory=null;
        viewFactory=null;
        editorFactory=null;
        store=null;
    }

}
