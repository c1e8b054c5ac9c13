/*
 * Converts between an attribute's one-line text notation and a model element, in both directions.
 * Parsing goes through the shared ScriptParser. validate only checks the parse, while
 * applyAttributeTo scans the parsed nodes to see which parts were written, resets the missing ones
 * on an AttributeWrapper, and then lets the code helper visitor apply the rest. Formatting runs
 * through a chain of overloads, each fixing one more flag to a default, ending in
 * formatAttributeFull. That method appends modifiers, visibility, name, type, multiplicity,
 * constraints, initial value and property flags in a fixed order. A static name provider, shared
 * by every instance, can override the displayed name.
 */
package app.notation;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.ast.AccessorNode;
import app.ast.BaseElement;
import app.ast.IndexerNode;
import app.ast.CommentsRenderer;
import app.ast.DescriptionPane;
import app.ast.ItemInfoAlt;
import app.ast.NameNode;
import app.ast.ParseResult;
import app.ast.ScopedNode;
import app.ast.ScriptParser;
import app.ast.TypeModifierNode;
import app.base.ModelFacade;
import app.model9.Multiplicity;
import app.template.AttributeWrapper;
import app.util.Logger;
import model.bye.Element2;
import app.model.ContainerA;
import app.model.ContainerB;
import app.model.ContainerC;
import app.model.ContainerD;
import app.model.AssociationEnd;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelParent;
import app.model.ModelRepository2;
import app.model.NameUtil;

public class AttributeNotation implements Multiplicity
{
    /**
     * The same parser is reset with new text on every validate or apply call, so calls on one
     * instance must not overlap.
     */
    private final ScriptParser parser;
    /**
     * Static, so one provider set through setNameProvider affects the formatting of every
     * AttributeNotation; null means the wrapper's own display name is used.
     */
    private static ElementNameProvider nameProvider;

    public static void setNameProvider(ElementNameProvider provider)
    {
        nameProvider = provider;
    }

    public static ElementNameProvider getNameProvider()
    {
        return nameProvider;
    }

    public AttributeNotation(ScriptParser parser)
    {
        this.parser = parser;
    }

    public ScriptParser getParser()
    {
        return parser;
    }

    /**
     * Strict check: the text must contain at least one name, and every name must have nonzero
     * flags.
     */
    public boolean isValid(String text)
    {
        return validate(text, false);
    }

    /**
     * Null or blank text, or a missing parser, gives false without parsing. In loose mode any
     * parse that does not throw is valid. In strict mode every NameNode must have a nonzero flags
     * value and at least one must exist; for example, a parse with no NameNode, or with one
     * NameNode whose flags value is 0, returns false.
     */
    public boolean validate(String text, boolean loose)
    {
        if (parser == null || text == null || text.trim().length() == 0)
            return false;
        try
        {
            parser.reset(new StringReader(text));
            ParseResult result = parser.parse(loose);
            if (loose)
                return true;
            boolean success = false;
            int count = result.size();
            for (int i = 0; i < count; i++)
            {
                ScopedNode node = result.getNode(i);
                if (!(node instanceof NameNode))
                    continue;
                NameNode flags = (NameNode) node;
                if (flags.getFlags().value == 0)
                    return false;
                success = true;
            }
            return success;
        }
        catch (Throwable t)
        {
            // Any throwable from reset or parse is logged with the text and the stack trace and
            // turned into false.
            Logger.error("Error in Attribute: " + text);
            Logger.error(t);
            return false;
        }
    }

    public boolean applyAttribute(String text, ModelElement3 element)
    {
        return applyAttributeTo(text, element, false);
    }

