/*
 * Contract for deciding whether a generated getter or setter may be added to a class;
 * ConflictChecker answers false when a matching operation already exists.
 */
package model.convert;

import app.model18.ClassDeclaration;

public interface OperationConflictChecker
   {
   public boolean canAddGetter(String packageName,
                               String className, String attributeName, String attributeType,
                               String methodName, ClassDeclaration attributeDeclaration) ;
   
   public boolean canAddSetter(String packageName,
                               String className, String attributeName, String attributeType,
                               String methodName, ClassDeclaration attributeDeclaration) ;
   }
