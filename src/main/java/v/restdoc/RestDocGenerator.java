/*
 * Generates HTML documentation for a set of REST operations in a "doc" folder under the output
 * path. The generate method first writes an XML export and diagram images for each operation. It
 * then renders one Velocity page per operation from a RestResource model built by toRestResource,
 * then an index page, and finally copies a stylesheet and an icon. Page, XML and image file names
 * all come from fileBaseName, so the names written into the page model match the files that
 * writeXmlFiles and writeImages produce. Templates and static files are read from the directory
 * that getServiceName returns.
 */
package v.restdoc;

import com.vp.instantgenerator.rest.doc.RestAttribute;
import com.vp.instantgenerator.rest.doc.RestClass;
import com.vp.instantgenerator.rest.doc.RestDocPage;
import com.vp.instantgenerator.rest.doc.RestParameter;
import com.vp.instantgenerator.rest.doc.RestResource;
import com.vp.instantgenerator.rest.java.HTMLEscape;

import java.awt.Component;
import java.awt.Image;
import java.awt.image.RenderedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;

import app.codegen4.TemplateLoader;
import app.generator2.RestGeneratorBase;
import app.generator2.RestGenerationException;
import app.generator2.RestOptions;
import app.i18n.LanguageManager;
import app.util.Logger;
import lexer.CharStream;
import lexer.LexicalException;
import app.ast.Token;
import lexer.TokenManager;
import app.model.AssociationEnd2;
import app.model.AssociationEnd3;
import app.model.AssociationLink;
import app.model.Classifier;
import app.model.ModelElement2;
import app.model.ModelElement3;
import app.model.ModelView;
import app.model.OperationParameter;
import app.model.PackageElement;
import app.model.ParameterSet;
import app.model.RestOperation;
import app.exporter.ExportBuffer;
import app.exporter.ExportModel;
import app.export.ReaderContext;
import app.builder.ExportModelBuilder;
import app.writer.ModelExportWriter;
import app.message.MessageLog;
import app.settings.CvsConnection;
import app.settings.ExportContext;
import app.settings.ItemInfoAlt;
import app.diagram.DiagramElement;
import app.diagram.Diagram2;
import app.diagram.DiagramImageSet;
import app.diagram.DiagramModel2;
import app.dialog5.FileUtils;
import app.util.PathUtil;

public class RestDocGenerator extends RestGeneratorBase {
    
    /**
     * Resolves to a "doc" subfolder of the base service directory; generate reads RestDoc.vm,
     * index.vm, restapi.css and copytoclipboard.png from here.
     */
    @Override
    protected String getServiceName() {
        return new File(super.getServiceName(), "doc").getAbsolutePath();
    }
    
    public RestDocGenerator(RestOperation[] resources, RestOptions options, Component component) {
        super(resources, options, component);
    }
    