    /**
     * The element must be non-null because it is read before the try. Loose parsing is used when
     * the element's allowEmptyName property is set or its schema allows empty names; keep is
     * passed to the wrapper unchanged.
     */
    public boolean applyAttributeTo(String text, ModelElement3 element, boolean keep)
    {
        if (parser == null)
            return false;
        boolean loose = element.getModelPropertyAsBoolean("allowEmptyName") || element.getMetaModelElementSchema().allowsEmptyName();
        try
        {
            parser.reset(new StringReader(text));
            ParseResult result = parser.parse(loose);
            AttributeWrapper wrapper = new AttributeWrapper(element, keep);
            boolean typeSeen = false;
            boolean nameSeen = false;
            boolean visSeen = false;
            boolean initialSeen = false;
            boolean multSeen = false;
            boolean isDerived = false;
            boolean isSetter = false;
            boolean isIndexer = false;
            int count = result.size();
            // Only the presence of each node kind is recorded; if several DescriptionPane or
            // IndexerNode nodes occur, the last one decides isDerived.
            for (int i = 0; i < count; i++)
            {
                ScopedNode node = result.getNode(i);
                if (node instanceof NameNode)
                {
                    NameNode flags = (NameNode) node;
                    // A NameNode with a flags value of 0 does not count as a written name, so the
                    // display name is cleared below.
                    if (flags.getFlags().value != 0)
                        nameSeen = true;
                }
                else if (node instanceof CommentsRenderer)
                    typeSeen = true;
                else if (node instanceof ItemInfoAlt)
                    initialSeen = true;
                else if (node instanceof TypeModifierNode)
                    visSeen = true;
                else if (node instanceof DescriptionPane)
                {
                    multSeen = true;
                    // The derived flag comes from whether the token right after this node's token
                    // has kind 54.
                    isDerived = ((BaseElement) node).getToken().next.kind == 54;
                }
                else if (node instanceof AccessorNode)
                    isSetter = true;
                else if (node instanceof IndexerNode)
                {
                    isIndexer = true;
                    isDerived = ((BaseElement) node).getToken().next.kind == 54;
                }
            }
            // Parts missing from the text are reset on the wrapper before result.accept applies
            // the parts that were written, so the reset cannot undo a parsed value.
            if (!nameSeen)
                wrapper.setDisplayName("");
            if (!typeSeen)
                wrapper.applyTypeInfo((Element2) null);
            if (!initialSeen)
                wrapper.setInitialValueText(null);
            // With neither a DescriptionPane nor an IndexerNode, the derived flag comes from the
            // first token of the whole parse having kind 54.
            if (!multSeen && !isIndexer)
                isDerived = result.getFirstToken().kind == 54;
            wrapper.setDerived(isDerived);
            wrapper.setModified(false);
            // The presence of an AccessorNode drives setGetterGenerated and the presence of an
            // IndexerNode drives setSetterGenerated; formatAttributeFull later reads these flags
            // back to place its '<' and '>' markers.
            wrapper.setGetterGenerated(isSetter);
            wrapper.setSetterGenerated(isIndexer);
            result.accept(ModelFacade.getInstance().getCodeHelper(), wrapper);
            // This runs after the visitor: text that has a visibility part but no type ends with
            // the type modifier cleared.
            if (!typeSeen && visSeen)
                wrapper.setTypeModifier((String) null);
            return true;
        }
        catch (Throwable t)
        {
            // Unlike validate, this logs only a warning without the stack trace. Setters called on
            // the wrapper before the throw are not rolled back.
            Logger.warn("Error in Attribute: " + text);
            return false;
        }
    }

    /**
     * Each overload in this chain fixes one more flag to false (or null) and delegates, ending in
     * formatAttributeFull.
     */
    public StringBuffer formatAttribute(ModelElement3 e, boolean showVisibility, boolean showType, boolean showMultiplicity, boolean showInitial)
    {
        return formatAttributeInContext(e, showVisibility, showType, showMultiplicity, showInitial, null);
    }

    public StringBuffer formatAttributeInContext(ModelElement3 e, boolean showVisibility, boolean showType, boolean showMultiplicity, boolean showInitial, ModelElement3 context)
    {
        // showType true maps to typeMode 0 and false to -1, which skips both the type and the
        // suffix.
        return formatAttributeWithSort(e, showVisibility, (short) (showType ? 0 : -1), showMultiplicity, showInitial, false, false, context);
    }

    public StringBuffer formatAttributeWithSort(ModelElement3 e, boolean showVisibility, short typeMode, boolean showMult, boolean showInitial, boolean showSort, boolean showConstraints, ModelElement3 context)
    {
        return formatAttributeWithFlags(e, showVisibility, typeMode, showMult, showInitial, showSort, showConstraints, false, context);
    }

    public StringBuffer formatAttributeWithFlags(ModelElement3 e, boolean showVisibility, short typeMode, boolean showMult, boolean showInitial, boolean showSort, boolean showConstraints, boolean showStereo, ModelElement3 context)
    {
        return formatAttributeWithOptions(e, showVisibility, typeMode, showMult, showInitial, showSort, showConstraints, showStereo, false, context, false);
    }

