/*
 * Reads the background and foreground colors of a diagram element's style for one diagram,
 * resolving them in the constructor and again on each resolveColors call. The static font helpers
 * instead walk a fallback chain: the style's font, then the element's default font, then the
 * node's font style.
 */
package app.colors;

import java.awt.Color;
import java.awt.Font;

import app.model.ModelElement3;
import app.styles.ElementStyle;
import app.style.FontStyle;
import app.elements.StyledElement;
import app.diagram.DiagramElement;
import app.view.DiagramNode;

public class ElementStyleResolver 
{
	private DiagramElement element;
	private ModelElement3 diagramElement;

	private Color backgroundColor;
	private Color foregroundColor;

	public ElementStyleResolver(DiagramElement element, 
			ModelElement3 diagramElement)
	{
		super();
		setElementAndDiagram(element, diagramElement);
	}

	private void setElementAndDiagram(DiagramElement element, 
			ModelElement3 diagramElement)
	{
		setElement(element);
		setDiagramElement(diagramElement);

		resolveColors();
	}

	private void setElement(DiagramElement element) 
	{
		this.element = element;
	}

	private DiagramElement getElement() 
	{
		return element;
	}

	private void setDiagramElement(ModelElement3 diagramElement)
	{
		this.diagramElement = diagramElement;
	}

	private ModelElement3 getDiagramElement()
	{
		return diagramElement;
	}

	private void setBackgroundColor(Color backgroundColor) 
	{
		this.backgroundColor = backgroundColor;
	}

	public Color getBackgroundColor() 
	{
		return backgroundColor;
	}

	private void setForegroundColor(Color foregroundColor) 
	{
		this.foregroundColor = foregroundColor;
	}

	public Color getForegroundColor() 
	{
		return foregroundColor;
	}

	/**
	 * Both colors become null when the element is not a StyledElement, the diagram is null or no
	 * style exists for the diagram id. getStyle is called with false here, while
	 * StereotypeStyleApplier passes true when it needs a style to write into.
	 */
	public void resolveColors()
	{
		Color background = null;
		Color foreground = null;

		DiagramElement currentElement = getElement();
		ModelElement3 currentDiagram = getDiagramElement();

		if ( (currentElement instanceof StyledElement) && 
				(currentDiagram != null) )
		{
			ElementStyle style = ((StyledElement)currentElement).getStyle(
					currentDiagram.getId(), false);

			if (style != null)
			{
				background = style.getBackground();
				foreground = style.getForeground();
			}
		}

		setBackgroundColor(background);
		setForegroundColor(foreground);
	}

	/**
	 * Casts to DiagramNode, so the element must be a DiagramNode or null.
	 */
	public static Font getFont(StyledElement element, 
			ModelElement3 diagramElement) 
	{
		return resolveFont((DiagramNode)element, diagramElement);
	}

	/**
	 * Example: a StyledElement whose style has no font yields getDefaultFont; if that is null too,
	 * or the diagram is null, the node's FontStyle font is used. Null comes back only when every
	 * source is empty.
	 */
	public static Font resolveFont(DiagramNode node, ModelElement3 diagramElement) 
	{
		Font font = null;
		
		if ( (node instanceof StyledElement) && (diagramElement != null) )
		{
			StyledElement styled = (StyledElement)node;
			
			ElementStyle style = styled.getStyle(diagramElement.getId(), false);
			if (style != null)
			{
				font = style.getFont();
			}
			
			if (font == null)
			{
				font = styled.getDefaultFont();
			}
		}
		
		// Fall back to the node's own font style
		if ( (node != null) && (font == null) )
		{
			FontStyle fontStyle = node.getFontStyle();
			if (fontStyle != null)
			{
				font = fontStyle.getFont();
			}
		}
		
		return font;
	}
}
