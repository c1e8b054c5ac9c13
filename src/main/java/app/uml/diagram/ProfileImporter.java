/*
 * Imports UML2-style XMI documents, and the profiles they apply, into the project's model
 * repository. prepareImport walks a model's elements and passes each file named by an href to the
 * importer once, using the allMapper collection to record the paths it has already seen.
 * finishElement then maps namespace prefixes to profile files and attaches each stereotype
 * application to the element named by its base_ attribute. It also builds Stereotype2 objects with
 * tagged value definitions from every profile file. registerDocument must run after finishElement:
 * it reads the per-stereotype name tables filled there to add generalizations, then runs the
 * tagged value synchronizers queued by scheduleProfileApply.
 */
package app.uml.diagram;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.diagram12.ElementImporter;
import app.mapping2.AbstractElementMapper;
import app.xmi.XmiUmlTags;
import app.xmi.importer.CanonicalFile;
import app.xmi.importer.FileRegistry;
import app.xmi.importer.XmiImporter;
import app.xmi.util.XmiUtil;
import app.xmi.util2.XmiValues;
import app.project.Project2;
import app.model.ClassDescriptor;
import app.model.Generalization;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelRepository2;
import app.model.ProfileNode;
import app.model.Relationship2;
import app.model.Stereotype2;
import app.model.StereotypeDefinition;
import app.report.LogMessage;
import app.message.MessageLog;
import app.comment.CommentHelper;
import app2.profile.VersionedProfile;
import app.xml.XmlAttribute;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.util.Logger;

/**
 * Extends the shared UML2 adapter with profile handling. Nothing in this class clears its private
 * collections, so prefixes, cached profile names, name tables and queued synchronizers gathered
 * for one document stay in place for later calls on the same instance.
 */
public class ProfileImporter extends Uml2Adapter implements XmiUmlTags {
    /**
     * Keyed by the name an ElementContext had when readProfile first saw it. The stored value is
     * the same object that readProfile later renames, so a later lookup under the old name returns
     * the resolved name.
     */
    private Map<String, ElementContext> profileCache = new HashMap<String, ElementContext>();
    
    /**
     * Holds the profile files found by the last finishElement call that saw a uml:Model. The end
     * of finishElement reads it back, including on calls where no model was found.
     */
    private File[] profileFiles;
    
    /**
     * Tagged value synchronizers added by scheduleProfileApply; registerDocument runs them in
     * insertion order.
     */
    private ArrayList<TaggedValueSynchronizer> deferredActions 
        = new ArrayList<TaggedValueSynchronizer>();
    
    // Maps each stereotype to its set of tagged value names
    private final TypeDataRegistry stereotypeTags = new TypeDataRegistry();

    @Override
    public ElementRef readModelId(XmlElement element) {
        // The superclass id is tried first, and the href is only a fallback when that id is
        // invalid. For href "lib.emx#_abc?x", parseHref gives key "lib.emx" and value "_abc",
        // producing ElementRef("_abc", "lib.emx"); without a "?" the value part is null.
        ElementRef id = super.readModelId(element);
        if(!id.isValid() && element.hasAttribute("href")) {
            StringPair filePair = parseHref(element);
            if(filePair != null) {
                id = new ElementRef(filePair.value, filePair.key);
            }
        }

        return id;
    }

    @Override
    public ElementRef readIdRef(XmlElement element) {
        // Applies the same href fallback as readModelId, here to references rather than ids.
        ElementRef ref = super.readIdRef(element);
        if(!ref.isValid() && element.hasAttribute("href")) {
            StringPair filePair = parseHref(element);
            if(filePair != null) {
                ref = new ElementRef(filePair.value, filePair.key);
            }
        }
        
        return ref;
    }

    @Override
    public void prepareImport(XmlElement modelElement, XmiImporter importer,
                     File file, CanonicalFile canonicalFile,
                     FileRegistry pathMap,
                     Collection<String> allMapper, Project2 targetProject,
                     MessageLog results, Component component)
    {
        // A root that is itself a model or package is expanded through collectModelChildren. Any
        // other root, such as an xmi:XMI wrapper, is walked only through its direct uml:Model and
        // uml:Package children.
        if("uml:Model".equals(modelElement.getName())
            || "uml:Package".equals(modelElement.getName()))
        {
            XmlElement[] elements = collectModelChildren(modelElement);
            if(elements != null) {
                for(XmlElement element : elements) {
                    importElement(importer, element, file, canonicalFile,
                        allMapper, results, pathMap, targetProject, component);
                }
            }
        } else {
            Iterator iter = modelElement.getChildren("uml:Model");
            while(iter.hasNext()) {
                XmlElement element = (XmlElement)iter.next();
                importElement(importer, element, file, canonicalFile,
                    allMapper, results, pathMap, targetProject, component);
            }

            iter = modelElement.getChildren("uml:Package");
            while(iter.hasNext()) {
                XmlElement element = (XmlElement)iter.next();
                importElement(importer, element, file, canonicalFile,
                    allMapper, results, pathMap, targetProject, component);
            }
        }
    }
    
    /**
     * Depth-first walk of the element tree. Each element except the two skipped kinds is offered
     * to importFile, and the recursion then continues into its children.
     */
    private void importElement(XmiImporter importer, XmlElement element, File file, CanonicalFile canonicalFile,
        Collection<String> allMapper, MessageLog results,
        FileRegistry pathMap, Project2 targetProject, Component component)
    {
        // Returning here also skips the whole subtree, so hrefs inside annotations or profile
        // applications never start a file import.
        if("eAnnotations".equals(element.getName())
            || "profileApplication".equals(element.getName()))
        {
            return;
        } else {
            importFile(importer, element, file, canonicalFile, allMapper, results, pathMap, targetProject, component);
        }
        
        Iterator iter = element.getChildren();
        
        while(iter.hasNext()) {
            XmlElement child = (XmlElement)iter.next();
            importElement(importer, child, file, canonicalFile, allMapper, results, pathMap,
                targetProject, component);
        }
    }