    /**
     * XML and image failures are only logged, while a failing page, index or file copy aborts with
     * RestGenerationException.
     */
    @Override
    public void generate() throws RestGenerationException {
        String docServiceName = new File(getServiceName(), "RestDoc.vm").getAbsolutePath();

        // mkdirs also creates missing parents and its result is not checked, so a directory that
        // cannot be created only shows up as later write failures.
        File outputDir = new File(options.getOutputPath(), "doc");
        outputDir.mkdirs();
                                    
        // These two steps log their own errors and never stop generation.
        writeXmlFiles(outputDir);
        writeImages(outputDir);

        // Each page entry pairs the nickname with the HTML file name from resourceFile, so the
        // navigation list links to the same files the loop below writes.
        RestDocPage[] restPages = new RestDocPage[resources.length];
        for(int i = 0; i < restPages.length; i++) {
            restPages[i] = new RestDocPage(resources[i].getNickname(), resourceFile(outputDir, resources[i]).getName()); 
        }
        // Sorting by name sets the navigation order and decides which page the index opens; String
        // order is case-sensitive, so "Zeta" sorts before "alpha".
        Arrays.sort(restPages, new PageComparator());

        // Each resource gets a fresh context: the shared entries (base URL, company name, sorted
        // page list) are put again every time, and only rest changes from page to page.
        for(RestOperation resource : resources) {
            try {
                VelocityContext context = new VelocityContext();

                String clientName = options.getClientName();
                // Only null falls back to "Unknown Company"; an empty client name is passed
                // through unchanged.
                if(clientName == null) {
                    clientName = "Unknown Company";
                }
                
                context.put("baseUrl", options.getBaseUrl());
                context.put("companyName", clientName);
                context.put("allRestResources", restPages);

                context.put("rest", toRestResource(resource));
                // Exposes HTML escaping to the template as esc.
                context.put("esc", new HTMLEscape());

                Template template = TemplateLoader.getInstance().loadTemplate(docServiceName);
                // The first failure stops all later pages.
                writeTemplate(template, context, resourceFile(outputDir, resource));
            } catch (Exception ex) {
                Logger.logError(ex);                
                throw new RestGenerationException(ex);
            }                
        }        
        
        try {
            VelocityContext context = new VelocityContext();
            
            // The index opens the first page in sorted order, so this step needs at least one
            // resource; with none, restPages[0] throws and the catch wraps the error in
            // RestGenerationException.
            context.put("firstPage", restPages[0].getFilename());
            
            Template template = TemplateLoader.getInstance().loadTemplate(new File(getServiceName(), "index.vm").getAbsolutePath());
            writeTemplate(template, context, new File(outputDir, "index.html"));
        } catch (Exception ex) {
            Logger.logError(ex);            
            throw new RestGenerationException(ex);
        }        
        
        // copyFile reports failure by returning false, which becomes a localized error naming the
        // target path.
        if(!FileUtils.copyFile(new File(getServiceName(), "restapi.css"), new File(outputDir, "restapi.css"))) {
            throw new RestGenerationException(LanguageManager.getInstance().formatOne("Failed to write {0}.", new File(outputDir, "restapi.css").getAbsolutePath()));
        }        

        if(!FileUtils.copyFile(new File(getServiceName(), "copytoclipboard.png"), new File(outputDir, "copytoclipboard.png"))) {
            throw new RestGenerationException(LanguageManager.getInstance().formatOne("Failed to write {0}.", new File(outputDir, "copytoclipboard.png").getAbsolutePath()));
        }        
    }
    
