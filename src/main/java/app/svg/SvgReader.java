package app.svg;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.List;

import org.apache.batik.anim.dom.SAXSVGDocumentFactory;
import org.apache.batik.anim.dom.SVGDOMImplementation;
import org.apache.batik.bridge.BridgeContext;
import org.apache.batik.bridge.DocumentLoader;
import org.apache.batik.bridge.GVTBuilder;
import org.apache.batik.bridge.UserAgentAdapter;
import org.apache.batik.gvt.CompositeGraphicsNode;
import org.apache.batik.gvt.CompositeShapePainter;
import org.apache.batik.gvt.FillShapePainter;
import org.apache.batik.gvt.GraphicsNode;
import org.apache.batik.gvt.ShapeNode;
import org.apache.batik.gvt.ShapePainter;
import org.apache.batik.gvt.StrokeShapePainter;
import org.apache.batik.svggen.SVGGraphics2D;
import org.apache.batik.util.XMLResourceDescriptor;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import app.document.Document2;
import app.paint.PaintStyle;
import app.path.PathShape;
import app.shape.PaintedShape;
import app.shapes.ShapeHandles;
import app.shapes.ShapeList;
import app.util.Logger;
import svg.paint.SvgImage;
import svg.paint.SvgRoot;

/**
 * Turns SVG into shapes of the shape editor and back: an SVG file is read (through Batik) into one
 * path shape for each of its shapes, with its solid fill and stroke; a page is drawn into an SVG
 * document, which becomes the suite's SVG image of it.
 */
public class SvgReader {

    private BridgeContext lastContext;

    /** The shapes of the SVG file, in drawing order; null when it cannot be read. */
    public ShapeList read(File file) {
        try {
            SAXSVGDocumentFactory factory = new SAXSVGDocumentFactory(XMLResourceDescriptor.getXMLParserClassName());
            Document doc = factory.createDocument(file.toURI().toString());
            UserAgentAdapter agent = new UserAgentAdapter();
            BridgeContext context = new BridgeContext(agent, new DocumentLoader(agent));
            context.setDynamicState(BridgeContext.STATIC);
            GraphicsNode root = new GVTBuilder().build(context, doc);
            lastContext = context;
            ShapeList shapes = new ShapeList();
            collect(root, shapes);
            return shapes;
        } catch (IOException | RuntimeException e) {
            Logger.error(e);
            return null;
        }
    }

    private void collect(GraphicsNode node, ShapeList shapes) {
        if (node instanceof ShapeNode) {
            ShapeNode sn = (ShapeNode) node;
            AffineTransform t = sn.getGlobalTransform();
            Shape outline = sn.getShape();
            if (outline == null) return;
            Shape placed = t == null ? outline : t.createTransformedShape(outline);
            PathShape path = new PathShape();
            path.setPath(placed.getPathIterator(null));
            style(path, sn.getShapePainter());
            shapes.add(path);
        } else if (node instanceof CompositeGraphicsNode) {
            for (Object child : (List) ((CompositeGraphicsNode) node).getChildren()) {
                collect((GraphicsNode) child, shapes);
            }
        }
    }

    private void style(PathShape path, ShapePainter painter) {
        path.setHandles(null);
        if (painter instanceof CompositeShapePainter) {
            CompositeShapePainter c = (CompositeShapePainter) painter;
            for (int i = 0; i < c.getShapePainterCount(); i++) style(path, c.getShapePainter(i));
        } else if (painter instanceof FillShapePainter) {
            Paint p = ((FillShapePainter) painter).getPaint();
            if (p instanceof Color) {
                PaintedShape fill = new PaintedShape();
                fill.setPaint(new PaintStyle((Color) p));
                path.setFill(fill);
            }
        } else if (painter instanceof StrokeShapePainter) {
            StrokeShapePainter s = (StrokeShapePainter) painter;
            ShapeHandles stroke = new ShapeHandles();
            if (s.getPaint() instanceof Color) stroke.setColor((Color) s.getPaint());
            if (s.getStroke() instanceof BasicStroke) stroke.setLineWidth(((BasicStroke) s.getStroke()).getLineWidth());
            path.setHandles(stroke);
        }
    }

    /** Lets go of what the last read kept. */
    public void clear() {
        if (lastContext != null) lastContext.dispose();
        lastContext = null;
    }

    /** The page of the canvas as an SVG image. */
    public SvgImage read(Document2 document) {
        return read(document, null, null);
    }

    /** The page of the canvas as an SVG image of that name (and description). */
    public SvgImage read(Document2 document, String name, String description) {
        Document dom = SVGDOMImplementation.getDOMImplementation().createDocument(SVGDOMImplementation.SVG_NAMESPACE_URI, "svg", null);
        SVGGraphics2D g = new SVGGraphics2D(dom);
        Rectangle2D b = document.getDiagramModel().getPath().getBounds2D();
        g.translate(-b.getX(), -b.getY());
        document.getDiagramModel().draw((Graphics2D) g, true);
        Element root = g.getRoot();
        root.setAttribute("width", String.valueOf(Math.ceil(b.getWidth())));
        root.setAttribute("height", String.valueOf(Math.ceil(b.getHeight())));
        SvgRoot svg = new SvgRoot(root, null, name == null ? null : name + ".svg");
        g.dispose();
        return new SvgImage(svg);
    }
}
