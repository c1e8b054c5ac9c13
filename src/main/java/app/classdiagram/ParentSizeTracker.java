/*
 * Grows the preferred size of a text component's parent so the component's right and bottom edges
 * stay inside it. The constructor records the far edges of the parent's visible rectangle as the
 * starting maxima. Each growParent call raises those maxima to the field's current edges and, if
 * either grew, sets a preferred size no smaller than the parent's current one.
 */
package app.classdiagram;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

public class ParentSizeTracker
{
	private JTextComponent textField;
	private int maxX, maxY;

	public ParentSizeTracker(JTextComponent textField)
	{
		this.textField=textField;

		// The parent must be a JComponent at construction, while growParent uses it only as a
		// Container.
		JComponent jComp=(JComponent)this.textField.getParent();

		Rectangle currentSize=jComp.getVisibleRect();

		this.maxX=currentSize.x+currentSize.width;
		this.maxY=currentSize.y+currentSize.height;
	}

	public void growParent()
	{		
		int currentMaxX, currentMaxY;
		boolean hasChange=false;

		int tfWidth=this.textField.getX()+this.textField.getWidth();

		if(tfWidth>this.maxX)
		{
			currentMaxX=this.maxX=tfWidth;

			hasChange=true;
		}
		else
			currentMaxX=this.maxX;

		int tfHeight=this.textField.getY()+this.textField.getHeight();

		if(tfHeight>this.maxY)
		{
			currentMaxY=this.maxY=tfHeight;

			hasChange=true;
		}
		else
			currentMaxY=this.maxY;
		
		// Example: maxX 200, a field reaching 250 and a preferred width of 300 give a new maxX of
		// 250 while the width stays 300; heights are handled the same way.
		if(hasChange)
		{
			Container parent=this.textField.getParent();

			Dimension d=parent.getPreferredSize();

			if(currentMaxX<d.width)currentMaxX=d.width;

			if(currentMaxY<d.height)currentMaxY=d.height;
			
			parent.setPreferredSize(new Dimension(currentMaxX, currentMaxY));
		}
	}
}
