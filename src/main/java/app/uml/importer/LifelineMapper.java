/*
 * Imports a lifeline and also serves as a Series for chart tracking. onLoad resolves the Lifeline,
 * sets its name and multiplicity flag, stores it, visits its graphic chart and then activates the
 * relation cache for it; onPostLoad links the represented class from "m_pBase". Every Series
 * method forwards to the same ChartCache, so that cache holds all chart state for this lifeline.
 */
package app.uml.importer;

import chart.track.Activation;
import chart.track.ChartCache;
import chart.track.Command;
import chart.track.Event2;
import chart.track.Range;
import chart.track.Series;
import app.xml.DataNode;
import app.diagram3.ModelDiagramImporter;
import app.view.DiagramNode;
import app.model.ActionType;
import app.model.Lifeline;
import app.model.ModelElement3;
import app.model.PackageElement;
import rhapsody.importer.ModelImporter;
import app.rhapsody.task.ImportContext;
import app.rhapsody.task.ImportItem;

public class LifelineMapper extends ModelImporter implements Series
{

    /**
     * One cache per importer, created with the object and shared by onLoad and every Series
     * method.
     */
    private final ChartCache relations = new ChartCache();

    @Override
    protected void onPrepare(DataNode model, ImportContext context)
    {
        ModelDiagramImporter.visitRelations(model, getName(),
            context);
    }

    @Override
    protected void onLoad(DataNode model, ImportItem item, ImportContext context)
    {
        Lifeline element = (Lifeline)context.resolveModelElement(model.getClassName(), "InteractionLifeLine", item);
        element.setName(model.getName());

        String attr = model.getString("m_eRoleType");
        // Both "MULTIPLE_OBJECTS" and "UNSPECIFIED" mark the lifeline as multiple; any other or
        // missing value leaves the flag as it was.
        if ("MULTIPLE_OBJECTS".equals(attr) || "UNSPECIFIED".equals(attr))
            element.setMultipleInstances(true);

        setMetaElement(element);

        ModelDiagramImporter.visitGraphicChart(model, element,
            getName(), context);

        // Activation comes last, after the element is stored and its chart visited.
        relations.activate(element, context);
    }

    @Override
    protected void onPostLoad(ImportContext context)
    {
        DataNode model = getModel();
        Lifeline element = (Lifeline)getMetaElement();
        DataNode attr = model.getChild("m_pBase");
        ModelElement3 e = context.findModelElementByNode(attr,
            getName());
        // Only a PackageElement is taken as the represented class; other or unresolved bases leave
        // it unset.
        if (e instanceof PackageElement) element
            .setRepresentedClass((PackageElement)e);
    }

    public void attach(Command mc, Series modelElement)
    {
        // attach registers this lifeline first and the given series second with true, whereas
        // detach below swaps the two and passes false.
        relations.register(mc, this, modelElement, true);
    }

    public void detach(Command mc, Series modelElement)
    {
        relations.register(mc, modelElement, this, false);
    }

    public Event2[] itemsFor(String tag)
    {
        return relations.itemsFor(tag);
    }

    public Range rangeFor(String tag)
    {
        return relations.rangeFor(tag);
    }

    public void updateItem(Event2 item)
    {
        relations.updateItem(item);
    }

    public Range applyItem(Event2 item)
    {
        return relations.applyItem(item);
    }

    public Range insertItem(Event2 item)
    {
        return relations.insertItem(item);
    }

    public Range replaceItem(Event2 item)
    {
        return relations.replaceItem(item);
    }

    public Range extendItem(Event2 chItem)
    {
        return relations.extendItem(chItem);
    }

    public Range[] rangesFor(String tag)
    {
        return relations.rangesFor(tag);
    }

    public Activation[] activationsFor(String tag)
    {
        return relations.activationsFor(tag);
    }

    public ActionType activationAt(int index, String tag)
    {
        return relations.activationAt(index, tag);
    }

    public DiagramNode modelAt(int index, String tag)
    {
        return relations.modelAt(index, tag);
    }

    public Activation findActivation(int index, String tag)
    {
        return relations.findActivation(index, tag);
    }
}
