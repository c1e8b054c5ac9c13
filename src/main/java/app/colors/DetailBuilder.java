package app.colors;

import java.awt.Color;
import java.awt.Font;

import app.elements.StyledElement;
import app.model.ModelElement4;
import app.styles.ElementStyle;

/**
 * Node of the element colour tree for one member (a model element) of the styled element its
 * group node holds: the style that element keeps under the member's id, as last read, and whether
 * the member is selected for a change.
 */
public class DetailBuilder extends ProductActionListener7
{
	private final ModelElement4 element;
	private ElementStyle style = new ElementStyle();
	private boolean selected;

	public DetailBuilder(ModelElement4 element)
	{
		this.element = element;
		setUserObject(element);
		setAllowsChildren(false);
	}

	public ModelElement4 getElement()
	{
		return element;
	}

	public boolean isSelected()
	{
		return selected;
	}

	/** The member's line colour, as last read or set; null for none. */
	public Color getColor()
	{
		return style.getForeground();
	}

	/** Sets the member's line colour; the member is then selected for the change. */
	public void setColor(Color color)
	{
		style.setForeground(color);
		selected = true;
	}

	/** The member's fill colour, as last read or set; null for none. */
	public Color getFillColor()
	{
		return style.getBackground();
	}

	public void setFillColor(Color color)
	{
		style.setBackground(color);
		selected = true;
	}

	public Font getFont()
	{
		return style.getFont();
	}

	public void setFont(Font font)
	{
		style.setFont(font);
		selected = true;
	}

	/** Reads again the style the owning element keeps for this member; none reads as empty. */
	public void refreshColors()
	{
		StyledElement owner = getOwner();
		ElementStyle kept = (owner != null) ? owner.getStyle(element.getId(), false) : null;
		style = (kept != null) ? kept.copy() : new ElementStyle();
	}

	/** Gives the owning element this member's colours and font, under the member's id. */
	public void applySelectedColor()
	{
		StyledElement owner = getOwner();
		if (owner == null)
		{
			return;
		}
		ElementStyle kept = owner.getStyle(element.getId(), true);
		kept.setBackground(style.getBackground());
		kept.setForeground(style.getForeground());
		kept.setFont(style.getFont());
	}

	private StyledElement getOwner()
	{
		return (getParent() instanceof ModelGroupNode) ? ((ModelGroupNode) getParent()).getElement() : null;
	}

	@Override
	public String toString()
	{
		String nickname = element.getNickname();
		return (nickname != null) ? nickname : "";
	}
}
