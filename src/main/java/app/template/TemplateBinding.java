/*
 * Builds display text for the template-type bindings of model elements. It also writes parsed
 * binding expressions (Element2 trees) back to the model, or checks whether the model already
 * matches them. Formatting reads a bindedType value and renders its name by a kind code: 0 for the
 * simple name, 1 for the qualified name, and 2 for the qualified name with a matching
 * owner-package prefix removed. It then appends "<...>" arguments from the nested details
 * elements, recursing once per argument. Applying resolves each type name through a staged search,
 * builds TemplateTypeBindInfo and TemplateTypeBindDetails elements recursively, and registers each
 * property with the current undo manager before setting it. The matching methods repeat the apply
 * path's suffix merge, name resolution and wildcard codes, and the static overrideValue is shared
 * state that replaces any resolved bound type while it is set.
 */
package app.template;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import app.project.Project2;
import app.link.Relation;
import app.link.RelationSet;
import app.model.BooleanProperty;
import app.model.CompositeModelProperty;
import app.model.CompositeModelProperty2;
import app.model.ExpressionProperty;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelParent;
import app.model.ModelProperty;
import app.model.ModelProperty2;
import app.model.ModelRepository2;
import app.model.AssociationEndElement;
import app.model.DiagramOwner;
import app.model.NameUtil;
import app.model.ConstraintElement;
import app.model.ParameterElement;
import app.model.Relationship;
import app.model.TemplateBindInfo;
import app.model.TypedElement;
import app.model.ValueSpecification;
import app.undo.ChangeEvent2;
import app.base.ModelFacade;
import app.config2.PlatformFlags;
import app.model9.Multiplicity;
import app.model9.Value;
import app.undo4.UndoManager2;
import v.modelutil.UmlModelUtil;
import model.bye.Element2;
import model.bye.ElementResolver;
import app.util.Logger;

/**
 * テンプレート型バインド情報の表示文字列の生成と、モデル要素への適用・比較を行う。
 */
public abstract class TemplateBinding implements Multiplicity
{
    /**
     * Prepended to a kind-2 name only when the owning package prefix was actually removed, so a
     * shortened name can be told apart from one that kept its full path.
     */
    private static final char SEPARATOR_MARK = (char) 0xbb;  // '»'

    /**
     * Reports true only when a model element is present and ModelFacade.isCodeLanguage accepts its
     * repository; with no element the answer is false rather than an exception.
     */
    public boolean isRepositoryValud()
    {
        boolean result = false;

        if (this.getModelElement() != null)
        {
            result = ModelFacade.isCodeLanguage(
                    this.getModelElement().getModelRepository());
        }
        return result;
    }


    /**
     * Instance shortcut for formatPropertyName that always formats against this binding's own
     * model element; applyBindingCore calls it with kind 1 to compare a typed name with the
     * current element's qualified name.
     */
    protected String formatProperty(ModelProperty modelProperty,
                                    short kind,
                                    boolean forNickname,
                                    ModelElement3 packageContext)
    {
        String result =
            formatPropertyName(getModelElement(), modelProperty,
                               kind, forNickname, packageContext);

        return result;
    }



    /**
     * Defaults forNickname to false.
     */
    public static String formatName(ModelElement3 modelElement,
                                    Object value,
                                    short kind,
                                    ModelElement3 packageContext)
    {
        return formatName(modelElement, value, kind, false, packageContext);
    }

    /**
     * Dispatches on the value's runtime type: elements go to formatElementName, anything else goes
     * to the text-based formatTypeText.
     */
    public static String formatName(ModelElement3 modelElement,
                                    Object value,
                                    short kind,
                                    boolean forNickname,
                                    ModelElement3 packageContext)
    {
        String result = null;
        // Any value that is not a ModelElement3 is cast to String, so other value types throw
        // ClassCastException; null takes this branch and returns null.
        if (value instanceof ModelElement3)
        {
            result = formatElementName(modelElement, (ModelElement3)value,
                                       kind, forNickname, packageContext);
        }
        else
        {
            result = formatTypeText(modelElement, (String)value,
                                    kind, forNickname, packageContext);
        }
        return result;
    }


    /**
     * kind: 0 = 名前のみ, 1 = 完全修飾名, 2 = 所属パッケージを省略した完全修飾名
     */
    public static String formatElementName(ModelElement3 modelElement,
                                           ModelElement3 valueElement,
                                           short kind,
                                           boolean forNickname,
                                           ModelElement3 packageContext)
    {
        // Kinds other than 0, 1 and 2 leave the result null. Worked kind-2 case: the qualified
        // name pkg.sub.Foo with owning package pkg.sub gives the prefix "pkg.sub.", which matches,
        // so the result is SEPARATOR_MARK followed by Foo. An element in another package keeps its
        // full qualified name.
        String result = null;

        if (kind == 0)
        {
            if (forNickname)
            {
                result = valueElement.getNickname();
            }
            else
            {
                result = valueElement.getName();
            }
        }
        else if (kind == 1)
        {
            result = UmlModelUtil.getInstance().getProxyQualifiedName(
                    valueElement, forNickname);
        }
        else if (kind == 2)
        {
            result = UmlModelUtil.getInstance().getProxyQualifiedName(
                    valueElement, forNickname);
            // package を取得して、 package 名称を取り除く。
            ModelElement3 ownerPackage = resolveOwnerPackage(modelElement, packageContext);

            // No owning package, for instance a class with no enclosing Package, means the
            // qualified name is kept whole.
            if (ownerPackage != null)
            {
                String packageName = UmlModelUtil.getInstance().getProxyQualifiedName(
                        ownerPackage, forNickname);
                if (packageName != null)
                {
                    // The trailing dot is part of the prefix, so a package named pkg does not
                    // strip the start of pkg2.Foo.
                    String PACKAGE_SEPATATOR = packageName + ".";
                    if (result.startsWith(PACKAGE_SEPATATOR))
                    {
                        String shortName = result.substring(PACKAGE_SEPATATOR.length());
                        result = String.valueOf(SEPARATOR_MARK) + shortName;
                    }
                }
            }
        }
        return result;
    }


    /**
     * Shortens a type that is given as text rather than as an element. Kind 1 and any kind other
     * than 0 or 2 return the text as given, and null text returns null.
     */
    private static String formatTypeText(ModelElement3 modelElement,
                                         String text,
                                         short kind,
                                         boolean forNickname,
                                         ModelElement3 packageContext)
    {
        String result = text;

        if (result != null)
        {
            if (kind == 0)
            {
                try
                {
                    StringBuffer buffer = new StringBuffer();
                    // Delimiters are returned as tokens, so brackets and commas are copied through
                    // unchanged while each name between them is cut to its last segment. For
                    // example, java.util.Map<java.lang.String,java.util.List> becomes
                    // Map<String,List>.
                    StringTokenizer tockenizer = new StringTokenizer(result, "<>,", true);

                    while (tockenizer.hasMoreTokens())
                    {
                        String func = tockenizer.nextToken();
                        if ("<".equals(func)
                            || ">".equals(func)
                            || ",".equals(func))
                        {
                            buffer.append(func);
                        }
                        else
                        {
                            // 名称に "." が含まれている場合は、
                            // 最後の "." 以降を取り出す。
                            int pos = func.lastIndexOf(".");

                            // pos > 0 keeps a token whose only dot is its first character, such as
                            // .Foo, as it is; with no dot pos is -1 and the token is also kept.
                            if (pos > 0)
                            {
                                buffer.append(func.substring(pos + 1));
                            }
                            else
                            {
                                buffer.append(func);
                            }
                        }
                    }
                    result = buffer.toString();
                }
                catch (Throwable t)
                {
                    // Fallback on any failure: the whole string is cut after its last dot. With no
                    // dot, lastIndexOf gives -1 and substring(0) keeps the whole text.
                    Logger.error(t);

                    // 名称に "." が含まれている場合は、
                    // 最後の "." 以降を取り出す。
                    int pos = result.lastIndexOf(".");
                    result = result.substring(pos + 1);
                }
            }
            else if (kind == 2)
            {
                // package を取得して、 package 名称を取り除く。
                ModelElement3 ownerPackage = resolveOwnerPackage(modelElement, packageContext);

                // Same prefix stripping as in formatElementName, applied to the raw text; the text
                // must already start with the package's qualified name and a dot to be shortened.
                if (ownerPackage != null)
                {
                    String packageName = UmlModelUtil.getInstance().getProxyQualifiedName(
                            ownerPackage, forNickname);
                    if (packageName != null)
                    {
                        String PACKAGE_SEPATATOR = packageName + ".";
                        if (result.startsWith(PACKAGE_SEPATATOR))
                        {
                            String shortName = result.substring(PACKAGE_SEPATATOR.length());
                            result = String.valueOf(SEPARATOR_MARK) + shortName;
                        }
                    }
                }
            }
        }
        return result;
    }


