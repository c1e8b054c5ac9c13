/*
 * Creates notes beside or over lifelines. Preparation resolves or creates each named participant,
 * and update creates the note shape from the plain text and its HTML form. Finishing stretches an
 * over-note across the named lifelines. toHtml and nextLine turn text into one paragraph per line,
 * and splitNames breaks a comma list into names for NoteParser.
 */
package app.model6;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.StringTokenizer;

import app.view.DiagramNode;
import app.shapes.ActionWidget;
import app.shapes.AnchorShape;
import app.briralia.layout.SequenceParser;
import app.briralia.layout.TextSequenceImporter;
import app.briralia.layout.TrimmedLineReader;
import app.model.NoteElement;

public class Note extends Node2 {
	private final NotePosition position;
	private final String text;
	/**
	 * Null here means no lifeline is attached.
	 */
	private final String[] participants;
	
	public Note(NotePosition position, String text, String[] participants) {
		this.position = position;
		this.text = unescapeNewlines(text);
		this.participants = participants;
	}
	
	@Override
	protected void renderNode(Node2 parent, TextSequenceImporter importer, TrimmedLineReader reader, SequenceParser parser) throws IOException {
		
	}

	@Override
	protected void prepareNode(TextSequenceImporter importer, Node2 parent) {
		if (participants != null) {
			for (String p : participants) {
				addAttribute(importer.getOrCreateLifeLine(p));
			}
		}
	}
	
	@Override
	protected void updateNode(TextSequenceImporter importer, Node2 parent) {
		AnchorShape s = importer.createNote(text, toHtml(text), position, getAttributes(), parent);
		setLayoutAndStyle(s, (NoteElement)s.getModelElement());
	}
	
	@Override
	protected void finishNode(TextSequenceImporter importer) {
		// Only over-notes are resized. The note runs from 10 left of the first lifeline's centre
		// to 10 right of the last's, so centres 140 and 440 give x 130 and width 320.
		if (position == NotePosition.Over) {
			ActionWidget[] widgets = getAttributes();
			if (widgets != null && widgets.length > 0) {
				importer.sortByPosition(widgets);
				ActionWidget first = widgets[0];
				ActionWidget last = widgets[widgets.length - 1];
				int x0 = first.getX() + first.getWidth() / 2 - 10;
				int x1 = last.getX() + last.getWidth() / 2 + 10;
				int w = x1 - x0;
				DiagramNode n = (DiagramNode)getLayout();
				// Autosize is switched on only when the span is narrower than the current width.
				if (w < getLayout().getWidth()) {
					n.setAutoSize(true);
				}
				n.setX(x0);
				n.setWidth(w);
			}
		}
	}
	
	public static String toHtml(String s) {
		if (s != null) {
			StringBuffer html = new StringBuffer(256);
			html.append("<html><body>");
			// Only angle brackets are escaped before wrapping.
			StringBuffer input = new StringBuffer(s.replaceAll(">", "&gt;").replaceAll("<", "&lt;"));
			
			// Each line keeps its terminator inside its paragraph, so "a\nb" becomes
			// "<p>a\n</p><p>b</p>". Empty text gives an empty body.
			for (String line = nextLine(input); line != null; line = nextLine(input)) {
				html.append("<p>");
				html.append(line);
				html.append("</p>");
			}
			html.append("</body></html>");
			return html.toString();
		}
		return null;
	}
	
	/**
	 * Removes and returns the next line including its terminator, or null once the buffer is
	 * empty.
	 */
	private static String nextLine(StringBuffer text) {
		if (text.length() == 0) {
			return null; // end of text
		}
		String line;
		int m = text.indexOf("\r\n");
		int n = text.indexOf("\r");
		int o = text.indexOf("\n");
		if (m < 0) {
			m = Integer.MAX_VALUE;
		}
		if (n < 0) {
			n = Integer.MAX_VALUE;
		}
		if (o < 0) {
			o = Integer.MAX_VALUE;
		}
		// A "\r\n" starts at the same index as its "\r", so checking it first with <= keeps the
		// pair together: "x\r\ny" yields "x\r\n", not "x\r".
		if (m != Integer.MAX_VALUE && m <= n && m <= o) {
			int i = m + "\r\n".length();
			line = text.substring(0, i);
			text.delete(0, i);
			return line;
		}
		if (n != Integer.MAX_VALUE && n <= m && n <= o) {
			int i = n + "\r".length();
			line = text.substring(0, i);
			text.delete(0, i);
			return line;
		}
		if (o != Integer.MAX_VALUE && o <= m && o <= n) {
			int i = o + "\n".length();
			line = text.substring(0, i);
			text.delete(0, i);
			return line;
		}
		// With no terminator left, the remainder is the last line.
		line = text.toString();
		text.delete(0, text.length());
		return line;
	}

	static String[] splitNames(String text) {
		Collection c = new ArrayList();
		// StringTokenizer drops empty tokens and each token is trimmed, so both "A,,B" and "A, B"
		// give A and B.
		StringTokenizer st = new StringTokenizer(text, ",");
		while (st.hasMoreTokens()) {
			c.add(st.nextToken().trim());
		}
		String[] output = new String[c.size()];
		c.toArray(output);
		return output;
	}
}
