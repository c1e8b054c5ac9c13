/*
 * Builds the HTML image-map <area> tags, with their JavaScript event handlers, for the elements
 * and labels of an exported diagram image. Calls come in through public wrappers that take a
 * DiagramView (writeArea, writeLinkPopupArea, writeLabelArea) or ready-made coordinates
 * (writeAreaAt, appendRectArea). appendElementAreas turns an element into two coordinate sets: a
 * polygon from buildPolygonCoords for connectors with points, otherwise a rectangle from
 * computeElementBounds. One set is relative to the caller's offsets and the other to image.bounds.
 * appendAreaElement then resolves the model element and builds the tooltip, the JavaScript arrays
 * of references and links, and the indicator ReportLinks, which it adds to the caller's
 * collections. writeAreaTag finally appends the tag to the shared StringBuffer.
 */
package report.menu;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.StringTokenizer;

import app.docs.DiagramView;
import app.docs.ElementGroup;
import app.welbeno.ElementText;
import app.i18n.LanguageManager;
import app.publish.PublishSettings;
import app.report.export.ReportContext;
import app.lookup.ModelLookup;
import app.project.ElementLink;
import app.project.IconProvider;
import app.project.LinkUtil;
import app.model.Activity;
import app.model.Attribute2;
import app.model.Documentation;
import app.model.DocumentationItem;
import app.model.ExternalReference;
import app.model.MetaModelElements;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.StepTableElement;
import app.model.Table2;
import app.model.TableRow;
import app.model.Task;
import app.checkin.CheckInLog;
import v.export.StrictExportStyle;
import app.util.ColorUtil;
import app2.cga.LinkOptions;
import app.export.ExportOutput;
import app.layout.ElementPair;
import app.layout.Figure;
import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.EdgeGeometry;
import app.diagram.LabelElement;
import app.shapes.ActionWidget;
import app2.shapes.ObjectNodeWidget;
import app.checkin.CheckInSupport;
import report.table.ModelTableBuilder;
import app.util.Logger;

/**
 * Declares no fields, so all output goes into the StringBuffer and collections the caller passes,
 * and results are built only from the arguments and singletons such as PublishSettings.
 */
public class ImageMapWriter {
	/**
	 * Creates an image map area with the specified parameters.
	 */
	public final void appendRectArea(String id, StringBuffer sb, ReportContext reportContext, String imageId, DiagramElement dElem, ElementGroup group, String href, String alt, double left, double top, double right, double bottom,
			double left2, double top2, double right2, double bottom2, boolean printCaption, Collection<ReportLink> references, Collection<ReportLink> subdiagrams, Collection<ReportLink> transitors, Collection<ReportLink> documentations) 
	{
			
			// Coordinates are joined without spaces; for example left 10.0, top 20.0, right 110.0,
			// bottom 60.0 gives "10.0,20.0,110.0,60.0". Both popup flags are false, so whenever a
			// model element is resolved the given href is kept.
			appendAreaElement(id, sb, reportContext, imageId, dElem, group, href, alt, left + "," + top + "," + right + "," + bottom, left2 + "," + top2+ "," + right2 + "," + bottom2, "rect", false, false, printCaption, references, subdiagrams, transitors, documentations);

	} 