    /**
     * Defaults forNickname to false.
     */
    public static String formatPropertyName(ModelElement3 modelElement,
                                            ModelProperty modelProperty,
                                            short kind,
                                            ModelElement3 packageContext)
    {
        String result = formatPropertyName(modelElement, modelProperty,
                                           kind, false, packageContext);

        return result;
    }

    /**
     * Passes no type text, so a non-element value falls back to the property's own string form.
     */
    public static String formatPropertyName(ModelElement3 modelElement,
                                            ModelProperty modelProperty,
                                            short kind,
                                            boolean forNickname,
                                            ModelElement3 packageContext)
    {
        return formatPropertyName(modelElement, modelProperty, null, kind, forNickname, packageContext);
    }

    /**
     * kind が -1 の場合は表示しない（null を返す）。
     */
    public static String formatPropertyName(ModelElement3 modelElement,
                                            ModelProperty modelProperty,
                                            String typeText,
                                            short kind,
                                            boolean forNickname,
                                            ModelElement3 packageContext)
    {
        // Kind -1 returns null at once. Any other kind outside 0 to 2 ends up returning the
        // fallback text without shortening.
        String result = null;

        if (kind != -1)
        {
            String propertyName = modelProperty.getName();
            Object valueObject = null;
            // For three element types the value is read through the owning element. The instanceof
            // order matters: an element that is both an AssociationEndElement and a TypedElement
            // takes the first branch. For these types, a property with any other name leaves
            // valueObject null, which sends it to the text fallback.
            if (modelElement instanceof AssociationEndElement)
            {
                if ("type".equals(propertyName))
                {
                    valueObject = ((AssociationEndElement)modelElement).getTypeValue();
                }
            }
            else if (modelElement instanceof TypedElement)
            {
                if ("returnType".equals(propertyName))
                {
                    valueObject = ((TypedElement)modelElement).getReturnTypeValue();
                }
            }
            else if (modelElement instanceof ParameterElement)
            {
                if ("type".equals(propertyName))
                {
                    valueObject = ((ParameterElement)modelElement).getTypeValue();
                }
            }
            else
            {
                valueObject = modelProperty.getValue();
            }


            // Element values follow the same kind rules as formatElementName.
            if (valueObject instanceof ModelElement3)
            {
                ModelElement3 valueElement = (ModelElement3)valueObject;

                if (kind == 0)
                {
                    if (forNickname)
                    {
                        result = valueElement.getNickname();
                    }
                    else
                    {
                        result = valueElement.getName();
                    }
                }
                else if (kind == 1)
                {
                    result = UmlModelUtil.getInstance().getProxyQualifiedName(
                            valueElement, forNickname);
                }
                else if (kind == 2)
                {
                    result = UmlModelUtil.getInstance().getProxyQualifiedName(
                            valueElement, forNickname);

                    // package を取得して、 package 名称を取り除く。
                    ModelElement3 ownerPackage = resolveOwnerPackage(modelElement, packageContext);

                    if (ownerPackage != null)
                    {
                        String packageName = UmlModelUtil.getInstance().getProxyQualifiedName(
                                ownerPackage, forNickname);
                        if (packageName != null)
                        {
                            String PACKAGE_SEPATATOR = packageName + ".";
                            if (result.startsWith(PACKAGE_SEPATATOR))
                            {
                                String shortName = result.substring(PACKAGE_SEPATATOR.length());
                                result = String.valueOf(SEPARATOR_MARK) + shortName;
                            }
                        }
                    }
                }
            }

            // This is reached both when the value is not a ModelElement3 and when kind was outside
            // 0 to 2.
            if (result == null)
            {
                // The caller's typeText, when given, takes priority over the property's string
                // form; formatBoundTypeWithSuffix uses this to pass the bound element's nickname
                // or stored type name.
                if (typeText != null)
                {
                    result = typeText;
                }
                else
                {
                    result = modelProperty.getValueAsString();
                }

                // Text starting with a digit, such as 1.5, is left as is, so numeric values are
                // not cut at the decimal point. Empty text passes this check and comes out empty.
                if (result != null
                    && (result.length() <= 0
                        || Character.isDigit(result.charAt(0)) == false))
                {
                    if (kind == 0)
                    {
                        try
                        {
                            StringBuffer buffer = new StringBuffer();
                            StringTokenizer tockenizer = new StringTokenizer(result, "<>,", true);

                            while (tockenizer.hasMoreTokens())
                            {
                                String func = tockenizer.nextToken();
                                if ("<".equals(func)
                                    || ">".equals(func)
                                    || ",".equals(func))
                                {
                                    buffer.append(func);
                                }
                                else
                                {
                                    // 名称に "." が含まれている場合は、
                                    // 最後の "." 以降を取り出す。
                                    int pos = func.lastIndexOf(".");

                                    // ".." の場合は、さらに前の "." を探す。
                                    if (pos > 0 && func.charAt(pos - 1) == '.')
                                    {
                                        // Trace: for pkg.Outer..Inner the last dot is at index 10
                                        // and the character before it is a dot, so the search
                                        // restarts at index 8 and finds the dot at 3, giving
                                        // Outer..Inner. Only one doubled dot is stepped over per
                                        // token.
                                        pos = func.lastIndexOf(".", pos - 2);
                                    }


                                    if (pos > 0)
                                    {
                                        buffer.append(func.substring(pos + 1));
                                    }
                                    else
                                    {
                                        buffer.append(func);
                                    }
                                }
                            }
                            result = buffer.toString();
                        }
                        catch (Throwable t)
                        {
                            Logger.error(t);

                            // 名称に "." が含まれている場合は、
                            // 最後の "." 以降を取り出す。
                            int pos = result.lastIndexOf(".");
                            result = result.substring(pos + 1);
                        }
                    }
                    else if (kind == 1)
                    {
                        // Kind 1 replaces the text only when the property itself holds an element,
                        // and then uses that element's qualified name. Otherwise the text,
                        // possibly the caller's typeText, is returned as given.
                        Object value = modelProperty.getValue();

                        if (value instanceof ModelElement3)
                        {
                            ModelElement3 orgValueElement = (ModelElement3)value;
                            result = UmlModelUtil.getInstance().getProxyQualifiedName(orgValueElement, forNickname);
                        }
                    }
                    else if (kind == 2)
                    {
                        // package を取得して、 package 名称を取り除く。
                        ModelElement3 ownerPackage = resolveOwnerPackage(modelElement, packageContext);

                        if (ownerPackage != null)
                        {
                            String packageName = UmlModelUtil.getInstance().getProxyQualifiedName(
                                ownerPackage, forNickname);
                            if (packageName != null)
                            {
                                String PACKAGE_SEPATATOR = packageName + ".";
                                if (result.startsWith(PACKAGE_SEPATATOR))
                                {
                                    String shortName = result.substring(PACKAGE_SEPATATOR.length());
                                    result = String.valueOf(SEPARATOR_MARK) + shortName;
                                }
                            }
                        }
                    }
                }
            }

        }

        return result;
    }




