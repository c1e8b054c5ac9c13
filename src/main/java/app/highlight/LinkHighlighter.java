/*
 * Finds each occurrence of given texts in a host's text component, marks it with a LinkPainter
 * highlight, and records its offsets and URL in links. LinkPainter draws nothing. The host's paint
 * routine therefore first calls excludeLinkText to clip link characters out of normal text
 * painting, then restores the clip and calls paintLinks, which draws each link character itself in
 * blue with an underline. The listener registered by setHost uses findLinkAt to switch the cursor
 * and openLink to launch the browser. setHost must run before highlightLinks, excludeLinkText or
 * paintLinks, which use host without a null check.
 */
package app.highlight;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Area;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.TextUI;
import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;

import app.browser.Browser;
import app.util.Logger;

/**
 * Class for handling mouse clicks for and highlighting links. Useful when
 * allowing users to click on web addresses within text.
 *
 * Attach this class to a text component through a {@link LinkHost},
 * such as {@link LinkTextArea}.
 *
 * To highlight links, call the {@link #highlightLinks(LinkSpec[])} method.
 */
@Deprecated
public class LinkHighlighter {
  /**
   * Set only by setHost; stays null until then.
   */
  private LinkHost host;
  /**
   * Package-visible so LinkMouseListener can test for links. It is null until highlightLinks first
   * runs, then each call replaces it with a new array rather than changing it in place.
   */
  LinkRange[] links;
  /**
   * A single listener instance, so setHost can remove exactly the object it added to the previous
   * component.
   */
  private LinkMouseListener mouseHandler = new LinkMouseListener(this);

  /**
   * Moving to a new host first detaches the listener from the old component, so its events stop
   * reaching this highlighter. Setting the same host again does nothing, and newHost must not be
   * null.
   */
  void setHost(LinkHost newHost) {
    if (host != newHost) {
      if (host != null) {
        JTextComponent oldComponent = host.getTextComponent();
        oldComponent.removeMouseListener(mouseHandler);
        oldComponent.removeMouseMotionListener(mouseHandler);
      }
      host = newHost;
      JTextComponent component = newHost.getTextComponent();
      component.addMouseListener(mouseHandler);
      component.addMouseMotionListener(mouseHandler);
    }
  }

  /**
   * Any exception from Browser.open is logged and replaced by a modal dialog showing the URL in a
   * read-only, word-wrapping, focusable text area, so the user can still select and copy it. The
   * dialog is parented to the root of the clicked component.
   */
  protected void openLink(LinkRange range, Component component) {
    String url = range.url;
    try {
      Browser.open(url);
    } catch (Exception e1) {
      Logger.warn("Cannot open browser: " + e1);

      JTextArea area = new JTextArea();
      area.setText(url);
      area.setLineWrap(true);
      area.setWrapStyleWord(true);
      area.setEditable(false);
      area.setFont(UIManager.getFont("Label.font"));
      area.setOpaque(false);
      area.setFocusable(true);
      area.setOpaque(true);
      JPanel panel = new JPanel(new BorderLayout());
      // Fixed 400 by 150 content size; longer URLs wrap at word boundaries and scroll inside the
      // scroll pane.
      panel.setPreferredSize(new Dimension(400, 150));
      panel.add(new JLabel("Please visit at:"), BorderLayout.NORTH);
      panel.add(new JScrollPane(area), BorderLayout.CENTER);

      JOptionPane.showMessageDialog(SwingUtilities.getRoot(component), panel);
    }
  }

  LinkRange findLinkAt(Point point) {
    // Reads the field once so the loop works on one array even if highlightLinks replaces it
    // meanwhile. With no links it returns null without touching host.
    LinkRange[] ranges = links;
    int count = ranges == null ? 0 : ranges.length;
    if (count > 0) {
      JTextComponent component = host.getTextComponent();
      TextUI ui = component.getUI();
      int viewToModel = ui.viewToModel(component, point);
      for (int i = 0; i < count; i++) {
        LinkRange range = ranges[i];
        // Both ends are inclusive, so the offset just past a link's last character still counts as
        // inside it. The first matching range in array order wins.
        if (range.start <= viewToModel && range.end >= viewToModel) {
          try {
            // Rejects points below the top and to the right of the link's end position, such as
            // blank space right of a link that ends its line, where viewToModel still returns the
            // end offset. With the end drawn at (120, 30), point (300, 35) is skipped, while (100,
            // 35) or a point on an earlier wrapped line at y 10 returns the range.
            Rectangle rectangle = ui.modelToView(component, range.end);
            if (point.y > rectangle.y && rectangle.x < point.x) continue;
          } catch (Exception e1) { }
          return range;
        }
      }
    }
    return null;
  }

