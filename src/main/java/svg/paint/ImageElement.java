package svg.paint;

import com.lowagie.text.pdf.PdfGraphics2D;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.StringBufferInputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.apache.batik.svggen.SVGGraphics2D;
import org.w3c.dom.Element;

import app.util.Logger;
import svg.shading.Base64InputStream;
import svg.shading.ImagePaint;

/**
 * Draws an SVG image element: the x, y, width and height attributes become a rectangular path, and
 * the image is painted into that path's bounds.
 */
public class ImageElement extends ExecResult
{
    /** A <code>GeneralPath</code> object that describes the outline of the image element as defined in the SVG file. */
    private GeneralPath path  = null;

    /** The on-screen bounds of the image element's outline. */
    private Rectangle   bounds  = null;

    /** The image that the image element will draw. */
    private BufferedImage   image = null;

    /** The <code>ImagePaint</code> object that describes the painting of the image element's interior. */
    private ImagePaint  imagePaint = null;


    /**
     * Constructs an image element by loading its bounds, its image and its
     * transform from the SVG document. The image is displayed at the location
     * indicated by the x, y, width and height attributes.
     * @param element the image element as defined in the SVG document
     * @param parent the image element's parent in the SVG image tree
     */
    public ImageElement(Element element, SvgElement parent)
    {
        super(element, parent);

        // The order matters: applyTransform reads the path from loadBounds and the image from
        // loadImage, and it skips everything when no image was loaded.
        this.loadBounds(element);  // Create an AWT path from the SVG image bounds
        this.loadImage(element);   // Load the image itself from the local file system or from a base64 encoded data string within the SVG file
        this.applyTransform(element);  // Apply any transformation that may seek to rotate, scale or otherwise transform the SVG image
    }


    /**
     * Constructs an image element with a parent in the SVG image tree.
     * @param parent the image element's parent in the SVG image tree
     */
    public ImageElement(SvgElement parent)
    {
        super(parent);
    }


    /**
     * Constructs an image element that has a basic rectangular shape.
     * @param parent the image element's parent in the SVG image tree
     * @param c the clip that applies to the image
     * @param flag indicates if the image element applies to a clip path
     * @param bounds the image's bounds as defined by <code>Rectangle</code> object
     * @param img the image that the image element draws upon the SVG image document
     * @param trnfrm the affine transform that the image is subject to
     */
    public ImageElement(SvgElement parent, ClipPath c, boolean flag, Rectangle bounds, BufferedImage img, AffineTransform trnfrm)
    {
        super(parent, c, flag);

        this.image = img;
        // The path is built from the untransformed bounds, so a transform applied below moves the
        // path but leaves the bounds field unchanged.
        this.path = new GeneralPath(bounds);
        this.bounds = bounds;

        this.imagePaint = new ImagePaint(this.image, this.bounds);

        if ( trnfrm != null )
        {
            // A clip path takes the transform instead of the paint and the path, so the image
            // stays in its untransformed rectangle.
            if ( super.getClipPath() != null )
                super.getClipPath().setTransform(trnfrm);
            else
            {
                this.imagePaint.setTransform(trnfrm);
                this.path.transform(trnfrm);
            }
        }
    }


    /**
     * Retrieves the bounds for the image element as defined in the SVG document.
     * These bounds will then be placed on the SVG image document as if they belonged
     * to a shape with no outline stroke and be filled with the image.
     * @param element the image element as defined in the SVG document
     */
    private void loadBounds(Element element)
    {
        double  x = 0,
                y = 0,
                width = 0,
                height = 0;

        // The second argument is 1 for horizontal lengths and 2 for vertical ones
        width = super.getRoot().resolveLength(element.getAttribute("width"), 1);
        height = super.getRoot().resolveLength(element.getAttribute("height"), 2);

        // The comparison checks reference identity, not string content. Only an empty string that
        // getAttribute returns as the same literal instance skips the parse, so x and y default to
        // 0.
        if ( element.getAttribute("x") != "" )
            x = super.getRoot().resolveLength(element.getAttribute("x"), 1);
        if ( element.getAttribute("y") != "" )
            y = super.getRoot().resolveLength(element.getAttribute("y"), 2);

        // The casts drop fractions toward zero, so x = 2.7 and width = 10.9 give a rectangle at 2
        // with width 10.
        this.path = new GeneralPath(new Rectangle2D.Double((int)x, (int)y, (int)width, (int)height));
    }


