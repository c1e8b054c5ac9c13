/*
 * Tool window toggle titled Documentation, whose label shows Description instead.
 */
package app.view2;

public class DocumentationPane extends ToolWindowPaneAction {

    /**
     * Constructor.
     */
    public DocumentationPane() {
        super("Documentation", "icons/toolbar/Documentation.png");
    }
}
