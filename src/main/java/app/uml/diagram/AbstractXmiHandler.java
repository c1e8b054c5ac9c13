/*
 * Supplies the shared defaults for XMI import handlers: it accepts every file, takes the
 * XMI.content child as the import root, finds a container through
 * TypeReferenceHelper.getExtension, and forwards diagram loading and restoring to the
 * ElementBuilder. It also keeps one ImportedIdMapper that records the imported id for each model
 * element, diagram and diagram element, and accepts answers from what register has stored there.
 * Concrete subclasses supply readModelId, which the name and label lookups depend on. Several
 * hooks here are empty or return null so that subclasses can override them.
 */
package app.uml.diagram;

import java.awt.Component;
import java.io.File;
import java.util.Collection;

import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.xmi.importer.CanonicalFile;
import app.xmi.importer.FileRegistry;
import app.xmi.importer.ImportedIdMapper;
import app.xmi.importer.XmiImporter;
import app.message.MessageLog;
import app.model.ModelElement3;
import app.project.Project2;
import io.uml.xmi.XmiHeaderTags;
import model.typeref.TypeReferenceHelper;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.xml.XmlElement;

public abstract class AbstractXmiHandler implements XmiHeaderTags, XmiImportHandler {
    /**
     * One mapper per handler instance: each register method writes to it, and registerDocument
     * passes the project to its loadMappings.
     */
    private ImportedIdMapper store = new ImportedIdMapper();

    public boolean acceptFile(File candidate, XmiImporter selector) {
        return true;
    }

    public void prepareImport(XmlElement document,
                              XmiImporter repository,
                              File sourceFile,
                              CanonicalFile canonical,
                              FileRegistry registry,
                              Collection discovered,
                              Project2 projectModel,
                              MessageLog reporter,
                              Component parentUi) {
    }

    /**
     * Only the first XMI.content child of document is returned; context and sourceFile are not
     * read.
     */
    public XmlElement preprocess(XmlElement document, DiagramContext context, File sourceFile) {
        return document.getChild("XMI.content", 0);
    }

    /**
     * This and getElementLabel both return the text of the subclass's readModelId result, so the
     * name and the label come out equal.
     */
    public String getElementName(XmlElement document) {
        return readModelId(document).text;
    }

    public String getElementLabel(XmlElement document) {
        return readModelId(document).text;
    }

    public XmlElement findContainer(XmlElement document) {
        return TypeReferenceHelper.getExtension(document);
    }

    public final void registerModelId(Project2 project, XmlElement element, DiagramContext ctx) {
    }

    /**
     * True only when the mapper holds the entity, for example after a register call for it.
     */
    public boolean accepts(ModelElement3 entity) {
        return store.containsModel(entity);
    }

    public void register(ModelElement3 entity, String itemId) {
        store.putModel(entity, itemId);
    }

    public void registerElement(Diagram2 diagram, String itemId) {
        store.putDiagram(diagram, itemId);
    }

    public void registerNode(DiagramElement node, String itemId) {
        store.putElement(node, itemId);
    }

    public void registerDocument(Project2 projectModel, DiagramContext ctx) {
        store.loadMappings(projectModel);
    }

    public void finishElement(XmlElement document, DiagramContext ctx) {
    }

    public void importRelated(XmlElement node, ElementBuilder builder, DiagramContext ctx) {
        builder.loadDiagram(node, ctx);
    }

    public void importRelatedWith(XmlElement node, ModelElement3 modelElement, ElementBuilder builder, DiagramContext ctx) {
        builder.restore(node, modelElement, ctx);
    }

    public String defaultValue(XmlElement source, DiagramContext ctx) {
        return null;
    }

    public String defaultValueFor(XmlElement source, String attr, DiagramContext ctx) {
        return null;
    }
}
