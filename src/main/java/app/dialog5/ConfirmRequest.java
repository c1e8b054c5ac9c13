package app.dialog5;

import java.awt.Component;

/**
 * A <b>ConfirmRequest</b> encapsulates necessary parameters for
 * dialog box to query, feedback operations n stuff...
 */
public final class ConfirmRequest {

    /** where the prompt dialog shows from, in the context of swing components hierarchy */
    public Component parent;

    /** prompt what to do as the title of dialog box */
    public String title;

    /** optional subtitle */
    public String subtitle = null;

    /** the callback handler */
    public Handler handler;


    /**
     * create a request object for given the parent component and the
     * title for the dialog box to show.
     */
    public ConfirmRequest(final Component parent, final String title) {
	// Subtitle remains null here.
	this.parent = parent;
	this.title = title;
    }

    /**
     * create a request object for given the parent component and the
     * title for the dialog box to show, and prompt subtitle.
     */
    public ConfirmRequest(final Component parent,
			   final String title,
			   final String subtitle) {
	// Handler stays null unless the four-argument constructor is used.
	this(parent, title);
	this.subtitle = subtitle;
    }

    /**
     * create a request object for given the parent component and the
     * title for the dialog box to show, prompt subtitle and handling
     * call back methods.
     */
    public ConfirmRequest(final Component parent,
			   final String title,
			   final String subtitle,
			   final Handler handler) {
	// Each constructor chains to the shorter one, so omitted fields keep their defaults.
	this(parent, title, subtitle);
	this.handler = handler;
    }
}
