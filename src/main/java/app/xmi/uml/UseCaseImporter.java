/*
 * Imports a UseCase element together with its extension points, step containers and rank. prepare
 * resolves the extension point children and the jaltatorModel entries under the extension's
 * stepContainers ahead of creation; createCore creates the UseCase3, copies name, flags,
 * justification, business model and useCaseId, and resolves the same children as owned;
 * resolveReferences then reads the rank from native extensions, which may need other elements to
 * be findable by name.
 */
package app.xmi.uml;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.diagram12.ElementBuilder;
import app.lifeline.ModelElementImporter;
import app.xmi.importer.XmiImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.UseCase3;
import app.naming.AccessPolicy;
import app.rank.RankSupport;
import app.xml.XmlElement;
import model.typeref.TypeReferenceHelper;
import xmi.tags.ExtenderChecker;

public class UseCaseImporter extends ModelElementImporter {
    @Override
    protected void prepare(XmlElement handle, DiagramContext context) {
        // Each child of the first UML:UseCase.extensionPoint container is resolved ahead, the same
        // children importExtensionPoints resolves during createCore.
        XmlElement extensionPoints = handle.childByTag("UML:UseCase.extensionPoint", 0);
        if (extensionPoints != null) {
            XmiImporter repository = context.getRepository();
            Iterator i = extensionPoints.childIterator();
            while (i.hasNext()) {
                repository.resolveElement((XmlElement) i.next(), context);
            }
        }

        XmlElement handledContent = TypeReferenceHelper.getExtension(handle);
        if (handledContent != null) {
            handledContent = handledContent.childByTag("stepContainers", 0);
            if (handledContent != null) {
                XmiImporter repository = context.getRepository();
                Iterator i = handledContent.childrenByTag("jaltatorModel");
                while (i.hasNext()) {
                    repository.resolveElement((XmlElement) i.next(), context);
                }
            }
        }
    }

    @Override
    protected ModelElement3 createCore(XmlElement handle, ModelElement3 owner,
            ModelProperty parentAttribute, DiagramContext context) {
        // Requires createForHandle to return a UseCase3 for the UseCase type, since the rest of
        // the import uses its business model, step containers and rank.
        UseCase3 model = (UseCase3) createForHandle(handle, "UseCase", UseCaseXmiReader.readName(handle),
                context, owner, parentAttribute, this);

        UseCaseXmiReader.importName(handle, model, context);

        UseCaseXmiReader.syncBooleanFlag(handle, model, "isAbstract", "abstract");
        UseCaseXmiReader.syncBooleanFlag(handle, model, "isRoot", "root");
        UseCaseXmiReader.syncBooleanFlag(handle, model, "isLeaf", "leaf");

        setJustification(handle, model, context);
        importExtensionPoints(handle, model, context);
        UseCaseXmiReader.importUseCases(handle, model, context);

        XmlElement handledContent = TypeReferenceHelper.getExtension(handle);
        if (handledContent != null) {
            XmlElement child = handledContent.childByTag("businessModel", 0);
            if (child != null) {
                // An absent xmi.value keeps the current business model; the same default rule
                // applies to the user id below, which falls back to AccessPolicy.getUserId.
                model.setBusinessModel(child.getAttributeOrDefault("xmi.value", model.getBusinessModel()));
            }

            XmlElement child2 = handledContent.childByTag("useCaseId", 0);
            if (child2 != null) {
                // The user id is stored under userID through the context's listener registry
                // rather than a setter on the model.
                context.listenerRegistry.setValue(model, "userID",
                        child2.getAttributeOrDefault("xmi.value", AccessPolicy.getUserId(model)));
            }

            if (handledContent != null) {
                child = handledContent.childByTag("stepContainers", 0);
                if (child != null) {
                    XmiImporter repository = context.getRepository();
                    Iterator i = child.childrenByTag("jaltatorModel");
                    while (i.hasNext()) {
                        // Each jaltatorModel is resolved through the stepContainers property and
                        // then added to the step containers only if not already there, so an
                        // element is listed at most once; a null handler or element is skipped.
                        ElementBuilder childHandler = repository.resolveOwnedElement(
                                (XmlElement) i.next(), null, model.getModelPropertyByName("stepContainers"), context);
                        if (childHandler != null) {
                            ModelElement3 mi = childHandler.getElement();
                            if (mi != null) {
                                if (model.getStepContainers().containsMetaModelElement(childHandler.getElement())) {
                                    continue;
                                }

                                model.getStepContainers().addMetaModelElement(mi);
                            }
                        }
                    }
                }
            }

        }

        return model;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
        // Rank is read here rather than in createCore, since the rank may come from another
        // element looked up by name in the context.
        linkRank(getHandle(), (UseCase3) getElement(), context);
    }

