/*
 * Tool window toggle for the ORM pane, with its icon.
 */
package app.view2;

public class OrmPane extends ToolWindowPaneAction {

    /**
     * Constructor.
     */
    public OrmPane() {
        super("ORM", "icons/JALTATOR/toolbar/ORM/ORM.png");
    }
}