    /**
     * Renders each operation's diagram into request and response PNGs under doc/img, but only for
     * operations whose first model view belongs to a DiagramElement.
     */
    private void writeImages(File outputDir) {
        File imgDir = new File(outputDir, "img");
        imgDir.mkdir();
        
        for(RestOperation operation : resources) {
            DiagramModel2 diagramModel = operation.getModelRepository().getDiagramModel();
            ModelView[] views = operation.toModelViewArray();
            if(views != null && views.length > 0) {
                ModelElement2 modelElement = views[0].getModelElement();
                if(modelElement instanceof DiagramElement) {
                    // Every relationship end adds exactly one entry to both associationLinkAry and
                    // codes, in the same order, so the two lists stay index-aligned with the links
                    // passed to renderImages.
                    AssociationEnd2[] links = getRelationshipEnds(operation.getResponse());
                    
                    List<AssociationLink> associationLinkAry = new ArrayList<AssociationLink>();
                    List<Integer> codes = new ArrayList<Integer>();
                    
                    for(AssociationEnd2 link : links) {
                        String name = link.getAssociationLink().getName();
                        if(name != null && name.trim().length() != 0) {
                            // A link name is read as a status code from the text before the first
                            // '-', trimmed, so "404 - Not Found" gives 404; a '-' at position 0 is
                            // not a split point, so "-1" stays whole and parses as -1.
                            int index = name.indexOf('-');
                            if(index > 0) {
                                name = name.substring(0, index).trim();
                            }
                            
                            // Without a '-', the name is parsed untrimmed, so " 404" fails to
                            // parse and stores null, as do blank names.
                            try {
                                int code = Integer.parseInt(name);
                                associationLinkAry.add((AssociationLink)link.getAssociationLink());
                                codes.add(Integer.valueOf(code));
                            } catch (NumberFormatException ex) {
                                associationLinkAry.add((AssociationLink)link.getAssociationLink());
                                codes.add(null);
                            }
                        } else {
                            associationLinkAry.add((AssociationLink)link.getAssociationLink());
                            codes.add(null);
                        }
                    }
                    
                    DiagramImageSet imageSet = diagramModel.renderImages(((DiagramElement)modelElement).getDiagram(), operation, 
                            associationLinkAry.toArray(new AssociationLink[associationLinkAry.size()]));
                    
                    if(imageSet != null) {
                        // These names must match the ones toRestResource puts in the page model:
                        // base_request.png, base_<code>_response.png, or base_response.png for a
                        // null code. Several null-coded images therefore write the same file, and
                        // the last one remains.
                        String fileName = fileBaseName(operation);
                        
                        if(imageSet.getRequestImage() != null) {
                            writeImage(imageSet.getRequestImage(), new File(imgDir, fileName + "_request.png"));
                        }
                        
                        Image[] responseImages = imageSet.getResponseImages();
                        if(responseImages != null) {
                            for(int i = 0; i < responseImages.length; i++) {
                                // Response image i is paired with codes entry i, relying on
                                // renderImages returning images in link order.
                                Integer code = codes.get(i);
                                if(code == null) {
                                    writeImage(responseImages[i], new File(imgDir, fileName + "_response.png"));
                                } else {
                                    writeImage(responseImages[i], new File(imgDir, fileName + "_" + code + "_response.png"));
                                }
                            }
                        }
                    }                    
                }                
            }
        }
    }
    
    /**
     * The Image must actually be a RenderedImage for the cast to succeed; an IOException is logged
     * and the remaining images are still written.
     */
    private void writeImage(Image image, File file) {
        try {
            // write image to the file
            ImageIO.write((RenderedImage)image, "png", file);
        } catch (IOException ex) {
            Logger.logError(ex);
        }
    }
    
    /**
     * Writes one compact XML export per diagram-backed operation to doc/xml/<base>.xml, the same
     * name toRestResource sets as the resource's XML file.
     */
    private void writeXmlFiles(File outputDir) {
        File xmlDir = new File(outputDir, "xml");
        xmlDir.mkdir();

        // XmlExportSettings accepts every diagram; item info and compact rendering are set before
        // the connection, export context and item info are read out, and these, along with one
        // MessageLog, are shared by all operations.
        ReaderContext exportSettings = new XmlExportSettings();
        exportSettings.getSettings().getItemInfo().setEnabled(true);
        exportSettings.getSettings().getRenderOptions().setCompact(true);

        CvsConnection connection = exportSettings.getSettings().getConnection();
        ExportContext export = exportSettings.getSettings().getExportContext();
        ItemInfoAlt itemInfo = exportSettings.getSettings().getItemInfo();
        MessageLog messageLog = new MessageLog();

        for(RestOperation operation : resources) {
            ModelView[] views = operation.toModelViewArray();
            if(views != null && views.length > 0) {
                ModelElement2 modelElement = views[0].getModelElement();
                if(modelElement instanceof DiagramElement) {
                    try {
                        // Each operation gets its own buffer; its bytes are written, the stream is
                        // closed in finally, and only then is the buffer finished. Any exception
                        // is logged and the loop moves on to the next operation.
                        ExportBuffer buffer = new ExportBuffer(null, null);
                        ExportModel exportModel = new ExportModelBuilder().build(collectModelObjects(((DiagramElement)modelElement).getDiagram(), operation), exportSettings.getSettings(), messageLog, operation.getModelRepository().getModelContext());
                        new ModelExportWriter(connection, export, itemInfo, exportSettings).write(exportModel, buffer, false);
                        FileOutputStream fos = new FileOutputStream(new File(xmlDir, fileBaseName(operation) + ".xml"));
                        try {
                            fos.write(buffer.toByteArray());
                        } finally {
                            fos.close();
                        }                
                        buffer.finish();
                    } catch (Exception ex) {
                        Logger.logError(ex);
                    }
                }
            }
        }
    }    