    protected final void importFile(XmiImporter importer, XmlElement element, File file, CanonicalFile canonicalFile,
        Collection<String> allMapper, MessageLog results,
        FileRegistry pathMap, Project2 targetProject, Component component)
    {
        String path;
        
        // An element without an href gives null and is ignored. An href that starts with "#" gives
        // an empty path, which means a reference inside the current document, and is ignored as
        // well.
        StringPair filePair = parseHref(element);
        if(filePair == null) {
            return;
        }
        path = filePair.key;
        if(path.length() == 0) {
            return;
        }
        
        String unmapped = path;
        // Candidates are tried in this order: the path-mapped name as it is, then with "%20"
        // turned into spaces, then both forms against the file argument as parent. For example
        // "My%20Lib.emx" is found as "My Lib.emx" when the percent-encoded name does not exist.
        path = pathMap.applyPathMapping(path);
        File relative = new File(path);
        if(!relative.exists() && path.indexOf("%20") > -1) {
            relative = new File(path.replace("%20", " "));
        }
        if(!relative.exists() && file != null) {
            relative = new File(file, path);
            if(!relative.exists() && path.indexOf("%20") > -1) {
                relative = new File(file, path.replace("%20", " "));
            }
        }

        if(relative.exists()) {
            try {
                // If canonicalisation fails, the uncanonical file is kept and import continues
                // with it.
                relative = relative.getCanonicalFile();
            } catch(Exception e) {}
        } else {
            // An unresolved path is added to allMapper so the warning below is logged at most once
            // per path. Paths starting with "pathmap:/" are recorded silently.
            if(!allMapper.contains(path)) {
                allMapper.add(path);
                if(path == null || !path.startsWith("pathmap:/")) {
                    results.add(new LogMessage(2,
                        "Cannot find relative file: " + path + " ("
                            + unmapped + ")"
                    ));
                }
            }
            return;
        }

        // A reference back to the file being imported, or to a file the path map already knows, is
        // not parsed again.
        if(canonicalFile.matches(relative) || pathMap.find(relative) != null) {
            return;
        }
        CanonicalFile canon = new CanonicalFile(relative);
        if(allMapper.contains(canon.canonicalPath)) {
            return;
        }
        // The canonical path is recorded before parsing starts. A file that refers back to one
        // already on the current import chain is therefore skipped on the nested call rather than
        // parsed again.
        allMapper.add(canon.canonicalPath);
        
        importer.parseFile(targetProject, canon, pathMap, allMapper, results, component);
    }
    
    @Override
    public XmlElement[] collectModelChildren(XmlElement modelElement) {
        // A package root counts as its own single child, so prepareImport imports it as one
        // element.
        if(modelElement.getName().equals("uml:Package")) {
            return new XmlElement[] {modelElement};
        } else if(modelElement.getName().equals("xmi:XMI")) {
            // For an xmi:XMI wrapper, the first uml:Model child becomes the element examined
            // below. When there is no model, the direct uml:Package children are returned as they
            // are and the superclass result is not used.
            XmlElement child = modelElement.getChild("uml:Model", 0);
            if(child != null) {
                modelElement = child;
            } else {
                Iterator iter = modelElement.getChildren("uml:Package");
                if(iter.hasNext()) {
                    Collection<XmlElement> collected = new ArrayList<XmlElement>();
                    while(iter.hasNext()) {
                        collected.add((XmlElement)iter.next());
                    }
                    
                    return collected.toArray(
                        new XmlElement[collected.size()]);
                }
            }
        }

        Collection<XmlElement> collected = new ArrayList<XmlElement>();
        
        // The superclass children come first. The tag lists below add only elements not already
        // collected, so each element appears once.
        XmlElement[] elements = super.collectModelChildren(modelElement);
        if(elements != null) {
            for(XmlElement element : elements) {
                collected.add(element);
            }
        }
        if(modelElement.getName().equals("uml:Model")
            || modelElement.getName().equals("xmi:XMI"))
        {
            String[] tags = new String[] {
                "packagedElement",
                "ownedMember",
                "ownedComment",
                "ownedRule",
            };
                
            for(String type : tags) {
                Iterator iter = modelElement.getChildren(type);
                if(iter != null) {
                    while(iter.hasNext()) {
                        XmlElement element = (XmlElement)iter.next();
                        if(!collected.contains(element)) {
                            collected.add(element);
                        }
                    }
                }
            }

            // Add the child models listed in the extension element
            XmlElement ext = XmiUtil.getExtension(modelElement);
            // Child models listed in the extension are appended without the duplicate check used
            // for the tags above.
            if(ext != null) {
                XmlElement childModels = ext.getChild("jaltatorChildModels", 0);
                if(childModels != null) {
                    Iterator iter = childModels.getChildren();
                    while(iter.hasNext()) {
                        collected.add((XmlElement)iter.next());
                    }
                }
            }
            
        }
        
        if(collected.size() > 0) {
            return collected.toArray(
                new XmlElement[collected.size()]);
        }
        
        // An empty result is returned as null rather than as an empty array, and prepareImport
        // checks for that.
        return null;
    }
    
    @Override
    public String readName(XmlElement inElement,
                           DiagramContext context)
    {
        // An element typed by href takes its name from the href fragment as mapped by resolveType.
        // For example, an href ending "#Property" gives "Attribute".
        NamePair pair = resolveType(inElement);
        if(pair != null) {
            return pair.first;
        }

        return super.readName(inElement, context);
    }
    
