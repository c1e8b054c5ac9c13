/*
 * Hands out iText fonts for report text, all built in the encoding chosen in the report options. A
 * static instance holds the options and an AWT component; getInstance with arguments sets it up,
 * and later calls without arguments reuse it, so the setup call must come first. Each getter
 * builds its font on first use through loadFont and keeps it for the life of the instance, so
 * passing resetInstance true is what clears the cache. loadFont embeds a font for the encoding
 * when one is configured and otherwise, or on error, falls back to Helvetica.
 */
package app.report.util;

import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.pdf.BaseFont;

import java.awt.Color;
import java.awt.Component;
import java.io.IOException;

import pdf.config.FontEncodings;
import app.util.Logger;
import app.diagram.sort.ReportOptionsBase;

/**
 * Provide Font objects using the report font definition encoding.
 * A singleton is used to indicate the report options being used when creating fonts.
 * However the instance is shared between multiple instances of a report.
 *
 */
public class ReportFonts {

	private static final String defaultFontName = "Helvetica";

	/**
	 * Shared by every report that runs; replaced only when getInstance is called with
	 * resetInstance true or when none exists yet.
	 */
	private static ReportFonts instance = null;
	
	// instance variables to hold font objects so that we don't create a new font every time
	// we want to print something
	private Font hugeFont = null;
	private Font subtitleFont = null;
	private Font titleFont = null; // chapter titles
	private Font headerFont = null;
	private Font sectionFont = null;
	private Font subheaderFont = null;
	private Font boldTextFont = null;
	private Font boldFont18 = null;
	private Font emphasisFont = null;
	private Font smallHeaderFont = null;
	private Font bodyFont = null;
	private Font linkFont = null;
	private Font cellFont = null;
	private Font cellBoldFont = null;
	private Font cellBoldItalicFont = null;
	private Font cellItalicFont = null;
	private Font coverTitleFont = null;
	private Font largeBodyFont = null;
	private Font mediumBodyFont = null;
	private Font smallBodyFont = null;
	private Font whiteFont = null;
	
	private ReportOptionsBase options = null;
	private Component component = null;
	
	

	/**
	 * Return instance with given display options.
	 * @param resetInstance - if true then replace  any previous instance.
	 */
	public static ReportFonts getInstance(Component component, ReportOptionsBase options, boolean resetInstance) {
		// A new instance starts with every cached font null, so fonts for a changed encoding are
		// only built after a reset.
		if (instance == null || resetInstance) {
			instance = new ReportFonts(component, options);
		}
		return instance;
	}
	
	
	/**
	 * Return the currently setup instance.
	 */
	public static ReportFonts getInstance() {
		// Relies on an earlier call that supplied options. When no instance exists, this creates
		// one whose options are null, and every font getter dereferences them.
		return getInstance(null, null, false);
	}
	
	
	private ReportFonts(Component comp, ReportOptionsBase options) {
		this.options = options;
		this.component = comp;
	}
	
	public Font getHugeFont() {
		if (hugeFont == null) {
			// Cached after the first call: the encoding is read once, so later changes to the
			// options do not affect a font already built.
			hugeFont = loadFont(options.getEncoding(), 24, Font.BOLD, Color.BLACK, component);
		}
		return hugeFont;
	}

	public Font getSubtitleFont() {
		if (subtitleFont == null) {
			subtitleFont = loadFont(options.getEncoding(), 12, Font.BOLD, Color.BLACK, component);
		}
		return subtitleFont;
	}
	
	public Font getTitleFont() {
		if (titleFont == null) {
			// Chapter titles use the same 24-point bold black settings as getHugeFont but get
			// their own cached object.
			titleFont = loadFont(options.getEncoding(), 24, Font.BOLD, Color.BLACK, component);
		}
		return titleFont;
	}
	
	public Font getHeaderFont() {
		if (headerFont == null) {
			headerFont = loadFont(options.getEncoding(), 20, Font.BOLD, Color.BLACK, component);
		}
		return headerFont;
	}
	
	public Font getSectionFont() {
		if (sectionFont == null) {
			sectionFont = loadFont(options.getEncoding(), 18, Font.BOLD, Color.BLACK, component);
		}
		return sectionFont;
	}
	
	public Font getSubheaderFont() {
		if (subheaderFont == null) {
			subheaderFont = loadFont(options.getEncoding(), 20, Font.BOLD, Color.BLACK, component);
		}
		return subheaderFont;
	}
	
	public Font getBoldTextFont() {
		if (boldTextFont == null) {
			boldTextFont = loadFont(options.getEncoding(), 20, Font.BOLD, Color.BLACK, component);
		}
		return boldTextFont;
	}
	
	/**
	 * Both choices are 18 point: true gives bold italic, false gives plain bold, and each is
	 * cached separately.
	 */
	public Font getEmphasisFont(boolean isEmphasized) {
		if (isEmphasized) {
			if (emphasisFont == null) {
				emphasisFont = loadFont(options.getEncoding(), 18, Font.BOLDITALIC, Color.BLACK, component);
			}
			return emphasisFont;
		} else {
			if (boldFont18 == null) {
				boldFont18 = loadFont(options.getEncoding(), 18, Font.BOLD, Color.BLACK, component);
			}
			return boldFont18;
		}
	}
		
