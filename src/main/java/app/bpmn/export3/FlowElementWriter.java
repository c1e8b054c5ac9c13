/*
 * Helpers for flow-element writers that turn input and output sets, performers, IO rules, loop
 * definitions and web-service operations into XPDL children of a parent element. The set,
 * performer and IO-rule helpers treat a null array as empty and add their container element only
 * when there is an item to put in it. Artifact references are resolved to ids through
 * ColorPalette.idOf. Loop and flow-condition kinds are chosen by the runtime type of the model
 * object.
 */
package app.bpmn.export3;

import app.model.ServiceTask;
import app.model.OtherType;
import app.model.InputSetEntry;
import app.model.InputSet;
import app.model.MultiInstanceLoop;
import app.model.StandardLoop;
import app.model.AllCondition;
import app.model.ComplexCondition;
import app.model.OneCondition;
import app.model.ParallelMultiInstance;
import app.model.SequentialMultiInstance;
import app.model.OutputSetEntry;
import app.model.OutputSet;
import app.model.ModelElement3;
import app.xml.XmlElement;
import app.welbevo.export.ColorPalette;

/**
 * Abstract parent class of the XPDL flow-element writers. <br/>
 * Provides convenience methods for writing input/output sets, performers,
 * IO rules, loops and web service operations.
 */
public abstract class FlowElementWriter extends CommonWriter {
	/**
	 * Maps an implementation object to its XPDL type label by runtime type; null or any other type
	 * yields Unspecified.
	 */
	protected final String typeLabel(ModelElement3 impl) {
		String label;
		if (impl instanceof ServiceTask) {
			label = "WebService";
		} else if (impl instanceof OtherType) {
			label = "Other";
		} else {
			label = "Unspecified";
		}
		return label;
	}

	/**
	 * The set must not be null, since getEntries is called on it directly.
	 */
	protected final void writeInputSets(InputSet set, final XmlElement parent) {
		XmlElement xpdlSet = null;
		XmlElement element;

		ModelElement3[] related;
		int entryCount;
		int refCount;

		String refId;

		InputSetEntry[] entries = set.getEntries();
		entryCount = entries == null ? 0 : entries.length;

		// Inputs from every entry go into one InputSet; for example, two entries with one and two
		// id-bearing artifacts give a single InputSet with three Input children.
		for (int i = 0; i < entryCount; i++) {
			related = entries[i].getArtifacts().toMetaModelElementArray();
			refCount = related == null ? 0 : related.length;

			for (int j = 0; j < refCount; j++) {

				refId = ColorPalette.idOf(related[j], getXpdlWriter());

				if (refId != null) {
					// the set element is only created once a referenced artifact has an id
					if (xpdlSet == null) {
						xpdlSet = parent.addChild("InputSets").addChild("InputSet");
					}
					element = xpdlSet.addChild("Input");
					element.setAttribute("ArtifactId", refId);
				}
			}
		}
	}

	/**
	 * Mirrors writeInputSets, collecting every id-bearing artifact of every entry into one
	 * OutputSets/OutputSet with Output children.
	 */
	protected final void writeOutputSets(OutputSet set, final XmlElement parent) {
		XmlElement xpdlSet = null;
		XmlElement element;

		ModelElement3[] related;
		int entryCount;
		int refCount;

		String refId;

		OutputSetEntry[] entries = set.getEntries();

		entryCount = entries == null ? 0 : entries.length;

		for (int i = 0; i < entryCount; i++) {
			related = entries[i].getArtifacts().toMetaModelElementArray();
			refCount = related == null ? 0 : related.length;

			for (int j = 0; j < refCount; j++) {

				refId = ColorPalette.idOf(related[j], getXpdlWriter());

				if (refId != null) {

					// Created lazily, so a set whose artifacts all lack ids writes no OutputSets
					// element.
					if (xpdlSet == null) {
						xpdlSet = parent.addChild("OutputSets").addChild("OutputSet");
					}
					element = xpdlSet.addChild("Output");
					element.setAttribute("ArtifactId", refId);
				}
			}
		}
	}

	protected final void writePerformers(final String[] nicknames,
			final XmlElement parent) {
		XmlElement performers;
		int count = nicknames == null ? 0 : nicknames.length;
		if (count > 0) {
			performers = parent.addChild("Performers");
			for (int i = 0; i < count; i++) {
				// Each nickname becomes one Performer text, with no filtering of null or empty
				// names.
				performers.addChild("Performer").setText(nicknames[i]);
			}
		}
	}