    public StringBuffer formatAttributeWithOptions(ModelElement3 e, boolean showVisibility, short typeMode, boolean showMult, boolean showInitial, boolean showSort, boolean showConstraints, boolean showStereo, boolean hideDefaultMult, ModelElement3 context, boolean hideSingleMult)
    {
        return formatAttributeFull(e, showVisibility, typeMode, showMult, showInitial, showSort, showConstraints, showStereo, hideDefaultMult, context, hideSingleMult, false, false);
    }

    /**
     * Example: if getVisibilityName gives "+" and the element is derived, named "size", typed
     * "int", with multiplicity "0..*" and showMult set, the result is "+ / size : int [0..*]".
     */
    public StringBuffer formatAttributeFull(ModelElement3 e, boolean showVisibility, short typeMode, boolean showMult, boolean showInitial, boolean showSort, boolean showConstraints, boolean showStereo, boolean hideDefaultMult, ModelElement3 context, boolean hideSingleMult, boolean showModifiers, boolean showProperties)
    {
        StringBuffer out = new StringBuffer();
        // showStereo becomes the wrapper's second constructor argument and is also passed to
        // getInitialValueText.
        AttributeWrapper wrapper = new AttributeWrapper(e, showStereo);
        // The '<' and '>' markers around the visibility appear only when hideDefaultMult is set,
        // and come from the getter and setter flags.
        if (hideDefaultMult && wrapper.isGetterGenerated())
            out.append('<');
        if (showModifiers)
        {
            ModelRepository2 repo = e.getModelRepository();
            if (repo != null)
            {
                String lang = repo.getLanguage();
                ModifierProvider modifiers;
                // The provider is chosen by the repository's language string; any other value,
                // including null, falls back to JavaModifiers. An element without a repository
                // shows no modifiers at all.
                if ("ActionScript".equals(lang))
                    modifiers = new ActionScriptModifiers(this);
                else if ("C++".equals(lang))
                    modifiers = new CppModifiers(this);
                else if ("C#".equals(lang))
                    modifiers = new CSharpModifiers(this);
                else if ("Visual Basic".equals(lang))
                    modifiers = new VisualBasicModifiers(this);
                else
                    modifiers = new JavaModifiers(this);
                // showModifiers requires e to be an AssociationEnd, since it is cast without a
                // check. Non-null text is printed as, for example, "{final, transient} ".
                String value = modifiers.getModifiers((AssociationEnd) e);
                if (value != null)
                    out.append('{').append(value).append("} ");
            }
        }
        if (showVisibility)
            out.append(wrapper.getVisibilityName());
        if (hideDefaultMult && wrapper.isSetterGenerated())
            out.append('>');
        if (wrapper.isDerived())
        {
            // The space separates the derived marker from the visibility, giving "+ / name"
            // instead of "+/ name".
            if (showVisibility)
                out.append(' ');
            out.append("/ ");
        }
        String name = wrapper.getDisplayName();
        // The provider's result replaces the wrapper name even when it is null, in which case no
        // name is appended.
        if (nameProvider != null)
            name = nameProvider.nameOf(e);
        if (name != null)
            out.append(name);
        if (typeMode != -1)
        {
            String type = wrapper.formatTypes(typeMode, null);
            if (type != null && type.trim().length() > 0)
            {
                out.append(" : ");
                out.append(type);
            }
            String suffix = wrapper.getSuffix();
            // C++ elements marked modified get "const" on their suffix. Examples: suffix
            // "volatile" becomes "volatile const", "&" becomes "&const", and a blank suffix
            // becomes "const"; a suffix already containing "const" is left as is.
            if (wrapper.isModified() && e.getModelRepository() != null && "C++".equals(e.getModelRepository().getLanguage()))
            {
                if (suffix != null && suffix.trim().length() != 0)
                {
                    if (!suffix.contains("const"))
                    {
                        if (Character.isAlphabetic(suffix.charAt(suffix.length() - 1)))
                            suffix = suffix + ' ';
                        suffix = suffix + "const";
                    }
                }
                else
                    suffix = "const";
            }
            if (suffix != null && suffix.trim().length() > 0)
            {
                // A space is added only when the suffix contains a letter, so "*" yields "x :
                // int*" while "const" yields "x : int const".
                if (suffix.matches(".*[a-zA-Z].*"))
                    out.append(' ');
                out.append(suffix);
            }
        }
        if (showMult)
        {
            String value = wrapper.getMultiplicity();
            // With hideSingleMult, only the exact value "1" is dropped; "1..1" is still shown.
            if (hideSingleMult && "1".equals(value))
                value = null;
            if (value != null && value.trim().length() > 0)
            {
                out.append(" [");
                out.append(value);
                out.append(']');
            }
        }
        if (showSort || showConstraints)
        {
            // With showSort alone, the list starts empty, and only the sort keywords below can
            // fill it.
            List constraints = showConstraints ? wrapper.getConstraintNames() : new ArrayList();
            if (showSort)
            {
                ModelParent parent = e.getParent();
                // For parents of these four container types, only a non-unique element is marked;
                // for any other parent, only a unique element is marked.
                if (parent instanceof ContainerA || parent instanceof ContainerB || parent instanceof ContainerC || parent instanceof ContainerD)
                {
                    if (!wrapper.isUnique())
                        constraints.add(0, "nonunique");
                }
                else if (wrapper.isUnique())
                {
                    boolean add = true;
                    // With this rule on, "unique" is left out for a missing, empty, "Unspecified",
                    // "1" or "0..1" multiplicity; for example, "0..*" still shows it.
                    if (NameUtil.useUniqueRule)
                    {
                        String value = wrapper.getMultiplicity();
                        if (value == null || value.length() <= 0 || "Unspecified".equals(value) || "1".equals(value) || "0..1".equals(value))
                            add = false;
                    }
                    if (add)
                        constraints.add(0, "unique");
                }
                // "ordered" is inserted at index 0 last, so it comes first: an ordered, unique
                // element with constraint c gives " {ordered, unique, c}".
                if (wrapper.isOrdered())
                    constraints.add(0, "ordered");
            }
            if (constraints.size() > 0)
            {
                out.append(" {");
                Iterator it = constraints.iterator();
                while (it.hasNext())
                {
                    out.append((String) it.next());
                    if (it.hasNext())
                        out.append(", ");
                }
                out.append('}');
            }
        }
        if (showInitial)
        {
            String value = wrapper.getInitialValueText(showStereo);
            if (value != null && value.trim().length() > 0)
            {
                out.append(" = ");
                out.append(value);
            }
        }
        appendPropertyFlags(e, showProperties, out);
        return out;
    }

