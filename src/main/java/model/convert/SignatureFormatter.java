/*
 * Renders operation signatures and types as text. formatOperation builds "name(type, type)" from
 * the Parameter children, formatType walks a TypeReference tree recursively, and formatProperty
 * renders one property of an element. The private helpers formatValue, formatBindedType and
 * formatTypeArguments call each other recursively for nested template bindings. A name that has no
 * dot and is not a built-in type goes through the NameQualifier: qualify when a NameContext is
 * given, escape otherwise.
 */
package model.convert;

import java.util.Iterator;

import app.model18.ClassDeclaration;
import app.model.DataType2;
import app.model.ModelElement3;
import app.model.ModelProperty2;
import app.model.Operation;
import v.model.Parameter2;
import app.model.ReturnTypeInfo;
import app.model.TemplateBindInfo;
import syntax.BeanRepository;
import app.signature.TypeReference;

public class SignatureFormatter
   {
   /**
    * Example: operation "f" with parameters that render as "A" and "B*" gives "f(A, B*)", or "f(A,
    * B*) const" when the return info is const.
    */
   static public String formatOperation( Operation operation,
                                         NameQualifier qualifier, NameContext context )
      {
      StringBuffer buffer = new StringBuffer(operation.getName());
      // operations of return kind 2 get a leading tilde
      ReturnTypeInfo returnTypeInfo = operation.getReturnTypeInfo();
      // A null return info means neither the leading tilde nor the trailing const is added; the
      // tilde is inserted at index 0, so it lands before the name.
      boolean bHandleRefOp =  (returnTypeInfo != null) &&
             returnTypeInfo.getKind() == 2;
      if(bHandleRefOp)
         {
         buffer.insert(0, "~");
         }

      buffer.append("(") ;
      // The separator is appended only when another parameter follows, so there is no trailing
      // comma, and zero parameters give "()".
      Iterator children = operation.childIterator("Parameter") ;
      while ( children.hasNext() )
         {
         Parameter2 parameter = (Parameter2)(children.next()) ;
         TemplateBindInfo bindInfo = parameter.getTemplateBindInfo() ;
         if ( bindInfo != null )
            buffer.append(formatBindedType(bindInfo,qualifier,context)) ;
         else
            {
            // An unbound parameter is its rendered type followed by its raw modifier, which is not
            // trimmed here, unlike in formatProperty.
            buffer.append(formatValue((ModelProperty2)(parameter.getModelPropertyByName("type")), qualifier, context)) ;
            final String typeModifier =
               parameter.getTypeModifier();
            if(typeModifier != null)
               {
               buffer.append(typeModifier);
               }
            }
         if ( children.hasNext() )
            buffer.append(", ") ;
         }
      buffer.append(")") ;
      // const operations get a trailing const
      if(returnTypeInfo != null && returnTypeInfo.isConst())
         {
         buffer.append(" const");
         }
      return buffer.toString() ;
      }
   
   /**
    * Example: wildcard kind 2, name "List" equal to its written name, and one argument "T" give "?
    * extends " plus the qualified List, then "<", the qualified T and ">". Kind 1 yields a bare
    * "?" and skips everything else; kinds other than 1 to 3 add no prefix. A null classDeclaration
    * means names are escaped rather than qualified.
    */
   static public String formatType( TypeReference typeReference,
                                    ClassDeclaration classDeclaration, NameQualifier qualifier)
      {
      StringBuffer buffer = new StringBuffer() ;
      switch( typeReference.getWildcardKind() )
         {
         case 1:
            buffer.append("?") ;
            break ;

         case 2:
            buffer.append("? extends ") ;
            break ;

         case 3:
            buffer.append("? super ") ;
            break ;
         }
      if ( typeReference.getWildcardKind() != 1 )
         {
         // When the written name differs from getName(), the written text is used verbatim and is
         // never passed to the qualifier.
         if ( typeReference.getName().equals(typeReference.getWrittenName()) )
            {
            NameContext context = classDeclaration != null ?
               classDeclaration.getNameContext() : null ;
            if ( context != null )
               buffer.append(qualifier.qualify(context,typeReference.getName())) ;
            else
               buffer.append(qualifier.escape(typeReference.getName())) ;
            }
         else
            buffer.append(typeReference.getWrittenName()) ;
         if ( typeReference.hasTypeArguments() )
            {
            buffer.append("<") ;
            Iterator details = typeReference.typeArgumentIterator() ;
            while (details.hasNext())
               {
               // Type arguments recurse with the same class declaration, so nested arguments
               // follow the same wildcard and qualification rules.
               buffer.append(formatType((TypeReference)(details.next()), classDeclaration, qualifier)) ;
               if ( details.hasNext() )
                  buffer.append(", ") ;
               }
            buffer.append(">") ;
            }
         if ( typeReference.getTypeModifier() != null )
            buffer.append(typeReference.getTypeModifier()) ;
         }
      return buffer.toString() ;
      }

   /**
    * Never returns null, only "" when there is no value. A referenced element that is not a
    * DataType2 gives its path name; a DataType2, a missing element or a null path falls through to
    * the string value. Example: "java.util.List" is kept because it contains a dot, and "Foo" with
    * a context becomes qualify(context, "Foo").
    */
   static private String formatValue( ModelProperty2 property,
                                      NameQualifier qualifier, NameContext context )
      {
      String value = null ;
      if ( property.isMetaModelElement() )
         {
         ModelElement3 element = property.getMetaModelElementValue() ;
         if ( element instanceof DataType2 )
            element = null ;
         if ( element != null )
            value = ModelUtils.getPathName(element) ;
         }
      if ( value == null )
         {
         value = property.getValueAsString() ;
         if ( value == null )
            value = "" ;
         else
            {
            // Built-in types, dotted names and calls without a qualifier keep the string
            // unchanged.
            if ( BeanRepository.isBuiltInType(value) )
               value = value ;
            else
            if ( qualifier == null || value.indexOf(".") >= 0 )
               value = value ;
            else
            if ( context != null )
               value = qualifier.qualify(context,value) ;
            else
               value = qualifier.escape(value) ;
            }
         }
      return value ;
      }
   
   /**
    * A "templateTypeBindInfo" composite takes precedence over the named property. Otherwise the
    * property value is followed by the trimmed "typeModifier" selection; for example, "Foo" with
    * the modifier " *" gives "Foo*".
    */
   static public String formatProperty( ModelElement3 element,
                                        String propertyName, NameQualifier qualifier, NameContext context )
      {
      String value = null ;
      ModelElement3 bindInfo =
         element.getModelPropertyAsCompositeMetaModelElement("templateTypeBindInfo") ;
      if ( bindInfo != null )
         value = formatBindedType(bindInfo,qualifier,context) ;
      else
         {
         value =
            formatValue((ModelProperty2)(element.getModelPropertyByName(propertyName)),qualifier,context) ;
         String modifier = element.getModelPropertyAsStringSelection("typeModifier") ;
         if ( modifier != null )
            value = value + (modifier.trim()) ;
         }
      return value ;
      }

   /**
    * Produces the base "bindedType", then its type arguments, then the binding's modifier. The
    * cast at the modifier step requires bindInfo to be a TemplateBindInfo. Example with a null
    * qualifier: bindedType "Map", details "K" and "V", and modifier "&" give "Map<K, V>&".
    */
   static private String formatBindedType(ModelElement3 bindInfo, NameQualifier qualifier, NameContext context)
      {
      StringBuffer buffer = new StringBuffer() ;

      String value =
         formatValue((ModelProperty2)(bindInfo.getModelPropertyByName("bindedType")),qualifier,context) ;
      if(value == null){
         return buffer.toString();
      }
      buffer.append(value) ;
      buffer.append( formatTypeArguments(bindInfo,qualifier,context) ) ;

      value = ((TemplateBindInfo)bindInfo).getTypeModifier() ;
      if ( value != null )
         buffer.append(value) ;

      return buffer.toString() ;
      }

   /**
    * Returns "" for null details or for an empty "details" collection; otherwise it returns a
    * comma-separated list inside angle brackets. Each argument uses the same wildcard prefixes as
    * formatType, and wildcard 1 contributes only "?".
    */
   static private String formatTypeArguments( ModelElement3 details,
                                              NameQualifier qualifier, NameContext context )
      {
      if ( details == null )
         return "" ;
      StringBuffer buffer = new StringBuffer() ;
      Iterator arguments =
         details.getModelPropertyAsCompositeMetaModelElementCollection("details").metaModelElementIterator() ;
      if ( arguments != null && arguments.hasNext() )
         {
         buffer.append("<") ;
         while (arguments.hasNext())
            {
            ModelElement3 element = (ModelElement3)(arguments.next()) ;

            int wildcard = element.getModelPropertyAsInt("wildcard") ;
            switch ( wildcard )
               {
               case 1:
                  buffer.append("?") ;
                  break ;

               case 2:
                  buffer.append("? extends ") ;
                  break ;

               case 3:
                  buffer.append("? super ") ;
                  break ;
               }

            if ( wildcard != 1 )
               {
               ModelProperty2 property =
                  (ModelProperty2)(element.getModelPropertyByName("arguments")) ;
               // An element-valued argument is treated as a nested binding and rendered
               // recursively. String values follow formatValue's rules but skip its path-name
               // lookup.
               if ( property.isMetaModelElement() )
                  {
                  ModelElement3 bindInfo = (ModelElement3)(property.getValue()) ;
                  buffer.append(formatBindedType(bindInfo,qualifier,context)) ;
                  }
               else
                  {
                  String value = property.getValueAsString();
                  if ( value == null )
                     value = "" ;
                  else if ( qualifier == null || value.indexOf(".") >= 0 || BeanRepository.isBuiltInType(value) )
                     value = value ;
                  else if ( context != null )
                     value = qualifier.qualify(context,value) ;
                  else
                     value = qualifier.escape(value) ;
                  buffer.append(value) ;
                  }
               }
            if ( arguments.hasNext() )
               buffer.append(", ") ;
            }
         buffer.append(">") ;
         }
      return buffer.toString() ;
      }
   }
