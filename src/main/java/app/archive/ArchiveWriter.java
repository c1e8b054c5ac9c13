package app.archive;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import app.diagram.DiagramModel;
import app.index.IndexEntry;
import app.loader.DefinitionLoader;
import app.model.ModelDefinition;
import app.model.ModelWriter;
import app.model.source.ModelSource;
import app.util.Logger;

/**
 * Writes named entries into a zip file. The entries of a zip already there are read in first, so
 * an entry can be read back, replaced or added to; close writes them all out to the zip.
 * <p>
 * It also reads and writes the models a project archive holds: definitions (XML entries, as
 * ModelWriter writes them) and the model indexes that list them ({@link DiagramModel}s, each in
 * the ".modelIndices" entry of its folder; "model", "hiddenmodel" and "diagram" are the roots).
 * An index opened once is the same object for every later lookup, so what a caller adds to it is
 * written by {@link #saveModel}.
 */
public class ArchiveWriter implements ModelSource {

    /** An entry of the archive, opened for reading. */
    public static class StoredEntry {
        private final byte[] content;

        StoredEntry(byte[] content) {
            this.content = content;
        }

        public InputStream openStream() {
            return new ByteArrayInputStream(content);
        }
    }

    private final File file;
    private final Map<String, byte[]> entries = new LinkedHashMap<String, byte[]>();
    private final Map<String, DiagramModel> indexes = new HashMap<String, DiagramModel>();

    /** A writer whose entries a subclass keeps. */
    protected ArchiveWriter() {
        file = null;
    }