    /**
     * Picks the package used to shorten kind-2 names. Template parameters use only packageContext.
     * Other elements use packageContext or else their parent, and a Parameter under an Operation
     * steps up one more level. If the candidate is a Class, the nearest enclosing Package is used,
     * or null when there is none. Trace: Parameter p in operation op of class C in package pkg,
     * with no context, goes op, then C, then pkg.
     */
    private static ModelElement3 resolveOwnerPackage(ModelElement3 modelElement,
                                                        ModelElement3 packageContext)
    {
        ModelElement3 ownerPackage = null;

        if ("TemplateParameter".equals(modelElement.getModelType()))
        {
            ownerPackage = packageContext;
        }
        else
        {
            if (packageContext != null)
            {
                ownerPackage = packageContext;
            }
            else
            {
                ownerPackage = modelElement.getParent();
            }

            if (ownerPackage != null
                && "Operation".equals(ownerPackage.getModelType())
                && "Parameter".equals(modelElement.getModelType()))
            {
                // class内の parameter は、class のpackageをとってくる。
                ownerPackage = ownerPackage.getParent();
            }
        }

        ModelElement3 currentElement = null;

        // Only a Class candidate is walked upward; a Package or any other type given as context is
        // returned unchanged.
        if (ownerPackage != null
            && "Class".equals(ownerPackage.getModelType()))
        {
            // Class の場合は、それを含む Package を持ってくる。
            currentElement = ownerPackage.getParent();
            for (; currentElement != null;
                 currentElement = currentElement.getParent())
            {
                if ("Package".equals(currentElement.getModelType()))
                {
                    break;
                }
            }

            ownerPackage = currentElement;
        }

        return ownerPackage;
    }



    /**
     * Each typed getter looks the property up by name and casts it, so a property of another type
     * raises ClassCastException.
     */
    protected ExpressionProperty getExpressionProperty(ModelElement3 modelElement,
                                                       String propertyName)
    {
        ExpressionProperty result = (ExpressionProperty)
            modelElement.getModelPropertyByName(propertyName);

        return result;
    }



    protected BooleanProperty getBooleanProperty(ModelElement3 modelElement,
                                                 String propertyName)
    {
        BooleanProperty result = (BooleanProperty)
            modelElement.getModelPropertyByName(propertyName);

        return result;
    }



    /**
     * Same plain lookup as getModelProperty, with no cast.
     */
    protected ModelProperty getAssociationEndProperty(ModelElement3 modelElement,
                                                       String propertyName)
    {
        ModelProperty result =
            modelElement.getModelPropertyByName(propertyName);

        return result;
    }


    protected ModelProperty getModelProperty(ModelElement3 modelElement,
                                             String propertyName)
    {
        ModelProperty result =
            modelElement.getModelPropertyByName(propertyName);

        return result;
    }


    /**
     * Casts to ModelProperty2, so the named property must be of that type.
     */
    protected ModelProperty2 getElementProperty(ModelElement3 modelElement,
                                                String propertyName)
    {
        ModelProperty2 result = (ModelProperty2)
            modelElement.getModelPropertyByName(propertyName);

        return result;
    }


    /**
     * Casts to CompositeModelProperty, so the named property must be of that type.
     */
    protected CompositeModelProperty getCompositeModelProperty(ModelElement3 modelElement,
                                            String propertyName)
    {
        CompositeModelProperty result = (CompositeModelProperty)
            modelElement.getModelPropertyByName(propertyName);

        return result;
    }


    /** The property that owns the one element it holds, such as an action's "actionType". */
    protected CompositeModelProperty2 getCompositeProperty(ModelElement3 modelElement,
                                                           String propertyName)
    {
        CompositeModelProperty2 result = (CompositeModelProperty2)
            modelElement.getModelPropertyByName(propertyName);

        return result;
    }


    /**
     * outermost（最外部）のClassのMetaModelElementを返す
     */
    private static ModelElement3 getOutermostClass(ModelElement3 modelElement)
    {
        // Returns null for a null or non-Class input; otherwise it climbs while the parent is
        // still a Class. Trace: Inner in Outer in package pkg gives Outer, because pkg stops the
        // climb.
        ModelElement3 outerMostClass = null;

        if (modelElement != null
            && "Class".equals(modelElement.getModelType()))
        {
            outerMostClass = modelElement;

            ModelElement3 currentElement = modelElement.getParent();

            while (currentElement != null
                   && "Class".equals(currentElement.getModelType()))
            {
                outerMostClass = currentElement;
                currentElement = currentElement.getParent();
            }
        }
        return outerMostClass;
    }


    /**
     * Formats a binding against this object's own element, never with the outer binding's suffix.
     * bindingElement must be a TemplateBindInfo because formatBoundTypeWithSuffix casts it.
     */
    protected String formatTypeName(ModelElement3 bindingElement,
                                    short kind,
                                    boolean forNickname,
                                    ModelElement3 packageContext)
    {
        String result =
            formatBoundTypeWithSuffix(getModelElement(), bindingElement, kind, false,
                                      forNickname, packageContext);

        return result;
    }



    /**
     * Non-nickname form of formatBoundTypeWithSuffix.
     */
    public static String formatBoundType(ModelElement3 modelElement,
                                         ModelElement3 bindingElement,
                                         short kind,
                                         boolean needsSuffix,
                                         ModelElement3 packageContext)
    {
        String result =
            formatBoundTypeWithSuffix(modelElement, bindingElement, kind, needsSuffix, false, packageContext);

        return result;
    }

    public static String formatBoundTypeWithSuffix(ModelElement3 modelElement,
                                                   ModelElement3 bindingElement,
                                                   short kind,
                                                   boolean needsSuffix,
                                                   boolean forNickname,
                                                   ModelElement3 packageContext)
    {
        // Builds the name, then the arguments, then an optional suffix. A binding of Map with
        // details String and Integer formats at kind 0 as Map<String, Integer>, with the suffix
        // appended when needsSuffix is set. Nested arguments are always formatted with their own
        // suffix.
        StringBuffer buffer = new StringBuffer();

        ModelProperty bindedType =
            bindingElement.getModelPropertyByName("bindedType");

        // The bound element's nickname is taken as the type text even when forNickname is false.
        // It only matters when the bindedType property itself does not hold a ModelElement3.
        ModelElement3 infoType = ((TemplateBindInfo)bindingElement).getBindedTypeElement();
        String typeText = null;
        if (infoType != null)
        {
            typeText = infoType.getNickname();
        }
        else
        {
            // Without a bound element, the binding's stored type name is used as the fallback
            // text.
            typeText = ((TemplateBindInfo)bindingElement).getBindedTypeName();
        }


        String type = formatPropertyName(modelElement, bindedType, typeText,
                                         kind, forNickname, packageContext);

        // A null name, as with kind -1, yields an empty string with no arguments or suffix.
        if (type == null)
        {
            return buffer.toString();
        }
        buffer.append(type);
        buffer.append(buildTypeArguments(modelElement, bindingElement, kind, forNickname, packageContext));

        if (needsSuffix == true)
        {
            // _suffixが指定されている場合は、後ろにくっつける。
            String suffix = ((TemplateBindInfo)bindingElement).getSuffix();
            if (suffix != null)
            {
                buffer.append(suffix);
            }
        }
        return buffer.toString();
    }



    /**
     * Non-nickname form of buildTypeArguments.
     */
    public static String formatTypeArguments(ModelElement3 modelElement,
                                             ModelElement3 bindingElement,
                                             short kind,
                                             ModelElement3 packageContext)
    {
        String result =
            buildTypeArguments(modelElement, bindingElement, kind, false, packageContext);

        return result;
    }



