package app.format2;

import app.startpage.AltaLix;

/**
 * The format settings of a shape editor window, which its format panels share; it belongs to the
 * window that made it.
 */
public class FormatManager {

    private final AltaLix host;

    public FormatManager(AltaLix host) {
        this.host = host;
    }

    public AltaLix getHost() {
        return host;
    }
}