	/**
	 * Creates and appends an area element corresponding to the specified
	 * diagram element.
	 */
	private void appendAreaElement(String id, StringBuffer sb, ReportContext reportContext, String imageId, DiagramElement dElem, ElementGroup elemGroup, String defHref, String alt, String coords, String coords2, String shape,
			boolean printReferenceInfos, boolean printSubdiagramInfos, boolean printCaption, Collection<ReportLink> references, Collection<ReportLink> subdiagrams, Collection<ReportLink> transitors, Collection<ReportLink> documentations) 
	{
		String tooltip = null;
		// The second coordinate set in single quotes, e.g. "'5, 8, 105, 48'", becomes a JavaScript
		// string literal in the show*Icon calls and the storeReferenceAndSubdiagramInfos call, and
		// the docContent of every indicator ReportLink.
		String docContent = "'" + coords2 + "'";
		String href = null;
		ModelElement3 modelElem = null;
		PublishSettings pSettings = PublishSettings.getInstance();
		
		// Figures resolve through ElementPair and all other elements through ElementText. The
		// instanceof check also rejects null. While modelElem stays null there is no tooltip, no
		// href and no JavaScript info.
		if(dElem instanceof Figure){
			ModelElement3 modelObj = ElementPair.resolveModel((Figure) dElem, false, null);
			if(modelObj instanceof ModelElement3){
				modelElem = modelObj;
			}
		}else{
			modelElem = ElementText.resolveModelElement(dElem);
		}
		
		//Retrieve tooltip information.
		if(pSettings.isTooltipEnabled() && modelElem != null){
			// The tooltip comes from exactly one source: meta model documentation for a Task or
			// Activity when that setting is on, a step table for a StepTableElement when step
			// tables are on, and otherwise the element's documentation as HTML, falling back to
			// plain text.
			if(pSettings.isMetaModelDocEnabled()
					&& (modelElem instanceof Task
							|| modelElem instanceof Activity))
			{
				MetaModelElements metaModelElems = null;
				
				
				if (modelElem instanceof Task)
					metaModelElems = ((Task)modelElem).getMetaModelElements();
				else if (modelElem instanceof Activity)
					metaModelElems = ((Activity)modelElem).getMetaModelElements();
				
				// Only the first meta model element's documentation is used. Its items are
				// numbered 1., 2., and nested ones 1.1., and so on, by appendDocumentation.
				if(!metaModelElems.isMetaModelElementEmpty()){
					StringBuffer metaModelDoc = new StringBuffer();
					
					appendDocumentation(metaModelElems.get(0).getDocumentation(), "", 0, reportContext, metaModelDoc);
					
					tooltip = metaModelDoc.toString();
				}
				
			}
			else if ((modelElem instanceof StepTableElement) && pSettings.isStepTableEnabled()) {
				Table2 table = ((StepTableElement)modelElem).getTable();
				
				// A three-column table whose header row is written here and whose body rows come
				// from appendTableRows.
				StringBuffer tableHtml = new StringBuffer();
				tableHtml.append("<table border='1'>");
				tableHtml.append("<tr>");
				tableHtml.append("<th>")
				   		.append(LanguageManager.getInstance().translate("Steps"))
				   		.append("</th>");
				tableHtml.append("<th>")
        			 	.append(LanguageManager.getInstance().translate("Procedures"))
        			 	.append("</th>");
				tableHtml.append("<th>")
			 	 			.append("Expected Results")
			 	 			.append("</th>");
				tableHtml.append("</tr>");
				
				appendTableRows(table, "", 0, reportContext, tableHtml);
				
				tableHtml.append("</table>");
				
				tooltip = tableHtml.toString();
			}
			else{
				String docHtml = ElementText.formatDocumentationHtml(reportContext, modelElem, true);
				
				if (docHtml != null && docHtml.length() > 0){
					// Double quotes become &quot; because the tooltip ends up inside a
					// double-quoted attribute. A zero-width space is inserted after the ampersand
					// of &lt; and &gt;, so those sequences no longer spell the entity names.
					tooltip = docHtml.replaceAll("\"", "&quot;").replace("&lt;", "&\u200Blt;").replace("&gt;", "&\u200Bgt;");
				} else {
					String docText = ElementText.formatDocumentation(reportContext, modelElem, true);
					
					if(docText != null && docText.length() > 0){
						tooltip = docText.replaceAll("\"", "&quot;").replace("&lt;", "&\u200Blt;").replace("&gt;", "&\u200Bgt;");
					}
				}
			}
		}
		//Check if an href should be hold into the image map area.
		if(modelElem != null){
			// The href is kept only when the click has nothing else to show. Each popup kind must
			// be switched off or have nothing to list. For example, with printReferenceInfos true
			// and two references, href stays null and onmousedown opens the popup instead.
			ExternalReference[] providedReferences = ModelLookup.findReferences(reportContext.getModel(), modelElem);
			
			int providedReferencesLength = (providedReferences == null) ? 0 : providedReferences.length;
			
			if((!printReferenceInfos || providedReferencesLength <= 0)
					&& (!printSubdiagramInfos || modelElem.subDiagramCount() <= 0))
			{
				href = defHref;
			}
			
		}
		
		String areaJsInfos = null;
		
		// Maps each reference path to its path in the export output. It is read for reference
		// types 0, 1 and 3.
		ExportOutput exportOutput = (ExportOutput)reportContext.getProperty("env_project_exporter_output");
		
		// referencesCounter and subdiagramsCounter decide which indicators are created and which
		// icon calls are emitted. transitorsCounter is only ever 0 or 1 and marks that element
		// links exist.
		int referencesCounter = 0;
		int subdiagramsCounter = 0;
		int transitorsCounter = 0;
		
		boolean hasElementDocumentation = hasDocumentation(modelElem, reportContext);
		boolean useDynamicIndicators = pSettings.isDynamicIndicators();
		
		ExternalReference[] modelReferences = null;
		ElementLink[] elemLinks = null;
		
		//Try to get references and relations out of the model.
		if(modelElem != null){
			// References are fetched again here; the result of the earlier lookup is used only for
			// the href decision.
			modelReferences = ModelLookup.findReferences(reportContext.getModel(), modelElem);
			elemLinks = LinkUtil.getLinks(modelElem);
			
			ElementLink[] backElemLinks = LinkUtil.getBackLinks(modelElem);
			
			//Add up all neccessary javascript infos only if there is at least one reference, relation or documentation.
			if((modelReferences != null && modelReferences.length > 0) || modelElem.subDiagramCount() > 0 || 
					(elemLinks != null && elemLinks.length > 0) || (backElemLinks != null && backElemLinks.length > 0) || hasElementDocumentation)
			{
				
				
				StringBuffer referencesBuffer = null;
				StringBuffer transitorsBuffer = null;
				
				boolean isRefs = false;

				// Each category becomes a JavaScript array literal. Entries are appended with
				// trailing commas and the last comma is removed, so two entries give "new
				// Array('a','b')" and none gives "new Array()".
				String suffix = "new Array(";
				
				String referencesString = suffix;
				String transitorsString = suffix;
				
				
				if(modelReferences != null){
					referencesBuffer = new StringBuffer();
					transitorsBuffer = new StringBuffer();

					for (ExternalReference ref : modelReferences ) {
						// Type 0 entries go to referencesBuffer and type 3 entries to
						// transitorsBuffer. Both kinds raise referencesCounter.
						if(ref.getType() == 0 || ref.getType() == 3){
							StringBuffer targetBuffer = ref.getType() == 0 ? referencesBuffer : transitorsBuffer;
														
							String p = ref.getPath();
							String relP = p != null ? exportOutput.getOutputPath(p) : "";
							// The display name is the last path segment of the output path, taken
							// before that path is rewritten below.
							String typeString = new File(relP).getName();
							
							if (reportContext.getOptions().isRelativePaths()) {
								if ((relP == null) || relP.length() == 0)
									relP = "";
								else {
									relP = reportContext.getLinker().resolveFile(relP,
										reportContext.getOptions().getBaseDirectory(), true);
									relP = relP != null ? "../" + relP : null;
								}
							} else {
								relP = "file:///" + relP;
								relP = relP.replace('\\', '/');
							}

							// Each entry reads 'name*path'. Both parts are HTML-escaped first and
							// then escaped for a JavaScript string.
							targetBuffer.append("'").append(ElementText.escapeJsString(ElementText.escapeHtml(typeString))).append((relP != null ? "*" + ElementText.escapeJsString(ElementText.escapeHtml(relP)) : "")).append("'").append(",");
							
							isRefs = true;
							referencesCounter++;
						}
					}
					
					// The buffers are filled only inside this branch; when modelReferences is
					// null, both strings stay "new Array(" until the closing parenthesis below.
					referencesString = referencesString + referencesBuffer.toString();
					transitorsString = transitorsString + transitorsBuffer.toString();
					
					if (referencesString.endsWith(","))
						referencesString = referencesString.substring(0, referencesString.length() - 1);
					if (transitorsString.endsWith(","))
						transitorsString = transitorsString.substring(0, transitorsString.length() - 1);
				}					
				referencesString = referencesString + ")";
				transitorsString = transitorsString + ")";

				//Create infos for images.
				String imageInfosString = "new Array(";
				if(modelReferences != null && modelReferences.length > 0){
					for(ExternalReference ref : modelReferences){
						// Type 1 entries become nested arrays of the form new
						// Array('path','name'), with backslashes turned into slashes. The name
						// falls back to the path when it is empty.
						if(ref.getType() == 1){
							String p = ref.getPath();
							if(p != null){
								p = exportOutput.getOutputPath(p);
							}

							if(p != null){
								imageInfosString = imageInfosString + "new Array('";
								p = p.replaceAll("\\\\", "/");
								
								imageInfosString = imageInfosString + ElementText.escapeJsString(ElementText.escapeHtml(p)) + "','";
								String name = ref.getName();
								if (name != null && name.length() > 0)
									imageInfosString = imageInfosString + ElementText.escapeJsString(ElementText.escapeHtml(name));
								else
									imageInfosString = imageInfosString + ElementText.escapeJsString(ElementText.escapeHtml(p));
								imageInfosString = imageInfosString + "'),";

								isRefs = true;
								referencesCounter++;
							}

						}
					}
					if (imageInfosString.endsWith(","))
						imageInfosString = imageInfosString.substring(0, imageInfosString.length() - 1);
				}

				imageInfosString = imageInfosString + ")";

				
				//Create infos for checked in elements (VP-links).
				String inCheckinInfos = "new Array(";
				
				if(modelReferences != null && modelReferences.length > 0){
					for(ExternalReference ref : modelReferences){
						// For type 2, a path that is not a check-in path resolves its attribute
						// directly. A check-in path resolves it from a valid check-in log. When no
						// attribute is found there, the strict export style serves as the
						// fallback.
						if(ref.getType() == 2){
							String vpLink = ref.getPath();
							if (vpLink != null) {
								Attribute2 rAtt = null;
								StrictExportStyle export = null;
								if(!CheckInSupport.isCheckInPath(vpLink)){
									rAtt = ReportHelper.findAttributeFor(ref, reportContext);
								}else{
									CheckInLog cl = CheckInSupport.findCheckInLog(vpLink);
									
									if (cl != null && cl.isValid())
										rAtt = ReportHelper.findAttributeIn(cl.getRawValue(), reportContext.getModel(), true);
										
									//Fallback: Use already existing strictexport style if attribute is not available anymore. 
									if (rAtt == null)
										export = CheckInSupport.toStrictExportStyle(ref);
								}
								
								if(rAtt != null && rAtt.getDiagram() != null){
									Diagram2 d2 = rAtt.getDiagram();
									String diaRefPath = d2.getFileName();
									String diaStr = ElementText.escapeHtml(d2.getName());
									
									if (rAtt.getElement() != null) {
										diaStr += " - " + ElementText.escapeHtml(ElementText.getElementDisplayName((ModelElement4) rAtt.getElement()));
									}
									
									diaStr = ElementText.escapeJsString(diaStr);
									String linkToElement = "";
									// When the diagram is not part of the report the link part is
									// empty, so the entry starts with "/".
									if (reportContext.isIncluded(d2))
										linkToElement = reportContext.getLinker().linkFor(d2, true)
												.linkToAttribute(rAtt);

									// Entry format is 'link/diagramName - elementName/fileName'.
									// The "/" separates the fields that the page script receives.
									inCheckinInfos = inCheckinInfos + "'" + linkToElement + "/" + diaStr + "/" + diaRefPath + "'";
									inCheckinInfos = inCheckinInfos + ",";

									isRefs = true;
									referencesCounter++;
								}
								else if (export != null) {
									String type = export.getType();
									String name = ElementText.escapeHtml(export.getName());
									name = ElementText.escapeJsString(name);
									String folder = CheckInSupport.getCheckInName(vpLink);
									String path = vpLink;
									inCheckinInfos = inCheckinInfos + "'";
									// The fallback entry reads 'vplink/name/type/folder/path'.
									// Slashes inside folder and path become "@", and CRLF becomes
									// a literal backslash-n, so that "/" remains a field separator
									// only.
									inCheckinInfos = inCheckinInfos + "vplink/" + name + "/" + type + "/" + folder.replaceAll("/", "@") + "/" + path.replaceAll("\r\n", "\\\\n").replaceAll("/", "@");
									inCheckinInfos = inCheckinInfos + "'";
									
									inCheckinInfos = inCheckinInfos + ",";
									
									isRefs = true;
									referencesCounter++;
								}
							}
						}
					}
					if (inCheckinInfos.endsWith(","))
						inCheckinInfos = inCheckinInfos.substring(0, inCheckinInfos.length() - 1);
				}

				inCheckinInfos = inCheckinInfos + ")";
				
				
				//Create infos for links to other elements.
				String elementLinksInfos = "new Array(";
				if(modelReferences != null && modelReferences.length > 0){
					for(ExternalReference ref : modelReferences){
						// For type 4, a reference whose feature cannot be looked up is skipped and
						// not counted. Otherwise the entry is 'link/label/id'. The label has
						// "&#10;" removed and reads "Unnamed" when empty.
						if(ref.getType() == 4){
							if(ref.getPath() != null){
								DiagramElement dElement = ReportHelper.lookupFeature(ref);
								String elemName = "";
								ModelElement3 modelElement = null;
								if(dElement != null){
									modelElement = ElementText.resolveModelElement(dElement);
									String elemName2 = dElement.getLabel();
									
									if(elemName2 == null || elemName2.equals("") ){
										elemName = "Unnamed";
									}else{
										elemName = elemName2.replaceAll("&#10;", "");
									}
									elemName = ElementText.escapeJsString(ElementText.escapeHtml(elemName));
									String linkId = null;
									// The id comes from the namer: from the model element when one
									// resolves, otherwise from the icon provider's entry for the
									// element's model id.
									if (modelElement != null) {
										linkId = reportContext.getNamer().nameOf(modelElement);
									} else {
										IconProvider icons = IconProvider.getInstance();
										linkId = reportContext.getNamer().nameOf(icons.lookup(dElement.getModelId()));
									}
									
									elementLinksInfos = elementLinksInfos + "'";
									String link = describeElement(dElement, modelElement, reportContext);
									
									elementLinksInfos = elementLinksInfos + link;
									elementLinksInfos = elementLinksInfos + "/";
									elementLinksInfos = elementLinksInfos + elemName;
																	

									elementLinksInfos = elementLinksInfos + "/" + linkId + "'";
									elementLinksInfos = elementLinksInfos + ",";
									isRefs = true;
									referencesCounter++;
								}
							}
						}
					}
					if (elementLinksInfos.endsWith(","))
						elementLinksInfos = elementLinksInfos.substring(0, elementLinksInfos.length() - 1);
				}
				elementLinksInfos = elementLinksInfos + ")";

				
				//Create infos for other contained diagrams.
				String subDiagramInfos = "new Array(";
				// Subdiagram entries put the comma before each entry after the first instead of
				// trimming one afterwards. They raise subdiagramsCounter rather than
				// referencesCounter.
				Diagram2[] subDia = modelElem.toSubDiagramArray();
				if(subDia != null){
					int subLen = subDia.length;
					if(subLen > 0){
						int counter = 0;
						for(int subi = 0; subi < subLen; subi ++){
							Diagram2 d = subDia[subi];
							
							if(counter++ > 0){
								//Delimiter for separation of diagrams.
								subDiagramInfos = subDiagramInfos + ",";
							}
							
							String diaPath = d.getFileName();
							String diaStr = ElementText.escapeHtml(d.getName());
							diaStr = ElementText.escapeJsString(diaStr);
							String linkToElement = "";
							if (reportContext.isIncluded(d))
								linkToElement = reportContext.getLinker().linkFor(d, true).url();

							subDiagramInfos = subDiagramInfos + "'" + linkToElement + "/" + diaStr + "/" + diaPath + "'";
							
							isRefs = true;
							subdiagramsCounter++;
						}
					}
				}
				subDiagramInfos = subDiagramInfos + ")";

				//Create infos for transitors.
				String transitorInfos = "new Array(";
				if(modelReferences != null && modelReferences.length > 0){
					for(ExternalReference ref : modelReferences){
						// Type 5 references resolve to a model element. Entries are 'link/name/id'
						// with an empty link when ModelTableBuilder finds none, and they raise
						// referencesCounter.
						if(ref.getType() == 5){
							
							if(ref.getPath() != null){
								ModelElement3 modelElement = ReportHelper.lookupElement(ref);
								
								String transName = "";
								if(modelElement != null){
									String transName2 = ElementText.getElementDisplayName((ModelElement4) modelElement);
									
									if(transName2 == null || transName2.equals("") ){
										transName = "Unnamed";
									}else{
										transName = transName2.replaceAll("&#10;", "");
									}
									
									transName = ElementText.escapeJsString(ElementText.escapeHtml(transName));
									String elemId = reportContext.getNamer().nameOf(modelElement);
									
									transitorInfos = transitorInfos + "'";
									String link = ModelTableBuilder.resolveLink(modelElement, reportContext);
									
									transitorInfos = transitorInfos + (link != null ? link : "");
									transitorInfos = transitorInfos + "/" + transName + "/" + elemId + "'";
									
									transitorInfos = transitorInfos + ",";
									
									isRefs = true;
									referencesCounter++;
								}
							}
						}
					}
					if (transitorInfos.endsWith(","))
						transitorInfos = transitorInfos.substring(0, transitorInfos.length() - 1);
				}
				transitorInfos = transitorInfos + ")";

				//Create infos for incoming and outgoing links.
				int linkIndex = 0;
				// Slot 0 is built from getLinks and slot 1 from getBackLinks; they are passed in
				// that order as the last two arguments of the JavaScript call.
				String linksInfos[] = new String[2];

				for (final ElementLink[] links : new ElementLink[][] {elemLinks, backElemLinks}) {
				    StringBuffer stringBuffer = new StringBuffer(4 * 32);

				    if (links != null && links.length > 0) {
						// Any non-empty link list sets the flag to 1 however many links it holds.
						transitorsCounter = 1;
						isRefs = true;

						for (ElementLink el : links) {
						    ModelElement3 modElem2 = null;
						    final String linkText;
						    final Diagram2 dia;
						    String elemId = null;
						    String elemStr = null;
						    
						    // A link to a diagram uses the diagram's URL when the diagram is
						    // included and the namer's id for its file. A link to an element uses
						    // describeElement when a diagram element exists, else a table link.
						    if (el.getDiagram() != null) {
							dia = el.getDiagram();
							if (reportContext.isIncluded(dia))
								linkText = reportContext.getLinker().linkFor(dia, true)
										.url();
							else
								linkText = null;

							elemStr = dia.getName();
							elemId = reportContext.getNamer().nameOf(IconProvider.getInstance().lookupByFileName(dia.getFileName()));
						    } else {
							DiagramElement diaEl = ModelTableBuilder
							    .diagramElementOf(el);
							modElem2 = el.getModelElement();

							if (diaEl != null)
								linkText = describeElement(diaEl, modElem2,
										reportContext);
							else
								linkText = ModelTableBuilder.resolveLink(
										modElem2, reportContext);

							elemStr = ElementText.getElementDisplayName((ModelElement4)modElem2);
							elemId = reportContext.getNamer().nameOf(modElem2);
						    }
						    String elemName = "";
						    if (elemStr == null || elemStr.equals("")) {
							elemName = "Unnamed";
						    } else {
							elemName = elemStr.replaceAll("&#10;", "");
						    }
						    elemName = ElementText.escapeJsString(ElementText.escapeHtml(elemName));
						    
						    // Every entry is preceded by a comma; the first comma is cut off
						    // below, leaving "new Array('x','y')".
						    stringBuffer.append(",");
						    stringBuffer.append("'" + linkText + "/" + elemName + "/"
								+ elemId
								+ "'");
						}
				    }
				    if (stringBuffer.length() > 0)
					stringBuffer.delete(0, ",".length());
				    linksInfos[linkIndex++] = "new Array(" + stringBuffer.toString() + ")";
				}
				
				String incomingLinksInfos = linksInfos[0];
				String outgoingLinksInfos = linksInfos[1];
				
				// Documentation alone does not produce areaJsInfos, but it still yields a
				// documentation indicator when dynamic indicators are on.
				if(isRefs || hasElementDocumentation){
					
					if(isRefs){
						// The JavaScript function receives its arguments in this order: image id,
						// area key, type 0, type 3, images, check-ins, type 4 element links,
						// subdiagrams, type 5, getLinks, getBackLinks.
						areaJsInfos = "storeReferenceAndSubdiagramInfos('" + imageId + "'" + "," + docContent + "," + referencesString + "," + transitorsString + "," + imageInfosString + "," + inCheckinInfos + "," + elementLinksInfos + "," + subDiagramInfos + "," + transitorInfos + "," + incomingLinksInfos + ","+ outgoingLinksInfos +")";
					}

					if (useDynamicIndicators) {
						// Indicators inherit the group's visibility, or are visible when there is
						// no group. Each one gets the area id plus a fixed suffix, and its label
						// is registered with the group.
						boolean visible = (elemGroup != null) ? elemGroup.isVisible() : true;
						
						if (referencesCounter > 0) {
							ReportLink refLink = new ReportLink(id + "_references_indicator", docContent, areaJsInfos, visible);
							references.add(refLink);
							if (elemGroup != null) elemGroup.addLabel(refLink.label);
						}
						
						if (subdiagramsCounter > 0) {
							ReportLink subLink = new ReportLink(id + "_subdiagrams_indicator", docContent, areaJsInfos, visible);
							subdiagrams.add(subLink);
							if (elemGroup != null) elemGroup.addLabel(subLink.label);
						}
						
						if (transitorsCounter != 0) {
							ReportLink transLink = new ReportLink(id + "_transitor_indicator", docContent, areaJsInfos, visible);
							transitors.add(transLink);
							if (elemGroup != null) elemGroup.addLabel(transLink.label);
						}
						
						if (hasElementDocumentation) {
							// The documentation indicator carries no JavaScript info, only the
							// area key.
							ReportLink docLink = new ReportLink(id + "_documentation_indicator", docContent, null, visible);
							documentations.add(docLink);
							if (elemGroup != null) elemGroup.addLabel(docLink.label);
						}
					}
				}
			}
		}
		
		String referenceIndicatorParam;
		String subdiagramIndicatorParam;
		String transitorIndicatorParam;
		String showTooltipParam = null;
		String updateCursorPositionParam = null;
		String onmousedownParam = null;
		String hideTooltipParam = null;

		// Static reference and subdiagram icons are shown only when dynamic indicators are off; in
		// every other case the hide call is emitted so that hovering clears them.
		if(!useDynamicIndicators && modelElem != null && referencesCounter > 0){
			referenceIndicatorParam = "showReferenceIcon('" + imageId + "', " + docContent + ")";
		}else{
			referenceIndicatorParam = "hideReferenceIcon()";
		}

		if(!useDynamicIndicators && modelElem != null && subdiagramsCounter > 0){
			subdiagramIndicatorParam = "showSubdiagramIcon('" + imageId + "', " + docContent + ")";
		}else{
			subdiagramIndicatorParam = "hideSubdiagramIcon()";
		}

		// Showing the transitor icon extends a rectangle's fourth value by 12, e.g. "10, 20, 110,
		// 60" becomes "10, 20, 110, 72.0". Polygon coordinates have more than four tokens and stay
		// unchanged. A parse error is logged and the coordinates are kept.
		if(!useDynamicIndicators && transitorsCounter != 0){ 
			transitorIndicatorParam = "showTransitorIcon('" + imageId + "', " + docContent + ")";
	    	try{
				StringTokenizer st = new StringTokenizer(coords, ",");
				//x1,y1,x2,y2
				if(st.countTokens() == 4){
					String x = st.nextToken();
					x = x.trim();
					String y = st.nextToken();
					y = y.trim();
					String w = st.nextToken();
					w = w.trim();
					double h = Double.parseDouble(st.nextToken().trim());
					
					//Move the bottom edge down by 12 pixels.
					coords = x + ", " + y + ", " + w  + ", " + String.valueOf(h + 12.0D);
				}
			}catch(Exception e){
				Logger.logError(e);
			}
		}else{
			transitorIndicatorParam = "hideTransitorIcon()";
		}

		if(pSettings.isTooltipEnabled() && modelElem != null && tooltip != null){
			showTooltipParam = "showTooltip(this)";
		}
		
		if(printReferenceInfos && referencesCounter > 0){
			updateCursorPositionParam = "updateCursorPos(event)";
		}
		
		// Mousedown always starts with clearSpotLight(). The reference popup takes precedence over
		// the subdiagram popup, and both end with return false.
		String mousedownParamJS = "clearSpotLight();"; 
		if (printReferenceInfos && referencesCounter > 0) {
			mousedownParamJS += "resetPopupForReference();movePopupPositionToCursorPosition('" + imageId + "', event);showLinkPopup();return false;";
		} else if (printSubdiagramInfos && subdiagramsCounter > 0){
			mousedownParamJS += "resetPopupForSubdiagram();movePopupPositionToCursorPosition('" + imageId + "', event);showLinkPopup();return false;";
		}
		onmousedownParam = mousedownParamJS;
		
		if(pSettings.isTooltipEnabled() && modelElem != null && tooltip != null){
			hideTooltipParam = "hideTooltip()";
		}
		
		// Null and empty handler parts are dropped before they are joined with commas. In
		// onmouseover the stored infos come first, so they are set before the icon and tooltip
		// calls run. The tooltip goes in as writeAreaTag's alt argument.
		writeAreaTag(id, sb, imageId, tooltip, coords, shape, href, alt,
				nonEmptyValues(new String[] { areaJsInfos, referenceIndicatorParam, subdiagramIndicatorParam, transitorIndicatorParam, showTooltipParam }),
				nonEmptyValues(new String[] { updateCursorPositionParam }),
				nonEmptyValues(new String[] { onmousedownParam }),
				nonEmptyValues(new String[] { hideTooltipParam }),
				printCaption);
	}

