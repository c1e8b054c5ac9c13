/*
 * Imports UML states, including signal receipt and signal sending states and concurrent composite
 * states, using the loading helpers of BaseStateImporter. prepare fixes the model type in
 * stateKind and resolves the entry, exit and doActivity actions, the children, the subvertices and
 * the internal transitions. createCore creates a state of that type and attaches the same parts
 * plus the deferrable events. resolveReferences links them once all models exist. createCore
 * relies on prepare having set stateKind first.
 */
package app.xmi.uml;

import java.util.Iterator;

import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.xmi.usecase.UseCaseXmiReader;
import app.diagram12.DiagramContext;
import app.lifeline.BaseStateImporter;
import xmi.tags.ExtenderChecker;
import io.uml.xmi.XmiTagNames;

public class StateImporter extends BaseStateImporter
	implements XmiTagNames {
	private String stateKind;
	
	@Override
	protected void prepare(XmlElement handle, DiagramContext context) {
		stateKind = getStateKind(handle);
		super.loadSingleChild(handle, context, "entry", "UML:State.entry");
		super.loadSingleChild(handle, context, "exit", "UML:State.exit");
		super.loadSingleChild(handle, context, "doActivity", "UML:State.doActivity");		
		super.loadChildren(handle, context);
		super.loadSubvertices(handle, context);
		super.loadInternalTransitions(handle, context);
	}
	@Override
	protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent,
			ModelProperty property, DiagramContext context) {
		ModelElement3 newElement = createForHandle(handle, stateKind, 
			UseCaseXmiReader.readName(handle), context, parent, property, this);
		super.loadSingleChildProperty(handle, newElement, context, "entry", "UML:State.entry");
		super.loadSingleChildProperty(handle, newElement, context, "exit", "UML:State.exit");
		super.loadSingleChildProperty(handle, newElement, context, "doActivity", "UML:State.doActivity");
		super.loadDeferrableEvents(handle, newElement, context);
		super.loadSubverticesInto(handle, newElement, context);
		super.loadInternalTransitionsInto(handle, newElement, context);
		return newElement;
	}
	@Override
	protected void resolveReferences(DiagramContext context) {
		super.linkSingleChild(context, "entry", "UML:State.entry");
		super.linkSingleChild(context, "exit", "UML:State.exit");
		super.linkSingleChild(context, "doActivity", "UML:State.doActivity");
		super.linkChildren(context);
		super.linkInternalTransitions(context);
	}
	/**
	 * The element name wins over the extension flags, and the flags win over the concurrency
	 * attribute. For example, a UML:CompositeState with isConcurrent="true" and no signal flag
	 * becomes ConcurrentState, while one with "false" or no attribute becomes State.
	 */
	private String getStateKind(XmlElement handle) {
		  if ("UML:SignalReceipt".equals(handle.getName()))
			return "SignalReceipt";
		else if ("UML:SignalSending".equals(handle.getName()))
			return "SignalSending";
		
		Iterator datum = handle.getChildrenNamed("XMI.extension");
		if (datum != null) {
			XmlElement datumChild;
			while (datum.hasNext()) {
				datumChild = (XmlElement)datum.next();
				// Only native extensions are checked. The first one that carries either flag
				// decides, and signalReceipt is tested before signalSending.
				if (ExtenderChecker.isNativeExtension(datumChild)) {
					if (datumChild.isFlagSet("signalReceipt"))
						return "SignalReceipt";
					else if (datumChild.isFlagSet("signalSending"))
						return "SignalSending";
				}
			}
		}
		if (handle.getName().equals("UML:CompositeState")) {
			// A composite state without the isConcurrent attribute is treated as not
			// concurrent.
			String isConcurrent = handle.getAttribute("isConcurrent");
			if ("true".equals(isConcurrent)) 
				return "ConcurrentState";
		}
		return "State";
	}
}
