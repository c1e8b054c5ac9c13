/*
 * Explorer tree item wrapping a Diagram2, which supplies its id as the key, its name as the label
 * and its type name as the type. getIcon ignores the IconFactory passed in and picks an image by
 * runtime class. A FreehandDiagramUI gets a fixed image, a SettingElement gets the DiagramSupport
 * icon for its diagram type, and anything else gets the IconProvider icon for its type name. The
 * node always reports itself as expandable.
 */
package explorer.nodes;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import app.diagram.Diagram2;
import app.diagram.FreehandDiagramUI;
import app.diagram.SettingElement;
import app.altalix.IconLoader;
import app.project.IconProvider;
import app.support.DiagramSupport;
import app.icons.IconFactory;

public class ElementNode extends NodeItem
{
    private final Diagram2 element;

    public ElementNode( Diagram2 element )
    {
        this.element = element;
    }

    public Diagram2 getElement()
    {
        return this.element;
    }

    @Override
    public String getKey()
    {
        return this.element.getId();
    }

    @Override
    public String getLabel()
    {
        return this.element.getName();
    }

    @Override
    public Icon getIcon( IconFactory sourceIconFactory )
    {
        ImageIcon temp;
        // The freehand test comes first, so an object that is both a FreehandDiagramUI and a
        // SettingElement gets the fixed image.
        if( this.element instanceof FreehandDiagramUI )
        {
            temp = IconLoader.loadIcon("icons/JALTATOR/diagram/businessworkflow/BusinessWorkflowPaper.png");
        }
        else if( this.element instanceof SettingElement )
        {
            SettingElement ui = (SettingElement) this.element;
            String diagramType = ui.getDiagramType();
            temp = DiagramSupport.getDiagramIcon( diagramType );
        }
        else
        {
            temp = IconProvider.getInstance().getIcon( this.element.getTypeName() );
        }

        return temp;
    }

    @Override
    public boolean isExpandable()
    {
        return true;
    }

    @Override
    public String getTypeName()
    {
        return this.element.getTypeName();
    }
}