	/**
	 * Helper method that retrieves a link to the diagram element for the image map
	 * tags. Either links to diagrams, if they are included, or to tables, if
	 * the element would be displayed on them.
	 * @return url to linked diagram element or alternatively to a table, if
	 * 			it is listed on it, or an empty string.
	 */
	public static String describeElement(DiagramElement e, ModelElement3 modelElement, ReportContext reportContext) {
		String link;

		// An element whose model element is in the report links into its diagram. Otherwise it
		// links to a table listing the model element, or gets "" when there is neither.
		if (reportContext.isIncluded(e.getModelElement())) {
			link = reportContext.getLinker().linkFor(e.getDiagram(), true)
					.linkToElement(e);
		} else {
			String tableLink = null;
			if (modelElement != null)
				tableLink = ModelTableBuilder.resolveLink(modelElement, reportContext);
			link = (tableLink != null ? tableLink : "");
		}

		return link;
	}

	/**
	 * Delegates unchanged to describeElement.
	 */
	public static String getImageLink(DiagramElement e, ModelElement3 modelElement, ReportContext reportContext) {
		return describeElement(e, modelElement, reportContext);
	}

	/**
	 * Returns an empty array when nothing is left, which makes joinValues return null and
	 * writeAreaTag omit the attribute.
	 */
	private String[] nonEmptyValues(String[] ts) {
		ArrayList<String> list = new ArrayList<String>(ts.length);
		for (String s : ts)
			if (s != null && s.length() > 0)
				list.add(s);
		return list.toArray(new String[list.size()]);
	}
		
