/*
 * Shared colors, scaled borders and sizes, fonts, and icon resource paths for the history panels.
 * Every scaled value is computed once, when the class is loaded, from UiScale's factor at that
 * time.
 */
package app.buy;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.font.TextAttribute;
import java.util.Map;

import javax.swing.UIManager;
import javax.swing.border.Border;

public class Styles {

   /**
    * Gray shades from darkest to lightest, plus a black shadow color with alpha 225.
    */
   public static final Color DARK_GRAY = new Color(0x40, 0x40, 0x40);
   public static final Color MEDIUM_DARK_GRAY = new Color(0x60, 0x60, 0x60);
   public static final Color MID_GRAY = new Color(0x80, 0x80, 0x80);
   public static final Color LIGHT_MID_GRAY = new Color(0xa8, 0xa8, 0xa8);
   public static final Color LIGHT_GRAY = new Color(0xc0, 0xc0, 0xc0);
   public static final Color LIGHTER_GRAY = new Color(0xd0, 0xd0, 0xd0);
   public static final Color PALE_GRAY = new Color(0xf0, 0xf0, 0xf0);
   public static final Color SHADOW_COLOR = new Color(0, 0, 0, 225);
   /**
    * Insets are given in unscaled units and passed through UiScale. Side padding is 5 left and
    * right; the top and bottom paddings are 15/10 and 10/15.
    */
   public static final Border SIDE_PADDING_BORDER = app.util.UiScale.getInstance().emptyBorder(0, 5, 0, 5);
   public static final Border TOP_PADDING_BORDER = app.util.UiScale.getInstance().emptyBorder(15, 0, 10, 0);
   public static final Border BOTTOM_PADDING_BORDER = app.util.UiScale.getInstance().emptyBorder(10, 0, 15, 0);
   /**
    * Height of one RevisionPanel. CommentToggleListener doubles it when the comment area is shown.
    */
   public static final int PANEL_HEIGHT = app.util.UiScale.getInstance().scale(88);
   public static final Dimension BUTTON_SIZE = app.util.UiScale.getInstance().scale(new Dimension(150, 40));
   public static final int WIDE_WIDTH = app.util.UiScale.getInstance().scale(340);
   public static final int SPACING = app.util.UiScale.getInstance().scale(10);
   /** The history panels' title, labels, gaps and footer, under the names TeamworkHistoryPanel reads. */
   public static final int GAP = SPACING;
   public static final Border TITLE_BORDER = TOP_PADDING_BORDER;
   public static final Border FOOTER_BORDER = BOTTOM_PADDING_BORDER;
   public static final Color TITLE_COLOR = PALE_GRAY;
   public static final Color LABEL_COLOR = LIGHT_GRAY;
   /**
    * Set in the static block below, which needs the look-and-feel's Label.font.
    */
   public static final Font BASE_FONT;
   public static final Font BOLD_FONT;
   public static final Font STRIKE_FONT;

   static {
      Font labelFont = app.util.UiScale.getInstance().toBaseFont(UIManager.getFont("Label.font"));
      // Size is 1.16 × the label font size, but at least 14. A 12 pt label font gives 14, and a 16
      // pt one gives 18.56.
      BASE_FONT = app.util.UiScale.getInstance().toScaledFont(labelFont.deriveFont(Math.max(14f, (float) (labelFont.getSize() * 1.16))));
      BOLD_FONT = BASE_FONT.deriveFont(Font.BOLD);
      Map map = BOLD_FONT.getAttributes();
      // The strike font is the bold font with strikethrough added to its attribute map.
      map.put(TextAttribute.STRIKETHROUGH, TextAttribute.STRIKETHROUGH_ON);
      STRIKE_FONT = new Font(map);
   }

   /**
    * Length in milliseconds, matching the 500 ms highlight that the listeners pass as a literal.
    */
   public static final int ANIMATION_DELAY_MS = 500;

   /**
    * Classpath resource paths for the change flag icons; the hover variants are used while the
    * pointer is over a flag.
    */
   public static final String ICON_FLAG_ADDED = "icons/teamworkserver/TWRevision/FlagAdded.png";
   public static final String ICON_FLAG_MODIFIED = "icons/teamworkserver/TWRevision/FlagModified.png";
   public static final String ICON_FLAG_MODIFIED_HOVER = "icons/teamworkserver/TWRevision/FlagModifiedMouseOver.png";
   public static final String ICON_FLAG_MOVED_MODIFIED_HOVER = "icons/teamworkserver/TWRevision/FlagMovedModifiedMouseOver.png";
   public static final String ICON_FLAG_MOVED = "icons/teamworkserver/TWRevision/FlagMoved.png";
   public static final String ICON_FLAG_MOVED_MODIFIED = "icons/teamworkserver/TWRevision/FlagMovedModified.png";
   public static final String ICON_FLAG_REMOVED = "icons/teamworkserver/TWRevision/FlagRemoved.png";
   public static final String ICON_FLAG_REMOVED_HOVER = "icons/teamworkserver/TWRevision/FlagRemovedMouseOver.png";

   /**
    * Resource paths for the table change icons and the diagram preview icon.
    */
   public static final String ICON_TABLE_MODIFIED = "icons/teamworkserver/TWRevision/TableModified.png";
   public static final String ICON_TABLE_MOVED = "icons/teamworkserver/TWRevision/TableMoved.png";
   public static final String ICON_TABLE_MOVED_MODIFIED = "icons/teamworkserver/TWRevision/TableMovedModified.png";
   public static final String ICON_TABLE_ADDED = "icons/teamworkserver/TWRevision/TableAdded.png";
   public static final String ICON_TABLE_REMOVED = "icons/teamworkserver/TWRevision/TableRemoved.png";
   public static final String ICON_DIAGRAM_PREVIEW = "icons/teamworkserver/TWRevision/DiagramPreview.png";

}
