/*
 * Pane action opening the "ORM" pane, mnemonic R.
 */
package v.view;

public class OrmAction extends PaneAction
{
    public OrmAction()
    {
        super("ORM", "ORM", 'R', "icons/JALTATOR/toolbar/ORM/ORM.png");
    }
}