    /**
     * Returns null only when there is no href or the href has no "#". Otherwise it pairs the
     * mapped type name with the raw fragment after the last "#", and applyTaggedValues uses that
     * raw fragment to tell DataType, Enumeration and PrimitiveType apart once they all map to
     * "Class".
     */
    private NamePair resolveType(XmlElement inElement) {
        String href = inElement.getAttribute("href", (String)null);
        if(href != null) {
            int ndx = href.lastIndexOf("#");
            if(ndx > -1) {
                
                String originalSub = href.substring(ndx+1);
                String sub = originalSub;
                
                // Map metaclass names from the href onto the element types used here:
                //      PrimitiveType, Enumeration, DataType   -> Class
                //      Property, EnumerationLiteral           -> Attribute
                if("PrimitiveType".equals(sub)
                    || "Enumeration".equals(sub)
                    || "DataType".equals(sub))
                {
                    sub = "Class";
                } else if("Property".equals(sub)
                    || "EnumerationLiteral".equals(sub))
                {
                    sub = "Attribute";
                } else if("Collaboration".equals(sub)
                    || "Transition".equals(sub)
                    || "SubmachineState".equals(sub)
                    || "State".equals(sub)
                    || "FinalState".equals(sub)
                    || "ActivitySwimlane".equals(sub))
                {
                    // These kinds get a "2" suffix, so "State" becomes "State2".
                    sub = sub + "2";
                } else if("uml:PrimitiveType".equals(
                    inElement.getAttribute("xmi:type", (String)null)))
                {
                    // For a primitive type reference, only the last path segment of the fragment
                    // counts, with a trailing "?" removed. A fragment "//Integer?" becomes
                    // "Integer"; a fragment without "/" is kept as it is.
                    int subNdx = sub.lastIndexOf("/");
                    if(subNdx > -1) {
                        sub = sub.substring(subNdx+1);
                        if(sub.endsWith("?")) {
                            sub = sub.substring(0, sub.length() - 1);
                        }
                    }
                } else {
                    // Any other fragment is replaced by the element id that parseHref finds
                    // between "#" and "?", when there is one.
                    StringPair pair = parseHref(inElement);
                    if(pair != null) {
                        if(pair.value != null) {
                            sub = pair.value;
                        }
                    }
                }

                if(sub != null) {
                    return new NamePair(this, sub, originalSub);
                }
            }
        }
        
        return null;
    }
    
    @Override
    public String defaultValue(XmlElement element,
        DiagramContext context)
    {
        // Profiles of the VersionedProfile kind use the inherited defaults. For all others, an
        // integer literal defaults to "0" and anything else, including a null element, to "1".
        if(context.getValidator() instanceof VersionedProfile) {
            return super.defaultValue(element, context);
        }
        
        if(element != null) {
            String xmiType = element.getAttribute("xmi:type", (String)null);
            if("uml:LiteralInteger".equals(xmiType)) {
                return "0";
            }
        }
        
        return "1";
    }

    @Override
    public String defaultValueFor(XmlElement element, String value,
        DiagramContext context)
    {
        // Follows the same rule as defaultValue, except that an integer literal with no value
        // gives null instead of "0".
        if(context.getValidator() instanceof VersionedProfile) {
            return super.defaultValueFor(element, value, context);
        }
        
        if(element != null) {
            String xmiType = element.getAttribute("xmi:type", (String)null);
            if("uml:LiteralInteger".equals(xmiType)) {
                if(value == null) {
                    return null;
                }
                return "0";
            }
        }
        
        return "1";
    }


    /**
     * Maps a namespace prefix to profile path information. It is filled by addProfile and by
     * finishElement from profile applications, and finishElement uses it to recognise stereotype
     * application elements by their prefix.
     */
    private Map<String, ProjectPaths> profileNamespaces
        = new HashMap<String, ProjectPaths>();
    
    /*
     * Adds a namespace prefix that will be recognized in the document.
     * Characters that are not letters or digits are replaced by '_'.
     */
    public void addProfile(String prefix, String namespace) {
        // The regex and the loop both substitute '_', so "my profile(v2)" becomes
        // "my_profile_v2_". The loop also catches characters the regex misses, such as '-' or '.'.
        char[] chars = prefix.replaceAll("[\\[\\] ():;,'\"]", "_").toCharArray();
        for(int i = 0, isize = chars.length; i < isize; i++) {
            if(!Character.isLetterOrDigit(chars[i]) && chars[i] != '_') {
                chars[i] = '_';
            }
        }
        prefix = new String(chars);
        // A later call with the same cleaned prefix replaces the earlier entry.
        profileNamespaces.put(prefix, new ProjectPaths(prefix,       // prefix in document
            namespace,     // namespace in document
            null,
            null));
    }

