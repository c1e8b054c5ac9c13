/*
 * Maps a diagram node to an actor or use-case shape in onLoad, then in onPostLoad gives an unowned
 * use-case model a container. onLoad resolves the model object and chooses the shape type from its
 * class. Any other class is reported and skipped; a known one is linked to the model and given
 * style and polygon bounds. onPostLoad reads the shape back through getParent, so it depends on
 * onLoad having called setParent.
 */
package app.diagram.element;

import app.xml.DataNode;
import app.diagram3.ModelDiagramImporter;
import rhapsody.importer.ModelImporter;
import app.model.ActorNode2;
import app.model.ContainerElement;
import app.model.ModelElement3;
import app.model.UseCase3;
import app.report.LogMessage;
import app.rhapsody.task.ImportContext;
import app.rhapsody.task.ImportItem;
import app.shape.UseCaseElement;
import app.diagram.DiagramElement;

public class ActorUseCaseMapper extends ModelImporter
{
    @Override
    protected void onPrepare(DataNode node, ImportContext importer)
    {
    }

    @Override
    protected void onLoad(DataNode node, ImportItem parent, ImportContext importer)
    {
        ModelElement3 me = ModelDiagramImporter.resolveModelObject(node, this, importer);
        if (me != null)
        {
            String type = null;
            if (me instanceof ActorNode2)
                type = "Actor";
            else if (me instanceof UseCase3)
                type = "UseCase";
            else
            {
                // An unrecognised model is logged at level 2 and produces no diagram element,
                // which leaves getParent unset so onPostLoad does nothing.
                importer.reportMessage(new LogMessage(2, "Unknown model with CGIBasicClass: " + me
                        + ", " + node.getId()));
                return;
            }

            DiagramElement bt = importer.resolveElement(node.getId(), type, parent);
            attach(bt, me, importer);

            ModelDiagramImporter.applyStyleProperties(node, bt, this, importer);
            ModelDiagramImporter.applyBounds(getModel(), "m_polygon", bt, this, importer);
            setParent(bt);
        }
    }

    @Override
    protected void onPostLoad(ImportContext importer)
    {
        // assign proper parent
        if (getParent() instanceof UseCaseElement)
        {
            ModelElement3 parent = getParent().getModelElement();
            // Only a model element with no owner yet is moved; one that already has a parent keeps
            // it.
            if (parent.getParent() == null)
            {
                // The container is found from the m_pParent attribute of this importer's source
                // data; if the result is not a ContainerElement, the element stays unowned.
                ModelElement3 modelOfParent = importer.findModelElement(
                    getModel().getAttribute("m_pParent"), getName(), getName());
                if (modelOfParent instanceof ContainerElement)
                    modelOfParent.addChild(parent);
            }
        }
    }
}
