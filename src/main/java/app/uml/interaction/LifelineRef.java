/*
 * Holds a lifeline id for a connector part; InteractionMessageHandler reads it to find a message's
 * sender and receiver.
 */
package app.uml.interaction;

import app.diagram12.ElementImporter;

public class LifelineRef extends ElementImporter
{
	private String lifeline;

	public LifelineRef()
	{
	}
	
	public void setLifeline(String lifeline)
	{
		this.lifeline = lifeline;
	}
	
	public String getLifeline()
	{
		return lifeline;
	}

}
