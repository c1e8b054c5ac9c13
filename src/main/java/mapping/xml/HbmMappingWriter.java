/*
 * Builds Hibernate mapping XML fragments, one per attribute of a class model, and returns each
 * fragment as a string. writeMapping picks a writer from the DocElement's flags: a foreign id plus
 * a constrained one-to-one, a plain id, a to-one association, an array, a version, a formula or an
 * ordinary property. writeAssociation and writeFormulaAttribute pick from the same writers over a
 * narrower set of cases. Every writer reads the settings, the naming dialect and the
 * propertyAccess flag fixed at construction, and subclasses can override the protected writers or
 * useIndex to change the output. Static helpers resolve the sequence name and the root table name
 * used in generator parameters.
 */
package mapping.xml;

import java.util.Iterator;

import org.orm.ertodb.DDLGeneratorUtil;

import app.codegen.csharp.CSharpWriter;
import app.codegen.csharp.OrmGenerator;
import app.dbsettings.GeneratorSettings;
import app.ddl2.OrmUtils;
import app.model.DocElement;
import app.model.Item;
import app.model.Module2;
import codegen.LanguageTypeMapper;
import v.orm.CodeWriter;

/**
 * Holds no mutable state after construction, so the same instance can be reused for every
 * attribute of every class.
 */
public class HbmMappingWriter extends XmlMappingBase {

    protected final GeneratorSettings settings;
    protected final MappingDialect naming;
    protected final boolean propertyAccess;
    /**
     * Read once from settings.getJdkVersionOrDefault() and passed as the second argument of each
     * SqlNameQuoter.formatSqlName call in writeArray; no other method reads it.
     */
    private final int identifierLength;

    public HbmMappingWriter(GeneratorSettings settings, MappingDialect naming, boolean propertyAccess) {
        this.settings = settings;
        this.naming = naming;
        this.propertyAccess = propertyAccess;
        this.identifierLength = settings.getJdkVersionOrDefault();
    }

    @Override
    public String writeMapping(Module2 superClass, DocElement docElement, int flags) {
        // The combined primary-key and to-one check must come first; otherwise the plain
        // isPrimaryKey branch would emit an ordinary id and drop the association. An element
        // matching none of the flags falls through to writeProperty.
        if (docElement.isPrimaryKey() && docElement.isToOneAssociation()) {
            StringBuffer xmlBuffer = new StringBuffer();
            xmlBuffer.append(writeForeignId(docElement));
            xmlBuffer.append(writeConstrainedOneToOne(docElement));
            return xmlBuffer.toString();
        } else if (docElement.isPrimaryKey()) {
            return writeId(superClass, docElement, flags);
        } else if (docElement.isToOneAssociation()) {
            return writeToOne(docElement);
        } else if (docElement.isArray()) {
            return writeArray(superClass, docElement);
        } else if (docElement.isVersion()) {
            return writeVersion(docElement);
        } else if (docElement.isFormula()) {
            return writeFormulaProperty(docElement);
        }

        return writeProperty(docElement);
    }

    @Override
    public String writeAssociation(Module2 superClass, DocElement docElement, int flags) {
        if (docElement.isArray()) {
            return writeArray(superClass, docElement);
        } else if (docElement.isToOneAssociation()) {
            return writeToOne(docElement);
        }

        // Callers must handle null for anything that is neither an array nor a to-one association;
        // unlike writeMapping, a primary-key to-one element goes straight to writeToOne here.
        return null;
    }

    @Override
    public String writeFormulaAttribute(Module2 superClass, DocElement docElement, int flags) {
        // Plain attributes go to writeProperty and formula attributes to writeFormulaProperty;
        // keys, associations and arrays without a formula return null.
        if (!docElement.isPrimaryKey() && !docElement.isToOneAssociation() && !docElement.isArray()
                && !docElement.isFormula()) {
            return writeProperty(docElement);
        }

        if (docElement.isFormula()) {
            return writeFormulaProperty(docElement);
        }

        return null;
    }

