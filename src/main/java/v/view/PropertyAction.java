/*
 * Pane action opening the "Property" pane, mnemonic P.
 */
package v.view;

public class PropertyAction extends PaneAction
{
    public PropertyAction()
    {
        super("Property", "Property", 'P', "icons/toolbar/Property.png");
    }
}
