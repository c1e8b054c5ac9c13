/*
 * Holds an image source and its sizing and placement settings, and on initialize turns them into
 * an app.html.table.ImageElement added to the target. The source is an Image, raw bytes, or a
 * class-path resource path. The path is loaded through the system class loader only when neither
 * an Image nor bytes were set. A Report, or a text block whose Paragraph2 parent holds only this
 * image, receives the image directly; otherwise the image is wrapped in a TextElement offset by
 * offsetX and computeOffset. An invisible image is skipped when its parent yields no items.
 */
package document.bit;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

import pdf.config.AlignmentConstants;
import app.html.table.Report;
import app.html.table.TextElement;
import app.xml.XmlElement;

/**
 * Adds attributes for the Image element to be added in the report.
 * The Image Element can be on the fit-to-paper size or on the specified absolute 
 * width and height.
 */
public class ImageElement extends AbstractReportElement {
	// the path of the image
	private String path;

	/**
	 * Once set it stays set, because setImage ignores null.
	 */
	private Image image;
	private String caption;
	private byte[] imageData;

	// page size logic
	private int fitToPage = 1;
	/**
	 * Resolved through AlignmentConstants.getCellAlignmentCode when rendering.
	 */
	private String alignment3 = "Default";
	/**
	 * getFitScale passes the smaller of width and height as the scale percent.
	 */
	private float width = 100.0f;
	private float height = 100.0f;
	/**
	 * -1 marks an unset absolute size; computeOffset uses absHeight only when it is positive.
	 */
	private float absWidth = -1.0f;
	private float absHeight = -1.0f;
	private float offsetX = 0.0f;
	private float offsetY = 0.0f;

	public ImageElement() {
		setFactory(new DefaultElementFactory());
	}

	public ImageElement(final String path) {
		setFactory(new DefaultElementFactory());
		this.setPath(path);
	}

	public ImageElement(final Image image) {
		setFactory(new DefaultElementFactory());
		this.image = image;
	}

	public void setPath(final String path) {
		this.path = path;
	}

	public String getPath() {
		return this.path;
	}

	public void setImageData(final byte[] imageData) {
		this.imageData = imageData;
	}

	public byte[] getImageData() {
		return this.imageData;
	}

	public void setImage(final Image image) {
		if (image != null) {
			this.image = image;
		}
	}

	public Image getImage2() {
		return this.image;
	}

	public void initialize(final app.html.table.ReportElement reportElement) {
		// a hidden image is skipped when its parent has no items
		if(!this.isVisible() && getParent()!=null){
			// A null list and an empty list both count as no items.
			final ElementList ls = getParent().createElement(getParent().getLabel(), getParent().getValue());
			if(ls==null){
				return;
			} else if(ls.size()==0){
				return;
			}
		}
		if (reportElement != null) {
			// A failure while loading the resource is logged, and nothing is added to the target.
			if (hasImage() == false) {
				try {
					setImage(new ImageIcon(ClassLoader.getSystemClassLoader()
							.getResource(path)).getImage());
				} catch (final Exception e) {
					app.util.Logger.error("image is null");
					return;
				}
			}
			final app.html.table.ImageElement img = new app.html.table.ImageElement(getImage2());
			img.setFileName(getCaption());
			img.setMode(fitToPage);
			img.setAbsoluteWidth(getAbsWidth());
			img.setAbsoluteHeight(getAbsHeight());
			img.setData(getImageData());
			img.setDepth(AlignmentConstants.getCellAlignmentCode(alignment3));
			img.setScalePercent(getFitScale());
			if (reportElement instanceof Report) {
				reportElement.addChild(img);
			} else if (reportElement instanceof app.html.table.TextBlock && getParent() instanceof Paragraph2) {
				// An image that is the paragraph's only element needs no positioning, so it is
				// added unwrapped.
				if(((Paragraph2)getParent()).elementCount()==1){
					reportElement.addChild(img);
				} else{
					final TextElement text = new TextElement(img, offsetX, computeOffset());
					reportElement.addChild(text);
				}
			} else {
				final TextElement text = new TextElement(img, offsetX, computeOffset());
				reportElement.addChild(text);
			}
		} else {
			app.util.Logger.error("setting img to null document");
		}
	}
	private void saveImage(final Image image) {
		if (image instanceof BufferedImage) {
			try {
				ImageIO.write((BufferedImage) image, "png", new File("E:/aA.png"));
			} catch (final Exception e) {
				app.util.Logger.error(e);
			}
		} else {
			app.util.Logger.error("unable to save image because image type "
					+ "is not BufferedImage!");

		}
	}

