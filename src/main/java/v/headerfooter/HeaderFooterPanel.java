package v.headerfooter;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/**
 * Displays the left, center and right header or footer text of a printed
 * page.
 */
public class HeaderFooterPanel extends JComponent implements PrintTextConstants {

    //
    //  Associations
    //

    /**
     * @associates HeaderFooterLabel
     * @supplierCardinality 1
     */
    private HeaderFooterLabel leftLabel = new HeaderFooterLabel(this);


    /**
     * @associates HeaderFooterLabel
     * @supplierCardinality 1
     */
    private HeaderFooterLabel centerLabel;


    /**
     * @associates HeaderFooterLabel
     * @supplierCardinality 1
     */
    private HeaderFooterLabel rightLabel;


    /**
     * Text style to apply to the left header.
     */
    private Style leftStyle;


    /**
     * Text style to apply to the right header.
     */
    private Style rightStyle;


    /**
     * Text style to apply to the center header.
     */
    private Style centerStyle;


    /**
     * Template text of the left header.
     */
    private String leftTemplate;


    /**
     * Template text of the right header.
     */
    private String rightTemplate;


    /**
     * Template text of the center header.
     */
    private String centerTemplate;


    /**
     * Total number of pages in the document to print.
     */
    private int pageCount;


    /**
     * Current page number.
     */
    private int pageNumber;


    /**
     * Current date.
     */
    private String dateText;


    /**
     * Current time;
     */
    private String timeText;


    /**
     * File name of the document.
     */
    private String fileName;


    /**
     * Name of the diagram.
     */
    private String diagramName;

    /**
     * Name of the project.
     */
    private String projectName;


    /**
     * Name of the package this diagram is stored in.
     */
    private String parentPackage;


    /**
     * Parent hierarchy of this diagram.
     */
    private String parentHierarchy;


    /**
     * Never read or written in the shown code.
     */
    private int spareWidth;


    private int spareHeight;


    //
    // Constructor / Initializer methods.
    //

    /**
     * Constructor.
     */
    public HeaderFooterPanel() {
        // Labels start empty so their preferred size reflects no text until values are set.
        leftLabel.setText(""); //$NON-NLS-1$
        centerLabel = new HeaderFooterLabel(this);
        centerLabel.setText(""); //$NON-NLS-1$
        rightLabel = new HeaderFooterLabel(this);
        rightLabel.setText(""); //$NON-NLS-1$
        // All three labels are children, so paint below can draw each at its own offset.
        add(leftLabel);
        add(centerLabel);
        add(rightLabel);
        leftLabel.setSize(leftLabel.getPreferredSize());
        centerLabel.setSize(centerLabel.getPreferredSize());
        rightLabel.setSize(rightLabel.getPreferredSize());
    }


    /**
     * Set the values that should be used for any token replacements during
     * header/footer expansions.
     *
     * @param dateValue date to replace the date token with
     * @param timeValue time to replace the time token with
     * @param pageNumberValue page number to replace the page token with
     * @param pageCountValue the page count to replace the page count token with
     * @param fileNameValue the file name to replace the file name token with
     * @param projectNameValue the project name to replace the project name token with
     * @param diagramNameValue the diagram name to replace the diagram name token with
     * @param parentPackageValue the parent package name to replace the parent package token with
     * @param parentHierarchyValue the parent hierarchy to replace the parent hierarchy token with
     */
    public void setPrintValues(String dateValue,
                               String timeValue,
                               int pageNumberValue,
                               int pageCountValue,
                               String fileNameValue,
                               String projectNameValue,
                               String diagramNameValue,
                               String parentPackageValue,
                               String parentHierarchyValue) {

        dateText = dateValue;
        timeText = timeValue;
        pageNumber = pageNumberValue;
        pageCount = pageCountValue;
        fileName = fileNameValue;
        projectName = projectNameValue;
        diagramName = diagramNameValue;

        // Set the package info to N/A if not given.
        if (parentPackageValue == null) {
            // A null package or hierarchy prints as "N/A" instead of the word "null".
            parentPackage = "N/A"; //$NON-NLS-1$
        } else {
            parentPackage = parentPackageValue;
        }

        if (parentHierarchyValue == null) {
            parentHierarchy = "N/A"; //$NON-NLS-1$
        } else {
            parentHierarchy = parentHierarchyValue;
        }

        // apply the values to each of the templates.
        if (leftTemplate != null) {
            expandTokens(leftLabel, leftTemplate);
            leftLabel.applyStyle(leftStyle);
            // Measures the expanded text, not the template, so tokens like the page count affect
            // the size.
            Dimension l = measureText(leftLabel.getText(), leftStyle);
            leftLabel.setPreferredSize(l);
            leftLabel.setSize(l);
        }
        if (centerTemplate != null) {
            expandTokens(centerLabel, centerTemplate);
            centerLabel.applyStyle(centerStyle);
            Dimension c = measureText(centerLabel.getText(), centerStyle);
            centerLabel.setPreferredSize(c);
            centerLabel.setSize(c);
        }
        if (rightTemplate != null) {
            expandTokens(rightLabel, rightTemplate);
            rightLabel.applyStyle(rightStyle);
            Dimension cr = measureText(rightLabel.getText(), rightStyle);
            rightLabel.setPreferredSize(cr);
            rightLabel.setSize(cr);
        }
    }