    protected String writeToOne(DocElement docElement) {
        StringBuffer xmlBuffer = new StringBuffer();
        StringBuffer lazyBuffer = new StringBuffer();
        boolean field = false;

        // The lazy/access text is built once and appended to whichever tag is produced below. A
        // lazy mode of 4 gives lazy="proxy", any other mode gives lazy="no-proxy", and a non-lazy
        // element gives lazy="false".
        if (docElement.isLazy()) {
            lazyBuffer.append(" lazy=\"");

            if (docElement.getLazyMode() == 4) {
                lazyBuffer.append("proxy\"");
            } else {
                lazyBuffer.append("no-proxy\"");
            }

            // Field access is added only for lazy elements when the writer is not in
            // property-access mode; field records this for the ORM_ prefix rule further down.
            if (!propertyAccess) {
                lazyBuffer.append(" access=\"field\"");
                field = true;
            }
        } else {
            lazyBuffer.append(" lazy=\"false\"");
        }

        String all = lazyBuffer.toString();

        String attr;

        // The access="field" text is present exactly when field was set to true. Without it, the
        // name is the dialect-formatted type name with the prefix removed. With it, the raw
        // element name is used, reformatted by OrmGenerator when pojo style is 1.
        if (!all.contains("access=\"field\"")) {
            attr = CodeWriter.removePrefix(settings, naming.formatTypeName(docElement.getName()));
        } else {
            attr = docElement.getName();
            if (settings.getPojoStyle() == 1) {
                OrmGenerator gen = new OrmGenerator();
                attr = gen.formatName(attr);
            }
        }

        // A multiplicity type of 1 gives a one-to-one or a unique many-to-one; a type above 1
        // gives a plain many-to-one; zero or a negative type falls through both branches and
        // returns an empty string.
        int multType = OrmUtils.getMultiplicityType(docElement.getMultiplicityName());

        if (multType == 1) {

            // Bidirectional elements with a nonzero fetch depth map as a one-to-one with an
            // optional property-ref; all others take the unique many-to-one branch.
            if (docElement.isBidirectional() && docElement.getFetchDepth() != 0) {
                xmlBuffer.append("<one-to-one name=\"").append(attr).append("\" class=\"")
                        .append(naming.qualifyName(docElement.getTargetClass(), settings)).append("\" cascade=\"")
                        .append(cascadeStyle(docElement, naming)).append("\"");

                // write property-ref
                boolean propertyReference = true;
                boolean keyAttr = false;
                // The target class is looked up by the element's prefix. If it is not found,
                // propertyReference stays true and keyAttr false, so the property-ref uses the
                // prefix-stripped formatted referenced name.
                Module2 targetClass = CodeWriter.findByName(docElement.getRegistry(),
                        docElement.getPrefix());

                if (targetClass != null) {

                    // When the target has a simple key, its attributes are scanned for a
                    // primary-key to-one whose referenced name equals this element's name; such a
                    // target shares its key with this side, so no property-ref is written. keyAttr
                    // changes on each DocElement visited, but it is recomputed at the next step
                    // whenever it is used.
                    if (!LanguageTypeMapper.hasCompositeKey(targetClass)) {
                        Iterator it = targetClass.itemIterator();
                        while (it.hasNext()) {
                            Item item = (Item) it.next();
                            if (item instanceof DocElement) {
                                DocElement e = (DocElement) item;
                                keyAttr = CodeWriter.isKeyAttribute(e, settings, propertyAccess);
                                if (e.isPrimaryKey() && e.isToOneAssociation() && e.getReferencedName()
                                        .equals(docElement.getName())) {
                                    propertyReference = false;
                                    break;
                                }
                            }
                        }
                    }

                    if (propertyReference) {
                        // keyAttr now depends only on the attribute named by the referenced name,
                        // and is false when no such attribute exists.
                        DocElement keyAttribute =
                                CodeWriter.findAttribute(targetClass, docElement.getReferencedName());

                        keyAttr = keyAttribute != null && CodeWriter.isKeyAttribute(
                                keyAttribute, settings, propertyAccess);
                    }
                }

                if (propertyReference) {
                    String pr = naming.formatTypeName(docElement.getReferencedName());

                    // A non-key referenced attribute keeps the formatted name minus its prefix; a
                    // key attribute keeps the formatted name unless pojo style is 1, in which case
                    // OrmGenerator formats the raw referenced name.
                    if (!keyAttr) {
                        pr = CodeWriter.removePrefix(settings, pr);
                    } else if (settings.getPojoStyle() == 1) {
                        OrmGenerator gen = new OrmGenerator();
                        pr = gen.formatName(
                                docElement.getReferencedName());
                    }

                    xmlBuffer.append(" property-ref=\"").append(pr).append("\"");
                }

                // The lazy text goes after any property-ref, and the one-to-one is always
                // self-closing.
                xmlBuffer.append(all);
                xmlBuffer.append("/>");

            } else {
                xmlBuffer.append("<many-to-one name=\"").append(attr).append("\"");

                // With one column the column goes inline as an attribute; with several, nested
                // column elements follow the opening tag; with zero columns neither is written.
                if (docElement.getColumnCount() == 1) {
                    xmlBuffer.append(" column=\"").append(docElement.getColumn(0)).append("\"");

                    // The inline index attribute depends on useIndex(), but the nested per-column
                    // index attributes further down are written regardless of it.
                    if (docElement.getIndexName(0) != null && useIndex()) {
                        xmlBuffer.append(" index=\"").append(docElement.getIndexName(0))
                                .append("\"");
                    }
                }

                xmlBuffer.append(" class=\"").append(naming.qualifyName(docElement.getTargetClass(),
                        settings));

                xmlBuffer.append("\" cascade=\"").append(cascadeStyle(docElement, naming)).append(
                        "\"").append(" unique=\"true\"");

                // not-null is the negation of isNullable: a non-nullable element gives
                // not-null="true".
                xmlBuffer.append(" not-null=\"").append(!docElement.isNullable())
                        .append("\"");

                if (docElement.isReadOnly()) {
                    xmlBuffer.append(" update=\"false\" insert=\"false\"");
                }

                xmlBuffer.append(all);

                if (docElement.getFetchStyle() != null) {
                    xmlBuffer.append(" fetch=\"").append(docElement.getFetchStyle()).append("\"");
                }

                xmlBuffer.append(">");
                xmlBuffer.append(settings.getLineSeparator());

                if (docElement.getColumnCount() > 1) {
                    for (int i = 0; i < docElement.getColumnCount(); i++) {
                        xmlBuffer.append("\t<column name=\"").append(docElement.getColumn(i))
                                .append("\"");

                        if (docElement.isUniqueColumn(i)) {
                            xmlBuffer.append(" unique=\"true\"");
                        }

                        if (docElement.getIndexName(i) != null) {
                            xmlBuffer.append(" index=\"").append(docElement.getIndexName(i))
                                    .append("\"");
                        }

                        xmlBuffer.append("/>");
                        xmlBuffer.append(settings.getLineSeparator());
                    }
                }

                xmlBuffer.append("</many-to-one>");
            }
        } else if (multType > 1) {
            String name = docElement.getName();
            String add = "";

            // field is true only for lazy elements without property access, so this condition
            // means a bidirectional, non-lazy element without property access whose multiplicity
            // name is not single-cardinality. For such an element the name goes through
            // capitalizeIfNotAcronym and gets ORM_ prepended.
            if (docElement.isBidirectional() && !propertyAccess && !field
                    && !isSingleCardinality(docElement.getMultiplicityName())) {
                add = "ORM_";
            }

            if (add.length() > 0) {
                attr = CodeWriter.capitalizeIfNotAcronym(attr);
            }

            String vAttr = add + attr;

            xmlBuffer.append("<many-to-one name=\"").append(vAttr).append("\"");

            // The element's own cascade style wins. Without one, a .NET-style dialect gets
            // cascade="lock" and any other dialect gets no cascade attribute.
            if (docElement.getCascadeStyle() != null) {
                xmlBuffer.append(" cascade=\"" + docElement.getCascadeStyle() + "\"");
            } else if (naming.isDotNetStyle()) {
                xmlBuffer.append(" cascade=\"lock\"");
            }

            if (docElement.getColumnCount() == 1) {
                xmlBuffer.append(" column=\"").append(docElement.getColumn(0)).append("\"");

                if (docElement.getIndexName(0) != null && useIndex()) {
                    xmlBuffer.append(" index=\"").append(docElement.getIndexName(0))
                            .append("\"");
                }
            }

            xmlBuffer.append(" class=\"").append(naming.qualifyName(docElement.getTargetClass(),
                    settings)).append("\"");

            xmlBuffer.append(" not-null=\"").append(!docElement.isNullable())
                    .append("\"");

            // Insert and update are turned off for read-only elements, and also for the inverse
            // side of a bidirectional association unless pojo style is 1.
            if (docElement.isReadOnly() || (docElement.isBidirectional() && docElement.isInverseSide()
                    && settings.getPojoStyle() != 1)) {
                xmlBuffer.append(" update=\"false\" insert=\"false\"");
            }

            // property-ref is never written when pojo style is 1, whatever the element's flag
            // says.
            if (!docElement.isNoPropertyRef() && settings.getPojoStyle() != 1) {
                xmlBuffer.append(" property-ref=\"").append(docElement.getPropertyRef()).append("\"");
            }

            xmlBuffer.append(all);

            if (docElement.getFetchStyle() != null) {
                xmlBuffer.append(" fetch=\"").append(docElement.getFetchStyle()).append("\"");
            }

            xmlBuffer.append(">");
            xmlBuffer.append(settings.getLineSeparator());

            if (docElement.getColumnCount() > 1) {
                for (int i = 0; i < docElement.getColumnCount(); i++) {
                    xmlBuffer.append("\t<column name=\"").append(docElement.getColumn(i))
                            .append("\"");

                    if (docElement.isUniqueColumn(i)) {
                        xmlBuffer.append(" unique=\"true\"");
                    }

                    if (docElement.getIndexName(i) != null) {
                        xmlBuffer.append(" index=\"").append(docElement.getIndexName(i))
                                .append("\"");
                    }

                    xmlBuffer.append("/>");
                    xmlBuffer.append(settings.getLineSeparator());
                }
            }

            xmlBuffer.append("</many-to-one>");
        }

        return xmlBuffer.toString();
    }

