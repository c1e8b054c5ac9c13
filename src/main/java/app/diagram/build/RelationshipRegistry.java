package app.diagram.build;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import app.model.ModelElement3;
import app.model.ModelRelationship;
import app.config2.AppConfig;
import app.config2.AppConfig.ProjectOptions;
import app.connector.ContainmentConnector;
import app.diagram.Connector;
import app.diagram.DiagramElement;
import app.diagram.Diagram2;
import app.shape.BoxShape;

// Registry of model elements and model relationships together with the diagram elements
// that represent them

public class RelationshipRegistry
{

    // Style values
    public static final int STYLE_NONE = 1;

    public static final int STYLE_SINGLE = 2;

    public static final int STYLE_DOUBLE = 3;

    // Role values
    public static final int ROLE_NONE = 1;

    public static final int ROLE_SOURCE = 2;

    public static final int ROLE_TARGET = 3;


    // Constructor
    public RelationshipRegistry(ModelElement3 initialNodes[])
    {
        AppConfig appConfig = null;
        ProjectOptions projectOptions = null;

        appConfig = AppConfig.getInstance();
        projectOptions = appConfig.getProjectOptions();

        startIndex = projectOptions.getStartIndex();
        nestable = projectOptions.isNestable();
        multiple = projectOptions.isMultiple();
        directed = projectOptions.isDirected();
        cyclic = projectOptions.isCyclic();

        int lineWidth = 1;
        byte n = (byte)projectOptions.getLineWidthSetting();

        // Setting 0 gives width 3, setting 2 gives width 2, and any other value keeps width 1. The
        // int setting is cast to byte first, so 256 matches like 0 and 258 like 2.
        if (n == 0)
            lineWidth = 3;
        else
        if (n == 2)
            lineWidth = 2;

        setLineWidth(lineWidth);

        int zoom = 1;

        n = (byte)projectOptions.getZoomSetting();

        // Zoom follows the same mapping as line width: 0 gives 3, 2 gives 2, anything else 1. The
        // byte cast applies here too.
        if (n == 0)
            zoom = 3;
        else
        if (n == 2)
            zoom = 2;

        setZoom(zoom);
        setVisible(projectOptions.isVisible());
        setSelectable(projectOptions.isSelectable());

        int arrowStyle = 2;

        n = (byte)projectOptions.getArrowStyleSetting();

        // Arrow style maps 0 to STYLE_NONE, 2 to STYLE_DOUBLE and any other value to STYLE_SINGLE.
        // This ordering differs from the line width and zoom mappings.
        if (n == 0)
            arrowStyle = 1;
        else
        if (n == 2)
            arrowStyle = 3;

        setArrowStyle(arrowStyle);

        // A null array is allowed and leaves both lists empty. Each initial element goes into both
        // elements and nodes, so removeNode alone still leaves it reported by containsElement.
        if (initialNodes != null)
        {
            int count = initialNodes.length;

            for (int i = 0; i < count; i++)
            {
                elements.add(initialNodes[i]);
                nodes.add(initialNodes[i]);
            }
        }
    }


    // Add a model element to the registry
    public void addElement(ModelElement3 modelElement)
    {
        elements.add(modelElement);
    }


    // Get the diagram
    public Diagram2 getDiagram()
    {
        return diagram;
    }


    // Set the diagram
    public void setDiagram(Diagram2 diagram)
    {
        this.diagram = diagram;
    }


    // Get the line width
    public int getLineWidth()
    {
        return lineWidth;
    }


    // Get the zoom
    public int getZoom()
    {
        return zoom;
    }


    // Get the arrow style
    public int getArrowStyle()
    {
        return arrowStyle;
    }


    // Set the line width
    public void setLineWidth(int lineWidth)
    {
        this.lineWidth = lineWidth;
    }


    // Set the zoom
    public void setZoom(int zoom)
    {
        this.zoom = zoom;
    }


    // Set the arrow style
    public void setArrowStyle(int arrowStyle)
    {
        this.arrowStyle = arrowStyle;
    }


    // Add a model element/diagram element relationship to the registry
    public void addElementView(ModelElement3 modelElement, BoxShape diagramElement, boolean isObserver)
    {
        // The views and viewElements lists are parallel: index i of each refers to the same
        // pairing. Both must always change together.
        viewElements.add(modelElement);
        views.add(diagramElement);
        // Any change to views drops the cached array, so that getElementViews rebuilds it.
        viewArray = null;

        if (isObserver)
            observers.add(diagramElement);
    }


    // Remove a model element and its diagram elements from the views
    public void removeElementView(ModelElement3 modelElement)
    {
        Iterator iterator1 = views.iterator();
        Iterator iterator2 = viewElements.iterator();
        Object diagramElement, modelElement2;

        // This loop only checks iterator2, which is safe because both lists always have equal
        // length. Every pairing for the element is removed, not just the first, and matching is by
        // identity, not equals.
        while (iterator2.hasNext())
        {
            diagramElement = iterator1.next();
            modelElement2 = iterator2.next();

            if (modelElement == modelElement2)
            {
                iterator2.remove();
                iterator1.remove();
                // The node is also removed from observers, but only one occurrence is taken out
                // even if it was added more than once.
                observers.remove(diagramElement);
            }
        }

        viewArray = null;
    }


