/*
 * Maps a use case element, including its extension points, extend and include relations, step
 * containers and ranking. prepare visits each of these children with resolveElement. createCore
 * builds the UseCase, copies its flags and extension values, resolves the same children with
 * resolveOwnedElement and links the step containers into the use case. resolveReferences runs the
 * rank logic, which looks up other elements by name, and applies the extension properties through
 * a UserStoriesHandler.
 */
package app.uml.mapping2;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.xmi.importer.XmiImporter;
import app.mapping2.AbstractElementMapper;
import app.model.ElementMarker;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.UseCase3;
import app.taldetix.AbstractPropertyHandler;
import app.taldetix.UserStoriesHandler;
import app.naming.AccessPolicy;
import app.xmi.property.PropertyExporter;
import app.rank.RankSupport;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;
import app.xmi.util.XmiUtil;

public class UseCaseElement extends AbstractElementMapper implements ElementMarker {
    @Override
    protected void prepare(XmlElement source, DiagramContext context) {
        XmiImporter importer = context.getRepository();
        // Extension points, extends and includes each get their own loop, so all extension points
        // are visited before any extend, whatever the document order.
        Iterator i = source.childrenNamed("extensionPoint");
        if (i != null && i.hasNext()) {
            while (i.hasNext()) {
                importer.resolveElement((XmlElement) i.next(), context);
            }
        }
        Iterator extendIt = source.childrenNamed("extend");
        if (extendIt != null && extendIt.hasNext()) {
            while (extendIt.hasNext()) {
                importer.resolveElement((XmlElement) extendIt.next(), context);
            }
        }
        Iterator includeIt = source.childrenNamed("include");
        if (includeIt != null && includeIt.hasNext()) {
            while (includeIt.hasNext()) {
                importer.resolveElement((XmlElement) includeIt.next(), context);
            }
        }
        XmlElement ext = XmiUtil.getExtension(source);
        if (ext != null) {
            XmlElement stepsElem = ext.child("stepContainers", 0);
            if (stepsElem != null) {
                // Step containers sit under the extension's stepContainers child as jaltatorModel
                // elements.
                Iterator stepIt = stepsElem.childrenNamed("jaltatorModel");
                while (stepIt.hasNext()) {
                    importer.resolveElement((XmlElement) stepIt.next(), context);
                }
            }
        }
        String[] tags = {"generalization", "realization", "interfaceRealization"};
        for (int t = 0; t < tags.length; t++) {
            Iterator related = source.childrenNamed(tags[t]);
            if (related != null) {
                while (related.hasNext()) {
                    importer.resolveElement((XmlElement) related.next(), context);
                }
            }
        }
    }