  /**
   * Highlight links within the attached text component
   *  
   * @param specs An array of link specifications.
   */
  public void highlightLinks(LinkSpec[] specs) {
    // Needs an attached host. A null specs array clears existing link highlights and leaves links
    // empty.
    JTextComponent component = host.getTextComponent();
    Highlighter highlighter = component.getHighlighter();

    // Remove previously set highlights
    Highlighter.Highlight[] highlights = highlighter.getHighlights();
    // Only LinkPainter highlights are removed, so selection and other highlights stay.
    int highlightCount = highlights == null ? 0 : highlights.length;
    for (int i = 0; i < highlightCount; i++) {
      if (highlights[i].getPainter() instanceof LinkPainter)
        highlighter.removeHighlight(highlights[i]);
    }

    Collection collection = new ArrayList();
    String text = component.getText();
    int specCount = (specs == null ? 0 : specs.length);
    for (int i = 0; i < specCount; i++) {
      LinkSpec spec = specs[i];
      // Searching again from indexOf + 1 finds every occurrence, overlapping ones included: in
      // "aaa" the text "aa" matches at 0 and 1. The length check only matters for empty spec text,
      // which matches at every offset up to the text length and then stops.
      for (int indexOf = text.indexOf(spec.text); indexOf > -1;
          indexOf = indexOf < text.length() ? text.indexOf(spec.text, indexOf + 1) : -1) {
        try {
          int start = indexOf;
          int end = indexOf + spec.text.length();
          // Each match gets its own painter and a LinkRange whose end is the offset just past the
          // match: "x.org" in "see x.org" gives start 4, end 9.
          highlighter.addHighlight(start, end, new LinkPainter());
          collection.add(new LinkRange(start, end, spec.url));
        } catch (Exception e2) { }
      }
    }

    // links is replaced only after all specs are processed; ranges are ordered by spec, then by
    // position.
    LinkRange[] ranges = new LinkRange[collection.size()];
    collection.toArray(ranges);
    links = ranges;
  }

  /**
   * Returns the current clip for the caller to restore after painting normal text. The new clip is
   * the old clip's bounding rectangle minus one cell per link character, so normal painting leaves
   * those cells for paintLinks. The graphics must already have a clip.
   */
  public Shape excludeLinkText(Graphics graphics) {
    JTextComponent component = host.getTextComponent();
    Shape clip = graphics.getClip();

    Area area = new Area(graphics.getClip().getBounds());
    Highlighter.Highlight[] highlights = component.getHighlighter().getHighlights();
    int highlightCount = highlights == null ? 0 : highlights.length;
    for (int i = 0; i < highlightCount; i++) {
      try {
        if (highlights[i].getPainter() instanceof LinkPainter) {
          int startOffset = highlights[i].getStartOffset();
          int endOffset = highlights[i].getEndOffset();
          // A highlight spanning 0 to 0 is treated as covering the whole text.
          if (startOffset == 0 && endOffset == 0) endOffset = component.getText().length();
          FontMetrics fontMetrics = graphics.getFontMetrics();
          String text = component.getText(startOffset, endOffset - startOffset);
          TextUI ui = component.getUI();
          // One-character strings give each character its own cell. The cell's x and y come from
          // modelToView of its offset, its width from this graphics' font metrics, and its height
          // from the mapped rectangle. For a link at offsets 4 to 6, with offset 4 at (28, 0) of
          // height 16 and "a" 7 pixels wide, this removes (28, 0, 7, 16), then the cell for offset
          // 5.
          char[] chars = text.toCharArray();
          String[] strings = new String[chars.length];
          for (int j = 0; j < strings.length; j++) {
            strings[j] = String.valueOf(chars[j]);
          }
          int stringCount = (strings == null ? 0 : strings.length);
          int offset = startOffset;
          for (int k = 0; k < stringCount; k++) {
            String s = strings[k];
            int stringWidth = fontMetrics.stringWidth(s);
            Rectangle rectangle = ui.modelToView(component, offset);
            Rectangle cell = new Rectangle(rectangle.x, rectangle.y, stringWidth, rectangle.height);
            area.subtract(new Area(cell));
            offset += s.length();
          }
        }
      } catch (Exception e1) {
        Logger.error(e1);
      }
    }
    graphics.setClip(area);

    return clip;
  }

  // --- Paint links -------------------------------------------------------

