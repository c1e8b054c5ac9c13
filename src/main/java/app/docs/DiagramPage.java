/*
 * Describes the output page of one diagram and builds links into it from the file name fixed at
 * construction. Model elements become 'file#id', figures 'file#key' and other shapes
 * 'file?shapeid=id', and null gives the bare file name. Rendering data arrives later through
 * setters: setFrames for shapes, connectors and connections, initialize for the image name, groups
 * and hotspots, and createViewport and setStories. The getters for these return null until their
 * setter has run. Lookups scan the stored arrays one entry at a time.
 */
package app.docs;

import java.awt.Rectangle;

import app.layout.Figure;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.DiagramImageResult;
import app.model.Attribute2;
import app.model.ModelElement3;
import app.model.ModelSorter;
import app.model.TransitionItem;
import app.docs.table.WireframeDocumentation;

public class DiagramPage {
  private final Diagram2 diagram;
  private final String fileName;
  private String name;
  private DiagramImageResult[] stories;
  private ElementGroup[] groups;
  private Hotspot[] hotspots;
  private ShapeFrame[] frames;
  private ConnectorFrame[] connectors;
  private ConnectionFrame[] connections;
  private DiagramView viewport;

  public DiagramPage(Diagram2 diagram, String fileName)
  {
    this.diagram = diagram;
    this.fileName = fileName;
  }

  public Diagram2 getDiagram()
  {
    return diagram;
  }

  public String getUrl()
  {
    return fileName;
  }

  public String url()
  {
    return fileName;
  }

  public String getUrl(Attribute2 element)
  {
    return pageNameOf(element);
  }

  public String getUrl(ModelElement3 element)
  {
    return anchorOf(element);
  }

  public String getUrl(DiagramElement element)
  {
    return shapeAnchorOf(element);
  }

  public String linkFor(ModelElement3 element)
  {
    return anchorOf(element);
  }

  public String linkFor(DiagramElement element)
  {
    return shapeAnchorOf(element);
  }

  public String linkToElement(DiagramElement element)
  {
    return shapeAnchorOf(element);
  }

  public String linkToAttribute(Attribute2 element)
  {
    return pageNameOf(element);
  }

  public String getHref(Attribute2 element)
  {
    return pageNameOf(element);
  }

  public String getHref(DiagramElement element)
  {
    return shapeAnchorOf(element);
  }

  public String getHref()
  {
    return fileName;
  }

  /** The page's url of a reference: the page, at the shape the reference names where it is not the diagram. */
  public String getReferenceUrl(app.model.ModelReference reference)
  {
    String id = reference == null ? null : reference.getId();
    // A null reference, a null id or the diagram's own id links to the page itself. For example,
    // page 'D.html' and shape id 'S3' give 'D.html?shapeid=S3'.
    if (id == null || id.equals(diagram.getId())) {
      return fileName;
    }
    return fileName + "?shapeid=" + id;
  }

  public String getElementUrl(DiagramElement element)
  {
    return shapeAnchorOf(element);
  }

  public String getFileName()
  {
    return fileName;
  }

  public String pageNameOf(Attribute2 element)
  {
    // A null attribute, or one whose element is null, yields the bare file name through anchorOf.
    return anchorOf(element == null ? null : element.getElement());
  }

  /** The anchor of the element on this diagram's page (anchorOf). */
  public String pageNameOf(ModelElement3 element)
  {
    return anchorOf(element);
  }

  public String anchorOf(ModelElement3 element)
  {
    if (element != null) {
      // For example, 'Class_42.html' and id 'E7' give 'Class_42.html#E7'.
      return fileName + '#' + element.getId();
    }
    return fileName;
  }

  public String shapeAnchorOf(DiagramElement element)
  {
    if (element != null) {
      // Figures are addressed by the key WireframeDocumentation builds for them; other elements
      // are addressed by a shapeid query parameter.
      if (element instanceof Figure) {
        Figure shape = (Figure)element;
        return fileName + '#' + WireframeDocumentation.elementKey(shape);
      }
      else {
        return fileName + "?shapeid=" + element.getId();
      }
    }
    return fileName;
  }

