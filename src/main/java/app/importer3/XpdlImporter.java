/*
 * Imports XPDL process packages, given as a plain XML file or a zip archive, into a project as
 * model elements, diagrams and shapes. importFile sorts the archive entries into package
 * documents, attribute definitions, a custom-property archive and nested .diag archives, then
 * calls parsePackage for each package. parsePackage checks the root and version, then
 * processPackage makes five ordered passes over the child groups: create handlers, post-process,
 * build models, build nodes, finalize. Later passes find the handlers by XML id in handlersByKey,
 * so each pass must finish before the next one starts. Handlers call back the find-or-create
 * methods, which share lookup maps and an IdMapping that links XML ids to project ids; the mapping
 * is loaded in the constructor and saved after all packages are done.
 */
package app.importer3;

import java.awt.Component;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.w3c.dom.NodeList;

import app.settings2.OptionsRegistry;
import app.i18n.LanguageManager;
import app.importdialog2.XpdlImportDialog;
import app.dispatch3.EventThreadRunner;
import app.diagram.ixsavik.DiagramHandlerRegistry;
import app.diagram.elementhandlers.ElementHandlerRegistry;
import app.diagram.extensions.ExtensionIo;
import app.modelmap.PropertyHandlerRouter;
import app.bpmn.convert.ProcessDiagramConverter;
import app.bpmn.convert.TypedElementConverter;
import app.task.BackgroundTask;
import app.ui.TaskRunner;
import app.util.Logger;
import app.project.Project2;
import app.model.CompositeModelProperty;
import app.model.CompositeModelProperty2;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelRegistry;
import app.model.ModelProperty;
import app.model.ModelRelationship;

import app.mapping.IdMapping;
import app.importer.ImportCallback;
import app.messages.ErrorMessage;
import app.messages.ImportLogger;
import app.report.LogMessage;
import app.message.MessageLog;
import app.report.ResultReporter;
import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.welbevo.Exportable;
import v.diagram.view.ModelElementView;
import v.diagram.view.ViewFactory2;
import v.diagram.registry.ElementTypeRegistry;
import v.diagram.attr.AttributeFactory;
import v.diagram.attr.AttributeValueReader;
import v.diagram.attr.ExtendedAttribute;
import app.diagram.BusinessProcessDiagramUI;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;

/**
 * Holds the state of one import run; importFile builds one instance per file, and the handlers it
 * creates call back into it while the packages are processed.
 */
public class XpdlImporter implements Exportable
{
    
    private final Project2 project;
    /**
     * Collects the log messages and the queued steps that importFile runs once every package has
     * been parsed.
     */
    private final ImportContext importContext;
    /**
     * Maps XML ids to project ids, so that importing the same file again finds the elements made
     * by an earlier import.
     */
    private final IdMapping idMapper;

    /**
     * Lets the user pick a file, offering the recent XPDL paths, and returns quietly if the
     * chooser is cancelled. The path is added to the recent list before the import task is handed
     * to TaskRunner.
     */
    public static void importWithFileChooser(Project2 project, Component parent, ImportCallback listener)
    {
        String[] path = OptionsRegistry.getInstance().getRecentImportXpdl().getItems();
        File file = XpdlImportDialog.chooseXpdlFile(parent, path);
        if(file == null)
            return;

        // The token k from beginAction must be passed back to endAction to close the logged
        // action.
        Object[] k = Logger.beginAction();
        OptionsRegistry.getInstance().getRecentImportXpdl().add(file.getAbsolutePath());
        TaskRunner.run(parent, new ImportXpdlTask(project, file, parent, listener));
        Logger.endAction("Import XPDL", k);
    }

