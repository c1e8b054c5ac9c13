/*
 * Supplies the icon shown for each sub-process type value in a property menu. The embedded,
 * independent and reference type strings each map to their own image path, and any other value,
 * including null, falls back to the collapsed sub-process image. Its property-change callbacks do
 * nothing.
 */
package app.ui.menu;

import javax.swing.Icon;

import app.model.ModelElement3;
import app.altalix.IconLoader;
import app.dependents.ModelPropertyListener;

class SubProcessIconSource implements ModelPropertyListener
{
	public Icon getIcon(String value)
	{
		Icon icon;
		String iconPath;
		if ("BPEmbeddedSubProcess".equals(value))
		{
			iconPath = "icons/JALTATOR/diagram/bpmn/ActivitiesSubProcessEmb.png";
		}
		else if ("BPIndependentSubProcess".equals(value))
		{
			iconPath = "icons/JALTATOR/diagram/bpmn/ActivitiesSubProcessInd.png";
		}
		else if ("BPReferenceSubProcess".equals(value))
		{
			iconPath = "icons/JALTATOR/diagram/bpmn/ActivitiesSubProcessRef.png";
		}
		else
		{
			iconPath = "icons/JALTATOR/diagram/bpmn/ActivitySubProcessColl.png";
		}
		icon = IconLoader.getIcon(iconPath);
		return icon;
	}
	/**
	 * Both change callbacks are empty, so a type change triggers no model updates through this
	 * listener.
	 */
	public void beforePropertyChange(ModelElement3 m3, String propertyName, ModelElement3 m4){}
	public void afterPropertyChange( ModelElement3 m3, String propertyName, ModelElement3 m4){}
	
	SubProcessIconSource(DiagramMenu2 adaptee)
	{
		super();
		this.owner = adaptee;
	}
	final DiagramMenu2 owner;
}
