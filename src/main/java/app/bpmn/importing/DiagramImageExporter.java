/*
 * Renders a diagram's model into an image and writes the encoded bytes to a stream the caller
 * supplies. exportImageWithBounds lets the model choose the size and reports the area through a
 * Rectangle. exportImage passes a fixed size in a DiagramImageRequest. Both hand the result to
 * writeImage, which picks the encoding from the image's runtime type: a FileImage writes itself,
 * an SvgImage is serialized through a temporary file, and any other image is cast to RenderedImage
 * and written as PNG. The SVG and PNG paths leave the caller's stream open.
 */
package app.bpmn.importing;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.RenderedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

import app.diagram.BusinessProcessDiagramUI;
import app.diagram.DiagramImageRequest;
import app.diagram.DiagramModel2;
import app.image.FileImage;
import app.svg2.SvgExporter;
import app.svg2.SvgImage;

/**
 *   Export BPMN Diagram into an Image.
 */
public class DiagramImageExporter
{
    /**
     *  Export the specified diagram UI into an image written to the stream and return the image bounds.
     */
    public static Rectangle exportImageWithBounds(Container container, BusinessProcessDiagramUI diagram,
            OutputStream outputStream, int margin) throws IOException
    {
        DiagramModel2 model = diagram.getDiagramModel();
        // Starts empty, is passed to createImage and is then returned as is, so the caller
        // receives whatever createImage stored in it.
        Rectangle bounds = new Rectangle();
        Image image = model.createImage(diagram, true, true, margin, false, container, bounds);
        writeImage(image, outputStream);
        return bounds;
    }
    
    /**
     *  Export the specified diagram UI into an image of the given size written to the stream.
     */
    public static void exportImage(Container container, BusinessProcessDiagramUI diagram,
            int width, int height, OutputStream outputStream, int margin) throws IOException
    {
        DiagramModel2 model = diagram.getDiagramModel();
        DiagramImageRequest request = new DiagramImageRequest();
        request.size = new Dimension(width, height);
        request.diagram = diagram;
        request.opaque = true;
        request.antialias = true;
        request.margin = margin;
        request.cropped = false;
        request.container = container;
        // The request carries its options field by field, with the requested width and height as
        // its size. No bounds are reported back.
        Image image = model.createSizedImage(request);
        writeImage(image, outputStream);
    }
    
    private static void writeImage(Image image, OutputStream outputStream) throws IOException
    {
        // A null image writes nothing and raises nothing. exportImageWithBounds still returns its
        // bounds in that case.
        if (image != null)
        {
            if (!(image instanceof FileImage))
            {
                if (image instanceof SvgImage)
                {
                    // SVG output goes through a temporary file before being copied to the stream
                    File file = File.createTempFile("workflowmatic-svg", ".svg");
                    try
                    {
                    FileOutputStream stream = new FileOutputStream(file);
                    try
                    {
                        new SvgExporter((SvgImage)image).writeToStream(stream);
                    }
                    finally
                    {
                        // Closing before the file is reopened makes sure everything the exporter
                        // wrote has reached the file before the copy reads it.
                        stream.close();
                    }
                    FileInputStream inputStream = new FileInputStream(file);
                    try
                    {
                        // Copies in 10240-byte chunks, writing only the count each read returns,
                        // until read reports -1 at end of file.
                        byte[] buffer = new byte[10240];
                        int count = inputStream.read(buffer);
                        while (count > -1)
                        {
                            outputStream.write(buffer, 0, count);
                            count = inputStream.read(buffer);
                        }
                    }
                    finally
                    {
                        inputStream.close();
                    }
                    }
                    finally
                    {
                        // Runs whether or not writing or copying succeeded, so the temporary
                        // file is removed.
                        file.delete();
                    }
                }
                else
                    ImageIO.write((RenderedImage)image, "png", outputStream);
            }
            else
                ((FileImage)image).writeTo(outputStream, false, true);
        }
    }
}
