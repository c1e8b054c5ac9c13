package app.diagram.sort;

import v.format.TextFilter;

/**
 * Puts "&nbsp;" inside each paragraph whose content is empty or only whitespace, such as "<p>
 * </p>".
 */
public class EmptyParagraphFiller implements TextFilter {
	public String filter(String text) {
		if (text == null)
			return text;
		String p1 = "<p>";
		String s = text;
		int idx = 0;
		do {
			// The search resumes at the previous closing tag, so every "<p>" is visited once.
			int start = s.indexOf(p1, idx);
			if (start != -1) {
				int end = s.indexOf("</p>", start);
				if (end != -1) {
					String substring = s.substring(start + 3, end);
					if (substring.trim().equals("")) {
						String nbsp = "&nbsp;";
						s = s.substring(0, end) + nbsp + s.substring(end);
						// Shifting end past the inserted entity keeps the next search from
						// starting inside text that has just moved.
						end += nbsp.length();
					}
					idx = end;
				} else
					idx = -1;
			} else
				idx = -1;
		} while (idx > 0);

		return s;
	}
}
