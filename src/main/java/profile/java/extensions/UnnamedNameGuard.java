/*
 * Wraps the base association-end configuration so that an existing name is kept. It reads the name
 * before and after configuring, and puts the earlier name back when the configuration changed it
 * to "<unnamed>".
 */
package profile.java.extensions;

import app.diagram12.DiagramContext;
import app.uml.mapping2.AssociationEndHandler;
import app.uml.mapping2.ElementMapper;
import app.model.AssociationEnd2;
import app.comment.CommentHelper;
import app.xml.XmlElement;

/**
 * avoid replacing nice AssociationEnd name like "station" by default name "<unnamed>"!
 *
 */
public class UnnamedNameGuard extends AssociationEndHandler
{
    public UnnamedNameGuard(ElementMapper aMapper)
    {
        super(aMapper);
    }

    @Override
    protected void configureEnd(AssociationEnd2 anAssociationEnd, XmlElement xmlElement, DiagramContext context)
    {
        // The name must be read before the base configuration runs, because that call may
        // overwrite it.
        String old = CommentHelper.getName(anAssociationEnd);

        super.configureEnd(anAssociationEnd, xmlElement, context);

        String name = CommentHelper.getName(anAssociationEnd);

        // ignore change from old name --> "<unnamed>" !
        if ("<unnamed>".equals(name) && !"<unnamed>".equals(old))
        {
            // Example: "station" changed to "<unnamed>" is restored to "station". An end that was
            // already "<unnamed>", or one renamed to anything else, keeps the new name.
            CommentHelper.setName(anAssociationEnd, old);
        }
    }
}
