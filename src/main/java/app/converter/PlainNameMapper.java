package app.converter;

/** Uses the default property mapping. */
public class PlainNameMapper extends ElementMatcher {
}
