/*
 * Tool window toggle for the Class Repository pane, using the class browser icon.
 */
package app.view2;

public class ClassRepositoryPane extends ToolWindowPaneAction {

    /**
     * Constructor.
     */
    public ClassRepositoryPane() {
        super("Class Repository", "icons/JALTATOR/toolbar/ClassBrowser.png");
    }
}
