package app.gridui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import app.diagram.DiagramImageRequest;
import app.diagram.state.ExportSettings;

/**
 * Draws the panel's cards into an image as an image request asks: its margin around them, a
 * white background where it is opaque, smoothed edges and text where asked, and scaled to the
 * request's size where it gives one. A panel without cards gives no image.
 */
class CardImageExporter {
    private final CrcCardDiagramPanel owner;

    CardImageExporter(CrcCardDiagramPanel owner, ExportSettings settings) {
        this.owner = owner;
    }

    Image createImage(DiagramImageRequest request, boolean callDefaultMethod) {
        if (owner.getCards().length == 0) {
            return null;
        }
        int margin = request == null ? 0 : request.margin;
        int width = owner.getContentWidth();
        int height = owner.getContentHeight();
        double scale = 1;
        if (request != null && request.size != null && request.size.width > 0 && request.size.height > 0) {
            scale = Math.min((double) request.size.width / width, (double) request.size.height / height);
        }
        int imageWidth = (int) Math.ceil(width * scale) + 2 * margin;
        int imageHeight = (int) Math.ceil(height * scale) + 2 * margin;
        BufferedImage image = new BufferedImage(imageWidth, imageHeight, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        try {
            if (request == null || request.opaque) {
                g.setColor(Color.WHITE);
                g.fillRect(0, 0, imageWidth, imageHeight);
            }
            if (request != null && request.antialias) {
                g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            }
            if (request != null && request.textAntialias) {
                g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            }
            g.translate(margin, margin);
            g.scale(scale, scale);
            owner.paintContent(g, owner.getMinX(), owner.getMinY());
        } finally {
            g.dispose();
        }
        return image;
    }
}