    /**
     * Joins readOnly, id, redefined and subsetted ends with ", " inside one brace pair. For
     * example, readOnly with one redefined end nicknamed a gives " {readOnly, redefines a}";
     * nothing is appended when no item applies.
     */
    private static void appendPropertyFlags(ModelElement3 e, boolean showProperties, StringBuffer out)
    {
        if (showProperties)
        {
            StringBuffer buffer = new StringBuffer();
            if (e.getModelPropertyAsBoolean("readOnly"))
                buffer.append("readOnly");
            if (e.getModelPropertyAsBoolean("isID"))
            {
                if (buffer.length() > 0)
                    buffer.append(", ");
                buffer.append("id");
            }
            appendRedefines(e, buffer);
            appendSubsets(e, buffer);
            if (buffer.length() > 0)
            {
                buffer.insert(0, " {");
                buffer.append('}');
                out.append(buffer.toString());
            }
        }
    }

    private static void appendRedefines(ModelElement3 e, StringBuffer out)
    {
        if (e instanceof AssociationEnd)
            appendElementNames(out, ((AssociationEnd) e).getRedefinedProperties(false), "redefines ");
    }

    private static void appendSubsets(ModelElement3 e, StringBuffer out)
    {
        if (e instanceof AssociationEnd)
            appendElementNames(out, ((AssociationEnd) e).getSubsettedProperties(false), "subsets ");
    }

    /**
     * Members that are not AssociationEnd are skipped. The separator depends on whether the buffer
     * already holds text, so these entries follow readOnly or id.
     */
    private static void appendElementNames(StringBuffer out, ModelElementCollection elements, String prefix)
    {
        if (elements == null || elements.isMetaModelElementEmpty())
            return;
        Iterator iterator = elements.metaModelElementIterator();
        if (iterator != null && iterator.hasNext())
        {
            // The loop visits each item once and stops when hasNext is false; an empty iterator is
            // handled by the outer check.
            while (true)
            {
                Object next = iterator.next();
                if (next instanceof AssociationEnd)
                {
                    if (out.length() > 0)
                        out.append(", ");
                    out.append(prefix);
                    out.append(((AssociationEnd) next).getNickname());
                }
                if (!iterator.hasNext())
                    break;
            }
        }
    }

    private static final String REDEFINES_PREFIX = "redefines ";
    private static final String SUBSETS_PREFIX = "subsets ";
}