    /**
     * Collects the diagram elements to export: the operation's own element first, then the
     * elements of every entity reachable from the root request entity and from each response
     * entity. The HashSet drops entities reached more than once and gives the entity elements no
     * defined order; entities missing from the diagram are skipped.
     */
    private DiagramElement[] collectModelObjects(Diagram2 diagram, RestOperation operation) {
        Set<PackageElement> relatedObjects = new HashSet<PackageElement>();

        PackageElement rootEntity = getRootEntity(operation);
        if(rootEntity != null) {
            collectRelated(rootEntity, relatedObjects);
        }
        
        for(PackageElement entity : getParameterMap(operation).values()) {
            collectRelated(entity, relatedObjects);
        }
        
        List<DiagramElement> diagramObjects = new ArrayList<DiagramElement>();
        DiagramElement operationElement = diagram.findElement(operation);
        if(operationElement != null) {
            diagramObjects.add(operationElement);
        }

        for(PackageElement entity : relatedObjects) {
            DiagramElement entityElement = diagram.findElement(entity);
            if(entityElement != null) {
                diagramObjects.add(entityElement);
            }
        }
        
        return diagramObjects.toArray(new DiagramElement[diagramObjects.size()]);
    }

    /**
     * Builds the template model for one operation; attached file names come from fileBaseName so
     * they line up with writeXmlFiles and writeImages.
     */
    private Object toRestResource(RestOperation resource) {
        RestResource restResource = new RestResource(
            resource.getNickname(),
            resource.getPath(),
            resource.getDescription(),
            httpMethod(resource),
            resource.getRequest().getBodyType(),
            resource.getResponse().getBodyType(),
            fileBaseName(resource) + ".xml");
        
        // Headers are set only when non-blank, so a whitespace-only header is left unset.
        String requestHeader = resource.getRequest().getHeader();
        if(requestHeader != null && requestHeader.trim().length() > 0) {
            restResource.setRequestHeader(requestHeader);
        }
        
        String responseHeader = resource.getResponse().getHeader();
        if(responseHeader != null && responseHeader.trim().length() > 0) {
            restResource.setResponseHeader(responseHeader);
        }

        String requestExample = resource.getRequest().getExample();
        // A missing example is left unset. If the lexer throws LexicalException, the raw text
        // becomes the single-line form and its HTML-escaped text the formatted form.
        HTMLEscape esc = new HTMLEscape();
        
        if(requestExample != null) {
            try {
                String[] formattedExample = formatExample(requestExample);
                restResource.setSingleLineRequestExample(formattedExample[0]);
                restResource.setFormattedRequestExample(formattedExample[1]);
            } catch (LexicalException ex) {
                restResource.setSingleLineRequestExample(requestExample);
                restResource.setFormattedRequestExample(esc.html(requestExample));
            }
        }        
        
        String responseExample = resource.getResponse().getExample();
        if(responseExample != null) {
            try {
                String[] formattedExample = formatExample(responseExample);
                restResource.setSingleLineResponseExample(formattedExample[0]);
                restResource.setFormattedResponseExample(formattedExample[1]);
            } catch (LexicalException ex) {
                restResource.setSingleLineResponseExample(responseExample);
                restResource.setFormattedResponseExample(esc.html(responseExample));
            }
        }
        
        // When getParameterSet(false) returns null, the parameter list stays as RestResource
        // created it.
        ParameterSet params = resource.getParameterSet(false);
        if(params != null) {
            List restParams = restResource.getParameters();
            for(OperationParameter param : params.getParameters()) {
                restParams.add(toRestParameter(param));
            }
        }
        
        // Request objects are all classes reachable from the root entity, converted in collection
        // order; the request image name is set only when a root entity exists.
        PackageElement rootEntity = getRootEntity(resource);
        if(rootEntity != null) {
            List<PackageElement> allClasses = new ArrayList<PackageElement>();
            
            collectRelated(rootEntity, allClasses);
            
            RestClass[] all = new RestClass[allClasses.size()];
            for(int i = 0; i < all.length; i++) {
                all[i] = toRestClass(allClasses.get(i));
            }
            restResource.setRequestObjects(all);
            restResource.setRequestImage(fileBaseName(resource) +"_request.png");
        }
        
        // Each response status code gets one class list and one image name; a null code maps to
        // base_response.png and 200 maps to base_200_response.png, as in writeImages. Response
        // objects are always set, as an empty map when there are no response classes.
        Map<Integer, PackageElement> responseClasses = getParameterMap(resource);
        Map<Integer, RestClass[]> allResponseObjects = new HashMap<Integer, RestClass[]>();
        
        if(!responseClasses.isEmpty()) {
            Map<Integer, String> images = new HashMap<Integer, String>();
            for(Map.Entry<Integer, PackageElement> entry : responseClasses.entrySet()) {
                List<PackageElement> allClasses = new ArrayList<PackageElement>();

                collectRelated(entry.getValue(), allClasses);

                RestClass[] all = new RestClass[allClasses.size()];
                for(int i = 0; i < all.length; i++) {
                    all[i] = toRestClass(allClasses.get(i));
                }                
                Integer statusCode = entry.getKey();
                allResponseObjects.put(statusCode, all);
                
                if(statusCode == null) {
                    images.put(statusCode, fileBaseName(resource) + "_response.png");
                } else {
                    images.put(statusCode, fileBaseName(resource) + "_" + statusCode + "_response.png");
                }
            }
            restResource.setResponseImages(images);
        }
        restResource.setResponseObjects(allResponseObjects);
        
        return restResource;
    }
    
