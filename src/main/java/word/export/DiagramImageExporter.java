/*
 * Writes a decision diagram to Word as a model heading followed, when the export context asks for
 * images, by a rendered picture of the diagram. renderToPicture renders the diagram, saves it as
 * PNG and sizes an ImageRun to fit the page; createDiagram is the import step and recovers only
 * the model ID.
 */
package word.export;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import decision.model.DecisionDiagram;
import app.diagram.Diagram2;
import app.diagram.DiagramImageRequest;
import app.generated.ImageRendererOptions;
import app.export7.ExportContext;
import app.wordsupport.ExportOptions;
import docx.html.ImageRun;
import app.wordml.WordDocument;
import app.util.Logger;
import app.xml.XmlElement;

public class DiagramImageExporter extends BaseWordExporter {


    public DiagramImageExporter() {
    }

    public boolean exportDiagram( DecisionDiagram dtbl, XmlElement body, ExportContext ctx ) {
        writeModelSection( dtbl.getTitle(), dtbl.getModelId(), body, ctx );
        if( ctx.isIncludeImages() ) {
            appendImage( dtbl, body, ctx );
        }
        return true;
    }

    private void appendImage( DecisionDiagram diagram, XmlElement body, ExportContext ctx ) {
        try {
            WordDocument doc = new WordDocument();
            doc.add( renderToPicture( diagram.getDiagram(), ctx ) );
            doc.writeTo( body );
        } catch( Exception ex ) {
            Logger.error( ex );
        }
    }

    public ImageRun renderToPicture( Diagram2 diagram, ExportContext ctx )
            throws IOException {
        final DiagramImageRequest request = new DiagramImageRequest();
        request.imageFormat = 3;
        request.includeBorder = true;
        request.includeShadow = true;
        request.setRenderOptions( new ImageRendererOptions() );
        request.bounds = new java.awt.Rectangle();
        request.maxWidth = ctx.getMaxWidth();
        request.diagram = diagram;
        Image image = diagram.getRenderer().renderImage( request );
        RenderedImage bufferedImage;
        // Images that are not already a RenderedImage are drawn onto a new ARGB buffer so ImageIO
        // can write them.
        if( image instanceof RenderedImage ) {
            bufferedImage = ( RenderedImage ) image;
        } else {
            bufferedImage = new BufferedImage( image.getWidth( null ),
                                               image.getHeight( null ),
                                               BufferedImage.TYPE_INT_ARGB_PRE );
            Graphics2D g2d = ( ( BufferedImage ) bufferedImage ).createGraphics();
            g2d.drawImage( image, 0, 0, null );
            g2d.dispose();
        }
        // The PNG is written to a temporary file that the ImageRun then refers to.
        File file = ctx.newTempFile( ".png" );
        ImageIO.write( bufferedImage, "png", file );
        double imageWidth = image.getWidth( null );
        double imageHeight = image.getHeight( null );
        double maxWidth = ctx.getPageSize().getWidth();
        // The height limit is the page height less 50; width is scaled first and the height check
        // runs on the already scaled size.
        double maxHeight = ctx.getPageSize().getHeight() - 50;
        // Aspect ratio is kept: a 1200 by 900 image on a 600 by 800 page becomes 600 by 450, and a
        // 400 by 1000 image exceeds the 750 limit and becomes 300 by 750.
        if( imageWidth > maxWidth ) {
            double ratio = maxWidth / imageWidth;
            imageWidth = maxWidth;
            imageHeight = ratio * imageHeight;
        }
        if( imageHeight > maxHeight ) {
            double ratio = maxHeight / imageHeight;
            imageWidth = ratio * imageWidth;
            imageHeight = maxHeight;
        }

        ImageRun imel = new ImageRun( ctx );
        imel.setWidth( imageWidth );
        imel.setHeight( imageHeight );
        imel.setFile( file );
        return imel;
    }

    public DecisionDiagram createDiagram( XmlElement body, ExportOptions options ) {
        DecisionDiagram d = new DecisionDiagram();
        // Only the model ID is taken from the body; the diagram, title and models are left unset.
        applyModelId( d, body );
        return d;
    }

    private void applyModelId( DecisionDiagram diagram, XmlElement body ) {
        diagram.setModelId( readModelId( body ) );
    }
}
