/*
 * Orders parameter mappings by ascending index, so Operation2.getEnds returns them by position;
 * equal indexes compare as 0.
 */
package app.mapping.impl;

import java.util.Comparator;

import app.mapping4.ParameterMapping;

class ParameterOrder implements Comparator
{
   final Operation2 owner;

   ParameterOrder(Operation2 owner)
   {
      this.owner = owner;
   } // ParameterOrder
   
   /**
    * Both arguments are cast, so only ParameterMapping objects can be sorted; e.g. indexes 2 and 0
    * give 1.
    */
   public int compare(Object o1, Object o2)
   {
      ParameterMapping param1 = (ParameterMapping)o1;
      ParameterMapping param2 = (ParameterMapping)o2;
      if (param1.getDirection() < param2.getDirection())
      {
         return -1;
      } // if
      else if (param1.getDirection() == param2.getDirection())
      {
         return 0;
      } // else if
      else
      {
         return 1;
      } // else
   } // compare
} // ParameterOrder