    // Returns the example as a single line and as indented HTML with highlighted keys and values.
    private String[] formatExample(String example) {
        // Tokens are read one ahead so each token can be classified by the token that follows it.
        String[] results = new String[2];
        
        StringBuilder text = new StringBuilder();
        StringBuilder html = new StringBuilder();
        HTMLEscape esc = new HTMLEscape();

        TokenManager manager = new TokenManager(new CharStream(new StringReader(example)));
        Token current = manager.nextToken();
        Token next;
        // level is the indent in spaces and changes by 2 per bracket. With one level of nesting,
        // the opening bracket is followed by a newline and two spaces, and the matching closing
        // bracket first drops level back to 0 and starts a new line, so it sits at column 0. Extra
        // closing brackets make level negative, which writes no spaces.
        int level = 0;
        while(current != null && current.kind != 0) {
            next = manager.nextToken();
            
            // The single-line form joins token images as they arrive, adding no separators.
            text.append(current.image);
            
            // closing brackets: outdent
            if(current.kind == 8 || current.kind == 11) {
                html.append("\n");
                level -= 2;
                for(int i = 0; i < level; i++) {
                    html.append(' ');
                }
            }
            
            String cssClassName = null;
            // Tokens of kind 27 or 26 are marked key when the next token is kind 9 and value
            // otherwise; kinds 15 to 19 are always value, and all other tokens are written without
            // a span.
            if(current.kind == 27 || current.kind == 26) {
                if(next != null && next.kind == 9) {
                    cssClassName = "key";
                } else {
                    cssClassName = "value";
                }
            } else if(current.kind == 16 ||
                       current.kind == 15 ||
                       current.kind == 17 ||
                       current.kind == 18 ||
                       current.kind == 19) {
                cssClassName = "value";
            } 
            
            if(cssClassName != null) {
                html.append("<span class=\"").append(cssClassName).append("\">");
            } 
            // Every token image is HTML-escaped, whether or not it is wrapped in a span.
            html.append(esc.html(current.image));
            if(cssClassName != null) {
                html.append("</span>");
            }
           
            // opening brackets: indent; separators: new line or space
            if(current.kind == 7 || current.kind == 10) {
                html.append("\n");
                level += 2;
                for(int i = 0; i < level; i++) {
                    html.append(' ');
                }
            } else if(current.kind == 6) {
                html.append("\n");
                for(int i = 0; i < level; i++) {
                    html.append(' ');
                }
            } else if(current.kind == 9) {
                html.append(' ');
            }
            
            current = next;
        }
        
        results[0] = text.toString();
        results[1] = html.toString();
        
        return results;
    }
    
