/*
 * Maps a list of documents onto numbered sheets of paper and paints any one sheet. In fixed-scale
 * mode (1, the default) each document is scaled by scale and cut into as many imageable-area tiles
 * as it needs. In fit mode (0) each document is fitted into exactly rows × columns sheets.
 * recalculatePageCount caches the total in pageCount, and paintPageWithFormat uses that total to
 * reject sheet numbers, so changes to mode, scale, rows or columns must be followed by update().
 */
package app.print;

import app.scroll.ShadowScroll;
import app.startpage.AltaLixInternalFrame;
import app.document.Document2;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.print.PageFormat;

public class PageLayout
{
  public static final int MODE_FIT_TO_PAGE = 0;
  public static final int MODE_FIXED_SCALE = 1;
  public static final int MIN_COLUMNS = 1;
  public static final int MAX_COLUMNS = 50;
  public static final int MIN_ROWS = 1;
  public static final int MAX_ROWS = 50;
  protected static final float PAGE_GAP_RATIO = 0.2F;
  protected static final float PAGE_GAP_BASE = 0.0F;
  /**
   * Asked for the page format on every count and paint; the format is not stored here.
   */
  private final PageFormatSource formatSource;
  private AltaLixInternalFrame[] pages;
  /**
   * The total number of sheets as of the last recalculatePageCount; the plain setters do not
   * update it.
   */
  private int pageCount;
  private boolean drawBorders;
  private int mode = 1;
  private double scale = 1.0D;
  private int rows = 1;
  private int columns = 1;
  private float margin;
  
  public PageLayout(PageFormatSource formatSource)
  {
    this.formatSource = formatSource;
  }
  
  public AltaLixInternalFrame[] getPages()
  {
    return this.pages;
  }
  
  public void setPages(AltaLixInternalFrame[] pages)
  {
    this.pages = pages;
    recalculatePageCount();
  }
  
  /**
   * Fixed-scale mode rounds each document's scaled size up to whole imageable areas on each axis:
   * a 1000×700 page at scale 1 on a 468×648 area gives 3 × 2 = 6 sheets. Fit mode gives every
   * document rows × columns sheets, and a null page list gives 0.
   */
  public void recalculatePageCount()
  {
    if (this.pages != null)
    {
      if (this.mode == 1)
      {
        int count = 0;
        PageFormat pf = getPageFormat();
        double formatWidth = pf.getImageableWidth();
        double formatHeight = pf.getImageableHeight();
        int i = 0;
        for (int n = this.pages.length; i < n; i++)
        {
          AltaLixInternalFrame u = this.pages[i];
          Document2 doc = u.getDiagram();
          Dimension pageSize = doc.getPageSize();
          double width = pageSize.getWidth() * this.scale;
          double height = pageSize.getHeight() * this.scale;
          int pagesX = (int)(width / formatWidth);
          if (width % formatWidth != 0.0D) {
            pagesX++;
          }
          int pagesY = (int)(height / formatHeight);
          if (height % formatHeight != 0.0D) {
            pagesY++;
          }
          count += pagesX * pagesY;
        }
        this.pageCount = count;
      }
      else
      {
        this.pageCount = (this.pages.length * this.rows * this.columns);
      }
    }
    else {
      this.pageCount = 0;
    }
  }
  
  /** The documents to print, after which the page count is worked out again. */
  public void setFrames(AltaLixInternalFrame[] frames)
  {
    setPages(frames);
  }

  /** Works the page count out again after a change of mode, scale, rows or columns. */
  public void update()
  {
    recalculatePageCount();
  }

  /** The scale mode: MODE_FIT_TO_PAGE (0) or MODE_FIXED_SCALE (1). */
  public int getScaleMode()
  {
    return getMode();
  }

  public void setScaleMode(int mode)
  {
    setMode(mode);
  }

  /** The scale of the documents on the paper in the fixed scale mode (1 is 100%). */
  public double getPrintScale()
  {
    return getScale();
  }

  public void setPrintScale(double scale)
  {
    setScale(scale);
  }

  public int getPageCount()
  {
    return this.pageCount;
  }
  
  public boolean isDrawBorders()
  {
    return this.drawBorders;
  }
  