    /**
     * First reads the file as a zip archive; is_zipped turns true only once an entry is read, so a
     * file that yields no entry falls through to the plain-document branch below. Messages
     * gathered here decide the final success line, and the log dialog is shown only when a parent
     * component is given.
     */
    public static void importFile(File file, Project2 project, ImportCallback listener, boolean is_bizagi, Component parent, BackgroundTask runner)
    {
        XpdlImporter importer = new XpdlImporter(project);
        // msg is the context's message log; its hasErrors result decides whether a success line is
        // added at the end.
        MessageLog msg = importer.getImportContext().getDiagram();
        boolean is_zipped = false;
        try
        {
            // zin stays null if the ZipInputStream is never built, and the finally block then
            // closes the raw stream itself.
            ZipInputStream zin = null;
            InputStream ins = new FileInputStream(file);
            Collection docs = new ArrayList();
            // info_doc holds the Documentation.zip entry that carries the custom-property
            // definitions; if it appears more than once, the last one wins.
            TempXmlFile info_doc = null;
            Collection diagram_docs = new ArrayList();
            try
            {
                zin = new ZipInputStream(ins);
                ZipEntry entry;
                // Entries are sorted by name, and the order of the tests matters. A
                // "Documentation/x.xml" entry must be caught before the general .xml test, or it
                // would be parsed as a package. "Documentation.zip" holds custom properties,
                // ".diag" is a nested archive, and any other entry is skipped.
                for(entry = zin.getNextEntry(); entry != null; entry = zin.getNextEntry())
                {
                    is_zipped = true;
                    String doc_fn = entry.getName();
                    if(doc_fn.startsWith("Documentation/") && doc_fn.endsWith(".xml"))
                        diagram_docs.add(new TempXmlFile(zin, doc_fn));
                    else
                    if(doc_fn.endsWith(".xml"))
                        docs.add(new TempXmlFile(zin, doc_fn));
                    else
                    if("Documentation.zip".equals(doc_fn))
                        info_doc = new TempXmlFile(zin, doc_fn);
                    else
                    if(doc_fn.endsWith(".diag"))
                    {
                        // A .diag entry is itself a zip. Each of its .xml entries becomes a
                        // package, and ExtendedAttributeValues.xml becomes the values file linked
                        // through setNext to every package from the same .diag.
                        TempXmlFile diff = new TempXmlFile(zin, doc_fn);
                        TempXmlFile notes = null;
                        try
                        {
                            Collection input_docs = new ArrayList();
                            ZipInputStream inner_zin = new ZipInputStream(diff.openStream());
                            try
                            {
                                for(ZipEntry inner_entry = inner_zin.getNextEntry(); inner_entry != null; inner_entry = inner_zin.getNextEntry())
                                {
                                    String inner_doc_fn = inner_entry.getName();
                                    if(inner_doc_fn.equals("ExtendedAttributeValues.xml"))
                                        notes = new TempXmlFile(inner_zin, doc_fn + "/" + inner_doc_fn);
                                    else
                                    if(inner_doc_fn.endsWith(".xml"))
                                    {
                                        TempXmlFile file1 = new TempXmlFile(inner_zin, doc_fn + "/" + inner_doc_fn);
                                        docs.add(file1);
                                        input_docs.add(file1);
                                    }
                                }

                            }
                            finally
                            {
                                inner_zin.close();
                            }
                            if(notes != null)
                            {
                                for(Iterator i = input_docs.iterator(); i.hasNext();)
                                {
                                    TempXmlFile diagFile = (TempXmlFile)i.next();
                                    diagFile.setNext(notes);
                                }
                                // Once the values file is linked to at least one package, notes is
                                // cleared so the finally below keeps it; the packages now own it,
                                // and parsePackage or the outer cleanup deletes it.
                                if(!input_docs.isEmpty())
                                    notes = null;

                            }
                        }
                        finally
                        {
                            // The copied .diag archive is no longer needed once its inner entries
                            // have their own temporary files.
                            diff.delete();
                            // A values file that was handed on to no package is deleted as well.
                            if(notes != null)
                                notes.delete();
                        }
                    }
                }

                // Custom-property definitions are loaded before any package is parsed, so they are
                // in place while the packages are processed.
                if(info_doc != null)
                {
                    InputStream in = info_doc.openStream();
                    try
                    {
                        importer.loadCustomProperties(in);
                    }
                    finally
                    {
                        in.close();
                        info_doc.delete();
                    }
                }
                // Collects ExtendedAttribute definitions keyed by their ids. Each parsePackage
                // call gets this reader to interpret its values file, and definitions that parse
                // to null are skipped.
                AttributeFactory reader = new AttributeFactory();
                if(diagram_docs.size() > 0)
                {
                    for(Iterator i = diagram_docs.iterator(); i.hasNext();)
                    {
                        TempXmlFile src = (TempXmlFile)i.next();
                        InputStream in = src.openStream();
                        try
                        {
                            ExtendedAttribute attr = reader.parseAttribute(in);
                            if(attr != null)
                                reader.registerAttribute(attr.getId(), attr);
                        }
                        finally
                        {
                            in.close();
                            src.delete();
                        }
                    }

                }
                boolean currentFileSucceeded = false;
                Collection messages = new ArrayList();
                // The progress range is 100, and each package gets an equal share. With 4
                // packages, progress_incr is 25; with none it stays 100, which avoids dividing by
                // zero.
                runner.setMaximum(100);
                TempXmlFile doc_files[] = (TempXmlFile[])docs.toArray(new TempXmlFile[docs.size()]);
                float progress_incr = 100F;
                if(doc_files.length > 0)
                    progress_incr /= doc_files.length;
                for(int i = 0; i < doc_files.length; i++)
                {
                    TempXmlFile src = doc_files[i];
                    InputStream in = src.openStream();
                    try
                    {
                        // The flag turns true as soon as any package parses, and stays true for
                        // the rest of the loop.
                        currentFileSucceeded |= importer.parsePackage(in, src.name, reader, src.getNext(), messages, runner, progress_incr);
                        runner.setProgress((int)((float)i * progress_incr));
                    }
                    finally
                    {
                        in.close();
                        src.delete();
                    }
                }

                // Once any package has succeeded, only messages flagged xmlFile are kept. Example:
                // one good package plus one whose root is not <Package> gives a success, and the
                // "root node not found" message (flagged false) is dropped.
                for(Iterator i = messages.iterator(); i.hasNext();)
                {
                    ReportedMessage rpt = (ReportedMessage)i.next();
                    if(currentFileSucceeded && !rpt.xmlFile)
                        continue;
                    importer.addMessage(rpt.message);
                }

            }
            finally
            {
                // The temporary files of the entries copied so far are removed, also after a
                // truncated archive; deleting one already deleted does nothing.
                for(Iterator i = docs.iterator(); i.hasNext();)
                {
                    TempXmlFile src = (TempXmlFile)i.next();
                    if(src.getNext() != null)
                        src.getNext().delete();
                    src.delete();
                }
                for(Iterator i = diagram_docs.iterator(); i.hasNext();)
                    ((TempXmlFile)i.next()).delete();
                if(info_doc != null)
                    info_doc.delete();
                // Closing the zip stream also closes the file stream it wraps, so only one of the
                // two is closed.
                if(zin != null)
                    zin.close();
                else
                    ins.close();
            }
        }
        catch(Exception ex)
        {
            // The error goes to msg only for a real archive; a non-zip file is retried below, and
            // that attempt reports its own errors.
            Logger.logError(ex);
            if(is_zipped)
                msg.add(new ErrorMessage(ex, true));
        }
        // Not a zip archive: read the file as a plain XPDL document
        if(!is_zipped)
            try
            {
                InputStream ins = new FileInputStream(file);
                try
                {
                    Collection messages = new ArrayList();
                    // A plain document has no attribute reader and no values file, and it takes
                    // the whole progress range. When it parses, messages not flagged xmlFile are
                    // skipped, as in the archive branch.
                    boolean add_all = importer.parsePackage(ins, file.getName(), null, null, messages, runner, 100F);
                    for(Iterator i = messages.iterator(); i.hasNext();)
                    {
                        ReportedMessage rpt = (ReportedMessage)i.next();
                        if(add_all && !rpt.xmlFile)
                            continue;
                        importer.addMessage(rpt.message);
                    }

                }
                finally
                {
                    ins.close();
                }
            }
            catch(Exception ex)
            {
                Logger.logError(ex);
                msg.add(new ErrorMessage(ex, true));
            }
        // Steps queued during parsing, such as the EventThreadRunner added for a reused diagram,
        // run only after all packages are done. The id mapping is then saved to the project for
        // the next import.
        importer.getImportContext().runSteps(importer, project);
        importer.idMapper.save(project);
        // The success text depends on vendor, which holds the PackageHeader vendor of the last
        // package that had one.
        if(!msg.hasErrors())
            if(importer.isVisualParadigm())
                msg.add(new LogMessage(1, LanguageManager.getInstance().translate("XPDL imported")));
            else
                msg.add(new LogMessage(1, LanguageManager.getInstance().translate("Bizagi Project imported")));
        // is_bizagi chooses only the log key and the dialog title; nothing is shown without a
        // parent component or when there are no messages.
        if(parent != null && msg.getMessageCount() > 0)
            if(is_bizagi)
                ImportLogger.showLog(parent, msg, listener, project, "xpdlsupport.importer.BizAgi.log", "Bizagi Project Importer");
            else
                ImportLogger.showLog(parent, msg, listener, project, "xpdlsupport.importer.XPDL.log", "XPDL Importer");
    }