    public static String buildTypeArguments(ModelElement3 modelElement,
                                            ModelElement3 bindingElement,
                                            short kind,
                                            boolean forNickname,
                                            ModelElement3 packageContext)
    {
        // A null binding, or one whose details iterator is empty, gives the empty string, so no
        // "<>" pair is printed for a binding without arguments.
        if (bindingElement == null)
        {
            return "";
        }

        StringBuffer buffer = new StringBuffer();

        ModelElementCollection detailsList = bindingElement.getModelPropertyAsCompositeMetaModelElementCollection("details");

        Iterator i = detailsList.metaModelElementIterator();
        if (i != null
            && i.hasNext())
        {
            buffer.append("<");

            while (i.hasNext())
            {
                ModelElement3 details = (ModelElement3)i.next();

                // 1: ?, 2: ? extends, 3: ? super
                int _wildCard = details.getModelPropertyAsInt("wildcard");
                // A wildcard value other than 1 to 3 adds no prefix, so the argument is printed
                // bare. Trace: details with wildcard 0 on String and wildcard 2 on Number give
                // <String, ? extends Number>.
                switch (_wildCard)
                {
                case 1:
                    buffer.append("?");
                    break;

                case 2:
                    buffer.append("? extends ");
                    break;

                case 3:
                    buffer.append("? super ");
                    break;
                }


                // A plain ? carries no argument, so nothing follows it. For the other codes, an
                // element argument is formatted recursively as a full binding with its suffix, and
                // a text argument is copied as its string form.
                if (_wildCard != 1)
                {
                    ModelProperty argumentsProperty =
                        details.getModelPropertyByName("arguments");

                    if (argumentsProperty.isMetaModelElement() == true)
                    {
                        ModelElement3 arg = (ModelElement3)argumentsProperty.getValue();

                        buffer.append(
                            formatBoundTypeWithSuffix(modelElement,
                                                      arg, kind,
                                                      true,
                                                      forNickname,
                                                      packageContext));
                    }
                    else
                    {
                        buffer.append(argumentsProperty.getValueAsString());
                    }
                }

                // 次の要素がある場合
                if (i.hasNext())
                {
                    buffer.append(", ");
                }
            }

            buffer.append(">");
        }

        return buffer.toString();
    }



    /**
     * Compares a stored binding tree with a parsed expression tree in this order: bound type name,
     * trimmed suffix (null counts as empty), argument count, then, for each argument, the wildcard
     * code and the nested binding by recursion. The first difference returns false.
     */
    private static boolean matchesTemplateBinding(ModelElement3 bindingElement,
                                                  Element2 expression,
                                                  ModelProperty modelProperty,
                                                  boolean forNickname,
                                                  ModelRepository2 modelReporitory,
                                                  ModelElement3 packageContext)
    {
        // bindedType・・・名前を比較
        ModelProperty bindedTypeProperty =
            bindingElement.getModelPropertyByName("bindedType");

        if (matchesValueText(bindedTypeProperty, expression.getTypeName(), forNickname, packageContext,
                             modelReporitory) == false)
        {
            return false;
        }


        // Suffixes are compared only for TemplateBindInfo elements; other binding elements skip
        // this check.
        if (bindingElement instanceof TemplateBindInfo)
        {
            // typeModifier -> _suffix
            String suffix = ((TemplateBindInfo)bindingElement).getSuffix();
            String bindingSuffix = null;
            if (suffix == null)
            {
                bindingSuffix = "";
            }
            else
            {
                bindingSuffix = suffix.trim();
            }

            suffix = expression.getSuffix();
            String expressionSuffix = null;
            if (suffix == null)
            {
                expressionSuffix = "";
            }
            else
            {
                expressionSuffix = suffix.trim();
            }

            if (expressionSuffix.equals(bindingSuffix) == false)
            {
                return false;
            }
        }


        // details -> details
        ModelElementCollection detailsList = bindingElement.getModelPropertyAsCompositeMetaModelElementCollection("details");
        // The counts must agree before the pairwise walk, which stops at the shorter list; without
        // this check, extra arguments on either side would go unnoticed.
        if (detailsList.metaModelElementCount() != expression.getArgumentCount())
        {
            return false;
        }

        Iterator i = expression.argumentIterator();
        Iterator j = detailsList.metaModelElementIterator();

        while (i.hasNext() && j.hasNext())
        {
            Element2 currentExpression = (Element2)i.next();
            ModelElement3 currentDetailsElement = (ModelElement3)j.next();

            int _wildCard = 0;
            // Expression wildcard codes outside 1 to 3 are read as 0 (none), so they match stored
            // details whose wildcard is 0.
            switch (currentExpression.getWildcard())
            {
            case 1:
                _wildCard = 1;
                break;

            case 2:
                _wildCard = 2;
                break;

            case 3:
                _wildCard = 3;
                break;

            default:
                _wildCard = 0; // 無し
                break;
            }

            if (_wildCard != currentDetailsElement.getModelPropertyAsInt("wildcard"))
            {
                return false;
            }

            ModelProperty argumentsProperty =
                currentDetailsElement.getModelPropertyByName("arguments");


            // The stored argument must be an element here. The recursion compares its bindedType
            // with the nested expression's type name.
            if (matchesTemplateBinding((ModelElement3)argumentsProperty.getValue(), currentExpression,
                                       argumentsProperty, forNickname, modelReporitory, packageContext)
                == false)
            {
                return false;
            }
        }

        return true;
    }


    /**
     * Defaults forNickname to false and includes related projects in the search.
     */
    public static ModelElement3 findElementByName(String name,
                                                     ModelElement3 packageContext,
                                                     ModelRepository2 modelRepository,
                                                     ModelProperty bindedTypeProperty)
    {
        ModelElement3 element = findElementByName(name, packageContext,
                                                     modelRepository, bindedTypeProperty, false);

        return element;
    }

    /**
     * Includes related projects in the search.
     */
    public static ModelElement3 findElementByName(String name,
                                                     ModelElement3 packageContext,
                                                     ModelRepository2 modelRepository,
                                                     ModelProperty bindedTypeProperty,
                                                     boolean forNickname)
    {
        ModelElement3 result = findElementByName(
            name, packageContext, modelRepository, bindedTypeProperty, forNickname, true);

        return result;
    }

    public static ModelElement3 findElementByName(String name,
                                                     ModelElement3 packageContext,
                                                     ModelRepository2 modelRepository,
                                                     ModelProperty bindedTypeProperty,
                                                     boolean forNickname,
                                                     boolean isSearchRelation)
    {
        // A null or empty name is never resolved.
        if (name == null
            || name.length() <= 0)
        {
            // Nothing to do.
            return null;
        }

        ModelElement3 result = null;
        boolean isModelElement = false;
        if (bindedTypeProperty != null)
        {
            isModelElement = bindedTypeProperty.isMetaModelElement();
        }
        // Fast path: when the property already holds an element whose name, or nickname, equals
        // the search name exactly, that element is returned without any lookup.
        boolean isEqualName = false;
        if (isModelElement == true)
        {
            ModelElement3 element = bindedTypeProperty.getMetaModelElementValue();
            if (forNickname == true)
            {
                isEqualName = element.getNickname().equals(name);
            }
            else
            {
                isEqualName = element.getName().equals(name);
            }
        }

        if (isModelElement == true
            && isEqualName == true)
        {
            result = bindedTypeProperty.getMetaModelElementValue();
        }
        else
        {
            // Otherwise the full search runs. It is told whether the property holds an element, so
            // it can also search that element's siblings.
            result = findElementByName(name, packageContext, modelRepository, bindedTypeProperty,
                forNickname, isSearchRelation, isModelElement);
        }

        return result;
    }


    public static ModelElement3 findElementByName(String name,
                                                     ModelElement3 packageContext,
                                                     ModelRepository2 modelRepository,
                                                     ModelProperty bindedTypeProperty,
                                                     boolean forNickname,
                                                     boolean isSearchRelation,
                                                     boolean isModelElement)
    {
        // Only these three model types count as type candidates in the scoped steps of the search.
        String [] kindValues = new String [] {
            "Class", "SysMLBlock", "SysMLConstraintBlock",
        };
        ModelElement3 result = findElementInScope(name, packageContext, modelRepository,
         bindedTypeProperty, forNickname, isModelElement, kindValues, isSearchRelation);

        return result;
    }


