/*
 * Imports a BPEmbeddedSubProcess model element. createCore creates it from the handle, reads the
 * adHoc flag, the adHocCompletionCondition text and the adHocOrdering value from the extension
 * child, and then imports the rest of the extension's properties. In a later pass,
 * resolveReferences applies those extension properties to the element that createCore stored.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.model.Declarable;
import app.model.EmbeddedSubProcess;
import app.model.ModelElement3;
import app.model.ModelProperty;
import xmi.model2.XmiPropertyIo;
import app.xmi.property.PropertyExporter;
import io.uml.xmi.XmiTagNames;
import app.xmi.util.XmiUtil;
import app.xml.XmlElement;

/**
 * Maps an element to a BPEmbeddedSubProcess model element.
 */
public class EmbeddedSubProcessMapper extends AbstractElementMapper implements Declarable, XmiTagNames {

    @Override
    protected void prepare(final XmlElement handle, final DiagramContext context) {
    }

    @Override
    protected ModelElement3 createCore(final XmlElement handle, final ModelElement3 parentModel, final ModelProperty parentProperty,
            final DiagramContext context) {
		final EmbeddedSubProcess result = (EmbeddedSubProcess) this.createForHandle(handle, "BPEmbeddedSubProcess", XmiPropertyIo.readAnchorName(handle, context), context, parentModel, parentProperty, this);
		XmiPropertyIo.importName(handle, result, context);
		final XmlElement extension = XmiUtil.getExtension(handle);
		if (extension != null) {
			final XmlElement adHocElem = extension.getChild("adHoc", 0);
			if (adHocElem != null) {
				// A missing value attribute gives false. A missing adHoc child leaves the flag
				// untouched.
				result.setAdHoc(adHocElem.getBoolean("value", false));
			}
			final XmlElement completionConditionElem = extension.getChild("adHocCompletionCondition", 0);
			if (completionConditionElem != null) {
				final String cond = completionConditionElem.getAttribute("value", (String) null);
				// The stored condition is replaced only when the value attribute is present.
				if (cond != null) {
					result.setAdHocCompletionCondition(cond);
				}
			}
			// The two arrays pair names with codes by position, so "Sequential" maps to 0 and
			// "Parallel" to 1.
			TaskMapper.copyEnumProperty(result, "adHocOrdering", extension, "adHocOrdering", new String[] { "Sequential", "Parallel" }, new int[] { 0, 1 });
			PropertyExporter.importProperties(handle, extension, result, context);
		}
		return result;
    }

    @Override
    protected void resolveReferences(final DiagramContext context) {
        final XmlElement handle = this.getHandle();
		final ModelElement3 result = this.getElement();
		final XmlElement extension = XmiUtil.getExtension(handle);
		if (extension != null) {
			PropertyExporter.applyProperties(handle, extension, result, context);
		}
    }
}
