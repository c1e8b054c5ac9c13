package app.svg;

import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;
import java.awt.image.DataBufferByte;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import app.container.Container;
import app.xml.XmlElement;
import app.util.Logger;
import svg.paint.ImageElement;
import svg.paint.SvgElement;
import svg.shading.ImagePaint;

/**
 * API to encode and decode an SVG Image in a SVG Document as XML.<br>
 * <br>
 * <dl>
 * <dt>Schema</dt>
 * <dd>
 *  &lt;image imgX="int" imgY="int" imgWidth="int" imgHeight="int" transform="String" bounds="String" src="String" &gt;
 *   &nbsp;&lt;graphic/&gt;
 *  &lt;/image&gt;
 * </dd>
 * <dt>Attributes and Elements</dt>
 * <dd>
 *  imgX  = [int] the xcoordinate from the rectangle of the image
 *  imgY  = [int] the ycoordinate from the rectangle of the image
 *  imgWidth = [int] the width from the rectangle of the image
 *  imgHeight = [int] the height from the rectangle of the image
 *  transform = [String] the transformation of the image in representing a double matrix
 *  bounds = [String] the path of the image element as a sequence of segments
 *  src    = [String] the path to the source attribute of the image in the container
 *  graphic = {@linkplain ShapeBridge} the shape content
 * </dd>
 * </dl>
 *  @see ShapeBridge
 *  @see svg.paint.ImageElement
 *  @see svg.shading.ImagePaint
 */
public class ImageHandler extends ShapeBridge {

	/**
	 * Shared across calls; holds the images already written to the container, keyed by their entry
	 * path, so identical images are stored once.
	 */
	private final BridgeRegistry cache;

	/**
	 * Cached in place of images too large to keep in memory; such entries are read back from the
	 * container when compared.
	 */
	private static final BufferedImage LARGE_IMAGE_PLACEHOLDER = new BufferedImage(1, 1, BufferedImage.TYPE_4BYTE_ABGR);

	public ImageHandler(Container output, BridgeRegistry cache) {
		super(output);
		this.cache = cache;
	}

	@Override
	public void encode(XmlElement parent, SvgElement imgElement) {
		ImageElement imgEl = (ImageElement) imgElement;
		XmlElement imgChild = parent.createChild("image");
		super.encode(imgChild, (SvgElement) imgEl);

		double[] m = new double[6];
		imgEl.getImagePaint().getTransform().getMatrix(m);
		// Six matrix values, each prefixed with "M", e.g. the identity becomes
		// "M1.0M0.0M0.0M1.0M0.0M0.0"; decode splits on "M" and expects exactly six values.
		imgChild.setAttribute("transform", "M" + m[0] + "M" + m[1] + "M" + m[2] + "M" + m[3] + "M" + m[4] + "M" + m[5]);
		// Iterating over a clone leaves the element's own path untouched while encoding.
		PathIterator it = ((GeneralPath)imgEl.getPath().clone()).getPathIterator(null);
		double[] seg = new double[6];
		StringBuffer transformPath = new StringBuffer("");
		String pathContent;

		while (!it.isDone()) {
			pathContent = null;
			int segType = it.currentSegment(seg);
			if (segType == PathIterator.SEG_MOVETO)
				pathContent = "M" + seg[0] + "," + seg[1] + ";";
			else if (segType == PathIterator.SEG_LINETO)
				pathContent = "L" + seg[0] + "," + seg[1] + ";";
			else if (segType == PathIterator.SEG_QUADTO)
				pathContent = "Q" + seg[0] + "," + seg[1] + "," + seg[2] + "," + seg[3] + ";";
			else if (segType == PathIterator.SEG_CUBICTO)
				pathContent = "C" + seg[0] + "," + seg[1] + "," + seg[2] + "," + seg[3] + "," + seg[4] + "," + seg[5] + ";";
			else if (segType == PathIterator.SEG_CLOSE)
				pathContent = "Z;";
			// Segments are joined with ";" and no separator ends the list, e.g.
			// "M0.0,0.0;L10.0,0.0;Z;"; decode reads each "...;" group.
			transformPath.append(pathContent);
			it.next();
		}
		imgChild.setAttribute("bounds", transformPath.toString());
		
		imgChild.setInt("imgX", imgEl.getBounds().x);
		imgChild.setInt("imgY", imgEl.getBounds().y);
		imgChild.setInt("imgWidth", imgEl.getBounds().width);
		imgChild.setInt("imgHeight", imgEl.getBounds().height);

		try {
			String imgBase = "images/srcImg";
			// Entry names are tried in order srcImg0.png, srcImg1.png, ... until a free name or a
			// matching cached image is found.
			int i = 0;
			String imgPath = imgBase + i + ".png";
			boolean imgExists = false;
			BufferedImage img2;
			BufferedImage img1 = imgEl.getImage();
			// reuse a container entry that already holds an identical image
			while ((img2 = cache.getImage(imgPath)) != null) {
				if (img2 == LARGE_IMAGE_PLACEHOLDER)
					img2 = this.readStoredImage(imgPath);
				if (img2 != null && this.sameImage(img2, img1)) {
					imgExists = true;
					break;
				} else {
					i++;
					imgPath = imgBase + i + ".png";
				}
			}
			if (!imgExists) {
				// The image is written to a temporary file first because the container copy takes
				// a file.
				File temp = File.createTempFile("img", ".png");
				ImageIO.write(img1, "png", temp);
				app.stencil.io.ArchiveWriter.copyFileIntoContainer(super.getContext(),
						imgPath, temp);
				// only small images are kept in the cache, larger ones get a 1x1 placeholder
				if (img1.getWidth() > 64 || img1.getHeight() > 64)
					cache.putImage(imgPath, LARGE_IMAGE_PLACEHOLDER);
				else
					cache.putImage(imgPath, img1);
				// Runs only after a successful copy; if an IOException is thrown earlier, the
				// temporary file stays behind and "src" is not set.
				temp.delete();
			}
			imgChild.setAttribute("src", imgPath);
		} catch (IOException ioe) {
			Logger.log(ioe);
		}

		parent.addChild(imgChild);
	}

