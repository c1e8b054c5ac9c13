package app.diagram.serial;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import javax.imageio.ImageIO;

import app.diagram.DiagramElement;
import app.util.Logger;
import app.messages.ConnectorMessage;
import app.shapes.PathUtil;
import app.xmi.UmlXmiNames;
import app.xmi.export.ExportContext;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.xml.XmlElement;

/**
 *  An export handler that checks whether the image contained in the shape is
 *  an embedded image. The other formats are irrelevant to the exported by XMI.
 *
 */
public class ImageShapeHandler implements UmlXmiNames, WriteCodec
{
    /**
     * Hook in warning of embedded images.
     */
    public void exportEntry(DiagramElement element, XmlElement xmlelem,
            ExportContext context)
    {
        
        //
        // Check the source type of the shape and display warning only if it's embedded, i.e. source type 0.
        //
        PathUtil shape = (PathUtil) element;
        
        // Source type 0 is the embedded case; elements without a diagram give no warning.
        if (shape.getSourceType() == 0 && shape.getDiagram() != null) {
            // Always add this warning message when the image is embedded.
            ConnectorMessage msg = new ConnectorMessage(element, context.getModel()
                .getFactory(), 2,
                "Image Shape's image is embedded in project, " +
                "the image won't be exported into XMI file.", xmlelem);
        context.getExporter().addMessage(msg);
        }
    }

    /**
     * Loads the image from its file when the shape's source is a file.
     */
    public void importEntry(DiagramElement obj, XmlElement xml,
            DiagramContext context, DiagramElementBuilder builder)
    {
        
        //
        // Check if the source of the shape is really a file. If so, try to load it.
        //
        PathUtil shape = (PathUtil) obj;

        // Only source type 1 is loaded from a file; other types keep their stored image.
        if (shape.getSourceType() == 1)
        {
            String path = shape.getFilePath();
            
            if (path == null) {
                // The alternative path is tried only when the main path is null, not when its file
                // is missing.
                path = shape.getAlternativePath();
            }
            
            if (path != null)
            {
                File file = new File(path);
                
                if(file.exists())
                {
                    try
                    {
                        InputStream inStream = new FileInputStream(file);
                        try
                        {
                            // ImageIO returns null for unreadable formats, and the shape's image
                            // is then set to null.
                            BufferedImage img = ImageIO.read(inStream);
                            shape.setImage(img);
                        }
                        finally
                        {
                            // The stream is closed whether or not reading succeeds.
                            inStream.close();
                        }
                    }
                    catch (Exception ex)
                    {
                        // Load errors are logged and the import carries on without the image.
                        Logger.error(ex);
                    }
                }           
            }
        }
    }
    
    /** An empty read method */
    public void afterImport(DiagramElement obj, DiagramContext context, XmlElement xml)
    {
        // Empty method -- nothing happens here.
    }

};
