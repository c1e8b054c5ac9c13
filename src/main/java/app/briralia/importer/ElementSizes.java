package app.briralia.importer;

import java.awt.Dimension;

public interface ElementSizes {
	/**
	 * Each lookup is keyed by an element type name.
	 */
	public int getStepCount(final String elementType);
	public Dimension getDimension(final String elementType);
	public Dimension getPreferredDimension(final String elementType);
	/** The size of a lifeline showing the name. */
	public Dimension getLifeLineSize(final String name);
	/** The size of a note showing the text. */
	public Dimension getNoteSize(final String text);
}
