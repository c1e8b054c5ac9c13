package app.svg2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.Writer;

import app.util.Logger;

public class SvgExporter {

    private SvgImage image;

    public SvgExporter(SvgImage image) {
        this.image = image;
    }

    /**
     * Always closes the given stream, even one the caller owns; errors are rethrown unchecked.
     */
    private void writeSvg(SvgImage image, OutputStream stream) {
        try {
            // Stream out the SVG into a buffer using UTF-8 encoding.
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            Writer out = new OutputStreamWriter(buffer, "UTF-8");
            image.getSvgGraphics().stream(out, false/*useCSS*/);
            out.close();
            String xml = new String(buffer.toByteArray(), "UTF-8");

            // Drop characters that are not allowed in XML
            int length = xml.length();
            StringBuilder sb = new StringBuilder(length);

            int newChar;
            // Works per code point, so characters above FFFF are kept and only unpaired
            // surrogate halves, which fall between D7FF and E000, are dropped.
            for (int i = 0; i < length; i += Character.charCount(newChar)) {
                newChar = xml.codePointAt(i);
                if ((newChar == 0x9) || (newChar == 0xA) || (newChar == 0xD)
                        || ((newChar >= 0x20) && (newChar <= 0xD7FF))
                        || ((newChar >= 0xE000) && (newChar <= 0xFFFD))
                        || ((newChar >= 0x10000) && (newChar <= 0x10FFFF))) {
                    sb.appendCodePoint(newChar);
                }

            }

            byte[] lineBytes = sb.toString().getBytes("UTF-8");
            stream.write(lineBytes);

            stream.close();

        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public byte[] toBytes() {
        try {
            ByteArrayOutputStream xml = new ByteArrayOutputStream();
            // Errors inside writeSvg are rethrown, so this returns null on failure.
            writeSvg(image, xml);
            xml.close();
            return xml.toByteArray();

        } catch (Exception ex) {
            Logger.logError(ex);
            return null;
        }
    }

    public boolean writeToFile(File file) {
        try {

            FileOutputStream outStream = null;
            outStream = new FileOutputStream(file);

            boolean result = writeToStream(outStream);
            // Closing again is harmless; writeSvg has already closed the file stream.
            outStream.close();
            return result;

        } catch (Exception ex) {
            Logger.logError(ex);
            return false;
        }

    }

    public boolean writeToStream(OutputStream stream) {
        try {

            writeSvg(image, stream);
            // Errors inside writeSvg are rethrown and reported as false below.
            return true;

        } catch (Exception ex) {
            Logger.logError(ex);
            return false;
        }

    }

    public String toXmlString() {
        try {

            return toStringBuffer().toString();

        } catch (Exception ex) {
            Logger.logError(ex);
            return null;
        }

    }

    /**
     * Unlike the byte paths, this output is not filtered for characters invalid in XML.
     */
    public StringBuffer toStringBuffer() {
        try {

            StringWriter out = new StringWriter();
            image.getSvgGraphics().stream(out, false /*useCSS*/);
            return out.getBuffer();

        } catch (Exception ex) {
            Logger.logError(ex);
            return null;
        }

    }
}
