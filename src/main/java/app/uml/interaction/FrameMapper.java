/*
 * Reuses the interaction import with the fragment type set to Frame.
 */
package app.uml.interaction;

import app.xmi.uml.InteractionHandler;

public class FrameMapper extends InteractionHandler {
	public FrameMapper() {
		super.setFragmentType("Frame");
	}
}
