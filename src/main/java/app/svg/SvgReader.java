package app.svg;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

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
import app.overlay.Region;
import app.paint.PaintStyle;
import app.path.PathShape;
import app.shape.PaintedShape;
import app.shapes.ShapeHandles;
import app.shapes.ShapeList;
import app.util.Logger;
import svg.paint.ExecResult;
import svg.paint.GroupElement;
import svg.paint.SvgImage;
import svg.paint.SvgRoot;
import svg.paint.SvgShape;
import svg.paint.SvgSheet;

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
            for (Object child : ((CompositeGraphicsNode) node).getChildren()) {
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

    /** The shapes of a stencil's SVG model, in drawing order; null when it has no source. */
    public ShapeList read(SvgImage image) {
        SvgRoot root = image.getSource();
        if (root == null) return null;
        ShapeList shapes = new ShapeList();
        for (int i = 0; i < root.getItemCount(); i++) collect(root.getItem(i), shapes);
        return shapes;
    }

    private void collect(ExecResult item, ShapeList shapes) {
        if (item instanceof GroupElement) {
            ExecResult[] children = ((GroupElement) item).getChildren();
            if (children != null) for (ExecResult child : children) collect(child, shapes);
        } else if (item instanceof SvgShape && ((SvgShape) item).getPath() != null) {
            SvgShape s = (SvgShape) item;
            PathShape path = new PathShape();
            path.setPath(s.getPath().getPathIterator(null));
            path.setHandles(null);
            if (s.getFill() instanceof Color) {
                PaintedShape fill = new PaintedShape();
                fill.setPaint(new PaintStyle((Color) s.getFill()));
                path.setFill(fill);
            }
            if (s.getStroke() != null && s.getStrokeStyle() != null) {
                ShapeHandles stroke = new ShapeHandles();
                if (s.getStroke() instanceof Color) stroke.setColor((Color) s.getStroke());
                stroke.setLineWidth(s.getStrokeStyle().getLineWidth());
                path.setHandles(stroke);
            }
            shapes.add(path);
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
        // Batik writes the font size with its unit; the suite's SVG model reads a plain number.
        root.setAttribute("font-size", root.getAttribute("font-size").replace("px", ""));
        SvgRoot svg = new SvgRoot(root, null, name == null ? null : name + ".svg");
        // The sheet carries the stencil's name, which the stencil store files the image under.
        new SvgSheet(svg, name, new Dimension((int) Math.ceil(b.getWidth()), (int) Math.ceil(b.getHeight())), new Region[0]);
        g.dispose();
        return new SvgImage(svg);
    }
}
