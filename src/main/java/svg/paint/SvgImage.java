package svg.paint;

import java.io.File;

import app.connector.Canvas2;
import app.diagram.target.ItemInfo;
import app.element.ElementBase;
import app.util.IdGenerator;
import app.svg.BridgeRegistry;
import app.xml.XmlElement;

/**
 * A canvas item that shows an SVG root.
 */
public class SvgImage extends Canvas2 {
    /** The SVG root shown in this image. */
    private SvgRoot source = null;

    /**
     * Constructs a blank SVG image. This can be filled later by applying a new
     * source to it.
     */
    public SvgImage() {
        super(new ItemInfo(IdGenerator.nextId(), 's'));
    }

    /**
     * Creates an image from the given SVG root. If the root has a source, the
     * image is labelled with its file name, with ".svg" removed.
     * 
     * @param source
     *            The SVG root shown in this image.
     */
    public SvgImage(SvgRoot source) {
        super(new ItemInfo(IdGenerator.nextId(), 's'));
        String src = source.getSource();
        if (src != null) {
            // Separators are normalised first so the last-slash search also works for paths that
            // use backslashes.
            src = src.replace(File.separatorChar, '/');
            // Keeps only the text after the last slash, then drops ".svg" wherever it appears;
            // "dir/a.svg" gives the label "a". replaceAll takes a regex, so the dot is escaped.
            src = src.substring(src.lastIndexOf("/") + 1).replaceAll("\\.svg",
                    "");
            super.getItemInfo().setLabel(src);
        }// of if
        // The source is stored only after the label is set; a null source throws on getSource
        // above, before anything is stored.
        this.source = source;
    }

    /**
     * Creates an image from the given SVG root with the given item information.
     * 
     * @param source
     *            The SVG root shown in this image.
     * @param item
     *            The item information for this image.
     */
    public SvgImage(SvgRoot source, ItemInfo item) {
        super(item);
        this.source = source;
    }

    /**
     * Sets the <code>SvgRoot</code> associated with this image node. A
     * <code>null</code> value is ignored.
     */
    public void setSource(SvgRoot source) {
        // Ignoring null means a source, once set, can be replaced but never cleared through this
        // method.
        if (source != null) {
            this.source = source;
        }
    }

    /**
     * Returns the source for this node, or <code>null</code> if none has been
     * set yet.
     */
    public SvgRoot getSource() {
        return source;
    }

    /**
     * Encodes the source into the given element using the registry.
     */
    public void render(BridgeRegistry registry, XmlElement element) {
        registry.encode(element, source);
    }

    @Override
    public ElementBase createViewFor(String shape) {
        // Without a source there is nothing to draw, so no view is made and callers must handle
        // null.
        if (source == null) {
            return null;
        }
        return new GenericShape(this);
    }

    public ElementBase createView(ShapeProperties shape) {
        if (source == null) {
            return null;
        }
        return new GenericShape(this, shape);
    }

    public SvgSheet getTree() {
        // Throws if no source has been set, since the source is read without a null check.
        return source.getAnimation();
    }

    public void addNode(app.overlay.Canvas2 animation) {
        // Replaces any earlier sheet on the source rather than adding to it.
        source.setAnimation(new SvgSheet(source, animation));
    }
}