  public void paintLinks(Graphics graphics) {
    // Draws each link character in blue with an underline, using the selected text color for
    // characters inside the selection. A highlight that fails is logged and the rest still paint.
    LinkHost linkHost = host;
    JTextComponent component = linkHost.getTextComponent();
    Color color = Color.BLUE;
    Color selectedTextColor = component.getSelectedTextColor();
    if (selectedTextColor == null) selectedTextColor = Color.WHITE;
    // If the selected text color has any red or green, its blue channel is raised to 255: gray
    // (128, 128, 128) becomes (128, 128, 255), white stays white and black stays black.
    if (color.getRed() < selectedTextColor.getRed()
        || color.getGreen() < selectedTextColor.getGreen()) {
      selectedTextColor = new Color(selectedTextColor.getRed(),
          selectedTextColor.getGreen(),
          color.getBlue());
    }

    int selectionStart = component.getSelectionStart();
    int selectionEnd = component.getSelectionEnd();
    Highlighter.Highlight[] highlights = component.getHighlighter().getHighlights();
    int highlightCount = (highlights == null ? 0 : highlights.length);
    for (int i = 0; i < highlightCount; i++) {
      try {
        if (highlights[i].getPainter() instanceof LinkPainter) {
          int startOffset = highlights[i].getStartOffset();
          int endOffset = highlights[i].getEndOffset();
          if (startOffset == 0 && endOffset == 0) endOffset = component.getText().length();

          // Reset per highlight, so the selection probe below runs at most once per link
          // highlight.
          boolean selectionColorDetected = false;
          FontMetrics fontMetrics = graphics.getFontMetrics();
          String text = component.getText(startOffset, endOffset - startOffset);
          TextUI ui = component.getUI();
          char[] chars = text.toCharArray();
          String[] strings = new String[chars.length];
          for (int j = 0; j < strings.length; j++) {
            strings[j] = String.valueOf(chars[j]);
          }
          int stringCount = (strings == null ? 0 : strings.length);
          int offset = startOffset;
          for (int k = 0; k < stringCount; k++) {
            String s = strings[k];
            int stringWidth = fontMetrics.stringWidth(s);
            Rectangle rectangle = ui.modelToView(component, offset);
            int x = rectangle.x;
            int baseline = rectangle.y + fontMetrics.getAscent();
            Color charColor;
            // The selection is half open: a character at offset selectionEnd is not selected.
            if (selectionStart <= offset && offset < selectionEnd) {
              if (!selectionColorDetected) {
                selectionColorDetected = true;
                try {
                  Color selectionColor = component.getSelectionColor();
                  if (selectionColor != null) {
                    // Render the plain text and check whether the selection color shows up
                    int right = rectangle.x + stringWidth;
                    // The image spans from the origin to the cell's right and bottom edges because
                    // paintText draws in component coordinates.
                    int bottom = rectangle.y + fontMetrics.getHeight();
                    BufferedImage image = new BufferedImage(right, bottom,
                        BufferedImage.TYPE_3BYTE_BGR);
                    Graphics imageGraphics = image.createGraphics();
                    imageGraphics.setClip(rectangle.x, rectangle.y, right, bottom);
                    // For LinkTextArea, paintText calls the superclass paint, so this probe does
                    // not re-enter paintLinks.
                    linkHost.paintText(imageGraphics);
                    imageGraphics.dispose();
                    int rgb = selectionColor.getRGB();
                    boolean found = false;
                    for (int x1 = rectangle.x; !found && x1 < right; x1++) {
                      for (int y = rectangle.y; !found && y < bottom; y++) {
                        // Exact ARGB comparison: a pixel counts only if it equals the selection
                        // color, alpha included.
                        if (rgb == image.getRGB(x1, y)) {
                          found = true;
                        }
                      }
                    }
                    // If no pixel in the cell matches the selection color, selected link
                    // characters are drawn blue. This local stays changed for later highlights in
                    // the same call.
                    if (!found)
                      selectedTextColor = color;
                  }
                } catch (Exception e1) {
                  Logger.error(e1);
                }
              }
              charColor = selectedTextColor;
            } else {
              charColor = color;
            }
            graphics.setColor(charColor);
            graphics.drawString(s, x, baseline);
            // The underline sits one pixel below the baseline and ends one pixel short of the
            // character width, so adjacent underlines join without overlap: x 28 and width 7 draw
            // from 28 to 34, and the next character starts at 35.
            graphics.drawLine(x, baseline + 1, x + stringWidth - 1, baseline + 1);
            offset += s.length();
          }
        }
      } catch (Exception e1) {
        Logger.error(e1);
      }
    }
  }
}
