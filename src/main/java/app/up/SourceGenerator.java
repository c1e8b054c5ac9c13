/*
 * Builds Java source text for model elements: class headers, enum constants, fields, accessors,
 * annotations, javadoc blocks, condition markers, methods and throws clauses. Every method appends
 * to a local buffer and returns a String, so the singleton keeps no state between calls. Type
 * names go through the passed ImportManager, which decides the name written for each reference.
 * The larger generators call generateAnnotations and generateJavadoc before writing modifiers, and
 * they use generateTypeParams and generateThrows for the generic and exception parts of
 * signatures.
 */
package app.up;

import java.util.Iterator;
import java.util.regex.Matcher;

import app.model12.AnnotationEntry;
import app.model12.AnnotationSet;
import app.model12.ArrayAnnotation;
import app.model12.AttributeList;
import app.model12.ElementGroup;
import app.model12.NameValuePair;
import app.model12.Resettable;
import app.model12.ValueExpression;
import app.eclipse.integration.JdtUtils;
import app.imports3.ImportManager;
import app.model18.FieldModel;
import app.model16.AttributeImpl2;
import app.model16.ClassifierImpl;
import app.model16.LiteralImpl;
import app.model16.ModelElement2;
import app.model16.OperationImpl2;
import app.model16.ParameterImpl2;
import app.settings2.OptionsRegistry;
import app.signature.EnumLiteralList;
import app.signature.EnumLiteralRef;
import app.signature.MemberList;
import app.signature.TemplateArg;
import app.signature.TypeReference;

/**
 * This is a class responsible for generating Java code from the model passed to
 * it.
 */
public class SourceGenerator {
   /**
    * Created on the first call of getInstance; the private constructor leaves getInstance as the
    * only way to obtain one.
    */
   private static SourceGenerator instance;

   public static SourceGenerator getInstance() {
      if(instance == null)
         instance = new SourceGenerator();
      return instance;
   }

   private SourceGenerator() {
   }

   public String generateClass(ClassifierImpl classifier, ImportManager manager) {
      StringBuffer ret = new StringBuffer(512);

      // write out the package
      String pack = classifier.getPackageName();
      // A null package is treated like an empty one, so no package line is written.
      if(pack == null)
         pack = "";

      boolean isInterface = JdtUtils.isInterface(classifier);
      boolean isEnum = JdtUtils.isEnum(classifier);

      if(!"".equals(pack)) {
         ret.append("package ");
         ret.append(pack);
         ret.append(";\n");
      }

      ret.append(generateAnnotations(classifier.getAnnotations(), manager));
      ret.append(generateJavadoc(classifier.getComment()));

      // write out the class name
      String viz = classifier.getVisibility();
      // The comparison ignores case, but the value is written exactly as given; any value other
      // than these three, such as a package one, writes no modifier.
      if(viz.equalsIgnoreCase("public") || viz.equalsIgnoreCase("private") || viz.equalsIgnoreCase("protected")) {
         ret.append(viz);
         ret.append(' ');
      }
      if(JdtUtils.isStaticMember((ModelElement2)classifier))
         ret.append("static ");
      //??? default and strictfp modifiers for classes??

      if(isInterface)
         ret.append("interface ");
      else if(isEnum)
         ret.append("enum ");
      else { // class
         // Abstract is checked only in the class branch, so interfaces and enums never get it
         // here.
         if(JdtUtils.isAbstractMember((ModelElement2)classifier))
            ret.append("abstract ");
         ret.append("class ");
      }

      ret.append(classifier.getName());
      ret.append(' ');

      // include template arguments, if there are any
      ret.append(generateTypeParams(classifier.getTypeParams().getTemplateArgs(), manager));

      // write out the superclass
      MemberList supers = classifier.getSuperTypes();
      int len = supers.size();
      if(len > 0) {
         // For a class or enum the break leaves after index 0, so only the first super type is
         // written; an interface lists them all, e.g. "extends A, B ".
         for(int i = 0; i < len; i++) {
            if(i == 0)
               ret.append("extends ");
            else
               ret.append(", ");
            ret.append(manager.getTypeName((EnumLiteralRef)supers.get(i)));

            if(!isInterface)
               break;
         }
         ret.append(' ');
      }

      // write out all implementations, only if their a class
      if(!isInterface) {
         // Interfaces skip this clause because their super interfaces already went out under
         // extends.
         MemberList interfaces = classifier.getInterfaces();
         int interfaces_len = interfaces.size();
         if(interfaces_len > 0) {
            for(int i = 0; i < interfaces_len; i++) {
               if(i == 0)
                  ret.append("implements ");
               else
                  ret.append(", ");
               ret.append(manager.getTypeName((EnumLiteralRef)interfaces.get(i)));
            }
            ret.append(' ');
         }
      }

      // The body is left empty; members come from the separate field and method generators.
      ret.append("{\n");

      ret.append("}\n");

      return ret.toString();
   }

