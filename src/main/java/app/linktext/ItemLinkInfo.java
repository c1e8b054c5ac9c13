package app.linktext;

import app.util.ColorUtil;

/**
 * A web link of a text's link markup, [[url:href|title]]: where it leads and the title shown (the
 * href itself where none is given).
 */
public class ItemLinkInfo {

	private final String href;
	private final String title;

	public ItemLinkInfo(String href, String title) {
		this.href = href;
		this.title = title;
	}

	/** The link of a link's content, with or without its "url:" prefix. */
	public static ItemLinkInfo of(String content) {
		String s = content.startsWith(ColorUtil.URL_PREFIX) ? content.substring(ColorUtil.URL_PREFIX.length()) : content;
		int bar = s.indexOf('|');
		String href = (bar < 0 ? s : s.substring(0, bar)).trim();
		String title = bar < 0 ? href : s.substring(bar + 1).trim();
		return new ItemLinkInfo(href, title.length() == 0 ? href : title);
	}

	public static ItemLinkInfo parse(String content) {
		return of(content);
	}

	public String getHref() {
		return href;
	}

	public String getTitle() {
		return title;
	}

	public String getText() {
		return title;
	}
}
