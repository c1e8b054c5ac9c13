/*
 * Tree user object wrapping one scrapbook document; its toString, the document name, is the node
 * label the panel matches and sorts by.
 */
package app.selrinor;

import app.exec.Document2;

public class ScrapbookNode {
	private Document2 scrapbook;
	
	final ScrapbookPanel host;
	public ScrapbookNode(ScrapbookPanel host, Document2 scrapbook) {
		this.host = host;
		this.scrapbook = scrapbook;
	}

	@Override
	public String toString() {
		return scrapbook.getName();
	}

	public Document2 getScrapbook() {
		return scrapbook;
	}

}
