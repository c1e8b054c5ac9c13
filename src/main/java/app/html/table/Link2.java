package app.html.table;

public class Link2 extends BaseElement {

	private String url;
	private boolean sameWindow = true;
	private boolean external = false;
	
	public Link2() {
	}

	public String getHref() {
		String href = "";
		if (isSameWindow()) {
			if (!isExternal()) {
				// A same-window internal link becomes a fragment reference, so "sec1" gives
				// "#sec1".
				href += "#";    
			}
			// If the url was never set, this yields "#null" for internal links or "null" for
			// external ones.
			return href + getUrl();
		}
		return getUrl();
	}

	/**
	 * @return Returns the url.
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * @param url The url to set.
	 */
	public void setUrl(String url) {
		// A null argument leaves the previous url in place.
		if (url != null) {
			this.url = url;
		}
	}

	/**
	 * @param sameWindow The sameWindow to set.
	 */
	public void setSameWindow(boolean sameWindow) {
		this.sameWindow = sameWindow;
	}

	/**
	 * @return Returns the sameWindow.
	 */
	public boolean isSameWindow() {
		return sameWindow;
	}

	/**
	 * @param external The external to set.
	 */
	public void setExternal(boolean external) {
		this.external = external;
	}

	/**
	 * @return Returns the external.
	 */
	public boolean isExternal() {
		return external;
	}

	public StringBuffer wrapContent(StringBuffer content) {
		StringBuffer wrappedContent = new StringBuffer();
		wrappedContent.append(htmlOpen());
		wrappedContent.append(content);  
		wrappedContent.append(htmlClose()); 
		return wrappedContent;  
	}

	@Override
	public String htmlOpen() {
		// This writes the raw url, not getHref, so no "#" is prepended here.
		String open = "<a href=\""  + getUrl() + "\"";
		if (!isSameWindow()) {
			open += " target=" + "\"" + "_blank" + "\"";
		}
		open += ">";
		return open;
	}

	@Override
	public String htmlClose() {
		return "</a>"; 
	}

}
