package app.editor;

import java.awt.Font;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.UIManager;

/**
 * The font size of a text editor, which its grow, shrink and reset actions change: the base font of
 * the size, its bold and italic forms, the fonts a step larger and smaller, and the font of the
 * default size. Listeners are told each change.
 */
public class FontHolder {

	/** The sizes the actions keep to. */
	public static final int MIN_SIZE = 8;
	public static final int MAX_SIZE = 36;
	private static final int DEFAULT_SIZE = 12;

	private final int defaultSize;
	private final int baseStyle;
	private int size;
	/** The fonts set with setFonts, kept until the size is set again; null for the fonts of the size. */
	private Font header;
	private Font body;
	private Font note;
	private final List<FontChangeListener> listeners = new CopyOnWriteArrayList<FontChangeListener>();

	public FontHolder() {
		this(DEFAULT_SIZE);
	}

	public FontHolder(int size) {
		this(size, false);
	}

	/** A model of the size given, whose base font is bold when bold is set. */
	public FontHolder(int size, boolean bold) {
		this.defaultSize = size;
		this.size = size;
		this.baseStyle = bold ? Font.BOLD : Font.PLAIN;
	}

	private static Font family() {
		Font font = UIManager.getFont("TextArea.font");
		return font != null ? font : new Font(Font.DIALOG, Font.PLAIN, DEFAULT_SIZE);
	}

	private Font font(int style, int fontSize) {
		return family().deriveFont(style, (float) fontSize);
	}

	public int getSize() {
		return size;
	}

	/** Sets the size (kept between MIN_SIZE and MAX_SIZE) and tells the listeners when it changed. */
	public void setSize(int newSize) {
		int kept = Math.max(MIN_SIZE, Math.min(MAX_SIZE, newSize));
		if (kept != size) {
			size = kept;
			header = null;
			body = null;
			note = null;
			for (FontChangeListener listener : listeners) {
				listener.onFontChanged(getBaseFont(), getBoldFont(), getItalicFont());
			}
		}
	}

	/** Sets the size to the default size plus the offset. */
	public void setSizeOffset(int offset) {
		setSize(defaultSize + offset);
	}

	public int getDefaultSize() {
		return defaultSize;
	}

	public Font getBaseFont() {
		return font(baseStyle, size);
	}

	public Font getFont() {
		return getBaseFont();
	}

	public Font getPlainFont() {
		return font(Font.PLAIN, size);
	}

	public Font getBoldFont() {
		return font(Font.BOLD, size);
	}

	public Font getItalicFont() {
		return font(Font.ITALIC, size);
	}

	/** The base font a step larger, or null at the largest size. */
	public Font getLargerFont() {
		return size < MAX_SIZE ? font(baseStyle, size + 1) : null;
	}

	/** The base font a step smaller, or null at the smallest size. */
	public Font getSmallerFont() {
		return size > MIN_SIZE ? font(baseStyle, size - 1) : null;
	}

	/** The base font of the default size. */
	public Font getDefaultFont() {
		return font(baseStyle, defaultSize);
	}

	/** The font of the headers: the one set, else the bold font of the size. */
	public Font getHeaderFont() {
		return header != null ? header : getBoldFont();
	}

	/** The font of the text: the one set, else the base font of the size. */
	public Font getBodyFont() {
		return body != null ? body : getBaseFont();
	}

	/** The font of the notes: the one set, else the italic font of the size. */
	public Font getNoteFont() {
		return note != null ? note : getItalicFont();
	}

	/** Sets the three fonts, the size to the body's, and tells the listeners (body, header, note). */
	public void setFonts(Font header, Font body, Font note) {
		this.header = header;
		this.body = body;
		this.note = note;
		size = body.getSize();
		for (FontChangeListener listener : listeners) {
			listener.onFontChanged(body, header, note);
		}
	}

	public void addListener(FontChangeListener listener) {
		listeners.add(listener);
	}

	public void addFontChangeListener(FontChangeListener listener) {
		addListener(listener);
	}

	public void removeListener(FontChangeListener listener) {
		listeners.remove(listener);
	}
}
