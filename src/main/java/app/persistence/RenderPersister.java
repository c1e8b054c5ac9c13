/*
 * Saves a render's fill, stroke and arrow under one new Render node, each through its own
 * persister, and loads them back into the same objects. A part the render lacks is skipped in both
 * directions; loading never creates a missing part, it only fills in parts already present.
 */
package app.persistence;

public class RenderPersister extends Persister {

  public static final String RENDER = "Render";

  private final app.seshape.Render render;

  public RenderPersister(app.seshape.Render render) {
    this.render = render;
  }

  @Override
  public void save(PersistenceNode aNode, TempImageStore aTempStroe) {

    PersistenceNode wRender = aNode.getChild(RENDER);
    app.shape.PaintedShape fill = render.getFill();
    if (fill != null) {
      RenderElementPersister p = new RenderElementPersister(fill);
      p.save(wRender, aTempStroe);
    }
    app.shapes.ShapeHandles s = render.getStroke();
    if (s != null) {
      StrokePersister2 p = new StrokePersister2(s);
      p.save(wRender, aTempStroe);
    }

    app.arrow.Arrow arrow = render.getArrow();

    if (arrow != null) {
      ArrowTypePersistence p = new ArrowTypePersistence(arrow);
      p.save(wRender, aTempStroe);
    }
  }

  @Override
  public void load(PersistenceNode aNode, TempImageStore aTempStroe) {
    // aNode is the Render node itself, and each part is then found by that part's own tag name.
    if (aNode == null) {
      return;
    }
    app.shape.PaintedShape fill = render.getFill();
    app.shapes.ShapeHandles stroke = render.getStroke();

    app.arrow.Arrow arrow = render.getArrow();
    if (fill != null) {
      RenderElementPersister p = new RenderElementPersister(fill);
      p.load(aNode.createChild(fill.getTagName()), aTempStroe);
    }
    if (stroke != null) {
      StrokePersister2 p = new StrokePersister2(stroke);
      p.load(aNode.createChild(stroke.getTagName()), aTempStroe);
    }

    if (arrow != null) {
      ArrowTypePersistence p = new ArrowTypePersistence(arrow);
      p.load(aNode.createChild(arrow.getTagName()), aTempStroe);
    }
  }
}
