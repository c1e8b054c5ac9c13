/*
 * Wraps a picture for PDF and HTML output; the picture is either an AWT image (from a path, given
 * directly or as a BufferedImage) or raw bytes. toPdfImage turns either source into an iText image
 * with alignment, scale and optional absolute size, and render, addToCell, addToChapter and
 * addToParagraph place that result. For HTML, buildHtml emits an img tag pointing at fileName and,
 * as a side effect, writes the picture to that file. Mode 0 shrinks the image to the printable
 * area; mode 1 uses the absolute width and height.
 */
package app.html.table;

import com.lowagie.text.Anchor;
import com.lowagie.text.Cell;
import com.lowagie.text.Chapter;
import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

import app.imaging.ImageUtils;
import app.util.Logger;

public class ImageElement extends BaseElement implements CellRenderer, ChapterContent, Fragment {
  public static final int MODE_FIT = 0;
  public static final int MODE_ABSOLUTE = 1;
  /**
   * Either MODE_FIT (0) or MODE_ABSOLUTE (1); render treats every value other than 0 as absolute.
   */
  private int mode;
  private Image image;
  private int imageAlignment = 0;
  private float scalePercent = 100.0f;
  private String fileName;
  private byte[] data;
  /**
   * -1 means unset; toPdfImage and render test for exactly -1, while htmlOpen treats any value of
   * zero or less as unset.
   */
  private float absoluteWidth = -1.0f;
  private float absoluteHeight = -1.0f;

  public ImageElement() {}

  public ImageElement(final String path) {
    loadFromPath(path);
  }

  public ImageElement(final Image i) {
    image = i;
  }

  /**
   * A null or empty path leaves the current image unchanged.
   */
  public void loadFromPath(final String path) {
    if (path != null && path.length() > 0) {
      final ImageIcon ici = new ImageIcon(path);
      if (ici != null) {
        image = ici.getImage();
      } else {
        Logger.error("image not exist");
      }
    }
  }

  public void setBufferedImage(final BufferedImage buff) {
    if (buff != null) {
      image = buff;
    } else {
      Logger.error("try to set null to image");
    }
  }

  /**
   * An AWT image takes priority over bytes, and with neither source the method returns null. On a
   * built image, alignment and scale percent are applied; outside mode 1, any absolute width or
   * height that is set then overrides the size on that axis. A failure while building is logged
   * and also yields null.
   */
  public com.lowagie.text.Image toPdfImage() {
    try {
      com.lowagie.text.Image retval = null;
      if (image != null) {
        retval = com.lowagie.text.Image.getInstance(image, null);
        image.flush();
      } else if (data != null) {
        retval = com.lowagie.text.Image.getInstance(data);
      }
      if (retval != null) {
        retval.setAlignment(imageAlignment);
        retval.scalePercent(scalePercent);
        if (mode != 1) {
          if (getAbsoluteWidth() != -1.0f) {
            retval.scaleAbsoluteWidth(getAbsoluteWidth());
          }
          if (getAbsoluteHeight() != -1.0f) {
            retval.scaleAbsoluteHeight(getAbsoluteHeight());
          }
        }
      }
      return retval;
    } catch (Exception err) {
      Logger.error(err);
      return null;
    }
  }

  public void setMode(final int m) {
    mode = m;
  }

  public int getMode() {
    return mode;
  }

  public void setScalePercent(final float pct) {
    scalePercent = pct;
  }

  public float getScalePercent() {
    return scalePercent;
  }

  public void setImageAlignment(final int al) {
    imageAlignment = al;
  }

  public int getImageAlignment() {
    return imageAlignment;
  }

  /**
   * Depth here is the image alignment handed to iText, not the inherited field.
   */
  @Override
  public void setDepth(final int al) {
    setImageAlignment(al);
  }

  @Override
  public int getDepth() {
    return getImageAlignment();
  }

