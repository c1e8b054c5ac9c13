package app.license.ui;

import java.awt.BorderLayout;

import javax.swing.JComponent;

/**
 * A licence page with an optional header over its body. The options it is made with reach
 * configure first; header and body are built the first time the dialog asks for the view, and the
 * heading the page gives (getTitle4) is the title the dialog shows over it.
 */
public abstract class TitledPage extends LicensePage {

    private boolean built = false;

    public TitledPage(LicenseDialog context, Object... params) {
        super(context);
        configure(params);
        setLayout(new BorderLayout());
    }

    /** Shown over the body; none where null. */
    protected JComponent createHeader() {
        return null;
    }

    protected abstract JComponent createBody();

    /** The page's heading; none where null. */
    protected String getTitle4() {
        return null;
    }

    @Override
    public String getTitle() {
        return getTitle4();
    }

    @Override
    public JComponent getView() {
        if (!built) {
            built = true;
            JComponent header = createHeader();
            if (header != null) {
                add(header, BorderLayout.NORTH);
            }
            JComponent body = createBody();
            if (body != null) {
                add(body, BorderLayout.CENTER);
            }
        }
        return this;
    }
}
