/*
 * Hands out one shared factory that builds the info panel for a numeric type. Types 1, 2 and 3
 * give the three specialised panels, and any other value falls back to a plain ProjectInfoPanel,
 * so the result is never null.
 */
package teamwork.ui;

public class PanelFactory
{
    private static PanelFactory instance = new PanelFactory();

    public static PanelFactory getInstance()
    {
        return instance;
    }
    
    public ProjectInfoPanel createPanel(int type)
    {
        ProjectInfoPanel panel = null;
        switch(type)
        {
            default :
            {
                panel = new ProjectInfoPanel();
                break;
            }
            case 1 :
            {
                panel = new UrlPropertyPanel();
                break;
            }
            case 2 :
            {
                panel = new BranchFieldRow();
                break;
            }
            case 3 :
            {
                panel = new PathFieldPanel();
                break;
            }
        }
        return panel;
    }
}
