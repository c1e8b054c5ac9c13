package app.report.section;

import com.lowagie.text.Chunk;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Section;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import app.report.util.ReportFonts;
import v.modelsearch.ModelFinder;
import diagram.pdf.SpacerParagraph;
import app.xml.XmlElement;

/**
 * Renders a diagram's problem statement with every candidate item text that occurs in it
 * highlighted.
 */
public class ProblemStatementReport {

    private static final Color HIGHLIGHT_COLOR = new Color(255, 255, 155);

    /**
     * Builds the problem statement on this section.
     *
     * @param section
     * @param diagram
     * @param caseSensitive true if matches are to be case sensitive
     */
    public boolean buildProblemStatement(Section section, XmlElement diagram, boolean caseSensitive) {

        // Find the problem statement
        XmlElement problemStatement = findProblemStatement(diagram.getChild("DiagramProperties", 0));
        if (problemStatement == null) {
            return false;
        }

        // Build the section
        String text = problemStatement.getAttribute("value");
        // The statement text is the text searched; the candidate item text is what is searched
        // for.
        String match;

        if (caseSensitive) {
            match = problemStatement.getAttribute("value");
        } else {
            match = problemStatement.getAttribute("value").toLowerCase();
        }


        // Find the candidate items
        ArrayList ranges = new ArrayList();
        XmlElement candidateItems = diagram.getChild("CandidateItems", 0);
        if (candidateItems != null) {
            for (Iterator candidates = candidateItems.getChildren("Model"); candidates.hasNext();) {
                XmlElement candidate = (XmlElement) candidates.next();
                // The candidate text is matched as it is, like the statement text it is found in.
                findMatches(match, caseSensitive, ModelFinder.findModelProperty(candidate, "candidateItemText").getAttribute("value"), ranges);
            }
        }


        // Sort the ranges
        Collections.sort(ranges, new RangeComparator());

        // Merge overlapping ranges
        int lastMatchIndex = 1;

        while (lastMatchIndex < ranges.size()) {
            TextRange rangeOne = (TextRange) ranges.get(lastMatchIndex - 1);
            TextRange rangeTwo = (TextRange) ranges.get(lastMatchIndex);

            if (rangeTwo.getStart() <= rangeOne.getEnd()) {
                ranges.add(lastMatchIndex - 1, new TextRange("", rangeOne.getStart(),
                        (rangeTwo.getEnd() < rangeOne.getEnd()) ? rangeOne.getEnd() : rangeTwo.getEnd()));
                ranges.remove(rangeOne);
                ranges.remove(rangeTwo);
            } else {
                lastMatchIndex++;
            }
        }

        // Build the problem statement
        int size = ranges.size();
        // Inserting from the last range back to the first keeps earlier offsets valid, since each
        // insertion only shifts text after it.
        String TAG_DELIM = "%report-delim%";
        for (int g = size - 1; g >= 0; g--) {
            TextRange range = (TextRange) ranges.get(g);
            text = text.substring(0, range.getStart()) + TAG_DELIM + text.substring(range.getStart(), range.getEnd()) + TAG_DELIM
                    + text.substring(range.getEnd());
        }

        Paragraph para = new Paragraph();
        // After splitting on the marker, even tokens are plain text and odd tokens are matches.
        // Example: "a big cat" with range [2,5) gives "a ", "big", " cat". The marker has no regex
        // metacharacters, so split treats it literally.
        String[] tokens = text.split(TAG_DELIM);
        String token;
        int len = tokens.length;

        for (int g = 0; g < len; g++) {
            token = tokens[g];
            if ((g % 2) == 0) {
                // Disables the left (4), top (1) and right (8) borders of iText's default cell, so
                // the header cell draws only its bottom border.
                para.add(new Chunk(token, ReportFonts.getInstance().getBodyFont()));
            } else {
                Chunk chunk = new Chunk(token, ReportFonts.getInstance().getBodyFont());
                chunk.setBackground(HIGHLIGHT_COLOR);
                para.add(chunk);
            }
        }

        section.add(para);
        section.add(SpacerParagraph.newSmallSpacer());
        return true;
    }

    /**
     * Returns the problem statement from the given xml.
     *
     * @param props
     * @return null if no statement found
     */
    private XmlElement findProblemStatement(XmlElement props) {
        // Returns the first child named "problemStatement"; null when there are no props.
        if (props == null) {
            return null;
        }
        for (Iterator iter = props.getChildren(); iter.hasNext();) {
            XmlElement model = (XmlElement) iter.next();
            if ("problemStatement".equals(model.getAttribute("name"))) {
                return model;
            }
        }
        return null;
    }

    /**
     * Finds any matches in the given text for the given match String
     *
     * @param match
     * @param caseSensitive
     * @param base
     * @param ranges
     */
    private void findMatches(String match, boolean caseSensitive, String base, ArrayList ranges) {
        int index;
        String compare = base;
        {

            if ((compare == null) || (compare.length() <= 0)) {
                return;
            } else {
                // If not case sensitive then convert to lowercase
                if (!caseSensitive) {
                        compare = compare.toLowerCase();
                        }
                    index = match.indexOf(compare);
            }

            while (index >= 0) {

                // If not a word then just add it and continue
                if (!WordTests.isWord(base)) {
                    ranges.add(new TextRange(base, index));
                } else {

                    // Check the characters around the match
                    boolean preCharOK = false;
                    boolean postCharOK = false;

                    int before = index - 1;
                    if (before < 0) {
                            preCharOK = true;
                            } else {
                                    char test = match.charAt(before);
                                    preCharOK = WordTests.isWordChar(test);
                            }

                    int after = index + base.length();
                    if (after >= match.length()) {
                            postCharOK = true;
                            } else {
                                    char test = match.charAt(after);
                                    postCharOK = WordTests.isWordChar(test);
                            }

                    if (preCharOK && postCharOK) {
                        ranges.add(new TextRange(base, index));
                    }
                }

                // Find the next occurrence
                index = match.indexOf(compare, index + 1);
            }
        }
    }
}
