/*
 * Tool window toggle for the Teamwork Files pane, with its icon.
 */
package app.view2;

public class TeamworkFilesPane extends ToolWindowPaneAction {

    /**
     * Constructor.
     */
    public TeamworkFilesPane() {
        super("Teamwork Files", "icons/JALTATOR/toolbar/TeamworkFile.png");
    }
}