    /**
     * Values reader for the current package's ExtendedAttributeValues file; it is set only while
     * processPackage runs and is null otherwise.
     */
    private AttributeValueReader documentation;
    private DiagramHandlerRegistry diagramHandler;
    private ElementHandlerRegistry shapeHandler;
    private PropertyHandlerRouter modelHandler;
    /**
     * XML id to the model element created for it in this import; also the source for
     * isKnownModelId and isCreatedModelElement.
     */
    private Map<String, ModelElement3> modelElementsById;
    /**
     * Despite its name, this map is keyed by XML id and holds model elements that were found
     * rather than created.
     */
    private Map<String, ModelElement3> modelElementsByNickname;
    /**
     * Filled in findOrCreateModel with elements that were found and reused, not with newly created
     * ones.
     */
    private Collection<ModelElement3> createdModelElements;
    private Collection<Diagram2> createdDiagrams;
    /**
     * Diagrams that were found and reused; like createdDiagrams, they get new shape z-orders after
     * a package made by another vendor.
     */
    private Collection<Diagram2> existingDiagrams;
    private Map<String, Diagram2> diagramsById;
    private Collection<DiagramElement> createdShapes;
    private Collection<DiagramElement> existingShapes;
    /**
     * Keyed by raw XML id across all diagrams, so a hit may belong to any diagram touched in this
     * import.
     */
    private Map<String, DiagramElement> shapesById;
    /**
     * XML id to the handler created for it in the first pass; every later pass looks handlers up
     * here.
     */
    private Map<String, ModelElementView> handlersByKey;
    private String vendor;
    private Map<String, ModelElementView> handlersByName;
    /**
     * Run in insertion order at the end of processPackage, after every pass.
     */
    private Collection<Runnable> deferredActions;
    public final ResultReporter messageLog;

    /**
     * Loads the id mapping stored under "xpdlimporting/importedIds", so the find methods can
     * resolve ids from earlier imports of the same file.
     */
    public XpdlImporter(Project2 project)
    {
        documentation = null;
        modelElementsById = new HashMap<>();
        modelElementsByNickname = new HashMap<>();
        createdModelElements = new ArrayList<>();
        createdDiagrams = new ArrayList<>();
        existingDiagrams = new ArrayList<>();
        diagramsById = new HashMap<>();
        createdShapes = new ArrayList<>();
        existingShapes = new ArrayList<>();
        shapesById = new HashMap<>();
        handlersByKey = new HashMap<>();
        handlersByName = new HashMap<>();
        deferredActions = new ArrayList<>();
        messageLog = new ResultReporter();
        this.project = project;
        importContext = new ImportContext();
        idMapper = new IdMapping("xpdlimporting/importedIds");
        idMapper.load(project);
    }

    public ImportContext getImportContext()
    {
        return importContext;
    }

    public Project2 getProject()
    {
        return project;
    }

    public String getVendor()
    {
        return vendor;
    }

    /** Whether the file was written by this product itself (isVisualParadigm). */
    public boolean isNativeFormat()
    {
        return isVisualParadigm();
    }

    /**
     * vendor is null until a PackageHeader has been read, so this is false before the first
     * package.
     */
    public boolean isVisualParadigm()
    {
        return "VisualParadigm".equals(vendor);
    }

    public CustomPropertyManager getCustomProperties()
    {
        return customProperties;
    }
    private CustomPropertyManager customProperties;

    public AttributeValueReader getDocumentation()
    {
        return documentation;
    }