  public void setDrawBorders(boolean drawBorders)
  {
    this.drawBorders = drawBorders;
  }
  
  public double getScale()
  {
    return this.scale;
  }
  
  public void setScale(double scale)
  {
    this.scale = scale;
  }
  
  public int getColumns()
  {
    return this.columns;
  }
  
  /**
   * Values outside MIN_COLUMNS..MAX_COLUMNS are ignored and the old value is kept; the page count
   * is not recalculated here.
   */
  public void setColumns(int columns)
  {
    if ((columns < 1) || (columns > 50)) {
      return;
    }
    this.columns = columns;
  }
  
  public int getRows()
  {
    return this.rows;
  }
  
  /**
   * Follows the same rule as setColumns, with MIN_ROWS..MAX_ROWS.
   */
  public void setRows(int rows)
  {
    if ((rows < 1) || (rows > 50)) {
      return;
    }
    this.rows = rows;
  }
  
  public int getMode()
  {
    return this.mode;
  }
  
  public void setMode(int mode)
  {
    this.mode = mode;
  }
  
  public PageFormat getPageFormat()
  {
    return this.formatSource.getPageFormat();
  }
  
  public double getPageWidth()
  {
    return this.formatSource.getPageFormat().getWidth();
  }
  
  public double getPageHeight()
  {
    return this.formatSource.getPageFormat().getHeight();
  }
  
  public void paintPage(Graphics gph, int paperNumber)
  {
    paintPageWithFormat(gph, this.formatSource.getPageFormat(), paperNumber);
  }

  public void paintPageWithFormat(Graphics gph, PageFormat format, int paperNumber)
  {
    // Sheet numbers at or past the cached count paint nothing, so the count has to be current
    // before painting.
    if ((this.pages == null) || (this.pageCount <= paperNumber)) {
      return;
    }
    Graphics2D g2 = (Graphics2D)gph;
    // Fixed scale goes to paintScaledTiles. Fit mode with one sheet per document uses
    // paintSinglePage, which centres the document, and any other grid uses paintTiled.
    if (this.mode == 1) {
      paintScaledTiles(g2, format, paperNumber);
    } else if ((this.columns == 1) && (this.rows == 1)) {
      paintSinglePage(g2, format, paperNumber);
    } else {
      paintTiled(g2, format, paperNumber);
    }
  }

  /**
   * This method is only reached in fit mode. There, zoom is the largest factor that fits the
   * document into columns × rows imageable areas, and each document gets exactly that many sheets.
   */
  private void paintTiled(Graphics2D g2, PageFormat pf, int paperNumber)
  {
    double px = pf.getImageableX();
    double py = pf.getImageableY();
    double iw = pf.getImageableWidth();
    double ih = pf.getImageableHeight();

    int zSum = 0;
    int i = 0;for (int n = this.pages.length; i < n; i++)
    {
      AltaLixInternalFrame u = this.pages[i];
      Document2 doc = u.getDiagram();
      Dimension pageSize = doc.getPageSize();

      double zoom = 1.0D;
      if (this.mode == 1) {
        zoom = this.scale;
      } else {
        zoom = Math.min(pf.getImageableWidth() * this.columns / pageSize.getWidth(), pf
          .getImageableHeight() * this.rows / pageSize.getHeight());
      }
      double width = pageSize.getWidth() * zoom;
      double height = pageSize.getHeight() * zoom;

      int pagesX = this.columns;
      int pagesY = this.rows;
      if (this.mode == 1)
      {
        pagesX = (int)(width / iw);
        if (width % iw != 0.0D) {
          pagesX++;
        }
        if (pagesX <= 0) {
          pagesX = 1;
        }
        pagesY = (int)(height / ih);
        if (height % ih != 0.0D) {
          pagesY++;
        }
        if (pagesY <= 0) {
          pagesY = 1;
        }
      }
      // Each document whose sheets all come before paperNumber is skipped by adding its sheet
      // count to zSum; the first document that reaches paperNumber is painted.
      if (zSum + pagesX * pagesY < paperNumber + 1)
      {
        zSum += pagesX * pagesY;
      }
      else
      {
        Document2 dc = u.getDiagram();

        // Sheets run left to right, then top to bottom. With three across, local sheet 4 is column
        // 1, row 1, so the document shifts left by one imageable width and up by one imageable
        // height.
        int pX = (paperNumber - zSum) % pagesX;
        int pY = (paperNumber - zSum) / pagesX;

        double dx = -pX * iw;
        double dy = -pY * ih;

        Shape cl = g2.getClip();
        AffineTransform tf = g2.getTransform();
        // The first clip keeps drawing inside the imageable area; the second, applied after
        // translating, keeps it inside the document's scaled bounds.
        g2.clipRect((int)px, (int)py, (int)iw, (int)ih);

        g2.translate(dx + px, dy + py);
        g2.clipRect(0, 0, (int)width, (int)height);
        g2.scale(zoom, zoom);

        dc.paint(g2);
        // Undoing the scale before drawing the border puts the border in paper units, with a
        // one-unit stroke whatever the zoom.
        g2.scale(1.0D / zoom, 1.0D / zoom);
        if (this.drawBorders)
        {
          g2.setColor(Color.BLACK);
          g2.setStroke(new BasicStroke());
          g2.drawRect(0, 0, (int)width - 1, (int)height - 1);
        }

        // The transform and clip are restored so the caller's Graphics is left as it was passed
        // in.
        g2.setTransform(tf);
        g2.setClip(cl);
        break;
      }
    }
  }

