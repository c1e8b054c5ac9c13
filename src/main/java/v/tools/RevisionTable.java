package v.tools;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

import app.diagram.DiagramImageRequest;

/**
 * Limits and writing of the merged diagram images.
 */
public class RevisionTable {

    /** The longest side a JPEG file can hold. */
    public static final int maxJpegDimension = 65535;

    private RevisionTable() {
    }

    /** The pixel count of an image of that size, without int overflow. */
    public static long area(int width, int height) {
        return (long) width * height;
    }

    /**
     * Writes the image in the format of the extension. A request, given for JPEG, sets the
     * compression quality (0 to 1); without one the writer's default is used.
     */
    public static void writeImage(int imageType, DiagramImageRequest request, BufferedImage image, String extension, File file) throws IOException {
        Iterator<ImageWriter> writers = ImageIO.getImageWritersBySuffix(extension);
        if (!writers.hasNext()) {
            throw new IOException("No image writer for " + extension);
        }
        ImageWriter writer = writers.next();
        ImageWriteParam param = writer.getDefaultWriteParam();
        if (request != null && param.canWriteCompressed()) {
            param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
            param.setCompressionQuality(request.quality);
        }
        file.delete();
        ImageOutputStream out = ImageIO.createImageOutputStream(file);
        try {
            writer.setOutput(out);
            writer.write(null, new IIOImage(image, null, null), param);
        } finally {
            writer.dispose();
            out.close();
        }
    }
}
