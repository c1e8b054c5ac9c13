/*
 * Draws one enumeration literal row of a diagram compartment and advances the shared vertical
 * cursor in the render state by the row's height. drawItem resolves style colours, then takes the
 * wrapped path when the state is hidden and the layout has a positive width, and the single-line
 * path otherwise. Both paths get the row text from getDisplayText, which caches the formatted
 * label on the item so later paints reuse it. Each path then fills a background by selection and
 * style, draws the text, and adds a highlight and either a focus rectangle or a separator.
 * buildDisplayText yields the nickname, followed by constraint names in braces when expanded.
 */
package app.classdiagram;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.font.FontRenderContext;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextAttribute;
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.items.PaintCallback;
import app.items.ItemModel;
import app.model.EnumerationLiteral;
import app.model.ModelElement3;
import app.colors.ElementStyleResolver;
import app.template.TemplateBinding;
import app.split.TextUtils;

public abstract class EnumLiteralFigure extends DiagramItem {
   EnumLiteralFigure(ModelElement3 element, ModelElement3 modelElement) {
      super(element, 2, "EnumerationLiteral", modelElement);
   }

   @Override
   void drawItem(Graphics2D graphics, RenderState state, int index, DiagramItem[] figs) {
      this.index = index;
      ModelElement3 elem = this.element;
      // Colours are resolved on every paint; the style's background colour becomes the text paint,
      // and its foreground colour fills the row.
      ElementStyleResolver style = new ElementStyleResolver(state.layout.getView(), elem);
      Color fill = style.getBackgroundColor();
      Color outline = style.getForegroundColor();
      if(state.isHidden && state.layout.getWidth() > 0) {
         this.drawWrapped(graphics, state, index, figs, fill, outline);
      } else {
         this.drawSingleLine(graphics, state, index, figs, fill, outline);
      }

   }

   /**
    * Places the row at the state's current origin with a height of one text line, and paints only
    * where the clip touches the row.
    */
   private void drawSingleLine(Graphics2D graphics, RenderState state, int index, DiagramItem[] figs, Color fill, Color outline) {
      double startX = state.originX;
      double startY = state.originY;
      Font font = ElementStyleResolver.resolveFont(state.layout.getView(), this.element);
      FontMetrics metrics = state.metricsFor(font);
      int textHeight = CompartmentPane.lineHeight(metrics);
      int descent = CompartmentPane.baselineOffset(metrics);
      this.x = 0.0D;
      this.y = startY;
      this.height = (double)textHeight;
      this.lineSpacing = (double)textHeight;
      // Row width is the layout width in unzoomed units; for example, a 300-pixel layout at zoom
      // 1.5 gives 200.
      double width = state.layout.getSize().getWidth() / state.zoom;
      Rectangle clip = graphics.getClipBounds();
      // A null clip skips all painting, but the cursor still advances at the end so later rows
      // keep their positions.
      if(clip != null && clip.intersects(this.x, this.y, width, this.height)) {
         Font textFont = state.toPlain(font);
         FontMetrics textMetrics = graphics.getFontMetrics(textFont);
         // Passing false makes getDisplayText truncate the label to the space right of startX.
         String displayText = this.getDisplayText(textMetrics, state, startX, false);
         TextLines lines = this.layoutText(state, textHeight, displayText);
         // Highlighted rows and rows being edited get no background, bounds or text here; only the
         // highlight step below may still run for them.
         if(!this.highlighted && !state.isEditing) {
            float margin = state.layout.getView().getLineModel().getWidth();
            // Insets the row by half the line stroke on each side; for example, a stroke of 2
            // starts the fill at x 1 and shrinks the width by 2.
            Rectangle2D.Double boundsRect = new Rectangle2D.Double(this.x + (double)(margin / 2.0F), this.y, width - (double)margin, this.height);
            if(clip.contains(boundsRect) || clip.intersects(boundsRect)) {
               // The figure's bounds are updated only when the row is actually painted here.
               this.setBounds(new Rectangle2D.Double(boundsRect.getX(), boundsRect.getY(), boundsRect.getWidth(), boundsRect.getHeight()));
               // Selection colours need the state to be enabled; a selected row in a disabled
               // state falls through to the style colours.
               if(this.selected && state.isEnabled) {
                  graphics.setPaint(state.fillColor);
                  graphics.fill(boundsRect);
                  graphics.setPaint(state.lineColor);
               } else {
                  if(outline != null) {
                     graphics.setPaint(outline);
                     graphics.fill(boundsRect);
                  }

                  if(fill != null) {
                     graphics.setPaint(fill);
                  } else {
                     graphics.setPaint(state.textColor);
                  }
               }

               graphics.setFont(textFont);
               state.model = null;
               // When layoutText yields lines, they are drawn within the width available from
               // startX; otherwise the whole text is drawn as one item at startY plus the baseline
               // offset.
               if(lines != null) {
                  this.drawTextLines(graphics, state, metrics, descent, startX, startY, lines, availableWidth(state, startX));
               } else {
                  this.drawTextItem(graphics, displayText, (float)startX, (float)(startY + (double)descent), displayText, 0, state, this.selected);
               }

               // When the state is disabled, drawFocusRect is not called at all; otherwise the
               // separator is drawn only if drawFocusRect returns false.
               if(!state.isEnabled || !this.drawFocusRect(graphics, state)) {
                  this.drawSeparator(graphics, state, index, figs);
               }
            }
         }

         // The highlight needs the row selected, the state enabled and at least one style colour,
         // and it runs even for highlighted or editing rows.
         if(this.selected && state.isEnabled && (fill != null || outline != null)) {
            this.drawHighlight(graphics, state);
         }
      }

      // The cursor advances whether or not anything was painted, so the next row starts directly
      // below.
      state.originY += this.height;
   }

