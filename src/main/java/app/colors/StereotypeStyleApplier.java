/*
 * Keeps view styles in step with an element's first stereotype. applyStereotypeStyles must run
 * first: it records, for each view of the element, whether that view's style equals what the
 * stereotype's editor produces. revertStereotypeStyles later reloads the editor and restyles only
 * views that matched then but no longer match, recording each change for undo. The static
 * applyDefaultStyle and applyStyleOverride work from a table of editor pairs per stereotype, and
 * all paths share the same matching and writing helpers.
 */
package app.colors;

import java.awt.Color;
import java.awt.Font;
import java.util.HashMap;
import java.util.Hashtable;

import app.undo4.UndoManager2;
import app.fill.FillChoice;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelRepository2;
import app.model.ModelView;
import app.model.NameUtil;
import app.model.Stereotype2;
import app.model.StereotypeProperty;
import app.stereotype.StereotypeEditor;
import app.undo.CompoundEdit;
import app.styles.ElementStyle;
import app.styling.StyleBase;
import app.changes.ElementStateChange;
import app.elements.StyledElement;
import app.diagram.DiagramElement;

public class StereotypeStyleApplier extends StyleBase 
{
	// For each view element: whether its style matched the stereotype's style
	private HashMap<StyledElement, Boolean> appliedElements = 
			new HashMap<StyledElement, Boolean>();
	
	/**
	 * When getAddToRepository returns 1 the views come from the repository element, but styles are
	 * still looked up by modelElement's own id. A later call for the same view overwrites its
	 * entry.
	 */
	public void applyStereotypeStyles(ModelElement3 modelElement, 
			ModelRepository2 repository)
	{
		StereotypeEditor editor = resolveStyle(modelElement, repository);
		
		ModelElement3 target;
		
		if (1 == modelElement.getAddToRepository())
		{
			target = NameUtil.toRepositoryElement(modelElement);
		}
		else
		{
			target = modelElement;
		}
		
		ModelView[] views = target.toModelViewArray();
		
		if (views != null)
		{
			for (ModelView view: views)
			{
				DiagramElement diagramElement = (DiagramElement)view.getElement();
				
				if (diagramElement instanceof StyledElement)
				{
					StyledElement vmElement = (StyledElement)diagramElement;
					
					ElementStyle style = vmElement.getStyle(
							modelElement.getId(), false);
					
					appliedElements.put(vmElement, 
							Boolean.valueOf(matchesStyle(editor, style)));
				}
			}
		}
	}
	
	/**
	 * A null editor, meaning no stereotype or a failed load, counts as no styling, so a recorded
	 * view whose style now carries any color or font has that style removed.
	 */
	public void revertStereotypeStyles(ModelElement3 modelElement, 
			ModelRepository2 repository)
	{
		StereotypeEditor editor = resolveStyle(modelElement, repository);
		
		// Iterates over a copy of the keys because the loop writes back into the map.
		StyledElement[] keys =
				appliedElements.keySet().toArray(
						new StyledElement[appliedElements.size()]);

		for (StyledElement vmElement: keys)
		{
			boolean wasApplied = appliedElements.get(vmElement).booleanValue();
			
			
			ElementStyle style = vmElement.getStyle(
					modelElement.getId(), false);
			
			// Views recorded as not matching are never touched, and views that still match need
			// nothing.
			if ( !matchesStyle(editor, style) )
			{
				if (wasApplied)
				{
					CompoundEdit compoundEdit = new CompoundEdit();
				
					compoundEdit.begin();
	
					UndoManager2 undoManager = UndoManager2.getCurrent();
					
					if ( (undoManager != null) && undoManager.isEnabled() && 
							!undoManager.isRunning() )
					{
					  undoManager.remember(new ElementStateChange(vmElement));
					}
					
					applyStyle(vmElement, modelElement, editor, style);
					
					compoundEdit.end();
					
					appliedElements.put(vmElement, Boolean.TRUE);
				}
			}
		}
	}
	
	/**
	 * Only the first stereotype value counts; null when the property is absent, not a
	 * StereotypeProperty, empty, or its first value is not a Stereotype2.
	 */
	private static Stereotype2 getStereotype(ModelElement3 modelElement)
	{
		ModelProperty property = modelElement.getModelPropertyByName("stereotypes");
		
		if (property instanceof StereotypeProperty)
		{
			Object[] values = ((StereotypeProperty)property).getValues();
			
			if ( (values.length > 0) && (values[0] instanceof Stereotype2) )
			{
				return (Stereotype2)values[0];
			}
		}
		
		return null;
	}
	
	/**
	 * Returns null both when there is no stereotype and when loadFrom reports failure; both cases
	 * are then handled as no styling.
	 */
	private StereotypeEditor resolveStyle(ModelElement3 modelElement, 
			ModelRepository2 repository)
	{
		Stereotype2 stereotype = getStereotype(modelElement);
		
		if (stereotype != null)
		{
			StereotypeEditor editor = new StereotypeEditor();

			if ( !editor.loadFrom(repository, stereotype) )
			{
				editor = null;
			}
			
			return editor;
		}
	
		return null;
	}
	
