/*
 * Answers whether a getter or setter can be generated for an attribute by searching the model for
 * an existing operation with the same name and a matching signature. findClass resolves the class
 * from an optional package and a dotted nested class name. The check methods then scan its
 * operations. Each check compares the attribute type first with the facade's type name, then with
 * SignatureFormatter text built from the NameQualifier and the declaration's name context. A class
 * that cannot be found never blocks generation.
 */
package v.conflict;

import java.util.StringTokenizer;

import model.convert.ModelUtils;
import model.convert.NameContext;
import model.convert.NameQualifier;
import model.convert.OperationConflictChecker;
import model.convert.SignatureFormatter;
import app.model18.ClassDeclaration;
import app.base.ModelFacade;
import app.model.AssociationEnd3;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.Operation;
import v.model.Parameter2;

public class ConflictChecker
   implements OperationConflictChecker
   {
   private ModelRepository2 model ;
   private NameQualifier formatter ;
   
   public ConflictChecker(ModelRepository2 model, NameQualifier formatter)
      {
      this.model = model ;
      this.formatter = formatter ;
      }
   
   /**
    * Example: package "p" with className "Outer.Inner" finds package p, its class Outer, then
    * Inner inside Outer. A null package searches the whole model for the first segment. The result
    * is null once any segment is missing. className needs at least one non-dot character, because
    * nextToken is called unconditionally.
    */
   private ModelElement3 findClass(String packageName, String className)
      {
      StringTokenizer tokenizer = new StringTokenizer(className,".") ;
      String child = tokenizer.nextToken() ;
      ModelElement3 parent = null ;
      if ( packageName == null )
         parent = model.findElement("Class",child) ;
      else
         {
         ModelElement3 theParent = ModelUtils.findPackage(model,packageName) ;
         if ( theParent != null )
            parent = theParent.getChildByName("Class",child) ;
         }
      while( tokenizer.hasMoreTokens() && parent != null )
         {
         child = tokenizer.nextToken() ;
         parent = parent.getChildByName("Class",child) ;
         }
      return parent ;
      }

   /**
    * Linear search by exact name that returns the first matching Attribute child, or null if none
    * matches.
    */
   private AssociationEnd3 findAttribute(ModelElement3 parent, String attributeName)
      {
      AssociationEnd3 attribute = null ;
      ModelElement3[] array = parent.toChildrenArray("Attribute") ;
      int count = array != null ? array.length : 0 ;
      for (int i = 0 ; i < count && attribute == null ; ++i)
         {
         if ( array[i].getName().equals(attributeName) )
            attribute = (AssociationEnd3)(array[i]) ;
         }
      return attribute ;
      }
   
   /**
    * Candidate operations have no parameters and exactly methodName as their name; methodName and
    * attributeType must be non-null because equals is called on them. Example: attribute type
    * "int" and an existing "getX()" returning "int" give a conflict, so the result is false.
    */
   public boolean canAddGetter(String packageName,
      String className, String attributeName, String attributeType,
      String methodName, ClassDeclaration attributeDeclaration)
      {
      ModelElement3 parent = findClass(packageName,className) ;
      if ( parent == null )
         return true ;
      
      // attributeName is not used
      ModelElement3 conflict = null ;
      ModelElement3[] array = parent.toChildrenArray("Operation") ;
      int count = array != null ? array.length : 0 ;
      // The loop stops at the first conflicting operation.
      for (int i = 0 ; i < count && conflict == null ; ++i)
         {
         ModelElement3 method = array[i] ;
         if ( method.childrenCount("Parameter") == 0
           && methodName.equals(method.getName()) )
            {
            // The facade type name plus the return modifier; for example, "Foo" and "*" give
            // "Foo*".
            String expectedReturnType =
               ModelFacade.getInstance().getElementFacade().getTypeName((Operation)method,"returnType") ;
            if ( ((Operation)method).getReturnTypeModifier() != null )
               expectedReturnType =
                  (expectedReturnType) + (((Operation)method).getReturnTypeModifier()) ;
            if ( attributeType.equals(expectedReturnType) )
               conflict = method ;
            else
               {
               // The fallback compares against qualified or escaped text, so an attribute type
               // written in that form can still match.
               ClassDeclaration classDeclaration = attributeDeclaration ;
               NameContext context = classDeclaration != null ? classDeclaration.getNameContext() : null ;
               String formattedReturnType =
                  SignatureFormatter.formatProperty( (Operation)method,
                     "returnType",formatter,context) ;
               if ( attributeType.equals(formattedReturnType) )
                  conflict = method ;
               }
            }
         }
      if ( conflict != null )
         return false ;
      else
         return true ;
      }
   
   /**
    * Candidate operations have exactly one parameter and the same name, and the parameter's type
    * is compared with the attribute type; for example, "setX(int)" blocks a setter for an "int"
    * attribute.
    */
   public boolean canAddSetter(String packageName,
      String className, String attributeName, String attributeType,
      String methodName, ClassDeclaration attributeDeclaration)
      {
      ModelElement3 parent = findClass(packageName,className) ;
      if ( parent == null )
         return true ;
      
      ModelElement3 conflict = null ;
      ModelElement3[] array = parent.toChildrenArray("Operation") ;
      int count = array != null ? array.length : 0 ;
      for (int i = 0 ; i < count && conflict == null ; ++i)
         {
         ModelElement3 method = array[i] ;
         if ( method.childrenCount("Parameter") == 1
           && methodName.equals(method.getName()) )
            {
            Parameter2 parameter = (Parameter2)(method.getChildAt("Parameter",0)) ;
            // Unlike the getter check, no modifier is appended to the facade name here, so a
            // modified attribute type such as "Foo*" can only match through the formatted
            // comparison.
            String expectedParameterType =
               ModelFacade.getInstance().getElementFacade().getTypeName(parameter,"type") ;
            if( attributeType.equals(expectedParameterType) )
               conflict = method ;
            else
               {
               ClassDeclaration classDeclaration = attributeDeclaration ;
               NameContext context = classDeclaration != null ? classDeclaration.getNameContext() : null ;
               String formattedParameterType =
                  SignatureFormatter.formatProperty( parameter,
                     "type",formatter,context) ;
               // formatProperty already appends the modifier read by selection, so this one is
               // appended only when it is not already there.
               String modifier = parameter.getTypeModifier() ;
               if ( modifier != null && !formattedParameterType.endsWith(modifier) )
                  formattedParameterType = formattedParameterType + modifier ;
               if( attributeType.equals(formattedParameterType) )
                  conflict = method ;
               }
            }
         }
      if( conflict != null )
         return false ;
      else
         return true ;
      }
   }
