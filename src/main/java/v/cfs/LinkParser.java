package v.cfs;

import java.util.ArrayList;
import java.util.List;

import v.ceu.Highlights;

/** Finds the highlighted words in a text. */
public class LinkParser {

	private LinkParser() {
	}

	/** The places of the highlight keys in the text (any case), in order and not overlapping. */
	public static LinkMatch[] parse(String text, Highlights highlights) {
		List<LinkMatch> found = new ArrayList<LinkMatch>();
		if (text != null) {
			String lower = text.toLowerCase();
			int at = 0;
			while (at < lower.length()) {
				LinkMatch next = null;
				for (String key : highlights.getKeys()) {
					int i = lower.indexOf(key.toLowerCase(), at);
					if (i >= 0 && (next == null || i < next.start))
						next = new LinkMatch(i, i + key.length());
				}
				if (next == null)
					break;
				found.add(next);
				at = next.end;
			}
		}
		return found.toArray(new LinkMatch[found.size()]);
	}
}
