/*
 * Writes one C# property for a RelationDef's target element into the CSharpWriter carried by the
 * ModelHolder passed as out; any other out type fails the cast. The declaration combines a caption
 * comment, an access modifier, optional virtual, the translated type and the capitalized name. Its
 * block holds a setter that assigns the backing field and a getter that returns it, each written
 * only when the RelationDef has one. Two extra properties may follow: an ORM_ property for owned,
 * non-single-valued associations that have a default value, and a read-only ORMID property for
 * primary keys.
 */
package codegen.member;

import java.util.StringTokenizer;

import app.codegen.csharp.CSharpWriter;
import app.codegen.csharp.ModelHolder;
import app.codegen.csharp.PropertyGenerator;
import app.ddl2.TypeRules;
import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.model.DocElement;
import app.model.Item;
import app.model.ItemContainer;
import app.model.Module2;
import app.model.RelationDef;
import v.orm.CodeWriter;
import v.orm.OrmAdapter;
import v.orm.Placeholder;
import codegen.JavaGenerator;
import codegen.JavaTypeMapper;

public class AccessorWriter extends PropertyGenerator
{
  @Override
  public void generate(GeneratorSettings par, Item docElement, OrmAdapter ormAdapter, Placeholder out, ExtendedOptions options)
  {
    CSharpWriter cSharpWriter = ((ModelHolder)out).model;
    RelationDef relationDef = (RelationDef)docElement;
    int notGetter = 0;
    int getter = 0;

    DocElement target = relationDef.getTargetElement();

    String name = target.getName();
    
    String fieldName = ormAdapter.formatName(name);
    // The translated type gets [] for array targets. The nullable ? is added only in the
    // declarations, so the ORM_ property below uses the type without it.
    String typeName = cSharpWriter.getNameTranslator().translate(target.getTypeName(), par);
    
    if (target.isArray()) {

      typeName = typeName + "[]";
    }
    String caption = relationDef.getCaption();

    String access = "public";
    // A plain primary-key property, neither association nor collection, becomes private unless
    // JavaGenerator.isPojoClass accepts its parent. Virtual mode below forces public again, since
    // C# does not allow private virtual members.
    if ((target.isPrimaryKey()) && (!target.isAssociation()) && (!target.isCollection())) {
      new JavaGenerator();

      boolean referenceType = JavaGenerator.isPojoClass(relationDef.getParent());
      if (referenceType==false)
      {
        access = "private";
      }
    }
    String modifier = access;

    String defaultValue = target.getDefaultValue();
    cSharpWriter.emitComment(caption);
    if (par.getXmlWriter().isVirtual()) {
      modifier = "public";
    }
    cSharpWriter.write(modifier, true);
    cSharpWriter.writeInline(" ");
    if (par.getXmlWriter().isVirtual()) {
      cSharpWriter.writeInline("virtual ");
    }
    cSharpWriter.writeInline(typeName);
    if ((par.getXmlWriter().isNullableTypes()) && 
      (cSharpWriter.isValueType(target))) {
      cSharpWriter.writeInline("?");
    }
    cSharpWriter.writeInline(" ");

    cSharpWriter.writeInline(CodeWriter.capitalize(name));

    cSharpWriter.startDefaultBlock();
    int summaryKey = 0;
    Module2 parentModule = null;
    if ((target.getParent() instanceof Module2)) {
      parentModule = (Module2)target.getParent();
    }
    // a property mapped to the class's single discriminator column gets no setter
    if ((parentModule != null) && (target.getCount() == 1) && 
      (target.getColumnName(0).equals(parentModule.getSummary()))) {
      summaryKey = 1;
    }
    // The setter is skipped both when the relation has none and when the property maps the
    // discriminator column. A private target gets private set only when XML generation is on.
    if ((relationDef.hasSetter()) && (summaryKey == 0)) {
      cSharpWriter.write("", true);
      if ((target.isPrivate()) && (par.isGenerateXml())) {
        cSharpWriter.writeInline("private ");
      }
      cSharpWriter.writeInline("set");
      cSharpWriter.startDefaultBlock();
      cSharpWriter.write("this.", true);
      cSharpWriter.writeInline(fieldName);
      cSharpWriter.writeLineRaw(" = value;");
      
      writeKeyPartAssignments(relationDef.getRegistry(), cSharpWriter, target.getTypeName(), fieldName, target, par);


      String setterComment = relationDef.getSetterComment();
      if (setterComment != null) {
        // StringTokenizer treats both CR and LF as delimiters and skips runs of them, so Windows
        // line endings and blank lines produce no empty lines.
        StringTokenizer tokenizer = new StringTokenizer(setterComment, "\r\n");
        while (tokenizer.hasMoreTokens()) {
          cSharpWriter.writeLine(tokenizer.nextToken(), true);
        }
      }


      cSharpWriter.endBlock();
    }
    
    if (relationDef.hasGetter())
    {
      cSharpWriter.write("get", true);
      cSharpWriter.startDefaultBlock();
      
      String getterComment = relationDef.getGetterComment();
      if (getterComment != null) {
        StringTokenizer tokenizer = new StringTokenizer(getterComment, "\r\n");
        while (tokenizer.hasMoreTokens()) {
          cSharpWriter.writeLine(tokenizer.nextToken(), true);
        }
      }

      cSharpWriter.write("return ", true);
      cSharpWriter.writeInline(fieldName);
      cSharpWriter.writeLineRaw(";");
      cSharpWriter.endBlockOptional(false);
      


      // This marks an owned association with a non-empty default whose field type is not
      // single-valued; such a property gets an extra ORM_ property after the main one.
      if ((target.isAssociation()) && (target.isOwned()) && (defaultValue != null) && (defaultValue.length() > 0) && (!OrmAdapter.isSingleValued(target.getFieldType()))){
        
        getter = 1;
      }
    }
    cSharpWriter.endBlock();
    
    // The ORM_ property is private unless in virtual mode, is named ORM_ plus the capitalized
    // property name, and exposes the backing field directly.
    if ((notGetter != 0) || (getter != 0)) {
      String ormModifier = "private";
      if (par.getXmlWriter().isVirtual()) {
        ormModifier = "public";
      }
      cSharpWriter.write(ormModifier, true);
      cSharpWriter.writeInline(" ");
      if (par.getXmlWriter().isVirtual()) {
        cSharpWriter.writeInline("virtual ");
      }
      cSharpWriter.writeInline(typeName);
      cSharpWriter.writeInline(" ");
      cSharpWriter.writeInline("ORM_");

      cSharpWriter.writeInline(CodeWriter.capitalize(name));
      cSharpWriter.startDefaultBlock();
      if (notGetter != 0) {
        cSharpWriter.write("set", true);

        cSharpWriter.startDefaultBlock();
        cSharpWriter.write("this.", true);
        cSharpWriter.writeInline(fieldName);
        cSharpWriter.writeLineRaw(" = value;");
        cSharpWriter.endBlock();
      }
      if (getter != 0) {
        cSharpWriter.write("get", true);
        cSharpWriter.startDefaultBlock();
        cSharpWriter.write("return ", true);
        cSharpWriter.writeInline(fieldName);
        cSharpWriter.writeLineRaw(";");
        cSharpWriter.endBlockOptional(false);
      }
      cSharpWriter.endBlock();
    }
    new JavaTypeMapper();
    Module2 module = (Module2)relationDef.getParent();
    // Primary keys get a read-only ORMID property returning the public property, unless
    // isIdentityOwner holds for the module.
    if ((relationDef.getTargetElement().isPrimaryKey()) && (!JavaTypeMapper.isIdentityOwner(module)))
    {
      // ORMID repeats the main property's type and nullable marker so that it matches the property
      // it returns.
      cSharpWriter.write("public ", true);
      if (par.getXmlWriter().isVirtual()) {
        cSharpWriter.writeInline("virtual ");
      }
      cSharpWriter.writeInline(typeName);
      if ((par.getXmlWriter().isNullableTypes()) && 
        (cSharpWriter.isValueType(target))) {
        cSharpWriter.writeInline("?");
      }
      cSharpWriter.writeInline(" ORMID");

      cSharpWriter.startDefaultBlock();
      cSharpWriter.write("get", true);
      cSharpWriter.startDefaultBlock();
      cSharpWriter.write("return ", true);
      cSharpWriter.writeInline(CodeWriter.capitalize(name));
      cSharpWriter.writeLineRaw(";");
      cSharpWriter.endBlockOptional(false);
      cSharpWriter.endBlock();
    }


  }
}