   /**
    * Generate the template arguments for the passed to this classifier.
    */
   public String generateTypeParams(TemplateArg[] templateArgs, ImportManager manager) {
      // With no arguments this returns an empty string, since both brackets are added only inside
      // the loop: '<' on the first argument and '>' on the last. One argument K bounded by
      // Comparable gives "<K extends Comparable>", and a second bound adds " & " plus its name.
      StringBuffer ret = new StringBuffer(30);
      int lenArgs = templateArgs.length;
      for(int j = 0; j < lenArgs; j++) {
         if(j == 0)
            ret.append('<');
         else
            ret.append(", ");

         TemplateArg arg = templateArgs[j];
         ret.append(arg.getName());

         // A null bound iterator is treated as having no bounds.
         Iterator bounds = arg.getTypes();
         boolean first = true;
         while(bounds != null && bounds.hasNext()) {
            TypeReference bound = (TypeReference)bounds.next();

            if(first) {
               ret.append(" extends ");
               first = false;
            } else
               ret.append(" & ");

            // A bound the manager reports as imported is written by its simple name; otherwise the
            // name from getName is used.
            if(manager.isTypeImported((EnumLiteralRef)bound))
               ret.append(bound.getSimpleName());
            else
               ret.append(bound.getName());
         }

         if(j == lenArgs - 1)
            ret.append('>');
      }

      return ret.toString();
   }

   /**
    * Writes the constant name, then its value in parentheses when the value's text is not blank;
    * RED with value 1 gives "RED (1)", and RED with a blank value gives just "RED".
    */
   public String generateEnumConstant(ClassifierImpl classifier, LiteralImpl items, ImportManager manager) {
      StringBuffer ret = new StringBuffer(30);
      ret.append(items.getName());

      if(items.getValue() != null && !"".equals(items.getValue().toString().trim())) {
         ret.append(" (");
         ret.append(items.getValue());
         ret.append(")");
      }

      return ret.toString();
   }

   /**
    * Builds one field declaration. It writes annotations, javadoc, visibility, then final, static,
    * transient and volatile in that order, the type, the name, an optional initializer and a
    * semicolon. A private static final int MAX with initializer 10 therefore gives "private final
    * static int MAX = 10;".
    */
   public String generateField(ClassifierImpl classifier, AttributeImpl2 field, ImportManager manager) {
      StringBuffer field_buf = new StringBuffer(60);

      // write everything up to the declaration
      field_buf.append(generateAnnotations(field.getAnnotations(), manager));
      field_buf.append(generateJavadoc(field.getComment()));

      String viz = field.getVisibility();
      if(viz.equalsIgnoreCase("public") || viz.equalsIgnoreCase("private") || viz.equalsIgnoreCase("protected")) {
         field_buf.append(viz);
         field_buf.append(' ');
      }
      if(JdtUtils.isFinal(field)) {
         field_buf.append("final");
         field_buf.append(' ');
      }
      if(JdtUtils.isStaticMember(field)) {
         field_buf.append("static");
         field_buf.append(' ');
      }
      if(JdtUtils.isTransient(field)) {
         field_buf.append("transient");
         field_buf.append(' ');
      }
      if(JdtUtils.isVolatile(field)) {
         field_buf.append("volatile");
         field_buf.append(' ');
      }

      // write out the type
      field_buf.append(manager.getTypeName(field.getType()));
      field_buf.append(' ');

      // write out the name
      field_buf.append(field.getName());

      // add the initializer (if it applies)
      String initializer = field.getInitializer();
      // A blank initializer is dropped, so no dangling " = " appears; a non-blank one is appended
      // as given, without trimming.
      if(initializer != null && !initializer.trim().equals(""))
         field_buf.append(" = " + initializer);
      field_buf.append(';');

      return field_buf.toString();
   }

