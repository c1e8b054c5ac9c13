package app.split;

import java.awt.Color;
import java.awt.FontMetrics;

import javax.swing.SwingUtilities;

import app.controls.TextTruncator;
import app.model.ModelElement3;
import app.model.ModelProperty2;

/**
 * Utility class for working with text in Swing components.
 */
public class TextUtils {
	/**
	 * Truncates text to fit maxWidth when rendered with fontMetrics.
	 * @param text String to truncate
	 * @param metrics FontMetrics for the UI font
	 * @param maxWidth maximum width in pixels
	 * @param cushionScale Ratio to adjust available space
	 * @return truncated string
	 */
	public static String truncate(String text, FontMetrics metrics, double maxWidth, double cushionScale){
		return TextTruncator.truncate(text, metrics, maxWidth, cushionScale);
	}

	/**
	 * Returns a truncated version of the text string with an ellipsis appended if the full
	 * text exceeds the specified width when rendered with the given font metrics.
	 * @param metrics
	 * @param text
	 * @param maxWidth maximum width, in pixels
	 * @return truncated text with ellipsis, or null
	 */
	public static String truncateWithEllipsis(FontMetrics metrics, String text, double maxWidth){
		// Removes one character at a time and appends three dots until the text fits; "Hello" at a
		// limit fitting four characters gives "H...".
		String truncatedText = text;
		int width = SwingUtilities.computeStringWidth(metrics, text);
		int initialLength = text.length();
		// Text that already fits is returned unchanged; the loop ends at "..." if nothing shorter
		// fits.
		for(int i=1; i<=initialLength && width>maxWidth; ++i){
			StringBuffer buffer = new StringBuffer();
			buffer.append(text.substring(0, initialLength-i));
			buffer.append("...");
			truncatedText = buffer.toString();
			width = SwingUtilities.computeStringWidth(metrics, truncatedText);
		}
		// Returns null when even the dots alone are wider than the limit.
		if("...".equals(truncatedText) && SwingUtilities.computeStringWidth(metrics, "...")>maxWidth){
			truncatedText = null;
		}
		return truncatedText;
	}
	
	/**
	 * Null, empty and blank text all yield null; other text is trimmed.
	 */
	public static String trimToNull(String text){
		String result = text;
		if(result != null){
			result = result.trim();
			if(result.length()==0){
				result = null;
			}
		}
		return result;
	}
	
	public static String getPropertyText(ModelElement3 element, String propertyName, String nullText){
		String value = null;
		if(element!=null && propertyName!=null){
			final ModelProperty2 property = (ModelProperty2) element.getModelPropertyByName(propertyName);
			// For a property referring to a metamodel element the element's name is used,
			// otherwise the property text.
			if(property.isMetaModelElement()){
				// first check name of selected element
				value = trimToNull(property.getMetaModelElementValue().getName());
			}
			else{
				// check modelProperty
				value = trimToNull(property.getTextValue());
			}
		}
		// The modifier is appended only to a real value, never to nullText.
		if(value==null){
			// support a nominal alternative value, like TEXT or DATA
			value = nullText;
		}
		else{
			String modifier = trimToNull(element.getModelPropertyAsString("typeModifier"));
			if(modifier!=null){
				StringBuffer buffer = new StringBuffer(value);
				buffer.append(modifier);
				value = buffer.toString();
			}
		}
		return value;
	}
	
	/**
	 * Returns a contrasting color that is either brighter than, or darker than, a specified base color. 
	 * @param baseColor the base color
	 * @return the contrasting color
	 */
	public static Color contrastingColor(final Color baseColor){
		// brighter can return the same color, as for white, so darker is used then.
		Color contrastingColor = baseColor.brighter();
		if(contrastingColor.equals(baseColor)){
			contrastingColor = baseColor.darker();
		}
		return contrastingColor;
	}

}
