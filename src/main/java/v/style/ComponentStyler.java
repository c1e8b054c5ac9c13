package v.style;

import java.awt.Toolkit;

import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;
import javax.swing.text.JTextComponent;

/** Limits the length of the text that a text field takes. */
public final class ComponentStyler {

	private ComponentStyler() {
	}

	/**
	 * The field takes at most maxLength characters: a longer insert is cut to what fits, and with
	 * beep a refused character beeps.
	 */
	public static void configure(JTextComponent field, final boolean beep, final int maxLength) {
		if (!(field.getDocument() instanceof AbstractDocument)) {
			return;
		}
		((AbstractDocument) field.getDocument()).setDocumentFilter(new DocumentFilter() {
			@Override
			public void insertString(FilterBypass fb, int offset, String text, AttributeSet attrs) throws BadLocationException {
				replace(fb, offset, 0, text, attrs);
			}

			@Override
			public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
				int room = maxLength - (fb.getDocument().getLength() - length);
				String fitting = text == null ? null : truncate(text, Math.max(0, room));
				if (beep && text != null && fitting.length() < text.length()) {
					Toolkit.getDefaultToolkit().beep();
				}
				super.replace(fb, offset, length, fitting, attrs);
			}
		});
	}

	public static void apply(JTextComponent field, boolean beep, int maxLength) {
		configure(field, beep, maxLength);
	}

	public static void setMaxLength(JTextComponent field, boolean beep, int maxLength) {
		configure(field, beep, maxLength);
	}

	/** The text cut to at most maxLength characters. */
	public static String truncate(String text, int maxLength) {
		return text == null || text.length() <= maxLength ? text : text.substring(0, maxLength);
	}
}