   /**
    * Builds a getter from the attribute's getter annotations rather than its field annotations. A
    * private attribute gets a public getter, while "Unspecified" or "package" get no modifier.
    * Static is written only outside interfaces. The name comes from JdtUtils.toGetterName, with
    * the flag set when the attribute type's name is boolean in any case.
    */
   public String generateGetter(ClassifierImpl classifier, AttributeImpl2 attribute, ImportManager manager) {
      StringBuffer ret = new StringBuffer(80);

      boolean isInterface = JdtUtils.isInterface(classifier);

      // write the annotations
      AnnotationSet annotations = attribute.getGetterAnnotations();
      ret.append(generateAnnotations(annotations, manager));

      // add on the visibility
      String viz = attribute.getVisibility();

      if("private".equals(viz))
         viz = "public";

      if(!("Unspecified".equals(viz) || "package".equals(viz))) {
         ret.append(viz);
         ret.append(' ');
      }

      if(!isInterface && JdtUtils.isStaticMember(attribute)) {
         ret.append("static");
         ret.append(' ');
      }

      // the return type
      ret.append(manager.getTypeName(attribute.getType()));
      ret.append(' ');

      // the name of the method
      ret.append(JdtUtils.toGetterName(attribute.getName(), attribute.getType().getName().equalsIgnoreCase("boolean")));
      ret.append("()");

      // Interfaces get a bare declaration. Otherwise quoteReplacement makes characters such as $
      // in the name literal, and turning each newline into newline-tab indents every template
      // line. With the template "return {attribute};" and the attribute count, this gives "
      // {\n\treturn count;\n}".
      if(isInterface)
         ret.append(';');
      else
         ret.append(" {\n\t").append(OptionsRegistry.getInstance().getCodeSyncOptions().getGetterTemplate().replaceAll("\\{attribute\\}", Matcher.quoteReplacement(attribute.getName())).replaceAll("\n", "\n\t")).append("\n}");

      return ret.toString();
   }

   /**
    * Follows the same annotation, visibility and static rules as generateGetter, using the setter
    * annotations. The method returns void and takes one parameter that is always named value. In a
    * class the template gets {attribute} replaced by the attribute name and {parameter} by value,
    * so "this.{attribute} = {parameter};" becomes "this.count = value;".
    */
   public String generateSetter(ClassifierImpl classifier, AttributeImpl2 attribute, ImportManager manager) {
      StringBuffer ret = new StringBuffer(80);

      boolean isInterface = JdtUtils.isInterface(classifier);

      // write the annotations
      AnnotationSet annotations = attribute.getSetterAnnotations();
      ret.append(generateAnnotations(annotations, manager));

      // add on the visibility
      String viz = attribute.getVisibility();

      if("private".equals(viz))
         viz = "public";

      if(!("Unspecified".equals(viz) || "package".equals(viz))) {
         ret.append(viz);
         ret.append(' ');
      }

      if(!isInterface && JdtUtils.isStaticMember(attribute)) {
         ret.append("static");
         ret.append(' ');
      }

      // Write out the returns type
      ret.append("void ");

      // write out the name of the method
      ret.append(JdtUtils.toSetterName(attribute.getName()));
      ret.append('(');

      // write out the parameter
      ret.append(manager.getTypeName(attribute.getType()));
      ret.append(" value)");

      if(isInterface)
         ret.append(';');
      else
         ret.append(" {\n\t").append(OptionsRegistry.getInstance().getCodeSyncOptions().getSetterTemplate().replaceAll("\\{attribute\\}", Matcher.quoteReplacement(attribute.getName())).replaceAll("\\{parameter\\}", "value").replaceAll("\n", "\n\t")).append("\n}");

      return ret.toString();
   }

   /**
    * Writes each annotation of the set on its own line through generateAnnotation; a null or empty
    * set gives an empty string, so callers append the result without checking.
    */
   public String generateAnnotations(AnnotationSet value_set, ImportManager manager) {
      StringBuffer stringValue = new StringBuffer(50);
      if(value_set != null) {
         int valLen = value_set.size();
         for(int j = 0; j < valLen; j++) {
            Resettable res = value_set.get(j);
            stringValue.append(generateAnnotation(res, manager));
            stringValue.append('\n');
         }
      }
      return stringValue.toString();
   }

