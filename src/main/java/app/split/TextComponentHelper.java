package app.split;

import javax.swing.text.JTextComponent;

import app.spellcheck.SpellChecker;

/**
 * Performs actions against JTextComponent instances.
 */
public class TextComponentHelper {
	/**
	 * Configures a JTextComponent.
	 * @param textComponent JTextComponent to configure
	 */
	public static void configure(final JTextComponent textComponent){
		// Create a spelling highlighter
		SpellChecker.getInstance().createHighlighter(textComponent, true);
	}
}
