/*
 * Tests a column's value, which subclasses supply through getValue, against the search. Text,
 * wrapper text, booleans, dates and other objects match when the wildcard pattern is found
 * anywhere in their text. Numbers also accept a comparison such as ">=5" in the raw text, and they
 * fall back to the pattern when no operator or no number is given.
 */
package app.search;

import java.util.Date;
import java.util.regex.Pattern;

import app.model.ModelElement3;
import app2.value.ValueWrapper;
import app.util.Logger;

public abstract class ValueSearchColumn extends SearchColumn {
  public ValueSearchColumn(boolean selectedByDefault, String label) {
    super(selectedByDefault, label);
  }
  protected abstract Object getValue(ModelElement3 row, int rowIndex);
  
  @Override
  public boolean matches(Pattern searchText, String rawSearchText, ModelElement3 row, int rowIndex) {
    Object value = getValue(row, rowIndex);
    // Uses find, not matches, so the pattern may hit any part of the text.
    if (value instanceof String) {
      return searchText.matcher((String) value).find();
    }
    else if (value instanceof ValueWrapper) {
      ValueWrapper vw = (ValueWrapper) value;
      return searchText.matcher(vw.getText()).find();
    }
    else if (value instanceof Boolean) {
      return searchText.matcher(value.toString()).find();
    }
    else if (value instanceof Number) {
      // numeric comparisons: ">=", "<=", ">", "<", "="
      if (rawSearchText != null) {
        rawSearchText = rawSearchText.trim();
        if (rawSearchText.startsWith(">=")) {
          double theValue = ((Number) value).doubleValue();
          // A bad number, as in ">abc", falls through to the pattern match on the number's text
          // below.
          try {
            double theConstrainValue = Double.parseDouble(rawSearchText.substring(2).trim());
            return theValue >= theConstrainValue;
          }
          catch (Exception ex) {
          }
        }
        else if (rawSearchText.startsWith("<=")) {
          double theValue = ((Number) value).doubleValue();
          try {
            double theConstrainValue = Double.parseDouble(rawSearchText.substring(2).trim());
            return theValue <= theConstrainValue;
          }
          catch (Exception ex) {
          }
        }
        else if (rawSearchText.startsWith(">")) {
          double theValue = ((Number) value).doubleValue();
          try {
            // For example, with value 7, " > 5 " trims to ">5", the rest parses as 5, and the
            // result is true.
            double theConstrainValue = Double.parseDouble(rawSearchText.substring(1).trim());
            return theValue > theConstrainValue;
          }
          catch (Exception ex) {
          }
        }
        else if (rawSearchText.startsWith("<")) {
          double theValue = ((Number) value).doubleValue();
          try {
            double theConstrainValue = Double.parseDouble(rawSearchText.substring(1).trim());
            return theValue < theConstrainValue;
          }
          catch (Exception ex) {Logger.logError(ex);}
        }
        else if (rawSearchText.startsWith("=")) {
          double theValue = ((Number) value).doubleValue();
          try {
            double theConstrainValue = Double.parseDouble(rawSearchText.substring(1).trim());
            // Compared as doubles, so an Integer 5 equals "=5.0".
            return theValue == theConstrainValue;
          }
          catch (Exception ex) {
          }
        }
      }
      else {
        return searchText.matcher(value.toString()).find();
      }
      return searchText.matcher(value.toString()).find();
    }
    else if (value instanceof Date) {
      return searchText.matcher(value.toString()).find();
    }
    else if (value != null) {
      return searchText.matcher(value.toString()).find();
    }
    // A null value never matches.
    return false;
  }
}