	/**
	 * Appends for a given {@link DiagramElement} an image map area.
	 */
	public void appendElementArea(ReportContext reportContext, DiagramView image, String id, StringBuffer sb, DiagramElement dElem, ElementGroup group, String href, String alt, boolean printCaption, int leftOffset, int topOffset, Collection<ReportLink> references, Collection<ReportLink> subdiagrams, Collection<ReportLink> transitors, Collection<ReportLink> documentations) 
	{		
		// Both popup flags are false, so a resolved element keeps its href and mousedown only
		// clears the spotlight.
		appendElementAreas(reportContext, image, id, sb, dElem, group, href, alt, false, false, printCaption, leftOffset, topOffset, references, subdiagrams, transitors, documentations);
	}

	/**
	 * Appends for a given {@link DiagramElement} an image map area.
	 */
	public void appendElementAreas(ReportContext reportContext, DiagramView image, String id, StringBuffer sb, DiagramElement dElem, ElementGroup group, String href, String alt, boolean printReferenceInfos, boolean printSubdiagramInfos, boolean printCaption, int leftOffset, int topOffset, Collection<ReportLink> references, Collection<ReportLink> subdiagrams, Collection<ReportLink> transitors, Collection<ReportLink> documentations)
	{
		String shape = null;
		String coords = null;
		String coords2 = null;
		
		// A connector with points becomes a polygon. Each point is scaled and shifted twice: by
		// the caller's offsets, and by image.bounds for the second set. For example, (100,50) at
		// scale 0.5 with offsets 10 and 5 gives (40,20); the int cast truncates.
		if(dElem instanceof Connector){
			final Point[] points;
			Connector conn = (Connector) dElem;
			points = conn.getPoints();
			if(points != null && points.length != 0){
				double x1, y1;
				double x2, y2;				
				final int pointsNumber = points.length;
				Point[] cPoints = new Point[pointsNumber];
				Point[] cPoints2 = new Point[pointsNumber];
				for (int pointIndex = 0; pointIndex < pointsNumber; pointIndex++) {
					final Point point = points[pointIndex];
					x1 = point.x * image.scale - leftOffset;
					y1 = point.y * image.scale - topOffset;
					x2 = point.x * image.scale - image.bounds.x;
					y2 = point.y * image.scale - image.bounds.y;
					cPoints[pointIndex] = new Point((int) x1, (int) y1);
					cPoints2[pointIndex] = new Point((int) x2, (int) y2);
				}
				coords = buildPolygonCoords(cPoints, conn, image, leftOffset, topOffset, false);
				coords2 = buildPolygonCoords(cPoints2, conn, image, leftOffset, topOffset, true);
				shape = "poly";
			}else{
				// A connector without points falls back to its rectangle, like any other element.
				Rectangle r = computeElementBounds(image, dElem, leftOffset, topOffset, false);
				Rectangle r2 = computeElementBounds(image, dElem, leftOffset, topOffset, true);
				coords = r.x + ", " + r.y + ", " + (r.x + r.width) + ", " + (r.y + r.height);
				coords2 = r2.x + ", " + r2.y + ", " + (r2.x + r2.width) + ", " + (r2.y + r2.height);
				shape = "rect";
			}
		}else{
			Rectangle r = computeElementBounds(image, dElem, leftOffset, topOffset, false);
			Rectangle r2 = computeElementBounds(image, dElem, leftOffset, topOffset, true);
			coords = r.x + ", " + r.y + ", " + (r.x + r.width) + ", " + (r.y + r.height);
			coords2 = r2.x + ", " + r2.y + ", " + (r2.x + r2.width) + ", " + (r2.y + r2.height);
			shape = "rect";
		}
		// The image's name becomes the imageId attribute and the first argument of the JavaScript
		// calls.
		appendAreaElement(id, sb, reportContext, image.name, dElem, group, href, alt, coords, coords2, shape, printReferenceInfos, printSubdiagramInfos, printCaption, references, subdiagrams, transitors, documentations);
	}

