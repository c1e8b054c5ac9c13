package app.search;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JTextArea;
import javax.swing.text.View;

/**
 * Text area whose preferred size is measured from its text, with the width capped at 660 and the
 * height grown to fit the wrapped lines.
 */
class WrappedTextArea extends JTextArea
{
   final HelpPanel this$;

   WrappedTextArea(HelpPanel thisPtr)
   {
      super();
      this$ = thisPtr;
   }
   
   @Override
   public Dimension getPreferredSize()
   {
      if (isPreferredSizeSet())
      {
         return super.getPreferredSize();
      }
      else
      {
         Dimension size = new Dimension();
         // come up with correct width/height
         // based on the text, font, margins.
         Dimension tmp = new Dimension(10000, 10000);
         Insets    margin= getInsets();
         View      view  = getUI().getRootView(this);
         // Lays the text out in a 10000 square first, so the width read next is roughly the
         // unwrapped line width.
         view.setSize(tmp.width, tmp.height);

         // The sum is done in long and clamped to Integer.MAX_VALUE so large spans plus insets
         // cannot overflow the int.
         size.width  = (int) Math.min((long) view.getPreferredSpan(View.X_AXIS) + margin.left + margin.right,  Integer.MAX_VALUE);
         size.height = (int) Math.min((long) view.getPreferredSpan(View.Y_AXIS) + margin.top  + margin.bottom, Integer.MAX_VALUE);
         int maxWidth = 660;
         if (size.width > maxWidth)
         {
            // The text does not fit within the width limit.  Re-adjust
            // our size calculation to have the text wrap at the width
            // limit, then compute the required height for that case.
            size.width = maxWidth;
            // Relaying the text out at the capped width less the insets makes the height count
            // every wrapped line.
            view.setSize(size.width - margin.left - margin.right, Integer.MAX_VALUE);
            size.height = (int) Math.min((long) view.getPreferredSpan(View.Y_AXIS) + margin.top  + margin.bottom, Integer.MAX_VALUE);
         }
         return size;
      }
   }
}
