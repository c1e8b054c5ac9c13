/*
 * Appends a private field for a component property to the caller's shared writer. The field is
 * typed with the property's group class and followed by a getter and a setter. Annotations go on
 * the field or on the getter depending on the sort order and generics settings.
 */
package app.codegen;

import app.mapping.annotation.AnnotationWriter;
import v.orm.ChainedGenerator;
import v.orm.CodeWriter;
import v.orm.OrmAdapter;
import v.orm.Placeholder;
import app.model.Group;
import app.model.Item;
import app.model.SimpleItem;
import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import v.annotation.AnnotationSet;

/**
 * Generates the field, getter and setter for a given component property of a java class.
 */

public class PropertyGenerator extends ChainedGenerator {
  
  @Override
  public void generate(GeneratorSettings settings, Item pCurrent, OrmAdapter mOrmAdapter, Placeholder holder,
      ExtendedOptions options) {
    // The holder must be a GeneratorContext, and output goes into whatever file that context's
    // writer is building.
    SourceWriter writer = ((GeneratorContext) holder).writer;
    SimpleItem element = (SimpleItem) pCurrent;
    Group classItem = element.getGroup();
    // Begin to emit the code
    writer.emitComment(element.getCaption());
    // With sort order 1 and no generics, the full annotations go on the field. With sort order 1
    // and generics, the field gets base annotations and the getter gets the full set. Otherwise
    // only base annotations are written, on the field.
    if ((settings.getSortOrder() == 1) && (!settings.isUseGenerics())) {
      AnnotationSet annotations = AnnotationWriter.buildAnnotations(settings, element, mOrmAdapter);
      writer.writeAnnotations(annotations);
    } else {
      AnnotationSet annotations = AnnotationWriter.buildBaseAnnotations(settings, element);
      writer.writeAnnotations(annotations);
    }
    writer.writeLine("private ", true);
    String attributeName = element.getFieldName();
    // For example, field "address" gives getAddress and setAddress, provided removePrefix leaves
    // the name unchanged.
    String accessorSuffix = CodeWriter.capitalizeIfNotAcronym(CodeWriter.removePrefix(settings, element.getFieldName()));
    // A group with a null package yields just its simple name before qualification.
    String propertyType = ((classItem.getPackageName() != null) ? classItem.getPackageName() + "." : "") +
        classItem.getSimpleName();
    propertyType = OrmGenerator.qualifyTypeName(settings, propertyType);
    writer.writeInline(propertyType);
    writer.writeInline(" ");
    writer.writeInline(attributeName);
    writer.writeLine(";");
    writer.writeNewLine();
    if ((settings.getSortOrder() == 1) && (settings.isUseGenerics())) {
      AnnotationSet annotations = AnnotationWriter.buildAnnotations(settings, element, mOrmAdapter);
      writer.writeAnnotations(annotations);
    }
    writer.writeLine("public ", true);
    writer.writeInline(propertyType);
    writer.writeInline(" get");
    writer.writeInline(accessorSuffix);
    writer.writeInline("() ");
    writer.startBlock();
    writer.writeLine("return this.", true);
    writer.writeInline(attributeName);
    writer.writeLine(";");
    writer.endBlock();
    // The setter parameter is always named value and is assigned through this. to avoid shadowing.
    writer.writeLine("public void set", true);
    writer.writeInline(accessorSuffix);
    writer.writeInline("(");
    writer.writeInline(propertyType);
    writer.writeInline(" value) ");
    writer.startBlock();
    writer.writeLine("this.", true);
    writer.writeInline(attributeName);
    writer.writeLine(" = value;");
    writer.endBlock();                    
  }
}
