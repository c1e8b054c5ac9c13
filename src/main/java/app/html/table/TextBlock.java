/*
 * Paragraph-like container of fragments. buildParagraph turns it into an iText paragraph with
 * indents, keep-together, alignment from the depth and scaled leading, for render and
 * addToChapter; buildHtml produces a div with margins. A link or named anchor changes both
 * outputs, so only AnchorContent children are emitted, wrapped in that link or anchor.
 */
package app.html.table;

import com.lowagie.text.Anchor;
import com.lowagie.text.Chapter;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Paragraph;

import java.util.Iterator;
import java.util.Vector;

import app.util.MiscUtil;
import app.util.Logger;

public class TextBlock extends BaseElement implements ChapterContent, Fragment {
  private float indentLeft;
  private float indentRight;
  private boolean keepTogether;
  /**
   * Raw Vector of children that the code below casts to Fragment, ReportElement and AnchorContent,
   * so each child must fit every path it goes down.
   */
  private Vector children;
  /**
   * Multiplier on iText's leading; for example, 1.5 turns a leading of 16 into 24.
   */
  private float leadingScale;

  public TextBlock() {
    indentLeft = 0.0f;
    indentRight = 0.0f;
    keepTogether = false;
    children = new Vector();
    leadingScale = 1.0f;
  }

  public TextBlock(final String initVal) {
    indentLeft = 0.0f;
    indentRight = 0.0f;
    keepTogether = false;
    children = new Vector();
    leadingScale = 1.0f;
    addText(initVal);
  }

  public void addText(final String text) {
    children.add(new TextElement(text));
  }

  public void setIndentLeft(final float size) {
    indentLeft = size;
  }

  public float getIndentLeft() {
    return indentLeft;
  }

  public void setIndentRight(final float size) {
    indentRight = size;
  }

  public float getIndentRight() {
    return indentRight;
  }

  public void setKeepTogether(final boolean keepTogether) {
    this.keepTogether = keepTogether;
  }

  public boolean isKeepTogether() {
    return keepTogether;
  }

  public Element buildParagraph() {
    final Paragraph p = new Paragraph();
    p.setIndentationLeft(indentLeft);
    p.setIndentationRight(indentRight);
    p.setKeepTogether(keepTogether);
    p.setAlignment(super.getDepth());
    p.setLeading(p.getLeading() * leadingScale);
    // With a link or anchor, children go into one Anchor instead of straight into the paragraph.
    // External links always set the reference; internal ones set it only when the registry allows
    // them.
    if (getLink() != null || getAnchor() != null) {
      boolean hasAnchor = false;
      final Anchor anchor = new Anchor();
      if (getLink() != null) {
        final Link2 local = getLink();
        if (local.isExternal()) {
          anchor.setReference(getLink().getHref());
          hasAnchor = true;
        } else if ((ReferenceRegistry.getInstance()).isLinkAllowed(local)) {
          anchor.setReference(getLink().getHref());
          hasAnchor = true;
        }
      }
      if (getAnchor() != null) {
        anchor.setName(getAnchor().getName());
      }
      for (final Object child : children) {
        // Children that are not AnchorContent are dropped in this branch. When a reference was
        // set, TextElement and TextBlock2 children are switched to the registry's default font
        // first, which changes those child objects themselves.
        if (child instanceof AnchorContent) {
          if (hasAnchor) {
            if (child instanceof TextElement) {
              ((TextElement) child).setFont(ReferenceRegistry.getInstance()
                  .getDefaultFont());
            } else if (child instanceof TextBlock2) {
              ((TextBlock2) child).applyFont(ReferenceRegistry.getInstance()
                  .getDefaultFont());
            }
          }
          ((AnchorContent) child).addToAnchor(anchor);
        }
      }
      p.add(anchor);
    } else {
      for (final Fragment fragment : (Vector<Fragment>) children) {
        fragment.addToParagraph(p);
      }
    }
    return p;
  }

  @Override
  public void render(final Document doc) {
    try {
      doc.add(buildParagraph());
    } catch (Exception err) {
      Logger.error(err);
    }
  }

  /**
   * Only Fragments are kept; any other element is ignored without a log entry.
   */
  @Override
  public void addChild(final ReportElement instance) {
    if (instance instanceof Fragment) {
      addChild((Fragment) instance);
    }
  }

