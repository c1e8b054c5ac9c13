package app.diagram.editor;

import java.util.Vector;

public class WildcardPattern {
    protected String pattern;
    protected int length;
    protected boolean plain;
    protected boolean ignoreCase;
    protected boolean startsWithStar;
    protected boolean endsWithStar;
    protected String[] segments;
    protected int minLength = 0;
    // Stands for a '?' inside a parsed segment.
    protected static final char anyChar = '\u0000';

    public WildcardPattern(String pattern, boolean ignoreCase, boolean plain) {
        if (pattern == null) {
            throw new IllegalArgumentException();
        } else {
            this.ignoreCase = ignoreCase;
            this.plain = plain;
            this.pattern = pattern;
            this.length = pattern.length();
            if (this.plain) {
                this.initPlain();
            } else {
                this.parse();
            }

        }
    }

    public MatchRange find(String text, int start, int end) {
        if (text == null) {
            throw new IllegalArgumentException();
        } else {
            int len = text.length();
            if (start < 0) {
                start = 0;
            }

            if (end > len) {
                end = len;
            }

            if (end >= 0 && start < end) {
                if (this.length == 0) {
                    return new MatchRange(start, start);
                } else if (this.plain) {
                    int s = this.indexOfLiteral(text, start, end);
                    return s < 0 ? null : new MatchRange(s, s + this.length);
                } else {
                    int segCount = this.segments.length;
                    if (segCount == 0) {
                        return new MatchRange(start, end);
                    } else {
                        int position = start;
                        int rangeStart = -1;
                        int i;

                        for (i = 0; i < segCount && position < end; ++i) {
                            String segment = this.segments[i];
                            int matchStart = this.indexOfWildcardSegment(text, position, end, segment);
                            if (matchStart < 0) {
                                return null;
                            }

                            if (i == 0) {
                                rangeStart = matchStart;
                            }

                            position = matchStart + segment.length();
                        }

                        return i < segCount ? null : new MatchRange(rangeStart, position);
                    }
                }
            } else {
                return null;
            }
        }
    }

    public boolean matches(String text) {
        return text == null ? false : this.matchesRegion(text, 0, text.length());
    }

    public boolean matchesRegion(String text, int start, int end) {
        if (null == text) {
            throw new IllegalArgumentException();
        } else if (start > end) {
            return false;
        } else if (this.plain) {
            return end - start == this.length && this.pattern.regionMatches(this.ignoreCase, 0, text, start, this.length);
        } else {
            int len = this.segments.length;
            if (len == 0 && (this.startsWithStar || this.endsWithStar)) {
                return true;
            } else if (start == end) {
                return 0 == this.length;
            } else if (0 == this.length) {
                return start == end;
            } else {
                int textLength = text.length();
                if (start < 0) {
                    start = 0;
                }

                if (end > textLength) {
                    end = textLength;
                }

                int position = start;
                if (end - this.minLength < 0) {
                    return false;
                }

                int index = 0;
                String segment = this.segments[index];
                int segLength = segment.length();
                if (!this.startsWithStar) {
                    if (!this.regionMatches(text, start, segment, 0, segLength)) {
                        return false;
                    }

                    ++index;
                    position += segLength;
                }

                if (this.segments.length == 1 && !this.startsWithStar && !this.endsWithStar) {
                    return position == end;
                }

                for (; index < len; ++index) {
                    segment = this.segments[index];
                    int matchStart;
                    if (segment.indexOf(anyChar) < 0) {
                        matchStart = this.indexOfSegment(text, position, end, segment);
                        if (matchStart < 0) {
                            return false;
                        }
                    } else {
                        matchStart = this.indexOfWildcardSegment(text, position, end, segment);
                        if (matchStart < 0) {
                            return false;
                        }
                    }

                    position = matchStart + segment.length();
                }

                if (!this.endsWithStar && position != end) {
                    int lastLength = segment.length();
                    return this.regionMatches(text, end - lastLength, segment, 0, lastLength);
                } else {
                    return index == len;
                }
            }
        }
    }

    private void initPlain() {
        this.segments = new String[1];
        this.segments[0] = this.pattern;
        this.minLength = this.length;
    }

    private void parse() {
        if (this.pattern.startsWith("*")) {
            this.startsWithStar = true;
        }

        if (this.pattern.endsWith("*") && this.length > 1 && this.pattern.charAt(this.length - 2) != 92) {
            this.endsWithStar = true;
        }

        Vector segVector = new Vector();
        int index = 0;
        StringBuffer segment = new StringBuffer();

        while (index < this.length) {
            char ch = this.pattern.charAt(index);
            ++index;
            switch (ch) {
                case '*':
                    if (segment.length() > 0) {
                        segVector.addElement(segment.toString());
                        this.minLength += segment.length();
                        segment.setLength(0);
                    }
                    break;
                case '?':
                    segment.append(anyChar);
                    break;
                case '\\':
                    if (index >= this.length) {
                        segment.append(ch);
                    } else {
                        char nextChar = this.pattern.charAt(index);
                        ++index;
                        if (nextChar != '*' && nextChar != '?' && nextChar != '\\') {
                            segment.append(ch);
                            segment.append(nextChar);
                        } else {
                            segment.append(nextChar);
                        }
                    }
                    break;
                default:
                    segment.append(ch);
            }
        }

        if (segment.length() > 0) {
            segVector.addElement(segment.toString());
            this.minLength += segment.length();
        }

        this.segments = new String[segVector.size()];
        segVector.copyInto(this.segments);
    }

    protected int indexOfLiteral(String text, int start, int end) {
        int i = end - this.length;
        int len;
        if (!this.ignoreCase) {
            len = text.indexOf(this.pattern, start);
            return len != -1 && len <= i ? len : -1;
        } else {
            len = start;

            for (int j = i; len <= j; ++len) {
                if (text.regionMatches(true, len, this.pattern, 0, this.length)) {
                    return len;
                }
            }

            return -1;
        }
    }

    protected boolean regionMatches(String text, int targetOffset, String primary, int primaryOffset, int primaryLength) {
        int len = primaryLength;
        int prOf = primaryOffset;

        while (len-- > 0) {
            char tC = text.charAt(targetOffset++);
            char pC = primary.charAt(prOf++);
            if (!this.plain && pC == anyChar) {
                continue;
            }

            if (pC == tC) {
                continue;
            }

            if (this.ignoreCase) {
                if (Character.toUpperCase(tC) == Character.toUpperCase(pC)) {
                    continue;
                }

                if (Character.toLowerCase(tC) == Character.toLowerCase(pC)) {
                    continue;
                }
            }

            return false;
        }

        return true;
    }

    protected int indexOfWildcardSegment(String text, int start, int end, String segment) {
        int segLen = segment.length();

        for (int i = start; i <= end - segLen; ++i) {
            if (this.regionMatches(text, i, segment, 0, segLen)) {
                return i;
            }
        }

        return -1;
    }

    protected int indexOfSegment(String text, int start, int end, String segment) {
        int i = segment.length();
        int j = end - i;
        int current;
        if (!this.ignoreCase) {
            current = text.indexOf(segment, start);
            return current != -1 && current <= j ? current : -1;
        } else {
            for (current = start; current <= j; ++current) {
                if (text.regionMatches(true, current, segment, 0, i)) {
                    return current;
                }
            }

            return -1;
        }
    }
}
