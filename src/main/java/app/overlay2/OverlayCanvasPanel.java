/*
 * Hosts a green heavyweight Canvas in the centre of a lightweight component; every paint queues an
 * OverlayUpdater, which later fits the canvas to the visible rectangle.
 */
package app.overlay2;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

public class OverlayCanvasPanel extends JComponent
{
    Canvas canvas = new Canvas();
    
    public OverlayCanvasPanel()
    {
        canvas.setBackground(Color.GREEN) ;
        setLayout(new BorderLayout()) ;
        add(canvas) ;
    }

    /**
     * Shared with OverlayUpdater, which refills it on each run.
     */
    Rectangle visibleRect = new Rectangle();

    Runnable updater = new OverlayUpdater (this) ;
    
    @Override
    public void paint(Graphics g) 
    {
        super.paint(g) ;
        
        SwingUtilities.invokeLater(updater) ;
    }
}
