/*
 * Lets the user pick an image file through UseCaseChangeEvent.chooseFile, loads it with ImageIO
 * into the texture preview, and fires the panel's apply action.
 */
package app.fill;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import app.checkout.UseCaseChangeEvent;

class ImageChooseListener implements ActionListener {

    final TextureFillPanel panel;

    ImageChooseListener(TextureFillPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {

        File imageFile = UseCaseChangeEvent.chooseFile(panel.document);

        // With no file chosen, nothing changes.
        if (imageFile != null) {
            try {
                BufferedImage image = ImageIO.read(imageFile);
                panel.texturePreview.setImage(image);
                panel.fireChanged();
            }

            catch (IOException ex) {
                // Read failures are logged, leaving the preview as it was and firing nothing.
                app.util.Logger.logException(ex);
            }
        }
    }
}
