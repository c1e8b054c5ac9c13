/*
 * Lists the element type names the filter offers for a project. listModelTypes walks the
 * repository's elements and collects each distinct model type in the order first met. It then
 * appends a fixed set of presentation types and adds the timing-diagram types when a TimingFrame
 * is present. Finally it drops "DataType". The contains checks before every add keep each name in
 * the result unique. printModelTypes runs this on a new project holding six created elements.
 */
package app.diagram.types;

import java.util.ArrayList;
import java.util.Iterator;

import app.project.Project2;
import app.diagram.Diagram2;
import generated.DiagramModel;
import app.diagram.DiagramElement;
import app.util.Logger;
import app.model.ModelElement3;
import app.model.ModelRepository2;

public class ModelTypes
{
    public static String[] listModelTypes(Project2 project)
    {
        ModelRepository2 repository = project.getRepository();
        // A null iterator is tolerated; the result then holds only the fixed presentation types.
        Iterator elements = repository.getElementIterator();
        ArrayList types = new ArrayList();

        if (elements != null)
        {
            addModelTypes(elements, types);
        }
        // These are appended after the repository types, so they come last unless the repository
        // already supplied them.
        addDefaultTypes(types);
        // Must run after addModelTypes, because it looks for "TimingFrame" among the types found
        // in the repository.
        addTimingTypes(types);

        // Removed last, so it is dropped even when the repository supplied it. Since names are
        // unique, one remove takes it out entirely.
        types.remove("DataType");
        String[] result = new String[types.size()];

        // Example: a repository with elements of types Class, Class and Package gives Class,
        // Package, then the eight fixed names from GraphicShape to Activation, ten names in all.
        return (String[])types.toArray(result);
    }

    private static void addModelTypes(Iterator elements, ArrayList types)
    {
        while (elements.hasNext())
        {
            ModelElement3 element = (ModelElement3)elements.next();

            // Example: elements of types Class, Package, Class leave the list as Class, Package.
            if (!types.contains(element.getModelType()))
            {
                types.add(element.getModelType());
            }
        }
    }

    /**
     * Each of the eight names is added only when missing, so the list stays free of repeats.
     */
    private static void addDefaultTypes(ArrayList types)
    {
        if (!types.contains("GraphicShape"))
        {
            types.add("GraphicShape");
        }
        if (!types.contains("DiagramInfo"))
        {
            types.add("DiagramInfo");
        }
        if (!types.contains("TextBox"))
        {
            types.add("TextBox");
        }
        if (!types.contains("GenericShape"))
        {
            types.add("GenericShape");
        }
        if (!types.contains("ImageShape"))
        {
            types.add("ImageShape");
        }
        if (!types.contains("Qualifier"))
        {
            types.add("Qualifier");
        }
        if (!types.contains("StructuredActivityRegion"))
        {
            types.add("StructuredActivityRegion");
        }
        if (!types.contains("Activation"))
        {
            types.add("Activation");
        }
    }

    // A timing frame brings the element types of timing diagrams with it.
    private static void addTimingTypes(ArrayList types)
    {
        // Each of these five is added only when absent, so none repeats a type the repository
        // already supplied.
        if (types.contains("TimingFrame"))
        {
            String[] timingTypes = {"LifeLine", "StateCondition", "TimeUnit", "TimeMessage", "TimeInstance"};

            for (int i = 0; i < timingTypes.length; i++)
            {
                if (!types.contains(timingTypes[i]))
                {
                    types.add(timingTypes[i]);
                }
            }
        }
    }

    private static void addPresentationTypes(DiagramModel model, ArrayList types)
    {
        Diagram2[] diagrams = model.getDiagrams();

        if (diagrams != null)
        {
            for (int i = 0, n = diagrams.length; i < n; i++)
            {
                DiagramElement[] nodes = diagrams[i].getShapes();

                if (nodes != null)
                {
                    for (int j = 0, m = nodes.length; j < m; j++)
                    {
                        if (nodes[j].getModelElement() == null)
                        {
                            if (!types.contains(nodes[j].getElementType()))
                            {
                                types.add(nodes[j].getElementType());
                            }
                        }
                        else
                        {
                            ModelElement3 element = nodes[j].getModelElement();

                            if ("ImageShape".equals(element.getModelType()))
                            {
                                if (!types.contains("ImageShape"))
                                {
                                    types.add("ImageShape");
                                }
                            }
                            if ("Qualifier".equals(element.getModelType()))
                            {
                                if (!types.contains("Qualifier"))
                                {
                                    types.add("Qualifier");
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Enables logging, creates a fresh project with one element of each of six types, and prints
     * the resulting type names one per line.
     */
    public static void printModelTypes(String[] args)
    {
        Logger.setEnabled(true);

        Project2 project = new Project2();
        ModelRepository2 repository = project.getRepository();
        
        String[] ids = {"Class", "Package", "UseCase", "Actor", "InteractionActor", "Activity"};
        
        for (int i = 0; i < ids.length; i++)
        {
            repository.createElement(ids[i]);
        }

        String[] types = listModelTypes(project);

        for (int i = 0, n = types.length; i < n; i++)
        {
            System.out.println(types[i]);
        }
    }
}
