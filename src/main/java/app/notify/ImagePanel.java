/*
 * Paints one image centred in the component's area minus its border insets, which here include a
 * scaled right inset of 6.
 */
package app.notify;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.border.Border;

import app.util.UiScale;

class ImagePanel extends JComponent {
    private Image image;

    public ImagePanel() {
        setBorder(UiScale.getInstance().createEmptyBorder(0, 0, 0, 6));
    }

    public void setImage(Image image) {
        this.image = image;
    }

    @Override
    protected void paintComponent(Graphics g) {
        if (image != null) {
            // draw the image centered inside the border
            int iw = image.getWidth(this);
            int ih = image.getHeight(this);
            int w = this.getWidth();
            int h = this.getHeight();
            Border br = this.getBorder();
            if (br != null) {
                Insets margins = br.getBorderInsets(this);
                if (margins != null) {
                    w -= (margins.left + margins.right);
                    h -= (margins.top + margins.bottom);
                }
            }
            // An image that fits in both directions is drawn at its natural size.
            if (iw <= w && ih <= h) {
                // fits: draw at natural size
                g.drawImage(image, (int) ((float) w / 2f - (float) iw / 2f),
                    (int) ((float) h / 2f - (float) ih / 2f),
                    this);
            } else {
                // Otherwise it is scaled by the larger of the two ratios, so it fills the area and
                // overflows in the other direction: an area of 100 by 50 with a 200 by 200 image
                // gives ratios 0.5 and 0.25, and a 100 by 100 drawing at y -25.
                float rw = (float) w / iw;
                float rh = (float) h / ih;
                float r;
                if (rw > rh) {
                    r = rw;
                } else {
                    r = rh;
                }
                float sw = iw * r;
                float sh = ih * r;
                g.drawImage(image, (int) ((float) w / 2f - sw / 2f),
                    (int) ((float) h / 2f - sh / 2f),
                    (int) sw, (int) sh, this);
            }

        }
    }
}