	/**
	 * Appends for a given {@link LabelElement} an image map area.
	 */
	public void appendLabelArea(ReportContext reportContext, DiagramView image, String id, StringBuffer sb, LabelElement dElem, String href, String alt, boolean printCaption, int leftOffset, int topOffset) {
		// Label areas get no tooltip and no event handlers, only coordinates, href and alt.
		Rectangle r = computeLabelBounds(image, dElem, leftOffset, topOffset, false);
		String coords = r.x + ", " + r.y + ", " + (r.x + r.width) + ", " + (r.y + r.height);
		writeAreaTag(id, sb, image.name, null, coords, "rect", href, alt, null, null, null, null, printCaption);
	}

	/**
	 * Computes the bounds of a diagram element relative to the given offset.
	 * @param image the view of the diagram.
	 * @param dElem the element to compute the bounds of.
	 * @return bounds of this element.
	 */
	// The names the diagram page writes its areas by.
	public final void writeAreaAt(String id, StringBuffer sb, ReportContext reportContext, String imageId, DiagramElement dElem, ElementGroup group, String href, String alt, double left, double top, double right, double bottom,
			double left2, double top2, double right2, double bottom2, boolean printCaption, Collection<ReportLink> references, Collection<ReportLink> subdiagrams, Collection<ReportLink> transitors, Collection<ReportLink> documentations) {
		// Forwards unchanged to appendRectArea.
		appendRectArea(id, sb, reportContext, imageId, dElem, group, href, alt, left, top, right, bottom, left2, top2, right2, bottom2, printCaption, references, subdiagrams, transitors, documentations);
	}

