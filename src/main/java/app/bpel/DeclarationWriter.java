/*
 * Writes the declaration sections of a process and the correlations of single activities, each as
 * a wrapper element holding one child per model entry. Every method creates its wrapper lazily on
 * the first entry, so an absent or empty collection writes nothing at all. Names pass through
 * ExportContext, so qualified names gain a prefix only for namespaces already declared on the
 * process element.
 */
package app.bpel;

import java.util.Iterator;

import app.metamodel.CorrelationModel;
import app.metamodel.CorrelationSetModel;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.metamodel.MessageTypeModel;
import app.model.PropertyModel;
import app.metamodel.VariableRef;
import app.xml.XmlElement;
import app.diagram.model.ViewElementBase;
import app.ide.ModelUtil;

public class DeclarationWriter extends ModelUtil {

	public static void writeVariables(ViewElementBase view, XmlElement parent, ExportContext context) {
		ModelElement3 element = resolveModelElement(view);
		XmlElement child = null;
		ModelElementCollection variables = element.getModelPropertyAsMetaModelElementCollection("variables");
		if (variables != null) {
			for (Iterator i2 = variables.metaModelElementIterator("BPELVariable"); i2.hasNext();) {
				VariableRef variable = (VariableRef) i2.next();
				// The message type is written qualified, e.g. tns:OrderMessage when its namespace
				// was declared under tns.
				MessageTypeModel messageType = (MessageTypeModel) variable.getMessageType();
				if (child == null) {
					child = parent.addChild("variables");
				}
				XmlElement variableElement = child.addChild("variable");
				context.writeRef(variableElement, variable);
				context.writeQualifiedName(variableElement, "messageType", messageType);
			}
		}
	}

	public static void writeCorrelationSets(ViewElementBase view, XmlElement parent, ExportContext context) {
		ModelElement3 element = resolveModelElement(view);
		XmlElement child = null;
		ModelElementCollection sets = element.getModelPropertyAsMetaModelElementCollection("correlationSets");
		if (sets != null) {
			for (Iterator i2 = sets.metaModelElementIterator("BPELCorrelationSet"); i2.hasNext();) {
				CorrelationSetModel set = (CorrelationSetModel) i2.next();
				ModelElementCollection properties = set.getProperties();
				// Property names are joined with single spaces and blank ones are skipped: tns:a,
				// an empty name and tns:b give tns:a tns:b; with no usable name the value stays
				// null.
				String propertiesText = null;
				for (Iterator i1 = properties.metaModelElementIterator("BPWSProperty"); i1.hasNext();) {
					PropertyModel property = (PropertyModel) i1.next();
					String qualifiedName = context.getQualifiedName(property);
					if (!isBlank(qualifiedName)) {
						String prefix = (propertiesText == null) ? "" : (propertiesText + " ");
						propertiesText = prefix + qualifiedName;
					}
				}
				// The wrapper appears even for a set whose properties all resolve blank.
				if (child == null) {
					child = parent.addChild("correlationSets");
				}
				XmlElement setElement = child.addChild("correlationSet");
				// Each correlationSet element is named after the set's model element.
				context.writeRef(setElement, set);
				context.setAttribute(setElement, "properties", propertiesText);
			}
		}
	}

	public static void writeCorrelations(ModelElement3 element, XmlElement parent, ExportContext context) {
		XmlElement child = null;
		ModelElementCollection correlations = element.getModelPropertyAsMetaModelElementCollection("correlations");
		// Unlike writeCorrelationsWithPattern, this variant writes neither a name for the
		// correlation nor a pattern; the initiate flag becomes yes or no.
		if (correlations != null)
			for (Iterator i2 = correlations.metaModelElementIterator("BPELCorrelation"); i2.hasNext();) {
				CorrelationModel correlation = (CorrelationModel) i2.next();
				String initiate = correlation.isInitiate() ? "yes" : "no";
				CorrelationSetModel set = correlation.getSet();
				if (child == null) {
					child = parent.addChild("correlations");
				}
				XmlElement correlationElement = child.addChild("correlation");
				context.setAttribute(correlationElement, "initiate", initiate);
				context.writeName(correlationElement, "set", set);
			}
	}

	/**
	 * InvokeWriter calls this for every invoke it writes, and each correlation element here is
	 * also named after its correlation.
	 */
	public static void writeCorrelationsWithPattern(ModelElement3 element, XmlElement parent, ExportContext context) {
		XmlElement child = null;
		ModelElementCollection correlations = element.getModelPropertyAsMetaModelElementCollection("correlations");
		if (correlations != null) {
			for (Iterator i2 = correlations.metaModelElementIterator("BPELCorrelation"); i2.hasNext();) {
				CorrelationModel correlation = (CorrelationModel) i2.next();
				String initiate = correlation.isInitiate() ? "yes" : "no";
				CorrelationSetModel set = correlation.getSet();
				if (child == null) {
					child = parent.addChild("correlations");
				}
				// Pattern 0, 1 and 2 map to in, out and out-in; any other value leaves patternStr
				// null.
				int pattern = correlation.getPattern();
				String patternStr = null;
				if (0 == pattern) {
					patternStr = "in";
				} else if (1 == pattern) {
					patternStr = "out";
				} else if (2 == pattern) {
					patternStr = "out-in";
				}
				XmlElement correlationElement = child.addChild("correlation");
				context.writeRef(correlationElement, correlation);
				context.setAttribute(correlationElement, "initiate", initiate);
				context.writeName(correlationElement, "set", set);
				context.setAttribute(correlationElement, "pattern", patternStr);
			}
		}
	}

}
