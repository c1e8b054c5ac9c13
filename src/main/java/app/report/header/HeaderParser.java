/*
 * Splits a header or footer template into elements: each known &[...] token and each image token
 * becomes its own element class, and the text between them becomes TextElements. Token classes are
 * built by reflection through a (String, int, int) constructor, and all results land in one
 * ElementList ordered by offset.
 */
package app.report.header;

import java.lang.reflect.Constructor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.util.Logger;

public class HeaderParser {
  
  public static final String IMAGE_PATTERN        = "&\\[Image\\{.*?\\}\\]";
  
  /**
   * Quoted so that the brackets match literally; &[Page] cannot match &[Pages] because the closing
   * bracket must follow Page.
   */
  private static final String PAGE                = RegexQuoter.quote("&[Page]");
  private static final String PAGES               = RegexQuoter.quote("&[Pages]");
  private static final String DATE                = RegexQuoter.quote("&[Date]");
  private static final String TIME                = RegexQuoter.quote("&[Time]");
  private static final String PROJECT_NAME        = RegexQuoter.quote("&[ProjectName]");
  private static final String FILE_NAME           = RegexQuoter.quote("&[FileName]");
  private static final String USER_NAME           = RegexQuoter.quote("&[UserName]");
  
  
  public static ElementList parse(String headerText) {
    ElementList el = new ElementList();
    addMatches(headerText, PAGE,          PageNumberElement.class,  el);
    addMatches(headerText, PAGES,         PagesElement.class,       el);
    addMatches(headerText, IMAGE_PATTERN, ImageElement.class,       el);
    addMatches(headerText, DATE,          DateElement.class,        el);
    addMatches(headerText, TIME,          TimeElement.class,        el);
    addMatches(headerText, PROJECT_NAME,  ProjectNameElement.class, el);
    addMatches(headerText, FILE_NAME,     FileNameElement.class,    el);
    addMatches(headerText, USER_NAME,     UserNameElement.class,    el);
    
    // Gap example: in "Page &[Page] of &[Pages]" the tokens span 5-12 and 16-24, which gives the
    // text pieces 0-5 "Page " and 12-16 " of ", plus a trailing empty piece at 24.
    BaseElement[] elements = el.getElements();
    for (int i = 0; i < elements.length; i++) {
      
      int start = 0;
      int end = elements[i].getStart();
      if (i != 0) {
        start = elements[i - 1].getEnd();
      }
      // An empty gap starts at the same offset as the next token, so the sorted set ignores it.
      el.add(new TextElement(headerText.substring(start, end), start, end));
    }
    
    if (elements.length > 0) {
      el.add(new TextElement(headerText.substring(elements[elements.length -1].getEnd(), headerText.length()), elements[elements.length - 1].getEnd(), headerText.length()));
    }
    else {
      el.add(new TextElement(headerText.substring(0, headerText.length()), 0, headerText.length()));
    }
    
    return el;
  }
  
  private static void addMatches(String headerText, String regex, Class clazz, ElementList el) {
    // The lazy .*? wrappers let find step from one match to the next, and group 1 gives the
    // token's own offsets.
    Pattern p = Pattern.compile(".*?(" + regex + ").*?");
    Matcher m = p.matcher(headerText);
    while (m.find()) {
      try {
        Constructor c = clazz.getConstructor(new Class[]{String.class, Integer.TYPE, Integer.TYPE});
        el.add((BaseElement) c.newInstance(new Object[]{m.group(1), new Integer(m.start(1)), new Integer(m.end(1))}));
      }
      catch (Exception ex) {
        Logger.error(ex);
      }
    }
  }
  
  
  
}