	public void writeArea(ReportContext reportContext, DiagramView image, String id, StringBuffer sb, DiagramElement dElem, ElementGroup group, String href, String alt, boolean printCaption, int leftOffset, int topOffset, Collection<ReportLink> references, Collection<ReportLink> subdiagrams, Collection<ReportLink> transitors, Collection<ReportLink> documentations) {
		appendElementArea(reportContext, image, id, sb, dElem, group, href, alt, printCaption, leftOffset, topOffset, references, subdiagrams, transitors, documentations);
	}

	public void writeLinkPopupArea(ReportContext reportContext, DiagramView image, String id, StringBuffer sb, DiagramElement dElem, ElementGroup group, String href, String alt, boolean printReferenceInfos, boolean printSubdiagramInfos, boolean printCaption, int leftOffset, int topOffset, Collection<ReportLink> references, Collection<ReportLink> subdiagrams, Collection<ReportLink> transitors, Collection<ReportLink> documentations) {
		appendElementAreas(reportContext, image, id, sb, dElem, group, href, alt, printReferenceInfos, printSubdiagramInfos, printCaption, leftOffset, topOffset, references, subdiagrams, transitors, documentations);
	}

	public void writeLabelArea(ReportContext reportContext, DiagramView image, String id, StringBuffer sb, LabelElement dElem, String href, String alt, boolean printCaption, int leftOffset, int topOffset) {
		appendLabelArea(reportContext, image, id, sb, dElem, href, alt, printCaption, leftOffset, topOffset);
	}

	/**
	 * Delegates unchanged to computeElementBounds.
	 */
	public static Rectangle getBounds(final DiagramView image, final DiagramElement dElem, int leftOffset, int topOffset, boolean isZoomLinkedArea) {
		return computeElementBounds(image, dElem, leftOffset, topOffset, isZoomLinkedArea);
	}

