/*
 * Renders the operations section of a model element's report. isApplicable and getItems pick the
 * Model children of the first ChildModels element whose modelType is Operation, and buildItem
 * turns each one into a table. getItemName builds the signature text and, as a side effect, stores
 * the static and abstract flags that isNumbered and isRowHeader report, so the header cell can
 * only be built after that call. Below the header, renderExtra adds one nested table per parameter
 * and renderProperty adds the remaining properties, leaving out those already folded into the
 * signature.
 */
package app.model.handlers;

import app.diagram.state.ExportMessages;
import v.modelsearch.ModelFinder;
import app.report.html.HtmlReportContext;
import app.report.html.ReportStrings;
import app.support.NodeList2;
import app.table.TableBuilder;
import app.xml.XmlElement;
import html.builder.Cell2;
import html.builder.HtmlWriter;
import html.builder.Table2;
import html.builder.Text2;

import java.util.Iterator;

public class OperationWriter extends ModelTableRenderer {

    /**
     * Static flag of the operation last passed to getItemName; every call overwrites it, so it
     * describes only that one item.
     */
    private boolean _isStatic = false;


    /**
     * Abstract flag of the operation last passed to getItemName, overwritten in the same way as
     * the static flag.
     */
    private boolean _isAbstract = false;

    public OperationWriter() {
    }

   /**
    * This reads the static flag set by the last getItemName call, so it is only meaningful
    * after getItemName has run for the same item.
    */
   @Override
   protected boolean isNumbered() {
      return _isStatic;
   }

    /**
     * Like isNumbered, this returns the abstract flag from the last getItemName call.
     */
    @Override
    protected boolean isRowHeader() {

        return _isAbstract;
    }

    @Override
    protected boolean isApplicable(HtmlReportContext context, XmlElement element) {

        // The section is offered only when the project shows operations and at least one child
        // model is an Operation; children of any other modelType do not count.
        if (!context.getProject().getContentSettings().isShowOperations()) return false;

        if (!element.hasChild("ChildModels")) return false;

        // Only the first ChildModels element is searched, and the scan stops at the first
        // Operation, so a single match is enough.
        XmlElement list = element.getChild("ChildModels", 0);
        Iterator iterator = list.childrenNamed("Model");
        while (iterator.hasNext()) {
            XmlElement child = (XmlElement)iterator.next();
            if ("Operation".equals(child.getAttribute("modelType"))) return true;
        }
        return false;
    }

    @Override
    protected Table2 buildItem(HtmlReportContext context, XmlElement item, boolean html) {
        // getItemName must run before the header cell is added, because it sets the static and
        // abstract flags read by isNumbered and isRowHeader.
        String signature = getItemName(item);
        // anchor so that the operation can be linked to
        context.getIndexWriter().write("<a name='" + item.getAttribute("id") + "'/>");
        // The anchor is written to the index writer at once, while the table is only built here
        // and returned.
        Table2 table = new Table2(html);
        // isNumbered and isRowHeader now return the flags that getItemName just set for this same
        // item.
        TableBuilder.addSignatureHeaderCell(table, signature, html, isNumbered(), isRowHeader());
        // Parameter rows come before the property rows because renderExtra runs first;
        // ModelProperties below is used without a null check.
        renderExtra(context, item, table);
        Iterator iterator = item.getChild("ModelProperties", 0).childIterator();
        while (iterator.hasNext()) {
            renderProperty(context, item, (XmlElement)iterator.next(), table);
        }
        TableBuilder.addBlankRow(table);
        return table;
    }

