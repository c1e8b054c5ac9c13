/*
 * Writes a type name as a heading: the translated text goes raw inside a span with CSS class
 * Heading3, followed by a line break.
 */
package app.table;

import html.builder.HtmlWriter;
import html.builder.Tag2;
import app.diagram.state.ExportMessages;

public class HeadingWriter {

    public static void writeHeading(
            HtmlWriter output, String type)
    {
        Tag2 body = new Tag2("span", 0);
        body.setCssClass("Heading3");
        output.writeTag(body);
        output.writeRaw(ExportMessages.translate(type));
        output.writeTag(body.toClosingTag());
        output.writeLineBreak();
    }
}