	public static Rectangle computeElementBounds(final DiagramView image, final DiagramElement dElem, int leftOffset, int topOffset, boolean isZoomLinkedArea) {
		int left;
		int top;
		// The second coordinate set is measured from image.bounds and the first from the caller's
		// offsets. For example, x 200, scale 1.5 and left offset 20 give a left edge of 280.
		if(isZoomLinkedArea){
			left = image.bounds.x;
			top = image.bounds.y;
		} else{
			left = leftOffset;
			top = topOffset;
		}
		double tempLeft = dElem.getX() * image.scale;
		double tempTop = dElem.getY() * image.scale;
		double rleft = tempLeft - left;
		double rtop = tempTop - top;

		int rwidth = dElem.getWidth();
		int rheight = dElem.getHeight();
		// ActionWidget height is at least 35 model units, computed from its geometry before
		// scaling. ObjectNodeWidget height is fixed at 35. The cast to Object lets the instanceof
		// test compile even if the two types are unrelated.
		if(dElem instanceof ActionWidget)
		{
			final EdgeGeometry geometry = dElem.getGeometry();
			rheight = Math.max(35, geometry.getTop() - (int) (top / image.scale) + geometry.getBottom());
		}
		else if((Object) dElem instanceof ObjectNodeWidget)
		{
			rheight = 35;
		}

		double rright = rleft + rwidth * image.scale;
		double rbottom = rtop + rheight * image.scale;

		// Width and height are the truncated differences of the scaled edges, so a width of 101 at
		// scale 0.5 gives 50.
		return new Rectangle((int) rleft, (int) rtop, (int) (rright - rleft), (int) (rbottom - rtop));
	}

	/**
	 * Computes the bounds of the label relative to the given offset.
	 * @param image the view of the diagram.
	 * @param dElem the element to compute the bounds of.
	 * @return bounds of this element.
	 */
	private static Rectangle computeLabelBounds(DiagramView image, LabelElement dElem, int leftOffset, int topOffset, boolean isZoomLinkedArea) {
		int left;
		int top;
		if(isZoomLinkedArea){
			left = image.bounds.x;
			top = image.bounds.y;
		} else{
			left = leftOffset;
			top = topOffset;
		}
		// Labels use their own bounds rectangle with the same scaling, without the widget height
		// rules.
		Rectangle r = dElem.getBounds();
		double tempLeft = r.getX() * image.scale;
		double tempTop = r.getY() * image.scale;
		
		double rleft = tempLeft - left;
		double rtop = tempTop - top;

		int rwidth = r.width;
		int rheight = r.height;

		double rright = rleft + rwidth * image.scale;
		double rbottom = rtop + rheight * image.scale;

		return new Rectangle((int) rleft, (int) rtop, (int) (rright - rleft), (int) (rbottom - rtop));
	}

	/**
	 * Retrieves the coordinates for the area string of connectors.
	 * @return area coordinate string for image map
	 */
	private String buildPolygonCoords(Point[] points, Connector conn, DiagramView image, int leftOffset, int topOffset, boolean printToCenterContent) {
		int pixelDistance;
		Area carea = null;
		Point startPoint = points[0];
		int pointsNumber = points.length;

		// Each consecutive pair of points becomes a closed quadrilateral whose corners come from
		// two ArrowGeometry objects, one anchored at each end and aimed at the other. All
		// quadrilaterals are merged into one Area.
		for (int pointIndex = 1; pointIndex < pointsNumber; pointIndex++) {
			GeneralPath path = new GeneralPath();
			Point nextPoint = points[pointIndex];
			pixelDistance = ArrowGeometry.pixelDistance(startPoint, nextPoint);
			ArrowGeometry arrow;
			double alpha = 3.5D;
			double beta = -2D;
			Point offsetPoint = new Point();

			ArrowGeometry.offsetAlongLine(startPoint, nextPoint, pixelDistance, offsetPoint);
			arrow = new ArrowGeometry(startPoint, offsetPoint, alpha, beta);

			Point arrowPoint = arrow.getStart();
			path.moveTo(arrowPoint.x, arrowPoint.y);
			arrowPoint = arrow.getEnd();
			path.lineTo(arrowPoint.x, arrowPoint.y);

			ArrowGeometry.offsetAlongLine(nextPoint, startPoint, pixelDistance, offsetPoint);
			arrow = new ArrowGeometry(nextPoint, offsetPoint, alpha, beta);

			arrowPoint = arrow.getStart();
			path.lineTo(arrowPoint.x, arrowPoint.y);
			arrowPoint = arrow.getEnd();
			path.lineTo(arrowPoint.x, arrowPoint.y);

			path.closePath();

			if (carea == null) {
				carea = new Area(path);
			} else {
				Area segmentArea = new Area(path);
				carea.add(segmentArea);
			}
			startPoint = nextPoint;
		}

		// subtract label shapes
		if (conn.getStartLabel() != null) {
			Rectangle rect = computeLabelBounds(image, (LabelElement) conn.getStartLabel(), leftOffset, topOffset, printToCenterContent);

			Area labelArea = new Area(rect);
			carea.subtract(labelArea);
		}

		if (conn.getEndLabel() != null) {
			Rectangle rect = computeLabelBounds(image, (LabelElement) conn.getEndLabel(), leftOffset, topOffset, printToCenterContent);

			Area labelArea = new Area(rect);
			carea.subtract(labelArea);
		}

		// create polygon
		PathIterator pathIterator = carea.getPathIterator(null); // no transform to be used
		float[] coords = new float[2];
		int type;
		StringBuffer sb = new StringBuffer();

		while (!pathIterator.isDone()) {
			coords = new float[2];
			type = pathIterator.currentSegment(coords);

			if (type != PathIterator.SEG_CLOSE) {
				sb.append(coords[0]);
				sb.append(", ");
				sb.append(coords[1]);
				sb.append(", ");
			}
			pathIterator.next();
		}

		// Removes the final ", " separator; an empty outline yields "".
		if (sb.length() > 2)
			sb.delete(sb.length() - 2, sb.length());

		return sb.toString();
	}

