/*
 * One row of a decision table: a name, ordered condition entries, a conclusion and a description,
 * each also reachable through alias getters and setters that only delegate to the primary ones.
 */
package decision.model;

import java.util.ArrayList;
import java.util.List;

public class DecisionRule {
  private String name;

  /**
   * Left null until the first addEntry, so a rule without entries returns null from getEntries and
   * getCells, not an empty array.
   */
  private List<RuleEntry> entries;

  private String conclusion;

  private String description;

  public String getName() {
    return name;
  }

  public String getConclusion() {
    return conclusion;
  }

  public String getDescription() {
    return description;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setConclusion(String conclusion) {
    this.conclusion = conclusion;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void addEntry(RuleEntry entry) {
    if( entries == null ) {
      entries = new ArrayList<RuleEntry>();
    }
    entries.add( entry );
  }

  public RuleEntry[] getEntries() {
    RuleEntry[] result = null;
    if( entries != null ) {
      result = entries.toArray( new RuleEntry[entries.size()] );
    }
    return result;
  }

  // the names the Excel rule family sheet uses
  public String getLabel() {
    return getName();
  }

  public void setLabel( String label ) {
    setName( label );
  }

  public String getComment() {
    return getDescription();
  }

  public void setComment( String comment ) {
    setDescription( comment );
  }

  public RuleEntry[] getCells() {
    return getEntries();
  }

  public void setCells( RuleEntry[] cells ) {
    // Resetting to null before re-adding makes an empty array leave the rule with no entry list at
    // all; a null array throws in the loop.
    entries = null;
    for( RuleEntry cell : cells ) {
      addEntry( cell );
    }
  }

  // the names the report's decision table uses: the pattern cell, one pair of cells per entry,
  // then the conclusion and the description
  public String getPattern() {
    return getName();
  }

  public RuleEntry[] getSubRules() {
    return getEntries();
  }

  public String getFirst() {
    return getConclusion();
  }

  public String getSecond() {
    return getDescription();
  }
}
