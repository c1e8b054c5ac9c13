/*
 * Builds a Hibernate hbm.xml mapping document for one Module2 in a shared StringBuffer, then
 * writes it as UTF-8 under an "ormmapping" folder of the output root; writeTypeDefs does the same
 * for the typedefs of a Table2. writeMapping resets the buffer and indent, then writes the XML
 * prolog, a license comment, the dialect header lines, the class tree, named queries and the
 * dialect footer lines. writeClass walks the Module2 parent and child chains and chooses between
 * class, subclass, joined-subclass, union-subclass and join elements. Each property, association,
 * component and collection fragment comes from a helper writer and is re-indented through
 * writeLines. The indent counter and output buffer are shared mutable state, so each method that
 * raises indent lowers it again, and insertMetaElements splices text into output that is already
 * written.
 */
package mapping.xml;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import app.codegen.OrmGenerator;
import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.model.ColumnGroup;
import app.model.DocElement;
import app.model.ElementInfo;
import app.model.Item;
import app.model.Mapping;
import app.model.Module2;
import app.model.NameAlias;
import app.model.Operation2;
import app.model.Options;
import app.model.SimpleItem;
import app.model.Table2;
import app.model.TableSpec;
import v.orm.CodeWriter;
import v.orm.LicenseInfo;
import app.util.Logger;

/**
 * The escapeXml call in writeClass is not declared here, so it comes from XmlMappingBase.
 */
public class HbmXmlWriter extends XmlMappingBase {
    /**
     * Supplies class names for name attributes and the header and footer lines that wrap every
     * generated file.
     */
    protected final MappingDialect nameResolver;

    /**
     * Number of tab characters put before each written line; writeMapping and writeTypeDefs reset
     * it to 0, and every nested element raises it by one while its children are written.
     */
    protected int indent = 0;
    /**
     * Holds the document being built; it is null until writeMapping or writeTypeDefs creates it,
     * so the write helpers only work after one of those has started a file.
     */
    protected StringBuffer output;
    protected final GeneratorSettings settings;
    /**
     * Passed unchanged to every HbmMappingWriter, CollectionMapping and ComponentMapping this
     * class creates; nothing here reads it otherwise.
     */
    protected boolean strictJoins;
    /**
     * Taken from getJdkVersionOrDefault() and only passed to SqlNameQuoter.formatSqlName when key
     * column names are written.
     */
    protected final int columnQuoting;

    public HbmXmlWriter(final GeneratorSettings generatorsettings, final MappingDialect mappingDialect, final boolean flag) {
        nameResolver = mappingDialect;
        settings = generatorsettings;
        strictJoins = flag;
        columnQuoting = generatorsettings.getJdkVersionOrDefault();
    }

    /**
     * Null or empty text writes nothing, so callers can pass optional fragments straight through;
     * any other text gets indent tabs in front and the settings line separator after it.
     */
    protected void writeLine(final String text) {
        if (text != null && text.length() > 0) {
            for (int i = 0; i < indent; i++) {
                output.append("\t");
            }

            output.append(text);
            output.append(settings.getLineSeparator());
        }
    }

    /**
     * Re-indents a multi-line fragment from a helper writer. StringTokenizer treats each character
     * of the separator as a delimiter and skips empty tokens, so blank lines disappear. Example
     * with indent 2 and separator "\n": "<a>\n\n<b/>" becomes "\t\t<a>\n\t\t<b/>\n".
     */
    protected void writeLines(final String text) {
        if (text != null && text.length() > 0) {
            final StringTokenizer tokenizer = new StringTokenizer(text, settings.getLineSeparator());

            while (tokenizer.hasMoreTokens()) {
                final String line = tokenizer.nextToken();
                for (int i = 0; i < indent; i++) {
                    output.append("\t");
                }

                output.append(line);
                output.append(settings.getLineSeparator());
            }
        }
    }

    /**
     * The flag is forwarded to getHeaderLines as given; writeMapping passes module2.isSelected()
     * and writeTypeDefs passes true.
     */
    protected void writeExtras(final boolean useAutoImport) {
        final String lines[] = nameResolver.getHeaderLines(useAutoImport);
        for (int i = 0; i < lines.length; i++) {
            writeLine(lines[i]);
        }

    }

    /**
     * Writes the resolver's footer lines after all class, query or typedef content, at whatever
     * indent is current (0 at both call sites).
     */
    protected void writeDefaults() {
        final String lines[] = nameResolver.getFooterLines();
        for (int i = 0; i < lines.length; i++) {
            writeLine(lines[i]);
        }

    }