    /**
     * Returns false when the XML cannot be parsed, the root is not Package, or the version is
     * missing or unsupported; errors thrown while the package is processed are logged but still
     * return true. Per-package state (fileName, rootDiagram, packageRoot, progress) is reset
     * first, because processPackage and getOrCreateRootDiagram read it.
     */
    private boolean parsePackage(InputStream ins, String fileName, AttributeFactory reader, TempXmlFile documents, Collection messages, BackgroundTask runner, float progress_incr)
    {
        this.fileName = fileName;
        rootDiagram = null;
        packageRoot = null;
        progress = new ProgressTracker(runner, progress_incr);
        // A diagram already known under the file name as its id is emptied and reused, and an
        // EventThreadRunner step is queued for it on the project's diagram manager.
        String fn = getFileName();
        if(fn != null)
        {
            Diagram2 existing = findDiagram(fn);
            if(existing != null)
            {
                existing.resetContents();
                getImportContext().addStep(new EventThreadRunner(existing, getProject().getDiagramManager()));
            }
        }
        XmlDocument2 xdoc = new XmlDocument2();
        boolean flag;
        XmlDocument doc;
        try
        {
            try
            {
                doc = xdoc.parse(ins);
            }
            catch(Exception ex)
            {
                // Only failures of files whose names end in .xml are flagged, which decides
                // whether the message survives the filtering in importFile.
                boolean isXml = fileName.endsWith(".xml");
                LogMessage log = new ErrorMessage(ex, true);
                log.setText("Invalid File: " + fileName);
                messages.add(new ReportedMessage(log, isXml));
                flag = false;
                return flag;
            }
            // When the stream is a ZipInputStream, the next entry is requested after parsing; a
            // failure there is only logged and does not stop the import.
            if(ins instanceof ZipInputStream)
                try
                {
                    ((ZipInputStream)ins).getNextEntry();
                }
                catch(Exception ex)
                {
                    Logger.logError(ex);
                }
            XmlElement root = doc.getRootElement();
            packageRoot = root;
            if(!root.getTagName().equals("Package"))
            {
                // Flagged false, so this message is dropped if another package in the same import
                // succeeds.
                messages.add(new ReportedMessage(new LogMessage(4, "Invalid XPDL File, <Package> root node not found: " + fileName), false));
                flag = false;
                return flag;
            }
            XmlElement pkg_info = root.getChild("PackageHeader", 0);
            String version = null;
            if(pkg_info != null)
            {
                // Version and vendor come from the first child text of the first PackageHeader;
                // without a header, vendor keeps the value from the previous package.
                version = getChildText(pkg_info, "XPDLVersion");
                vendor = getChildText(pkg_info, "Vendor");
            }
            if(version == null)
            {
                // Unlike parse failures, version problems go straight to the import context and
                // are never filtered.
                addMessage(new LogMessage(4, "Unknown XPDL Version"));
                flag = false;
                return flag;
            }
            // Exact string match, so values such as "2.10" or " 2.2" are rejected.
            if(!version.equals("2.1") && !version.equals("2.2"))
            {
                addMessage(new LogMessage(4, "XPDL Version \"" + version + "\" is not supported."));
                flag = false;
                return flag;
            }
            try
            {
                // The values file linked through setNext is read against the attribute
                // definitions, deleted, and exposed through getDocumentation while the package is
                // processed.
                if(documents != null)
                {
                    InputStream in = documents.openStream();
                    try
                    {
                        documentation = new AttributeValueReader(in, reader);
                    }
                    finally
                    {
                        in.close();
                        documents.delete();
                    }
                }
                Project2 dis = getProject();
                // Events are switched on for processing, and the previous setting is restored in
                // finally even if processing throws.
                boolean wasEventsEnabled = dis.isEventsEnabled();
                try
                {
                    dis.setEventsEnabled(true);
                    processPackage(root);
                }
                finally
                {
                    dis.setEventsEnabled(wasEventsEnabled);
                }
                // Results are reported after each package, not once at the end.
                messageLog.report(getProject(), importContext.getDiagram());
                // Cleared so the next package does not see this package's values.
                documentation = null;
            }
            catch(Exception ex)
            {
                addMessage(new ErrorMessage(ex, true));
            }
            flag = true;
        }
        catch(Exception ex)
        {
            // Covers failures outside the inner handlers, such as a missing root element; flagged
            // false, so it is dropped when another package succeeds.
            messages.add(new ReportedMessage(new LogMessage(4, "Invalid XPDL File: " + fileName), false));
            return false;
        }
        return flag;
    }

    /**
     * Documentation.zip is itself a zip; only CustomPropertiesDefinition.bin is read, the last
     * such entry wins, and without one customProperties stays null.
     */
    private void loadCustomProperties(InputStream ins)
        throws IOException
    {
        ZipInputStream zin = new ZipInputStream(ins);
        for(ZipEntry entry = zin.getNextEntry(); entry != null; entry = zin.getNextEntry())
        {
            String filename = entry.getName();
            if("CustomPropertiesDefinition.bin".equals(filename))
            {
                TempXmlFile file = new TempXmlFile(zin, filename);
                InputStream in = file.openStream();
                try
                {
                    customProperties = new CustomPropertyManager(in);
                }
                finally
                {
                    in.close();
                    file.delete();
                }
            }
        }

    }

    public final String getFileName()
    {
        return fileName;
    }

    public void addMessage(LogMessage log)
    {
        importContext.addMessage(log);
    }

    /**
     * Takes the first child with that tag and returns the text of its first content item; null
     * when the child is missing or has no content.
     */
    public static String getChildText(XmlElement el, String name)
    {
        XmlElement child = el.getChild(name, 0);
        return getElementText(child);
    }

    public static String getElementText(XmlElement el)
    {
        if(el == null)
            return null;
        int n = el.getContentCount();
        if(n > 0)
        {
            return el.getContent(0).getText();
        } else
        {
            return null;
        }
    }

    public static String getChildNodeText(XmlElement el, String name)
    {
        XmlElement child = el.getChild(name, 0);
        return getNodeText(child);
    }

    /**
     * Reads through the DOM: getTextContent of the first child node, which for an element child
     * includes all text beneath it. el must be non-null, since it is dereferenced without a check.
     */
    public static String getNodeText(XmlElement el)
    {
        NodeList nl = el.getDomElement().getChildNodes();
        if(nl != null && nl.getLength() > 0)
        {
            org.w3c.dom.Node textNode = nl.item(0);
            return textNode.getTextContent();
        } else
        {
            return null;
        }
    }

