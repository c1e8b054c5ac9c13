package app.glossary2;

import javax.swing.JComponent;

/**
 * The glossary linker of the panes that lay their text out in rows (the compartments of a class
 * shape, the grid of a diagram); they give the offset of each row themselves.
 */
public abstract class SpacedGlossaryLinker extends GlossaryLinker {

	public SpacedGlossaryLinker(JComponent component) {
		super(component);
	}
}
