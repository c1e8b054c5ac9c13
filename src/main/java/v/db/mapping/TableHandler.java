/*
 * Imports an XMI entity as a DBTable. prepare hands each UML:EntityAttribute child to the
 * repository for preparation, and createCore creates the table, copies its name and visibility,
 * then imports those same children with the new table as their parent.
 */
package v.db.mapping;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.model.ClassElement;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xmi.usecase.UseCaseXmiReader;
import app.xmi.DiagramTags;
import app.xml.XmlElement;

/**
 * Give support to editable <strong>DBTable</strong> in diagram.
 *
 */
public class TableHandler extends ModelElementImporter implements DiagramTags
{
    @Override
    protected void prepare(XmlElement xmlObject, DiagramContext context)
    {
        Iterator<XmlElement> it = xmlObject.childIterator("UML:EntityAttribute");

        while(it.hasNext())
        {
            context.getRepository().prepareChild(it.next(), context);
        }
    }

    @Override
    protected ModelElement3 createCore(XmlElement f, ModelElement3 parent, ModelProperty prop,
        DiagramContext context)
    {
        ClassElement e = (ClassElement)createForHandle(f, "DBTable",
                UseCaseXmiReader.readName(f), context, parent, prop, this);
        UseCaseXmiReader.importName(f, e, context);
        UseCaseXmiReader.importVisibility(f, e);

        // Children are imported only after the table exists, because each one needs it as parent;
        // a table without attributes stays empty.
        Iterator<XmlElement> it = f.childIterator("UML:EntityAttribute");
        while(it.hasNext())
        {
            context.getRepository().importChild(it.next(), e, null, context);
        }

        return e;
    }

    @Override
    protected void resolveReferences(DiagramContext d)
    {
    }
}
