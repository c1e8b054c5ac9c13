package app.model;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import app.archive.ArchiveWriter;
import app.archive.Entry;
import app.archive.ProjectArchive;
import app.diagram.DiagramModel;
import app.index.IndexEntry;
import app.util.Logger;

/**
 * The models of a project archive, read and written through the archive's entries (see
 * {@link ArchiveWriter} for the definitions and indexes it keeps).
 * <p>
 * A project that the project store saved (Project2) holds its model as one entry,
 * "project/model.xml". Until the archive holds entries of its own at those places, this source
 * reads that model as the index tree: each element becomes a definition (its id, type, the "name"
 * property as its name, its other properties) listed in the "model" index, and the index of an
 * element's child elements lies in the folder named by its id. The project's own definition,
 * "project/.project", is an empty "Project" definition until one is written.
 */
public class ArchiveModelSource extends ArchiveWriter {

    /** The entry in which the project store keeps the model. */
    static final String STORE_MODEL = "project/model.xml";
    static final String PROJECT_DEFINITION = "project/.project";

    private final ProjectArchive archive;
    /** The entries read from the store's model, made on first need. */
    private ArchiveWriter storeEntries;

    public ArchiveModelSource(ProjectArchive archive) {
        this.archive = archive;
    }

    public ProjectArchive getArchive() {
        return archive;
    }

    /** The archive's entry of that name, else the entry read from the store's model; null for neither. */
    @Override
    public InputStream readEntry(String name) {
        Entry entry = archive.findEntry(name);
        if (entry != null) {
            try {
                return entry.openInputStream();
            } catch (Exception e) {
                Logger.error(e);
                return null;
            }
        }
        return storeEntries().readEntry(name);
    }

    @Override
    public void writeEntry(String name, InputStream in, boolean append) throws IOException {
        try (OutputStream out = archive.obtainEntry(name).openOutputStream(append)) {
            in.transferTo(out);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("The entry " + name + " could not be written", e);
        }
    }

    @Override
    public void deleteEntry(String name) {
        archive.removeFile(name);
    }

    /** The archive is saved by its owner; nothing is left to write here. */
    @Override
    public void close() {
    }

    private ArchiveWriter storeEntries() {
        if (storeEntries == null) {
            storeEntries = new ArchiveWriter() {
            };
            try {
                ModelDefinition project = new ModelDefinition();
                project.setId("project");
                project.setType("Project");
                storeEntries.writeModel(project, PROJECT_DEFINITION);
                Entry model = archive.findEntry(STORE_MODEL);
                if (model != null) {
                    try (InputStream in = model.openInputStream()) {
                        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                        factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                        factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                        factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                        factory.setXIncludeAware(false);
                        Element root = factory.newDocumentBuilder().parse(in).getDocumentElement();
                        readElements(root, storeEntries.open(null, "", "model"));
                    }
                }
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        return storeEntries;
    }

    /** Lists the elements under the node in the index, each with its definition, and indexes their children. */
    private void readElements(Element node, DiagramModel index) {
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (!(child instanceof Element) || !"element".equals(child.getNodeName())) {
                continue;
            }
            Element element = (Element) child;
            ModelDefinition definition = new ModelDefinition();
            definition.setId(element.getAttribute("id"));
            definition.setType(element.getAttribute("type"));
            boolean parent = false;
            for (Node item = element.getFirstChild(); item != null; item = item.getNextSibling()) {
                if (!(item instanceof Element)) {
                    continue;
                }
                Element property = (Element) item;
                if ("element".equals(property.getNodeName())) {
                    parent = true;
                } else if (property.hasAttribute("value") || property.hasAttribute("ref")) {
                    String value = property.hasAttribute("ref") ? property.getAttribute("ref") : property.getAttribute("value");
                    definition.setProperty(property.getAttribute("name"), value, false);
                    if ("name".equals(property.getAttribute("name"))) {
                        definition.setName(value);
                    }
                } else {
                    List<String> texts = new ArrayList<String>();
                    for (Node text = property.getFirstChild(); text != null; text = text.getNextSibling()) {
                        if (text instanceof Element) {
                            texts.add(((Element) text).getAttribute("value"));
                        }
                    }
                    definition.setProperty(property.getAttribute("name"), texts.toArray(new String[0]), false);
                }
            }
            storeEntries.writeDefinition(definition, index);
            if (parent) {
                IndexEntry entry = index.getEntry(definition.getId());
                entry.index = definition.getId();
                readElements(element, storeEntries.open(index, "", entry.index));
            }
        }
        storeEntries.saveModel(index);
    }
}