    @Override
    protected String getItemName(XmlElement operation) {

        // check for static method, in UML called classifier scope
        XmlElement p = ModelFinder.findModelProperty(operation, "scope");
        // The scope, abstract and visibility properties are read without null checks, so each
        // operation must carry all three; static is set only when scope equals
        // ReportStrings.STATIC_SCOPE_VALUE exactly.
        String pvalue = p.getAttribute("value");
        _isStatic = pvalue.equals(ReportStrings.STATIC_SCOPE_VALUE);

        p = ModelFinder.findModelProperty(operation, "abstract");
        _isAbstract = p.getBooleanAttribute("value");

        p = ModelFinder.findModelProperty(operation, "visibility");
        // pvalue is reused to hold the visibility text that later prefixes the signature.
        pvalue = p.getAttribute("value");

        String opname = operation.getAttributeOrDefault("name", "");

        StringBuffer pnames = new StringBuffer();

        // Without ChildModels the parameter list stays empty and the signature shows "()".
        XmlElement pc = operation.getChild("ChildModels", 0);
        if (pc != null) {

            Iterator i = pc.childrenNamed("Model");
            boolean first = true;
            while (i.hasNext()) {
                XmlElement script = (XmlElement)i.next();
                String name = script.getAttributeOrDefault("name", "");

                String type = buildTypeName(script);

                String mt = script.getAttributeOrDefault("modelType", "");
                if (mt.equals("Parameter")) {
                    String postfix = "";

                    // Each parameter renders as "name : type", or just the name when its type text
                    // is empty; a and b of types int and String give "a : int, b : String".
                    String signature = name;
                    if (type.length() != 0) signature += " : " + type;
                    // A separator is written before every parameter but the first.
                    if (!first) pnames.append(", ");
                    first = false;
                    pnames.append(signature);

                }
            }
        }

        String rtype = buildReturnType(operation);

        StringBuffer value = new StringBuffer();
        // Visibility "Unspecified" is left out; any other value is followed by a space before the
        // name.
        if (!pvalue.equals("Unspecified")) {
            value.append(pvalue + " ");
        }
        value.append(opname);

        // Example: visibility public, name add, parameters a : int and b : int, return type int
        // give "public add (a : int, b : int) : int"; an empty return type drops the " : " part.
        value.append(" (" + pnames + ")");
        if (rtype.length() != 0)
            value.append(" : " + rtype);

        return value.toString();
    }

    @Override
    protected String getSectionTitle() {
        return ReportStrings.OPERATIONS;
    }

    @Override
    protected Iterator getItems(XmlElement parent) {
        // Collects Operation children in document order with the same test as isApplicable;
        // ChildModels is used without a null check, so the parent must have one.
        NodeList2 list = new NodeList2();
        XmlElement children = parent.getChild("ChildModels", 0);
        Iterator iterator = children.childrenNamed("Model");
        while (iterator.hasNext()) {
            XmlElement child = (XmlElement)iterator.next();
            if ("Operation".equals(child.getAttribute("modelType")))
                list.add(child);
        }

        return list.iterator();
    }

    @Override
    protected String getItemLabel() {
        return ExportMessages.translate("Operation");
    }

    @Override
    protected boolean renderProperty(HtmlReportContext context, XmlElement element, XmlElement property, Table2 details) {

        String name = property.getAttribute("name");

        // These four are not rendered as rows because the header already shows them: visibility
        // and return type in the signature text, scope and abstract through the flags passed to
        // the header cell.
        if ("visibility".equals(name)) return false;
        if ("scope".equals(name)) return false;
        if ("abstract".equals(name)) return false;
        if ("returnType".equals(name)) return false;

        // The base renderer gets the first chance at each remaining property; only when it
        // declines are the operation-specific properties tried.
        if (super.renderProperty(context, element, property, details))
            return true;

        // return return type documentation
        if (name.equals("returnTypeDocumentation") && property.getAttribute("plainTextValue").length() > 0) {
            TableBuilder.addValueRow(details, ExportMessages.translate(property.getAttribute("displayName")), property, context);
            return true;
        }

        // Raised exceptions, preconditions and postconditions each become a nested table; when a
        // helper finds no Model children it returns false and the method falls through to report
        // no row.
        if (name.equals("raisedExceptions")) {
            if (writeRaisedExceptions(context, property, details))
                return true;
        } else if (name.equals("preconditions")) {
            if (writePreconditions(property, details))
                return true;
        } else if (name.equals("postconditions")) {
            if (writePreconditions(property, details))
                return true;
        }

        return false;
    }

