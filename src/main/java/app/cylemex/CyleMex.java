package app.cylemex;

import java.awt.Component;

import app.project.Project2;
import v.model.Association2;
import app.model.ModelElement3;
import app.model.ModelRelationship;
import app.model.Relationship2;

/**
 * Each mapping is recorded on both sides, the class and the table (or the attribute and the
 * column), so these calls must be made in pairs for the two sides to stay consistent.
 */
public interface CyleMex
{
  /**
   * Add an ORM Mapping of a Class Element to a Table.
   * @param classElement The Class Element to Map
   * @param tableElement The Table to Map
   */
  public void addClassMapping(ModelElement3 classElement, ModelElement3 tableElement);

  /**
   * Add an ORM Mapping of an Attribute Element to a Column.
   * @param attribute The Class Attribute Element to Map
   * @param column The Table Column to Map
   */
  public void addAttributeMapping(ModelElement3 attribute, ModelElement3 column);

  /**
   * Remove a Class Mapping
   * @param cElement The ClassElement
   * @param tElement The Table
   */
  public void removeClassMapping(ModelElement3 cElement,
                                 ModelElement3 tElement);

  /**
   * Remove an Attribute Mapping
   * @param cElement The Class Element
   * @param tElement The Column
   */
  public void removeAttributeMapping(ModelElement3 cElement,
                                     ModelElement3 tElement);

  /**
   * Generate a Table
   *
   * @param project The Project
   * @param classElement The Class Element to Generate the Table from
   * @param parent The Parent Component to anchor dialogs to. If null, no dialogs will be shown.
   * @param checkOptions Affirm that mappings are allowed if true
   */
  public void generateTable(Project2 project, ModelElement3 classElement,
                            Component parent, boolean checkOptions);

  /**
   * Generate Columns for a Class
   *
   * @param project The Project
   * @param classElement The ClassElement to generate the Columns for
   * @param parent The Parent Component to anchor dialogs to. If null, no dialogs will be shown.
   * @param checkOptions Affirm that mappings are allowed if true
   */
  public void generateColumn(Project2 project, ModelElement3 classElement,
                             Component parent, boolean checkOptions);

  /**
   * Create a relationship between two classes
   * @param project The Project
   * @param relationship The Relationship to Map
   * @param parent The Parent Component to anchor dialogs to. If null, no dialogs will be shown.
   * @param checkOptions Affirm that mappings are allowed if true
   * @return The Created Mapping
   */
  public ModelRelationship createMapping(Project2 project,
                                    Relationship2 relationship,
                                    Component parent, boolean checkOptions);

  /**
   * Create a relationship between two classes
   * @param project The Project
   * @param relationship The Relationship to Map
   * @param parent The Parent Component to anchor dialogs to. If null, no dialogs will be shown.
   * @param checkOptions Affirm that mappings are allowed if true
   * @return The Created Mappings
   */
  public ModelRelationship[] createMappings(Project2 project,
                                    Association2 relationship,
                                    Component parent, boolean checkOptions);

  /**
   * Tell if a class mapping can be added for the target element
   * @param m The element that the mapping will apply to
   * @return true If the element can be mapped
   */
  public boolean canAddClassMapping(ModelElement3 m);

  /**
   * Tell if a table mapping can be added for the target element
   * @param m The element that the mapping will apply to
   * @return true If the element can be mapped
   */
  public boolean canAddTableMapping(ModelElement3 m);
}
