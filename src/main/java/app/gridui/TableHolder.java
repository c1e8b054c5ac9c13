/*
 * Lays out a card's header: a message label fills the center and a small icon label sits on the
 * east side. When CRC is enabled, the icon label is a CornerStripeLabel instead of a plain label.
 * Subclasses set the text through setMessage and reach the icon label through getIconLabel.
 */
package app.gridui;

import java.awt.BorderLayout;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.border.EtchedBorder;

import app.util.UiScale;

public class TableHolder extends JComponent {

   private JLabel messageLabel;
   private JLabel iconLabel;

   public TableHolder(CrcCardDiagramPanel owner) {
      setLayout(new BorderLayout());
      setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
      // The label starts with a single space rather than empty text, so it keeps a line's height.
      messageLabel = new TextHidingLabel(this, " ");
      EditorFonts.applyDefaultFont(messageLabel);
      if (owner.isCrcEnabled()) {
         iconLabel = new CornerStripeLabel(this);
         EditorFonts.applyDefaultFont(iconLabel);
      } else {
         iconLabel = new JLabel();
         EditorFonts.applyDefaultFont(iconLabel);
      }
      // The scaled size is also set as the preferred size, because BorderLayout uses the preferred
      // width for the east region.
      iconLabel.setSize(UiScale.getInstance().scale(15, 15));
      iconLabel.setPreferredSize(iconLabel.getSize());
      add(messageLabel, BorderLayout.CENTER);
      add(iconLabel, BorderLayout.EAST);

   }

   protected JLabel getIconLabel() {
      return iconLabel;
   }

   protected void setMessage(String message) {
      // Null or empty text becomes one space, since an empty JLabel has no height and the header
      // would collapse.
      if (message == null || message.length() == 0) {
         message = " ";
      }
      messageLabel.setText(message);
   }

   public void paint(Graphics g) {
      // The background is filled before children paint, because a bare JComponent does not paint
      // its own background.
      g.setColor(getBackground());
      g.fillRect(0, 0, getWidth(), getHeight());
      super.paint(g);
   }

}
