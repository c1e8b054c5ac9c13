package app.wordml;

import docx.html.Paragraph2;
import docx.html.XmlDecorator;
import app.xml.XmlElement;

/** Content put together for a Word document's body, in one paragraph, and written into the body. */
public class WordDocument {

	private final Paragraph2 paragraph = new Paragraph2();

	public void add(XmlDecorator content) {
		paragraph.add(content);
	}

	public void writeTo(XmlElement body) {
		paragraph.appendTo(body);
	}
}
