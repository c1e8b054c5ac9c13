/*
 * Opens the pane named "Model" labelled "Model Explorer", mnemonic O.
 */
package v.view;

public class ModelExplorerAction extends PaneAction
{
    public ModelExplorerAction()
    {
        super("Model", "Model Explorer", 'O', "icons/JALTATOR/toolbar/ModelTreePane.png");
    }
}
