/*
 * A horizontal scrolling strip of 15-pixel swatches that recolors the selected shapes of a
 * Document2. A colorless NoneSwatch comes first, followed by one swatch per color. Every swatch
 * gets a click listener, a drag listener and a transfer handler. A left click calls applyColor to
 * set the fill paint, and a right click calls applyColorToItems to set or remove borders. Both
 * refresh the style panel and repaint the document.
 */
package app.palette;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import app.shape.PaintedShape;
import app.shapes.ShapeHandles;
import app.document.Document2;
import app.session.EditSession;
import app.image.ImageCollection;
import app.ui.scroll.ScrollPanel;
import app.shape.Shape2;
import app.paint.FillRendererFactory;
import app.paint.Paint2;

public class ColorPalette extends JPanel {
    private final Document2 document;

    public ColorPalette(Document2 document) {
        this.document = document;
        initColors();
        buildLayout();
    }

    /**
     * Package-visible because ScrollablePalette sizes its viewport from colors.length.
     */
    Color[] colors;

    private void initColors() {
        colors = new Color[] { color(0, 0, 0), color(0x40, 0x40, 0x40), color(0x80, 0x80, 0x80),
                color(0xC0, 0xC0, 0xC0), color(0xFF, 0xFF, 0xFF), // Black and grays
                                   color(0xFF, 0, 0), color(0xFF, 0x66, 0), color(0xFF, 0x99, 0),
                color(0xFF, 0xCC, 0), color(0xFF, 0xFF, 0),
                color(0x99, 0xFF, 0),
                color(0x00, 0xCC, 0),
                color(0x00, 0x99, 0x99),
                color(0x00, 0x33, 0xCC),
               
                color(0x33, 0x00, 0x99),
                color(0x66, 0x00, 0x99),
                color(0xCC, 0x00, 0x99),//Other colors
        };
    }

    private Color color(int red, int green, int blue) {
        return new Color(red, green, blue);
    }

    private void buildLayout() {
        JPanel palettePanel = new ScrollablePalette(this);
        palettePanel.setLayout(new BoxLayout(palettePanel, BoxLayout.X_AXIS));

        // The none swatch is wired like the others, so its clicks pass a null color to applyColor
        // and applyColorToItems.
        Swatch none = new NoneSwatch(this,null);
        attachListeners(none);
        palettePanel.add(none);

        for (Color color : colors) {
            palettePanel.add(createSwatch(color));
        }

        setLayout(new BorderLayout());
        add(new ScrollPanel(palettePanel, 0));
    }

    private Component createSwatch(Color color) {
        Swatch swatch = new Swatch(this,color);
        attachListeners(swatch);
        return swatch;
    }

    private void attachListeners(Swatch swatch) {
        swatch.addMouseListener(new SwatchClickListener(this,swatch));
        swatch.addMouseListener(new SwatchDragListener(this,swatch));
        swatch.setTransferHandler(new SwatchTransferHandler(this,swatch));
    }

    final void applyColor(Color color) {
        EditSession editSession = document.getEditSession();
        // An empty selection changes nothing, not even the session's current paint.
        if ( editSession.getSelectionCount() <1) return ;
        
        List<Shape2> selection = editSession.getSelection().getShapes();
        Paint2 paint= FillRendererFactory.getInstance().getPaint(color);
        (document.getHistory()).setPaint(selection, paint);
        
        // After the history records the fill, the same paint becomes the current paint, and a
        // temporary PaintedShape carries it to the style panel.
        editSession.setCurrentPaint(paint);
        PaintedShape paintShape = new PaintedShape();
        paintShape.setPaint(paint);
        document.getStylePanel().showStyle(paintShape);
        
        document.repaint();
    }
    
    final void applyColorToItems(Color color) {
        EditSession editSession = document.getEditSession();
        if ( editSession.getSelectionCount() <1) return ;
        
        List<Shape2> selection = editSession.getSelection().getShapes();
        ShapeHandles lastHandles =null;
        
        // A color sets border colors. Null, from the none swatch, removes borders by setting their
        // width to -1.
        if ( color !=null){
            //set border color ;
            ImageCollection model = document.getHistory();
            model.beginEdit();
            model.setBorderColor(selection, color);
            for (Shape2 s:selection){
                ShapeHandles h =(ShapeHandles) s.getBorder();
                if ( h ==null)continue ;
                // A width of -1 marks a removed border, so the border is first restored at width
                // 0, both in the model and on the handles, and then recolored.
                if ( h.getWidth() ==-1){
                    List shapes =new ArrayList();
                    shapes.add(s);
                    model.setBorder(shapes, 0, null);
                    h.setWidth(0);
                }
                h.setColor(color);
                // The first bordered shape's handles are shown in the style panel.
                if (lastHandles ==null){
                    lastHandles =h;
                }
            }
            model.endEdit();
        }else { 
            //remove border 
            ImageCollection model = document.getHistory();
            model.setBorder(selection, -1, null);
            for (Shape2 s:selection){
                ShapeHandles h =(ShapeHandles) s.getBorder();
                if ( h ==null)continue ;
                h.setWidth(-1);
                if ( lastHandles ==null)
                    lastHandles =h;
            }
        }
        // lastHandles is still null here when no selected shape has a border.
        document.getStylePanel().showStyle(lastHandles);
        document.repaint();
    }
}
