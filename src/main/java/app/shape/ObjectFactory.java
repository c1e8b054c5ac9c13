package app.shape;

import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;

import app.arrow.ArrowType;
import app.bezier.BezierShape;
import app.diagram.DiagramModel;
import app.diagram.Layer;
import app.diagram.LayerItem;
import app.diagram.LayerUtils;
import app.freeform.FreeformShape;
import app.geometry.ArcShape;
import app.path.CurveShape;
import app.path.PathProperties;
import app.path.PathShape;
import app.polygon.RegularPolygonShape;
import app.rect.RectItem;
import app.roundrect.RoundRectShape;
import app.shapes.ShapeHandles;
import app.shapes.ShapeList;
import app.text.ShapeGeometry;
import app.text.TextHolder;
import app.text.TextShape;
import app.text.TextStyle;
import app.transform.TransformableShape;

/**
 * Makes an empty object of the shape editor from the XML tag it is saved under, for a load to fill
 * in.
 */
public class ObjectFactory {

    private static final ObjectFactory INSTANCE = new ObjectFactory();

    private final Map<String, Class> classes = new LinkedHashMap<String, Class>();

    private ObjectFactory() {
        Class[] kinds = {Layer.class, LayerItem.class, DiagramModel.class, LayerUtils.class, ArcShape.class,
            RectItem.class, RoundRectShape.class, ShapeGeometry.class, PathShape.class, FreeformShape.class,
            CurveShape.class, TextShape.class, BezierShape.class, RegularPolygonShape.class,
            TransformableShape.class, ShapeList.class, ObjectContainer.class, PaintedShape.class,
            ShapeHandles.class, ArrowType.class, PathProperties.class, TextHolder.class, TextStyle.class};
        for (Class c : kinds) {
            classes.put(newInstance(c).getXmlTag(), c);
        }
    }

    public static ObjectFactory getInstance() {
        return INSTANCE;
    }

    /** A new object of the class saved under that tag, or null for a tag no class has. */
    public Shape2 create(String xmlTag) {
        Class c = classes.get(xmlTag);
        return c == null ? null : newInstance(c);
    }

    private static Shape2 newInstance(Class c) {
        try {
            return (Shape2) c.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A list of copies of the shapes the data holds (a ShapeList or a List of shapes), added to the
     * given list, or to a new one when that is null; other data gives an empty list.
     */
    public ShapeList createShapeList(Object data, ShapeList into) {
        ShapeList list = into != null ? into : new ShapeList();
        List shapes = data instanceof ShapeList ? ((ShapeList) data).getItems()
                : data instanceof List ? (List) data : java.util.Collections.emptyList();
        for (Object o : shapes) {
            if (o instanceof Shape2) {
                try {
                    list.add((Shape2) ((Shape2) o).clone());
                } catch (CloneNotSupportedException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return list;
    }
}