  /**
   * Walks the sheets the same way as paintTiled, but uses the fixed scale. The clamps to at least
   * one tile per axis stop the integer % and / by pagesX below from dividing by zero when a
   * document has zero size.
   */
  private void paintScaledTiles(Graphics2D g2, PageFormat pf, int paperNumber)
  {
    double px = pf.getImageableX();
    double py = pf.getImageableY();
    double iw = pf.getImageableWidth();
    double ih = pf.getImageableHeight();

    int zSum = 0;
    int i = 0;
    for (int n = this.pages.length; i < n; i++)
    {
      AltaLixInternalFrame u = this.pages[i];
      Document2 doc = u.getDiagram();
      Dimension pageSize = doc.getPageSize();

      double width = pageSize.getWidth() * this.scale;
      int pagesX = (int)(width / iw);
      if (width % iw != 0.0D) {
        pagesX++;
      }
      if (pagesX <= 0) {
        pagesX = 1;
      }
      double height = pageSize.getHeight() * this.scale;
      int pagesY = (int)(height / ih);
      if (height % ih != 0.0D) {
        pagesY++;
      }
      if (pagesY <= 0) {
        pagesY = 1;
      }
      if (zSum + pagesX * pagesY < paperNumber + 1)
      {
        zSum += pagesX * pagesY;
      }
      else
      {
        Document2 dc = u.getDiagram();

        int pX = (paperNumber - zSum) % pagesX;
        int pY = (paperNumber - zSum) / pagesX;

        double dx = -pX * iw;
        double dy = -pY * ih;

        Shape cl = g2.getClip();
        AffineTransform tf = g2.getTransform();

        g2.clipRect((int)px, (int)py, (int)iw, (int)ih);
        g2.translate(dx + px, dy + py);
        g2.clipRect(0, 0, (int)width, (int)height);
        g2.scale(this.scale, this.scale);

        dc.paint(g2);
        g2.scale(1.0D / this.scale, 1.0D / this.scale);
        if (this.drawBorders)
        {
          g2.setColor(Color.BLACK);
          g2.setStroke(new BasicStroke());
          g2.drawRect(0, 0, (int)width - 1, (int)height - 1);
        }

        g2.setTransform(tf);
        g2.setClip(cl);
        break;
      }
    }
  }