    /**
     * Set the individual label styles and templates to those represented by
     * the given documents.
     *
     * @param left a left label document
     * @param center a center label document
     * @param right a right label document
     */
    public void loadStyles(StyledDocument left,
                           StyledDocument center,
                           StyledDocument right) {
        // Each label keeps its own default style; the source document's default style values are
        // copied into it.
        Style style;

        //set the left style
        style = leftLabel.getDefaultStyle();
        // Each document must have a style named "default", which getStyle looks up.
        copyStyle(style, left.getStyle("default")); //$NON-NLS-1$
        leftStyle = style;

        //set the center style
        style = centerLabel.getDefaultStyle();
        copyStyle(style, center.getStyle("default")); //$NON-NLS-1$
        centerStyle = style;

        //set the right style
        style = rightLabel.getDefaultStyle();
        copyStyle(style, right.getStyle("default")); //$NON-NLS-1$
        rightStyle = style;

        //set templates
        try {
            // getText with offset 0 and the full length cannot fail, so the exception is ignored
            // and the templates keep their old values.
            leftTemplate = left.getText(0, left.getLength());
            centerTemplate = center.getText(0, center.getLength());
            rightTemplate = right.getText(0, right.getLength());
        } catch (BadLocationException e) {
        }
    }


    /**
     * Set the values of a style from another style.
     *
     * @param targetStyle Style which will have its values set.
     * @param sourceStyle Style which will provide the values.
     */
    void copyStyle(Style targetStyle, Style sourceStyle) {
        // Only alignment, colors, font family, size, bold, italic and underline are copied; other
        // attributes are left as they were.
        StyleConstants.setAlignment(targetStyle,
                                    StyleConstants.getAlignment(sourceStyle));
        StyleConstants.setBackground(targetStyle,
                                     StyleConstants.getBackground(sourceStyle));
        StyleConstants.setForeground(targetStyle,
                                     StyleConstants.getForeground(sourceStyle));
        StyleConstants.setFontFamily(targetStyle,
                                     StyleConstants.getFontFamily(sourceStyle));
        StyleConstants.setFontSize(targetStyle,
                                   StyleConstants.getFontSize(sourceStyle));
        StyleConstants.setBold(targetStyle, StyleConstants.isBold(sourceStyle));
        StyleConstants.setItalic(targetStyle,
                                 StyleConstants.isItalic(sourceStyle));
        StyleConstants.setUnderline(targetStyle,
                                    StyleConstants.isUnderline(sourceStyle));
    }


    //
    // Methods.
    //

    /**
     * Layout the label components.
     */
    @Override
    public void doLayout() {

        Dimension left;
        Dimension center;
        Dimension right;

        left = leftLabel.getPreferredSize();
        center = centerLabel.getPreferredSize();
        right = rightLabel.getPreferredSize();

        leftLabel.setBounds(0, 0,
                            left.width, left.height);
        // Centers the center label across the panel's full width; labels may overlap when the text
        // is wide.
        centerLabel.setBounds(getWidth() / 2 - center.width / 2, 0,
                              center.width, center.height);
        rightLabel.setBounds(getWidth() - right.width, 0,
                             right.width, right.height);
    }


    /**
     * Get the max height of the text in the labels.
     *
     * @return max height of the three labels
     */
    @Override
    public int getHeight() {
        // Reports the tallest label instead of the component's own height, so the panel reserves
        // room for the highest text.
        return Math.max(leftLabel.getHeight(),
                        Math.max(centerLabel.getHeight(),
                        rightLabel.getHeight()));
    }


