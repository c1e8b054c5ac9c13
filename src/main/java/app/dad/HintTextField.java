/*
 * Text field that, while empty, paints a translated grey italic "(Unspecified)" hint over its
 * normal painting, where the first character would go. SuggestBox uses it when empty values are
 * allowed.
 */
package app.dad;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JTextField;

import app.graphics.GraphicsRestorer;
import app.i18n.LanguageManager;

class HintTextField extends JTextField 
{
	final SuggestBox owner;
	
	HintTextField(SuggestBox owner)
	{
		super();
		this.owner = owner;
	}
	
	@Override
	protected void paintComponent(Graphics g)
	{
		// display the hint only when empty
		super.paintComponent(g);
		if (getText() == null || getText().length() == 0)
		{
			try
			{
				GraphicsRestorer gr = new GraphicsRestorer(g);
				
				Color color = g.getColor();
				Font font = g.getFont();
				try
				{
					g.setColor(Color.gray);
					g.setFont(font.deriveFont(Font.ITALIC));
					// The rectangle for offset 0 marks where the first character would go; its top
					// plus the font ascent gives the baseline for drawString.
					Rectangle r = getUI().modelToView(this, 0);
					int x = r.x;
					int y = r.y;
					g.drawString(LanguageManager.getInstance().translate("(Unspecified)"), x, y + getFontMetrics(font).getAscent());
				}
				finally
				{
					g.setColor(color);
					g.setFont(font);
					gr.restore();
				}
			}
			catch (Exception x)
			{
				// don't display the hint if we have a problem
			}
		}
	}
}