    /**
     * Override to return false to drop the index attribute from single-column to-one mappings; the
     * base class always returns true.
     */
    protected boolean useIndex() {
        return true;
    }

    protected String writeArray(Module2 superClass, DocElement docElement) {
        StringBuffer xmlBuffer = new StringBuffer();

        // The table name and the fallback element column are both passed through SqlNameQuoter
        // with identifierLength.
        String tableName = SqlNameQuoter.formatSqlName(docElement.getTable(), identifierLength);
        String colName = docElement.getColumn(0);

        // Without a first column, the element column falls back to the formatted element name.
        if (colName == null) {
            colName = SqlNameQuoter.formatSqlName(docElement.getName(), identifierLength);
        }

        String rolename = naming.getPropertyName(docElement);

        String typeName = naming.getTypeName(docElement, settings, true);

        // The override replaces the dialect type before the date check, so an override of "date"
        // also becomes "time" under cache mode 1.
        if (docElement.getTypeOverride() != null) {
            typeName = docElement.getTypeOverride();
        }

        if (typeName.equalsIgnoreCase("date") && settings.getCacheMode() == 1) {
            typeName = "time";
        }

        // Numeric, boolean and character types give primitive-array, for example "integer"; any
        // other type, for example "string", gives array.
        String arrayTag = isPrimitiveType(typeName) ? "primitive-array" : "array";

        xmlBuffer.append("<").append(arrayTag).append(" name=\"").append(rolename).append("\"");

        xmlBuffer.append(" table=\"").append(tableName).append("\"");

        String schemaName = docElement.getSchema();

        if (schemaName != null && schemaName.length() > 0) {
            xmlBuffer.append(" schema=\"").append(schemaName).append("\"");
        }

        // An explicit cascade style wins; otherwise array gets cascade="all" and primitive-array
        // gets no cascade attribute.
        if (docElement.getCascadeStyle() != null) {
            xmlBuffer.append(" cascade=\"");
            xmlBuffer.append(docElement.getCascadeStyle());
            xmlBuffer.append("\"");
        } else if (arrayTag.equals("array")) {
            xmlBuffer.append(" cascade=\"all\"");
        }

        // This method writes "\n" instead of settings.getLineSeparator(), so array fragments
        // always use LF line breaks.
        xmlBuffer.append(">\n");

        // Exactly one key column is written inline; any other count, zero included, produces a
        // nested key element with one column child per entry. getKeyColumns() must not return
        // null.
        if (docElement.getKeyColumns().length == 1) {
            xmlBuffer.append("\t<key column=\"").append(SqlNameQuoter.formatSqlName(
                    docElement.getKeyColumns()[0],
                    identifierLength)).append("\"/>\n");
        } else {
            xmlBuffer.append("\t<key>\n");

            for (int i = 0; i < docElement.getKeyColumns().length; i++) {
                xmlBuffer.append("\t\t<column name=\"").append(SqlNameQuoter.formatSqlName(
                        docElement.getKeyColumns()[i],
                        identifierLength)).append("\"/>\n");
            }

            xmlBuffer.append("\t</key>\n");
        }

        // The type of the index column comes from naming.getColumnName(docElement), not from the
        // element type.
        xmlBuffer.append("\t<index column=\"").append(SqlNameQuoter.formatSqlName(docElement.getIndexColumn(),
                identifierLength)).append("\" type=\"").append(naming.getColumnName(docElement)).append("\"/>\n");

        xmlBuffer.append("\t<element column=\"").append(colName).append("\"");
        String elementType;

        // When pojo style is 1 and the name is a Hibernate type, it is written unqualified;
        // otherwise the dialect qualifies it.
        if ((settings.getPojoStyle() == 1 && CSharpWriter.isHibernateType(typeName))) {
            elementType = typeName;
        } else {
            elementType = naming.qualifyName(typeName, settings);
        }

        xmlBuffer.append(" type=\"").append(elementType).append("\"");

        // length is written only when positive, so zero or a negative length leaves it out.
        if (docElement.getLength() > 0) {
            xmlBuffer.append(" length=\"");
            xmlBuffer.append(docElement.getLength());
            xmlBuffer.append("\"");
        }

        xmlBuffer.append("/>\n");

        xmlBuffer.append("</").append(arrayTag).append(">");

        return xmlBuffer.toString();
    }

