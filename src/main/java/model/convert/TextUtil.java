/*
 * Null-tolerant comparisons of strings and type specs, plus conversion between multi-line text and
 * one string joined with "<br/>". isEqual treats null as empty text; namesEqual does the same and
 * then delegates to TypeCompatibility.matches. typesEqual counts two nulls as equal and a single
 * null as unequal, and otherwise uses TypeSpec.equals.
 */
package model.convert;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;

import codegen.style.CodeStyle;
import app.util.Logger;
import app.signature.TypeSpec;
import app.util.TypeCompatibility;

public class TextUtil
   {
   /**
    * Two texts are equal when they are the same; null compares as an empty text.
    */
   public static boolean isEqual(String text1, String text2)
      {
      return (text1 == null ? "" : text1).equals(text2 == null ? "" : text2) ;
      }

   public static boolean namesEqual(String name1, String name2)
      {
      if ( name1 == null )
         name1 = "" ;
      if ( name2 == null )
         name2 = "" ;
      return TypeCompatibility.matches(name1,name2) ;
      }

   public static boolean typesEqual(TypeSpec type1, TypeSpec type2)
      {
      if ( type1 == null )
         if ( type2 == null )
            return true ;
         else
            return false ;
      else
      if ( type2 == null )
         return false ;
      else
         return type1.equals(type2) ;
      }

   /**
    * Example: "a\nb\r\nc" becomes "a<br/>b<br/>c". readLine strips terminators, so a trailing
    * newline adds no separator, and empty text gives "". The buffer is created lazily so
    * separators appear only between lines. On an IOException the text is logged and returned
    * unchanged.
    */
   public static String toHtmlLines(String text)
      {
      BufferedReader reader = null ;
      try
         {
         StringBuffer buffer = null ;
         reader = new BufferedReader(new StringReader(text)) ;
         String line = reader.readLine() ;
         while( line != null )
            {
            if ( buffer == null )
               buffer = new StringBuffer() ;
            else
               buffer.append("<br/>") ;
            buffer.append(line) ;
            line = reader.readLine() ;
            }
         return buffer == null ? "" : buffer.toString() ;
         }
      catch(IOException e)
         {
         Logger.exception(e) ;
         Logger.error(text) ;
         return text ;
         }
      finally
         {
         if ( reader != null )
            {
            try
               {
               reader.close() ;
               }
            catch(IOException e)
               {
               }
            }
         }
      }

   /**
    * Turns each "<br/>" back into CodeStyle.LINE_SEPARATOR; the regex has no special characters,
    * so it matches literally. Original line endings other than that separator are not restored.
    */
   public static String fromHtmlLines(String text)
      {
      return text.replaceAll("<br/>",CodeStyle.LINE_SEPARATOR) ;
      }
   }