    /**
     * Builds a fresh element-type registry for each package. The native vendor (isVisualParadigm)
     * adds the Pages group and the extension models; other vendors get a root diagram first. Each
     * pass runs over every group, then the extension group, before the next pass starts, so all
     * handlers exist before any post-processing.
     */
    private void processPackage(XmlElement el)
    {
        nameResolver = new ElementTypeRegistry();
        KeyValuePair children[] = null;
        if(isVisualParadigm())
            children = (new KeyValuePair[] {
                new KeyValuePair("Participants", "Participant"), new KeyValuePair("Pages", "Page"), new KeyValuePair("Pools", "Pool"), new KeyValuePair("MessageFlows", "MessageFlow"), new KeyValuePair("Associations", "Association"), new KeyValuePair("Artifacts", "Artifact"), new KeyValuePair("WorkflowProcesses", "WorkflowProcess")
            });
        else
        {
            // Packages from other vendors have no Pages group, so one root diagram named after the
            // file is created before the passes and receives their content.
            getOrCreateRootDiagram();
            children = (new KeyValuePair[] {
                new KeyValuePair("Participants", "Participant"), new KeyValuePair("Pools", "Pool"), new KeyValuePair("MessageFlows", "MessageFlow"), new KeyValuePair("Associations", "Association"), new KeyValuePair("Artifacts", "Artifact"), new KeyValuePair("WorkflowProcesses", "WorkflowProcess")
            });
        }
        XmlElement vpExtensions = null;
        if(isVisualParadigm())
        {
            // The extension block is looked up under "vp:Extensions" first and then
            // "bpva:Extensions"; only the first one found is used.
            vpExtensions = el.getChild("vp:Extensions", 0);
            if(vpExtensions == null)
                vpExtensions = el.getChild("bpva:Extensions", 0);
        }
        int N = children != null ? children.length : 0;
        for(int i = 0; i < N; i++)
        {
            KeyValuePair child = children[i];
            processChildren(child.key, child.value, el, null);
        }
        if(vpExtensions != null)
            processChildren("Children", "Model", vpExtensions, null);
        for(int i = 0; i < N; i++)
        {
            KeyValuePair child = children[i];
            postProcessChildren(child.key, child.value, el, null);
        }
        if(vpExtensions != null)
            postProcessChildren("Children", "Model", vpExtensions, null);
        for(int i = 0; i < N; i++)
        {
            KeyValuePair child = children[i];
            processChildrenModels(child.key, child.value, el, (ModelElementView)null, (ModelProperty)null);
        }
        if(vpExtensions != null)
            processChildrenModels("Children", "Model", vpExtensions, (ModelElementView)null, (ModelProperty)null);
        for(int i = 0; i < N; i++)
        {
            KeyValuePair child = children[i];
            processChildrenNodes(child.key, child.value, el, (ModelElementView)null, (ModelElement3)null);
        }
        if(vpExtensions != null)
            processChildrenNodes("Children", "Model", vpExtensions, (ModelElementView)null, (ModelElement3)null);
        for(int i = 0; i < N; i++)
        {
            KeyValuePair child = children[i];
            finalizeChildren(child.key, child.value, el, null);
        }
        if(vpExtensions != null)
            finalizeChildren("Children", "Model", vpExtensions, null);
        if(!isVisualParadigm())
        {
            // Z-order is recomputed only for packages from other vendors, over the diagrams both
            // created and reused in this import.
            for(Iterator i = createdDiagrams.iterator(); i.hasNext();)
            {
                Diagram2 diff = (Diagram2)i.next();
                assignShapeOrder(diff);
            }

            for(Iterator i = existingDiagrams.iterator(); i.hasNext();)
            {
                Diagram2 diff = (Diagram2)i.next();
                assignShapeOrder(diff);
            }

        }
        for(Iterator i = deferredActions.iterator(); i.hasNext();)
        {
            Runnable action = (Runnable)i.next();
            action.run();
        }

    }

    /**
     * Valid only once processPackage has set nameResolver for the current package.
     */
    public String getElementId(XmlElement src)
    {
        return nameResolver.getElementId(src);
    }

    public ModelElementView getHandler(String id)
    {
        return handlersByKey.get(id);
    }

    public void processChildren(String childGroupName, String childTagName, XmlElement src, ModelElementView handler)
    {
        XmlElement childParent = src.getChild(childGroupName, 0);
        if(childParent == null)
            return;
        for(Iterator i = childParent.getChildren(childTagName); i.hasNext();)
        {
            XmlElement el = (XmlElement)i.next();
            processElement(el, handler);
        }

    }

    /**
     * First pass: a handler is chosen by tag name, registered under the element's XML id and
     * initialized; a later element with the same id replaces the earlier handler. For the native
     * vendor, a "Model" tag with no registered type falls back to TypedElementConverter. Each
     * handler widens the progress range, which the model and finalize passes then advance.
     */
    public void processElement(XmlElement src, ModelElementView parent)
    {
        String xml_name = src.getTagName();
        ModelElementView e = nameResolver.createHandler(xml_name);
        if(e == null && isVisualParadigm() && "Model".equals(xml_name))
            e = new TypedElementConverter();
        if(e != null)
        {
            String id = getElementId(src);
            handlersByKey.put(id, e);
            e.initialize(id, src, parent, this);
            if(progress != null)
                progress.expandRange();
        }
    }

    public void postProcessChildren(String childGroupName, String childTagName, XmlElement src, ModelElementView handler)
    {
        XmlElement childParent = src.getChild(childGroupName, 0);
        if(childParent == null)
            return;
        for(Iterator i = childParent.getChildren(childTagName); i.hasNext();)
        {
            XmlElement el = (XmlElement)i.next();
            postProcessElement(el, handler);
        }

    }

    /**
     * A native "Model" element without a stored handler gets a TypedElementConverter here; it is
     * not put into handlersByKey, so later passes make their own.
     */
    public void postProcessElement(XmlElement src, ModelElementView parent)
    {
        String id = nameResolver.getElementId(src);
        ModelElementView e = handlersByKey.get(id);
        if(e == null && isVisualParadigm() && "Model".equals(src.getTagName()))
        {
            e = new TypedElementConverter();
            e.initialize(id, src, parent, this);
        }
        if(e != null)
            e.postProcess(src, this);
    }

    /**
     * The parent handler supplies a sub-handler for each child, whose model becomes the child's
     * parent model; at top level both are null.
     */
    public final void processChildrenModels(String childGroupName, String childTagName, XmlElement src, ModelElementView handler, ModelProperty extension)
    {
        XmlElement childParent = src.getChild(childGroupName, 0);
        if(childParent == null)
            return;
        for(Iterator i = childParent.getChildren(childTagName); i.hasNext();)
        {
            XmlElement el = (XmlElement)i.next();
            ModelElementView subHandler = handler != null ? handler.getSubHandler(this, el) : null;
            processModelElement(el, subHandler, subHandler != null ? subHandler.getModel() : null, extension);
        }

    }