    protected String writeVersion(DocElement docElement) {
        StringBuffer xmlBuffer = new StringBuffer();

        String colName = docElement.getColumn(0);
        String attr = CodeWriter.removePrefix(settings, naming.getPropertyName(docElement));

        xmlBuffer.append("<version name=\"").append(attr).append("\"");

        if (colName != attr) {
            xmlBuffer.append(" column=\"").append(colName).append("\"");
        }

        // Version types are looked up with the false flag, unlike properties. A "date" type
        // becomes "time" under cache mode 1, "timestamp" under cache mode 2, and stays unchanged
        // otherwise.
        String typeName = naming.getTypeName(docElement, settings, false);

        if (typeName.equalsIgnoreCase("date")) {
            if (settings.getCacheMode() == 1) {
                typeName = "time";
            } else if (settings.getCacheMode() == 2) {
                typeName = "timestamp";
            }
        }

        xmlBuffer.append(" type=\"").append(typeName).append("\"");

        // generated is left out when it is null or "insert"; any other mode, for example "always",
        // is written as is.
        if (docElement.getGeneratedMode() != null && !"insert".equals(
                docElement.getGeneratedMode())) {
            xmlBuffer.append(" generated=\"").append(docElement.getGeneratedMode())
                    .append("\"");
        }

        xmlBuffer.append("/>");

        return xmlBuffer.toString();
    }