  public void addChild(final Fragment frag) {
    children.add(frag);
  }

  /**
   * A bad index is logged and the list is left as it was; getChildAt returns null in the same
   * case.
   */
  public void removeChildAt(final int idx) {
    try {
      children.remove(idx);
    } catch (Exception err) {
      Logger.error(err);
    }
  }

  public Fragment getChildAt(final int idx) {
    try {
      return (Fragment) children.get(idx);
    } catch (Exception err) {
      Logger.error(err);
      return null;
    }
  }

  public Iterator childIterator() {
    return children.iterator();
  }

  public void setLeadingScale(final float theScale) {
    leadingScale = theScale;
  }

  public float getLeadingScale() {
    return leadingScale;
  }

  /**
   * Used when this block sits inside another paragraph. A newline chunk starts it, then each
   * Fragment child adds itself to that same paragraph, so this block's indents, alignment, link
   * and anchor are not applied.
   */
  @Override
  public void addToParagraph(final Paragraph ph) {
    if (ph != null) {
      ph.add(new Chunk("\n"));
      final Iterator iter = childIterator();
      while (iter.hasNext()) {
        final Object obj = iter.next();
        if (obj instanceof Fragment) {
          ((Fragment) obj).addToParagraph(ph);
        }
      }
    }
  }

  public void addToChapter(final Chapter chap) {
    try {
      chap.add(buildParagraph());
    } catch (Exception err) {
      Logger.error(err);
    }
  }

  public int childCount() {
    return children.size();
  }

  /**
   * True when at least one child reports itself visible; a null or empty list gives false.
   */
  @Override
  public boolean isVisible() {
    if (children == null) {
      return false;
    }
    if (children.size() == 0) {
      return false;
    }
    boolean retval = false;
    for (final ReportElement element : (Vector<ReportElement>) children) {
      if (element.isVisible()) {
        retval = true;
      }
    }
    return retval;
  }

  @Override
  public StringBuffer emptyBuffer() {
    return buildHtml();
  }

  /**
   * There are three cases. If the part of the link's href after the last hash is a registered
   * anchor, each AnchorContent child is wrapped in the link using its emptyBuffer(true) form. A
   * named anchor is then either inserted empty right after the opening div (when the link already
   * wrote the children) or wrapped around each AnchorContent child. Only when neither case applied
   * are all children appended through appendHtml, so a link to an unregistered target renders as
   * plain content.
   */
  public StringBuffer buildHtml() {
    final StringBuffer buff = new StringBuffer();
    buff.append(htmlOpen());
    final int contentStart = buff.length();
    boolean hasAnchor = false;
    if (getLink() != null) {
      if (ReferenceRegistry.getInstance().hasAnchor(MiscUtil.afterLastHash(getLink().getHref()))) {
        hasAnchor = true;
        for (final Object object : children) {
          if (object instanceof AnchorContent) {
            buff.append(getLink().wrapContent(((ReportElement) object).emptyBuffer(true)));
          }
        }
      }
    }
    if (getAnchor() != null) {
      if (hasAnchor) {
        // The link wrote the children already; the anchor goes in front of them.
        buff.insert(contentStart, getAnchor().wrapInAnchor(new StringBuffer()));
      } else {
        for (final Object object : children) {
          if (object instanceof AnchorContent) {
            buff.append(getAnchor().wrapInAnchor(((ReportElement) object).emptyBuffer()));
          }
        }
      }
      hasAnchor = true;
    }
    if (!hasAnchor) {
      for (final Fragment fragment : (Vector<Fragment>) children) {
        fragment.appendHtml(buff);
      }
    }
    buff.append(htmlClose());
    return buff;
  }

  /**
   * Example: indents 10 and 0 give margin-left:10.0pt; margin-right:0.0pt; plus a fixed top margin
   * of 11pt.
   */
  @Override
  public String htmlOpen() {
    return "<div " + "style=\"margin-left:" + getIndentLeft() + "pt; "
        + "margin-right:" + getIndentRight() + "pt;" + "margin-top:11pt;" + "\">";
  }

  @Override
  public String htmlClose() {
    return "</div>";
  }

  @Override
  public void appendHtml(final StringBuffer buff) {
    if (buff != null) {
      buff.append(buildHtml());
    }
  }
}