   /**
    * Builds the label only when the item has none and its element is an EnumerationLiteral, and
    * stores the result with setLabel. For any other element the label stays null, and that null is
    * returned.
    */
   String getDisplayText(FontMetrics metrics, RenderState state, double startX, boolean isWrapped) {
      String labelText = this.getLabel();
      if(labelText == null) {
         ModelElement3 target = this.element;
         boolean expanded = state.isExpanded;
         if(target instanceof EnumerationLiteral) {
            labelText = buildDisplayText(expanded, (EnumerationLiteral)target);
            // Integer.MAX_VALUE as the width keeps this formatting from being limited by width;
            // fitting to the row happens in the truncation below.
            labelText = this.formatWrappedLabel(labelText, state.underlined, metrics, 2.147483647E9D, state.zoom);
            this.setLabel(labelText);
         }
      }

      // Truncation happens on every call and is not cached; the space is the layout width minus
      // the zoomed start offset, so width 300, startX 20 and zoom 1.5 leave 270.
      if(!isWrapped && labelText != null) {
         double width = state.layout.getSize().getWidth() - startX * state.zoom;
         labelText = TextUtils.truncate(labelText, metrics, width, state.zoom);
      }

      return labelText;
   }

   /**
    * With nickname RED and constraints a and b, expanded, the result is "RED {a, b}". Non-string
    * entries are skipped but keep their separators, so a, 5, b gives "RED {a, , b}". A null or
    * empty nickname gives " {a, b}". When not expanded, or when there are no constraints, the
    * nickname is returned as is, possibly null.
    */
   public static String buildDisplayText(boolean expanded, EnumerationLiteral classifier) {
      String displayText = classifier.getNickname();
      if(expanded) {
         List constraintNames = TemplateBinding.collectConstraintNames(classifier);
         if(constraintNames != null && !constraintNames.isEmpty()) {
            Iterator its = constraintNames.iterator();
            if(its != null && its.hasNext()) {
               StringBuffer template = new StringBuffer();
               if(displayText != null && displayText.length() > 0) {
                  template.append(displayText);
               }

               template.append(" {");
               do {
                  Object o = its.next();
                  if(o instanceof String) {
                     template.append(o);
                  }

                  if(its.hasNext()) {
                     template.append(", ");
                  }
               } while(its.hasNext());

               template.append('}');
               displayText = template.toString();
            }
         }
      }

      return displayText;
   }