    protected String writeFormulaProperty(DocElement docElement) {
        StringBuffer xmlBuffer = new StringBuffer();

        String attr = naming.getPropertyName(docElement);

        // A formula property gets no column attribute; its value comes from the formula expression
        // written below.
        xmlBuffer.append("<property name=\"").append(attr).append("\"");

        String typeName = naming.getTypeName(docElement, settings, true);
        xmlBuffer.append(" type=\"").append(naming.qualifyName(typeName, settings)).append("\"");

        xmlBuffer.append(" formula=\"").append(docElement.getFormula()).append("\"");

        // A null or blank description gives a self-closing tag; otherwise the description goes
        // into a nested meta element.
        if (docElement.getDescription() == null || docElement.getDescription().trim().length() == 0) {
            xmlBuffer.append("/>");
        } else {
            xmlBuffer.append(">");
            xmlBuffer.append(settings.getLineSeparator());

            appendMetaDescription(docElement.getDescription(), xmlBuffer);

            xmlBuffer.append("</property>");
        }

        return xmlBuffer.toString();
    }

    protected String writeProperty(DocElement docElement) {
        StringBuffer xmlBuffer = new StringBuffer();

        String colName = docElement.getColumn(0);
        String attr = CodeWriter.removePrefix(settings, naming.getPropertyName(docElement));
        String defaultValue = docElement.getDefaultValue();
        // A non-empty default value moves the column name into a nested column element that
        // carries the default, which is why the inline column attribute is skipped below.
        boolean hasDefaultValue = defaultValue != null && defaultValue.length() > 0;

        xmlBuffer.append("<property name=\"").append(attr).append("\"");

        if (colName != attr && !hasDefaultValue) {
            xmlBuffer.append(" column=\"").append(colName).append("\"");
        }

        if (docElement.isUniqueColumn(0)) {
            xmlBuffer.append(" unique=\"true\"");
        }

        if (docElement.getIndexName(0) != null) {
            xmlBuffer.append(" index=\"").append(docElement.getIndexName(0)).append("\"");
        }

        // With no owner node, the read-only checks are skipped and no insert/update attributes are
        // written, even when isReadOnly is true.
        Module2 superClass = (Module2) docElement.getOwnerNode();

        boolean readOnly = docElement.isReadOnly();
        String extra = "";

        if (superClass != null) {
            // A column that matches the owner's generated column is forced read-only and gets
            // field access with generated="insert"; a non-empty extra also suppresses the separate
            // generated attribute further down, so it is never written twice.
            if (superClass.getGeneratedColumnCount() > 0 && superClass.getGeneratedColumn() != null
                    && superClass.getGeneratedColumn().equals(colName)) {
                readOnly = true;
                extra = " access=\"field\" generated=\"insert\"";
            }

            // a column already mapped by another attribute must not be written twice
            for (Iterator it = superClass.itemIterator(); it.hasNext() && !readOnly; ) {
                Item item = (Item) it.next();

                if (item != docElement && item instanceof DocElement) {
                    DocElement e = (DocElement) item;

                    // Any column of another attribute that equals this one marks the property
                    // read-only, and scanning from the last column to the first gives the same
                    // result. Every column name of the other attributes must be non-null.
                    for (int i = e.getColumnCount() - 1; i >= 0; i--) {
                        if (e.getColumn(i).equals(colName)) {
                            readOnly = true;
                            break;
                        }
                    }
                }
            }

            if (readOnly) {
                xmlBuffer.append(" insert=\"false\" update=\"false\"" + extra);
            }
        }

        String typeName = naming.getTypeName(docElement, settings, true);

        if (docElement.getTypeOverride() != null) {
            typeName = docElement.getTypeOverride();
        }

        if (typeName.equalsIgnoreCase("date")) {
            if (settings.getCacheMode() == 1) {
                typeName = "time";
            } else if (settings.getCacheMode() == 2) {
                typeName = "timestamp";
            }
        }

        xmlBuffer.append(" type=\"").append(naming.qualifyName(typeName, settings)).append("\"");

        // Decimal types reuse the length as the precision, so length 10 and scale 2 give
        // precision="10" scale="2"; other types get a length only when it is positive.
        if (docElement.isDecimal()) {
            xmlBuffer.append(" precision=\"").append(docElement.getLength()).append("\"");
            xmlBuffer.append(" scale=\"").append(docElement.getScale()).append("\"");
        } else if (docElement.getLength() > 0) {
            xmlBuffer.append(" length=\"");
            xmlBuffer.append(docElement.getLength());
            xmlBuffer.append("\"");
        }

        xmlBuffer.append(" not-null=\"").append(!docElement.isNullable()).append("\"");
        // lazy is always written explicitly, as "true" or "false".
        xmlBuffer.append(" lazy=\"").append(docElement.isLazy()).append("\"");

        if (docElement.getGeneratedMode() != null && extra.length() == 0) {
            xmlBuffer.append(" generated=\"").append(docElement.getGeneratedMode())
                    .append("\"");
        }

        // A body is needed when there is a description, a default value or both, and the meta
        // element comes before the column element.
        if ((docElement.getDescription() == null || docElement.getDescription().trim().length() == 0)
                && !hasDefaultValue) {
            xmlBuffer.append("/>");
        } else {
            xmlBuffer.append(">");
            xmlBuffer.append(settings.getLineSeparator());

            if (docElement.getDescription() != null && docElement.getDescription()
                    .trim()
                    .length() > 0) {
                appendMetaDescription(docElement.getDescription(), xmlBuffer);
            }

            if (hasDefaultValue) {
                xmlBuffer.append("\t<column name=\"").append(colName).append("\" default=\"").append(
                        defaultValue).append("\"/>");
                xmlBuffer.append(settings.getLineSeparator());
            }

            xmlBuffer.append("</property>");
        }

        return xmlBuffer.toString();
    }

