/*
 * Holds the state the core classes share: the frame, a DiagramManager, a ModelController and two
 * visibility flags. MainFrame's constructor calls init. The constructor that init runs registers
 * the commands through ComponentRegistry and attaches two listeners that reach the panes through
 * the frame field. The startup-argument methods pack a command and its arguments into one string
 * array kept in the integration options.
 */
package app.core2;

import app.dependents.ExplorerEvents;
import app.diagram9.DiagramManager;
import app.diagram9.ModelController;
import app.events3.MenuEnableChangedEvent;
import app.events3.MenuVisibleChangedEvent;
import app.settings2.OptionsRegistry;
import app.message.LogDispatcher;
import command.CommandService;
import command.NativeHandler;

public class AppContext {

    /**
     * Null until init runs. Each later init call replaces it with a new context.
     */
    private static AppContext instance;

    /**
     * Package-private so MessagePaneListener and PaneVisibilityListener can read the frame's panes
     * directly.
     */
    MainFrame frame;
    private DiagramManager cache;
    private ModelController pages;
    private boolean diagramVisible;
    private MenuEnableChangedEvent showDiagramEvent;
    private boolean propertiesVisible;
    private MenuVisibleChangedEvent showPropertiesEvent;

    public static AppContext getInstance() {
        return instance;
    }

    static void init(MainFrame frame) {
        instance = new AppContext(frame);
    }

    private AppContext(MainFrame frame) {
        this.frame = frame;
        this.cache = new DiagramManager();
        this.pages = new ModelController();
        // registerAll does its work only on its first call, so a second AppContext leaves the
        // router's commands as they are.
        ComponentRegistry.getInstance().registerAll();
        diagramVisible = false;
        // One event object per flag is made here and submitted again on each show, rather than
        // rebuilt.
        showDiagramEvent = new MenuEnableChangedEvent();
        propertiesVisible = false;
        showPropertiesEvent = new MenuVisibleChangedEvent();
        LogDispatcher.getInstance().addListener(new MessagePaneListener(this));
        ExplorerEvents.getInstance().addChangeListener(new PaneVisibilityListener(this));
    }

    public MainFrame getFrame() {
        return this.frame;
    }

    public DiagramManager getCache(){
        return cache;
    }

    public ModelController getPages(){
        return pages;
    }

    public void showDiagram(){
        // Submits only when the flag goes from false to true. hideDiagram only resets the flag, so
        // show, show submits once, while show, hide, show submits twice.
        if(!diagramVisible){
            diagramVisible = true;
            NativeHandler router = CommandService.getInstance().getRouter();
            router.submit(showDiagramEvent);
        }
    }

    public void hideDiagram(){
        diagramVisible = false;
    }

    public void showProperties(){
        if(!propertiesVisible){
            propertiesVisible = true;
            NativeHandler router = CommandService.getInstance().getRouter();
            router.submit(showPropertiesEvent);
        }
    }

    public void hideProperties(){
        propertiesVisible = false;
    }

    public StartupArgs loadArguments() {
        String[] args = OptionsRegistry.getInstance().getVisualStudioIntegrationOptions().getStartupArguments();
        // Needs the command plus at least one argument. For example, {"open","a","b"} gives
        // command "open" and arguments {"a","b"}, while {"open"} alone gives null.
        if(args == null || args.length <= 1) return null;
        StartupArgs startupArgs = new StartupArgs();
        startupArgs.setCommand(args[0]);
        String[] data = new String[args.length-1];
        System.arraycopy(args, 1, data, 0, data.length);
        startupArgs.setArguments(data);
        return startupArgs;
    }

    public void storeArguments(StartupArgs args) {
        // Any missing part clears the stored value rather than writing a partial array.
        if(args == null || args.getCommand() == null || args.getArguments() == null){
            OptionsRegistry.getInstance().getVisualStudioIntegrationOptions().setStartupArguments((String[])null);
            return;
        }
        // The command goes first, so "open" with {"a"} stores {"open","a"}. An empty argument
        // array stores {"open"}, which loadArguments reads back as null.
        String[] data = new String[args.getArguments().length+1];
        data[0] = args.getCommand();
        System.arraycopy(args.getArguments(), 0, data, 1, data.length-1);
        OptionsRegistry.getInstance().getVisualStudioIntegrationOptions().setStartupArguments(data);
    }

    /** Keeps the perspective's startup command, as storeArguments; null clears it. */
    public void setPerspectiveConfig(StartupArgs args) {
        storeArguments(args);
    }

    public void onStart(){
    }

}
