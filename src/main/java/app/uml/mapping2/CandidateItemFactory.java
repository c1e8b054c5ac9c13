/*
 * Builds a CandidateItemElement from an XMI element in two passes. createCore creates the element,
 * imports its name and copies plain values from children of the extension block: type,
 * description, text, highlight color, ignore flag and ignore reason. resolveReferences reads the
 * same extension again in a later call and links createdModel and duplicateOf by looking up ids in
 * the context. prepare does nothing here.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.diagram.util.ElementUtil;
import app.mapping2.AbstractElementMapper;
import app.model.CandidateItemElement;
import app.model.CandidateProvider;
import app.model.ModelElement3;
import app.model.ModelProperty;
import xmi.model2.XmiPropertyIo;
import io.uml.xmi.XmiTagNames;
import app.xmi.util.XmiUtil;
import app.xml.XmlElement;

public class CandidateItemFactory extends AbstractElementMapper implements CandidateProvider, XmiTagNames {

    @Override
    protected void prepare(XmlElement xml, DiagramContext context) {
    }

    @Override
    protected ModelElement3 createCore(XmlElement xml, ModelElement3 owner, ModelProperty property, DiagramContext context) {
        // The anchor name read from the XMI is passed on, and the mapper passes itself as the last
        // argument; the cast relies on createElement returning a CandidateItemElement for the
        // "CandidateItem" kind.
        CandidateItemElement candidate = (CandidateItemElement) this.createElement(xml, "CandidateItem",
                XmiPropertyIo.readAnchorName(xml, context), context, owner, property, this);

        XmiPropertyIo.importName(xml, candidate, context);

        XmlElement ext = XmiUtil.getExtension(xml);
        // Without an extension block, only the name is imported and every other field keeps its
        // default.
        if (ext != null) {
            XmlElement typeEl = ext.getChild("type", 0);
            if (typeEl != null) {
                String typeValue = typeEl.getAttribute("value", null);
                // A child that lacks a value attribute is skipped, so the existing type is kept.
                if (typeValue != null) {
                    candidate.setType(ElementUtil.getTypeCode(typeValue));
                }
            }

            XmlElement descEl = ext.getChild("description", 0);
            if (descEl != null) {
                String d = descEl.getAttribute("value", null);
                if (d != null) {
                    candidate.setDescription(d);
                }
            }

            XmlElement textEl = ext.getChild("text", 0);
            if (textEl != null) {
                String t = textEl.getAttribute("value", null);
                if (t != null) {
                    candidate.setText(t);
                }
            }

            // Restore highlight color
            XmlElement hlColorEl = ext.getChild("highlightColor", 0);
            if (hlColorEl != null) {
                // The current color is passed as the default, so a child without a usable value
                // keeps the color unchanged instead of resetting it.
                int hlColor = hlColorEl.getIntAttribute("value", candidate.getHighlightColor());
                candidate.setHighlightColor(hlColor);
            }

            // Restore ignore flag
            XmlElement ignoreEl = ext.getChild("ignore", 0);
            if (ignoreEl != null) {
                // As with the color, the current flag is the fallback, so a missing or unreadable
                // value leaves it as it was.
                boolean isIgnored = ignoreEl.getBooleanAttribute("value", candidate.isIgnored());
                candidate.setIgnored(isIgnored);
            }

            XmlElement ignoreReasonEl = ext.getChild("ignoreReason", 0);
            if (ignoreReasonEl != null) {
                String reason = ignoreReasonEl.getAttribute("value", null);
                if (reason != null) {
                    candidate.setIgnoreReason(reason);
                }
            }
        }

        return candidate;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
        // Reuses the XML handle and element stored by the creation pass, so this only works after
        // createCore has run for this mapper.
        XmlElement xml = this.getElementHandle();
        CandidateItemElement candidate = (CandidateItemElement) this.getCreatedElement();

        XmlElement ext = XmiUtil.getExtension(xml);
        if (ext != null) {
            // Resolve createdModel reference
            XmlElement createdModelEl = ext.getChild("createdModel", 0);
            if (createdModelEl != null) {
                String modelId = createdModelEl.getAttribute("value", null);
                if (modelId != null) {
                    // An id the context cannot find is skipped silently, leaving createdModel
                    // unset.
                    ModelElement3 createdModel = context.findModel(modelId);
                    if (createdModel != null) {
                        candidate.setCreatedModel(createdModel);
                    }
                }
            }

            // Resolve duplicateOf reference
            XmlElement duplicateOfEl = ext.getChild("duplicateOf", 0);
            if (duplicateOfEl != null) {
                String refId = duplicateOfEl.getAttribute("value", null);
                if (refId != null) {
                    ModelElement3 refModel = context.findModel(refId);
                    // A found element that is not a CandidateItemElement is also ignored, so
                    // duplicateOf only ever points to another candidate.
                    if (refModel != null && refModel instanceof CandidateItemElement) {
                        candidate.setDuplicateOf((CandidateItemElement) refModel);
                    }
                }
            }
        }
    }
}