    // Get the diagram element for the specified model element
    public BoxShape getElementView(ModelElement3 modelElement)
    {
        if (modelElement != null)
        {
            int i = 0;

            // Matching is by identity. When one element has several views, the earliest one added
            // is returned.
            for (Object v : viewElements)
            {
                if (modelElement == v)
                    return (BoxShape)views.get(i);

                i++;
            }
        }

        return null;
    }


    // Get the diagram elements
    public BoxShape[] getElementViews()
    {
        // The cached array is shared with every caller until the next change, so callers that
        // alter it change what later callers see.
        if (viewArray == null)
            viewArray = (BoxShape[])views.toArray(new BoxShape[views.size()]);

        return viewArray;
    }


    // Add a model relationship/diagram connector relationship to the registry
    public void putLinkView(ModelRelationship modelRelationship, Connector diagramConnector, boolean isObserver)
    {
        // Hashtable rejects null keys and values with a NullPointerException. A second put for the
        // same relationship replaces the connector, but the old connector stays in observers.
        linkViews.put(modelRelationship, diagramConnector);
        linkViewArray = null;

        if (isObserver)
            observers.add(diagramConnector);
    }


    // Get the diagram connector for the specified model relationship
    public Connector getLinkView(ModelRelationship modelRelationship)
    {
        return (Connector)linkViews.get(modelRelationship);
    }


    // Get the diagram connectors, or null if there are none
    public Connector[] getLinkViews()
    {
        if (linkViewArray == null)
        {
            Collection c = linkViews.values();
            int count = c.size();

            // An empty map gives null, not a zero-length array, and the null is not cached, so
            // each call checks the map again.
            if (count > 0)
            {
                linkViewArray = new Connector[count];
                c.toArray(linkViewArray);
            }
            else
                linkViewArray = null;
        }

        return linkViewArray;
    }


    // Add a model element/containment connector relationship to the registry
    public void putNodeView(ModelElement3 modelElement, ContainmentConnector diagramConnector, boolean isObserver)
    {
        // Same rules as putLinkView: null throws, and a replaced connector stays in observers.
        nodeViews.put(modelElement, diagramConnector);
        nodeViewArray = null;

        if (isObserver)
            observers.add(diagramConnector);
    }


    // Get the containment connector for the specified model element
    public ContainmentConnector getNodeView(ModelElement3 modelElement)
    {
        return (ContainmentConnector)nodeViews.get(modelElement);
    }


    // Get the containment connectors, or null if there are none
    public Connector[] getNodeViews()
    {
        if (nodeViewArray == null)
        {
            Collection c = nodeViews.values();
            int count = c.size();

            // An empty map gives null rather than an empty array.
            if (count > 0)
            {
                nodeViewArray = new Connector[count];
                c.toArray(nodeViewArray);
            }
            else
                nodeViewArray = null;
        }

        return nodeViewArray;
    }


    // Add a model element to the registry
    public void addNode(ModelElement3 modelElement)
    {
        nodes.add(modelElement);
    }


    // Add a model element that is shown only as the context of those collected, once
    public void markAsContext(ModelElement3 modelElement)
    {
        if (!nodes.contains(modelElement))
            nodes.add(modelElement);
    }


    // Get the the specified model element
    public ModelElement3 getNodeAt(int index)
    {
        return (ModelElement3)nodes.get(index);
    }


    // Get the number of model elements in the registry
    public int getNodeCount()
    {
        return nodes.size();
    }


    // Determines if an element is in the registry
    public boolean containsNode(ModelElement3 n)
    {
        return nodes.contains(n);
    }


    // Remove a model element from the registry
    public void removeNode(ModelElement3 modelType)
    {
        // Only the first equal occurrence is removed. The element stays in elements and in the
        // view lists.
        nodes.remove(modelType);
    }


    // Remove the specified model elements from the registry
    public void removeNodes(ModelElement3[] modelType)
    {
        if (modelType != null)
        {
            for (int i = modelType.length - 1; i >= 0; i--)
                nodes.remove(modelType[i]);
        }
    }


    // Add a model relationship to the registry
    public void addLink(ModelRelationship link)
    {
        links.add(link);
    }


    // Get the the specified model relationship
    public ModelRelationship getLinkAt(int index)
    {
        return (ModelRelationship)links.get(index);
    }


    // Get the number of model relationships in the registry
    public int getLinkCount()
    {
        return links.size();
    }


    // Determines if an relationship is in the registry
    public boolean containsLink(ModelRelationship r)
    {
        return links.contains(r);
    }


    // Remove a relationship from the registry
    public void removeLink(ModelRelationship modelType)
    {
        links.remove(modelType);
    }