    /** Imports a model written inline beneath a property (processModelElement). */
    public final ModelElement3 importModel(XmlElement src, ModelElementView parent, ModelElement3 model, ModelProperty extension)
    {
        return processModelElement(src, parent, model, extension);
    }

    /**
     * Third pass for one element. A native "Model" element without a stored handler is initialized
     * and post-processed here, since it missed those passes. Returns the handler's model, or null
     * when no handler exists.
     */
    public final ModelElement3 processModelElement(XmlElement src, ModelElementView parent, ModelElement3 model, ModelProperty extension)
    {
        String id = nameResolver.getElementId(src);
        ModelElementView e = handlersByKey.get(id);
        if(e == null && isVisualParadigm() && "Model".equals(src.getTagName()))
        {
            e = new TypedElementConverter();
            e.initialize(id, src, parent, this);
            e.postProcess(src, this);
        }
        if(e != null)
        {
            e.processModel(this, parent, model, extension);
            if(progress != null)
                progress.advance();
            return e.getModel();
        } else
        {
            return null;
        }
    }

    public void processChildrenNodes(String childGroupName, String childTagName, XmlElement src, ModelElementView handler, ModelElement3 model)
    {
        XmlElement childParent = src.getChild(childGroupName, 0);
        if(childParent == null)
            return;
        for(Iterator i = childParent.getChildren(childTagName); i.hasNext();)
        {
            XmlElement el = (XmlElement)i.next();
            processNode(el, handler, model);
        }

    }

    /**
     * Elements with no handler from the first pass are skipped without a message.
     */
    public void processNode(XmlElement src, ModelElementView handler, ModelElement3 model)
    {
        String id = nameResolver.getElementId(src);
        ModelElementView e = handlersByKey.get(id);
        if(e != null)
            e.processNodes(this, handler, model);
    }

    public void finalizeChildren(String childGroupName, String childTagName, XmlElement src, ModelElementView handler)
    {
        XmlElement childParent = src.getChild(childGroupName, 0);
        if(childParent == null)
            return;
        for(Iterator i = childParent.getChildren(childTagName); i.hasNext();)
        {
            XmlElement el = (XmlElement)i.next();
            finalizeElement(el, handler);
        }

    }

    /**
     * For the native vendor, the model's property extensions are applied before the handler's
     * finish runs.
     */
    public void finalizeElement(XmlElement src, ModelElementView parent)
    {
        String id = nameResolver.getElementId(src);
        ModelElementView e = handlersByKey.get(id);
        if(e != null)
        {
            if(isVisualParadigm() && e.getModel() != null)
                finishModelHandler(e.getModel(), e.getXmlElement());
            e.finish(parent, this);
            if(progress != null)
                progress.advance();
        }
    }

    /**
     * createdBy must be non-null; the graphic it creates is initialized with the model and both
     * handlers, and null is passed back as is.
     */
    public ViewFactory2 resolveSubHandler(XmlElement src, ModelElement3 model, ModelElementView createdBy, ModelElementView parent)
    {
        ViewFactory2 view = createdBy.createGraphic(src);
        if(view != null)
            view.initialize(src, model, createdBy, parent, this);
        return view;
    }

    public void addDeferred(Runnable f)
    {
        deferredActions.add(f);
    }

    /**
     * Built lazily from packageRoot and fileName; parsePackage resets rootDiagram, so each package
     * gets its own root diagram.
     */
    public Diagram2 getOrCreateRootDiagram()
    {
        if(rootDiagram == null)
            rootDiagram = ProcessDiagramConverter.buildDiagram(packageRoot, fileName, true, this);
        return rootDiagram;
    }

    public final ModelElement3 findOrCreateModel(String id, String metaModelKey, String name, ModelElement3 parent, ModelProperty property)
    {
        return findOrCreateModel(id, metaModelKey, name, parent, property, false);
    }

    /**
     * Search order: the importer's maps and the project (findModelElement), then the parent's
     * child by id, then by name when checkName is set, then the property's value or values. A
     * CompositeModelProperty2 matches by id, by nickname, or any value for
     * TaggedValueDefinitionContainer. An element found with a different model type is replaced by
     * a new one.
     */
    public final ModelElement3 findOrCreateModel(String id, String metaModelKey, String name, ModelElement3 parent, ModelProperty property, boolean checkName)
    {
        ModelElement3 e = findModelElement(id);
        if(e == null && parent != null)
        {
            e = parent.getChildById(id);
            if(e == null && checkName && name != null)
                e = parent.getChildByName(name);
        }
        if(e == null && property != null)
            if(property instanceof CompositeModelProperty2)
            {
                CompositeModelProperty2 ext = (CompositeModelProperty2)property;
                ModelElement3 value = ext.getValue();
                if(value != null && value.getId().equals(id))
                    e = value;
                else
                if("TaggedValueDefinitionContainer".equals(metaModelKey))
                    e = value;
                if(e == null && checkName && name != null && value != null && name.equals(value.getNickname()))
                    e = value;
            } else
            if(property instanceof CompositeModelProperty)
            {
                CompositeModelProperty way = (CompositeModelProperty)property;
                ModelElementCollection list = way.getValue();
                if(list != null)
                {
                    ModelElement3 entries[] = list.toMetaModelElementArray();
                    int NI = entries == null ? 0 : entries.length;
                    for(int i = 0; i < NI; i++)
                        if(entries[i].getId().equals(id))
                        {
                            e = entries[i];
                            break;
                        }

                    if(e == null && checkName && name != null)
                    {
                        for(int i = 0; i < NI; i++)
                            if(name.equals(entries[i].getNickname()))
                            {
                                e = entries[i];
                                break;
                            }

                    }
                }
            }
        boolean doCreate = false;
        boolean useIdFromRegistry = false;
        // Only an element not found at all may keep its XML id. Example: "P1" found as a Task but
        // requested as a Pool gives a new Pool with a generated id, and the mapping P1 to that
        // Pool is recorded.
        if(e == null)
        {
            doCreate = true;
            useIdFromRegistry = true;
        } else
        if(!metaModelKey.equals(e.getModelType()))
            doCreate = true;
        if(doCreate)
        {
            // An unknown metamodel gives a level-2 message and null. Example: name null and key K
            // gives "Cannot create model K (no name). K is not supported."
            if(ModelRegistry.getInstance().getMetaModel(metaModelKey) == null)
            {
                String name2;
                if(name == null)
                    name2 = "(no name)";
                else
                    name2 = "\"" + name + "\"";
                addMessage(new LogMessage(2, "Cannot create model " + metaModelKey + " " + name2 + ". " + metaModelKey + " is not supported."));
                return null;
            }
            if(parent != null)
            {
                if(useIdFromRegistry && idMapper.isIdAvailable(id))
                    e = parent.createChild(metaModelKey, id, name);
                else
                {
                    e = parent.createChild(metaModelKey, name);
                    idMapper.addMapping(id, e);
                }
            } else
            if(useIdFromRegistry && idMapper.isIdAvailable(id))
                e = project.getModelManager().createModelElementWithId(metaModelKey, id, name);
            else
            {
                e = project.getModelManager().createModelElement(metaModelKey, name);
                idMapper.addMapping(id, e);
            }
            modelElementsById.put(id, e);
        } else
        if(e != null)
        {
            // Reused elements are re-attached to the given parent, except relationships.
            if(parent != null && !(e instanceof ModelRelationship))
            {
                parent.addChild(e);
            }
            createdModelElements.add(e);
            if(id != null)
                modelElementsByNickname.put(id, e);
        }
        return e;
    }

