/*
 * Draws one text run on request from ColumnRenderer.drawText. When a link source is present and
 * LinkParser finds matches in the text, LinkedTextRenderer draws the run with its link parts, the
 * selection colour for selected cells and the cell's paint source. Otherwise the text is drawn as
 * a plain string at the stored position.
 */
package app.diagram.erd;

import java.awt.Graphics;
import java.awt.Graphics2D;

import app.grid2.ColumnListPanel;
import app.items.PaintCallback;
import app.links.LinkMatch;
import app.diagram.LinkParser;
import app.diagram.ElementSource;
import app.text.LinkedTextRenderer;

class TextRunPainter implements PaintCallback
 {

     /**
      * Null when highlighting is off, which skips link parsing entirely.
      */
     final ElementSource cex;
     final String txtn;
     final v.erdview.VirtualComponent cell;
     final Graphics g;
     final int x;
     final int y;
     final ColumnRenderer parent;

     TextRunPainter(ColumnRenderer parent, ElementSource cex, String txtn, v.erdview.VirtualComponent cell, Graphics g, int x, int y)
     {
         this.parent = parent;
         this.cex = cex;
         this.txtn = txtn;
         this.cell = cell;
         this.g = g;
         this.x = x;
         this.y = y;
     }

     @Override
     public void draw()
     {
         LinkMatch[] matches = null;
         if (cex != null )
            matches = LinkParser.parse(txtn, cex);

         if ( matches!= null && matches.length > 0 )
         {

             ColumnListPanel source = null;

            // Only column cells supply a colour source. Other cells pass null to TextDrawHook.
            if ( cell instanceof v.erdview.DbColumnComponent )
            source = ((v.erdview.DbColumnComponent)cell).getColorSource();

            new LinkedTextRenderer().render(new TextDrawHook(parent,source), (Graphics2D)g, matches, txtn, x, y,
                                      cell.isSelected() ?
                                      cell.getSelectionColor() :
                                      null,
                                      new CellPaintSource(parent,cell) );
         }
         else
           g.drawString(txtn, x, y);
     }


 }