    @Override
    public void finishElement(XmlElement element, DiagramContext context) {
        // The model is either the element itself or its first uml:Model child. When neither
        // exists, profile file discovery and prefix registration are skipped, and only the
        // stereotype application scan and the profile loop run.
        XmlElement model = element.getName().equals("uml:Model")?element
            :element.getChild("uml:Model", 0);
        
        // This is an alias, not a copy, so prefixes registered below stay in profileNamespaces for
        // later documents.
        Map<String, ProjectPaths> prefixMap = this.profileNamespaces;

        if(model != null) {
            Map<String, ProjectPaths> localList = new HashMap<String, ProjectPaths>();
            Collection<File> profileFiles = new ArrayList<File>();
            // Relative profile locations are resolved against the directory that contains the file
            // being imported.
            File directory = context.getFile()
                .getParentFile();
            ProjectPaths[] paths = resolveSchemaFiles(directory, element);
            if(paths != null) {
                for(ProjectPaths path : paths) {
                    // Schema entries are keyed here for the eAnnotations lookup below. Each entry
                    // whose file exists also becomes a profile to read.
                    localList.put(path.version, path);
                    if(path.directory != null) {
                        profileFiles.add(path.directory);
                    }
                }
            }

            // Runs once when the element is the model and twice otherwise, so applied profiles
            // declared on both the wrapper and the model are gathered. The contains check keeps
            // one entry per file.
            for(int i = 0, isize = element == model?1:2; i < isize; i++) {
                XmlElement parent = i==0?element:model;
                Iterator profIter = parent.getChildren("profileApplication");
                while(profIter.hasNext()) {
                    XmlElement prof = (XmlElement)profIter.next();
                    prof = prof.getChild("appliedProfile", 0);
                    if(prof != null) {
                        String href = prof.getAttribute(
                            "href", (String)null);
                        File pFile = resolveProfileFile(href, directory);
                        if(pFile != null
                            && !profileFiles.contains(pFile))
                        {
                            profileFiles.add(pFile);
                        }
                    }
                }
            }

            // Replaces the field, so the profile loop at the end of this method sees only files
            // from this document.
            this.profileFiles = profileFiles.toArray(
                new File[profileFiles.size()]);
            
            Iterator iter = model.getChildren("profileApplication");
            while(iter.hasNext()) {
                XmlElement app = (XmlElement)iter.next();
                XmlElement annot = app.getChild("eAnnotations", 0);
                if(annot != null) {
                    XmlElement child = annot.getChild("references", 0);
                    if(child != null) {
                        // When a profile application's annotation references a schema location
                        // found above, that entry's prefix is registered, so child elements using
                        // the prefix are treated as stereotype applications.
                        ProjectPaths path = localList.get(child.getAttribute("href", ""));
                        if(path != null) {
                            prefixMap.put(path.name, path);
                        }
                    }
                }
                
                // Profile applications wrapped in XMI extensions are checked in the same way.
                XmlElement[] exts = XmiUtil.getExtensions(app);
                if(exts != null) {
                    for(XmlElement ext : exts) {
                        annot = ext.getChild("eAnnotations", 0);
                        if(annot != null) {
                            XmlElement child = annot.getChild("references", 0);
                            if(child != null) {
                                ProjectPaths path = localList.get(child.getAttribute("href", ""));
                                if(path != null) {
                                    prefixMap.put(path.name, path);
                                }
                            }
                        }
                    }
                }
            }
        }
// end of resolving eAnnotations
        
        Iterator iter = element.getChildren();
        while(iter.hasNext()) {
            XmlElement xmlPatternElement = (XmlElement)iter.next();
            String stereotypeName = null;

            ProjectPaths paths = null;
            // A child named "myprof:Audited" is a stereotype application when the prefix "myprof"
            // is registered, and the stereotype name is then "Audited".
            int ndx = xmlPatternElement.getName().indexOf(":");
            if(ndx > -1) {
                String prefix = xmlPatternElement.getName().substring(0, ndx);
                paths = prefixMap.get(prefix);
                Logger.debug(">>> HERE: " + paths + ", " + prefix);
                if(paths != null) {
                    stereotypeName = xmlPatternElement.getName().substring(ndx + 1);
                    // Standard and default profile stereotypes start with a lower-case letter
                    if(stereotypeName.length() > 0
                        && Character.isUpperCase(stereotypeName.charAt(0)))
                    {
                        if("http://www.eclipse.org/uml2/schemas/Standard/1".equals(paths.description)
                            || "http:///schemas/Default/1".equals(paths.description))
                        {
                            stereotypeName = Character.toLowerCase(stereotypeName.charAt(0))
                                + stereotypeName.substring(1);
                        }
                    }
                }
            }
            
            // Fallback for standard profile elements whose prefix is not registered: the name
            // after the last "_" or "#", or else after the last ":". "Standard:Create" gives
            // "Create" and "UMLStandardProfile_Auxiliary" gives "Auxiliary"; paths stays null for
            // these.
            if(stereotypeName == null) {
                if(xmlPatternElement.getName().startsWith("UMLStandardProfile")
                    || xmlPatternElement.getName().startsWith("Standard"))
                {
                    ndx = xmlPatternElement.getName().lastIndexOf("_");
                    int ndx2 = xmlPatternElement.getName().lastIndexOf("#");
                    
                    if(ndx2 == -1) {
                        ;
                    } else if(ndx == -1) {
                        ndx = ndx2;
                    } else {
                        ndx = Math.max(ndx, ndx2);
                    }
                    
                    if(ndx > -1) {
                        stereotypeName = xmlPatternElement
                            .getName().substring(ndx+1);
                    } else {
                        ndx = xmlPatternElement.getName().lastIndexOf(":");
                        if(ndx > -1) {
                            stereotypeName = xmlPatternElement
                                .getName().substring(ndx+1);
                        } else {
                            stereotypeName = null;
                        }
                    }
                }
            }
            
            if(stereotypeName != null) {
                // Each base_ attribute holds the id of an element the stereotype is applied to.
                // Every such attribute is handled, so one application can reach several elements,
                // and ids with no matching builder are ignored.
                Iterator concreteAttrs = xmlPatternElement.getAttributes();
                while(concreteAttrs.hasNext()) {
                    XmlAttribute concreteAttr = (XmlAttribute)concreteAttrs.next();
                    if(concreteAttr.getName().startsWith("base_")) {
                        ElementBuilder builder = context.findElementByName(
                            concreteAttr.getValue());
Logger.debug(">> here: " + builder + ", " + concreteAttr.getValue());
                        
                        if(builder != null) {
                            builder.onDocument(new ElementContext(stereotypeName, paths, xmlPatternElement),
                                context);
                        }
                    }
                }
            }
        }
        
        // Reads the field. On a call without a model, it still holds the files from an earlier
        // call, or null if there was none.
        if(profileFiles != null) {
            for(File profileFile : profileFiles) {
                ModelElement3 profileElement = null;
                Collection<XmlElement> stereotypes = new ArrayList<XmlElement>();
                Map<String, XmlElement> stereoById = new HashMap<String, XmlElement>();

                Collection<XmlElement> noStereos = new ArrayList<XmlElement>();
                ElementStore<XmlElement> parents = new ElementStore<XmlElement>();
                
                // Each profile file is parsed on its own, and its root's id decides whether a
                // Profile element is created.
                XmlElement profileRoot = new XmlDocument2().parse(profileFile).getRoot();
                
                boolean rename = false;
                
                // A profile whose id is the embedded model's id plus "_profile" gets no container
                ElementRef profileId = readModelId(profileRoot);
                // A valid id normally produces a Profile container. An id equal to the embedded
                // model's id plus "_profile" (model "_m1", profile "_m1_profile") does not, and
                // top-level stereotypes are then created directly in the repository.
                if(profileId != null && profileId.isValid()) {
                    rename = true;
                    if(profileId.text.endsWith("_profile")) {
                        
                        XmlElement embeddedModel = model;
                        if(embeddedModel != null) {
                            ElementRef modelId = readModelId(embeddedModel);

                            if(modelId != null && modelId.isValid()
                                && profileId.text.equals(modelId.text
                                    + "_profile"))
                            {
                                rename = false;
                            }
                        }
                    }
                }
                
                if(rename) {
                    profileElement = ElementBuilder.createModel(profileId,
                            "Profile",
                            profileRoot.getAttribute("name", (String)null),
                            context,
                            null, null, null);
                    
                    XmlElement ext = XmiUtil.getExtension(profileRoot);
                    if(ext != null) {
                        Iterator subIter = ext.getChildren("subdiagram");
                        while(subIter.hasNext()) {
                            XmlElement patternDiagram = (XmlElement)subIter.next();
                            String value = patternDiagram.getAttribute("xmi:value",
                                (String)null);
                            if(value != null) {
                                // Each subdiagram value is handed to a callback registered on the
                                // context and bound to the new Profile, rather than attached here.
                                context.addCallback(
                                    new SubDiagramAttacher(this, value, (ProfileNode)profileElement));
                            }
                        }
                    }
                }
                
                //load tag values
                collectStereotypes(profileRoot, stereotypes, stereoById, noStereos, parents, true, context);
                
                // Prepare the types before creating them
                Iterator<XmlElement> noStereoIter = noStereos.iterator();
                // All prepare calls finish before the first createCore call below, so every
                // element is prepared before any of them is created.
                while(noStereoIter.hasNext()) {
                    XmlElement stereoSearchElement = noStereoIter.next();
                        context.getRepository()
                            .prepare(stereoSearchElement, context);
                }
                
                noStereoIter = noStereos.iterator();
                while(noStereoIter.hasNext()) {
                    XmlElement stereoSearchElement = noStereoIter.next();
                    // profileElement may be null here when no Profile container was made.
                    context.getRepository().createCore(stereoSearchElement,
                        profileElement,
                        (ModelProperty)null,
                        context);
                }
                
                Iterator<XmlElement> stereoIter = stereotypes.iterator();
                while(stereoIter.hasNext()) {
                    XmlElement stereotypeElement = stereoIter.next();
                    String baseClass = null;
                    String stereotypeName = XmiUtil.readString(stereotypeElement,
                        "name", null, context);
                    ElementRef modelId = readModelId(stereotypeElement);
                    
                    // The base type comes from the stereotype's own association-typed attribute or
                    // from a general stereotype. A stereotype with neither is skipped, and gets no
                    // registration and no tags.
                    NamePair tmpPair = resolveAssociatedType(stereotypeElement, stereoById, context);
                    if(tmpPair == null) {
                        // Stereotypes without a resolvable base type are skipped
                        continue;
                    }
                    baseClass = tmpPair.first;

                    ModelRepository2 repository = context.getProject().getModelRepository();

                    ModelElement3 parent = profileElement;
                    // A nested stereotype is created under the element built for its containing
                    // package, when a builder exists for that package's id. Otherwise it goes
                    // under the Profile, or into the repository when no Profile was made.
                    XmlElement parentElement = parents.get(stereotypeElement);
                    if(parentElement != null) {
                        ElementRef parentId = readModelId(parentElement);
                        if(parentId != null && parentId.isValid()) {
                            ElementBuilder builder = context.findElementByName(parentId.text);
                            if(builder != null) {
                                parent = builder.getElement();
                            }
                        }
                    }
                    
                    // Reuses an existing stereotype with the same name and base class, so
                    // re-importing a profile does not create a duplicate.
                    Stereotype2 stereotype = getOrCreateStereotype(stereotypeName, baseClass, repository, parent, context);

                    // Registering the importer under the XMI id ties that id to this stereotype in
                    // the context's repository.
                    if(modelId.isValid()) {
                        ElementImporter e2 = new ElementImporter();
                        e2.setElement(stereotype);
                        context.getRepository()
                            .registerImporter(modelId.text, e2, context);
                    }
                    
                    applyTaggedValues(stereotype, stereotypeElement,
                        context, stereoById, tmpPair);

                    // Attribute stereotypes also get a matching AssociationEnd stereotype
                    if("Attribute".equals(tmpPair.first)) {
                        applyTaggedValues(getOrCreateStereotype(stereotypeName, "AssociationEnd",
                            repository, parent, context), stereotypeElement,
                            context, stereoById, tmpPair);
                    }
                }
            }
        }
    }
    
