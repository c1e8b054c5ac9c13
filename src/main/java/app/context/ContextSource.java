package app.context;

import app.diagram.link2.LinkStyle;

/**
 * Where a style dialog opened on a working context (not on a stored style) takes the look it
 * starts with, and gives back the look applied.
 */
public interface ContextSource {

	LinkStyle getStyle();

	void setStyle(LinkStyle style);
}