	/**
	 * The background flag supplies both the background and the font, and the foreground flag
	 * supplies the fill choice color. Example: an editor with only a red background enabled and no
	 * font matches a style with a red background and null foreground and font; a null editor
	 * matches a null style or one whose three fields are all null.
	 */
	private static boolean matchesStyle(StereotypeEditor editor, ElementStyle style)
	{
		if ( (editor == null) && (style == null) )
		{
			return true;
		}
		
		Color background = null;
		Color foreground = null;
		Font font = null;
		
		if (editor != null)
		{
			if (editor.isBackgroundEnabled()) 
			{
				background = editor.getBackground();
				font = editor.getFont();
			}
			
			if (editor.isForegroundEnabled())
			{
				FillChoice fillChoice = editor.getFillChoice();
				
				if (fillChoice != null)
				{
					foreground = fillChoice.getColor();
				}
			}
		}
		
		Color styleBackground = null;
		Color styleForeground = null;
		Font styleFont = null;
		
		if (style != null)
		{
			styleBackground = style.getBackground();
			styleForeground = style.getForeground();
			styleFont = style.getFont();
		}
		
		return ( sameColor(background, styleBackground) && 
				sameColor(foreground, styleForeground) &&
				sameFont(font, styleFont) );
	}

	/**
	 * Two nulls match, a single null does not, and otherwise Color.equals decides.
	 */
	private static boolean sameColor(Color first, Color second) 
	{
		if (first == second)
		{
			return true;
		}
		
		if (first != null)
		{
			return first.equals(second);
		}
		
		return false;
	}

	private static boolean sameFont(Font first, Font second) 
	{
		if (first == second)
		{
			return true;
		}
		
		if (first != null)
		{
			return first.equals(second);
		}
		
		return false;
	}

	/**
	 * All three values are written, so a disabled part clears the style's existing value; an
	 * editor with only foreground enabled leaves background and font null. A missing style is
	 * fetched with getStyle(..., true) before writing.
	 */
	private static void applyStyle(StyledElement vmElement, 
			ModelElement3 modelElement, StereotypeEditor editor,
			ElementStyle style) 
	{
		Color background = null;
		Color foreground = null;
		Font font = null;
		
		if (editor != null)
		{
			if (editor.isBackgroundEnabled()) 
			{
				background = editor.getBackground();
				font = editor.getFont();
			}
			
			if (editor.isForegroundEnabled())
			{
				FillChoice fillChoice = editor.getFillChoice();
				
				if (fillChoice != null)
				{
					foreground = fillChoice.getColor();
				}
			}
		}
		
		// Without any stereotype styling the element's own style is dropped
		if ( (background == null) && (foreground == null) && 
				(font == null) )
		{
			if (style != null)
			{
				vmElement.removeStyle(style);
			}
		}
		else
		{
			if (style == null)
			{
				style = vmElement.getStyle(modelElement.getId(), true);
			}
			
			style.setBackground(background);
			style.setForeground(foreground);
			style.setFont(font);
		}
	}
	
	public static void applyDefaultStyle(DiagramElement element, 
			ModelElement3 modelElement, Hashtable editors)
	{
		applyStyleFromTable(element, modelElement, editors, false);
	}
	
	public static void applyStyleOverride(DiagramElement element, 
			ModelElement3 modelElement, Hashtable editors)
	{
		applyStyleFromTable(element, modelElement, editors, true);
	}
	
	/**
	 * editors maps each Stereotype2 to an array whose first two entries are used; a stereotype
	 * missing from the table leaves the element unchanged. Override applies the second editor
	 * unconditionally, otherwise it is applied only when the style still equals the first editor's
	 * styling and does not already equal the second's.
	 */
	private static void applyStyleFromTable(DiagramElement element, 
			ModelElement3 modelElement, Hashtable editors, boolean override)
	{
		if (element instanceof StyledElement)
		{
			StyledElement vmElement = (StyledElement)element;
		
			Stereotype2 stereotype = getStereotype(modelElement);
			
			if (stereotype != null)
			{
				StereotypeEditor[] editorPair = (StereotypeEditor[])
						editors.get(stereotype);
				
				if (editorPair != null)
				{
					StereotypeEditor firstEditor = editorPair[0];
					StereotypeEditor secondEditor = editorPair[1];

					ElementStyle style = vmElement.getStyle(modelElement.getId(), false);
					
					if (override)
					{
						applyStyle(vmElement, modelElement, secondEditor, style);
					}
					else
					{
						if (matchesStyle(firstEditor, style) && 
								!matchesStyle(secondEditor, style))
						{
							applyStyle(vmElement, modelElement, secondEditor, style);
						}
					}
				}
			}
		}
	}
}