    /**
     * 検索対象のKindを引数に取り、名前に該当する要素を検索する
     */
    private static ModelElement3 findElementInScope(String name,
                                                       ModelElement3 packageContext,
                                                       ModelRepository2 modelRepository,
                                                       ModelProperty bindedTypeProperty,
                                                       boolean forNickname,
                                                       boolean isModelElement,
                                                       String [] kindValues,
                                                       boolean isSearchRelation)
    {
        // Search order, first hit wins: repository findByName, then children of packageContext for
        // each kind, then siblings of the current bound element, then ElementResolver with a kind
        // filter, then repository.findElement per kind, then related projects. No model-type check
        // is applied to the findByName hit.
        ModelElement3 result = modelRepository.findByName(name);

        if (result == null
            && packageContext != null)
        {
            for (String kind : kindValues)
            {
                result = packageContext.getChildByName(kind, name);

                if (result != null)
                {
                    break;
                }
            }
        }

        // Searches the parent of the element already bound, so types beside the current one are
        // found before the resolver and the per-kind repository lookups.
        if (result == null
            && isModelElement == true
            && bindedTypeProperty != null)
        {
            ModelElement3 element = bindedTypeProperty.getMetaModelElementValue();
            ModelElement3 parent = element.getParent();
            if (parent != null)
            {
                for (String kind : kindValues)
                {
                    result = parent.getChildByName(kind, name);

                    if (result != null)
                    {
                        break;
                    }
                }
            }
        }

        if (result == null)
        {
            // Resolver failures are logged at debug level and treated as no match, so the later
            // steps still run.
            try
            {
                result = ElementResolver.getInstance().resolve(
                    name, modelRepository, forNickname, kindValues);

                // resultが見つかったが、この要素がkindValuesのいずれにも該当しない場合は、
                // resultを利用しない。
                if (result != null
                    && isOfModelType(kindValues, result) == false)
                {
                    result = null;
                }
            }
            catch (Throwable t)
            {
                // ignored.
                Logger.debug(t);
            }

            // Tries each kind in order with an exact type lookup.
            for (int i = 0; result == null
                     && i < kindValues.length; i++)
            {
                result = modelRepository.findElement(kindValues[i], name);
            }

            // Related projects are searched one level deep: the recursive call passes
            // isSearchRelation false, so their own relations are not followed. Each hit from a
            // linked repository is also dropped unless its type is in kindValues.
            if (isSearchRelation == true
                && result == null
                && PlatformFlags.relatedProjectSearchEnabled)
            {
                // Resolve a type from other related projects

                Project2 rootProject = modelRepository.getProject();
                RelationSet relatedSet = rootProject.getRelationSet(false);
                Relation [] relations = relatedSet != null ?
                    relatedSet.getRelations() : null;

                // A project with no relation set, or a relation that resolves to no project or no
                // repository, contributes nothing.
                int size = relations != null ? relations.length : 0;
                for (int i = 0; i < size && result == null; i++)
                {
                    Relation currentRelation = relations[i];
                    Project2 linkedProject = currentRelation.resolveProject(rootProject);
                    ModelRepository2 linkedProjectRepository = linkedProject != null ?
                        linkedProject.getModelRepository() : null;

                    if (linkedProjectRepository != null)
                    {
                        // Search name from linked Project's Model Repositories
                        result = findElementByName(name, packageContext,
                                                   linkedProjectRepository, bindedTypeProperty,
                                                   forNickname, false);

                        if (result != null)
                        {
                            // ignore the element which does not belong to kindValues
                            if (isOfModelType(kindValues, result) == false)
                            {
                                result = null;
                            }
                        }
                    }

                }
            }
        }


        // A mirror element is swapped for its source unless the search name equals the mirror's
        // own qualified name. Searching for Foo when the mirror's qualified name is pkg.Foo
        // therefore returns the source.
        if (result != null
            && result.isMirrorModeElement()
            && result.getMirrorSource() != null)
        {
            String fullname = UmlModelUtil.getInstance().getProxyQualifiedName(
                result, forNickname);

            if (name.equals(fullname) == false)
            {
                result = result.getMirrorSource();
            }
        }
        return result;
    }



    /**
     * Exact, case-sensitive match of the element's model type against the list.
     */
    private static boolean isOfModelType(String [] kindValues, ModelElement3 element)
    {
        boolean isOfModelType = false;
        String metaType = element.getModelType();
        for (String kind : kindValues)
        {
            if (kind.equals(metaType))
            {
                isOfModelType = true;
                break;
            }
        }
        return isOfModelType;
    }


    /**
     * Returns the resolved element, or else the name itself, which may be null or empty;
     * applyBindingCore then stores text when no element was found.
     */
    private static Object resolveNameOrElement(String name,
                                               ModelElement3 packageContext,
                                               ModelRepository2 modelRepository,
                                               ModelProperty bindedTypeProperty,
                                               boolean forNickname)
    {
        ModelElement3 element = null;

        if (name != null
            && name.length() > 0)
        {
            element =
                findElementByName(name, packageContext, modelRepository,
                                  bindedTypeProperty, forNickname);
        }

        if (element != null)
        {
            return element;
        }
        else
        {
            return name;
        }
    }




    /*
     * Element2 から TemplateTypeBindInfo 要素を再帰的に生成する。
     */
    private static ModelElement3 createTemplateBindInfo(Element2 expression,
                                                           ModelProperty bindedTypeProperty,
                                                           ModelRepository2 modelRepository,
                                                           ModelElement3 packageContext,
                                                           boolean forNickname)
    {
        // create TemplateBindInfo element
        ModelElement3 bindingElement = modelRepository.createElement("TemplateTypeBindInfo");

        // Every model change below is registered only when an undo manager is current, recording
        // and not undoing. The new element is recorded as a creation event, and each property is
        // registered before it is set.
        UndoManager2 undoManger = UndoManager2.getCurrent();
        if (undoManger != null
            && undoManger.isRecording() == true
            && undoManger.isUndoing() == false)
        {
            // register
            undoManger.register(new ChangeEvent2(bindingElement, true));
        }

        //bindedType
        String typeName = expression.getTypeName();
        // A null or empty type name leaves bindedType unset.
        if (typeName != null
            && typeName.length() > 0)
        {
            // Stores the resolved element when one is found, otherwise the raw type name as text,
            // so unresolved types are kept as strings.
            ModelElement3 _bindedTypeElement = findElementByName(
                typeName, packageContext, modelRepository, bindedTypeProperty, forNickname);

            ModelProperty _bindedType =
                bindingElement.getModelPropertyByName("bindedType");

            if (_bindedTypeElement != null)
            {
                if (undoManger != null
                    && undoManger.isRecording() == true
                    && undoManger.isUndoing() == false)
                {
                    // register
                    undoManger.register(_bindedType);
                }
                _bindedType.setValue(_bindedTypeElement);
            }
            else
            {
                if (undoManger != null
                    && undoManger.isRecording() == true
                    && undoManger.isUndoing() == false)
                {
                    // register
                    undoManger.register(_bindedType);
                }
                _bindedType.setValue(typeName);
            }
        }


        // _Suffix
        if (undoManger != null
            && undoManger.isRecording() == true
            && undoManger.isUndoing() == false)
        {
            // register
            undoManger.register(bindingElement.getModelPropertyByName("typeModifier"));
        }
        ((TemplateBindInfo)bindingElement).setSuffix(expression.getSuffix());


        // Details are built only when the expression has arguments. Each argument becomes one
        // TemplateTypeBindDetails holding a wildcard code and a recursively built binding.
        if (expression.getArgumentCount() > 0)
        {
            // details
            ModelElementCollection detailsList = bindingElement.getModelPropertyAsCompositeMetaModelElementCollection("details");
            Iterator i = expression.argumentIterator();
            while (i.hasNext())
            {
                Element2 currentExpression = (Element2)i.next();
                ModelElement3 currentDetailsElement = modelRepository.createElement("TemplateTypeBindDetails");

                if (undoManger != null
                    && undoManger.isRecording() == true
                    && undoManger.isUndoing() == false)
                {
                    // register
                    undoManger.register(new ChangeEvent2(currentDetailsElement, true));
                }

                // add End to detailsList
                detailsList.addMetaModelElement(currentDetailsElement);

                // Wildcard codes 1 to 3 are copied. Any other value leaves the details' wildcard
                // property at whatever the new element starts with.
                switch (currentExpression.getWildcard())
                {
                case 1:
                    // set wildCard
                    if (undoManger != null
                        && undoManger.isRecording() == true
                        && undoManger.isUndoing() == false)
                    {
                        //register
                        undoManger.register(currentDetailsElement.getModelPropertyByName("wildcard"));
                    }
                    currentDetailsElement.setModelPropertyAsInt(
                        "wildcard", 1);
                    break;

                case 2:
                    if (undoManger != null
                        && undoManger.isRecording() == true
                        && undoManger.isUndoing() == false)
                    {
                        //register
                        undoManger.register(currentDetailsElement.getModelPropertyByName("wildcard"));
                    }
                    currentDetailsElement.setModelPropertyAsInt(
                        "wildcard", 2);
                    break;

                case 3:
                    if (undoManger != null
                        && undoManger.isRecording() == true
                        && undoManger.isUndoing() == false)
                    {
                        //register
                        undoManger.register(currentDetailsElement.getModelPropertyByName("wildcard"));
                    }
                    currentDetailsElement.setModelPropertyAsInt(
                        "wildcard", 3);
                    break;

                default:
                    // nothing todo.
                    break;
                }

                // create arguments
                ModelProperty argumentsProperty =
                    currentDetailsElement.getModelPropertyByName("arguments");
                // Nested arguments are resolved with no bindedTypeProperty, so only the top-level
                // type gets the fast path and the sibling search in findElementByName.
                ModelElement3 argument = createTemplateBindInfo(
                    currentExpression, null, modelRepository, packageContext, forNickname);

                if (undoManger != null
                    && undoManger.isRecording() == true
                    && undoManger.isUndoing() == false)
                {
                    //register
                    undoManger.register(argumentsProperty);
                }
                argumentsProperty.setValue(argument);
            }
        }

        return bindingElement;
    }