    @Override
    protected void renderExtra(HtmlReportContext context, XmlElement item, Table2 table) {
        //Add parameters
        if (!item.hasChild("ChildModels")) return;

        // The findFirst probe returns before any cell is created when no child is a Parameter, so
        // operations without parameters get no Parameters row.
        XmlElement children = item.getChild("ChildModels", 0);
        XmlElement parameter = ModelFinder.findFirst(children, new ParameterFilter(this));
        if (parameter == null) return;

        // Every parameter table goes into this one cell, which becomes a single Parameters row of
        // the operation table.
        Cell2 cell = new Cell2(null);
        Iterator iterator = children.childrenNamed("Model");
        while (iterator.hasNext()) {
            XmlElement parameter2 = (XmlElement)iterator.next();
            String modelType = parameter2.getAttribute("modelType");
            if (modelType.equals("Parameter")) {
                String name = parameter2.getAttributeOrDefault("name", "");
                if (name.length() == 0)
                    name = ReportStrings.UNNAMED + " " + ReportStrings.PARAMETER;

                Table2 parameterTable = new Table2(false);
                TableBuilder.addEncodedHeaderCell(parameterTable, name, false);

                XmlElement modelProperties = parameter2.getChild("ModelProperties", 0);
                Iterator propertyIterator = modelProperties.childIterator();

                // The recursive call adds a nested Parameters row for any Parameter models in this
                // parameter's own ChildModels, ahead of its property rows.
                renderExtra(context, parameter2, parameterTable);

                while (propertyIterator.hasNext()) {
                    XmlElement property = (XmlElement)propertyIterator.next();

                    // Properties the base renderer handles are done; of the rest only type is
                    // shown, and the others are dropped.
                    if (super.renderProperty(context, parameter2, property, parameterTable))
                        continue;

                    String propName = property.getAttribute("name");
                    if (propName.equals("type")) {
                        // A text type is shown through buildTypeName, so it includes any generic
                        // binding, and only when the text is non-empty; a model reference type
                        // becomes an indexed row linking to that model.
                        if (!property.hasChildren()) continue;
                        XmlElement firstChild = property.getChildAt(0);
                        String childType = firstChild.getTagName();
                        if (childType.equals("StringValue")) {
                            if (firstChild.getAttribute("value").length() > 0)
                                TableBuilder.addEscapedTextRow(parameterTable, ExportMessages.translate(property.getAttribute("displayName")), buildTypeName(parameter2));
                        } else if (childType.equals("ModelRef")) {
                            XmlElement ref = property.getChild("ModelRef", 0);
                            TableBuilder.addIndexedRow(parameterTable, ExportMessages.translate(property.getAttribute("displayName")), ref, context, 1);
                        }
                    }
                }

                TableBuilder.addBlankRow(parameterTable);
                cell.addTable(parameterTable);
                // The break is added whenever another Model child of any modelType follows on the
                // shared iterator.
                if (iterator.hasNext())
                    cell.addText(new Text2("<br>", null));
            }

        }

        TableBuilder.addCellRow(table, ReportStrings.PARAMETERS, cell);
    }


    /**
     * Builds a Value/Type table with one row per exception Model, nested under the translated
     * display name; returns false and adds nothing when there is no Model child.
     */
    private boolean writeRaisedExceptions(HtmlReportContext context, XmlElement property, Table2 table) {

        if (!property.hasChild("Model")) return false;

        String displayName = ExportMessages.translate(property.getAttribute("displayName"));

        Table2 exceptionTable = new Table2(false);
        TableBuilder.addTwoHeaderCells(exceptionTable, ReportStrings.VALUE, ReportStrings.TYPE, false);
        Iterator iterator = property.childrenNamed("Model");
        while (iterator.hasNext()) {
            XmlElement model = (XmlElement)iterator.next();

            // A model reference is preferred and shown with its translated model type; otherwise a
            // text value is shown with the TEXT label, and a value with neither adds no row.
            XmlElement modelProperty = ModelFinder.findModelProperty(model, "value");
            XmlElement value = modelProperty.getChild("ModelRef", 0);
            XmlElement textValue = modelProperty.getChild("StringValue", 0);
            if (value != null) {
                TableBuilder.addDocumentationRow(exceptionTable, value, ExportMessages.translate(value.getAttribute("displayModelType")), context, 1);
            } else if (textValue != null) {
                String text = textValue.getAttribute("value");
                TableBuilder.addEscapedTextRow(exceptionTable, text, ReportStrings.TEXT);
            }
        }
        TableBuilder.addBlankRow(exceptionTable);
        TableBuilder.addNestedTableRow(table, displayName, exceptionTable);
        return true;
    }

