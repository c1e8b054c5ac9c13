package svg.paint;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.io.OutputStream;

import app.connector.Drawable;
import app.diagram.target.Item;
import app.element.ElementBase;
import app.storage.FileStore;
import app.project.ProjectFile;
import app.stencil.io.ArchiveWriter;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.util.Logger;

/**
 * Adapts an SvgImage to the element framework: painting, hit testing and saving an instance
 * description into a FileStore.
 */
class GenericShape extends ElementBase
{
    private Dimension   dimension = null;


    /**
     * Constructs a <code>GenericShape</code> with shape properties
     * created from the owner.
     * @param owner the object that owns this one
     */
    public GenericShape(SvgImage owner)
    {
        this(owner, new ShapeProperties(owner));
    }


    /**
     * Constructs a <code>GenericShape</code> with the given shape properties
     * and connects it to the object that owns it.
     * @param owner the object that owns this one
     * @param modelObj the shape properties describing the generic shape
     */
    public GenericShape(SvgImage owner, ShapeProperties modelObj)
    {
        super(owner, modelObj);
    }


    /**
     * Determines if the point at the provided coordinates lies within the
     * boundary of the owner's SVG source.
     * @param x the x coordinate of the point
     * @param y the y coordinate of the point
     * @return <code>true</code> if the point lies within the bounds of the svg shape, <code>false</code> otherwise.
     */
    @Override
    public boolean contains(int x, int y)
    {
        // The model bounds' origin is added back so a local point maps into the source's
        // coordinate space; for example, a point (5,5) with bounds at (10,20) is tested at
        // (15,25).
        int cx = (int) (x + ((ShapeProperties)super.getModel()).getBounds().getX());
        int cy = (int) (y + ((ShapeProperties)super.getModel()).getBounds().getY());

        return ((SvgImage)this.getOwner()).getSource().contains(cx, cy);
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void paint(Graphics2D g2, double width, double height)
    {
        Dimension       dim = this.getDimension();

        double  dx = -((ShapeProperties)super.getModel()).getBounds().getX();
        double  dy = -((ShapeProperties)super.getModel()).getBounds().getY();
        // The scale maps the model size onto the target: a size of 50x25 drawn at 100x100 gives a
        // scale of 2x4. A zero dimension gives an infinite scale.
        AffineTransform scale = AffineTransform.getScaleInstance(width / dim.getWidth(), height / dim.getHeight());
        AffineTransform translate = AffineTransform.getTranslateInstance(dx, dy);

        // The transform is saved so it can be restored at the end. The rendering hints set below
        // are not restored.
        AffineTransform origTransform = (AffineTransform) g2.getTransform().clone();

        g2.transform(scale);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);

        // The translation comes after the scale, so the origin shift is in unscaled source units.
        g2.transform(translate);

        ((SvgImage)this.getOwner()).getSource().draw(g2, (ShapeProperties)super.getModel());

        g2.setTransform(origTransform);
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public Dimension getDimension()
    {
        // This compares references, so the cached dimension follows every new size object from the
        // model.
        if ( ((ShapeProperties)this.getModel()).getSize() != this.dimension )
            this.dimension = ((ShapeProperties)this.getModel()).getSize();

        return this.dimension;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void apply(String containerName, FileStore folder)
    {
        try
        {
            ShapeProperties props = (ShapeProperties) this.getModel();
            Item item = this.getOwner().getTarget();

            // A target item sets the detail as "folder/file". Without one, a detail that is
            // already set is kept, and the stencil path is used only when no detail exists.
            if ( item != null )
                props.setDetail(item.getCategory().getFolder().getName() + "/" + item.getFileName());
            else
                if ( (props.getDetail() == null) && (this.getOwner().getStencil().getFilePath() != null) )
                    props.setDetail(this.getOwner().getStencil().getFilePath());

            XmlDocument2 doc = new XmlDocument2();
            XmlElement root = doc.getRoot();
            XmlElement instance = root.addElement("SVGInstanceInfo");

            String  instanceId = props.getName();
            String  stencilPath = props.getDetail();
            Color fillColor = props.getFillColor();
            Color borderColor = props.getBorderColor();
            Color textColor = props.getTextColor();
            float opacity = props.getOpacity();
            int fontSize = props.getFontSize();
            Rectangle2D bounds = props.getBounds();

            instance.setAttribute("id", instanceId);
            instance.setAttribute("stencilPath", stencilPath);

            XmlElement child = instance.addElement("Bounds");
            this.writeBounds(child, bounds);
            instance.attach(child);

            if ( fillColor != null )
            {
                child = instance.addElement("Background");
                this.writeColor(child, fillColor);
                instance.attach(child);
            }

            if ( borderColor != null )
            {
                child = instance.addElement("Foreground");
                this.writeColor(child, borderColor);
                instance.attach(child);
            }

            if ( textColor != null )
            {
                child = instance.addElement("StrokeColor");
                this.writeColor(child, textColor);
                instance.attach(child);
            }

            // The XML names do not follow the getter names: opacity is written as StrokeWeight,
            // font size as StrokePattern, and text color as StrokeColor. Readers must use these
            // element names.
            if ( opacity > 0 )
            {
                child = instance.addElement("StrokeWeight");
                child.setAttribute("value", opacity);
                instance.attach(child);
            }

            if ( fontSize > 0 )
            {
                child = instance.addElement("StrokePattern");
                child.setAttribute("value", fontSize);
                instance.attach(child);
            }

            // An existing instance file is written again in place. The name comes from the model
            // name, so two models with the same name write to the same file.
            ProjectFile  file = folder.find("genericshape/instance/" + props.getName() + ".xml");

            if ( file == null )
                file = folder.create("genericshape/instance/" + props.getName() + ".xml");

            OutputStream out = file.openOutputStream();

            try
            {
                doc.write(out);
                doc.finish();
            }
            finally
            {
                // The stream is closed even if writing throws. The exception is only logged and apply
                // never reports failure.
                out.close();
            }

            String  pathInContainer = "genericshape/stencil/" + props.getDetail();

            // Stencil file already in the container.
            if ( folder.find(pathInContainer) != null )
                return;

            if ( item != null )
                ArchiveWriter.copyArchiveIntoContainer(folder, pathInContainer, new File(item.getCategory().getFolder() + "/" + item.getFileName()));
        }
        catch (Exception ex)
        {
            Logger.logException(ex);
        }
    }


    private void writeBounds(XmlElement elem, Rectangle2D bounds)
    {
        elem.setAttribute("x", bounds.getX());
        elem.setAttribute("y", bounds.getY());
        elem.setAttribute("width", bounds.getWidth());
        elem.setAttribute("height", bounds.getHeight());
    }


    private void writeColor(XmlElement elem, Color color)
    {
        elem.setAttribute("Red", color.getRed());
        elem.setAttribute("Green", color.getGreen());
        elem.setAttribute("Blue", color.getBlue());
        elem.setAttribute("Alpha", color.getAlpha());
    }


    /**
     * Creates a new generic shape for the same owner.
     * @return the new generic shape
     */
    public Drawable createInstance()
    {
        return new GenericShape((SvgImage)this.owner);
    }
}