    /**
     * Attributes are the class's own Attribute children first; then, for each relationship end,
     * the opposite end is added when its aggregation kind is not 2, its name is non-blank and its
     * type is a PackageElement.
     */
    private RestClass toRestClass(PackageElement pe) {
        RestClass restClass = new RestClass(pe.getName());
        List attributes = restClass.getAttributes();
        
        Iterator iter = pe.childIterator("Attribute");
        while(iter.hasNext()) {
            attributes.add(toRestAttribute((AssociationEnd3)iter.next(), pe));
        }
        
        AssociationEnd2[] links = getRelationshipEnds((Classifier)pe);
        // A null result adds no relationship attributes.
        if(links != null) {
            for(AssociationEnd2 link : links) {
                AssociationEnd2 opposite = (AssociationEnd2)link.getOppositeEnd();
                if(opposite.getAggregationKind() != 2 && opposite.getName() != null && opposite.getName().trim().length() > 0 && opposite.getType() instanceof PackageElement) {
                    attributes.add(toRestAttribute(opposite));
                }
            }
        }
        
        return restClass;
    }
    
    /**
     * Relationship-based attributes pass true as the fourth argument and the multiplicity suffix
     * as the third; property attributes pass false and their property documentation.
     */
    private RestAttribute toRestAttribute(AssociationEnd2 link) {
        return new RestAttribute(link.getName(), link.getType().getName(), getMultiplicitySuffix(link), true, getDocumentation(link, true));
    }
    
    private RestAttribute toRestAttribute(AssociationEnd3 attr, ModelElement3 element) {
        return new RestAttribute(attr.getName(), getPropertyTypeNameFor(attr, element), getPropertyDocumentation(attr), false, getDocumentation(attr, true));
    }
    
    private RestParameter toRestParameter(OperationParameter param) {
        // A parameter without a type gets a null type name instead of failing.
        return new RestParameter(param.getName(), param.getType() == null ? null : param.getType().getName(), param.isRequired(), param.getDefaultValue(), param.getDescription());
    }
    
    private String httpMethod(RestOperation resource) {
        // Method codes 0 to 4 map to GET, PUT, POST, DELETE and PATCH; any other value falls back
        // to POST.
        switch(resource.getMethod()) {
            case 0:
                return "GET";
            case 1:
                return "PUT";
            case 2:
                return "POST";
            case 3:
                return "DELETE";
            case 4:
                return "PATCH";
            default:
                return "POST";
        }        
    }

    private File resourceFile(File outputDir, RestOperation resource) {
        // Used both for the navigation entry's file name and for the path the page is written to.
        return new File(outputDir, fileBaseName(resource) + ".html");
    }    
    
    private String fileBaseName(RestOperation resource) {
        // Spaces become underscores before sanitizing, so "List users" becomes "List_users";
        // nicknames that end up identical share every output file.
        return PathUtil.sanitizeName(resource.getNickname().replaceAll(" ", "_"), true);
    }
}