    /**
     * Recurses through nested packagedElement children, but stereotypes are leaves whose own
     * children are not searched. Unnamed stereotypes are dropped together with anything nested in
     * them. Only top-level non-stereotypes go to noStereoList, and only nested stereotypes get a
     * parents entry, pointing at their direct container.
     */
    private void collectStereotypes(XmlElement xRoot, Collection<XmlElement> stereoList, Map<String, XmlElement> stereoMap,
            Collection<XmlElement> noStereoList,
            ElementStore<XmlElement> parents,
            boolean topLevel, DiagramContext context)
    {
        Iterator iter = xRoot.getChildren("packagedElement");
        while(iter.hasNext()) {
            XmlElement child = (XmlElement)iter.next();
            if(child.getAttribute("xmi:type", "").equals("uml:Stereotype")) {
                String stereotypeName = XmiUtil.readString(child,
                    "name", null, context);
                if(stereotypeName == null) {
                    continue;
                }
                stereoList.add(child);
                ElementRef modelId = readModelId(child);
                if(modelId.isValid()) {
                    stereoMap.put(modelId.text, child);
                }
                
                if(!topLevel) {
                    parents.put(child, xRoot);
                }
                
                continue;
            } else if(topLevel) {
                noStereoList.add(child);
            }
            collectStereotypes(child, stereoList, stereoMap, noStereoList, parents, false, context);
        }
    }
    
    @Override
    public void registerDocument(Project2 targetProject, DiagramContext context) {
        // The generalization pass below depends on stereotypeTags, which applyTaggedValues fills
        // during finishElement.
        super.registerDocument(targetProject, context);

        Map stereoData = stereotypeTags.dataByType;
        Stereotype2[] tmpStereos = (Stereotype2[])stereoData.keySet()
            .toArray(new Stereotype2[stereoData.size()]);
        
        // For each imported stereotype, every name in its table is matched to a stereotype with
        // that name and the same base class. The table holds names of general stereotypes and any
        // standard name such as "dataType". Each match becomes the parent of a new Generalization
        // unless the stereotype already has one pointing at it.
        for(Stereotype2 custom : tmpStereos) {
            IdMappingTable table = stereotypeTags.getData(custom);
            String[] names = table.getRegisteredNames();
            for(String name : names) {
                Stereotype2 standard = findStereotype(name,
                    custom.getBaseClassName(),
                    targetProject.getModelRepository());
                
                if(standard != null) {
                    // Check if the generalization is already established
                    boolean missing = true;
                    Iterator relIter = custom.toRelationshipIterator();
                    while(relIter.hasNext()) {
                        Relationship2 rel = (Relationship2)relIter.next();
                        if(rel.getTarget() == standard
                            && rel instanceof Generalization)
                        {
                            missing = false;
                            break;
                        }
                    }
                    
                    if(missing) {
                        Generalization gen = (Generalization)targetProject.getModelRepository()
                            .createElement("Generalization");
                        gen.setParent(standard);
                        gen.setToModelElement(custom);
                    }
                }
            }
        }
        
        // The synchronizers run after all generalizations exist, in the order they were scheduled.
        Iterator<TaggedValueSynchronizer> iter = deferredActions.iterator();
        
        while(iter.hasNext()) {
            iter.next().synchronize();
        }
    }
    