  /**
   * A null stream is ignored. Otherwise the stream is closed in every case, and on a read error
   * the error is logged and data keeps its earlier value.
   */
  public void readStream(final InputStream is) {
    if (is != null) {
      try {
        // Reads until the end of the stream.
        data = is.readAllBytes();
      } catch (Exception ex) {
        Logger.error(ex);
      } finally {
        try {
          is.close();
        } catch (Exception ex) {
          Logger.error(ex);
        }
      }
    }
  }

  public void setAbsoluteWidth(final float width) {
    absoluteWidth = width;
  }

  public float getAbsoluteWidth() {
    return absoluteWidth;
  }

  public void setAbsoluteHeight(final float height) {
    absoluteHeight = height;
  }

  public float getAbsoluteHeight() {
    return absoluteHeight;
  }

  public void setData(final byte[] data) {
    this.data = data;
  }

  public byte[] getData() {
    return data;
  }

  /**
   * Nothing happens for a null document, and any failure is logged rather than thrown.
   */
  @Override
  public void render(final Document doc) {
    if (doc != null) {
      try {
        final com.lowagie.text.Image img = toPdfImage();
        if (mode == 0) {
          // Shrink the image to the printable area when it does not fit
          final float docW =
              doc.getPageSize().getWidth() - doc.leftMargin() - doc.rightMargin();
          final float docH =
              doc.getPageSize().getHeight() - doc.topMargin() - doc.bottomMargin();
          final float imgW = img.getWidth();
          final float imgH = img.getHeight();
          if (imgW > docW || imgH > docH) {
            float retval = 100.0f;
            final float wRatio = docW / imgW;
            final float hRatio = docH / imgH;
            // Takes the smaller ratio so both sides fit and proportions stay. Example: with a
            // printable area of 500 by 700 and an image of 1000 by 700, wRatio is 0.5 and hRatio
            // is 1.0, so the image is scaled to 50 percent.
            final float theRatio = (hRatio <= wRatio) ? hRatio : wRatio;
            img.scalePercent(theRatio * 100.0f);
          }
        } else {
          if (getAbsoluteWidth() != -1.0f) {
            img.scaleAbsoluteWidth(getAbsoluteWidth());
          }
          if (getAbsoluteHeight() != -1.0f) {
            img.scaleAbsoluteHeight(getAbsoluteHeight());
          }
        }
        // A link or named anchor wraps the image in an iText Anchor. External links always keep
        // their href; internal links keep it only when ReferenceRegistry allows them. A disallowed
        // internal link still wraps the image, just with no reference.
        if (getLink() != null || getAnchor() != null) {
          final Anchor anchor = new Anchor();
          if (getLink() != null) {
            final Link2 local = getLink();
            if (local.isExternal()) {
              anchor.setReference(getLink().getHref());
            } else if ((ReferenceRegistry.getInstance()).isLinkAllowed(local)) {
              anchor.setReference(getLink().getHref());
            }
          }
          if (getAnchor() != null) {
            anchor.setName(getAnchor().getName());
          }
          anchor.add(img);
          doc.add(anchor);
        } else {
          doc.add(img);
        }
      } catch (Exception err) {
        Logger.error(err);
      }
    }
  }

  public void addToChapter(final Chapter chap) {
    try {
      chap.add(toPdfImage());
    } catch (Exception err) {
      Logger.error(err);
    }
  }

  public void addToCell(final Cell cell) {
    try {
      // Wraps the image when a link or an anchor exists. Unlike render, external links
      // are also checked against the registry.
      if (getLink() != null || getAnchor() != null) {
        final Anchor anchor = new Anchor();
        if (getLink() != null && ReferenceRegistry.getInstance().isLinkAllowed(getLink())) {
          anchor.setReference(getLink().getHref());
        }
        if (getAnchor() != null) {
          anchor.setName(getAnchor().getName());
        }
        anchor.add(toPdfImage());
        cell.add(anchor);
      } else {
        cell.add(toPdfImage());
      }
    } catch (Exception err) {
      Logger.error(err);
    }
  }

  public void addToParagraph(final Paragraph paragraph) {
    if (paragraph != null) {
      final com.lowagie.text.Image image = toPdfImage();
      if (image != null) {
        paragraph.add(image);
      }
    }
  }

