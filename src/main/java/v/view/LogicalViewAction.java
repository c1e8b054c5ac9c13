/*
 * Pane action opening the "Logical View" pane, mnemonic A.
 */
package v.view;

public class LogicalViewAction extends PaneAction
{
    public LogicalViewAction()
    {
        super("Logical View", "Logical View", 'A', "icons/JALTATOR/toolbar/LogicalView.png");
    }
}