    public ArchiveWriter(File file) throws IOException {
        this.file = file;
        if (file.isFile()) {
            try (ZipFile zip = new ZipFile(file)) {
                for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements();) {
                    ZipEntry entry = e.nextElement();
                    try (InputStream in = zip.getInputStream(entry)) {
                        entries.put(entry.getName(), in.readAllBytes());
                    }
                }
            }
        }
    }

    /**
     * Reads the stream to its end into the entry of that name.
     *
     * @param append false to replace the entry's content, true to add to its end
     */
    public void writeEntry(String name, InputStream in, boolean append) throws IOException {
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        byte[] old = entries.get(name);
        if (append && old != null) {
            content.write(old);
        }
        in.transferTo(content);
        entries.put(name, content.toByteArray());
    }

    public void write(String name, InputStream in, boolean append) throws IOException {
        writeEntry(name, in, append);
    }

    /**
     * The entry's content, or null when the archive holds no entry of that name.
     */
    public InputStream readEntry(String name) {
        StoredEntry entry = find(name);
        return entry == null ? null : entry.openStream();
    }

    public InputStream getInputStream(String name) {
        return readEntry(name);
    }

    /**
     * The entry of that name, or null when the archive holds none.
     */
    public StoredEntry find(String name) {
        byte[] content = entries.get(name);
        return content == null ? null : new StoredEntry(content);
    }

    public StoredEntry getEntry(String name) {
        return find(name);
    }

    /**
     * Writes every entry into the zip file, in the order they were first written.
     */
    public void close() throws IOException {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            for (Map.Entry<String, byte[]> entry : entries.entrySet()) {
                out.putNextEntry(new ZipEntry(entry.getKey()));
                out.write(entry.getValue());
                out.closeEntry();
            }
        }
    }

    /** Removes the entry of that name. */
    public void deleteEntry(String name) {
        entries.remove(name);
    }

    /** The entry's content; null when there is no entry of that name (the commit's file loop skips it). */
    public InputStream openFile(String name) throws IOException {
        return readEntry(name);
    }

    // ----- definitions -----

    /** The definition at that archive path, or null when there is none. */
    public ModelDefinition findDefinition(String path) {
        InputStream in = path == null ? null : readEntry(path);
        return in == null ? null : new DefinitionLoader(in).load();
    }

    /** The definition at a path relative to the index (an archive path for no index), or null. */
    public ModelDefinition findDefinition(DiagramModel index, String relative) {
        return relative == null ? null : findDefinition(index == null ? relative : index.toFilePath(relative));
    }

    public ModelDefinition loadDefinition(DiagramModel index, String relative) {
        return findDefinition(index, relative);
    }

    public ModelDefinition readDefinition(DiagramModel index, String relative) {
        return findDefinition(index, relative);
    }

    /** Writes the definition at that archive path. */
    public void writeModel(ModelDefinition definition, String path) throws IOException {
        writeEntry(path, new ByteArrayInputStream(ModelWriter.toXml(definition).getBytes(StandardCharsets.UTF_8)), false);
    }

    public void write(ModelDefinition definition, String path) throws IOException {
        writeModel(definition, path);
    }

    public void writeDefinition(ModelDefinition definition, String path) throws IOException {
        writeModel(definition, path);
    }

    public void writeEntry(ModelDefinition definition, String path) throws IOException {
        writeModel(definition, path);
    }

    public void save(ModelDefinition definition, String path) throws IOException {
        writeModel(definition, path);
    }

    /**
     * Writes the definition where the index keeps the model of its id (its id with ".xml" for a
     * model the index did not list yet), and lists it there under its name and type. The index
     * itself is written by saveModel.
     */
    public void writeDefinition(ModelDefinition definition, DiagramModel index) {
        IndexEntry entry = index.addIndexEntry(definition.getId());
        if (entry.location == null) {
            entry.location = definition.getId() + ".xml";
        }
        entry.indexName = definition.getName();
        entry.modelType = definition.getType();
        try {
            writeModel(definition, index.toFilePath(entry.location));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void write(ModelDefinition definition, DiagramModel index) {
        writeDefinition(definition, index);
    }

    /**
     * Deletes what an index lists for a model: its definition and the entries under the folder of
     * the index of its children. The index that lists it is one this writer opened.
     */
    public void delete(IndexEntry entry) {
        if (entry == null) {
            return;
        }
        for (DiagramModel index : indexes.values()) {
            if (index.getEntry(entry.id) != entry) {
                continue;
            }
            if (entry.location != null) {
                deleteEntry(index.toFilePath(entry.location));
            }
            if (entry.index != null) {
                String folder = index.toFilePath(entry.index) + "/";
                entries.keySet().removeIf(name -> name.startsWith(folder));
                indexes.keySet().removeIf(name -> (name + "/").startsWith(folder));
            }
            return;
        }
    }

    /** The index is no longer needed: it is written back into its folder. */
    public void release(DiagramModel index) {
        saveModel(index);
    }

    // ----- indexes -----

    /** The index at that path (relative to the parent index, if one is given), empty when the archive has none. */
    public DiagramModel open(DiagramModel parent, String prefix, String path) {
        String folder = folderOf(parent, path);
        DiagramModel index = findModel(parent, prefix, path);
        if (index == null) {
            index = new DiagramModel(folder);
            indexes.put(folder, index);
        }
        return index;
    }

    public DiagramModel openReader(DiagramModel parent, String prefix, String path) {
        return open(parent, prefix, path);
    }

    public DiagramModel getModel(DiagramModel parent, String prefix, String path) {
        return open(parent, prefix, path);
    }

    /** The index at that path (relative to the parent index, if one is given), or null when the archive has none. */
    public DiagramModel findModel(DiagramModel parent, String prefix, String path) {
        if (path == null) {
            return null;
        }
        String folder = folderOf(parent, path);
        DiagramModel index = indexes.get(folder);
        if (index == null) {
            InputStream in = readEntry(folder + "/" + DiagramModel.INDEX_FILE);
            if (in == null) {
                return null;
            }
            index = readIndex(folder, in);
            indexes.put(folder, index);
        }
        return index;
    }

    public DiagramModel findModel(DiagramModel parent, String path) {
        return findModel(parent, null, path);
    }

    public DiagramModel openModel(DiagramModel parent, String prefix, String path) {
        return findModel(parent, prefix, path);
    }

    /** The index of the children of the model of that id, at the path the parent index gives for it. */
    public DiagramModel getChildIndex(DiagramModel parent, String id, String relative) {
        return findModel(parent, id, relative);
    }

    /** Writes the index into its folder's ".modelIndices" entry. */
    public void saveModel(DiagramModel index) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            writeIndex(index, out);
            writeEntry(index.getIndexPath(), new ByteArrayInputStream(out.toByteArray()), false);
            indexes.put(index.getArchivePath(), index);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (Exception e) {
            throw new IllegalStateException("The index could not be written", e);
        }
    }

    /** Writes the index's entries and properties as the ".modelIndices" XML. */
    public static void writeIndex(DiagramModel index, OutputStream stream) throws Exception {
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element root = document.createElement("modelIndices");
        document.appendChild(root);
        for (IndexEntry entry : index.getIndexEntries()) {
            Element written = document.createElement("entry");
            written.setAttribute("id", entry.id);
            String[] values = { entry.indexName, entry.location, entry.index, entry.modelType };
            String[] names = { "name", "location", "index", "modelType" };
            for (int i = 0; i < names.length; i++) {
                if (values[i] != null) {
                    written.setAttribute(names[i], values[i]);
                }
            }
            root.appendChild(written);
        }
        for (Map.Entry<String, String> property : index.getPropertyValues().entrySet()) {
            Element written = document.createElement("property");
            written.setAttribute("name", property.getKey());
            written.setAttribute("value", property.getValue());
            root.appendChild(written);
        }
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(document), new StreamResult(stream));
    }

    public void writeDiagram(DiagramModel index) {
        saveModel(index);
    }

    public void updateNode(DiagramModel index) {
        saveModel(index);
    }

    private static DiagramModel readIndex(String folder, InputStream in) {
        DiagramModel index = new DiagramModel(folder);
        readIndex(index, in);
        return index;
    }

    /** Reads the ".modelIndices" XML into the index: its entries and properties. */
    public static void readIndex(DiagramModel index, InputStream in) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            factory.setXIncludeAware(false);
            factory.setExpandEntityReferences(false);
            Element root = factory.newDocumentBuilder().parse(in).getDocumentElement();
            for (Node node = root.getFirstChild(); node != null; node = node.getNextSibling()) {
                if (!(node instanceof Element)) {
                    continue;
                }
                Element read = (Element) node;
                if ("property".equals(read.getNodeName())) {
                    index.setPropertyValue(read.getAttribute("name"), read.getAttribute("value"));
                    continue;
                }
                IndexEntry entry = index.addIndexEntry(read.getAttribute("id"));
                entry.indexName = attribute(read, "name");
                entry.location = attribute(read, "location");
                entry.index = attribute(read, "index");
                entry.modelType = attribute(read, "modelType");
            }
        } catch (Exception e) {
            Logger.error(e);
            throw new IllegalStateException("The index could not be read", e);
        }
    }

    private static String attribute(Element element, String name) {
        return element.hasAttribute(name) ? element.getAttribute(name) : null;
    }

    /** The folder of an index path: the path itself when it is no path relative to the parent. */
    private static String folderOf(DiagramModel parent, String path) {
        String folder = parent == null ? null : parent.getArchivePath();
        if (folder == null || path.startsWith(folder + "/")) {
            return path;
        }
        return parent.toFilePath(path);
    }
}
