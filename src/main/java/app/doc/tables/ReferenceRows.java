/*
 * Writes one table row per external reference of a model element into a given TableBuilder.
 * writeRows first collects the references, from the element info for container elements or through
 * a project lookup otherwise. Each row is then built as a 10px spacer, a reference cell chosen by
 * the reference kind, a 20px spacer and a description cell. The reference cell is a file link, a
 * plain link, a resolved element or diagram link, or "N/A" text, depending on the kind and on what
 * can be resolved. ReferenceTable and ReferencesSection both use this class to fill themselves.
 */
package app.doc.tables;

import java.io.File;

import app.welbeno.ElementText;
import app.htmlelement.HtmlLink;
import app.htmlelement.HtmlText;
import app.htmlelement.Span;
import app.htmlelement.TableCell;
import app.htmlelement.TableRow;
import app.report.export.ReportContext;
import app.lookup.ModelLookup;
import app.project.Project2;
import app.usecase.ElementInfo;
import app.model.ReferenceUtils;
import app.model.Attribute2;
import app.model.ContainerElement2;
import app.model.ExternalReference;
import app.model.ModelElement3;
import app2.cfs.ReferenceMatch;
import app2.cfs.ResolvedReference;
import app.export.ExportOutput;
import app2.cma.ReferenceResolver;
import app.diagram.DiagramElement;
import report.menu.ReportHelper;
import report.table.TableBuilder;

class ReferenceRows {

    /**
     * Rows are added to this builder, and its renderElement, renderVpLink and renderDiagramElement
     * methods produce the linked cells.
     */
    private final TableBuilder target;
    /**
     * Counts only the rows written by this instance, to alternate the TableRow1 and TableRow2
     * styles.
     */
    private int rowCount = 0;
    public ReferenceRows(TableBuilder target) {
        this.target = target;
    }