   public String generateAnnotation(Resettable res, ImportManager manager) {
      StringBuffer ret = new StringBuffer(20);
      if(res instanceof AnnotationEntry) {
         ret.append('@');
         ret.append(manager.getTypeName(((AnnotationEntry)res).getKey()));
      } else if(res instanceof ArrayAnnotation) {
         ret.append('@');
         ret.append(manager.getTypeName(((ArrayAnnotation)res).getKey()));
         ret.append('(');
         ret.append(generateAnnotation(((ArrayAnnotation)res).getValue(), manager));
         ret.append(')');
      } else if(res instanceof AttributeList) {
         ret.append('@');
         ret.append(manager.getTypeName(((AttributeList)res).getKey()));

         ret.append('(');

         NameValuePair[] pairs = ((AttributeList)res).getItems();
         for(int j = 0, len = pairs.length; j < len; j++) {
            if(j != 0)
               ret.append(", ");

            ret.append(pairs[j].getName());
            ret.append('=');
            ret.append(generateAnnotation(pairs[j].getValue(), manager));
         }

         ret.append(')');
      } else if(res instanceof ElementGroup) {
         ret.append('{');

         Resettable[] items = ((ElementGroup)res).toArray();
         for(int j = 0, len = items.length; j < len; j++) {
            if(j != 0)
               ret.append(", ");
            ret.append(generateAnnotation(items[j], manager));
         }

         ret.append('}');
      } else if(res instanceof ValueExpression)
         ret.append(((ValueExpression)res).getText());
      else
         ret.append(res.toString());

      return ret.toString();
   }

   /**
    * Break up the comment into lines and add on the javadoc marker to the front
    * and the coda to the end.
    *
    * @param comment
    */
   public String generateJavadoc(String comment) {
      // A null or blank comment gives an empty string, so callers can append the result
      // unconditionally.
      String ret = "";

      if((comment != null) && !(comment.trim().equals(""))) {
         StringBuffer jav_buf = new StringBuffer(40);
         jav_buf.append("/**\n");
         String[] comments = comment.split("\\n");
         for(int k = 0; k < comments.length; k++) {
            jav_buf.append(" * ");
            jav_buf.append(comments[k]);
            jav_buf.append('\n');
         }
         jav_buf.append(" */\n");

         ret = jav_buf.toString();
      }
      return ret;
   }
   /**
    * Renders all of the Pre-Conditions as annotations.
    */
   public String generatePreConditions(String[] pres) {
      // Each newline inside a condition becomes <br>, so every annotation stays on one line; the
      // condition x > 0 gives @PreCondition("x > 0"). A null array gives an empty string.
      StringBuffer ret = new StringBuffer(80);
      if(pres != null) {
         for(int j = 0, lenj = pres.length; j < lenj; j++)
            ret.append("@PreCondition(\"" + pres[j].replaceAll("\n", "<br>") + "\")").append("\n");
      }
      return ret.toString();
   }

   /**
    * Renders all of the Post-Conditions as annotations.
    */
   public String generatePostConditions(String[] posts) {
      // Same form as generatePreConditions, applied to post conditions under the @PostCondition
      // name.
      StringBuffer ret = new StringBuffer(80);
      if(posts != null) {
         for(int j = 0, lenj = posts.length; j < lenj; j++)
            ret.append("@PostCondition(\"" + posts[j].replaceAll("\n", "<br>") + "\")").append("\n");
      }
      return ret.toString();
   }

   public String generatePreConditionLines(String[] pres) {
      StringBuffer ret = new StringBuffer(80);
      if(pres != null) {
         for(int j = 0; j < pres.length; j++)
            ret.append("@PreCondition " + pres[j].replaceAll("\n", "<br>")).append("\n");
      }
      return ret.toString();
   }

   /**
    * Tag-line counterpart for post conditions; a null array gives an empty string.
    */
   public String generatePostConditionLines(String[] posts) {
      StringBuffer ret = new StringBuffer(80);
      if(posts != null) {
         for(int j = 0; j < posts.length; j++)
            ret.append("@PostCondition " + posts[j].replaceAll("\n", "<br>")).append("\n");
      }
      return ret.toString();
   }