    /**
     * Only the first owned attribute carrying an association attribute is tried. If its type does
     * not resolve, the search moves straight to generalizations. Each general stereotype found in
     * stereoById is searched the same way, depth first, and the first result wins; generals
     * missing from stereoById are ignored.
     */
    private NamePair resolveAssociatedType(XmlElement stereotypeElement, Map<String, XmlElement> stereoById,
            DiagramContext context)
    {
        Iterator iter = stereotypeElement.getChildren("ownedAttribute");
        while(iter.hasNext()) {
            XmlElement ownedAttribute = (XmlElement)iter.next();
            if(ownedAttribute.hasAttribute("association")) {
                XmlElement type = ownedAttribute.getChild("type", 0);
                if(type != null) {
                    NamePair pair = resolveType(type);
                    if(pair != null) {
                        return pair;
                    }
                }
                break;
            }
        }
        
        iter = stereotypeElement.getChildren("generalization");
        while(iter.hasNext()) {
            XmlElement element = (XmlElement)iter.next();
            String value = XmiUtil.readString(element, "general", null, context);
            if(value != null) {
                element = stereoById.get(value);
                if(element != null) {
                    NamePair pair = resolveAssociatedType(element, stereoById, context);
                    if(pair != null) {
                        return pair;
                    }
                }
            }
        }
        
        return null;
    }
    
    /**
     * Gathers the stereotype's own attributes first, then those of every general stereotype found
     * in stereoById, recursively. Each general's name is registered in mappingTable. topAttribute
     * is true only for direct generals of the stereotype being imported and false for those
     * further up.
     */
    private void collectGeneralizedAttributes(XmlElement stereotypeElement, Map<String, XmlElement> stereoById,
            IdMappingTable mappingTable,
            Collection<XmlElement> attrList,
            boolean topAttribute,
            DiagramContext context)
    {
        Iterator iter = stereotypeElement.getChildren("ownedAttribute");
        while(iter.hasNext()) {
            attrList.add((XmlElement)iter.next());
        }
        
        iter = stereotypeElement.getChildren("generalization");
        while(iter.hasNext()) {
            XmlElement genElement = (XmlElement)iter.next();
            String value = XmiUtil.readString(genElement, "general", null, context);
            if(value != null) {
                stereotypeElement = stereoById.get(value);
                if(stereotypeElement != null) {
// We may get null here if the base class is outside the importable file set
                    mappingTable.registerName(stereotypeElement
                        .getAttribute("name", ""), topAttribute);
                    
                    collectGeneralizedAttributes(stereotypeElement, stereoById,
                        mappingTable, attrList, false, context);
                }
            }
        }
    }

    /**
     * Linear scan of all repository stereotypes. It returns the first one whose name matches and
     * whose base class equals baseClassName, where null matches only null, and returns null when
     * nothing matches.
     */
    private Stereotype2 findStereotype(String name, String baseClassName, ModelRepository2 repository) {
        Stereotype2 returnval = null;
        
        Iterator iter = repository.elementsOfType("Stereotype");
        while(iter.hasNext()) {
            Stereotype2 tmp = (Stereotype2)iter.next();
            if(name.equals(CommentHelper.getStereotypeName(tmp))) {
                if(baseClassName == null) {
                    if(tmp.getBaseClassName() == null) {
                        returnval = tmp;
                        break;
                    }
                } else {
                    if(baseClassName.equals(tmp.getBaseClassName())) {
                        returnval = tmp;
                        break;
                    }
                }
            }
        }
        
        return returnval;
    }
    
    /**
     * A new stereotype goes under parentElement when one is given, otherwise directly into the
     * repository, and is marked dirty. An existing match is returned unchanged; its parent and
     * base class are not updated.
     */
    private Stereotype2 getOrCreateStereotype(String name, String baseClass, ModelRepository2 repository,
            ModelElement3 parentElement,
            DiagramContext context)
    {
        Stereotype2 stereotype = findStereotype(name, baseClass, repository);
        if(stereotype == null) {
            if(parentElement != null) {
                stereotype = (Stereotype2)parentElement
                    .createChild("Stereotype");
            } else {
                stereotype = (Stereotype2)repository.createElement("Stereotype");
            }
            context.markDirty(stereotype);

            CommentHelper.setStereotypeName(stereotype, name);
            if(baseClass != null) {
                stereotype.setBaseClassName(baseClass);
            }
        }
        
        return stereotype;
    }
        