	public void setAlignment(final String alignment) {
		this.alignment3 = alignment;
	}

	public String getAlignment() {
		return this.alignment3;
	}

	/**
	 * Setting both dimensions makes getFitScale return exactly this ratio.
	 */
	public void setScaleRatio(final float ratio) {
		this.width = ratio;
		height = ratio;
	}

	public void setWidth(final float width) {
		this.width = width;
	}

	public void setHeight(final float height) {
		this.height = height;
	}

	public void setSize(final float width, final float height) {
		this.width = width;
		this.height = height;
	}

	public float getWidth() {
		return this.width;
	}

	public float getHeight() {
		return this.height;
	}

	// manual or automatic scaling
	public void setFitToPage(final boolean fit) {
		// false stores 1, the default, and true stores 0; img.setMode receives this stored code.
		if (fit == false) {
			this.fitToPage = 1;
		} else {
			this.fitToPage = 0;
		}
	}

	public boolean isManualScale() {
		if (fitToPage == 0) {
			return true;
		}
		return false;
	}

	public void setAbsWidth(final float width) {
		this.absWidth = width;
	}

	public float getAbsWidth() {
		return this.absWidth;
	}

	public void setAbsHeight(final float height) {
		this.absHeight = height;
	}

	public float getAbsHeight() {
		return this.absHeight;
	}

	public float getOffsetX() {
		return this.offsetX;
	}

	public void setOffsetX(final float offsetX) {
		this.offsetX = offsetX;
	}

	public float getOffsetY() {
		return this.offsetY;
	}

	public void setOffsetY(final float anOffSet) {
		this.offsetY = anOffSet;
	}

	/**
	 * Example: width 80 and height 120 give a scale of 80.
	 */
	private float getFitScale() {
		return Math.min(width, height);
	}

	/**
	 * True when either an Image or raw bytes are present; the path alone does not count.
	 */
	public boolean hasImage() {
		if (image == null && imageData == null) {
			return false;
		}
		return true;
	}

	public void setCaption(final String caption) {
		this.caption = caption;
	}

	public String getCaption() {
		return this.caption;
	}

	/**
	 * Negative shift for an image taller than its absolute height. Example: image height 200 with
	 * absHeight 150 returns -50. Returns 0 when absHeight is unset, when the image is not taller,
	 * or when no image or bytes exist. Bytes are decoded through ImageIcon only for this
	 * measurement.
	 */
	private float computeOffset() {
		Image image = null;
		if (getImage2() != null) {
			image = getImage2();
		} else if (getImageData() != null) {
			image = new ImageIcon(getImageData()).getImage();
		}
		if (image != null) {
			final int h = image.getHeight(null);
			if (getAbsHeight() > 0 && h > getAbsHeight()) {
				return getAbsHeight() - h;
			}
		}
		return 0;
	}

	/**
	 * Note the mixed parsing: scaleRatio and the offsets use Float.parseFloat unguarded, so a
	 * malformed value throws out of load. A missing fitToPage is caught and keeps the current
	 * mode. absWidth and absHeight are always reset, falling back to -1 via getFloat's default.
	 */
	public void load(final XmlElement element) {
		super.load(element);
		// path
		String value = element.getAttribute("path");
		if (value != null) {
			this.setPath(value);
		}
		// alignment
		value = element.getAttribute("alignment");
		if (value != null) {
			this.setAlignment(value);
		}
		// scale Ratio
		value = element.getAttribute("scaleRatio");
		if (value != null) {
			this.setScaleRatio(Float.parseFloat(value));
		}
		// offset x
		value = element.getAttribute("offsetX");
		if (value != null) {
			this.setOffsetX(Float.parseFloat(value));
		}
		// offset y
		value = element.getAttribute("offsetY");
		if (value != null) {
			this.setOffsetY(Float.parseFloat(value));
		}
		// fitToPage
		try {
			// Any value other than "manual_scale" selects setFitToPage(true).
			if (element.getAttribute("fitToPage").equals("manual_scale")) {
				this.setFitToPage(false);
			} else {
				this.setFitToPage(true);
			}
		} catch (final Exception e) {
		}
		// abs width&height
		this.setAbsWidth(element.getFloat("absWidth", -1.0f));
		this.setAbsHeight(element.getFloat("absHeight", -1.0f));
		value = element.getAttribute("isShowWhenEmpty");
		if (value != null) {
			if (value.equals("false")) {
				this.setVisible(false);
			} else {
				this.setVisible(true);
			}
		}
	}
}