	protected final void writeIoRules(final String[] exprs, final XmlElement parent) {
		XmlElement ioRules;

		int count = exprs == null ? 0 : exprs.length;
		if (count > 0) {
			ioRules = parent.addChild("IORules");
			for (int i = 0; i < count; i++) {
				// writeTextElement adds an Expression child even for a null or empty expression,
				// so the child count always equals exprs.length.
				writeTextElement(ioRules, "Expression", exprs[i]);
			}
		}
	}

	/**
	 * Chooses the loop form by the runtime type of impl; null or any other type writes no Loop
	 * element.
	 */
	protected final void writeLoop(ModelElement3 impl, final XmlElement parent) {
		ComplexCondition complexCondition;
		XmlElement loop, content, obj;
		
		ParallelMultiInstance piImpl;
		MultiInstanceLoop miLoop;
		StandardLoop stLoop;

		if (impl instanceof StandardLoop) {
			stLoop = (StandardLoop) impl;
			
			obj = parent.addChild("Loop");
			obj.setAttribute("LoopType", "Standard");
			
			content = obj.addChild("LoopStandard");
			
			// LoopCondition is written only when isValidId accepts it, while LoopCounter and
			// LoopMaximum are always set as numbers.
			if (this.isValidId(stLoop.getLoopCondition())) {
				this.writeTextElement(content, "LoopCondition", stLoop.getLoopCondition());
			}
			content.setNumberAttribute("LoopCounter", stLoop.getLoopCounter());
			content.setNumberAttribute("LoopMaximum", stLoop.getLoopMaximum());

			// TestTime maps 0 to Before and 1 to After; other codes leave it unset.
			switch (stLoop.getTestTime()) {
			case 0:
				content.setAttribute("TestTime", "Before");
				break;
			case 1:
				content.setAttribute("TestTime", "After");
				break;
			}
		} else if (impl instanceof MultiInstanceLoop) {
			miLoop = (MultiInstanceLoop) impl;
			
			loop = parent.addChild("Loop");
			loop.setAttribute("LoopType", "MultiInstance");
			
			obj = loop.addChild("LoopMultiInstance");
			obj.setNumberAttribute("LoopCounter", miLoop.getLoopCounter());

			// impl is reused to hold the ordering; a null ordering is passed to writeChildNamed
			// under the Ordering label instead of setting MI_Ordering.
			impl = miLoop.getOrdering();
			if (impl == null) {
				writeChildNamed(miLoop, obj, "Ordering");
			} else {
				if (impl instanceof SequentialMultiInstance) {
					obj.setAttribute("MI_Ordering", "Sequential");
				} else if (impl instanceof ParallelMultiInstance) {
					obj.setAttribute("MI_Ordering", "Parallel");

					piImpl = (ParallelMultiInstance) miLoop.getOrdering();
					// For parallel ordering the flow condition's type picks MI_FlowCondition: null
					// gives None, and a complex condition also adds its text when isValidId
					// accepts it; an unrecognised type sets nothing.
					impl = piImpl.getFlowCondition();

					if (impl == null) {
						obj.setAttribute("MI_FlowCondition", "None");
					} else if (impl instanceof OneCondition) {
						obj.setAttribute("MI_FlowCondition", "One");
					} else if (impl instanceof AllCondition) {
						obj.setAttribute("MI_FlowCondition", "All");
					} else if (impl instanceof ComplexCondition) {
						obj.setAttribute("MI_FlowCondition", "Complex");

						complexCondition = (ComplexCondition) piImpl.getFlowCondition();
						if (this.isValidId(complexCondition.getCondition())) {
							obj.setAttribute("ComplexMI_FlowCondition", complexCondition.getCondition());
						}
					}
				}
			}
		}
	}

	protected final void writeWebServiceOperation(final ModelElement3 impl, final XmlElement parent) {
		ServiceTask ops;
		
		// Only a ServiceTask whose operation name passes isValidId gets a WebServiceOperation
		// child; anything else, including null, writes nothing.
		if (impl instanceof ServiceTask) {
			ops = (ServiceTask) impl;
			if (this.isValidId(ops.getOperationName())) {
				parent.addChild("WebServiceOperation").setAttribute("OperationName", ops.getOperationName());
			}
		}
	}
}