    /**
     * Process a string of text and substitute the correct values for any tokens
     * found.
     *
     * @param l the label to set the text on
     * @param source the source text containing the tokens
     */
    public void expandTokens(HeaderFooterLabel l, String source) {
        // Scans for tokens of the form "&[Name]", copying the text around them unchanged.
        StringBuffer rv = new StringBuffer();
        StringBuffer sub = new StringBuffer();
        int startIndex = 0;
        int index = 0;
        // These counters are never used.
        int pageNumberInt = 0;
        int pageCountInt = 0;
        int blocks = 0;

        //search the string for tokens
        index = source.indexOf(TOKEN_PREFIX, startIndex);
        while (index != -1) {
            rv.append(source.substring(startIndex, index));
            // A trailing "&" with nothing after it ends the scan; the tail append below then adds
            // the text from the last position.
            if (source.length() <= index + 1) {
                startIndex = index;
                break;
            }
            if (source.substring(index + 1, index + 2).equals(TOKEN_OPEN)) {
                // If no close bracket follows, startIndex becomes -1 and scanning resumes right
                // after the "&", keeping "&[" as text.
                startIndex = source.indexOf(TOKEN_CLOSE, index);
                if (startIndex != -1) {
                    sub = new StringBuffer();
                    sub.append(source.substring(index + 2,
                                                startIndex));

                    //append the appropriate replacement value
                    if (sub.toString().equals(PAGE_TOKEN)) {
                        rv.append(pageNumber);
                    } else if (sub.toString().equals(PAGES_TOKEN)) {
                        rv.append(pageCount);
                    } else if (sub.toString().equals(DATE_TOKEN)) {
                        rv.append(dateText);
                    } else if (sub.toString().equals(TIME_TOKEN)) {
                        rv.append(timeText);
                    } else if (sub.toString().equals(FILE_NAME_TOKEN)) {
                        rv.append(fileName);
                    } else if (sub.toString().equals(DIAGRAM_NAME_TOKEN)) {
                        rv.append(diagramName);
                    } else if (sub.toString().equals(PROJECT_NAME_TOKEN)) {
                        rv.append(projectName);
                    } else if (sub.toString().equals(PARENT_PACKAGE_TOKEN)) {
                        rv.append(parentPackage);
                    } else if (sub.toString().equals(PARENT_HIERARCHY_TOKEN)) {
                        rv.append(parentHierarchy);
                    } else {
                        //unknown token, keep it as written
                        rv.append(source.substring(index, startIndex + 1));
                    }
                }
            } else {
                //not a token
                startIndex = -1;
            }
            // Without a token, keep the prefix character and continue after it; otherwise continue
            // after the closed token.
            if (startIndex == -1) {
                rv.append(source.substring(index, index + 1));
                startIndex = index + 1;
            } else {
                // Moves one past the close bracket, so the next search starts after the token.
                startIndex += 1;
            }
            //find the next occurrence of a token prefix
            index = source.indexOf(TOKEN_PREFIX, startIndex);
        }

        // Appends everything after the last token or prefix.
        rv.append(source.substring(startIndex, source.length()));

        //set the label's text to the values found
        l.setText(rv.toString());
    }


    //
    //  Overridden Java methods from JComponent and others.
    //

    /**
     * Paint the component.
     *
     * @param g graphics context of this component
     */
    @Override
    public void paint(Graphics g) {
        // Children are also painted by hand at their own offsets, and the translation is undone
        // after each one so offsets don't add up.
        super.paint(g);
        Component[] children = getComponents();
        for (int i = 0; i < children.length; i++) {
            g.translate(children[i].getX(),
                        children[i].getY());
            children[i].paint(g);
            g.translate(-1 * children[i].getX(),
                        -1 * children[i].getY());
        }
    }


    /**
     * Measure how much space the supplied text requires when rendered using
     * the given style.  Lines are separated by newline characters.
     *
     * @param text Text to be measured.
     * @param s Style applied to the supplied text.
     * @return  The width of the widest line and the total height of all lines.
     */
    public Dimension measureText(String text, Style s) {

        // Uses the style's own font rather than the label's, so text can be measured before the
        // label is styled.
        FontMetrics fm;
        int fontStyle = 0;

        if (StyleConstants.isBold(s)) {
            fontStyle |= Font.BOLD;
        }
        if (StyleConstants.isItalic(s)) {
            fontStyle |= Font.ITALIC;
        }
        fm = getFontMetrics(new Font(StyleConstants.getFontFamily(s),
                                     fontStyle,
                                     StyleConstants.getFontSize(s)));
        int ascent = fm.getAscent();
        int descent = fm.getDescent();
        int leading = fm.getLeading();
        double maxWidth = 0;
        int lines = 0;
        int start = 0;

        int index = text.indexOf('\n');

        while (index != -1) {
            String line = text.substring(start, index);
            lines++;
            maxWidth = Math.max(maxWidth, fm.stringWidth(line));
            start = index + 1;
            index = text.indexOf('\n', start);
        }

        String line = text.substring(start, text.length());
        lines++;
        maxWidth = Math.max(maxWidth, fm.stringWidth(line));
        // Height is the line height times the line count; for example, a 12+3+1 pixel line across
        // 2 lines gives 32, and an empty text still counts as one line.
        return new Dimension((int) maxWidth, ((ascent + descent +
                leading) * lines));
    }

}
