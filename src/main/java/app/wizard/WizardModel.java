/*
 * Mutable wizard data model with four growable lists of names, paths, errors and tags, filled by
 * the add methods, plus a version number, a label, and one Details and one Option object created
 * with the model. The list getters return the live Vector-backed lists, so callers read and change
 * the model's contents directly. Vector's methods are synchronized.
 */
package app.wizard;

import java.util.List;
import java.util.Vector;

/**
 * Model for wizard
 */
public class WizardModel 
{
   public static final int MODE_ONE = 1;
   public static final int MODE_TWO = 2;

   private List names = new Vector();
   private List paths = new Vector();
   private List errors = new Vector();
   private List tags = new Vector();
   /**
    * Stays 0 until setVersion is called.
    */
   private int version;
   private String label;
   /**
    * Both holders are created eagerly, so getOptions and getSettings never return null.
    */
   private Details options = new Details();
   private Option settings = new Option();

   public List getNames()
   {
      return names;
   }

   public void addName(String value)
   {
      names.add(value);
   }

   public List getPaths()
   {
      return paths;
   }

   public void addPath(String value)
   {
      paths.add(value);
   }

   public List getErrors()
   {
      return errors;
   }

   public void addError(String value)
   {
      errors.add(value);
   }

   public Details getOptions()
   {
      return options;
   }

   public Option getSettings()
   {
      return settings;
   }

   public List getTags()
   {
      return tags;
   }

   public void addTag(String v)
   {
      tags.add(v);
   }

   public void setVersion(int v)
   {
      version = v;
   }

   public int getVersion()
   {
      return version;
   }

   public void setLabel(String v)
   {
      label = v;
   }

   public String getLabel()
   {
      return label;
   }   
}