  public void setFrames(ShapeFrame[] frames,
                        ConnectorFrame[] connectors,
                        ConnectionFrame[] connections)
  {
    // The arrays are stored as given; findConnection and findConnector search them.
    this.frames = frames;
    this.connectors = connectors;
    this.connections = connections;
  }

  public void initialize(String dummyImage,
                         String dummyDescription,
                         ElementGroup[] groups,
                         Hotspot[] hotspots)
  {
    // The dummy image name is also the page name returned by getName and getImageFileName.
    this.name = dummyImage;
    this.groups = groups;
    // surround the hotspots with placeholder images for the first group without url
    int n = groups == null ? 0 : groups.length;
    for (int i = 0; i < n; i++)
    {
      ElementGroup group = groups[i];
      // Only the first group with an empty url gets the placeholders; with no such group, the
      // hotspots are stored unchanged.
      if (group.isUrlEmpty())
      {
        int m = hotspots == null ? 0 : hotspots.length;
        // Indexes 0 to 2 hold placeholders, the given hotspots start at index 3, and the last slot
        // closes the list. With 2 hotspots the array has 6 entries.
        Hotspot[] all = new Hotspot[m+4];
        if (hotspots != null) {
          System.arraycopy(hotspots, 0, all, 3, m);
        }
        // Each Hotspot constructor also appends the new hotspot to the group's own list, so the
        // group gains these four entries too.
        all[0] = new Hotspot("icons/transp.gif", group, 0, 0, 0, 0, null);
        all[1] = new Hotspot(dummyImage, group, 0, 0, 0, 0, null);
        all[2] = new Hotspot(dummyDescription, group, 0, 0, 0, 0, null);
        all[all.length-1] =
          new Hotspot("icons/transp.gif", group, 0, 0, 0, 0, null);
        hotspots = all;
        break;
      }
    }
    this.hotspots = hotspots;
  }

  public String getName()
  {
    return name;
  }

  public ElementGroup[] getGroups()
  {
    return groups;
  }

  public ElementGroup[] getElementGroups()
  {
    return groups;
  }

  public ElementGroup getElementGroup(DiagramElement element)
  {
    return findGroupOf(element);
  }

  /** The diagram image's file name (given to initialize). */
  public String getImageFileName()
  {
    return name;
  }

  public Hotspot[] getHotspots()
  {
    return hotspots;
  }

  public ShapeFrame[] getFrames()
  {
    return frames;
  }

  public DiagramView getViewport()
  {
    return viewport;
  }

  public DiagramView getFullView()
  {
    return viewport;
  }

  public DiagramImageResult[] getStories()
  {
    return stories;
  }

  public void createViewport(Rectangle bounds, double scale)
  {
    // The view name is always 'diagram'; a second call replaces the earlier view.
    viewport = new DiagramView("diagram", bounds, scale);
  }

  public ConnectionFrame findConnection(ModelSorter connection)
  {
    if (connections != null) {
      // Matches by id rather than identity, and the first frame with an equal id wins. Null means
      // no match, which includes the case where setFrames has not run.
      String id = connection.getId();
      // now search
      for (ConnectionFrame frame : connections)
      {
        if (id.equals(frame.connectionId)) {
          return frame;
        }
      }
    }
    return null;
  }

  public ConnectorFrame findConnector(TransitionItem connector)
  {
    if (connectors != null) {
      // Same search as findConnection, over the connector frames.
      String id = connector.getId();
      // now search
      for (ConnectorFrame frame : connectors)
      {
        if (id.equals(frame.connectorId)) {
          return frame;
        }
      }
    }
    return null;
  }

  public ElementGroup findGroupOf(DiagramElement element)
  {
    int n = groups == null ? 0 : groups.length;
    for (int i = 0; i < n; i++)
    {
      ElementGroup group = groups[i];
      // Compares shapes by identity (==), so only the very same element object matches. The first
      // group listing it wins; null means none.
      DiagramElement[] shapes = group.getElement().getElements();
      int m = shapes == null ? 0 : shapes.length;
      for (int s = 0; s < m; s++)
      {
        if (shapes[s] == element) {
          return group;
        }
      }
    }
    return null;
  }

  public void setStories(DiagramImageResult[] frames)
  {
    this.stories = frames;
  }
}
