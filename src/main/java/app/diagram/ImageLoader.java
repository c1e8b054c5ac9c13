package app.diagram;

import java.awt.Image;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

import app.loading.IconLoadCallback;
import app.util.Logger;

/**
 * Loads an image from a server address on a background thread, sending the session's token, and
 * hands it to the callback on the event thread (null when it could not be read).
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static void load(String url, final String authToken, final IconLoadCallback callback) throws IOException {
        final URL address = new URL(url);
        Thread thread = new Thread("ImageLoader") {
            public void run() {
                ImageIcon icon = null;
                try {
                    URLConnection connection = address.openConnection();
                    if (authToken != null) {
                        connection.setRequestProperty("Authorization", "Bearer " + authToken);
                    }
                    try (InputStream in = connection.getInputStream()) {
                        Image image = ImageIO.read(in);
                        if (image != null) {
                            icon = callback.transformIcon(new ImageIcon(image));
                        }
                    }
                } catch (IOException e) {
                    Logger.error(e);
                }
                final ImageIcon loaded = icon;
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        callback.onIconLoaded(loaded);
                    }
                });
            }
        };
        thread.setDaemon(true);
        thread.start();
    }
}
