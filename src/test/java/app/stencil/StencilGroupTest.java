package app.stencil;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

import app.diagram.target.Folder;

public class StencilGroupTest
{
	/** A category already loaded as a template list is matched, so loading it again adds nothing. */
	@Test
	public void matchesTheCategoriesOfItsTemplateLists()
	{
		StencilGroup group = new StencilGroup();
		TemplateList arrows = new TemplateList();
		arrows.setCurrentStencil(new Folder("Arrows", new File("stencils/Arrows")));
		group.addTemplate(arrows, group.getTemplateCount(), new StencilItem[0]);

		assertSame(arrows, group.getTemplate(0));
		assertTrue(group.hasMatchingStencil(new Folder("Arrows", new File("stencils/Arrows"))));
		assertFalse(group.hasMatchingStencil(new Folder("Signs", new File("stencils/Signs"))));
	}
}
