/*
 * Adds a uml:TimeExpression "when" child and an isRelative flag to what EventExporter writes for
 * the event. The expression comes either from a TimeTrigger, which is never relative, or from a
 * TimeEvent's when expression and relative flag.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.EventExporter;
import app.model.ModelElement3;
import app.model.TimeEvent;
import app2.model.TimeTrigger;
import app.xml.XmlElement;

public class TimeEventHandler extends EventExporter {
	
	public TimeEventHandler() {
		super("uml:TimeEvent");
	}
	
	@Override
	protected void exportProperties(ModelElement3 me, XmlElement xe, ExportContext ec) {
		super.exportProperties(me, xe, ec);

		String when = null;
		boolean isRelative = false;
		// TimeTrigger is tested first. For any other type, when stays null and isRelative stays
		// false, yet the when child is still written.
		if (me instanceof TimeTrigger) {
			when = ((TimeTrigger) me).getTimeExpression();
			isRelative = false;
		} else if (me instanceof TimeEvent) {
			TimeEvent tme = (TimeEvent) me;
			when = tme.getWhenExpression();
			isRelative = tme.isRelative();
		}
		XmlElement fe = xe.addChild("when");
		fe.setAttribute("xmi:type", "uml:TimeExpression");
		// The expression id is the event id plus "_time": E1 gives E1_time.
		fe.setAttribute("xmi:id", ec.getElementId(me) + "_time");
		fe.setAttribute("body", when);

		// firstTime is written only when the property exists on the element.
		if (me.getModelPropertyByName("firstTime") != null) {
		  fe.setBooleanAttribute("firstTime", me.getModelPropertyAsBoolean("firstTime"));
		}
		
		xe.setBooleanAttribute("isRelative", isRelative);
	}

}
