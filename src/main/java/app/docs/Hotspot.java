/*
 * Marker placed on a diagram image: an icon, its owning group, a rectangle and the shapes it
 * covers, all fixed at construction. Each value is also exposed under a second field name. The
 * constructor appends the hotspot to its owner's list, so the owner must not be null.
 */
package app.docs;

import app.diagram.DiagramElement;

public class Hotspot {
  public final String icon;
  public final ElementGroup owner;
  public final int x;
  public final int y;
  public final int width;
  public final int height;
  public final DiagramElement[] shapes;
  /** The same values under the names the diagram page reads them by. */
  public final String fileName;
  public final ElementGroup group;
  public final DiagramElement[] elements;

  public Hotspot(String icon, ElementGroup owner,
                 int x, int y, int width, int height,
                 DiagramElement[] shapes)
  {
    this.icon = icon;
    this.owner = owner;
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
    this.shapes = shapes;
    this.fileName = icon;
    this.group = owner;
    this.elements = shapes;
    owner.addHotspot(this);
  }
}
