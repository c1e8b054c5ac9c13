package app.export;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.context.ModelContext;
import app.filter.ReferenceFilter;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.ModelRepository2;
import app.style.FormatStyle;
import app.style.OutputFormat;
import app.style.StyleVariant;
import app.text.TextUtils;
import app.util.ColorUtil;

/**
 * Writes text items to one or more outputs at once, each in its own format: plain text with the
 * links as they are stored, plain text with the names the links show, or HTML (each item a
 * paragraph, its text escaped, styled outputs with the text's colour). The outputs are set first,
 * then finish() ends the set-up and the items are written. A text output is put out a line at a
 * time, at the line's end.
 */
public class TextWriter {

    private static final class Output {
        final Appendable sink;
        final FormatStyle style;
        final StringBuilder line = new StringBuilder();
        boolean open;

        Output(Appendable sink, FormatStyle style) {
            this.sink = sink;
            this.style = style;
        }

        boolean isHtml() {
            return style.getFormat() == OutputFormat.HTML;
        }
    }

    private final List<Output> outputs = new ArrayList<Output>();
    private boolean ready;

    public void setOutput(Appendable sink, FormatStyle style) {
        if (ready) {
            throw new IllegalStateException("The outputs are set before finish()");
        }
        outputs.add(new Output(sink, style));
    }

    /** Ends the set-up: what follows is written to every output. */
    public void finish() {
        ready = true;
    }

    /** A line of its own: the line and a line end. */
    public void writeLine(String line) {
        for (Output out : outputs) {
            closeItem(out);
            if (out.isHtml()) {
                put(out, line.length() == 0 ? "<br/>\n" : TextUtils.escape(line) + "<br/>\n");
            } else {
                out.line.append(line);
                flush(out);
            }
        }
    }

    /** A text without links, as part of the current item. */
    public void writeText(Map<String, String> parameters, String text) {
        for (Output out : outputs) {
            openItem(out, parameters, null);
            put(out, out.isHtml() ? TextUtils.escape(text) : text);
        }
    }

    /**
     * A text with links, as part of the current item: stored-link outputs keep the links, the
     * others show the names of the elements they link to; color is the text's colour.
     */
    public void writeText(Map<String, String> parameters, String text, String color, ModelElement4 owner,
            ModelRepository2 repository, ReferenceFilter filter, ModelContext context) {
        ModelElement3 element = owner instanceof ModelElement3 ? (ModelElement3) owner : null;
        for (Output out : outputs) {
            openItem(out, parameters, color);
            if (out.isHtml()) {
                put(out, ColorUtil.renderText(text, element, repository));
            } else if (out.style.getVariant() == StyleVariant.PLAIN) {
                put(out, ColorUtil.resolve(text, element, repository));
            } else {
                put(out, text);
            }
        }
    }

    /** Indents the current line of the text outputs: puts indent at its start. */
    public void writeIndent(String indent) {
        for (Output out : outputs) {
            if (!out.isHtml()) {
                out.line.insert(0, indent);
            }
        }
    }

    /** Ends the current item. */
    public void writeClose(Map<String, String> parameters) {
        for (Output out : outputs) {
            closeItem(out);
        }
    }

    /** Ends the current block: a line end in the text outputs. */
    public void endBlock() {
        for (Output out : outputs) {
            closeItem(out);
            if (!out.isHtml()) {
                flush(out);
            }
        }
    }

    private void openItem(Output out, Map<String, String> parameters, String color) {
        if (out.open || !out.isHtml()) {
            return;
        }
        out.open = true;
        if (color != null && out.style.isStyled()) {
            parameters.put("color", color);
            put(out, "<p style=\"color:" + TextUtils.escape(color) + "\">");
        } else {
            put(out, "<p>");
        }
    }

    private void closeItem(Output out) {
        if (out.open) {
            out.open = false;
            put(out, "</p>\n");
        }
    }

    /** Puts out the current line of a text output and a line end. */
    private static void flush(Output out) {
        out.line.append('\n');
        String text = out.line.toString();
        out.line.setLength(0);
        try {
            out.sink.append(text);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void put(Output out, String text) {
        if (!out.isHtml()) {
            out.line.append(text);
            return;
        }
        try {
            out.sink.append(text);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