    @Override
    protected ModelElement3 createCore(XmlElement source, ModelElement3 owner, ModelProperty property, DiagramContext context) {
        // The result of createForHandle is cast to UseCase3, so the UseCase kind must produce that
        // type.
        UseCase3 element = (UseCase3) createForHandle(source, "UseCase", XmiPropertyIo.readAnchorName(source, context), context, owner, property, this);
        XmiPropertyIo.importName(source, element, context);
        XmiPropertyIo.importBoolean(source, element, "isAbstract", "abstract");
        XmiPropertyIo.importBoolean(source, element, "isLeaf", "leaf");
        XmiUtil.setRoot(source, element);
        XmlElement ext = XmiUtil.getExtension(source);
        if (ext != null) {
            XmlElement justificationElem = ext.child("justification", 0);
            if (justificationElem != null) {
                element.setModelPropertyAsString("justification", justificationElem.attributeValue("xmi:value"));
            }
            XmlElement businessModelElem = ext.child("businessModel", 0);
            if (businessModelElem != null) {
                // The use case's default business model is the fallback when xmi:value is absent.
                element.setBusinessModel(businessModelElem.attribute("xmi:value", element.getDefaultBusinessModel()));
            }
            XmlElement userIDElem = ext.child("useCaseId", 0);
            if (userIDElem != null) {
                // As with actors, the use case id goes into the listener registry under userID,
                // with AccessPolicy's default id as the fallback.
                context.listenerRegistry.put(element, "userID", userIDElem.attribute("xmi:value", AccessPolicy.defaultIdFor(element)));
            }
        }
        XmiImporter importer = context.getRepository();
        Iterator i = source.childrenNamed("extensionPoint");
        if (i != null && i.hasNext()) {
            while (i.hasNext()) {
                // These children are resolved with no owner, so they are not attached to the use
                // case here.
                importer.resolveOwnedElement((XmlElement) i.next(), (ModelElement3) null, (ModelProperty) null, context);
            }
        }
        Iterator extendIt = source.childrenNamed("extend");
        if (extendIt != null && extendIt.hasNext()) {
            while (extendIt.hasNext()) {
                importer.resolveOwnedElement((XmlElement) extendIt.next(), (ModelElement3) null, (ModelProperty) null, context);
            }
        }
        Iterator includeIt = source.childrenNamed("include");
        if (includeIt != null && includeIt.hasNext()) {
            while (includeIt.hasNext()) {
                importer.resolveOwnedElement((XmlElement) includeIt.next(), (ModelElement3) null, (ModelProperty) null, context);
            }
        }
        if (ext != null) {
            XmlElement stepsElem = ext.child("stepContainers", 0);
            if (stepsElem != null) {
                Iterator stepIt = stepsElem.childrenNamed("jaltatorModel");
                while (stepIt.hasNext()) {
                    // Each container is resolved against the stepContainers property and then
                    // added to the list only if it is not already in it; the contains check keeps
                    // an element returned more than once from appearing twice.
                    ElementBuilder builder = importer.resolveOwnedElement((XmlElement) stepIt.next(), (ModelElement3) null, element.getModelPropertyByName("stepContainers"), context);
                    if (builder != null) {
                        ModelElement3 elem = builder.getElement();
                        if (elem != null && !element.getStepContainers().containsMetaModelElement(builder.getElement())) {
                            element.getStepContainers().addMetaModelElement(elem);
                        }
                    }
                }
            }
        }
        String[] tags = {"generalization", "realization", "interfaceRealization"};
        for (int t = 0; t < tags.length; t++) {
            Iterator related = source.childrenNamed(tags[t]);
            if (related != null) {
                while (related.hasNext()) {
                    importer.resolveOwnedElement((XmlElement) related.next(), (ModelElement3) null, (ModelProperty) null, context);
                }
            }
        }
        // Descriptions are imported for every use case, while the extra properties are imported
        // only when an extension exists.
        XmiPropertyIo.importUseCaseDescriptions(source, element, context);
        if (!(element == null || ext == null)) {
            PropertyExporter.importProperties(source, ext, element, context, new AbstractPropertyHandler[]{new UserStoriesHandler()});
        }
        return element;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
        XmlElement source = getHandle();
        UseCase3 element = (UseCase3) getElement();
        XmlElement ext = XmiUtil.getExtension(source);
        if (ext != null) {
            XmlElement ucRankElem = ext.child("ucRank", 0);
            if (ucRankElem != null) {
                // ucRank is read as a number with the use case's default rank as the fallback; a
                // rank child handled next can override it.
                element.setUcRank(ucRankElem.intAttribute("value", element.getDefaultUcRank()));
            }
            XmlElement rankElem = ext.child("rank", 0);
            if (rankElem != null) {
                // When RankSupport is available, the rank text is passed on directly, even if
                // null. Otherwise the text names another element, and a value read from that
                // element's properties is mapped to a rank.
                if (RankSupport.isSupported(context)) {
                    RankSupport.applyRank(element, rankElem.attribute("xmi:value", (String) null), context);
                } else {
                    String rankName = rankElem.attribute("xmi:value", (String) null);
                    if (rankName != null) {
                        // Example: a rank value R finds the element named R and reads the value V
                        // of its first property whose name attribute is name; findType then maps V
                        // for UseCase.ucRank to an Integer. If any step finds nothing, ucRank is
                        // left unchanged.
                        ElementBuilder rankBuilder = context.findElementByName(rankName);
                        if (rankBuilder != null) {
                            XmlElement rankProps = rankBuilder.getHandle().child("properties", 0);
                            if (rankProps != null) {
                                Iterator i = rankProps.childrenNamed("property");
                                // Only the first property called "name" is used
                                while (i.hasNext()) {
                                    XmlElement prop = (XmlElement) i.next();
                                    if ("name".equals(prop.attribute("name", (String) null))) {
                                        String rankValue = prop.attribute("value", (String) null);
                                        if (rankValue != null) {
                                            Integer rank = context.getViewState().findType("UseCase", "ucRank", rankValue);
                                            if (rank != null) {
                                                element.setUcRank(rank);
                                            }
                                        }
                                        // The break stops at the first matching property even when
                                        // its value was null or could not be mapped.
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (element != null && ext != null) {
            // Uses the same handler type as importProperties in createCore.
            PropertyExporter.applyProperties(source, ext, element, context, new AbstractPropertyHandler[]{new UserStoriesHandler()});
        }
    }
}