    /**
     * Does nothing for a marked module. Otherwise it builds the whole document in memory before
     * creating any file, so a failure while rendering leaves nothing on disk. For package p.q and
     * name Order the relative path is ormmapping/p/q/Order.hbm.xml, provided normalizeName returns
     * the package unchanged.
     */
    public void writeMapping(final GeneratorSettings generatorsettings, final Module2 module2, final ExtendedOptions extendedoptions, final int i) {
        if (module2.isMarked()) {
            return;
        }
        // The writer can be reused for many modules, so the indent and the buffer left over from
        // the previous file must be cleared before anything is written.
        indent = 0;
        output = new StringBuffer();
        writeLine("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        writeLine("<!--");
        writeLine(LicenseInfo.getLicenseInfo());
        writeLine("-->");
        writeExtras(module2.isSelected());
        // The class element is written before the queries, so the query elements follow it inside
        // whatever root element the header lines open.
        writeClass(module2, i);
        // This matches writeSubclasses: with skipExisting on, child classes are not nested here,
        // so only this module's queries are written; otherwise the queries of the direct children
        // are added as well.
        if (generatorsettings.isSkipExisting()) {
            writeQueries(module2);
        } else {
            writeAllQueries(module2);
        }
        writeDefaults();

        // The path is kept relative so that the same string can be joined to the output root and
        // recorded by addGeneratedFile.
        final StringBuffer path = new StringBuffer("ormmapping").append(File.separator);
        final String packageName = module2.getPackageName();
        if (packageName != null) {
            // Dots in the normalized package become directory separators, so each package segment
            // becomes a folder.
            path.append(OrmGenerator.normalizeName(generatorsettings, packageName).replace('.', File.separatorChar));
            path.append(File.separator);
        }
        path.append(module2.getName());
        path.append(".hbm.xml");
        final String relativePath = path.toString();
        final File file = new File(extendedoptions.getOutputRoot(), relativePath);
        final File directory = file.getParentFile();
        // Creates any missing parent folders; the boolean that mkdirs returns is ignored, and a
        // failure there shows up as an IOException when the stream is opened.
        if (!directory.exists()) {
            directory.mkdirs();
        }
        OutputStreamWriter writer = null;
        try {
            // The UTF-8 charset matches the encoding declared in the prolog written at the start
            // of the buffer.
            writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
            writer.write(output.toString());
        } catch (final IOException ex) {
            // On a write failure the error is logged and the method returns before
            // addGeneratedFile, so a failed file is not recorded; the finally block still closes
            // the writer.
            Logger.error(ex);
            return;
        } finally {
            if (writer != null) {
                try {
                    // Errors while closing are swallowed, and the path is still recorded
                    // afterwards.
                    writer.close();
                } catch (final IOException ex2) {
                    ;
                }
            }
        }
        extendedoptions.addGeneratedFile(relativePath);
    }

    /**
     * Checks only direct children. Depth 2 is the value that writeSubclass sends to
     * writeUnionSubclass, so this is true when at least one child will be written as a
     * union-subclass.
     */
    public static boolean hasUnionSubclass(final Module2 module2) {
        for (final Iterator iterator = module2.iterateChildren(); iterator.hasNext();) {
            final Module2 child = (Module2) iterator.next();
            if (child.getDepth() == 2) {
                return true;
            }
        }

        return false;
    }

    /**
     * Raises indent for its own element and lowers it before every return, so the caller's indent
     * is unchanged afterwards.
     */
    protected void writeClass(final Module2 module2, final int i) {
        indent++;
        // A module whose parent exists but is not visible becomes a subclass-style element on its
        // own; modules with a visible parent, or none, get a full class element into which the
        // visible ancestors are merged.
        if (module2.getParent2() != null && !module2.getParent2().isVisible()) {
            writeSubclass(module2, i);
            indent--;
            return;
        }
        final boolean hasSubclasses = module2.countChildren() > 0;
        final StringBuffer tag = new StringBuffer();
        final String table = module2.getLabel();
        // The class name comes from the display summary through the resolver, not from the table
        // label.
        tag.append("<class name=\"").append(nameResolver.getClassName(module2.getDisplaySummary(), settings)).append("\"");
        // abstract="true" needs all three conditions: a depth-2 child, hasRequiredChild(), and a
        // null getMeta().
        if (hasUnionSubclass(module2) && module2.hasRequiredChild() && module2.getMeta() == null) {
            tag.append(" abstract=\"true\"");
        }
        // The table attribute is left out when the label is null, and the schema attribute when
        // the title is null.
        if (table != null) {
            tag.append(" table=\"").append(table).append("\"");
        }
        if (module2.getTitle() != null) {
            tag.append(" schema=\"");
            tag.append(module2.getTitle());
            tag.append("\"");
        }
        tag.append(" lazy=\"").append(module2.getLazyValue()).append("\"");

        // This is the same condition that makes writeIdOrCompositeId emit the discriminator
        // column, so a discriminator value and a discriminator column appear together; the value
        // itself comes from getDescription().
        if (hasSubclasses && module2.getSummary() != null) {
            tag.append(" discriminator-value=\"").append(module2.getDescription()).append("\"");
        }
        // Cache count 4 is written as usage "read-only" by writeCache, so a read-only cached class
        // is marked immutable; a leaf module is marked immutable whatever its cache setting.
        if ((hasCache(module2) && module2.getCount() == 4) || module2.isLeaf()) {
            tag.append(" mutable=\"false\"");
        }
        tag.append(">");
        writeLine(tag.toString());
        // Second level: everything inside the class element is one tab deeper than the tag.
        indent++;

        // A null or whitespace-only description writes no meta element; otherwise the escaped text
        // goes one level deeper, and its blank lines are dropped by writeLines.
        if (module2.getClassDescription() != null && module2.getClassDescription().trim().length() > 0) {
            final String description = escapeXml(module2.getClassDescription());
            writeLine("<meta attribute=\"class-description\">");
            indent++;
            writeLines(description);
            indent--;
            writeLine("</meta>");
        }
        // The cache element is written before the id, and insertMetaElements can later use it as
        // an anchor through its "<cache " opening tag.
        writeCache(module2);
        // With a visible parent, the empty loop climbs the unbroken chain of visible parents to
        // its top. Example: C has visible parent B, B has visible parent A, A has no parent, so
        // root is A. The id columns are taken from A but mapped against C.
        if (module2.getParent2() != null && module2.getParent2().isVisible()) {
            Module2 root;
            for (root = module2; root.getParent2() != null && root.getParent2().isVisible(); root = root
                    .getParent2()) {
                ;
            }

            writeIdOrCompositeId(root, module2, i);
        } else {
            writeId(module2, i);
        }
        // Meta elements of the visible ancestors are placed first, nearest ancestor first, then
        // those of the module itself.
        for (Module2 parent = module2.getParent2(); parent != null && parent.isVisible(); parent = parent
                .getParent2()) {
            insertMetaElements(parent, i);
        }
        insertMetaElements(module2, i);
        // The natural-id block follows the id and meta elements, and writePropertyGroups skips its
        // members so they are not written twice.
        writeNaturalId(module2, i);
        // Property groups and plain properties of the visible ancestors are written into this
        // class before the module's own, because those ancestors get no class element of their
        // own.
        for (Module2 parent = module2.getParent2(); parent != null && parent.isVisible(); parent = parent
                .getParent2()) {
            writePropertyGroups(parent, i);
        }
        writePropertyGroups(module2, i);
        writeCollections(module2, i);
        // With skipExisting on, writeSubclasses returns at once, so nothing is nested here.
        if (hasSubclasses) {
            writeSubclasses(module2, i);
        }
        writeJoinTables(module2);
        // Lowered before writeSqlStatements because that method raises and lowers indent itself,
        // which puts the sql elements at the same depth as the other children.
        indent--;
        // The sql-insert, sql-update and sql-delete elements are written only when
        // getJavaVersion() returns 5.
        if (settings.getJavaVersion() == 5) {
            writeSqlStatements(module2);
        }
        writeLine("</class>");
        // Undoes the first increment, restoring the indent the caller had.
        indent--;
    }

    /**
     * The order follows the module's items, not the order of getNaturalIdNames. An element that is
     * a key part, nullable and has exactly one column is left out here even if its name is listed,
     * and writePropertyGroups writes it as an ordinary property instead.
     */
    private void writeNaturalId(final Module2 module2, final int i) {
        final String naturalIdNames[] = module2.getNaturalIdNames();
        // A null or empty name list writes no natural-id element at all, not even an empty one.
        if (naturalIdNames == null || naturalIdNames.length <= 0) {
            return;
        }
        // The mutable attribute is module2.isEnabled() written as "true" or "false".
        writeLine((new StringBuilder()).append("<natural-id mutable=\"").append(String.valueOf(module2.isEnabled())).append("\">").toString());
        indent++;
        final HbmMappingWriter hbmmappingwriter = new HbmMappingWriter(settings, nameResolver, strictJoins);
        for (final Iterator iterator = module2.iterator(); iterator.hasNext();) {
            final Item item = (Item) iterator.next();
            if (item instanceof DocElement) {
                final DocElement docelement = (DocElement) item;
                if (!(docelement.isKeyPart() && docelement.isNullable() && docelement.getColumnCount() == 1)) {
                    final String propertyName = docelement.getPropertyName();
                    for (int j = 0; j < naturalIdNames.length; j++) {
                        if (naturalIdNames[j].equals(propertyName)) {
                            writeLines(hbmmappingwriter.writeMapping(module2, docelement, i));
                            break;
                        }
                    }

                }
            }
        }

        indent--;
        writeLine("</natural-id>");
    }

    /**
     * For a class without visible ancestors the id columns come from the class itself, so both
     * arguments are the same module.
     */
    protected void writeId(final Module2 module2, final int i) {
        writeIdOrCompositeId(module2, module2, i);
    }

    /**
     * Id columns are the DocElements of module2 whose isJoined() is true, and they are mapped
     * against mappedClass. One column gives a single mapping from HbmMappingWriter, several give a
     * composite id, and none leaves the mapping empty so that only the discriminator, if any, is
     * written.
     */
    protected void writeIdOrCompositeId(final Module2 module2, final Module2 mappedClass, final int i) {
        final List idElements = new ArrayList();
        if (module2.size() > 0) {
            for (final Iterator iterator = module2.iterator(); iterator.hasNext();) {
                final Item item = (Item) iterator.next();
                if (item instanceof DocElement && ((DocElement) item).isJoined()) {
                    idElements.add(item);
                }
            }

        }
        final StringBuffer idMapping = new StringBuffer();
        // The elements keep the module's item order, and that order is what CompositeIdMapping
        // receives.
        if (idElements.size() == 1) {
            final HbmMappingWriter hbmmappingwriter = new HbmMappingWriter(settings, nameResolver, strictJoins);
            idMapping.append(hbmmappingwriter.writeMapping(mappedClass, (DocElement) idElements.get(0), i));
        } else if (idElements.size() > 1) {
            final CompositeIdMapping compositeidmapping = new CompositeIdMapping(settings, nameResolver);
            idMapping.append(compositeidmapping.renderCompositeId(idElements));
        }
        String discriminator = "";
        final boolean hasSubclasses = module2.countChildren() > 0;
        // The discriminator is emitted only for a class with children whose summary is set;
        // otherwise discriminator stays empty and writeLines later drops it.
        if (hasSubclasses && mappedClass.getSummary() != null) {
            discriminator = "<discriminator column=\"" + mappedClass.getSummary() + "\" type=\"" + mappedClass.getOwner() + "\"/>";
        }
        // the discriminator goes right after the id or composite-id element
        int lastIndex = idMapping.lastIndexOf("</id>");
        // 5 and 15 are the lengths of "</id>" and "</composite-id>", so k points just past the
        // closing tag. Example: "</id>" at index 40 gives k = 45.
        int k = lastIndex + 5;
        // When "</id>" is missing, lastIndex is -1 and k is 4; both are replaced by the
        // composite-id lookup.
        if (lastIndex == -1) {
            lastIndex = idMapping.lastIndexOf("</composite-id>");
            k = lastIndex + 15;
        }
        if (lastIndex != -1) {
            // The "\n" comes first, so the discriminator starts a line of its own when writeLines
            // splits the fragment on a separator containing that character.
            idMapping.insert(k, "\n");
            idMapping.insert(k + 1, discriminator);
        } else {
            // When neither closing tag occurs, the discriminator is appended to the end of
            // whatever mapping text exists.
            idMapping.append(discriminator);
        }
        writeLines(idMapping.toString());
    }

    /**
     * Used for depth-1 subclasses and for those that take over a depth-1 ancestor's table.
     * TableSpec collections and non-many-to-one associations are written before the join element.
     * The join then contains the key columns, the deferred many-to-one associations and the
     * formula attributes of the module and its ancestors.
     */
    private void writeJoin(final Module2 module2, final int i) {
        if (module2.size() > 0) {
            final CollectionMapping collectionmapping = new CollectionMapping(settings, nameResolver, strictJoins);
            for (final Iterator iterator = module2.iterator(); iterator.hasNext();) {
                final Item item = (Item) iterator.next();
                if (item instanceof TableSpec) {
                    writeLines(collectionmapping.render(module2, (TableSpec) item));
                }
            }

        }
        final List manyToOnes = new ArrayList();
        if (module2.size() > 0) {
            final HbmMappingWriter hbmmappingwriter = new HbmMappingWriter(settings, nameResolver, strictJoins);
            for (final Iterator iterator = module2.iterator(); iterator.hasNext();) {
                final Item item = (Item) iterator.next();
                if (item instanceof DocElement) {
                    final DocElement docelement = (DocElement) item;
                    // Columns of the module's own join tables (isJoinColumn) and id columns
                    // (isJoined) are skipped here and in every other property pass.
                    if (!isJoinColumn(docelement, module2) && !docelement.isJoined()) {
                        final String association = hbmmappingwriter.writeAssociation(module2, docelement, i);
                        if (association != null) {
                            // Only fragments starting with "<many-to-one " are held back to go
                            // inside the join element after its key; any other association is
                            // written at once, outside the join.
                            if (association.startsWith("<many-to-one ")) {
                                manyToOnes.add(association);
                            } else {
                                writeLines(association);
                            }
                        }
                    }
                }
            }

        }
        final StringBuffer joinTag = new StringBuffer();
        // The join table and schema come from the module's label and title, which
        // writeSubclassElement may have copied from a depth-1 ancestor.
        joinTag.append((new StringBuilder()).append("<join table=\"").append(module2.getLabel()).append("\"").toString());
        if (module2.getTitle() != null) {
            joinTag.append(" schema=\"");
            joinTag.append(module2.getTitle());
            joinTag.append("\"");
        }
        joinTag.append(">");
        writeLine(joinTag.toString());
        indent++;
        // The key element opens on the first name and closes on the last, so a null or empty tag
        // array writes no key. Example: tags {"A","B"} give "<key>", two column lines one level
        // deeper, and "</key>".
        final String keyColumnNames[] = module2.getTags();
        if (keyColumnNames != null) {
            for (int j = 0; j < keyColumnNames.length; j++) {
                if (j == 0) {
                    writeLine("<key>");
                    indent++;
                }
                writeLine("<column name=\"" + SqlNameQuoter.formatSqlName(keyColumnNames[j], columnQuoting) + "\"/>");
                if (j == keyColumnNames.length - 1) {
                    indent--;
                    writeLine("</key>");
                }
            }

        }
        // The loop has no body: its update clause writes each deferred many-to-one fragment in the
        // order collected.
        for (final Iterator iterator = manyToOnes.iterator(); iterator.hasNext(); writeLines((String) iterator.next())) {
            ;
        }

        final List properties = new ArrayList();
        Module2 ancestor;
        // Collects properties from the module and then its ancestors, stopping after the first
        // ancestor of depth 1 (that one included) or at the top. isJoinColumn is always checked
        // against module2's join tables, not the ancestor's.
        for (ancestor = module2; ancestor != null; ancestor = ancestor.getParent2()) {
            for (final Iterator iterator = ancestor.iterator(); iterator.hasNext();) {
                final Item item = (Item) iterator.next();
                if (item instanceof DocElement) {
                    final DocElement docelement = (DocElement) item;
                    if (!isJoinColumn(docelement, module2) && !docelement.isJoined()) {
                        properties.add(docelement);
                    }
                }
            }
            if (ancestor.getDepth() == 1) {
                break;
            }
        }
        if (properties.size() > 0) {
            final HbmMappingWriter hbmmappingwriter = new HbmMappingWriter(settings, nameResolver, strictJoins);
            for (final Iterator iterator = properties.iterator(); iterator.hasNext();) {
                final DocElement docelement = (DocElement) iterator.next();
                // Each property is rendered with writeFormulaAttribute against module2; a null
                // result writes nothing.
                final String formula = hbmmappingwriter.writeFormulaAttribute(module2, docelement, i);
                if (formula != null) {
                    writeLines(formula);
                }
            }

        }
        indent--;
        final StringBuffer closeTag = new StringBuffer();
        closeTag.append("</join>");
        writeLine(closeTag.toString());
    }

    /**
     * Used for union-subclass bodies. It makes three full passes over the items: first properties,
     * then TableSpec collections, then associations. Output is therefore grouped by kind, with
     * item order kept inside each group.
     */
    private void writeJoinedProperties(final Module2 module2, final int i) {
        if (module2.size() > 0) {
            final HbmMappingWriter hbmmappingwriter = new HbmMappingWriter(settings, nameResolver, strictJoins);
            for (final Iterator iterator = module2.iterator(); iterator.hasNext();) {
                final Item item = (Item) iterator.next();
                if (item instanceof DocElement) {
                    final DocElement docelement = (DocElement) item;
                    if (!isJoinColumn(docelement, module2) && !docelement.isJoined()) {
                        final String formula = hbmmappingwriter.writeFormulaAttribute(module2, docelement, i);
                        if (formula != null) {
                            writeLines(formula);
                        }
                    }
                }
            }

        }
        if (module2.size() > 0) {
            final CollectionMapping collectionmapping = new CollectionMapping(settings, nameResolver, strictJoins);
            for (final Iterator iterator = module2.iterator(); iterator.hasNext();) {
                final Item item = (Item) iterator.next();
                if (item instanceof TableSpec) {
                    writeLines(collectionmapping.render(module2, (TableSpec) item));
                }
            }

        }
        if (module2.size() > 0) {
            final HbmMappingWriter hbmmappingwriter = new HbmMappingWriter(settings, nameResolver, strictJoins);
            for (final Iterator iterator = module2.iterator(); iterator.hasNext();) {
                final Item item = (Item) iterator.next();
                if (item instanceof DocElement) {
                    final DocElement docelement = (DocElement) item;
                    if (!isJoinColumn(docelement, module2) && !docelement.isJoined()) {
                        final String association = hbmmappingwriter.writeAssociation(module2, docelement, i);
                        if (association != null) {
                            writeLines(association);
                        }
                    }
                }
            }

        }
    }

    /**
     * Same three passes as writeJoinedProperties, preceded by a key element built from getTags()
     * in the same way as in writeJoin.
     */
    private void writeJoinedSubclassBody(final Module2 module2, final int i) {
        final String keyColumnNames[] = module2.getTags();
        if (keyColumnNames != null) {
            for (int j = 0; j < keyColumnNames.length; j++) {
                if (j == 0) {
                    writeLine("<key>");
                    indent++;
                }
                writeLine("<column name=\"" + SqlNameQuoter.formatSqlName(keyColumnNames[j], columnQuoting) + "\"/>");
                if (j == keyColumnNames.length - 1) {
                    indent--;
                    writeLine("</key>");
                }
            }

        }
        if (module2.size() > 0) {
            final HbmMappingWriter hbmmappingwriter = new HbmMappingWriter(settings, nameResolver, strictJoins);
            for (final Iterator iterator = module2.iterator(); iterator.hasNext();) {
                final Item item = (Item) iterator.next();
                if (item instanceof DocElement) {
                    final DocElement docelement = (DocElement) item;
                    if (!isJoinColumn(docelement, module2) && !docelement.isJoined()) {
                        final String formula = hbmmappingwriter.writeFormulaAttribute(module2, docelement, i);
                        if (formula != null) {
                            writeLines(formula);
                        }
                    }
                }
            }

        }
        if (module2.size() > 0) {
            final CollectionMapping collectionmapping = new CollectionMapping(settings, nameResolver, strictJoins);
            for (final Iterator iterator = module2.iterator(); iterator.hasNext();) {
                final Item item = (Item) iterator.next();
                if (item instanceof TableSpec) {
                    writeLines(collectionmapping.render(module2, (TableSpec) item));
                }
            }

        }
        if (module2.size() > 0) {
            final HbmMappingWriter hbmmappingwriter = new HbmMappingWriter(settings, nameResolver, strictJoins);
            for (final Iterator iterator = module2.iterator(); iterator.hasNext();) {
                final Item item = (Item) iterator.next();
                if (item instanceof DocElement) {
                    final DocElement docelement = (DocElement) item;
                    if (!isJoinColumn(docelement, module2) && !docelement.isJoined()) {
                        final String association = hbmmappingwriter.writeAssociation(module2, docelement, i);
                        if (association != null) {
                            writeLines(association);
                        }
                    }
                }
            }

        }
    }

    /**
     * SimpleItem entries become components and Options entries become composite elements, in item
     * order; other item kinds are ignored. The trailing 0 is passed unchanged to both renderers.
     */
    protected void writeCollections(final Module2 module2, final int i) {
        if (module2.size() > 0) {
            final ComponentMapping componentmapping = new ComponentMapping(settings, nameResolver, strictJoins);
            final CompositeElementMapping compositeelementmapping = new CompositeElementMapping(settings, nameResolver);
            for (final Iterator iterator = module2.iterator(); iterator.hasNext();) {
                final Item item = (Item) iterator.next();
                if (item instanceof SimpleItem) {
                    writeLines(componentmapping.renderComponent(module2, (SimpleItem) item, i, 0));
                } else if (item instanceof Options) {
                    writeLines(compositeelementmapping.renderCompositeElement(module2, (Options) item, i, 0));
                }
            }

        }
    }

    /**
     * Each meta DocElement is rendered through writeMapping and spliced into the text already
     * written, right after the anchor that precedingTags selects. Tags are tried in list order, so
     * the first tag in the list that occurs anywhere in the output wins, and its last occurrence
     * is used, whatever its position.
     */
    protected void insertMetaElements(final Module2 module2, final int i) {
        if (module2.size() > 0) {
            final HbmMappingWriter hbmmappingwriter = new HbmMappingWriter(settings, nameResolver, strictJoins);
            for (final Iterator iterator = module2.iterator(); iterator.hasNext();) {
                final Item item = (Item) iterator.next();
                if (item instanceof DocElement && ((DocElement) item).isMetaElement()) {
                    final String metaElement = hbmmappingwriter.writeMapping(module2, (DocElement) item, i);
                    final String precedingTags[] = {"natural-id", "discriminator", "composite-id", "id", "tuplizer", "comment", "synchronize",
                            "cache", "subselect", "meta"};
                    // find the last already written element that has to come before the meta element
                    int l = -1;
                    for (int j = 0; j < precedingTags.length; j++) {
                        l = output.lastIndexOf((new StringBuilder()).append("</").append(precedingTags[j]).append(">").toString());
                        // The fallback matches elements that have no closing tag. Example:
                        // writeCache writes "<cache usage=\"read-write\"/>", so "<cache " is found
                        // and the '>' of "/>" becomes the insertion point.
                        if (l == -1) {
                            l = output.lastIndexOf((new StringBuilder()).append("<").append(precedingTags[j]).append(" ").toString());
                        }
                        if (l != -1) {
                            break;
                        }
                    }
                    // With no anchor found, the meta element is simply appended at the current
                    // indent.
                    if (l != -1) {
                        // Insertion point is the first '>' after the found tag; the offset below
                        // skips that '>' and the configured line separator that follows the tag.
                        final int k = output.indexOf(">", l);
                        final StringBuffer line = new StringBuffer();
                        // Only the first line of the rendered meta element gets the indent tabs;
                        // it is inserted as rendered, not passed through writeLines.
                        for (int i1 = 0; i1 < indent; i1++) {
                            line.append("\t");
                        }

                        line.append(metaElement);
                        line.append(settings.getLineSeparator());
                        // The offset assumes the settings line separator follows the anchor's '>',
                        // as writeLine ensures for lines it wrote.
                        output.insert(k + 1 + settings.getLineSeparator().length(), line.toString());
                    } else {
                        writeLines(metaElement);
                    }
                }
            }

        }
    }

    /**
     * Writes the properties groups (ColumnGroup) of the module and, per the loop rule, some
     * ancestors. It then writes, in item order, the module's own ungrouped DocElements and
     * TableSpec collections. A module with no items writes nothing, and the ancestor groups are
     * skipped as well.
     */
    protected void writePropertyGroups(final Module2 module2, final int i) {
        if (module2.size() <= 0) {
            return;
        }
        final HbmMappingWriter hbmmappingwriter = new HbmMappingWriter(settings, nameResolver, strictJoins);
        final CollectionMapping collectionmapping = new CollectionMapping(settings, nameResolver, strictJoins);
        final String naturalIdNames[] = module2.getNaturalIdNames();
        // Holds the columns already written inside a properties group so the second pass does not
        // write them again; membership depends on DocElement's equals and hashCode.
        final Set groupedColumns = new HashSet();
        Module2 ancestor;
        // Walks up the parent chain collecting property groups and stops after the first ancestor
        // at depth 1 or whose parent is visible (visible ancestors write their own groups), or at
        // the top when none matches.
        for (ancestor = module2; ancestor != null; ancestor = ancestor.getParent2()) {
            for (final Iterator iterator = ancestor.iterator(); iterator.hasNext();) {
                final Item item = (Item) iterator.next();
                if (item instanceof ColumnGroup) {
                    final ColumnGroup columngroup = (ColumnGroup) item;
                    writeLine((new StringBuilder()).append("<properties name=\"").append(columngroup.getName()).append("\">").toString());
                    indent++;
                    final DocElement columns[] = columngroup.getColumns();
                    for (int j = 0; j < columns.length; j++) {
                        // Columns are mapped against module2 even when the group belongs to an
                        // ancestor.
                        writeLines(hbmmappingwriter.writeMapping(module2, columns[j], i));
                        groupedColumns.add(columns[j]);
                    }

                    indent--;
                    writeLine("</properties>");
                }
            }

            if (ancestor.getDepth() == 1 || (ancestor.getParent2() != null && ancestor.getParent2().isVisible())) {
                break;
            }
        }

        for (final Iterator iterator = module2.iterator(); iterator.hasNext();) {
            final Item item = (Item) iterator.next();
            if (item instanceof DocElement && !groupedColumns.contains(item)) {
                final DocElement docelement = (DocElement) item;
                // Join-table columns are written by writeJoinTables, id columns by
                // writeIdOrCompositeId, and meta elements by insertMetaElements, so all three are
                // skipped here.
                if (!isJoinColumn(docelement, module2) && !docelement.isJoined() && !docelement.isMetaElement()) {
                    boolean isNaturalId = false;
                    if (naturalIdNames != null && naturalIdNames.length > 0) {
                        for (int k = 0; k < naturalIdNames.length; k++) {
                            if (naturalIdNames[k].equals(docelement.getPropertyName())) {
                                isNaturalId = true;
                                break;
                            }
                        }

                    }
                    // This is the exclusion writeNaturalId applies. Example: a listed, nullable
                    // key-part with one column is left out of natural-id, so isNaturalId is reset
                    // and the element is written here as a plain property.
                    if (isNaturalId && docelement.isKeyPart() && docelement.isNullable() && docelement.getColumnCount() == 1) {
                        isNaturalId = false;
                    }
                    if (!isNaturalId) {
                        writeLines(hbmmappingwriter.writeMapping(module2, docelement, i));
                    }
                }
                // After a DocElement has been handled, the loop goes on to the next item without
                // reaching the TableSpec check.
                continue;
            }
            if (item instanceof TableSpec) {
                writeLines(collectionmapping.render(module2, (TableSpec) item));
            }
        }

    }

    /**
     * With skipExisting on, nothing is nested. Each subclass element then carries an extends
     * attribute naming its parent's class.
     */
    protected void writeSubclasses(final Module2 module2, final int i) {
        if (settings.isSkipExisting()) {
            return;
        }
        for (final Iterator iterator = module2.iterateChildren(); iterator.hasNext();) {
            final Module2 child = (Module2) iterator.next();
            writeSubclass(child, i);
        }

    }

    /**
     * Depth 2 gives a union-subclass. Otherwise findRootClass climbs through invisible parents,
     * and a root with a non-null summary (the discriminator column) gives a subclass; without one,
     * a joined-subclass is written.
     */
    protected void writeSubclass(final Module2 module2, final int i) {
        if (module2.getDepth() == 2) {
            writeUnionSubclass(module2, i);
        } else if (findRootClass(module2).getSummary() != null) {
            writeSubclassEntry(module2, i);
        } else {
            writeJoinedSubclass(module2, i);
        }
    }

    private void writeUnionSubclass(final Module2 module2, final int i) {
        final StringBuffer tag = new StringBuffer();
        tag.append("<union-subclass name=\"").append(nameResolver.getClassName(module2.getDisplaySummary(), settings)).append("\"");
        // The abstract attribute follows the same three-part rule as in writeClass, applied to
        // this module's children.
        if (hasUnionSubclass(module2) && module2.hasRequiredChild() && module2.getMeta() == null) {
            tag.append(" abstract=\"true\"");
        }
        if (module2.getLabel() != null) {
            tag.append(" table=\"").append(module2.getLabel()).append("\"");
        }
        if (module2.getTitle() != null) {
            tag.append(" schema=\"");
            tag.append(module2.getTitle());
            tag.append("\"");
        }
        tag.append(" lazy=\"").append(module2.getLazyValue()).append("\"");
        // The extends attribute reads the parent's display summary, so the module must have a
        // parent whenever skipExisting is on.
        if (settings.isSkipExisting()) {
            tag.append(" extends=\"");
            tag.append(nameResolver.getClassName(module2.getParent2().getDisplaySummary(), settings));
            tag.append("\"");
        }
        tag.append(">");
        writeLine(tag.toString());
        indent++;
        // The union-subclass body has no key element; it holds only the properties, collections
        // and associations from writeJoinedProperties.
        writeJoinedProperties(module2, i);
        writeCollections(module2, i);
        if (module2.countChildren() > 0) {
            writeSubclasses(module2, i);
        }
        indent--;
        writeLine("</union-subclass>");
    }

    /**
     * A depth-0 module with a depth-1 ancestor is skipped here, because writeSubclassElement for
     * that ancestor writes such modules after its own closing tag. Without that early return they
     * would be written twice.
     */
    private void writeSubclassEntry(final Module2 module2, final int i) {
        if (module2.getDepth() == 0) {
            Module2 joinedAncestor;
            for (joinedAncestor = module2.getParent2(); joinedAncestor != null && joinedAncestor.getDepth() != 1; joinedAncestor = joinedAncestor.getParent2()) {
                ;
            }
            if (joinedAncestor != null) {
                return;
            }
        }
        writeSubclassElement(module2, i);
    }

    /**
     * The discriminator-value attribute is always written from getDescription(). Unlike the other
     * subclass forms, this element has no table or schema attribute.
     */
    private void writeSubclassElement(final Module2 module2, final int i) {
        final StringBuffer tag = new StringBuffer();
        tag.append("<subclass name=\"").append(nameResolver.getClassName(module2.getDisplaySummary(), settings))
                .append("\" discriminator-value=\"").append(module2.getDescription());
        tag.append("\" lazy=\"").append(module2.getLazyValue()).append("\"");
        if (settings.isSkipExisting()) {
            tag.append(" extends=\"");
            tag.append(nameResolver.getClassName(module2.getParent2().getDisplaySummary(), settings));
            tag.append("\"");
        }
        tag.append(">");
        writeLine(tag.toString());
        indent++;
        // A depth-1 subclass puts its own properties into a join element on its own table.
        if (module2.getDepth() == 1) {
            writeJoin(module2, i);
        } else {
            Module2 joinedAncestor;
            for (joinedAncestor = module2.getParent2(); joinedAncestor != null && joinedAncestor.getDepth() != 1; joinedAncestor = joinedAncestor.getParent2()) {
                ;
            }
            if (joinedAncestor != null) {
                // These setters change module2 itself, so any later reads of its label, title or
                // tags return the ancestor's values. writeJoin then writes the ancestor's table,
                // schema and key.
                module2.setLabel(joinedAncestor.getLabel());
                module2.setTitle(joinedAncestor.getTitle());
                module2.setTags(joinedAncestor.getTags());
                writeJoin(module2, i);
            } else {
                // Without a depth-1 ancestor, the properties are written directly inside the
                // subclass element.
                writePropertyGroups(module2, i);
            }
        }
        writeCollections(module2, i);
        writeJoinTables(module2);
        if (module2.countChildren() > 0) {
            writeSubclasses(module2, i);
        }
        indent--;
        writeLine("</subclass>");

        // Depth-0 chains under a depth-1 module are written after its closing tag as sibling
        // subclass elements. Example: S (depth 1) has child T (depth 0), T has child U (depth 0),
        // and S also has child V (depth 2). T and U are collected, V is not. Both reuse S's join
        // table, and inside T, writeSubclassEntry skips U because U already has S as its depth-1
        // ancestor.
        if (module2.getDepth() == 1) {
            final Module2 children[] = module2.getChildren();
            if (children != null) {
                final List subclasses = new ArrayList();
                for (int j = 0; j < children.length; j++) {
                    if (children[j].getDepth() == 0) {
                        collectSubclasses(children[j], subclasses);
                    }
                }

                // The loop has no body: its update clause writes each collected module in
                // pre-order.
                for (final Iterator iterator = subclasses.iterator(); iterator.hasNext(); writeSubclassElement((Module2) iterator.next(), i)) {
                    ;
                }
            }
        }
    }

    /**
     * Adds the module first and then recurses only into depth-0 children, so the list is in
     * pre-order and stops at any child of another depth.
     */
    private void collectSubclasses(final Module2 module2, final List subclasses) {
        subclasses.add(module2);
        final Module2 children[] = module2.getChildren();
        if (children != null) {
            for (int i = 0; i < children.length; i++) {
                if (children[i].getDepth() == 0) {
                    collectSubclasses(children[i], subclasses);
                }
            }

        }
    }

    /**
     * The table attribute is always written from getLabel(), while schema and extends are
     * optional. The body is the key element followed by properties, collections, join tables and
     * nested subclasses.
     */
    private void writeJoinedSubclass(final Module2 module2, final int i) {
        final StringBuffer tag = new StringBuffer();
        tag.append("<joined-subclass name=\"").append(nameResolver.getClassName(module2.getDisplaySummary(), settings))
                .append("\" table=\"").append(module2.getLabel());
        tag.append("\" lazy=\"").append(module2.getLazyValue()).append("\"");
        if (module2.getTitle() != null) {
            tag.append(" schema=\"");
            tag.append(module2.getTitle());
            tag.append("\"");
        }
        if (settings.isSkipExisting()) {
            tag.append(" extends=\"");
            tag.append(nameResolver.getClassName(module2.getParent2().getDisplaySummary(), settings));
            tag.append("\"");
        }
        tag.append(">");
        writeLine(tag.toString());
        indent++;
        writeJoinedSubclassBody(module2, i);
        writeCollections(module2, i);
        writeJoinTables(module2);
        if (module2.countChildren() > 0) {
            writeSubclasses(module2, i);
        }
        indent--;
        writeLine("</joined-subclass>");
    }

    /**
     * getPrefix, getSuffix and getAlias fill sql-insert, sql-update and sql-delete respectively.
     * Each is skipped when null or empty, and each is written as a single line.
     */
    private void writeSqlStatements(final Module2 module2) {
        indent++;
        String sql = module2.getPrefix();

        if (sql != null && !sql.equals("")) {
            final StringBuffer statement = new StringBuffer();
            statement.append("<sql-insert>");
            statement.append(sql);
            statement.append("</sql-insert>");
            writeLine(statement.toString());
        }
        sql = module2.getSuffix();
        if (sql != null && !sql.equals("")) {
            final StringBuffer statement = new StringBuffer();
            statement.append("<sql-update>");
            statement.append(sql);
            statement.append("</sql-update>");
            writeLine(statement.toString());
        }
        sql = module2.getAlias();
        if (sql != null && !sql.equals("")) {
            final StringBuffer statement = new StringBuffer();
            statement.append("<sql-delete>");
            statement.append(sql);
            statement.append("</sql-delete>");
            writeLine(statement.toString());
        }
        indent--;
    }

    /**
     * Writes one join element per Operation2 from getAttributes(). A key column uses its text when
     * set and its name otherwise. The key element is written even when there are no key columns,
     * but the keyColumns array itself must not be null.
     */
    protected void writeJoinTables(final Module2 module2) {
        final Operation2 joins[] = module2.getAttributes();
        if (joins != null) {
            for (int i = 0; i < joins.length; i++) {
                final Operation2 join = joins[i];
                final StringBuffer joinTag = new StringBuffer();
                joinTag.append("<join table=\"").append(join.getTableName()).append("\" optional=\"")
                        .append(join.isOptional()).append("\"");
                if (join.getSchema() != null) {
                    joinTag.append(" schema=\"");
                    joinTag.append(join.getSchema());
                    joinTag.append("\"");
                }
                joinTag.append(">");
                writeLine(joinTag.toString());
                indent++;
                final ElementInfo[] keyColumns = join.getKeyColumns();
                writeLine("<key>");
                indent++;
                for (int j = 0; j < keyColumns.length; j++) {
                    final ElementInfo keyColumn = keyColumns[j];
                    final StringBuffer keyTag = new StringBuffer();
                    keyTag.append("<column name=\"");
                    if (keyColumn.getText() != null) {
                        keyTag.append(keyColumn.getText());
                    } else {
                        keyTag.append(keyColumn.getName());
                    }
                    keyTag.append("\"/>");
                    writeLine(keyTag.toString());
                }

                indent--;
                writeLine("</key>");
                final ElementInfo propertyColumns[] = join.getPropertyColumns();
                for (int k = 0; k < propertyColumns.length; k++) {
                    final ElementInfo propertyColumn = propertyColumns[k];
                    final StringBuffer propertyTag = new StringBuffer();
                    // Deprecated property columns are left out of the join, but isJoinColumn still
                    // matches their names, so they are not written anywhere else either.
                    if (!propertyColumn.isDeprecated()) {
                        propertyTag.append("<property name=\"")
                                .append(CodeWriter.removePrefix(settings, propertyColumn.getName()));
                        propertyTag.append("\" column=\"").append(propertyColumn.getText());
                        propertyTag.append("\" type=\"").append(propertyColumn.getKindDescription());
                        // not-null holds the negation of isRequired(); for example, isRequired()
                        // false writes not-null="true".
                        propertyTag.append("\" not-null=\"").append(!propertyColumn.isRequired()).append("\"");

                        propertyTag.append("/>");
                        writeLine(propertyTag.toString());
                    }
                }

                indent--;
                writeLine("</join>");
            }

        }
    }

    /**
     * Returns true when the element's property name equals the name of any property column in the
     * module's join tables. Such columns are written by writeJoinTables, and every property pass
     * uses this check to avoid writing them twice.
     */
    protected boolean isJoinColumn(final DocElement element, final Module2 module2) {
        final Operation2 joins[] = module2.getAttributes();
        if (joins != null) {
            for (int i = 0; i < joins.length; i++) {
                final ElementInfo propertyColumns[] = joins[i].getPropertyColumns();
                for (int j = 0; j < propertyColumns.length; j++) {
                    final ElementInfo propertyColumn = propertyColumns[j];
                    if (element.getPropertyName().equals(propertyColumn.getName())) {
                        return true;
                    }
                }

            }

        }
        return false;
    }

    /**
     * Each NameAlias becomes one query element, named from getSource() and holding getTarget() in
     * a CDATA section, one level deeper than the current indent. A null array writes nothing.
     */
    private void writeQueries(final Module2 module2) {
        final NameAlias queries[] = module2.getConditions();
        if (queries != null) {
            final int i = queries.length;
            indent++;
            for (int j = 0; j < i; j++) {
                final NameAlias query = queries[j];
                final StringBuffer queryTag = new StringBuffer();
                queryTag.append("<query name=\"");
                queryTag.append(query.getSource());
                queryTag.append("\">");
                queryTag.append("<![CDATA[");
                queryTag.append(query.getTarget());
                queryTag.append("]]>");
                queryTag.append("</query>");
                writeLine(queryTag.toString());
            }

            indent--;
        }
    }

    /**
     * Covers the module and its direct children only; grandchildren's queries are not included.
     */
    private void writeAllQueries(final Module2 module2) {
        writeQueries(module2);
        for (final Iterator iterator = module2.iterateChildren(); iterator.hasNext(); writeQueries((Module2) iterator.next())) {
            ;
        }
    }

    /**
     * Caching is off when the timestamp mode is 0; otherwise any non-zero count counts as cached.
     */
    protected boolean hasCache(final Module2 module2) {
        if (settings.getTimestampMode() == 0) {
            return false;
        }
        return module2.getCount() != 0;
    }

    protected void writeCache(final Module2 module2) {
        if (settings.getTimestampMode() == 0) {
            return;
        }
        if (module2.getCount() == 0) {
            return;
        }
        final StringBuffer cacheTag = new StringBuffer();
        cacheTag.append("<cache usage=\"");
        // Counts 1 to 4 map to the four usage values shown. Any other non-zero count falls through
        // the switch and writes usage="".
        switch (module2.getCount()) {
            case 1:
                cacheTag.append("transactional");
                break;
            case 2:
                cacheTag.append("read-write");
                break;
            case 3:
                cacheTag.append("nonstrict-read-write");
                break;
            case 4:
                cacheTag.append("read-only");
                break;
        }
        cacheTag.append("\"/>");
        writeLine(cacheTag.toString());
    }

    /**
     * The empty loop climbs while the parent exists and is not visible, stopping at the first
     * module whose parent is null or visible. Example: C has invisible parent B, B has visible
     * parent A, so the result is B.
     */
    protected Module2 findRootClass(final Module2 module2) {
        Module2 root;
        for (root = module2; root.getParent2() != null && !root.getParent2().isVisible(); root = root
                .getParent2()) {
            ;
        }
        return root;
    }

    /**
     * Writes one typedef per Mapping of the table, and each one uses the table's class name.
     * Parameters are paired by index, and the loop length comes from the values array, so the keys
     * array must be at least that long. The file is written and recorded the same way as in
     * writeMapping.
     */
    public void writeTypeDefs(final Table2 table, final GeneratorSettings generatorsettings, final ExtendedOptions extendedoptions) {
        indent = 0;
        output = new StringBuffer();
        writeLine("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        writeLine("<!--");
        writeLine(LicenseInfo.getLicenseInfo());
        writeLine("-->");
        // Typedef files always pass true to the header lines, whatever the table's state.
        writeExtras(true);
        indent++;
        final Mapping typeDefs[] = table.getMappings();
        for (int i = 0; i < typeDefs.length; i++) {
            writeLine((new StringBuilder()).append("<typedef class=\"")
                    .append(nameResolver.getClassName(table.getClassName(), settings)).append("\" name=\"")
                    .append(typeDefs[i].getName()).append("\">").toString());
            final String keys[] = typeDefs[i].getParameterNames();
            final String values[] = typeDefs[i].getParameterValues();
            indent++;
            for (int j = 0; j < values.length; j++) {
                writeLine((new StringBuilder()).append("<param name=\"").append(keys[j]).append("\">").append(values[j]).append("</param>")
                        .toString());
            }

            indent--;
            writeLine("</typedef>");
        }

        indent--;
        writeDefaults();
        final StringBuffer path = new StringBuffer("ormmapping").append(File.separator);
        final String packageName = table.getPackageName();
        // The package folders are added only when getJavaVersion() returns 5. Otherwise the file
        // lands directly in ormmapping, for example ormmapping/OrdersTypeDef.hbm.xml for a table
        // named Orders.
        if (settings.getJavaVersion() == 5 && packageName != null) {
            path.append(OrmGenerator.normalizeName(settings, packageName).replace('.', File.separatorChar));
            path.append(File.separator);
        }
        path.append(table.getName());
        path.append("TypeDef.hbm.xml");
        final String relativePath = path.toString();
        final File file = new File(extendedoptions.getOutputRoot(), relativePath);
        final File directory = file.getParentFile();
        if (!directory.exists()) {
            directory.mkdirs();
        }
        OutputStreamWriter writer = null;
        try {
            writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
            writer.write(output.toString());
        } catch (final IOException ex) {
            Logger.error(ex);
            return;
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (final IOException ex2) {
                    ;
                }
            }
        }
        extendedoptions.addGeneratedFile(relativePath);
    }
}
