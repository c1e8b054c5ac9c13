/*
 * Splits a comment's text line by line into a summary and tags: text before the first line
 * starting with "@" becomes the summary, and each tag line plus the lines after it, up to the next
 * tag line, becomes that tag's text. parse fills every field that the getters and render read, so
 * it must run before them. Parameter tags go to a map keyed by parameter name and other tags to a
 * map keyed by tag name. When the code style setting is 1, the pre- and post-condition texts are
 * also converted through TextUtil.fromHtmlLines into seeTags and linkTags respectively.
 */
package app.model11;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import app.association.ConditionTypes;
import codegen.style.CodeStyle;
import model.convert.TextUtil;
import app.util.Logger;

/**
 * Parses Javadoc-style comments into a summary, parameter texts and tag texts.
 */
public class DocComment {
  
  private String summary;
  /**
   * Parameter name to its description; a repeated parameter name keeps only its last text.
   */
  private HashMap params;
  /**
   * Tag name, without the "@", to its text for every tag except param; a repeated tag keeps only
   * its last text.
   */
  private HashMap tags;
  private List seeTags;
  private List linkTags;
  
  public DocComment() {
  }
  
  /**
   * Every call starts from empty maps and lists and a cleared summary, so a comment with no
   * summary text has no summary.
   */
  public void parse(String comment) {
    summary = null;
    params = new HashMap();
    tags = new HashMap();
    seeTags = new ArrayList();
    linkTags = new ArrayList();
    if (comment != null) {
      StringBuffer text = new StringBuffer();
      BufferedReader reader = new BufferedReader(new StringReader(comment));
      String tag = null;
      String curTag = null;
      try {
        String line = reader.readLine();
        while (line != null) {
          line = line.trim();
          // Example: "Adds.\n@param x the value" puts "Adds." in the summary, then starts tag
          // "param" with text "x the value ", which is stored at the end as parameter x with
          // description "the value".
          if (line.startsWith("@")) {
            curTag = new StringTokenizer(line).nextToken().substring(1);
            // A tag line closes the previous block: the gathered text belongs to the prior tag,
            // or, before any tag, is the summary.
            if (tag != null) {
              addTag(tag, text.toString().trim());
            } else if (text.toString().trim().length() > 0) {
              summary = text.toString().trim();
            }
            text = new StringBuffer();
            tag = curTag;
            
            // Drops the "@" and the tag name and keeps the rest of the tag line; later
            // continuation lines are joined to it with newlines.
            text.append(line.substring(tag.length() + 1).trim() + ' ');
          } else {
            text.append(line).append("\n");
          }
          line = reader.readLine();
        }
        // The last block has no following tag line to close it, so it is flushed here.
        String val = text.toString().trim();
        if (val.length() > 0) {
          if (tag != null) {
            addTag(tag, val);
          } else {
            summary = val;
          }
        }
      } catch (IOException e) {
        Logger.error(e);
      }
    }
  }
  
  private void addTag(String name, String text) {
    if (name.equals("param")) {
      StringTokenizer st = new StringTokenizer(text);
      if (st.hasMoreTokens()) {
        String param = st.nextToken();
        if (param != null) {
          // The description is what follows the first token, so "x the value" gives "the value".
          params.put(param, text.substring(param.length()).trim());
        }
      }
    } else {
      boolean handlePrePost = CodeStyle.getInstance().getGeneratePrePostCondition() == 1;
      if (handlePrePost && name.equals(ConditionTypes.preCondition.getTagName())) {
        seeTags.add(TextUtil.fromHtmlLines(text));
      } else if (handlePrePost && name.equals(ConditionTypes.postCondition.getTagName())) {
        linkTags.add(TextUtil.fromHtmlLines(text));
      }
      // Pre- and post-condition tags are stored here as well, so render still includes them.
      tags.put(name, text);
    }
  }
  
  private boolean isKnownTag(String name) {
    return name.equals("param")
    || name.equals("return")
    || name.equals("throws")
    || name.equals("author")
    || name.equals("version")
    || name.equals("see")
    || name.equals("since")
    || name.equals("serial")
    || name.equals("serialField")
    || name.equals("serialData")
    || name.equals("deprecated")
    || (CodeStyle.getInstance().getGeneratePrePostCondition()==1
    && (name.equals(ConditionTypes.preCondition.getTagName())
    || name.equals(ConditionTypes.postCondition.getTagName())));
  }
  
  /**
  * Combines the summary and all tags except return and throws into a single string.
  */
  public String render() {
    // A comment that has tags but no summary text renders as null.
    if (summary == null) {
      return null;
    }
    StringBuffer buf = new StringBuffer(summary);
    // Tag order follows HashMap iteration, not the order the tags had in the comment.
    Iterator iter = tags.keySet().iterator();
    while (iter.hasNext()) {
      String tag = (String)iter.next();
      if (!tag.equals("return") && !tag.equals("throws")) {
        buf.append("\n@").append(tag);
        String val = (String)tags.get(tag);
        if (val != null && val.length() > 0) {
          buf.append(' ').append(val);
        }
      }
    }
    return buf.toString();
  }
  
  public String getReturnText() {
    // Example: return "the sum" and throws "IOException if reading fails" give "the sum\n@throws
    // IOException if reading fails"; with neither tag the result is empty.
    StringBuffer buf = new StringBuffer();
    if (tags.get("return") != null) {
      buf.append(tags.get("return"));
    }
    if (tags.get("throws") != null) {
      if (buf.length() > 0) {
        buf.append("\n");
      }
      buf.append("@throws ").append(tags.get("throws"));
    }
    return buf.toString();
  }
  
  public String getParam(String pname) {
    return (String)params.get(pname);
  }
  
  public String[] getSeeTags() {
    return (String[])seeTags.toArray(new String[seeTags.size()]);
  }
  
  public String[] getLinkTags() {
    return (String[])linkTags.toArray(new String[linkTags.size()]);
  }
}
