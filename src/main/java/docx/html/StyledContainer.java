/*
 * Adds paragraph properties and per-child run effects to the container base. Effects sit in a map
 * from a child to an array of decorators, and the array only grows. writeTo walks the children in
 * order. It writes bookmarks, footnotes and hyperlinks straight into the parent, and nested
 * paragraphs, tables and tabs beside a w:p. Every other child goes inside a new w:r, whose w:rPr
 * is filled from that child's effects.
 */
package docx.html;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.xml.XmlElement;

public abstract class StyledContainer extends DocxContainer
{
	/**
	 * Created on first use. Keys are children and values are the effects written into their w:rPr.
	 * Effects stored for an object that is never a child are never written.
	 */
	private HashMap runEffects;
	
	public void addProperty(XmlDecorator property)
	{
		if (properties == null)
		{
			properties = new ArrayList();
		}
		properties.add(property);
	}
	
	public void addProperties(XmlDecorator[] properties)
	{
		if (this.properties == null)
		{
			this.properties = new ArrayList();
		}
		this.properties.addAll(Arrays.asList(properties));
	}
	
	/** 	
	 * @param target
	 * @param effect Effect to add to target
	 */
	public void addEffect(XmlDecorator target, XmlDecorator effect)
	{
		putEffects(target, new XmlDecorator[] { effect });
	}
	
	/** 	
	 * @param target
	 * @param effects Effects to add to target
	 */
	private void putEffects(XmlDecorator target, XmlDecorator[] effects)
	{
		if (runEffects == null)
		{
			runEffects = new HashMap();
		}
		Object object = runEffects.get(target);
		if (object instanceof XmlDecorator[])
		{
			XmlDecorator[] oldEffects = ((XmlDecorator[]) object);
			XmlDecorator[] newEffects = 
				new XmlDecorator[oldEffects.length + effects.length];
			System.arraycopy(
				oldEffects, 0, newEffects, 0, oldEffects.length);
			System.arraycopy(effects, 0, newEffects, 
				oldEffects.length, effects.length);
			effects = newEffects;
		}
		runEffects.put(target, effects);
	}
	
	public void addEffectToChildren(XmlDecorator effect)
	{
		addEffectsToChildren(new XmlDecorator[] { effect });
	}
	
	/** 	
	 * @see #addEffectToChildren(XmlDecorator)
	 */
	public void addEffectsToChildren(XmlDecorator[] effects)
	{
		// Only the children present now get the effects, and children added later get none.
		if (children != null)
		{
			int count = children.size();
			for (int i = 0; i < count; i++)
			{
				putEffects(
					(XmlDecorator) children.get(i), effects);
			}
		}
	}
	
	public void addEffectsForEach(
		XmlDecorator[] targets, XmlDecorator[] effects)
	{
		for (XmlDecorator run : targets)
		{
			putEffects(run, effects);
		}		
	}
	
	static void applyParagraphProperties(
		XmlElement pElement, List properties)
	{
		if ((properties != null) && !properties.isEmpty())
		{
			XmlElement pPrElement =
				pElement.getOrAddChild("w:pPr");
			int count = properties.size();
			for (int i = 0; i < count; i++)
			{
				((XmlDecorator) properties.get(i)).decorate(pPrElement);
			}
		}
	}

	public void writeTo(XmlElement parent)
	{
		if ((children != null) && (children.isEmpty() == false))
		{
			int count = children.size();
			boolean wasTab = false;
			
			for (int i = 0; i < count; i++)
			{
				XmlDecorator decorator = 
					(XmlDecorator) children.get(i);
				if ((decorator instanceof Bookmark) || 
					(decorator instanceof Footnote) ||
					(decorator instanceof Hyperlink))
				{
					decorator.decorate(parent);
				}
				else
				{
					// A paragraph or table nested in a paragraph is written beside it, since w:p
					// cannot contain w:p or w:tbl.
					if ("w:p".equals(parent.getName()) && 
						((decorator instanceof Paragraph2) || (decorator instanceof Table2) ||
							(decorator instanceof Tab)))
					{
						decorator.decorate(
							parent.getParentNode());
					}
					else
					{
						// After a table or tab is written beside the paragraph, the next run goes
						// into a new w:p under the same grandparent. That w:p stays the target for
						// the rest of the loop. For example, [run A, table, run B] gives A in the
						// first w:p, the table beside it and B in a new w:p.
						if (wasTab)
						{
							XmlElement wP = 
									parent.getParentNode().addChild("w:p");
							parent = wP;
							wasTab = false;
						}
						
						XmlElement wR = parent.addChild("w:r");
						
						if (runEffects != null)
						{
							XmlDecorator[] effects =
								(XmlDecorator[]) runEffects.get(decorator);
							
							if ((effects != null) && (effects.length > 0))
							{
								// The effects decorate w:rPr before the child writes its own
								// content, so w:rPr comes first in the run.
								XmlElement wRPr = wR.getOrAddChild("w:rPr");
								for (XmlDecorator effect : effects)
								{
									effect.decorate(wRPr);
								}
							}
						}
						decorator.decorate(wR);
					}
				}

				//  Content following a table or tab goes into a new paragraph
				wasTab = 
					(decorator instanceof Table2) || 
					(decorator instanceof Tab);
			}
		}
	}
}
