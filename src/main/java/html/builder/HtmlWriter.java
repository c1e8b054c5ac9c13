/*
 * Writes HTML to a buffered character stream, either one supplied by the caller or a file opened
 * in the encoding named by the report options. writeTag puts each tag on a new, tab-indented line
 * and tracks depth in indentLevel, while writeRaw passes text through untouched. Span tags skip
 * both the newline and the tabs, so inline text stays on one line. Output is buffered until flush
 * or close is called.
 */
package html.builder;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

import app.diagram.sort.ReportOptionsBase;
import html.tags.HtmlTags;
import pdf.config.FontEncodings;
import app.util.Logger;

public class HtmlWriter {

	/**
	 * The first three nested open tags raise it to -2, -1 and 0 and get no tabs; a fourth reaches
	 * 1 and gets one tab.
	 */
	protected int indentLevel = -3;
	protected BufferedWriter writer;
	private String encoding;

	
	
	/**
	 * With this constructor, encoding stays null unless setEncoding is called.
	 */
	public HtmlWriter(BufferedWriter writer) {
		this.writer = writer;
	}

	public HtmlWriter(File outputFile, ReportOptionsBase reportOptionsBase) throws FileNotFoundException{
		
		// getParentFile() returns null for a bare file name, in which case nothing is created.
		if (outputFile.getParentFile() != null && !outputFile.getParentFile().exists()){
			outputFile.getParentFile().mkdirs();
		}

		encoding = FontEncodings.getEncodingCharset(reportOptionsBase.getFontEncoding());
	
		FileOutputStream out = new FileOutputStream(outputFile);
		try {
			OutputStreamWriter outPrintWriter = new OutputStreamWriter(out,encoding);
			this.writer = new BufferedWriter(outPrintWriter);
		} catch (UnsupportedEncodingException e) {
			// fall back to the platform default encoding
			OutputStreamWriter outPrintWriter = new OutputStreamWriter(out);
			this.writer = new BufferedWriter(outPrintWriter);
		}
		
	}
	
	
	public void writeTag(final Tag2 tag) {
		try {
			
			if (!tag.getName().equals(HtmlTags.SPAN)){
				writer.write("\n");
			}
						
			// Open and empty tags raise the level before the tabs are written, so a tag sits one
			// step deeper than its parent; empty tags drop it again right after being written.
			if (tag.getType() == Tag2.TYPE_OPEN
					|| tag.getType() == Tag2.TYPE_EMPTY) {
				indentLevel++;
			}

			for (int i = 0; !tag.getName().equals(HtmlTags.SPAN) 
					&& i < indentLevel; i++) {

				writer.write("\t");
			}

			

			writer.write(tag.toHtml());

			if (tag.getType() == Tag2.TYPE_EMPTY) {
				indentLevel--;
			}

			// A close tag is indented at the current level, and the level drops only while it is 1
			// or more, so a close at 0 or below leaves it unchanged.
			if (tag.getType() == Tag2.TYPE_CLOSE && indentLevel >= 1) {
				indentLevel--;
			}

			
			
		} catch (Exception e) {
			// Any failure is printed here and not rethrown.
			e.printStackTrace();
		}
	}
	
	public void write(final String out) {
		writeRaw(out);
	}

	public void writeRaw(final Tag2 tag) {
		writeTag(tag);
	}

	public void writeRaw(final String out) {
		try {
			writer.write(out);
		} catch (IOException e) {
			Logger.error(e);
		}
	}



	public void writeParagraph() {
		
		writeTag(new Tag2(HtmlTags.PARAGRAPH, Tag2.TYPE_EMPTY));
		
	}
	
	public void writeLineBreak() {
		writeTag(new Tag2(HtmlTags.BR, Tag2.TYPE_EMPTY));
		
	}
	

	
	

	public void flush() {
		try {
			writer.flush();
		} catch (IOException e) {
			Logger.error(e);
		}
	}

	public void close() {
		try {
			writer.close();
		} catch (IOException e) {
			Logger.error(e);
		}
	}

	public int getIndentLevel() {
		return indentLevel;
	}

	public String getEncoding(){
		return encoding;
	}

	public void setEncoding(String encoding_){
		this.encoding = encoding_;
	}
	

	public static String escapeAngleBrackets(String text){
		if (text != null && text.length() != 0) {
			text = text.replaceAll("<", "&lt;");
			text = text.replaceAll(">", "&gt;");
			return text;
		} else {
			return text;
		}
	}
	
	public static String escapeText(String s){
		if (s != null && s.length() != 0) {
			s = escapeAngleBrackets(s);
			// Runs after bracket escaping so the inserted <br> stays markup. Example: "a<b\nc"
			// becomes "a&lt;b<br>c".
			s = s.replaceAll("\n","<br>");
			return s;
		} else {
			return s;
		}
	}
	
}
