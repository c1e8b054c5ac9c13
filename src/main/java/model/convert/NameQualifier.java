/*
 * Contract for rendering type names, used by SignatureFormatter: qualify when a NameContext
 * exists, escape otherwise.
 */
package model.convert;

import app.model.PackageElement;

public interface NameQualifier
   {
   public boolean acceptsElement(PackageElement packageElement) ;
   
   public boolean acceptsName(String name) ;
   
   public String qualify(NameContext context, String name) ;
   
   public String escape(String name) ;
   }
