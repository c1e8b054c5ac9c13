/*
 * Pane action opening the "Class Repository" pane, mnemonic L.
 */
package v.view;

public class ClassRepositoryAction extends PaneAction
{
    public ClassRepositoryAction()
    {
        super("Class Repository", "Class Repository", 'L', "icons/JALTATOR/toolbar/ClassBrowser.png");
    }
}