  /**
   * Visible as soon as any source is set: a file name, bytes or an image.
   */
  @Override
  public boolean isVisible() {
    return (fileName != null || data != null || image != null);
  }

  @Override
  public StringBuffer emptyBuffer() {
    return buildHtml();
  }

  /**
   * Each call writes the image file again through writeToFile, so emptyBuffer and appendHtml carry
   * that side effect too.
   */
  public StringBuffer buildHtml() {
    final StringBuffer buff = new StringBuffer();
    buff.append(htmlOpen());
    buff.append(htmlClose());
    writeToFile();
    return buff;
  }

  private void saveDebugPng(final Image img) {
    if (img instanceof BufferedImage) {
      try {
        ImageIO.write((BufferedImage) img, "png", new File("E:/aC.png"));
      } catch (Exception err) {
        Logger.error(err);
      }
    } else {
      Logger.error("unable to save image because image type is not BufferedImage!");
    }
  }

  /**
   * Does nothing without a file name. Bytes win over the image, and other images are converted
   * to a BufferedImage.
   */
  private void writeToFile() {
    if (fileName != null) {
      // The file goes into the folder returned by Report.createOutputFolder, while htmlOpen builds
      // its src from Report.getSubFolder and the same fileName.
      final String toFolder = Report.createOutputFolder();
      final File out = new File(toFolder + File.separator + fileName);
      OutputStream os = null;
      if (data != null) {
        final byte[] b = data;
        try {
          os = new FileOutputStream(out);
          // A failed write is logged here so the stream is still flushed and closed; errors from
          // opening or closing reach the outer catch.
          try {
            os.write(b);
          } catch (Exception ex) {
            Logger.error(ex);
          }
          os.flush();
          os.close();
        } catch (Exception err) {
          Logger.error(err);
        }
      } else if (image != null) {
        try {
          // An AWT image is always saved in PNG format, whatever extension fileName carries.
          ImageIO.write(ImageUtils.toBufferedImage(image), "png", out);
          image.flush();
        } catch (Exception err) {
          Logger.error(err);
        }
      }
    }
  }

  /**
   * Only mode 1 adds size attributes. With an AWT image, one scale factor comes from the width
   * when the image is at least as wide as tall and a width is set, or when no height is set;
   * otherwise it comes from the height. Example: a 400 by 200 image with width 100 and height 100
   * gets theScale 0.25, so the tag gets width="100.0" and height="50.0", keeping proportions.
   * Without an AWT image, the absolute values are written unchanged.
   */
  public String htmlOpen() {
    String retval = "<img src=\"" + Report.getSubFolder() + "/" + fileName + "\" border=\"0\"";
    if (getMode() == 1) {
      float theScale = 100.0f;
      if (image != null) {
        final int w = image.getWidth(null);
        final int h = image.getHeight(null);
        if ((w >= h && getAbsoluteWidth() > 0.0f) || getAbsoluteHeight() <= 0.0f) {
          theScale = getAbsoluteWidth() / w;
        } else {
          theScale = getAbsoluteHeight() / h;
        }
        if (getAbsoluteWidth() > 0.0f) {
          retval += " width=\"" + w * theScale + "\"";
        }
        if (getAbsoluteHeight() > 0.0f) {
          retval += " height=\"" + h * theScale + "\"";
        }
      } else {
        if (getAbsoluteWidth() > 0.0f) {
          retval += " width=\"" + getAbsoluteWidth() + "\"";
        }
        if (getAbsoluteHeight() > 0.0f) {
          retval += " height=\"" + getAbsoluteHeight() + "\"";
        }
      }
    }
    retval += ">";
    return retval;
  }

  /**
   * buildHtml appends this right after htmlOpen, so nothing sits between the two tags.
   */
  @Override
  public String htmlClose() {
    final String retval = "</img>";
    return retval;
  }

  @Override
  public void appendHtml(final StringBuffer buff) {
    if (buff != null) {
      buff.append(buildHtml());
    }
  }

  public void setFileName(final String fileName) {
    this.fileName = fileName;
  }

  public String getFileName() {
    return fileName;
  }
}