    /**
     * Returns the parent of the outermost Class that owns the specified input
     * if the input is one of the following, otherwise null:
     *  Attribute, Operation, or Parameter
     *  Generalization
     *  Realization
     */
    public static ModelElement3 getOwnerNamespace(ModelElement3 element)
    {
        // Trace: for a Parameter of an Operation in class Inner nested in class Outer in package
        // pkg, the operation's parent Inner is taken, climbed to Outer, and pkg is returned.
        // Generalization and Realization use their target element. If the owner found is not a
        // Class, getOutermostClass gives null, and so does this method.
        ModelParent refEle = null;
        ModelElement3 ownerElement = null;
        ModelElement3 parent = null;
        String modelType = element.getModelType();

        if ("Attribute".equals(modelType)
            || "Operation".equals(modelType))
        {
            ownerElement = element.getParent();
        }
        else if ("Parameter".equals(modelType))
        {
            parent = element.getParent();
            if (parent != null)
            {
                ownerElement = parent.getParent();
            }

        }
        else if ("Generalization".equals(modelType)
                 || "Realization".equals(modelType))
        {
            ownerElement = ((Relationship)element).getToModelElement();
        }

        // ingnoring inner class or member of inner class (outer most class)
        if (ownerElement != null)
        {
            ownerElement = getOutermostClass(ownerElement);
        }

        // owner
        if (ownerElement != null)
        {
            refEle = ownerElement.getParent();
        }

        return refEle;
    }



    /**
     * Instance form of applyBindingCore. It passes this object, so a typed name equal to the
     * current element's qualified name keeps that element, and it takes the comment from
     * getComment.
     */
    protected void applyTemplateBinding(Element2 expression,
                                        ModelProperty bindedTypeProperty,
                                        ModelProperty assocEnd,
                                        boolean forNickname)
    {
        applyBindingCore(this, getModelElement(), expression,
                         getComment(), bindedTypeProperty, assocEnd,
                         getModelElement().getModelRepository(),
                         forNickname);
    }


    /**
     * Defaults forNickname to false.
     */
    public static Value createBindingInfo(Element2 expression,
                                          ModelElement3 packageContext,
                                          ModelRepository2 modelRepository)
    {
        return createBindingInfo(expression, packageContext, modelRepository, false);
    }


    /**
     * 有り無し両方対応
     */
    public static Value createBindingInfo(Element2 expression,
                                          ModelElement3 packageContext,
                                          ModelRepository2 modelRepository,
                                          boolean forNickname)
    {
        // Builds a fresh binding tree and wraps it without attaching it to any element. The label
        // is the expression's suffix, and the Value holds the whole binding when there are
        // arguments, or just the bound type (element or text) when there are none.
        Value bindingValue = new Value();

        bindingValue.setLabel(expression.getSuffix());

        ModelElement3 bindingElement = createTemplateBindInfo(expression, null, modelRepository, packageContext, forNickname);
        ModelProperty _bindedType =
            bindingElement.getModelPropertyByName("bindedType");

        if (expression.getArgumentCount() > 0)
        {
            bindingValue.setElement(bindingElement);
        }
        else
        {
            bindingValue.setValue(_bindedType.getValue());
        }

        return bindingValue;
    }


    /**
     * Defaults forNickname to false.
     */
    public static void applyBinding(ModelElement3 modelElement,
                                    Element2 expression,
                                    String comment,
                                    ModelProperty bindedTypeProperty,
                                    ModelProperty assocEnd)
    {
        applyBinding(modelElement, expression, comment, bindedTypeProperty, assocEnd, false);
    }

    /**
     * 有り無し両方対応
     */
    public static void applyBinding(ModelElement3 modelElement,
                                    Element2 expression,
                                    String comment,
                                    ModelProperty bindedTypeProperty,
                                    ModelProperty assocEnd,
                                    boolean forNickname)
    {
        // for "no template binding info"
        if (expression == null)
        {
            // A null expression removes the stored binding; unlike applyBindingCore, this leaves
            // the bound type property untouched.
            UndoManager2 undoManger = UndoManager2.getCurrent();
            if (undoManger != null
                && undoManger.isRecording() == true
                && undoManger.isUndoing() == false)
            {
                // register
                undoManger.register(modelElement.getModelPropertyByName("templateTypeBindInfo"));
            }
            modelElement.setModelPropertyAsCompositeMetaModelElement("templateTypeBindInfo", null);

            return;
        }


        // Unlike applyBindingCore, this form never writes bindedTypeProperty or assocEnd. It uses
        // bindedTypeProperty only to guide name resolution, and keeps the built binding only when
        // the expression has arguments.
        ModelElement3 packageContext = getOwnerNamespace(modelElement);

        // create new blinding info
        ModelElement3 bindingElement =  createTemplateBindInfo(
            expression, bindedTypeProperty, modelElement.getModelRepository(), packageContext, forNickname);

        if (expression.getArgumentCount() > 0)
        {
            // set binding info to modelElement.templateBindInfo property

            UndoManager2 undoManger = UndoManager2.getCurrent();
            if (undoManger != null
                && undoManger.isRecording() == true
                && undoManger.isUndoing() == false)
            {
                // register
                undoManger.register(modelElement.getModelPropertyByName("templateTypeBindInfo"));
            }
            modelElement.setModelPropertyAsCompositeMetaModelElement("templateTypeBindInfo", bindingElement);
        }
        else
        {
            UndoManager2 undoManger = UndoManager2.getCurrent();
            if (undoManger != null
                && undoManger.isRecording() == true
                && undoManger.isUndoing() == false)
            {
                // register
                undoManger.register(modelElement.getModelPropertyByName("templateTypeBindInfo"));
            }
            modelElement.setModelPropertyAsCompositeMetaModelElement("templateTypeBindInfo", null);
        }
    }


    public static boolean isBindingApplied(ModelElement3 element,
                                           Element2 expression,
                                           String comment,
                                           ModelProperty bindedTypeProperty,
                                           ModelProperty target,
                                           boolean forNickname)
    {
        // A null expression counts as applied when no binding is stored; otherwise a stored
        // binding must exist and match the expression tree.
        ModelElement3 templateTypeBindInfo =
            element.getModelPropertyAsCompositeMetaModelElement("templateTypeBindInfo");
        if (expression == null)
        {
            // not applied.
            return templateTypeBindInfo == null;
        }

        if (templateTypeBindInfo == null)
        {
            // not applied.
            return false;
        }

        ModelElement3 packageContext = getOwnerNamespace(element);
        if (matchesTemplateBinding(templateTypeBindInfo, expression, bindedTypeProperty, forNickname,
                                   element.getModelRepository(), packageContext) == false)
        {
            // not applied.
            return false;
        }

        return true;
    }