   /**
    * Builds a whole method or constructor declaration. The order is: annotations; condition
    * annotations in mode 2; javadoc with condition tags in mode 1; visibility; static, final,
    * abstract and strictfp, but only outside interfaces; type parameters; the return type unless
    * it is a constructor; name, parameters and throws. It ends with a semicolon or a body.
    */
   public String generateMethod(ClassifierImpl classifier, OperationImpl2 op, ImportManager manager) {
      StringBuffer ret = new StringBuffer(80);
      String viz = op.getVisibility();

      boolean isInterface = JdtUtils.isInterface(classifier);

      // write out the annotations
      AnnotationSet annotations = op.getAnnotations();
      ret.append(generateAnnotations(annotations, manager));

      // write out all the pre/post conditions that exist
      byte conditionMode = OptionsRegistry.getInstance().getCodeSyncOptions().getGeneratePreAndPostCondition();
      // mode 2: conditions as annotations
      if(conditionMode == 2) {
         ret.append(generatePreConditions(op.getPreConditions()));
         ret.append(generatePostConditions(op.getPostConditions()));
      }

      // In mode 1 the condition lines join the javadoc text before generateJavadoc splits it into
      // " * " lines; with no javadoc and no conditions, nothing is written.
      StringBuffer jav = new StringBuffer(op.buildJavadoc() == null ? "" : op.buildJavadoc());
      // mode 1: conditions as javadoc tags
      if(conditionMode == 1) {
         jav.append(generatePreConditionLines(op.getPreConditions()));
         jav.append(generatePostConditionLines(op.getPostConditions()));
      }
      ret.append(generateJavadoc(jav.toString()));

      // write out the visibility
      //??? default and protected modifier for interfaces??
      if(viz.equalsIgnoreCase("public") || viz.equalsIgnoreCase("private") || viz.equalsIgnoreCase("protected")) {
         ret.append(viz);
         ret.append(' ');
      }

      if(!isInterface) {
         // write the static modifier
         if(JdtUtils.isStaticMember((ModelElement2)op)) {
            ret.append("static");
            ret.append(' ');
         }
         // write the final (if any)
         if(JdtUtils.isFinal(op)) {
            ret.append("final");
            ret.append(' ');
         }
         // write the abstract modifier
         if(JdtUtils.isAbstractMember(op)) {
            ret.append("abstract");
            ret.append(' ');
         }
         // write the strictfp modifier
         if(JdtUtils.isStrictfp(op)) {
            ret.append("strictfp");
            ret.append(' ');
         }
      }

      ret.append(generateTypeParams(op.getTypeParams().getTemplateArgs(), manager));
      // write out the signature
      if(!JdtUtils.isConstructor(op)) {
         // write the return type
         ret.append(manager.getTypeName(op.getReturnType()));
         ret.append(' ');
      }
      ret.append(op.getName());
      ret.append('(');

      // write out parameters
      FieldModel[] fields = op.getParameters();
      // Each parameter is cast to ParameterImpl2 and written as an optional final, then its type
      // and name, joined by commas; final int a and String b give "(final int a, String b)".
      for(int j = 0; j < fields.length; j++) {

         if(j != 0)
            ret.append(", ");

         ParameterImpl2 param = (ParameterImpl2)fields[j];

         // Write out the parameter 'final'
         if(JdtUtils.isFinal(param))
            ret.append("final ");

         // write out the parameter type
         ret.append(manager.getTypeName(param.getType()));

         // write out the parameter name
         ret.append(' ');
         ret.append(param.getName());
      }
      ret.append(')');

      // write out throws clause
      String exceptions = generateThrows(op.getThrownTypes(), manager);
      // This is an empty string when the operation has no thrown types.
      ret.append(exceptions);

      // write out the tail portion of the signature
      if(isInterface || JdtUtils.isAbstractMember(op))
         ret.append(';');
      else {
         // Interfaces and abstract operations end in a semicolon instead. Here newlines become
         // newline-tab so the body is indented: "a();\nb();" gives " {\n\ta();\n\tb();\n}", and a
         // null body still gives the braces.
         ret.append(" {\n\t");

         // write out the inside
         String operBody = op.getBody();
         if(operBody != null)
            ret.append(operBody.replaceAll("\n", "\n\t"));

         ret.append("\n}");
      }
      return ret.toString();
   }

   /**
    * Outputs the "throws" clause to the operation.
    */
   public String generateThrows(EnumLiteralList throwsClause, ImportManager manager) {
      // Returns "throws A, B " with a space after the last type, or an empty string when the list
      // is null or empty. Each name goes through the manager, like every other type reference.
      StringBuffer throwsBuf = new StringBuffer(20);

      if(throwsClause != null) {
         int len = throwsClause.size();

         for(int i = 0; i < len; i++) {
            if(i == 0)
               throwsBuf.append("throws ");
            else
               throwsBuf.append(", ");

            EnumLiteralRef throwRef = throwsClause.get(i);
            throwsBuf.append(manager.getTypeName(throwRef));

            if(i == len - 1)
               throwsBuf.append(' ');
         }
      }
      return throwsBuf.toString();
   }
}