    /**
     * The parameter holds the description text, which goes through escapeXml before it is placed,
     * tab-indented, inside a field-description meta element.
     */
    private void appendMetaDescription(String docElement, StringBuffer xmlBuffer) {
        String str = escapeXml(docElement);

        xmlBuffer.append("\t<meta attribute=\"field-description\">");
        xmlBuffer.append(settings.getLineSeparator());
        xmlBuffer.append("\t\t").append(str);
        xmlBuffer.append(settings.getLineSeparator());
        xmlBuffer.append("\t</meta>");
        xmlBuffer.append(settings.getLineSeparator());
    }

    /**
     * Returns the per-table sequence name for the owner's table when the element defines one, and
     * the element's default table name otherwise, including when the owner has no label.
     */
    public static String resolveSequenceName(Module2 superClass, DocElement docElement) {
        String name = superClass.getLabel();

        if (name != null) // table name is stored as label

        {
            // A backquoted label loses its first and last characters, so "`Order`" is looked up as
            // "Order".
            if (name.startsWith("`")) {
                name = name.substring(1, name.length() - 1);
            }

            String seq = docElement.getTableFor(name);

            if (seq != null) {
                return seq;
            }
        }

        return docElement.getDefaultTableName();
    }

    /**
     * Finds the table name of the class at the top of the chain used in generator keys.
     */
    public static String getRootTableName(Module2 superClass) {
        Module2 classNode = superClass;

        // Climbs parent2 links while the node has depth 2 and a parent; it stops at the first node
        // with another depth or with no parent.
        while (classNode.getDepth() == 2 && classNode.getParent2() != null) {
            classNode = classNode.getParent2();
        }

        String name = classNode.getLabel();

        // A node without a label falls back to its name; a backquoted label loses its surrounding
        // quote characters.
        if (name == null) {
            name = classNode.getName();
        } else if (name.startsWith("`")) {
            name = name.substring(1, name.length() - 1);
        }

        return name;
    }

