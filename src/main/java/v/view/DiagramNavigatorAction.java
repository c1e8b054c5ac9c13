/*
 * Pane action opening the "Diagram Navigator" pane, mnemonic I.
 */
package v.view;

public class DiagramNavigatorAction extends PaneAction
{
    public DiagramNavigatorAction()
    {
        super("Diagram Navigator", "Diagram Navigator", 'I', "icons/JALTATOR/toolbar/DiagramNavigator.png");
    }
}
