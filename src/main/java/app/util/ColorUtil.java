package app.util;

import java.util.ArrayList;
import java.util.List;

import app.links.LinkResult;
import app.markup.LinkSpan;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import v.link.ScopeContext;
import v.repository.ElementCache;

/**
 * Links in documentation and report texts: a link is the id of a model element between an open
 * tag and a close tag, [[id]], and stands for that element's name.
 */
public class ColorUtil {

	public static final String OPEN_TAG = "[[";

	public static final String CLOSE_TAG = "]]";

	/**
	 * The links and lone tags of a text in order, with no overlap; null when the text has none.
	 */
	public static LinkSpan[] findLinks(String text) {
		if (text == null) {
			return null;
		}
		List<LinkSpan> spans = new ArrayList<LinkSpan>();
		int pos = 0;
		while (true) {
			int open = text.indexOf(OPEN_TAG, pos);
			int close = text.indexOf(CLOSE_TAG, pos);
			if (open < 0 && close < 0) {
				break;
			}
			LinkSpan span = new LinkSpan();
			if (open < 0 || (close >= 0 && close < open)) {
				span.close = true;
				span.start = close;
				span.end = close + CLOSE_TAG.length() - 1;
			} else {
				int end = text.indexOf(CLOSE_TAG, open + OPEN_TAG.length());
				int next = text.indexOf(OPEN_TAG, open + OPEN_TAG.length());
				span.start = open;
				if (end < 0 || (next >= 0 && next < end)) {
					span.open = true;
					span.end = open + OPEN_TAG.length() - 1;
				} else {
					span.fullLink = true;
					span.content = text.substring(open + OPEN_TAG.length(), end);
					span.end = end + CLOSE_TAG.length() - 1;
				}
			}
			spans.add(span);
			pos = span.end + 1;
		}
		return spans.isEmpty() ? null : spans.toArray(new LinkSpan[spans.size()]);
	}

	/**
	 * The text of a full link: the name of the element whose id it holds, looked up in the
	 * repository (or, when none is given, in the repository of the element the text belongs to).
	 * Null for a lone tag or an element that is not found; the label is the not-found text that
	 * callers write in its place.
	 */
	public static LinkResult resolveLink(LinkSpan span, String label, Object element,
			ModelRepository2 repository, ElementCache cache, ScopeContext context) {
		if (span == null || !span.fullLink) {
			return null;
		}
		if (repository == null && element instanceof ModelElement3) {
			repository = ((ModelElement3) element).getModelRepository();
		}
		if (repository == null) {
			return null;
		}
		ModelElement3 target = repository.getModelElementById(span.content.trim());
		if (target == null) {
			return null;
		}
		String name = target.getName();
		return new LinkResult(name == null ? "" : name);
	}
}