    protected String writeId(Module2 superClass, DocElement docElement, int flags) {
        StringBuffer xmlBuffer = new StringBuffer();

        String colName = docElement.getColumn(0);
        // The column, name and type attributes are always written, even when the column name
        // equals the property name.
        String attr = CodeWriter.removePrefix(settings, naming.getPropertyName(docElement));

        xmlBuffer.append("<id name=\"").append(attr).append("\" ");
        xmlBuffer.append("column=\"").append(colName).append("\" ");

        String typeName = naming.getTypeName(docElement, settings, false);

        // Only cache mode 1 converts "date" here (to "time"); unlike writeProperty, mode 2 leaves
        // it unchanged.
        if (typeName.equalsIgnoreCase("date") && settings.getCacheMode() == 1) {
            typeName = "time";
        }

        xmlBuffer.append("type=\"" + naming.qualifyName(typeName, settings) +
                "\"");

        String generatorType = getGeneratorName(superClass, docElement);

        // unsaved-value="0" is added only for numeric types with a generator other than assigned:
        // "long" with "native" gets it, while "string" or "assigned" does not. The check uses the
        // unqualified type name.
        if (!generatorType.equals("assigned") && isNumericType(typeName)) {
            xmlBuffer.append(" unsaved-value=\"0\"");
        }

        xmlBuffer.append(">");
        xmlBuffer.append(settings.getLineSeparator());

        xmlBuffer.append("\t<generator class=\"" + generatorType + "\">");
        xmlBuffer.append(settings.getLineSeparator());

        // The sequence name is resolved for every generator, but it is used only by the sequence,
        // seqhilo, native and hilo branches.
        String name = resolveSequenceName(superClass, docElement);

        // sequence and seqhilo always get a sequence parameter; native gets one only when the key
        // is non-empty; hilo gets table and column parameters; increment gets a schema parameter
        // from the owner's non-empty title; any other generator gets an empty generator element.
        if (generatorType.equals("sequence") || generatorType.equals("seqhilo")) {
            xmlBuffer.append("\t\t<param name=\"sequence\">");
            xmlBuffer.append(DDLGeneratorUtil.getIDGeneratorKey(superClass.getTitle(),
                    getRootTableName(superClass), generatorType, name));
            xmlBuffer.append("</param>");
            xmlBuffer.append(settings.getLineSeparator());
        } else if (generatorType.equals("native")) {
            String key = DDLGeneratorUtil.getIDGeneratorKey(superClass.getTitle(),
                    getRootTableName(superClass), generatorType, name);

            if (key != null && key.length() > 0) {
                xmlBuffer.append("\t\t<param name=\"sequence\">");
                xmlBuffer.append(key);
                xmlBuffer.append("</param>");
                xmlBuffer.append(settings.getLineSeparator());
            }
        } else if (generatorType.equals("hilo")) {
            xmlBuffer.append("\t\t<param name=\"table\">");
            xmlBuffer.append(DDLGeneratorUtil.getIDGeneratorKey(superClass.getTitle(),
                    getRootTableName(superClass), generatorType, name));
            xmlBuffer.append("</param>");

            // The column parameter follows the table parameter on the same line, with no indent or
            // separator between them.
            xmlBuffer.append("<param name=\"column\">");
            xmlBuffer.append(DDLGeneratorUtil.getDefaultIDTableColumnName());
            xmlBuffer.append("</param>");
            xmlBuffer.append(settings.getLineSeparator());
        } else if (generatorType.equals("increment")) {
            String schemaName = superClass.getTitle();

            if (schemaName != null && schemaName.length() > 0) {
                if (schemaName.startsWith("`")) {
                    schemaName = schemaName.substring(1, (schemaName.length() - 1));
                }

                xmlBuffer.append("\t\t<param name=\"schema\">");
                xmlBuffer.append(schemaName);
                xmlBuffer.append("</param>");
                xmlBuffer.append(settings.getLineSeparator());
            }
        }

        xmlBuffer.append("\t</generator>");
        xmlBuffer.append(settings.getLineSeparator());

        xmlBuffer.append("</id>");

        return xmlBuffer.toString();
    }

    /**
     * Returns the per-table generator for the owner's label with backquotes stripped, falling back
     * to the element's default generator when there is no label or no match.
     */
    protected String getGeneratorName(Module2 superClass, DocElement docElement) {
        String tableName = superClass.getLabel();

        if (tableName != null) {

            if (tableName.startsWith("`")) {
                tableName = tableName.substring(1, (tableName.length() - 1));
            }

            String generator = docElement.getGeneratorFor(tableName);

            if (generator != null) {
                return generator;
            }
        }

        return docElement.getDefaultGenerator();
    }