    /**
     * Determines the source of the image and loads it into memory. This could be from an
     * external file or directly from a base64 encoded string within the SVG file.
     * @param element the image element as defined within the SVG document.
     */
    private void loadImage(Element element)
    {
        String  href = element.getAttribute("xlink:href");
        // A namespace-aware DOM keeps the link under its namespace rather than its prefixed name.
        if ( href.length() == 0 )
            href = element.getAttributeNS("http://www.w3.org/1999/xlink", "href");
        String  fileName = null;

        // First check if this is a base64 file (meaning that image data is encoded within the xlink:href attribute)
        Pattern pattern = Pattern.compile("base64,(.+)", Pattern.DOTALL);
        Matcher m = pattern.matcher(href);

        if ( m.find() )
        {
            String  base64 = m.group(1);

            try
            {
                this.image = ImageIO.read(new Base64InputStream(new StringBufferInputStream(base64)));
            }
            catch (IOException e)
            {
                // A read failure leaves a 1x1 transparent image so applyTransform still builds a
                // paint.
                this.image = new BufferedImage(1,1,BufferedImage.TYPE_INT_ARGB);
                Logger.logError(e);
            }
        }
        else
        {
            // Otherwise, the image file is resolved relative to the folder of the SVG file
            String  fp = super.getRoot().getSource();

            if ( (fp == null) || fp.equals("") )
            {
                // With no source path a 1x1 transparent placeholder is used, because relative
                // files cannot be resolved.
                this.image = new BufferedImage(1,1,BufferedImage.TYPE_INT_ARGB);
                return;
            }

            // Both "/" and "\" are looked for as separators.
            int     lastIndex = Math.max(fp.lastIndexOf("/"), fp.lastIndexOf("\\"));

            // Without a folder separator the current folder is used
            if ( lastIndex == -1 )
                fileName = "./";
            else
                fileName = fp.substring(0,lastIndex)+"/";

            File    folder = new File(fileName);

            // Combine the path to the SVG file with the relative path of the image file provided in the href attribute of the <image> element
            fileName += href;

            File    file = new File(fileName);   // Create a new File object to encapsulate the image file

            // Both paths are made canonical first, so an href holding ".." or links that lead
            // outside the folder is refused, and the image stays null.
            if ( !isInsideFolder(folder, file) )  // Only image files within the folder of the SVG file are loaded.
                return;

            // A missing file also leaves the image null, so applyTransform later skips creating
            // the paint and paint() draws nothing.
            if ( !file.exists() )               // If the file cannot be found then no image is loaded.
                return;

            try
            {
                // ImageIO.read returns null when no reader knows the format, which leaves the
                // image null as well.
                this.image = ImageIO.read(file);
            }
            catch (IOException e)
            {
                this.image = new BufferedImage(1,1,BufferedImage.TYPE_INT_ARGB);
                Logger.logError(e);
            }
        }
    }


    /**
     * Determines if a file lies within the given folder once both paths are resolved.
     * @param folder the folder the file is expected to lie in
     * @param file the file to check
     * @return <code>true</code> if the file is within the folder, <code>false</code> otherwise.
     */
    private static boolean isInsideFolder(File folder, File file)
    {
        try
        {
            String  base = folder.getCanonicalPath();
            String  target = file.getCanonicalPath();

            // The trailing separator keeps a sibling such as "/img2/x" from matching the base
            // "/img".
            if ( !base.endsWith(File.separator) )
                base += File.separator;

            return target.startsWith(base);
        }
        catch (IOException e)
        {
            Logger.logError(e);
            // If the paths cannot be resolved, the file is treated as outside the folder.
            return false;
        }
    }


    /**
     * Creates the image paint from the loaded image and applies any transform
     * given in the SVG document.
     * @param element the image element as defined within the SVG document.
     */
    private void applyTransform(Element element)
    {
        if ( this.image == null )
            return;

        // The path bounds are read directly, so invisible elements are handled as well.
        Rectangle2D pathBounds = this.path.getBounds2D();
        int     x = Math.round((float)pathBounds.getX());
        int     y = Math.round((float)pathBounds.getY());
        int     width = Math.round((float)pathBounds.getWidth());
        int     height = Math.round((float)pathBounds.getHeight());

        this.bounds = new Rectangle(x,y,width,height);
        this.imagePaint = new ImagePaint(this.image,this.bounds);

        if ( element.getAttribute("transform") == "" )
            return;

        String  transform = element.getAttribute("transform");

        // When a clip path exists, the transform goes only to the clip, matching the third
        // constructor.
        if ( super.getClipPath() != null )
            super.getClipPath().parseTransform(transform);
        else
        {
            AffineTransform at = ExecResult.parseTransform(transform);

            // An unparsable transform leaves the image untransformed rather than failing.
            if ( at == null )
                return;

            this.imagePaint.setTransform(at);
            this.path.transform(at);
        }
    }