   /**
    * Runs only for EnumerationLiteral elements. It splits the untruncated text into lines with
    * DiagramController.splitTextLines, measures them into TextLine entries and per-line heights,
    * and draws each line through ItemModel.drawLayout.
    */
   private void drawWrapped(Graphics2D graphics, RenderState state, int index, DiagramItem[] figs, Color fill, Color outline) {
      ModelElement3 target = this.element;
      if(target instanceof EnumerationLiteral) {
         double startX = state.originX;
         double startY = state.originY;
         Font font = ElementStyleResolver.resolveFont(state.layout.getView(), this.element);
         FontMetrics fontMetrics = state.metricsFor(font);
         int textHeight = CompartmentPane.lineHeight(fontMetrics);
         int descent = CompartmentPane.baselineOffset(fontMetrics);
         this.x = 0.0D;
         this.y = startY;
         double width = state.layout.getSize().getWidth() / state.zoom;
         this.height = (double)textHeight;
         // this.height is read again after measureLines, when the bounds rectangle is built.
         this.lineSpacing = (double)textHeight;
         Font plainFont = state.toPlain(font);
         FontMetrics pfontMetrics = graphics.getFontMetrics(plainFont);
         // Passing true skips truncation, so the full text is split across lines.
         String displayText = this.getDisplayText(pfontMetrics, state, startX, true);
         String[] leaderLines = DiagramController.splitTextLines(this.element, state.rowIndex, displayText);
         // A highlighted row draws nothing here but still advances the cursor; unlike the
         // single-line path, this path has no clip or editing check.
         if(!this.highlighted) {
            graphics.setFont(plainFont);
            state.model = null;
            HashMap map = new HashMap();
            map.put(TextAttribute.FONT, graphics.getFont());
            AttributedString styledText = new AttributedString(displayText, map);
            AttributedCharacterIterator paragraph = styledText.getIterator();
            FontRenderContext renderContext = graphics.getFontRenderContext();
            new LineBreakMeasurer(paragraph, renderContext);
            ArrayList textLines = new ArrayList();
            // measureLines fills textLines and returns the height list that the loop below reads
            // by the same index.
            ArrayList heights = this.measureLines(graphics, textHeight, width, leaderLines, 0, textLines);
            Rectangle2D boundsRect = new Rectangle2D.Double(this.x, this.y, width, this.height);
            // Bounds are inset by one unit on the left only, and the fill uses the uninset
            // rectangle.
            this.setBounds(new Rectangle2D.Double(boundsRect.getX() + 1.0D, boundsRect.getY(), boundsRect.getWidth() - 1.0D, boundsRect.getHeight()));
            // Unlike the single-line path, the selection colours here do not depend on the enabled
            // flag.
            if(this.selected) {
               graphics.setPaint(state.fillColor);
               graphics.fill(boundsRect);
               graphics.setPaint(state.lineColor);
            } else {
               if(outline != null) {
                  graphics.setPaint(outline);
                  graphics.fill(boundsRect);
               }

               if(fill != null) {
                  graphics.setPaint(fill);
               } else {
                  graphics.setPaint(state.textColor);
               }
            }

            // The first baseline is startY plus the baseline offset, and each later line moves
            // down by the previous line's height; for example, heights 14 and 16 put three
            // baselines at y, y+14 and y+30.
            double y = startY + (double)descent;
            int stopRow = textLines.size();
            int startIndex = 0;

            for(int variant = 0; variant < stopRow; ++variant) {
               Object object = textLines.get(variant);
               // Entries that are not TextLine draw nothing but still advance y by their height.
               if(object instanceof TextLine) {
                  TextLayout textLayout = ((TextLine)object).getLayout();
                  PaintCallback layoutDrawer = new TextLayoutDrawer(this, textLayout, graphics, startX, y);
                  // drawLayout's return value becomes the start offset for the next line, which
                  // ties each line to its place in displayText.
                  startIndex = ItemModel.drawLayout(graphics, displayText, textLayout, startX, y, 1.0D, this.getItems(), this.getCurrentItem(), startIndex, layoutDrawer);
               }

               y += ((Double)heights.get(variant)).doubleValue();
            }

            if(this.selected && state.isEnabled && (fill != null || outline != null)) {
               this.drawHighlight(graphics, state);
            }

            // Here the focus rectangle is tried whether or not the state is enabled, and the
            // separator is drawn only if it returns false.
            if(!this.drawFocusRect(graphics, state)) {
               this.drawSeparator(graphics, state, index, figs);
            }
         }
      }

      // The cursor advances even for non-literal elements or highlighted rows.
      state.originY += this.height;
   }
}