    /**
     * Uses the element's own repository and plain names rather than nicknames.
     */
    public static void applyBinding2(ModelElement3 modelElement,
                                     Element2 expression,
                                     String comment,
                                     ModelProperty bindedTypeProperty,
                                     ModelProperty assocEnd)
    {
        applyBinding(modelElement, expression, comment, bindedTypeProperty, assocEnd, modelElement.getModelRepository(), false);
    }



    /**
     * Same as the seven-argument applyBinding, with an explicit repository.
     */
    public static void applyBindingInRepository(ModelElement3 modelElement,
                                                Element2 expression,
                                                String comment,
                                                ModelProperty bindedTypeProperty,
                                                ModelProperty assocEnd,
                                                ModelRepository2 modelRepository,
                                                boolean forNickname)
    {
        applyBinding(modelElement, expression, comment, bindedTypeProperty, assocEnd, modelRepository, forNickname);
    }



    /**
     * Passes no TemplateBinding instance, so the step that keeps the current element when a typed
     * name equals its qualified name is skipped.
     */
    public static void applyBinding(ModelElement3 modelElement,
                                    Element2 expression,
                                    String comment,
                                    ModelProperty bindedTypeProperty,
                                    ModelProperty assocEnd,
                                    ModelRepository2 modelRepository,
                                    boolean forNickname)
    {
        applyBindingCore(null, modelElement, expression, comment, bindedTypeProperty, assocEnd, modelRepository, forNickname);
    }

    // 設定されている場合は、bindedTypeProperty に解決した値の代わりに設定される。
    private static ModelElement3 overrideValue = null;
    /**
     * overrideValue is static, so one setting applies to every later apply call in the process
     * until it is reset to null; isSameNameValue also reads it.
     */
    public static void setOverrideValue(ModelElement3 value)
    {
        overrideValue = value;
    }
    public static ModelElement3 getOverrideValue()
    {
        return overrideValue;
    }


    /**
     * Writes an expression to the model: the association end text, the bound type property and the
     * stored binding. Each write is registered with the current undo manager first, when it is
     * recording and not undoing.
     */
    public static void applyBindingCore(TemplateBinding binding,
                                        ModelElement3 modelElement,
                                        Element2 expression,
                                        String comment,
                                        ModelProperty bindedTypeProperty,
                                        ModelProperty assocEnd,
                                        ModelRepository2 modelRepository,
                                        boolean forNickname)
    {
        // for "no template binding info"
        if (expression == null)
        {
            // A null expression clears the end text to empty and the bound type to null, but
            // leaves any stored templateTypeBindInfo in place.
            if (assocEnd != null)
            {
                UndoManager2 undoManger = UndoManager2.getCurrent();
                if (undoManger != null
                    && undoManger.isRecording() == true
                    && undoManger.isUndoing() == false)
                {
                    // register
                    undoManger.register(assocEnd);
                }
                assocEnd.setText("");
            }

            UndoManager2 undoManger = UndoManager2.getCurrent();
            if (undoManger != null
                && undoManger.isRecording() == true
                && undoManger.isUndoing() == false)
            {
                // register
                undoManger.register(bindedTypeProperty);
            }
            bindedTypeProperty.setValueFromObject(null);

            return;
        }


        // Merges the trimmed comment with the expression's suffix, for example comment " abc " and
        // suffix x give abcx, then writes the result back into the expression's suffix, changing
        // the caller's object. This must happen before createTemplateBindInfo stores that suffix,
        // so the stored suffix matches the end text; isBindingMatching merges the same way before
        // it compares them.
        if (assocEnd != null)
        {
            if (comment != null)
            {
                comment = comment.trim();
            }

            String expression_b = expression.getSuffix();
            if (expression_b != null)
            {
                if (comment == null)
                {
                    comment = expression_b;
                }
                else
                {
                    comment += expression_b;
                }
            }

            expression.setSuffix(comment);
            // register
            UndoManager2 undoManger = UndoManager2.getCurrent();
            if (undoManger != null
                && undoManger.isRecording() == true
                && undoManger.isUndoing() == false)
            {
                undoManger.register(assocEnd);
            }
            assocEnd.setText(comment);
        }


        // Resolution is scoped to the namespace that contains the element's outermost class.
        ModelElement3 packageContext = getOwnerNamespace(modelElement);

        if (expression.getArgumentCount() > 0)
        {
            // set binding info to modelElement.templateBindInfo property

            ModelElement3 bindingElement =  createTemplateBindInfo(
                                                                   expression, bindedTypeProperty, modelRepository, packageContext, forNickname);


            ModelProperty bindedProperty =
                bindingElement.getModelPropertyByName("bindedType");
            UndoManager2 undoManger = UndoManager2.getCurrent();
            // The bound type is rewritten unless the current element and the new one are distinct
            // elements with the same qualified name. When overrideValue is set, it replaces the
            // resolved value.
            if (isSameNameValue(modelElement, bindedTypeProperty, forNickname,
                                bindedProperty.getValue()) == false)
            {
                if (undoManger != null
                    && undoManger.isRecording() == true
                    && undoManger.isUndoing() == false)
                {
                    // register
                    undoManger.register(bindedTypeProperty);
                }
                bindedTypeProperty.setValueFromObject(
                    overrideValue != null ?
                    overrideValue :
                    bindedProperty.getValue());
            }

            if (undoManger != null
                && undoManger.isRecording() == true
                && undoManger.isUndoing() == false)
            {
                // register
                undoManger.register(modelElement.getModelPropertyByName("templateTypeBindInfo"));
            }
            modelElement.setModelPropertyAsCompositeMetaModelElement("templateTypeBindInfo", bindingElement);
        }
        else
        {
            // Resolve name & set to bindedTypeProperty
            Object bindedType = resolveNameOrElement(
                expression.getTypeName(), packageContext,
                modelRepository,
                bindedTypeProperty, forNickname);

            // When the name resolved to an element but the property currently holds text that
            // NameUtil.equalsName accepts as the same name, the text is kept instead of switching
            // to the element.
            String typeName = expression.getTypeName();
            if (typeName != null
                && bindedType instanceof ModelElement3
                && bindedTypeProperty != null
                && bindedTypeProperty.isText() == true
                && NameUtil.equalsName(typeName,
                                       bindedTypeProperty.getTextValue(),
                                       true) == true)
            {
                bindedType = typeName;
            }

            // With a binding instance, a typed name equal to the current element's qualified name
            // (kind 1) keeps that element rather than storing the name as text. Trace: current
            // element pkg.Foo and a typed pkg.Foo that did not resolve give back the element.
            if (binding != null
                && bindedType instanceof String)
            {
                Object currentType = bindedTypeProperty.getValue();
                if (currentType instanceof ModelElement3
                    && bindedType.equals(
                        binding.formatProperty(bindedTypeProperty, (short) 1, forNickname, null)))
                {
                    bindedType = currentType;
                }
            }

            // In this branch any stored binding is removed, so after it a bare bound type is never
            // paired with templateTypeBindInfo.
            UndoManager2 undoManger = UndoManager2.getCurrent();

            boolean sameValue = isSameNameValue(modelElement, bindedTypeProperty,
                                                forNickname, bindedType);
            if (sameValue  == false)
            {
                if (undoManger != null
                    && undoManger.isRecording() == true
                    && undoManger.isUndoing() == false)
                {
                    // register
                    undoManger.register(bindedTypeProperty);
                }

                bindedTypeProperty.setValueFromObject(
                    overrideValue != null ?
                    overrideValue :
                    bindedType);
            }

            if (undoManger != null
                && undoManger.isRecording() == true
                && undoManger.isUndoing() == false)
            {
                // register
                undoManger.register(modelElement.getModelPropertyByName("templateTypeBindInfo"));
            }
            modelElement.setModelPropertyAsCompositeMetaModelElement("templateTypeBindInfo", null);
        }
    }


