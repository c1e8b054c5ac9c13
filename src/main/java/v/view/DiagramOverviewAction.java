/*
 * Pane action opening the "Diagram Overview" pane, mnemonic V.
 */
package v.view;

public class DiagramOverviewAction extends PaneAction
{
    public DiagramOverviewAction()
    {
        super("Diagram Overview", "Diagram Overview", 'V', "icons/toolbar/DiagramOverview.png");
    }
}