	/**
	 * Writes the tag to the string buffer.
	 */
	private void writeAreaTag(String id, StringBuffer sb, String imageId, String alt, String coords, String shape, String href, String alt2, String[] enterEventJsParamData, String[] moveEventJsParamData, String[] mousedownJsParamData, String[] hideEventJsParamData, boolean printCaption) {
		// Attributes are written in a fixed order: imageId, docContent, coords, coords2, shape,
		// alt, id, then optional href and handlers, and the tag closes with "/>".
		sb.append("\n<area");

		String enterJs;
		String moveJs;
		String mousedownJs;
		String hideJs;

		String delimiter = ",";
		enterJs = joinValues(enterEventJsParamData, delimiter);
		moveJs = joinValues(moveEventJsParamData, delimiter);
		mousedownJs = joinValues(mousedownJsParamData, delimiter);
		hideJs = joinValues(hideEventJsParamData, delimiter);

		String attribute = " imageId=\"" + imageId + "\"";
		sb.append(attribute);

		if(alt != null)
		{
			// Here alt holds the tooltip. It is escaped and written as the docContent attribute,
			// and omitted when null.
			attribute = " docContent=\"" + escapeHtml(alt) + "\"";
			sb.append(attribute);
		}

		// Without a caption, coords is zeroed so the area has no extent. coords2 always carries
		// the computed coordinates.
		if(printCaption){
			attribute = " coords=\"" + coords + "\"";
		}else{
			attribute = " coords=\"0,0,0,0\"";
		}

		sb.append(attribute);
		attribute = " coords2=\"" + coords + "\"";
		sb.append(attribute);
		attribute = " shape=\"" + shape + "\"";
		sb.append(attribute);
		attribute = " alt=\"" + alt2 + "\"";
		sb.append(attribute);
		attribute = " id=\"" + id + "\"";
		sb.append(attribute);

		if (href != null) {
			attribute = " href=\"" + href + "\"";
			sb.append(attribute);
		}

		if (enterJs != null) {
			attribute = " onmouseover=\"" + enterJs + "\"";
			sb.append(attribute);
		}

		if (moveJs != null) {
			attribute = " onmousemove=\"" + moveJs + "\"";
			sb.append(attribute);
		}

		if (mousedownJs != null) {
			attribute = " onmousedown=\"" + mousedownJs + "\"";
			sb.append(attribute);
		}

		if (hideJs != null) {
			attribute = " onmouseout=\"" + hideJs + "\"";
			sb.append(attribute);
		}
		sb.append("/>");
	}

	/**
	 * Null and empty text are returned unchanged. replaceAll treats < and > as literal characters,
	 * since neither is special in a regular expression.
	 */
	public static String escapeHtml(String text) {
		if (text == null || text.length() == 0)
			return text;
		return text.replaceAll("<", "&lt;").replaceAll(">","&gt;").replace("&", "&amp;").replace("\"", "&quot;");
	}
	
	/**
	 * Returns null for a null or empty array; otherwise, for example, {"a()", "b()"} gives
	 * "a(),b()".
	 */
	private String joinValues(String[] ss, String delimiter) {
		String s = null;
		if(ss != null)
		{
			int l = ss.length;
			if(l > 0){
				s = ss[0];
				for(int x = 1; x < l; x++){
					String temp = ss[x];
					s = s + delimiter + temp;
				}
				return s;
			}
		}
		return null;
	}
	
	/**
	 * Appends the numbered items of the documentation as html lines,
	 * including their nested items.
	 *
	 * @param doc the documentation whose items are appended.
	 * @param sb receives the html code.
	 */
	private void appendDocumentation(Documentation doc,  String prefix, int level, ReportContext reportContext, StringBuffer sb) {
		// Numbering builds on the parent prefix, so the second child of item 1 becomes "1.2.".
		// Each line is prefix, space, rendered link and <br>. The recursion goes as deep as the
		// items are nested.
		DocumentationItem[] mItems = doc.getItems();
		
		for (int childIndex = 0; childIndex < mItems.length; childIndex++) {
			DocumentationItem dItem = mItems[childIndex];
			
			String tempPrefix = prefix + (childIndex + 1) + ".";
			String name = ElementText.getElementDisplayName((ModelElement4) dItem);
			
			String texts =  tempPrefix + " ";
			
			// Links in the tooltip are rendered to open in a new window.
			LinkOptions options = new LinkOptions(true, true);
			options.setTarget("_blank");

			String link = ColorUtil.renderLink(name, ColorUtil.LINK_TYPE, dItem, reportContext.getModel(), options, null, null);

			sb.append(texts + link).append("<br>");
			
			appendDocumentation(dItem.getDocumentation(), tempPrefix, level + 1, reportContext, sb);
		}
	}
	
	/**
	 * Appends the numbered rows of the table as html table rows.
	 *
	 * @param table the table whose rows are appended.
	 * @param sb receives the html code.
	 */
	private void appendTableRows(Table2 table, String prefix, int level, ReportContext reportContext, StringBuffer sb) {
		// Each row is written as three escaped cells: a numbered name, the procedure and the
		// expected result.
		TableRow[] tRows = table.getRows();
		
		for (int childIndex = 0; childIndex < tRows.length; childIndex++) {
			sb.append("<tr>")
			   .append("<td>");
			
			TableRow tRow = tRows[childIndex];
			
			String tempPrefix = prefix + (childIndex + 1) + ".";
			String name = ElementText.getElementDisplayName((ModelElement4) tRow);
			
			//"&nbsp;" is a non-breaking blank instead of the default " ".
			String cellIndexText = tempPrefix + "&nbsp;";
			String nameText = cellIndexText + ElementText.escapeHtml(String.valueOf(name));
			
			sb.append(nameText)
			  .append("</td>")
			  .append("<td>")
			  .append(ElementText.escapeHtml(String.valueOf(tRow.getProcedure())))
			  .append("</td>")
			  .append("<td>")
			  .append(ElementText.escapeHtml(String.valueOf(tRow.getExpectedResult())))
			  .append("</td>")
			  .append("</tr>");
			
			// The row's documentation follows the row directly and is numbered under the row's
			// prefix, e.g. 2.1. for the first item of row 2.
			appendDocumentation(tRow.getDocumentation(), tempPrefix, level + 1, reportContext, sb);
		}
	}
	
	/**
	 * Retrievs information whether the element have any documentation or not.
	 * @return if element has documentation or not.
	 */
	private static boolean hasDocumentation(ModelElement3 elem, ReportContext reportContext){
		// True only when the element has a "documentation" property and the formatted text is
		// non-empty; a null element gives false.
		boolean hasDocutmentation = false;
		
		if (elem != null) {
			
			if (elem.getModelPropertyByName("documentation") != null) {
				
				String docText = ElementText.formatDocumentation(reportContext,
						elem, true);
				if (docText != null && docText.length() > 0)
					hasDocutmentation = true;
			}
		}
		
		return hasDocutmentation;
	}
}