    private void applyTaggedValues(Stereotype2 stereotype, XmlElement stereotypeElement,
            DiagramContext context, 
            Map<String, XmlElement> stereoById,
            NamePair baseClassPair)
    {
        // A fresh table is stored for this stereotype on every call, and registerDocument later
        // reads the names registered in it.
        IdMappingTable mappingTable = new IdMappingTable();
        stereotypeTags.putData(stereotype, mappingTable);

        // For a Class-based stereotype whose raw type is DataType, Enumeration, PrimitiveType or
        // Interface, the matching standard stereotype name is registered so registerDocument can
        // generalize to it. A stereotype whose nickname is already that name is not linked to
        // itself.
        if("Class".equals(baseClassPair.first)) {
            if("DataType".equals(baseClassPair.second)) {
                if(!"dataType".equals(stereotype.getNickname())) {
                    mappingTable.registerName("dataType", true);
                }
            } else if("Enumeration".equals(baseClassPair.second)) {
                if(!"enumeration".equals(stereotype.getNickname())) {
                    mappingTable.registerName("enumeration", true);
                }
            } else if("PrimitiveType".equals(baseClassPair.second)) {
                if(!"primitiveType".equals(stereotype.getNickname())) {
                    mappingTable.registerName("primitiveType", true);
                }
            } else if("Interface".equals(baseClassPair.second)) {
                    if(!"interface".equals(stereotype.getNickname())) {
                        mappingTable.registerName("interface", true);
                    }
            }
        }
        
        
        
        Collection<XmlElement> attrList = new ArrayList<XmlElement>();

        // attrList holds the stereotype's own attributes followed by inherited ones. A tag defined
        // at several levels is therefore visited more than once, and the last visit sets its lower
        // bound.
        collectGeneralizedAttributes(stereotypeElement, stereoById, mappingTable, attrList, true, context);
        
        Iterator<XmlElement> iter = attrList.iterator();
        while(iter.hasNext()) {
            XmlElement attr = iter.next();
            
            // Attributes with an association are the ones resolveAssociatedType reads for the base
            // type, and they do not become tags.
            if(attr.hasAttribute("association")) {
                continue;
            }
            
            String tagName = XmiUtil.readString(attr,
                "name", null, context);
            if(tagName == null) {
                continue;
            }
            
            // The definition container is created on the first named tag, so a stereotype without
            // tags gets none.
            StereotypeDefinition definition = stereotype.getDefinition();
            if(definition == null) {
                definition = (StereotypeDefinition)context.getProject().getModelRepository()
                    .createElement("TaggedValueDefinitionContainer");
                context.markDirty(definition);
                stereotype.setDefinition(definition);
            }
            
            // The bound stays -1 when the attribute has no type. An integer value on the
            // extension's type child overrides it, and a primitive type otherwise gets 0.
            int lowerBound = -1;
            String defaultValue = null;
            String altName = tagName;
            
            XmlElement typeElement = attr.getChild("type", 0);
            if(typeElement != null) {
                XmlElement something = XmiUtil.getExtension(attr);
                if(something != null) {
                    XmlElement child = something.getChild("type", 0);
                    if(child != null) {
                        lowerBound = child.getIntAttribute(
                            "value", lowerBound);
                    }
                }
                
                if(lowerBound == -1
                    && "uml:PrimitiveType".equals(typeElement.getAttribute(
                        "xmi:type", "")))
                {
                    lowerBound = 0;
                }
                
                // Only tags with lower bound 0 get defaults and typed names. With a type href
                // ending "#Integer" and no defaultValue child, tag "size" gets default "0" and is
                // stored as "size:int", with "size" mapped to "size:int". A String type gets no
                // default and keeps its plain name.
                if(lowerBound == 0) {
                    String type = null;
                    something = attr.getChild("defaultValue", 0);
                    type = typeElement.getAttribute("href", (String)null);
                    if(type != null) {
                        type = type.toLowerCase();
                    }
                    if(something != null) {
                        defaultValue = XmiValues.getTextValue(something, null);
                    } else if(type != null) {
                        if(type.endsWith("integer")
                            || type.endsWith("long"))
                        {
                            defaultValue = "0";
                        } else if(type.endsWith("double")
                            || type.endsWith("float"))
                        {
                            defaultValue = "0.0";
                        } else if(type.endsWith("boolean")) {
                            defaultValue = "false";
                        }
                    }

                    // Append the primitive type to the tag name
                    if(type != null) {
                        if(type.endsWith("integer")) {
                            altName = altName + ":int";
                        } else if(type.endsWith("long")) {
                            altName = altName + ":long";
                        } else if(type.endsWith("double")) {
                            altName = altName + ":double";
                        } else if(type.endsWith("float")) {
                            altName = altName + ":float";
                        } else if(type.endsWith("boolean")) {
                            altName = altName + ":boolean";
                        }
                        
                        if(altName.length() > 0) {
                            mappingTable.addMapping(tagName, altName);
                        }
                    }
                }
            }

            // An existing definition with the same typed name is updated in place rather than
            // duplicated.
            ModelElement3 tagDefinition = CommentHelper.findChildNamed(
                definition, "TaggedValueDefinition", altName);
            
            ClassDescriptor descriptor;
            if(tagDefinition == null) {
                descriptor = (ClassDescriptor)definition
                    .createChild("TaggedValueDefinition");
                context.markDirty(descriptor);
                CommentHelper.setElementName(descriptor, altName);
            } else {
                descriptor = (ClassDescriptor)tagDefinition;
            }
            
            descriptor.setLowerBound(lowerBound);
            if(defaultValue != null) {
                descriptor.setDefaultValue(defaultValue);
            }
        }
        
        // Runs once, after every tag of this stereotype has been defined.
        ElementBuilder.syncStereotype(stereotype, context);
    }
    
    /**
     * Resolves the stereotype name for an application from the profile file given by the context's
     * directory field. The name is changed in place on the object passed in.
     */
    public void readProfile(ElementContext profile2Name,
                            DiagramContext context)
    {
        if(profile2Name == null || profile2Name.context == null
            || profile2Name.context.directory == null)
        {
            return;
        }
        
        // On a cache hit, the cached entry's name, possibly already resolved, is copied and no
        // file is read. A first call caches the object before resolving it, so a failed read is
        // not retried for that name.
        ElementContext profile2NameCount = profileCache.get(profile2Name
            .getName());
        
        if(profile2NameCount != null) {
            profile2Name.setName(profile2NameCount.getName());
            return;
        } else {
            profileCache.put(profile2Name.getName(), profile2Name);
        }

        try {
            XmlElement rootElement = new XmlDocument2()
                .parse(profile2Name.context.directory).getRoot();
            String childId = null;
            
            // Finds the EClass named like the application in the profile's eAnnotations contents
            // and takes the id from its annotation's references attribute. Only the first class
            // with that name is consulted.
            XmlElement eAnnot = rootElement.getChild("eAnnotations", 0);
            if(eAnnot != null) {
                XmlElement contents = eAnnot.getChild("contents", 0);
                if(contents != null) {
                    Iterator iter = contents.getChildren("eClassifiers");
                    while(iter.hasNext()) {
                        XmlElement eClass = (XmlElement)iter.next();
                        if(profile2Name.getName().equals(eClass.getAttribute("name",
                            "")))
                        {
                            XmlElement prof = eClass.getChild("eAnnotations", 0);
                            if(prof != null) {
                                childId = prof.getAttribute("references", (String)null);
                            }
                            break;
                        }
                    }
                }
            }

            // The top-level stereotype with that xmi:id supplies the new name. If it has no name,
            // the current one is kept.
            if(childId != null) {
                Iterator iter = rootElement.getChildren("packagedElement");
                while(iter.hasNext()) {
                    XmlElement child = (XmlElement)iter.next();
                    if("uml:Stereotype".equals(
                        child.getAttribute("xmi:type", "")))
                    {
                        if(childId.equals(child.getAttribute("xmi:id", ""))) {
                            profile2Name.setName(
                                XmiUtil.readString(child, "name", profile2Name.getName(),
                                    context));
                        }
                    }
                }
            }
        } catch(Throwable t) {
            // Any failure, including a parse error, is logged as a level-2 message and leaves the
            // name unchanged.
            context.registerItem(new LogMessage(2,
                "Fail to read profile: \"" + profile2Name.context.directory.getAbsolutePath()
                     + "\""));
        }
    }

