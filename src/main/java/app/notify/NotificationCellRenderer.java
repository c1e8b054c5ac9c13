/*
 * Renders list entries as a padded label, taking text and optional colour from an ItemFormatter.
 * When a ResultItem carries a Match, the matched range is bolded through escaped HTML. One label
 * is reused for every cell and the renderer returns itself, so every call must reset the label's
 * state.
 */
package app.notify;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import app.matching.Match;
import app.util.UiScale;

class NotificationCellRenderer extends JComponent implements ListCellRenderer {
  static final Font LABEL_FONT = UiScale.getInstance().scaleFont(new Font(SelritiaPanel.defaultFontName, Font.PLAIN, 12));
  static final Color TEXT_COLOR = new Color(86, 86, 86);
  static final Color SELECTED_COLOR = new Color(173, 224, 255);

  private static final int PADDING = UiScale.getInstance().scale(5);
  private static final String HTML_OPEN = "<html>";
  private static final String HTML_CLOSE = "</html>";
  private static final String BOLD_OPEN = "<b>";
  private static final String BOLD_CLOSE = "</b>";

  private final JLabel label;
  private ItemFormatter provider;

  public NotificationCellRenderer(final ItemFormatter provider) {
    this.provider = provider;
    label = new JLabel();
    label.setFont(LABEL_FONT);
    label.setForeground(TEXT_COLOR);
    setLayout(new BorderLayout());
    add(BorderLayout.CENTER, label);
    setBorder(BorderFactory.createEmptyBorder(0, PADDING, 0, PADDING));
  }

  @Override
  public Component getListCellRendererComponent(JList list, Object value, int index,
                                                boolean isSelected, boolean cellHasFocus) {
    // Opacity and background are reset on each call because the label is shared; otherwise a
    // previous cell's highlight would carry over.
    if (isSelected) {
      label.setOpaque(true);
      label.setBackground(SELECTED_COLOR);
    } else {
      label.setOpaque(false);
      label.setBackground(null);
    }
    // Values that are not ResultItems get null text, which leaves an empty label.
    String t = null;
    if (value instanceof ResultItem) {
      ResultItem item = (ResultItem) value;
      String s = provider.getText(item.getItem());
      Match match = item.getMatch();
      if (match != null) {
        int start = match.getStart();
        int end = match.getEnd();
        StringBuilder sb = new StringBuilder(HTML_OPEN);
        // The match range is treated as [start, end) within the provider text; the text is
        // HTML-escaped in three parts with only the matched part bold. With "a<b" and match 1..2
        // the result is "<html>a<b>&lt;</b>b</html>".
        if (start > 0) {
          sb.append(s.substring(0, start).replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;"));
        }
        sb.append(BOLD_OPEN);
        sb.append(s.substring(start, end).replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;"));
        sb.append(BOLD_CLOSE);
        if (end < s.length()) {
          sb.append(s.substring(end).replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;"));
        }
        sb.append(HTML_CLOSE);
        t = sb.toString();
      } else {
        // Without a match the text is set as is, with no HTML wrapping or escaping.
        t = s;
      }
      // Apply background color if provided
      Color bg = provider.getColor(item.getItem());
      // Applied after the selection colour, so a provider colour replaces the selection highlight.
      if (bg != null) {
        label.setOpaque(true);
        label.setBackground(bg);
      }
    }
    label.setText(t);
    // Returns the container rather than the label so the padding border is painted too.
    return this;
  }
}