    /**
     * Gives a single Value column with one row per Model whose value is a StringValue; it returns
     * true once any Model child exists, even if no row qualified.
     */
    private boolean writePreconditions(XmlElement property, Table2 table) {

        if (!property.hasChild("Model")) return false;

        String displayName = ExportMessages.translate(property.getAttribute("displayName"));

        Table2 conditionTable = new Table2(false);
        TableBuilder.addEncodedHeaderCell(conditionTable, ReportStrings.VALUE, false);
        Iterator iterator = property.childrenNamed("Model");
        while (iterator.hasNext()) {
            XmlElement model = (XmlElement)iterator.next();

            XmlElement modelProperty = ModelFinder.findModelProperty(model, "value");
            XmlElement value = modelProperty.getChild("StringValue", 0);
            if (value != null) {
                String text = value.getAttribute("value");
                TableBuilder.addContentRow(conditionTable, text);
            }
        }
        TableBuilder.addBlankRow(conditionTable);
        TableBuilder.addNestedTableRow(table, displayName, conditionTable);
        return true;
    }

    /**
     * Return type text followed by the first generic binding. A return type of List bound to Foo
     * gives "List&lt;Foo&gt;", and the final escape covers angle brackets in the plain names.
     */
    private String buildReturnType(XmlElement operation) {

        String pname,ptype,otype,ostype;
        ptype = pname = ptype = "";

        otype = "";
        ostype = "";

        // The first child of returnType decides the text: a StringValue gives its value, a
        // ModelRef gives the referenced name, and anything else or a missing property leaves it
        // empty.
        XmlElement p = ModelFinder.findModelProperty(operation, "returnType");
        if (null != p) {
            XmlElement child =p.getChildAt(0);
            if (null != child) {
                String type = child.getTagName();
                if (type.equals("StringValue")) {
                    ptype = child.getAttribute("value");
                } else if (type.equals("ModelRef")) {
                    ptype = child.getAttribute("name");
                }
            }
        }

        //Operation Signature Generics
        p = ModelFinder.findModelProperty(operation, "templateTypeBindInfo");
        // Only the first Model at each level of the templateTypeBindInfo, details and arguments
        // chain is followed, so only the first bound argument appears; bindedType is used without
        // a null check.
        if (null != p) {
            XmlElement model = p.getChild("Model", 0);
            if (null != model) {
                p = ModelFinder.findModelProperty(model, "details");
                if (null != p) {
                    model = p.getChild("Model", 0);
                    if (null != model) {
                        p = ModelFinder.findModelProperty(model, "arguments");
                        if (null != p) {
                            model = p.getChild("Model", 0);
                            if(null != model) {
                                p = ModelFinder.findModelProperty(model, "bindedType");
                                XmlElement paType = p.getChild("ModelRef", 0);
                                if (null != paType) {
                                    otype = "&lt;" + paType.getAttributeOrDefault("name", "") + "&gt;";
                                }
                            }
                        }
                    }
                }
            }
        }
        pname = ptype + ostype + otype;
        return HtmlWriter.escapeAngleBrackets(pname);
    }

    /**
     * Same steps as buildReturnType but reads the parameter's type property; a ModelRef named Map
     * with first bound argument String gives "Map&lt;String&gt;", and an unset type gives an empty
     * string, which getItemName treats as no type.
     */
    private String buildTypeName(XmlElement parameter) {

        String pname,ptype,otype,ostype;
        ptype = pname = ptype = "";

        otype = "";
        ostype = "";

        XmlElement p = ModelFinder.findModelProperty(parameter, "type");
        if (null != p) {
            XmlElement child =p.getChildAt(0);
            if (null != child) {
                String type = child.getTagName();
                if (type.equals("StringValue")) {
                    ptype = child.getAttribute("value");
                } else if (type.equals("ModelRef")) {
                    ptype = child.getAttribute("name");
                }
            }
        }

        //Operation Signature Generics
        p = ModelFinder.findModelProperty(parameter, "templateTypeBindInfo");
        if (null != p) {
            XmlElement model = p.getChild("Model", 0);
            if (null != model) {
                p = ModelFinder.findModelProperty(model, "details");
                if (null != p) {
                    model = p.getChild("Model", 0);
                    if (null != model) {
                        p = ModelFinder.findModelProperty(model, "arguments");
                        if (null != p) {
                            model = p.getChild("Model", 0);
                            if(null != model) {
                                p = ModelFinder.findModelProperty(model, "bindedType");
                                XmlElement paType = p.getChild("ModelRef", 0);
                                if (null != paType) {
                                    otype = "&lt;" + paType.getAttributeOrDefault("name", "") + "&gt;";
                                }
                            }
                        }
                    }
                }
            }
        }
        pname = ptype + ostype + otype;
        return HtmlWriter.escapeAngleBrackets(pname);

    }
}
