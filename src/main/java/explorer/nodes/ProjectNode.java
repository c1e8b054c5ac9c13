/*
 * Explorer tree item for a whole project. It is keyed by the project id, labelled with the project
 * name, has a fixed type name and never expands.
 */
package explorer.nodes;

import javax.swing.Icon;

import app.graphics.IconRenderer;
import app.icons.IconWrapper;
import app.icons.FallbackIconSource;
import app.icons.IconSource;
import app.project.Project2;
import app.icons.IconFactory;

public class ProjectNode extends NodeItem
{
    private final Project2 project;

    public ProjectNode( Project2 project )
    {
        this.project = project;
    }

    public Project2 getProject()
    {
        return this.project;
    }

    @Override
    public String getKey()
    {
        return this.project.getProjectId();
    }

    @Override
    public String getLabel()
    {
        return this.project.getProjectName();
    }

    @Override
    public Icon getIcon( IconFactory sourceIconFactory )
    {
        // Each call renders a new icon, from IconSource when the project uses the alternate icon
        // and from FallbackIconSource otherwise. The factory argument is not used.
        IconWrapper temp;
        if( this.project.usesAlternateIcon() )
        {
            temp = new IconWrapper( IconRenderer.render( new IconSource() ) );
        }
        else
        {
            temp = new IconWrapper( IconRenderer.render( new FallbackIconSource() ) );
        }

        return temp;
    }

    @Override
    public boolean isExpandable()
    {
        return false;
    }

    @Override
    public String getTypeName()
    {
        return "JALTATORProject";
    }
}
