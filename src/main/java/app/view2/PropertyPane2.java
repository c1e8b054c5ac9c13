/*
 * Tool window toggle for the Property pane, with its icon.
 */
package app.view2;

public class PropertyPane2 extends ToolWindowPaneAction {

    /**
     * Constructor.
     */
    public PropertyPane2() {
        super("Property", "icons/toolbar/Property.png");
    }
}