    // Remove those relationships of the specified model element
    public void removeLinksOf(ModelElement3 modelType)
    {
        ModelRelationship link;

        // The loop walks backward so that removals do not shift positions it has not yet visited.
        // Removal uses remove(Object), which uses equals and takes out the first equal entry.
        for (int i = links.size() - 1; i >= 0; i--)
        {
            link = (ModelRelationship)links.get(i);

            // A self-link, whose from and to are the same element, is removed once through the
            // first branch.
            if (link.getFromModelElement() == modelType)
                links.remove(link);
            else
            if (link.getToModelElement() == modelType)
                links.remove(link);
        }
    }


    // Remove those relationships of the specified model elements
    public void removeLinksOfAll(ModelElement3[] modelType)
    {
        if (modelType != null)
        {
            for (int i = modelType.length - 1; i >= 0; i--)
                removeLinksOf(modelType[i]);
        }
    }


    // Associate a subordinate registry with a model element
    public void putSubordinate(ModelElement3 modelType, RelationshipRegistry relationshipRegistry)
    {
        subordinates.put(modelType, relationshipRegistry);
    }


    // Get the subordinate registry associated with the specified model element
    public RelationshipRegistry getSubordinate(ModelElement3 modelType)
    {
        return(RelationshipRegistry)subordinates.get(modelType);
    }


    // Determines if a diagram element is an observer
    public boolean containsObserver(DiagramElement diagramElement)
    {
        return observers.contains(diagramElement);
    }


    // Get an iterator to the observers
    Iterator observerIterator()
    {
        return observers.iterator();
    }


    // Get the observers
    public Object[] getObservers()
    {
        return observers.toArray();
    }


    // Determines if a model element is in the registry
    public boolean containsElement(ModelElement3 modelElement)
    {
        return elements.contains(modelElement);
    }


    // Determine if the diagram is visible
    public boolean isVisible()
    {
        return visible;
    }


    // Set the visibility
    public void setVisible(boolean visible)
    {
        this.visible = visible;
    }


    // Determine if the diagram elements can be selected
    public boolean isSelectable()
    {
        return selectable;
    }


    // Set the diagram element selectability
    public void setSelectable(boolean selectable)
    {
        this.selectable = selectable;
    }


    // Get the visual component corresponding to this registry
    public Component getComponent()
    {
        return component;
    }


    // Set the visual component corresponding to this registry
    public void setComponent(Component component)
    {
        this.component = component;
    }


    // Determine if a registry is read only
    public boolean isReadOnly()
    {
        return readOnly;
    }


    // Determine if auto-layout is enabled
    public boolean isAutoLayout()
    {
        return autoLayout;
    }


    // Set read only
    public void setReadOnly(boolean isReadOnly)
    {
        readOnly = isReadOnly;
    }


    // Set auto-layout
    public void setAutoLayout(boolean isAutoLayout)
    {
        autoLayout = isAutoLayout;
    }


    // Read only
    private boolean readOnly = false;


    // Model elements associated with a diagram
    private Vector elements = new Vector();


    // The diagram
    private Diagram2 diagram = null;


    // Model elements
    private Vector nodes = new Vector();


    // Model relationships
    private Vector links = new Vector();


    // Subordinate registries associated with model elements
    private Hashtable subordinates = new Hashtable();


    // Diagram nodes associated with model elements
    private ArrayList views = new ArrayList(50);
    private ArrayList viewElements = new ArrayList(50);


    // Connectors associated with model relationships
    private Hashtable linkViews = new Hashtable();


    // Containment connectors associated with model elements
    private Hashtable nodeViews = new Hashtable();


    // Observed diagram elements
    private Vector observers = new Vector();


    // Cached array of diagram elements associated with model elements
    private BoxShape viewArray[] = null;


    // Cached array of diagram connectors associated with model relationships
    private Connector linkViewArray[] = null;


    // Cached array of containment connectors associated with model elements
    private Connector nodeViewArray[] = null;


    // The visual component corresponding to this registry
    private Component component = null;


    // True if auto-layout is enabled
    private boolean autoLayout = false;


    // The line width
    private int lineWidth = 1;


    // The zoom
    private int zoom = 1;


    // True if the diagram is visible
    private boolean visible = true;


    // True if the diagram elements can be selected
    private boolean selectable = true;


    // The start index
    private int startIndex;


    // True if model elements can be nested
    private boolean nestable;


    // True if cycles are allowed
    private boolean cyclic;


    // True if multiple relationships are allowed
    private boolean multiple;


    // True if model relationships are directed
    private boolean directed;


    // The arrow style
    private int arrowStyle;


    // Gets the start index
    public int getStartIndex()
    {
        return startIndex;
    }


    // Determines if model element nesting is allowed
    public boolean isNestable()
    {
        return nestable;
    }


    // Determines if cycles are allowed
    public boolean isCyclic()
    {
        return cyclic;
    }


    // Determines if multiple relationships are allowed
    public boolean isMultiple()
    {
        return multiple;
    }


    // Determines if a model relationship is directed
    public boolean isDirected()
    {
        return directed;
    }


    // Sort the nodes to put the CRC cards first
    void sortNodes()
    {
        // Collections.sort is stable, so non-card elements keep their relative order. For example,
        // [A, Card1, B, Card2] becomes [Card1, Card2, A, B].
        java.util.Collections.sort(nodes, new CardFirstComparator(this));
    }
}