    /**
     * Walks the native extensions in order; each ucRank found sets the rank, keeping the current
     * one when its value attribute is missing, and the walk stops at the first extension holding a
     * rank child. For example, ucRank 3 in one extension and ucRank 5 plus a rank in the next
     * leaves 5 unless the rank lookup sets another value.
     */
    private void linkRank(XmlElement handle, UseCase3 model, DiagramContext context) {
        Iterator i = TypeReferenceHelper.iterateExtensions(handle);
        while (i.hasNext()) {
            XmlElement handledContent = (XmlElement) i.next();
            if (!ExtenderChecker.isNativeExtension(handledContent)) {
                continue;
            }

            XmlElement ucRank = handledContent.childByTag("ucRank", 0);
            if (ucRank != null) {
                model.setRank(ucRank.getIntAttribute("value", model.getRank()));
            }

            XmlElement rank = handledContent.childByTag("rank", 0);
            if (rank != null) {
                // Without rank support, xmi.value names an element whose properties list is
                // searched for the property called name, and that property's value is mapped
                // through the view state's UseCase ucRank index; with support, the value is passed
                // to RankSupport.applyRank.
                if (!RankSupport.isSupported(context)) {
                    // the rank comes from the "name" property of the element the value refers to
                    String value = rank.getAttributeOrDefault("xmi.value", (String) null);
                    if (value != null) {
                        ElementBuilder ine = context.findElementByName(value);
                        if (ine != null) {
                            XmlElement properties = ine.getHandle();
                            properties = properties.childByTag("properties", 0);
                            if (properties != null) {
                                Iterator propertyIterator = properties.childrenByTag("property");
                                while (propertyIterator.hasNext()) {
                                    XmlElement propertyHandler = (XmlElement) propertyIterator
                                            .next();
                                    String nhs = propertyHandler.getAttributeOrDefault("name", (String) null);
                                    if ("name".equals(nhs)) {
                                        String ixs = propertyHandler.getAttributeOrDefault("value",
                                                (String) null);
                                        if (ixs != null) {
                                            Integer num = context
                                                    .getViewState().lookupIndex(
                                                            "UseCase", "ucRank", ixs);
                                            if (num != null) {
                                                model.setRank(num);
                                            }
                                        }

                                        // Stops at the first property named name even when it has
                                        // no value or maps to no index, leaving the rank
                                        // unchanged.
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } else {
                    RankSupport.applyRank(model, rank.getAttributeOrDefault("xmi.value", (String) null),
                            context);
                }

                break;
            }
        }
    }

    /**
     * Sets justification from the first native extension that has a justification child, even when
     * its xmi.value is missing; later extensions are not read.
     */
    private void setJustification(XmlElement handle, ModelElement3 model, DiagramContext context) {
        boolean matchFound = false;
        Iterator i = handle.childrenByTag("XMI.extension");
        while (!matchFound && i.hasNext()) {
            XmlElement handledContent = (XmlElement) i.next();
            if (!ExtenderChecker.isNativeExtension(handledContent)) {
                continue;
            }

            XmlElement child = handledContent.childByTag("justification", 0);
            if (child != null) {
                String value = child.getAttribute("xmi.value");
                model.setModelPropertyAsString("justification", value);
                matchFound = true;
            }
        }
    }

    /**
     * Extension points are resolved with neither owner nor parent property, unlike the step
     * containers.
     */
    private void importExtensionPoints(XmlElement handle, ModelElement3 model, DiagramContext context) {
        XmlElement extensionPoints = handle.childByTag("UML:UseCase.extensionPoint", 0);
        if (extensionPoints != null) {
            Iterator i = extensionPoints.childIterator();
            XmiImporter repository = context.getRepository();
            while (i.hasNext()) {
                repository.resolveOwnedElement((XmlElement) i.next(), null, null,
                        context);
            }
        }
    }
}
