/*
 * Pane action opening the "Teamwork Files" pane, mnemonic F.
 */
package v.view;

public class TeamworkFilesAction extends PaneAction
{
    public TeamworkFilesAction()
    {
        super("Teamwork Files", "Teamwork Files", 'F', "icons/JALTATOR/toolbar/TeamworkFile.png");
    }
}
