/*
 * Interaction handler whose fragment type is fixed to Frame when it is constructed.
 */
package xmi.activity;

import app.xmi.uml.InteractionHandler;

public class FrameImporter extends InteractionHandler
{
	public FrameImporter()
	{
		super.setFragmentType("Frame");
	}
}
