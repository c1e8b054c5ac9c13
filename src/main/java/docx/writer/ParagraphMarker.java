package docx.writer;

/**
 * A part of a paragraph that is written straight into the w:p, not wrapped in a run of its own.
 */
public interface ParagraphMarker extends ContentWriter {
}