	public Font getSmallHeaderFont() {
		if (smallHeaderFont == null) {
			smallHeaderFont = loadFont(options.getEncoding(), 16, Font.BOLD, Color.BLACK, component);
		}
		return smallHeaderFont;
	}
	
	public Font getBodyFont() {
		if (bodyFont == null) {
			bodyFont = loadFont(options.getEncoding(), 10, Font.NORMAL, Color.BLACK, component);
		}
		return bodyFont;
	}
	
	public Font getLinkFont() {
		if (linkFont == null) {
			linkFont = loadFont(options.getEncoding(), 10, Font.NORMAL, Color.BLUE, component);
		}
		return linkFont;
	}
	
	public Font getCoverTitleFont() {
		if (coverTitleFont == null) {
			coverTitleFont = loadFont(options.getEncoding(), 27, Font.BOLD, Color.BLACK, component);
		}
		return coverTitleFont;
	}
	
	public Font getLargeBodyFont() {
		if (largeBodyFont == null) {
			largeBodyFont = loadFont(options.getEncoding(), 18, Font.NORMAL, Color.BLACK, component);
		}
		return largeBodyFont;
	}
	
	public Font getMediumBodyFont() {
		if (mediumBodyFont == null) {
			mediumBodyFont = loadFont(options.getEncoding(), 15, Font.NORMAL, Color.BLACK, component);
		}
		return mediumBodyFont;
	}
	
	public Font getSmallBodyFont() {
		if (smallBodyFont == null) {
			smallBodyFont = loadFont(options.getEncoding(), 9, Font.NORMAL, Color.BLACK, component);
		}
		return smallBodyFont;
	}
	
	
	public Font getWhiteFont() {
		if (whiteFont == null) {
			whiteFont = loadFont(options.getEncoding(), 18, Font.NORMAL, Color.WHITE, component);
		}
		return whiteFont;
	}
	

	public Font getCellFont(boolean bold, boolean italic) {
		// All four cell fonts are 9-point white and the flags choose the style. Both flags give
		// bold italic underlined, bold alone gives bold underlined, italic alone gives bold
		// italic, and neither gives plain bold.
		if (bold && italic) {
			if (cellBoldItalicFont == null) {
				cellBoldItalicFont = loadFont(options.getEncoding(), 9, Font.BOLDITALIC | Font.UNDERLINE, Color.WHITE, component);
			}
			return cellBoldItalicFont;
		}
		if (bold && !italic) {
			if (cellBoldFont == null) {
				cellBoldFont = loadFont(options.getEncoding(), 9, Font.BOLD | Font.UNDERLINE, Color.WHITE, component);
			}
			return cellBoldFont;
		}
		if (!bold && italic) {
			if (cellItalicFont == null) {
				cellItalicFont = loadFont(options.getEncoding(), 9, Font.BOLDITALIC, Color.WHITE, component);
			}
			return cellItalicFont;
		}
		
		if (cellFont == null) {
			cellFont = loadFont(options.getEncoding(), 9, Font.BOLD, Color.WHITE, component);
		}
		return cellFont;
	}
	
	public static Font loadFont(String useEncoding, float size, int style, Color color, Component comp) {
		
		// A null cmap name means no font is configured for the encoding, and the method goes
		// straight to the Helvetica fallback.
		String  cmapName = FontEncodings.getCmapName(useEncoding);
		if (cmapName != null) {
			String fontPath = FontEncodings.getFontPath(comp, useEncoding);
			// The base font is embedded in the PDF, so its glyphs travel with the document.
			boolean embedded = true;
			try {
				BaseFont bf = BaseFont.createFont(fontPath, cmapName, embedded);
				return new Font(bf, size, style, color);
			} catch (DocumentException e) {			
				// Load failures are only logged; control then continues to the Helvetica fallback,
				// so callers still receive a font.
				Logger.logError(e);
			} catch (IOException e) {				
				Logger.logError(e);
			}
		}
		// fall back to the default font
		return FontFactory.getFont(defaultFontName, size, style, color);
	}	
	
	
	public static Font createDefaultFont(float size, int fontStyle, Color c) {
		ReportFonts reportFonts = ReportFonts.getInstance();		
		// Uses the singleton's encoding with a null component; like the getters, it needs
		// getInstance to have been given options first.
		return loadFont(reportFonts.options.getEncoding(), size, fontStyle, c, null);
	}
	
	/**
	 * Create a font with the given name.
	 * @param fontName - the font name to use, can be "(Default)"
	 * @param fontEncoding - the font encoding to use, can be null
	 */
	public static Font createNamedFont(
			String fontName, String fontEncoding, float size, int fontStyle, Color c, Component comp) {
		
		// Three cases: the literal (Default) defers to loadFont with the given encoding, any other
		// name goes to FontFactory as is, and null falls back to Helvetica.
		if (fontName != null && fontName.equals("(Default)")) {
			return (ReportFonts.loadFont(fontEncoding, size, fontStyle, c, comp));
		} else if (fontName != null) {
			return (FontFactory.getFont(fontName, size, fontStyle, c));
		} else {
			return (FontFactory.getFont(defaultFontName, size, fontStyle, c));
		}
	}
	
}