  private void paintSinglePage(Graphics2D g2, PageFormat pf, int paperNumber)
  {
    double px = pf.getImageableX();
    double py = pf.getImageableY();
    double iw = pf.getImageableWidth();
    double ih = pf.getImageableHeight();

    // With one sheet per document the divisor is 1, so the sheet number is the document index.
    Document2 dc = this.pages[(paperNumber / (this.rows * this.columns))].getDiagram();
    ShadowScroll u = dc.getShadowScroll();
    // Uses the ShadowScroll base size rather than getPageSize, which the tiled modes use.
    double width = u.getBaseWidth();
    double height = u.getBaseHeight();

    // fit the page into the imageable area and center it along the free axis
    double mx = 0.0D;
    double my = 0.0D;
    // Width is fitted first, and height only if it then overflows: a 936×600 document on a 468×648
    // area gets zoom 0.5, and my = (648 − 300) / 2 = 174.
    double zoom = iw / width;
    if (height * zoom > ih)
    {
      zoom = ih / height;
      mx = (iw - width * zoom) / 2.0D;
    }
    else
    {
      my = (ih - height * zoom) / 2.0D;
    }
    AffineTransform tf = new AffineTransform();
    tf.translate(px, py);
    tf.scale(zoom, zoom);
    // The offset is divided by zoom because this translation comes after the scale and so is in
    // document units.
    tf.translate(mx / zoom, my / zoom);

    AffineTransform oldTf = g2.getTransform();
    g2.transform(tf);

    Shape cl = g2.getClip();
    g2.clipRect(0, 0, (int)width, (int)height);
    dc.paint(g2);
    // Here the border is drawn inside the scaled transform, so its line scales with the document.
    if (this.drawBorders)
    {
      g2.setColor(Color.BLACK);
      g2.setStroke(new BasicStroke());
      g2.drawRect(0, 0, (int)width - 1, (int)height - 1);
    }
    g2.setClip(cl);
    g2.setTransform(oldTf);
  }

  /**
   * n is a document index, not a sheet number; the method returns how many sheets wide that
   * document prints, or 0 for an index out of range.
   */
  public int getColumnsOnPage(int n)
  {
    if ((n < 0) || (n >= this.pages.length)) {
      return 0;
    }
    if (this.mode == 1)
    {
      AltaLixInternalFrame u = this.pages[n];
      Document2 dc = u.getDiagram();
      Dimension pageSize = dc.getPageSize();

      PageFormat pf = getPageFormat();
      double iw = pf.getImageableWidth();

      double zoom = this.scale;
      double width = pageSize.getWidth() * zoom;
      int pagesX = (int)(width / iw);
      if (width % iw != 0.0D) {
        pagesX++;
      }
      if (pagesX <= 0) {
        pagesX = 1;
      }
      return pagesX;
    }
    // In fit mode every document spans the configured number of columns.
    return this.columns;
  }

  // returns the index of the document printed on the given paper, or -1
  public int findPageIndex(int paperNumber)
  {
    // Fit mode with a 1 × 1 grid prints one sheet per document, so the sheet number is already the
    // document index.
    if ((this.mode == 0) && (this.columns == 1) && (this.rows == 1)) {
      return paperNumber;
    }
    PageFormat pf = getPageFormat();
    double iw = pf.getImageableWidth();
    double ih = pf.getImageableHeight();

    int zSum = 0;
    int i = 0;for (int n = this.pages.length; i < n; i++)
    {
      AltaLixInternalFrame u = this.pages[i];
      Document2 doc = u.getDiagram();
      Dimension pageSize = doc.getPageSize();

      double zoom = 1.0D;
      if (this.mode == 1) {
        zoom = this.scale;
      } else {
        zoom = Math.min(pf.getImageableWidth() * this.columns / pageSize.getWidth(), pf
          .getImageableHeight() * this.rows / pageSize.getHeight());
      }
      double width = pageSize.getWidth() * zoom;
      double height = pageSize.getHeight() * zoom;

      int pagesX = this.columns;
      int pagesY = this.rows;
      if (this.mode == 1)
      {
        pagesX = (int)(width / iw);
        if (width % iw != 0.0D) {
          pagesX++;
        }
        if (pagesX <= 0) {
          pagesX = 1;
        }
        pagesY = (int)(height / ih);
        if (height % ih != 0.0D) {
          pagesY++;
        }
        if (pagesY <= 0) {
          pagesY = 1;
        }
      }
      // This walk has to match recalculatePageCount and the painting methods so that each sheet
      // maps to the document that paints on it; -1 means paperNumber lies past every document's
      // sheets.
      if (zSum + pagesX * pagesY >= paperNumber + 1) {
        return i;
      }
      zSum += pagesX * pagesY;
    }
    return -1;
  }
  
  public float getMargin()
  {
    return this.margin;
  }
  
  public void setMargin(float margin)
  {
    this.margin = margin;
  }
}
