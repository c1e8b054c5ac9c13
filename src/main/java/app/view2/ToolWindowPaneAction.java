package app.view2;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.diagram.file.ProjectViews;
import app.diagram.file.SyncPlugin;
import app.actionbase.ToolbarAction;
import app.i18n.LanguageManager;

/**
 * Base toolbar action toggling a tool window's shown flag, keyed by its title.
 */
public abstract class ToolWindowPaneAction extends ToolbarAction {

    /** the title of the tool window */
    private final String title;

    /**
     * Constructor.
     *
     * @param title the title for the tool window
     * @param icon the path to the icon resource
     */
    public ToolWindowPaneAction(String title, String icon) {
        super(icon);
        // The title is the key for isShown and setShown, so subclasses must pass the same string
        // the registry uses.
        this.title = title;
    }

    /*
     * @see ToolbarAction#getBaseText()
     */
    @Override
    protected String getBaseText() {

        // Set the base text
        final String baseTitle = ("Documentation".equals(title)) ? "Description" : title;

        // Set default text
        if (!SyncPlugin.getInstance().getProjectRegistry().isShown(title)) {
            // Label is built by appending Enable or Disable to the title, e.g. Stencil Enable.
            return LanguageManager.getInstance().translate(baseTitle + " Enable");
        } else {
            return LanguageManager.getInstance().translate(baseTitle + " Disable");
        }
    }

    @Override
    public void perform(AnActionEvent e) {

        // Toggle pane
        final ProjectViews factory = SyncPlugin.getInstance().getProjectRegistry();
        // Flips the flag without registering a window, unlike the Message pane override.
        factory.setShown(title, !factory.isShown(title));
    }

    @Override
    public boolean isAvailable(AnActionEvent e) {

        // Enable once the plugin is started
        if (SyncPlugin.getInstance().isStarted()) {
            return true;
        }

        return false;
    }
}
