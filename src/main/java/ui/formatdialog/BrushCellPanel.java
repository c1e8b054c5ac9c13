/*
 * Draws a list cell for one BrushFormat by painting a clone whose settings are changed for the
 * preview: scale 1, Type Y 2, Type X 0 and start 0. The background and foreground follow the
 * list's selection state. At paint time the clone is scaled so its bounds fill the cell height,
 * and it is drawn along a horizontal line through the middle of the cell.
 */
package ui.formatdialog;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Line2D;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Rectangle2D;

import javax.swing.JList;
import javax.swing.JPanel;

import app.paint.PaintManager;
import app.brushes.BrushFormat;
import app.util.Logger;

//renders a preview of the BrushFormat as a list cell
class BrushCellPanel extends JPanel{

	private final BrushFormat brushCopy;
	final BrushFormatList owner;
	
	public BrushCellPanel(BrushFormatList owner,BrushFormat brush,
			JList list,boolean isSelected){   
		this.owner = owner;
        //make a copy of the brush format to render 
        brushCopy = (BrushFormat)brush.clone();
        // In BrushSettingsPanel's combos, Type Y 2 is the "Center" entry and Type X 0 is "Normal".
        brushCopy.setScale(1.0);
        brushCopy.setTypeY(2);
        brushCopy.setTypeX(0);
        brushCopy.setStart(0f);
 
        //set the colours of the paint, e.g. if it is selecetd
        if(isSelected){ 
            setBackground(list.getSelectionBackground());
            setForeground(list.getSelectionForeground());
        }//end if
        else{
            setBackground(list.getBackground());
            setForeground(list.getForeground());            
        }//end else
        
        setPreferredSize(BrushFormatList.scale(150, 20));
    }//end ctor
    
    @Override
    protected void paintComponent(Graphics g){
        super.paintComponent(g); 
        Rectangle2D bounds=brushCopy.getBounds(g);
        // Without bounds, nothing beyond the background is drawn.
        if(bounds==null) return;  
        
        int x=0;
        int y=0;
        int width=getWidth();
        int height=getHeight();
        // The factor maps the brush bounds onto the cell height; for example, bounds 10 high in a
        // 20-pixel cell give a scale of 2.
        double scale = height/bounds.getHeight();
        
        Graphics2D g2=(Graphics2D)g; 
        PaintManager.getInstance().setQuality(1, g2);
        AffineTransform at = g2.getTransform();
        AffineTransform transform = AffineTransform.getScaleInstance(scale,scale); 
        double points[] = {x,y+height/2,x+width,y+height/2};    
        Line2D.Double line=null; 
        double[] result = new double[4];  
        try{
            // The line ends are mapped through the inverse scale so that, after g2.transform, the
            // line lands on the cell midline from the left to the right edge. With scale 2, width
            // 150 and height 20, the points (0,10) and (150,10) become (0,5) and (75,5).
            transform.inverseTransform(points, 0, result, 0, 2);
            line = new Line2D.Double(result[0], result[1],result[2], result[3]);
        }//try
        catch(NoninvertibleTransformException e){
            Logger.logError(e);
        } 
        if(line==null){ 
            Logger.logError(new NullPointerException("path is null "));
            return; 
        } 

        g2.transform(transform);
        this.brushCopy.paint(g, line);
        // Restores the saved transform so later painting on g is not scaled.
        g2.setTransform(at);
    }//end method 

}// end class