    /**
     * True only when the current value and the new value are both elements, they are different
     * objects, the new one is not overrideValue, and their kind-1 qualified names are equal. The
     * same object therefore gives false and the caller writes it again; text values always give
     * false.
     */
    private static boolean isSameNameValue(ModelElement3 modelElement,
                                           ModelProperty bindedTypeProperty,
                                           boolean forNickname,
                                           Object value)
    {
        boolean result = false;
        if (value instanceof ModelElement3)
        {
            Object currentValue = bindedTypeProperty.getValue();
            if (currentValue instanceof ModelElement3
                && currentValue != value
                && overrideValue != value)
            {
                ModelElement3 currentElement = (ModelElement3)currentValue;
                ModelElement3 valueElement = (ModelElement3)value;

                String currenteName = formatElementName(modelElement,
                                                        currentElement, (short) 1, forNickname, null);
                String valueName = formatElementName(modelElement,
                                                     valueElement, (short) 1, forNickname, null);

                if (currenteName.equals(valueName))
                {
                    result = true;
                }
            }
        }
        return result;
    }



    /**
     * Checks a bound type property against a type name from an expression. A null name matches
     * only a property that holds no element and whose text is null or blank. Otherwise the trimmed
     * name is resolved. If that finds an element, the property must hold an element with the same
     * id; if not, the property's trimmed text, with null read as empty, must equal the name.
     * Example: text " int " matches the name int when int resolves to no element.
     */
    private static boolean matchesValueText(ModelProperty modelProperty,
                                            String nameOrValue,
                                            boolean forNickname,
                                            ModelElement3 packageContext,
                                            ModelRepository2 modelRepository)
    {
        boolean result = true;

        if (nameOrValue == null)
        {
            if (modelProperty.isMetaModelElement() == true)
            {
                result = false;
            }

            boolean isTextValueEmpty =
                modelProperty.getValueAsString() == null
                || modelProperty.getValueAsString().trim().length() == 0;
            if (isTextValueEmpty == false)
            {
                result = false;
            }
        }
        else
        {
            nameOrValue = nameOrValue.trim();

            ModelElement3 newElement = findElementByName(
                nameOrValue, packageContext, modelRepository, modelProperty, forNickname);

            if (newElement != null)
            {
                // nameOrValueが要素を指している場合

                if (modelProperty.isMetaModelElement() == true)
                {
                    ModelElement3 currentElement = (ModelElement3)
                        modelProperty.getValue();

                    // Identity is compared by id, so two distinct elements with the same name do
                    // not match.
                    if (currentElement.getId().equals(newElement.getId()) == false)
                    {
                        result = false;
                    }
                }
                else
                {
                    // modelPropertyはtextValueなのに、
                    // nameOrValueが要素を指している。
                    result = false;
                }
            }
            else
            {
                // nameOrValueが要素を指さず、値を指している場合

                String propertyValueAsString =
                    modelProperty.getValueAsString();
                if (propertyValueAsString == null)
                {
                    propertyValueAsString = "";
                }
                else
                {
                    propertyValueAsString =
                        propertyValueAsString.trim();
                }

                if (nameOrValue.equals(propertyValueAsString) == false)
                {
                    result = false;
                }
            }
        }
        return result;
    }


    /**
     * Defaults forNickname to false.
     */
    public static boolean isBindingMatching(ModelElement3 modelElement,
                                            Element2 expression,
                                            String comment,
                                            ModelProperty bindedTypeProperty,
                                            ModelProperty assocEnd)
    {
        return isBindingMatching(modelElement,
                                 expression,
                                 comment,
                                 bindedTypeProperty,
                                 assocEnd,
                                 false);
    }


    /**
     * Checks whether the element already reflects the expression, in the order applyBindingCore
     * writes: association end text, bound type, then presence and shape of the stored binding. It
     * does rewrite the expression's suffix with the merged comment, as applyBindingCore does.
     */
    public static boolean isBindingMatching(ModelElement3 modelElement,
                                            Element2 expression,
                                            String comment,
                                            ModelProperty bindedTypeProperty,
                                            ModelProperty assocEnd,
                                            boolean forNickname)
    {
        // With no expression, a null end text fails the check, since only an exactly empty string
        // matches. The bound type must hold no object and no non-blank text.
        if (expression == null)
        {
            if (assocEnd != null)
            {
                String assocEndValue = assocEnd.getText();
                if ("".equals(assocEndValue) == false)
                {
                    return false;
                }
            }

            // check _bindingProperty
            if (bindedTypeProperty.getValueAsObject() != null)
            {
                return false;
            }

            String value = bindedTypeProperty.getValueAsString();
            if (value != null
                && value.trim().length() > 0)
            {
                return false;
            }

            return true;
        }


        // Same merge as applyBindingCore, with null read as empty, so the end text must equal the
        // trimmed comment followed by the suffix.
        if (assocEnd != null)
        {
            // check AssociationEnd property

            if (comment != null)
            {
                comment = comment.trim();
            }

            String expression_b = expression.getSuffix();
            if (expression_b != null)
            {
                if (comment == null)
                {
                    comment = expression_b;
                }
                else
                {
                    comment += expression_b;
                }
            }
            if (comment == null)
            {
                comment = "";
            }

            expression.setSuffix(comment);

            String assocEndValue = assocEnd.getText();
            if (comment.equals(assocEndValue) == false)
            {
                return false;
            }
        }


        // check typeProperty property.
        // 1.check bindedType
        ModelElement3 packageContext = getOwnerNamespace(modelElement);
        ModelRepository2 modelRepository = modelElement.getModelRepository();
        if (matchesValueText(bindedTypeProperty, expression.getTypeName(), forNickname, packageContext,
                             modelRepository)
            == false)
        {
            return false;
        }

        // for "no binding info"
        ModelElement3 bindingElement =
            modelElement.getModelPropertyAsCompositeMetaModelElement("templateTypeBindInfo");

        // Arguments and a stored binding must come together: arguments without a binding, or a
        // binding without arguments, is a mismatch.
        if (bindingElement == null)
        {
            if (expression.getArgumentCount() > 0)
            {
                return false;
            }
            return true;
        }
        else if (expression.getArgumentCount() == 0)
        {
            // info existngにも拘わらずdetailsが無い場合(レア？）
            return false;
        }


        // The suffix compared inside is the merged one written above, which is what
        // applyBindingCore stored in the binding.
        if (matchesTemplateBinding(bindingElement, expression,
                                   bindedTypeProperty, forNickname,
                                   modelRepository, packageContext)
            == false)
        {
            return false;
        }

        return true;
    }


    /**
     * 対象のモデル要素を返す。
     */
    public abstract ModelElement3 getModelElement();


    /**
     * コメント（型の後ろに付ける文字列）を返す。
     */
    protected abstract String getComment();


    /**
     * 対象のモデル要素の制約名の一覧を返す。
     */
    public List getConstraintNames()
    {
        // Delegates to collectConstraintNames with this binding's element.
        return collectConstraintNames(getModelElement());
    }


    /**
     * Lists one entry per constraint of the element, which must be a DiagramOwner. A constraint
     * with a specification contributes its referenced element's name, or failing that its text as
     * returned. One without a specification contributes its trimmed name, and is skipped when that
     * name is null. A null iterator gives an empty list.
     */
    public static List collectConstraintNames(ModelElement3 modelElement)
    {
        List result = new ArrayList();

        Iterator i = ((DiagramOwner)modelElement).constraintsIterator(
            modelElement.getModelRepository());

        if (i != null)
        {
            while (i.hasNext())
            {
                ConstraintElement currentConstraint = (ConstraintElement)i.next();
                ValueSpecification spec = (ValueSpecification) currentConstraint.getSpecification();
                if (spec != null)
                {
                    // 参照先の要素があればその名前、無ければ値の文字列を使う。
                    ModelElement3 value = spec.getReferencedElement();
                    if (value != null)
                    {
                        result.add(value.getName());
                    }
                    else
                    {
                        result.add(spec.getText());
                    }
                }
                else
                {
                    String name = currentConstraint.getName();
                    if (name != null)
                    {
                        result.add(name.trim());
                    }
                }
            }
        }
        return result;
    }
}