    /**
     * The raw id is tried in the created-element map; on a miss it is replaced by its mapped id,
     * which is then used for the created map, the project and the found-element map, in that
     * order.
     */
    public ModelElement3 findModelElement(String id)
    {
        if(id == null)
            return null;
        Object e = modelElementsById.get(id);
        if(e == null)
        {
            id = idMapper.getModelId(id);
            e = modelElementsById.get(id);
        }
        if(e != null)
            return (ModelElement3)e;
        ModelElement3 e2 = project.getModelManager().getModelElementById(id);
        if(e2 != null)
            return e2;
        e = modelElementsByNickname.get(id);
        if(e != null)
            return (ModelElement3)e;
        else
            return null;
    }

    /**
     * Same pattern as findOrCreateModel. A reused diagram is emptied with resetContents and listed
     * in existingDiagrams; a new one is listed in createdDiagrams. Both are kept by XML id in
     * diagramsById.
     */
    public Diagram2 findOrCreateDiagram(String id, String metaModelKey)
    {
        Diagram2 diff = findDiagram(id);
        boolean doCreate = false;
        boolean useIdFromRegistry = false;
        if(diff == null)
        {
            doCreate = true;
            useIdFromRegistry = true;
        } else
        if(!metaModelKey.equals(diff.getDiagramType()))
            doCreate = true;
        if(doCreate)
        {
            if(useIdFromRegistry && idMapper.isIdAvailable(id))
                diff = project.getModelManager().createDiagramWithId(metaModelKey, id);
            else
            {
                diff = project.getModelManager().createDiagram(metaModelKey);
                if(diff != null)
                    idMapper.addMapping(id, diff);
            }
            if(diff != null)
            {
                createdDiagrams.add(diff);
                if(id != null)
                    diagramsById.put(id, diff);
            }
        } else
        if(diff != null)
        {
            existingDiagrams.add(diff);
            if(id != null)
                diagramsById.put(id, diff);
            diff.resetContents();
        }
        return diff;
    }

    /**
     * A diagram seen in this import is found by raw XML id; otherwise the project is searched by
     * the mapped id.
     */
    public Diagram2 findDiagram(String id)
    {
        if(id == null)
            return null;
        Diagram2 e = diagramsById.get(id);
        if(e != null)
            return e;
        id = idMapper.getDiagramId(id);
        e = project.getDiagramManager().getDiagramById(id);
        return e;
    }

    /**
     * Same pattern for shapes inside diff; when a shape must be created, diff must be non-null.
     */
    public DiagramElement findOrCreateShape(String id, String metaModelKey, Diagram2 diff)
    {
        DiagramElement e = findShape(diff, id);
        boolean doCreate = false;
        boolean useIdFromRegistry = false;
        if(e == null)
        {
            doCreate = true;
            useIdFromRegistry = true;
        } else
        if(!metaModelKey.equals(e.getShapeType()))
            doCreate = true;
        if(doCreate)
        {
            if(useIdFromRegistry && idMapper.isIdAvailable(id))
                e = diff.createShapeWithId(metaModelKey, id, true);
            else
            {
                e = diff.createShape(metaModelKey);
                if(e != null)
                    idMapper.addMapping(id, e);
            }
            if(e != null)
            {
                createdShapes.add(e);
                if(id != null)
                    shapesById.put(id, e);
            }
        } else
        if(e != null)
        {
            existingShapes.add(e);
            if(id != null)
                shapesById.put(id, e);
        }
        return e;
    }

    /**
     * The raw id is tried in the shared map first; otherwise the mapped id is searched through
     * diff's shapes and their children.
     */
    public DiagramElement findShape(Diagram2 diff, String id)
    {
        if(diff == null)
            return null;
        if(id == null)
            return null;
        DiagramElement e = shapesById.get(id);
        if(e != null)
            return e;
        id = idMapper.getShapeId(id);
        return searchShape(diff.shapeIterator(), id);
    }

    /**
     * Depth-first search: each shape is checked before its children, and the first match is
     * returned; id must be non-null.
     */
    private DiagramElement searchShape(Iterator i, String id)
    {
        if(i == null || !i.hasNext())
            return null;
        for(; i.hasNext();)
        {
            DiagramElement e = (DiagramElement)i.next();
            if(id.equals(e.getId()))
                return e;
            DiagramElement e2 = searchShape(e.childIterator(), id);
            if(e2 != null)
                return e2;
        }

        return null;
    }

