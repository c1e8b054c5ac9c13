/*
 * Emits the NHibernate <class> element for one entity as indented lines, then writes the entity's
 * subclass hierarchy. writeClass drives the output. It opens the class, then writes cache, id,
 * discriminator, inherited and own properties and collections, and nests <subclass> or
 * <joined-subclass> elements through writeSubclasses and writeSubclassElement. Subclasses of depth
 * 2 are not nested: writeSubclassElement queues them in pendingSubclasses, and writeClass drains
 * that queue after closing the element, writing each one as a class of its own. writeMapping runs
 * the base writer and may then rewrite the names of lazy proxy many-to-one elements in the saved
 * file.
 */
package app.mapping.nhibernate;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.codegen.OrmGenerator;
import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import mapping.xml.CollectionMapping;
import mapping.xml.HbmMappingWriter;
import mapping.xml.HbmXmlWriter;
import mapping.xml.MappingDialect;
import mapping.xml.SqlNameQuoter;
import app.model.Item;
import app.model.DocElement;
import app.model.Module2;
import app.model.Options;
import app.model.SimpleItem;
import app.model.TableSpec;
import v.orm.CodeWriter;
import app.util.FeatureFlags;
import app.util.Logger;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class DotNetClassWriter extends HbmXmlWriter
{
  /**
   * Holds depth-2 subclasses met while nesting, until the current <class> element is closed;
   * writeClass empties it after each class.
   */
  private List pendingSubclasses = new ArrayList();


  public DotNetClassWriter(
    GeneratorSettings settings, MappingDialect naming, boolean strictJoins)
  {
    super(settings, naming, strictJoins);
  }


  @Override
  protected void writeClass(Module2 entity, int indentation)
  {
    // Each branch lowers indent again before returning, so the caller's indentation is restored
    // whichever path runs.
    indent++;

    // An entity gets its own <class> when it is wrapped in MergedView, has no parent, or has a
    // visible parent. An entity whose parent exists but is not visible is written as a subclass
    // element instead.
    if (entity instanceof MergedView || entity.getParent2() == null ||
        entity.getParent2().isVisible() == true)
    {
      // Set to 1 when the entity has children, else 0. It gates the discriminator value, the
      // <discriminator> element and the nested subclasses.
      int subclasses = (entity.countChildren() > 0) ? 1 : 0;
      StringBuffer buf = new StringBuffer();
      String table = entity.getLabel();

      buf.append("<class name=\"").append(nameResolver.qualifyName(entity.getDisplaySummary(), settings)).append("\" table=\"").append(table).append("\"");

      if (entity.getTitle() != null)
      {
        buf.append(" schema=\"");
        buf.append(entity.getTitle());
        buf.append("\"");
      }

      buf.append(" lazy=\"").append(entity.getLazy()).append("\"");
      // The discriminator is written only for an entity with children and a discriminator column
      // (getSummary); getDescription supplies the value stored for this class itself.
      if ((subclasses != 0) && (entity.getSummary() != null))
      {
        buf.append(" discriminator-value=\"").append(entity.getDescription()).append("\"");
      }

      if (entity.isLeaf())
        buf.append(" mutable=\"false\"");

      buf.append(">");

      writeLine(buf.toString());
      indent++;

      // Whitespace-only doc comments are skipped, and the text is XML-escaped before it goes
      // inside <meta>.
      if (entity.getDocComment() != null && entity.getDocComment().trim().length() > 0)
      {
        String docText = escapeXml(entity.getDocComment());
        writeLine("<meta attribute=\"class-description\">");
        indent++;
        writeLines(docText);
        indent--;
        writeLine("</meta>");
      }

      // The cache element precedes the id and the discriminator follows it, matching the child
      // order of the mapping schema.
      writeCache(entity);

      if (entity.getParent2() != null && entity.getParent2().isVisible())
      {
        // Walks up through visible ancestors to the topmost one, whose foreign-key members become
        // the id. For example, with C under visible B under visible A whose parent is null, top is
        // A.
        Module2 top = entity;
        while (top.getParent2() != null && top.getParent2().isVisible())
          top = top.getParent2();

        writeIdOrCompositeId(top, entity, indentation);
      }
      else
      {
        writeId(entity, indentation);
      }

      if ((subclasses != 0) && (entity.getSummary() != null))
      {
        // For example, column "kind" from getSummary and type "String" from getGroup give
        // <discriminator column="kind" type="String"/>.
        String type = entity.getGroup();
        StringBuffer discrim = new StringBuffer();
        discrim.append( "<discriminator column=\"").append(entity.getSummary());
        discrim.append("\" type=\"" + type + "\"/>");
        writeLine(discrim.toString());
      }

      // Visible ancestors are flattened into this class: their meta elements come first, nearest
      // ancestor first, then the entity's own.
      for (Module2 parent = entity.getParent2(); parent != null && parent.isVisible(); parent = parent.getParent2())
      {
        insertMetaElements(parent, indentation);
      }

      insertMetaElements(entity, indentation);

      // Properties of each visible ancestor likewise precede the entity's own, so the inherited
      // columns sit in the same class element.
      for (Module2 parent = entity.getParent2(); parent != null && parent.isVisible(); parent = parent.getParent2())
      {
        writePropertyGroups(parent, indentation);
      }

      writePropertyGroups(entity, indentation);
      writeCollections(entity, indentation);

      if (subclasses != 0)
      {
        // Whether any descendant has depth 1 decides between <subclass> and <joined-subclass> for
        // the whole hierarchy.
        writeSubclasses(entity, indentation, hasJoinedSubclass(entity));
      }

      indent--;
      writeLine("</class>");
      indent--;

      // subclasses of depth 2 collected above are written as classes of their own
      Module2[] tails = (Module2[]) pendingSubclasses.toArray(new Module2[pendingSubclasses.size()]);
      // The queue is copied and cleared before recursing, because each writeClass call may queue
      // more depth-2 subclasses into the same list. Without the clear, the recursive call would
      // write the same entries again.
      pendingSubclasses.clear();

      for (int i = 0; i < tails.length; i++)
      {
        // Wrapping in MergedView makes the first condition of writeClass true, so each tail gets a
        // full <class> element whatever its parent's visibility.
        writeClass(new MergedView(tails[i]), indentation);
      }
    }
    else
    {
      // A child of an invisible parent is written alone as a subclass element, with the join style
      // decided from its parent's descendants.
      writeSubclassElement(entity, indentation, hasJoinedSubclass(entity.getParent2()));
      indent--;
    }
  }


  /**
   * The base writer produces the file first. When the DotNetORMPropertyAccessToOneProxy flag is
   * on, that file is then edited in place.
   */
  @Override
  public void writeMapping(GeneratorSettings settings, Module2 entity,
    ExtendedOptions options, int indentation)
  {
    super.writeMapping(settings, entity, options, indentation);

    try
    {
      if (FeatureFlags.isEnabled("DotNetORMPropertyAccessToOneProxy"))
      {
        // Rebuilds the path of the written file under options.getBaseDir(): ormmapping, the
        // normalized package with dots as directories, then Name.hbm.xml. For example, package a.b
        // and entity Order give ormmapping/a/b/Order.hbm.xml when normalizeName leaves a.b as is.
        StringBuffer path = new StringBuffer("ormmapping").append(File.separator);
        String packageName = entity.getPackageName();
        if (packageName != null)
        {
          path.append(OrmGenerator.normalizeName(settings, packageName).replace('.', File.separatorChar));
          path.append(File.separator);
        }
        path.append(entity.getName());
        path.append(".hbm.xml");

        String fileName = path.toString();
        File mapping = new File(options.getBaseDir(), fileName);
        if (mapping.exists())
        {
          XmlDocument2 xmlDoc = new XmlDocument2();
          // Only the first <class> element under the root is examined.
          XmlElement classNode = xmlDoc.load(mapping, true).getRoot().findChild("class", 0);
          if (classNode != null)
          {
            Iterator many2OneNodes = classNode.getChildren("many-to-one");
            while (many2OneNodes != null && many2OneNodes.hasNext())
            {
              XmlElement many2One = (XmlElement) many2OneNodes.next();
              // Only many-to-one elements with lazy="proxy" change: their access attribute is
              // dropped and their name rewritten.
              if ("proxy".equals(many2One.getAttribute("lazy")))
              {
                many2One.removeAttribute("access");
                String name = many2One.getAttribute("name");
                // A leading double underscore is stripped first, so "__owner" becomes "ORM_"
                // followed by "owner" as capitalizeIfNotAcronym returns it.
                if (name.startsWith("__"))
                  name = name.substring(2);
                many2One.setAttribute("name", "ORM_" + CodeWriter.capitalizeIfNotAcronym(name));
              }
            }

            xmlDoc.save(true);
          }

          xmlDoc.close();
        }
      }
    }
    catch (Throwable x)
    {
      // Any failure in this rewrite, including a load or save error, is only logged and does not
      // leave writeMapping.
      Logger.error(x);
    }
  }


  /**
   * For a flattened class, builds the id from the foreign-key members of the topmost visible
   * ancestor.
   */
  @Override
  protected void writeIdOrCompositeId(Module2 top, Module2 entity, int indentation)
  {
    // find all elements in the parent's list that are also foreign keys:
    List foreignIds = new ArrayList();

    if (top.size() > 0)
    {
      Iterator members = top.iterator();

      while (members.hasNext())
      {
        Item item = (Item) members.next();
        if (item instanceof DocElement && ((DocElement) item).isForeignKey())
        {
          foreignIds.add(item);
        }
      }
    }

    // One foreign key gives a single id mapping through DotNetPropertyWriter, and two or more form
    // a composite id. With none, no id is written.
    if (foreignIds.size() == 1)
    {
      HbmMappingWriter writer = new DotNetPropertyWriter(settings, nameResolver, strictJoins);
      writeLines(writer.writeMapping(entity, (DocElement) foreignIds.get(0), indentation));
    }
    else if (foreignIds.size() > 1)
    {
      // several foreign keys form a composite id
      writeLines(
        new DotNetCompositeIdWriter(settings, nameResolver).renderCompositeId(foreignIds));
    }
  }


  @Override
  protected void writePropertyGroups(Module2 entity, int indentation)
  {
    if (entity.size() > 0)
    {
      HbmMappingWriter propWriter = new DotNetPropertyWriter(settings, nameResolver, strictJoins);
      CollectionMapping assocWriter = new DotNetCollectionWriter(settings, nameResolver, strictJoins);

      Item[] members = entity.toArray();
      // Arrays.sort on objects is stable, so members the comparator treats as equal keep their
      // module order. For example, [table T, key K, plain P] becomes [P, K, T].
      Arrays.sort(members, new MappingMemberComparator (this));

      for (int i = 0; i < members.length; i++)
      {
        Item item = members[i];
        if (item instanceof DocElement)
        {
          DocElement member = (DocElement) item;
          // Join columns, foreign keys and composite members are skipped here; foreign keys are
          // written as the id by writeIdOrCompositeId.
          if (isJoinColumn(member, entity) == false && !member.isForeignKey() &&
              !member.isComposite())
            writeLines(propWriter.writeMapping(entity, member, indentation));
        }
        else if (item instanceof TableSpec)
        {
          writeLines(assocWriter.render(entity, (TableSpec) item));
        }
      }
    }
  }

  private void writeSubclasses(Module2 entity, int indentation, boolean hasJoins)
  {
    // With isSkipExisting set, no children are nested. A child reached directly instead names its
    // parent through the extends attribute.
    if (!settings.isSkipExisting())
    {
      Iterator children = entity.iterateChildren();
      while (children.hasNext())
      {
        Module2 child = (Module2) children.next();
        writeSubclassElement(child, indentation, hasJoins);
      }
    }
  }


  /**
   * Writes one child as <subclass> or <joined-subclass> and recurses into its children with the
   * same hasJoins value, or defers the child when it has depth 2.
   */
  private void writeSubclassElement(Module2 child, int indentation, boolean hasJoins)
  {
    StringBuffer buf;

    // depth-2 subclasses are written later as separate classes
    if (child.getDepth() == 2)
    {
      // Nothing is written here for a deferred child; writeClass writes it after the enclosing
      // </class>.
      pendingSubclasses.add(child);
    }
    else
    {
      // A <subclass> shares the parent's table and is told apart by its discriminator value.
      if (hasJoins == false)
      {
        buf = new StringBuffer();

        buf.append("<subclass name=\"").append(nameResolver.qualifyName(child.getDisplaySummary(), settings)).append("\" discriminator-value=\"").append(child.getDescription()).append("\"");
        buf.append(" lazy=\"").append(child.getLazy()).append("\"");

        if (settings.isSkipExisting())
        {
          buf.append(" extends=\"");
          buf.append(nameResolver.qualifyName(child.getParent2().getDisplaySummary(), settings));
          buf.append("\"");
        }

        buf.append(">");
        writeLine(buf.toString());
        indent++;

        writePropertyGroups(child, indentation);

        writeCollections(child, indentation);

        if (child.countChildren() > 0)
          writeSubclasses(child, indentation, hasJoins);

        indent--;
        writeLine("</subclass>");
      }
      else
      {
        // <joined-subclass> tag
        buf = new StringBuffer();
        // A <joined-subclass> carries its own table and schema and is linked by the key columns
        // written in writeJoinedSubclassBody.
        buf.append("<joined-subclass name=\"").append(nameResolver.qualifyName(child.getDisplaySummary(), settings)).append("\" table=\"").append(child.getLabel()).append("\"");
        buf.append(" lazy=\"").append(child.getLazy()).append("\"");

        if (child.getTitle() != null)
        {
          buf.append(" schema=\"");
          buf.append(child.getTitle());
          buf.append("\"");
        }

        if (settings.isSkipExisting())
        {
          buf.append(" extends=\"");
          buf.append(nameResolver.qualifyName(child.getParent2().getDisplaySummary(), settings));
          buf.append("\"");
        }

        buf.append(">");

        writeLine(buf.toString());
        indent++;

        writeJoinedSubclassBody(child, indentation);
        writeCollections(child, indentation);

        if (child.countChildren() > 0)
        {
          writeSubclasses(child, indentation, hasJoins);
        }

        indent--;
        writeLine("</joined-subclass>");
      }
    }
  }


  /**
   * Searches depth-first through all descendants. It returns true at the first one of depth 1, and
   * false when none is found or the module has no children.
   */
  private boolean hasJoinedSubclass(Module2 module)
  {
    Iterator children = module.iterateChildren();

    while (children.hasNext())
    {
      Module2 child = (Module2) children.next();

      // a child of depth 1 is written as a <joined-subclass> tag
      if (child.getDepth() == 1)
        return true;

      // check the descendants as well:
      if (hasJoinedSubclass(child))
        return true;
    }
    return false;
  }


  /**
   * Three passes over the members put formula properties before collections, and collections
   * before associations.
   */
  protected void writeJoinedSubclassBody(Module2 module, int indentation)
  {
    // Tables: obtain the foreign key columns from the Tags[] collection:
    String[] foreignKeys = module.getTags();
    // Key columns come from getTags, and a null or empty array writes no <key> element.
    if (foreignKeys != null)
    {
      for (int i = 0; i < foreignKeys.length; i++)
      {
        // <key> opens on the first column and closes after the last. Tags [a, b] give <key>, two
        // <column> lines and </key>; a single tag opens and closes in one iteration.
        if (i == 0)
        {
          writeLine( "<key>");
          indent++;
        }

        writeLine("<column name=\"" + SqlNameQuoter.formatSqlName(foreignKeys[i], columnQuoting) + "\"/>");
        if (i == (foreignKeys.length - 1))
        {
          indent--;
          writeLine( "</key>");
        }
      }
    }

    // Properties:
    if (module.size() > 0)
    {
      HbmMappingWriter propWriter = new DotNetPropertyWriter(settings, nameResolver, strictJoins);

      Iterator members = module.iterator();
      while (members.hasNext())
      {
        Item item = (Item) members.next();
        if (item instanceof DocElement)
        {
          DocElement member = (DocElement) item;
          if (isJoinColumn(member, module) == false && !member.isForeignKey())
          {
            String subset;
            // writeFormulaAttribute may return null, and then the member writes nothing in this
            // pass.
            if ( (subset = propWriter.writeFormulaAttribute(module, member, indentation)) != null)
              writeLines(subset);
          }
        }
      }
    }

    if (module.size() > 0)
    {
      CollectionMapping assocWriter = new DotNetCollectionWriter(settings, nameResolver, strictJoins);

      Iterator members = module.iterator();
      while (members.hasNext())
      {
        Item item = (Item) members.next();
        if (item instanceof TableSpec)
        {
          writeLines(assocWriter.render(module, (TableSpec) item));
        }
      }
    }

    // Associations:
    if (module.size() > 0)
    {
      // Associations use the plain HbmMappingWriter rather than DotNetPropertyWriter.
      HbmMappingWriter assocWriter = new HbmMappingWriter(settings, nameResolver, strictJoins);

      Iterator members = module.iterator();
      while (members.hasNext())
      {
        Item item = (Item) members.next();
        if (item instanceof DocElement)
        {
          DocElement member = (DocElement) item;
          if (isJoinColumn(member, module) == false && !member.isForeignKey())
          {
            String subset;
            if ( (subset = assocWriter.writeAssociation(module, member, indentation)) != null)
              writeLines(subset);
          }
        }
      }
    }
  }


  @Override
  protected void writeCache(Module2 entity)
  {
    // No cache element is written when the timestamp mode is 0 or the entity's count is 0.
    if (settings.getTimestampMode() != 0 && entity.getCount() != 0)
    {
      StringBuffer buf = new StringBuffer();
      buf.append("<cache usage=\"");

      // Counts 2, 3 and 4 select read-write, nonstrict-read-write and read-only.
      switch (entity.getCount())
      {
        case 2:
          buf.append("read-write");
          break;
        case 3:
          buf.append("nonstrict-read-write");
          break;
        case 4:
          buf.append("read-only");
          break;
      }

      buf.append("\"/>");
      writeLine(buf.toString());
    }
  }


  @Override
  protected void writeCollections(Module2 entity, int indentation)
  {
    // Writes SimpleItem members as components and Options members as composite elements; other
    // member types are ignored here.
    if (entity.size() > 0)
    {
      DotNetElementWriter elemWriter = new DotNetElementWriter(settings, nameResolver, strictJoins);
      DotNetComponentWriter compoWriter = new DotNetComponentWriter(settings, nameResolver);

      Iterator members = entity.iterator();
      while (members.hasNext())
      {
        Item item = (Item) members.next();
        if (item instanceof SimpleItem)
        {
          writeLines(elemWriter.renderComponent(entity, (SimpleItem) item, indentation, 0));
        }
        else if (item instanceof Options)
        {
          writeLines(compoWriter.renderCompositeElement(entity, (Options) item, indentation, 0));
        }
      }
    }
  }
}
