/*
 * Collects, once at construction, the shape ids and model ids of the diagrams selected in the
 * report options, then answers membership queries against those two sets. Selected diagrams
 * contribute their own id, the ids of their shapes and shape models, and the ids of their
 * NoShapeModels entries. The settings argument is not used, and nothing alters the sets
 * afterwards.
 */
package app.table;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;
import v.modelsearch.ModelFinder;
import app.diagram.sort.ReportOptionsBase;
import v.reportsettings.ReportSettings;
import app.xml.XmlElement;

public class DiagramFilter {
    /**
     * Ids of accepted shapes with a non-empty id; the TreeSet keeps them sorted and drops
     * duplicates.
     */
    private Set shapeIds;
    private Set modelIds = new TreeSet();

    public DiagramFilter(
            ReportOptionsBase options, XmlElement repository,
            ReportSettings settings)
    {
        shapeIds = new TreeSet();
        XmlElement diagrams = repository.getChild("Diagrams", 0);

        // A repository without a Diagrams element leaves both sets empty, so every query returns
        // false.
        if (diagrams == null) {
            return;
        }

        Iterator iter = diagrams.getChildren("Diagram");
        while (iter.hasNext()) {
            XmlElement diagram = (XmlElement) iter.next();

            if (matchesSelection(diagram, options)) {
                modelIds.add(diagram.getAttribute("id"));

                // ShapeFilter passes only Shape elements that have a Model child, so each shape
                // reached here carries a model.
                for (Iterator i = ModelFinder.findNodes(diagram, new ShapeFilter(this)).iterator(); i.hasNext();) {
                    XmlElement shape = (XmlElement) i.next();

                    // Partition header and activation shapes contribute neither a shape id nor a
                    // model id.
                    if ("ActivityPartitionHeader".equals(
                            shape.getAttribute("shapeType")))
                    {
                        // skip activity partition shapes
                        continue;
                    }

                    if ("Activation".equals(shape.getAttribute("shapeType"))) {
                        continue;
                    }


                    String shapeId = shape.getAttribute("id");

                    // A shape with a missing or empty id is skipped entirely, including its model.
                    if (shapeId != null && shapeId.length() != 0) {
                        shapeIds.add(shapeId);

                        XmlElement model = shape.getChild("Model", 0);

                        if (model != null) {
                            modelIds.add(model.getAttribute("id"));
                        }
                    }
                }

                XmlElement noShapesModels = diagram.getChild("NoShapeModels", 0);

                if (noShapesModels != null) {
                    Iterator i = noShapesModels.getChildren("Model");
                    while (i.hasNext()) {
                        XmlElement model = (XmlElement) i.next();

                        modelIds.add(model.getAttribute("id"));
                    }
                }
            }
        }
    }

    public boolean containsModel(String id) {
        return modelIds.contains(id);
    }

    public boolean containsShape(String id) {
        return shapeIds.contains(id);
    }

    /** Diagram ids are held with the model ids. */
    public boolean containsDiagram(String id) {
        return containsModel(id);
    }

    /**
     * contains and containsNode both test the shape set, while containsItem tests the model set.
     */
    public boolean contains(String id) {
        return containsShape(id);
    }

    public boolean containsNode(String id) {
        return containsShape(id);
    }

    public boolean containsItem(String id) {
        return containsModel(id);
    }

    /**
     * Returns true on the first section id equal to the diagram's id; an empty sections array
     * selects no diagram.
     */
    private boolean matchesSelection(XmlElement diagram, ReportOptionsBase options) {
        boolean result = false;
        String ids[] = options.getSections();

        for (int i = 0; i < ids.length && !result; i++) {
            result = diagram.getAttribute("id").equals(ids[i]);
        }

        return result;

    }
}