	/**
	 * compares two images if they are equal
	 * @param i1 image 1
	 * @param i2 image 2
	 * @return true if and only if both images are equal pixel per pixel
	 */
	private boolean sameImage(final BufferedImage i1, final BufferedImage i2) {
		if (i1.getWidth() != i2.getWidth())
			return false;
		if (i1.getHeight() != i2.getHeight())
			return false;
		final DataBuffer d1 = i1.getRaster().getDataBuffer();
		final DataBuffer d2 = i2.getRaster().getDataBuffer();
		if (!(d1 instanceof DataBufferByte) || !(d2 instanceof DataBufferByte)) {
			for (int y = 0; y < i1.getHeight(); y++)
				for (int x = 0; x < i1.getWidth(); x++)
					if (i1.getRGB(x, y) != i2.getRGB(x, y))
						return false;
			return true;
		}
		if (d1.getSize() != d2.getSize())
			return false;
		// Only the first bank of the buffer is compared; a size match with a different pixel
		// layout could still compare equal byte by byte.
		final byte[] a1 = ((DataBufferByte)d1).getData();
		final byte[] a2 = ((DataBufferByte)d2).getData();
		for (int i = 0; i < a1.length; i++)
			if (a1[i] != a2[i])
				return false;
		return true;
	}

	/**
	 * reads an image back from the container
	 * @param imgPath the entry path of the image
	 * @return the stored image, or null if it cannot be read
	 */
	private BufferedImage readStoredImage(String imgPath) {
		try {
			InputStream in = super.getContext().getEntry(imgPath).openStream();
			try {
				return ImageIO.read(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			Logger.log(e);
			return null;
		}
	}

	/**
	 * {@inheritDoc}
	 * @param imgElement the element the decoded image belongs to
	 * @see svg.paint.ImageElement
	 */
	@Override
	public SvgElement decode(XmlElement parent, SvgElement imgElement) {
		ImageElement imgReturn = new ImageElement(imgElement);
		// Expects exactly one "graphic" child; if there is none, next() fails.
		XmlElement imageStencil = parent.getChildren("graphic")
		.next();
		super.readShape(imageStencil, imgReturn);
		GeneralPath path = new GeneralPath();
		Pattern pathSegs = Pattern.compile("([^;]+);");
		// Numbers are found by this character class, so a value written as "NaN" or "Infinity" is
		// silently skipped.
		Pattern pattern = Pattern.compile("([0-9\\-\\.eE]+)");
		Matcher m = pathSegs.matcher(parent.getAttribute("bounds"));
		String seg;
		char segType;
		float[] nums = new float[6];
		Matcher n;
		int i;
		// nums is reused across segments; a segment with fewer numbers than its type needs keeps
		// stale values from the previous one.
		while (m.find()) {
			seg = m.group(1);
			segType = seg.charAt(0);
			n = pattern.matcher(seg);
			i = 0;
			while (n.find()) {
				// More than six numbers in one segment overflows nums and throws
				// ArrayIndexOutOfBoundsException.
				nums[i++] = Float.parseFloat(n.group(1));
			}
			// Unknown segment letters are ignored, so an empty or unrecognised "bounds" yields an
			// empty path.
			if (segType == 'M')
				path.moveTo(nums[0], nums[1]);
			else if (segType == 'L')
				path.lineTo(nums[0], nums[1]);
			else if (segType == 'Q')
				path.quadTo(nums[0], nums[1], nums[2], nums[3]);
			else if (segType == 'C')
				path.curveTo(nums[0], nums[1], nums[2], nums[3], nums[4], nums[5]);
			else if (segType == 'Z')
				path.closePath();
		}

		imgReturn.setPath(path);

		int imgminx = parent.getInt("imgX");
		int imgminy = parent.getInt("imgY");
		int imgwidth = parent.getInt("imgWidth");
		int imgheight = parent.getInt("imgHeight");

		imgReturn.setBounds(new Rectangle(imgminx, imgminy, imgwidth, imgheight));

		String imgPath = parent.getAttribute("src");
		imgReturn.setImage(this.readStoredImage(imgPath));
		imgReturn.setImagePaint(new ImagePaint(imgReturn.getImage(), imgReturn.getBounds()));
		// The transform is restored only when a paint source exists; otherwise the default paint
		// transform is kept.
		if (imgReturn.getPaintSource() != null) {
			String matrix = parent.getAttribute("transform");
			Matcher n2 = Pattern.compile("M([^M]+)").matcher(matrix);

			double[] matrix2 = new double[6];
			for (int j = 0; j < 6; j++) {
				// A "transform" with fewer than six values makes group() throw
				// IllegalStateException.
				n2.find();
				matrix2[j] = Double.parseDouble(n2.group(1));
			}
			AffineTransform newTransform = new AffineTransform(matrix2);
			imgReturn.getImagePaint().setTransform(newTransform);
		}

		return imgReturn;
	}

}
