/*
 * Pane action opening the "Message" pane, mnemonic M.
 */
package v.view;

public class MessagePaneAction extends PaneAction
{
    public MessagePaneAction()
    {
        super("Message", "Message", 'M', "icons/JALTATOR/toolbar/MessagePane.png");
    }
}
