/*
 * Groups the shapes of one diagram part under a name for the diagram page, collecting the hotspots
 * created for it and a list of labels. Hotspots register themselves through addHotspot when they
 * are constructed. joinLabels turns the labels into one ';'-separated string. Visibility starts
 * from the part's own visibility and can be overridden with setVisible.
 */
package app.docs;

import java.util.ArrayList;
import java.util.Collection;

import app.diagram.DiagramPart;

public class ElementGroup {
  private final String name;
  private final DiagramPart element;
  private Hotspot[] hotspots;
  private boolean visible;
  private Collection<String> labels;

  public ElementGroup(String name, DiagramPart element)
  {
    this.labels = new ArrayList<String>();
    this.name = name;
    this.element = element;
    // Copied once here, so later changes to the part's visibility do not reach this group.
    this.visible = element.isVisible();
  }

  void addHotspot(Hotspot hotspot)
  {
    // Grows the array by one per call, keeping insertion order; it stays null until the first
    // hotspot arrives.
    if (hotspots == null) {
      hotspots = new Hotspot[] { hotspot };
    }
    else {
      Hotspot[] old = hotspots;
      int n = old.length;
      Hotspot[] all = new Hotspot[n+1];
      System.arraycopy(old, 0, all, 0, n);
      all[n] = hotspot;
      hotspots = all;
    }
  }

  public boolean isUrlEmpty()
  {
    // Null and the empty string both count as no url.
    return element.getUrl() == null || element.getUrl().length() == 0;
  }

  public Hotspot[] getHotspots()
  {
    return hotspots;
  }

  public String getName()
  {
    return name;
  }

  /** The file of the group's preview image (its name). */
  public String getImageName()
  {
    return name;
  }

  public DiagramPart getPart()
  {
    return element;
  }

  /** The largest size of the preview image (getWidth, getHeight). */
  public int getMaxWidth()
  {
    return getWidth();
  }

  public int getMaxHeight()
  {
    return getHeight();
  }

  public DiagramPart getElement()
  {
    return element;
  }

  public void setVisible(boolean visible)
  {
    this.visible = visible;
  }

  public boolean isVisible()
  {
    return visible;
  }

  public void addLabel(String label)
  {
    this.labels.add(label);
  }

  /** Records the id of an html element of the group's layer (joinLabels lists them). */
  public void addHtmlId(String id)
  {
    addLabel(id);
  }

  /** The layer of the diagram the group stands for. */
  public DiagramPart getLayer()
  {
    return element;
  }

  /**
   * Final, so the preview size is the same for every group.
   */
  public final int getWidth()
  {
    return 90;
  }

  public final int getHeight()
  {
    return 50;
  }

  public String joinLabels()
  {
    int n = labels.size();
    if (n > 0) {
      StringBuffer buffer = new StringBuffer(20*n);
      for (String label : labels)
      {
        buffer.append(label).append(";");
      }
      // Drops the trailing ';', so labels 'a' and 'b' give 'a;b'. With no labels the method
      // returns null, not an empty string.
      buffer.delete(buffer.length()-1, buffer.length());
      return buffer.toString();
    }
    return null;
  }
}