    /**
     * Only top-level shapes are checked, unlike searchShape, and the model is matched by identity.
     */
    public DiagramElement findShapeByModel(Diagram2 diff, ModelElement3 model)
    {
        for(Iterator i = diff.shapeIterator(); i.hasNext();)
        {
            DiagramElement shapeElement = (DiagramElement)i.next();
            if(model == shapeElement.getModelElement())
                return shapeElement;
        }

        return null;
    }

    /**
     * Elements created in this import (their XML id is in modelElementsById) get setNameForCreate;
     * elements found and reused get setNickname.
     */
    public void setElementName(String originalId, ModelElement3 model, String name)
    {
        if(!isKnownModelId(originalId))
            model.setNickname(name);
        else
            model.setNameForCreate(name);
    }

    private boolean isKnownModelId(String id)
    {
        return modelElementsById.containsKey(id);
    }

    /**
     * containsValue scans every created element, so each call takes linear time.
     */
    public boolean isCreatedModelElement(ModelElement3 model)
    {
        return modelElementsById.containsValue(model);
    }

    public boolean isCreatedDiagram(Diagram2 diff)
    {
        return createdDiagrams.contains(diff);
    }

    public boolean isCreatedShape(DiagramElement el)
    {
        return createdShapes.contains(el);
    }

    public void registerHandler(String name, ModelElementView handler)
    {
        if(name != null)
            handlersByName.put(name, handler);
    }

    public ModelElementView findHandlerByName(String name)
    {
        if(name != null)
            return handlersByName.get(name);
        else
            return null;
    }

    /**
     * The registry is built on first use and shared by both the apply and finish calls; apply
     * loads the diagram extensions, finish the plugin extensions.
     */
    public void applyDiagramHandler(Diagram2 diff, XmlElement src)
    {
        if(diagramHandler == null)
            diagramHandler = new DiagramHandlerRegistry();
        ExtensionIo.loadDiagramExtensions(diff, src, this, diagramHandler);
    }

    public void finishDiagramHandler(Diagram2 diff, XmlElement src)
    {
        if(diagramHandler == null)
            diagramHandler = new DiagramHandlerRegistry();
        ExtensionIo.loadPluginExtensions(diff, src, this, diagramHandler);
    }

    public void applyShapeHandler(DiagramElement shapeElement, XmlElement src)
    {
        if(shapeHandler == null)
            shapeHandler = new ElementHandlerRegistry();
        ExtensionIo.loadElementExtensions(shapeElement, src, this, shapeHandler);
    }

    public void finishShapeHandler(DiagramElement shapeElement, XmlElement src)
    {
        if(shapeHandler == null)
            shapeHandler = new ElementHandlerRegistry();
        ExtensionIo.loadPluginExtensions(shapeElement, src, this, shapeHandler);
    }

    public void applyModelHandler(ModelElement3 model, XmlElement src)
    {
        if(modelHandler == null)
            modelHandler = new PropertyHandlerRouter();
        ExtensionIo.loadModelPropertyExtensions(model, src, this, modelHandler);
    }

    public void finishModelHandler(ModelElement3 model, XmlElement src)
    {
        if(modelHandler == null)
            modelHandler = new PropertyHandlerRouter();
        ExtensionIo.applyModelPropertyExtensions(model, src, this, modelHandler);
    }

    // Orders shapes by nesting depth (deepest first), then by the comparator within each depth
    private static void assignShapeOrder(Diagram2 diff)
    {
        // A shape's level is the number of ancestors reached through getParentShape; a parent that
        // is not a DiagramNode still counts but ends the walk.
        DiagramElement shapes[] = diff.getShapes();
        Hashtable levelBuckets = new Hashtable();
        for(int i = 0; i < shapes.length; i++)
        {
            DiagramElement shapeElement = shapes[i];
            int level = 0;
            if(shapeElement instanceof DiagramNode)
            {
                DiagramNode shapeNode = (DiagramNode)shapeElement;
                for(DiagramElement parent = shapeNode.getParentShape(); parent != null;)
                {
                    level++;
                    if(parent instanceof DiagramNode)
                    {
                        DiagramNode parentNode = (DiagramNode)parent;
                        parent = parentNode.getParentShape();
                    } else
                    {
                        parent = null;
                    }
                }

            }
            Integer key = Integer.valueOf(level);
            ArrayList bucket = (ArrayList)levelBuckets.get(key);
            if(bucket == null)
                levelBuckets.put(key, bucket = new ArrayList());
            bucket.add(shapeElement);
        }

        ArrayList keys = new ArrayList();
        // Hashtable key order is unspecified, so the levels are sorted and then reversed to get
        // descending depth.
        for(Enumeration e = levelBuckets.keys(); e.hasMoreElements(); keys.add(e.nextElement()));
        Collections.sort(keys);
        Collections.reverse(keys);
        int orderValue = 0;
        for(Iterator j = keys.iterator(); j.hasNext();)
        {
            Object key = j.next();
            ArrayList bucket = (ArrayList)levelBuckets.get(key);
            if(bucket != null)
            {
                Collections.sort(bucket, new ElementPriorityComparator());
                for(Iterator i = bucket.iterator(); i.hasNext();)
                {
                    DiagramElement shapeElement = (DiagramElement)i.next();
                    // Values are even. Example: pool P (level 0), lane L (level 1) and task T
                    // (level 2) get T=0, L=2, P=4.
                    shapeElement.setZOrder(orderValue * 2);
                    orderValue++;
                }

            }
        }

    }
    /**
     * Stays "Default-Page" until parsePackage sets the current file name, which names the root
     * diagram and the reused-diagram lookup.
     */
    private String fileName = "Default-Page";
    private BusinessProcessDiagramUI rootDiagram;
    private XmlElement packageRoot;
    /**
     * Replaced with a new ElementTypeRegistry for each package in processPackage.
     */
    private HandlerRegistry nameResolver;
    /**
     * Created per package with that package's share of the progress range; null before the first
     * parsePackage call.
     */
    private ProgressTracker progress;

}
