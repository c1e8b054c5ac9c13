/*
 * Pane action opening the "Stencil" pane, mnemonic S.
 */
package v.view;

public class StencilAction extends PaneAction
{
    public StencilAction()
    {
        super("Stencil", "Stencil", 'S', "icons/JALTATOR/toolbar/Stencil.png");
    }
}