    /**
     * Paints the image element's image into the bounds of the shape path.
     * @param g2 the <code>Graphics2D</code> context onto which the shape will be painted.
     * @param props the default properties of the SVG shape (not used within this context)
     */
    @Override
    public void paint(Graphics2D g2, ShapeProperties props)
    {
        if ( this.imagePaint == null )
            return;

        // PDF and SVG contexts get the image drawn directly on them
        if ( (g2 instanceof PdfGraphics2D) || (g2 instanceof SVGGraphics2D) )
        {
            Rectangle   bounds = this.path.getBounds();

            g2.drawImage(this.imagePaint.getImage(), bounds.x, bounds.y, bounds.width, bounds.height, null);
        }
        else
        {
            // Drawing happens on a copy of the context, so the caller's g2 state is not changed.
            Graphics        g = g2.create();
            Rectangle       bounds = this.path.getBounds();

            g.drawImage(this.imagePaint.getImage(),bounds.x,bounds.y,bounds.width,bounds.height,null);
            g.dispose();
        }
    }


    /**
     * Sets the <code>GeneralPath</code> object that describes the outline of the image element.
     * @param   p The <code>GeneralPath</code> object that describes the outline of the image element.
     */
    public void setPath(GeneralPath p)    { this.path = p; }


    /**
     * Sets the on-screen bounds of the image element's outline
     * @param   b the on-screen bounds of the image element's outline
     */
    public void setBounds(Rectangle b)    { this.bounds = b; }


    /**
     * Sets the image that the image element will draw.
     * @param   img the image that the image element will draw.
     */
    public void setImage(BufferedImage img)   { this.image = img; }

    /**
     * Sets the <code>ImagePaint</code> object that describes the painting of the image element's interior.
     * @param   paint The <code>ImagePaint</code> object that describes the painting of the image element's interior.
     */
    public void setImagePaint(ImagePaint paint)   { this.imagePaint = paint; }

    /**
     * Retrieves the <code>GeneralPath</code> object that describes the outline of the image element.
     * @return A <code>GeneralPath</code> object that describes the outline of the image element.
     */
    public GeneralPath getPath() { return this.path; }


    /**
     * Determines if an image has been loaded for this element.
     * @return <code>true</code> if there is an image, <code>false</code> otherwise.
     */
    @Override
    public boolean hasContent()
    {
        if ( image == null )
            return false;

        return true;
    }


    /**
     * Retrieves the <code>ImagePaint</code> object that will color the image element's painting
     * interior. This can be used to paint the image over another image.
     * @return the <code>ImagePaint</code> object that will color the image element's painting interior.
     */
    public ImagePaint getImagePaint()
    {
        return this.imagePaint;
    }


    public ImagePaint getPaintSource()
    {
        return this.getImagePaint();
    }


    /**
     * Retrieves the affine transform (translation, rotation, etc) of the image.
     * @return the affine transform (translation, rotation, etc) of the image.
     */
    public AffineTransform getImageTransform()
    {
        // This throws a NullPointerException when no paint was created, for example when no image
        // was loaded.
        return this.imagePaint.getTransform();
    }


    /**
     * Retrieves the bounds of the image element's outline within the SVG image document.
     */
    @Override
    public Rectangle2D getStrokeBounds()
    {
        if ( !super.isVisible() )
            return null;

        return this.getShapeBounds();
    }


    /**
     * Retrieves the bounding rectangle for the shape path of the image element, or
     * <code>null</code> if the element is not visible.
     * @return the bounding rectangle for the shape path of the image element.
     */
    @Override
    public Rectangle2D getShapeBounds()
    {
        if ( !super.isVisible() )
            return null;

        // The bounds are those of the path after any transform applied at construction.
        return this.path.getBounds2D();
    }


    /**
     * Retrieves the bounding rectangle for the image element.
     * @return the on-screen bounds of the image element's outline
     */
    public Rectangle getBounds()
    {
        return this.bounds;
    }


    /**
     * Retrieves the image that the image element will draw.
     * @return the image that the image element will draw.
     */
    public BufferedImage getImage()
    {
        return this.image;
    }


    /**
     * Determines if the image element contains the provided point. This applies
     * to the image element's path such that the returned result will be true
     * even if the point is not within the image itself.
     * @param x the x-coordinate of the point
     * @param y the y-coordinate of the point
     * @return <code>true</code> if the image element contains the point, <code>false</code> otherwise.
     */
    @Override
    public boolean contains(double x, double y)
    {
        // The test uses the transformed path, not the image's pixels.
        return this.path.contains(x, y);
    }
}
