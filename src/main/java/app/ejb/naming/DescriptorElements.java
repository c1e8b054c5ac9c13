/*
 * Creates or updates child elements of an XML bean entry, and can insert each new child so the
 * children follow the fixed descriptor order in elementOrder. getOrCreateElement reuses the first
 * existing child with the given name and clears its content before setting the text; otherwise it
 * delegates to createElement. When ordering is requested, createElement asks findOrderIndex for an
 * insertion position and appends when it gets -1.
 */
package app.ejb.naming;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.xml.XmlElement;

public class DescriptorElements {
   // Order in which child elements of a bean entry appear in the deployment descriptor
   private static final List elementOrder;

   public static XmlElement getOrCreateElement(String name, String text, XmlElement parent) {
      return getOrCreateElement(name, text, parent, false);
   }

   /**
    * Only the first child with this name is looked at, and clearing it first makes the new text
    * replace what it held rather than add to it.
    */
   public static XmlElement getOrCreateElement(String name, String text, XmlElement parent, boolean ordered) {
      XmlElement element = parent.getChild(name, 0);
      if(element == null) {
         element = createElement(name, parent, ordered);
      } else {
         element.clearContent();
      }

      element.setText(text);
      return element;
   }

   public static XmlElement createElement(String name, XmlElement parent) {
      return createElement(name, parent, false);
   }

   public static XmlElement createElement(String name, XmlElement parent, boolean ordered) {
      XmlElement element = parent.newElement(name, false);
      int index = ordered?findOrderIndex(elementOrder, parent, name):-1;
      if(index == -1) {
         parent.addChild(element);
      } else {
         parent.insertChild(element, index);
      }

      return element;
   }

   /**
    * Returns the position of the first existing child whose name comes later in elementOrder than
    * name, or -1 so the caller appends. Example: with children ejb-name, ejb-class, query and name
    * home (order 5), it returns 1, because ejb-class (order 9) is the first later one.
    */
   private static int findOrderIndex(List list, XmlElement parent, String name) {
      int order = elementOrder.indexOf(name);
      int index = 0;

      for(Iterator iterator = parent.childIterator(); iterator.hasNext(); ++index) {
         XmlElement child = (XmlElement)iterator.next();
         String childName = child.getTagName();
         if(elementOrder.indexOf(childName) > order) {
            return index;
         }
      }

      return -1;
   }

   static {
      String[] arr = new String[]{"description", "display-name", "small-icon", "large-icon", "ejb-name", "home", "remote", "local-home", "local", "ejb-class", "persistence-type", "prim-key-class", "reentrant", "cmp-version", "abstract-schema-name", "cmp-field", "primkey-field", "env-entry", "ejb-ref", "ejb-local-ref", "security-role-ref", "security-identity", "resource-ref", "resource-env-ref", "query"};
      elementOrder = Arrays.asList(arr);
   }
}
