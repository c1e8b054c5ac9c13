/*
 * Opens the "Documentation" pane under the label key "Description", mnemonic U.
 */
package v.view;

public class DocumentationAction extends PaneAction
{
    public DocumentationAction()
    {
        super("Documentation", "Description", 'U', "icons/toolbar/Documentation.png");
    }
}
