/*
 * Frames one shadow preview: a titled border, fixed 10 by 10 margins on all four sides that are
 * not UI-scaled, and a ShadowPreviewPanel in the centre. ShadowDialog creates one of these for the
 * original shape and one for the working shape.
 */
package app.shadow;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JPanel;

import app.shape.Shape2;

public class ShadowPanel extends JPanel
{
final Shape2 shadow;

////////////////////////////////////////////////////////////////////////
// This panel is used to display shadow previews.
////////////////////////////////////////////////////////////////////////

// Constructor.
public ShadowPanel(Shape2 shadow,String title)
    {
    super();
    // Layout.
    this.shadow = shadow;
    setBorder(BorderFactory.createTitledBorder(title));
    setLayout(new BorderLayout());
    add(Box.createRigidArea(new Dimension(10,10)),BorderLayout.NORTH);
    add(Box.createRigidArea(new Dimension(10,10)),BorderLayout.SOUTH);
    add(Box.createRigidArea(new Dimension(10,10)),BorderLayout.EAST);
    add(Box.createRigidArea(new Dimension(10,10)),BorderLayout.WEST);
    // The preview keeps a reference to this panel and reads its shadow field each time it paints.
    ShadowPreviewPanel preview = new ShadowPreviewPanel(this);
    add(preview,BorderLayout.CENTER);
    }

// Return the shadow.
public Shape2 getShadow()
    {
    return shadow;
    }
}