    /**
     * Returns true only for an exact, case-sensitive match on one of six type names; null and any
     * other name, including "Integer", give false.
     */
    protected boolean isNumericType(String hbType) {
        if (hbType != null &&
                (hbType.equals("integer") || hbType.equals("long") || hbType.equals("short") || hbType.equals("byte") ||
                        hbType.equals("float") || hbType.equals("double"))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Extends the numeric set with "boolean" and "character"; writeArray uses this to choose
     * between primitive-array and array.
     */
    protected boolean isPrimitiveType(String hbType) {
        if (hbType != null) {
            if (isNumericType(hbType)) {
                return true;
            } else if (hbType.equals("boolean") || hbType.equals("character")) {
                return true;
            }
        }

        return false;
    }

    /**
     * Writes the id half of a shared primary key; writeMapping appends the constrained one-to-one
     * right after it.
     */
    protected String writeForeignId(DocElement docElement) {
        StringBuffer xmlBuffer = new StringBuffer();

        String colName = docElement.getColumn(0);
        String attr = null;

        Module2 targetClass = CodeWriter.findByName(docElement.getRegistry(),
                docElement.getPrefix());

        // The name attribute is written only when the target class is found and has a simple key,
        // for example property "customer" gives name "customerId"; otherwise the id has no name.
        if (targetClass != null) {
            if (!LanguageTypeMapper.hasCompositeKey(targetClass)) {
                attr = naming.getPropertyName(docElement) + "Id";
            }
        }

        xmlBuffer.append("<id");

        if (attr != null) {
            xmlBuffer.append(" name=\"").append(attr).append("\"");
        }

        xmlBuffer.append(" column=\"").append(colName).append("\" ");

        String typeName = naming.getTypeName(docElement, settings, false);

        if (typeName.equalsIgnoreCase("date") && settings.getCacheMode() == 1) {
            typeName = "time";
        }

        xmlBuffer.append("type=\"");

        // NHibernate dialects write Hibernate type names unqualified; all other types go through
        // qualifyName.
        if (naming instanceof NHibernateDialect && CSharpWriter.isHibernateType(typeName)) {
            xmlBuffer.append(typeName);
        } else {
            xmlBuffer.append(naming.qualifyName(typeName, settings));
        }

        xmlBuffer.append("\"");
        xmlBuffer.append(">");
        xmlBuffer.append(settings.getLineSeparator());

        Module2 superClass = (Module2) docElement.getOwnerNode();

        // The generator is chosen from the owner class; "foreign" adds a property parameter naming
        // the association, from which the id takes its value.
        String generatorType = getGeneratorName(superClass, docElement);
        xmlBuffer.append("\t<generator class=\"" + generatorType + "\">");
        xmlBuffer.append(settings.getLineSeparator());

        if (generatorType.equals("foreign")) {
            xmlBuffer.append("\t\t<param name=\"property\">");
            xmlBuffer.append(CodeWriter.removePrefix(settings, naming.getPropertyName(docElement)));
            xmlBuffer.append("</param>");
            xmlBuffer.append(settings.getLineSeparator());
        }

        xmlBuffer.append("\t</generator>");
        xmlBuffer.append(settings.getLineSeparator());

        xmlBuffer.append("</id>");
        // Unlike writeId, this fragment ends with a line separator, so the one-to-one appended by
        // writeMapping starts on a new line.
        xmlBuffer.append(settings.getLineSeparator());

        return xmlBuffer.toString();
    }

    protected String writeConstrainedOneToOne(DocElement docElement) {
        // The name is formed the same way as on the non-field path of writeToOne, so both sides of
        // the mapping agree on the property name.
        String attr = CodeWriter.removePrefix(settings, naming.formatTypeName(docElement.getName()));

        StringBuffer xmlBuffer = new StringBuffer();

        xmlBuffer.append("<one-to-one name=\"").append(attr).append("\" class=\"").append(naming.qualifyName(
                docElement.getTargetClass(),
                settings)).append("\" cascade=\"");

        // The cascade style defaults to "all" when the element has none, and constrained="true" is
        // always written.
        if (docElement.getCascadeStyle() != null) {
            xmlBuffer.append(docElement.getCascadeStyle());
        } else {
            xmlBuffer.append("all");
        }

        xmlBuffer.append("\" constrained=\"true\"").append("/>");
        xmlBuffer.append(settings.getLineSeparator());

        return xmlBuffer.toString();
    }
}