    public void scheduleProfileApply(ElementContext stereotype,
            ModelElement3 element,
            Stereotype2 temporary,
            AbstractElementMapper callback,
            DiagramContext context)
    {
        // The work is deferred to registerDocument, after generalizations are in place. The shared
        // stereotypeTags registry is handed to the synchronizer along with the arguments.
        deferredActions.add(new TaggedValueSynchronizer(
            stereotype, element, temporary, callback, context, stereotypeTags));
    }
    
    /**
     * Pairs namespace URIs with locations from xsi:schemaLocation, then keeps the namespaces
     * declared with an xmlns: prefix. It always returns an array, which is empty when nothing
     * matches.
     */
    private static ProjectPaths[] resolveSchemaFiles(File projectDirectory, XmlElement modelElement) {
        Collection<ProjectPaths> c = new ArrayList<ProjectPaths>();
        
        String schemaLocation = modelElement.getAttribute(
        	"xsi:schemaLocation", (String)null);

        if(schemaLocation != null) {
            Map<String, String> versionLookup = new HashMap<String, String>();

            StringTokenizer tokenizer = new StringTokenizer(schemaLocation, " ");

            while(tokenizer.hasMoreElements()) {
                String s = tokenizer.nextToken();
                if(tokenizer.hasMoreElements()) {
                    versionLookup.put(s, tokenizer.nextToken());
                }
            }
            
            Iterator iter = modelElement.getAttributes();

            while(iter.hasNext()) {
                XmlAttribute attribute = (XmlAttribute)iter.next();
                if(!attribute.getName().startsWith("xmlns:")) {
                    continue;
                }

                String trim = attribute.getName().substring("xmlns:".length());
                String version = attribute.getValue();

                if(versionLookup.containsKey(version)) {
                    String directoryName = versionLookup.get(version);

                    File directory = resolveProfileFile(directoryName, projectDirectory);

                    ProjectPaths imp = new ProjectPaths(trim, // prefix in document
                        version,     // namespace in document
                        directoryName,
                        directory);
                    
                    c.add(imp);
                }
            }
        }
        
        return c.toArray(new ProjectPaths[c.size()]);
    }

    /**
     * Strips any "#fragment", then tries the name under projectDirectory, then the name as given,
     * then its last "/" segment under projectDirectory, and returns the first that exists. For
     * "../lib/p.uml#_x" the candidates are projectDirectory/../lib/p.uml, ../lib/p.uml and
     * projectDirectory/p.uml; a null or empty name gives null.
     */
    private static File resolveProfileFile(String directoryName, File projectDirectory) {
        File directory = null;
        
        int ndx;
        if(directoryName != null) {
            ndx = directoryName.indexOf("#");
            if(ndx > -1) {
                directoryName = directoryName.substring(0, ndx);
            }
        }
        
        if(directoryName != null && directoryName.length() > 0) {
            try {
                directory = new File(projectDirectory,
                    directoryName);

                if(!directory.exists()) {
                    directory = null;
                }
            } catch(Exception e) {
                Logger.error(e);
            }

            if(directory == null) {
                try {
                    directory = new File(directoryName);

                    if(!directory.exists()) {
                        directory = null;
                    }
                } catch(Exception e) {
                    Logger.error(e);
                }
            }

            if(directory == null) {
                // Fall back to the file name alone, relative to the project directory
                ndx = directoryName.lastIndexOf("/");
                if(ndx > -1) {
                    String tmp = directoryName.substring(ndx+1, directoryName.length());
                    
                    if(tmp != null && tmp.length() > 0) {
                        try {
                            directory = new File(projectDirectory, tmp);

                            if(!directory.exists()) {
                                directory = null;
                            }
                        } catch(Exception e) {
                            Logger.error(e);
                        }
                    }
                }
            }
        }
            
        return directory;
    }
    
    /**
     * Splits an href into the file part, as key, and the element id, as value. ".emx#" and ".efx#"
     * are searched before a bare "#", so "a#b.emx#c" keeps "a#b.emx" as its file. "m.emx#_id?q"
     * gives ("m.emx", "_id"), an href without "?" gives a null id, and an href without "#" gives
     * null.
     */
    public static StringPair parseHref(XmlElement inElement) {
        String href = inElement.getAttribute("href", (String)null);
        if(href != null) {
            String token = ".emx";
            int markAt = href.indexOf(token + "#");
            if(markAt < 0) {
                token = ".efx";
                markAt = href.indexOf(token + "#");
            }
            if(markAt < 0) {
                token = "";
                markAt = href.indexOf(token + "#");
            }

            if(markAt > -1) {
                String filePath = href.substring(0, markAt + token.length());
                
                String mElement = null;
                // The id part ends at the first "?" after the match.
                int qNdx = href.indexOf("?", markAt);
                if(qNdx > -1) {
                    mElement = href.substring(markAt + token.length()
                            + "#".length(), qNdx);
                }

                return new StringPair(filePath, mElement);
            }
        }
        
        return null;
    }
}
