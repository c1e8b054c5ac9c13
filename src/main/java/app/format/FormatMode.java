package app.format;

import app.style.OutputFormat;

/**
 * The output formats a name or text is written in, under the names its writers use: the default
 * is plain text.
 */
public final class FormatMode {

    public static final OutputFormat DEFAULT = OutputFormat.TEXT;

    private FormatMode() {
    }
}