    public void writeRows(ModelElement3 element, ReportContext context) {
        ExternalReference[] refs = null;
        // Container elements read references from their element info for the project's context
        // spec; a null info leaves refs null, and no rows are written.
        if (element instanceof ContainerElement2) {
            ContainerElement2 container = (ContainerElement2) element;
            Project2 project = container.getModelRepository().getProject();
            ElementInfo info = container.getElementInfo(project.getContextSpec());
            if (info != null) {
                refs = ReferenceUtils.referencesOf(info, project);
            }
        } else {
            refs = ModelLookup.findReferences(context.getProject(), element);
        }

        if (refs != null) {
            for (ExternalReference ref : refs) {
                TableRow tableRow = new TableRow(rowCount % 2 == 0 ? "TableRow1" : "TableRow2");

                TableCell cell0 = new TableCell("TableCellSpaceHolder10Px");
                tableRow.addCell(cell0);

                int refType = ref.getKind();
                // Kinds 0 and 3 are paths resolved through the exporter output stored under the
                // context attribute env_project_exporter_output.
                if (0 == refType || 3 == refType) {
                    ExportOutput siteExporterOutput = (ExportOutput) context.getAttribute("env_project_exporter_output");

                    String href = null;
                    String ofs = ref.getPath();
                    String description = null;
                    if (ofs != null) {
                        href = siteExporterOutput.resolvePath(ofs);
                        // With relative links the text is the file name, and the href becomes
                        // "../" plus the path relative to the output directory, e.g. a relative
                        // path "docs/spec.pdf" gives "../docs/spec.pdf". If no relative path can
                        // be made, href is null and the name is shown as plain text.
                        if (context.getPublishSettings().isRelativeLinks()) {
                            if (href != null && href.length() != 0) {
                                File file = new File(href);
                                description = file.getName();
                                String refFilePath = context.getLinker().toRelativePath(href, context.getPublishSettings().getOutputDirectory(), true);
                                if (refFilePath != null) {
                                    href = "../" + refFilePath;
                                } else href = null;
                            }
                        } else {
                            if (href != null && href.length() != 0) {
                                href = "file:///" + href;
                                description = href;
                            }
                        }
                    } else {
                        // A reference with no path still gets a link, with an empty target and
                        // empty text.
                        href = "";
                        description = "";
                    }

                    TableCell tableCell2 = new TableCell();
                    Span span = new Span("TableContent");
                    if (href != null) {
                        HtmlLink link = HtmlLink.forNewWindow(href, "ItemLink");
                        HtmlText text = new HtmlText(description);
                        link.addChild(text);
                        span.addChild(link);
                    } else {
                        HtmlText text = new HtmlText(description);
                        span.addChild(text);
                    }
                    tableCell2.addChild(span);

                    tableRow.addCell(tableCell2);

                } else if (1 == refType || 6 == refType) {
                    // Kinds 1 and 6 also resolve their path through the exporter output, but
                    // always produce a link; the reference name replaces the path as text when it
                    // is non-blank after escaping.
                    ExportOutput exporterOutput = (ExportOutput) context.getAttribute("env_project_exporter_output");
                    String href = ref.getPath();
                    String description = href;
                    if (href != null) {
                        href = exporterOutput.resolvePath(href);
                    } else {
                        href = "";
                        description = "";
                    }

                    String escaped = ElementText.escapeHtml(ref.getName());
                    if (escaped != null && !escaped.trim().equals("")) description = escaped;

                    TableCell tableCell2 = new TableCell();
                    Span span = new Span("TableContent");
                    HtmlLink htmlLink = HtmlLink.forNewWindow(href, "ItemLink");
                    HtmlText htmlText = new HtmlText(description);
                    htmlLink.addChild(htmlText);
                    span.addChild(htmlLink);
                    tableCell2.addChild(span);

                    tableRow.addCell(tableCell2);

                } else if (2 == refType) {
                    Attribute2 ref2 = null;
                    ResolvedReference resolvedRef = null;
                    String path = ref.getPath();
                    if (path != null) {
                        // Resolvable paths are first matched to an attribute by name; if none is
                        // found, the reference itself is resolved and shown through renderVpLink.
                        // Other paths are looked up as an attribute directly.
                        if (ReferenceResolver.isResolvable(path)) {
                            ReferenceMatch refMatch = ReferenceResolver.matchFor(path);
                            if (refMatch != null && refMatch.isFound()) {
                                ref2 = ReportHelper.findAttributeIn(refMatch.getName(), context.getProject(), true);
                            }
                            if (ref2 == null) resolvedRef = ReferenceResolver.resolve(ref);
                        } else {
                            ref2 = ReportHelper.findAttributeFor(ref, context);
                        }
                    }

                    // An attribute counts only when it has an element; when both lookups fail, the
                    // row gets an empty reference cell.
                    if (ref2 != null && ref2.getElement() != null) {
                        TableCell tableCell2 = target.renderElement(ref2.getElement(), context);
                        tableRow.addCell(tableCell2);

                    } else if (resolvedRef != null) {
                        String vpLink = path;
                        String vpDesc = ReferenceResolver.displayName(vpLink);
                        TableCell tableCell2 = target.renderVpLink(resolvedRef, vpDesc, vpLink, context);
                        tableRow.addCell(tableCell2);
                    } else {
                        TableCell tableCell2 = new TableCell();
                        tableRow.addCell(tableCell2);
                    }

                } else if (4 == refType) {
                    // Kind 4 shows a diagram element cell, or "N/A" when the lookup finds nothing.
                    DiagramElement diagram = ReportHelper.lookupFeature(ref);
                    TableCell cell3;
                    if (diagram != null) {
                        cell3 = target.renderDiagramElement(diagram, context);
                    } else {
                        cell3 = new TableCell();
                        Span span = new Span("TableContent");
                        cell3.addChild(span);
                        HtmlText text = new HtmlText("N/A");
                        span.addChild(text);
                    }
                    tableRow.addCell(cell3);

                } else if (5 == refType) {
                    TableCell tableCell2;
                    // Kind 5 does the same for a model element.
                    ModelElement3 mRef = ReportHelper.lookupElement(ref);
                    if (mRef != null) {
                        tableCell2 = target.renderElement(mRef, context);
                    } else {
                        tableCell2 = new TableCell();
                        Span span = new Span("TableContent");
                        tableCell2.addChild(span);
                        HtmlText text = new HtmlText("N/A");
                        span.addChild(text);
                    }
                    tableRow.addCell(tableCell2);
                }

                // These cells are added for every reference, so a kind outside 0 to 6 yields a row
                // without a reference cell.
                TableCell cell0b = new TableCell("TableCellSpaceHolder20Px");
                tableRow.addCell(cell0b);

                TableCell cell3 = new TableCell();
                cell3.addChild(new HtmlText(ref.getDescription(), "TableContent"));
                tableRow.addCell(cell3);

                // rowCount advances after each row is added, so the next row takes the other
                // style.
                target.addRow(tableRow);
                rowCount++;
            }
        }
    }
}
