/*
 * Static helpers that build getter and setter names, fill CodeStyle body templates, and recognise
 * existing methods as accessors. parseAccessor reads model methods, while resolveAccessor reads
 * parse-tree declarations and caches its result on the node. AccessorGenerator uses sameKey to
 * compare an item with an existing accessor through their derived names. The apply and has helpers
 * pass the resolved property to a PathResolver for its checks.
 */
package app.binding2;

import app.ast.FormalParameterNode;
import app.ast2.MemberNode;
import app.ast2.Node2;
import app.ast2.SimpleNode;
import app.ast2.TargetedAstNode;
import app.comment.DeclarationEditor;
import app.comment.FieldWriter;
import app.comment.ParseTreeEditor;
import app.model11.ImportResolver;
import app.model18.ClassDeclaration;
import app.model18.FieldModel;
import app.model11.MethodNode;
import codegen.style.CodeStyle;
import syntax.BeanRepository;
import app.signature.ClassKind;
import app.signature.TypeReference;
import app.signature.TypeSpec;
import java.util.regex.Matcher;

public class AccessorNames {


    /**
     * 	namesEqual. Compares two names exactly.
     */
    public static boolean namesEqual(String text, String testValue) {
        // Comparison is case-sensitive; text must be non-null, and a null testValue gives false.
        return text.equals(testValue);
    }

    public static boolean sameKey(MemberKey key, AccessorInfo info) {
        short kind = info.kind;
        // Both sides are turned into the accessor name for the info's kind. Setter names ignore
        // the type, so (any type, "open") and info "open" both give "setOpen". Getters include the
        // boolean check, so "isOpen" and "getOpen" differ.
        String getter1 = (kind == AccessorInfo.GETTER) ?
                getterName(key.declaringType, key.name) :
                setterName(key.name);
        String getter2 = (kind == AccessorInfo.GETTER) ? getterName(info.type, info.property) : setterName(info.property);
        return getter1.equals(getter2);
    }

    /**
     * 	getterName. Builds the getter name for an attribute, using the "is" prefix for
     *  boolean attributes when the code style asks for it.
     */
    public static String getterName(TypeSpec feature, String featureName) {
        String property = null;
        // Names of one character are uppercased whole; longer names get only their first letter
        // uppercased. An empty name gives "get".
        if (featureName.length() > 1) {
            property = Character.toUpperCase(featureName.charAt(0)) + featureName.substring(1);
        } else {
            property = featureName.toUpperCase();
        }
        String methodName = "get" + property;
        // BOOLEAN is compared by equals, so only a type equal to TypeReference("boolean") gets the
        // "is" prefix.
        if (BOOLEAN.equals(feature) && CodeStyle.getInstance().getUseIsPrefixForReturnBooleanGetters()) {
            methodName = "is" + property;
        }
        return methodName;
    }

    /**
     * 	expandAttribute. Fills the attribute into the getter body template.
     */
    public static String expandAttribute(String attribute) {
        String result = CodeStyle.getInstance().getGetterTemplate();
        // The attribute is quoted as a regex replacement string, so a name containing "$" or "\"
        // is copied literally.
        return result.replaceAll("\\{attribute\\}", Matcher.quoteReplacement(attribute));
    }

    public static String setterName(String feature) {
        String signature = "set";
        if (feature.length() > 1) {
            signature += Character.toUpperCase(feature.charAt(0)) + feature.substring(1);
        } else {
            signature += feature.toUpperCase();
        }
        return signature;
    }

    /**
     * 	setterBody. Fills the attribute and parameter into the setter body template.
     */
    public static String setterBody(String feature) {
        String result = CodeStyle.getInstance().getSetterTemplate();
        String param = feature;
        String attribute = feature;
        // Parameter and attribute share a name, so the attribute needs the "this." prefix.
        if (param.equals(feature) && result.replaceAll(" ", "").indexOf("this.{attribute}") == -1) {
            attribute = "this." + feature;
        }
        result = result.replaceAll("\\{attribute\\}", Matcher.quoteReplacement(attribute));
        result = result.replaceAll("\\{parameter\\}", Matcher.quoteReplacement(param));
        return result;
    }

    /**
     * 	parseAccessor. Derives the property described by a getter or setter method from
     *  its name, return type and parameters; returns null for other methods.
     */
    public static AccessorInfo parseAccessor(MethodNode method) {
        AccessorInfo result = null;
        String name = method.getName();
        TypeReference returnType = method.getReturnType();
        FieldModel[] params = method.getParameters();
        int paramLength = params != null ? params.length : 0;
        // A getter has no parameters and does not return void; a setter has exactly one parameter
        // and returns void. Any other shape gives null.
        if (paramLength == 0 && !VOID.equals(returnType)) {
            String property = null;
            String prefix = "get";
            // With the is-prefix option on, a boolean getter is recognised only by "is", so a
            // boolean "getOpen" yields no property.
            if (BOOLEAN.equals(returnType) && CodeStyle.getInstance().getUseIsPrefixForReturnBooleanGetters()) {
                prefix = "is";
            }
            if (name.startsWith(prefix)) {
                // No length check is made here, so a method named just "get" yields an empty
                // property.
                property = name.substring(prefix.length());
            }
            if (property != null) {
                result = new AccessorInfo(returnType, property, AccessorInfo.GETTER, method.getComment());
            }
        } else if (paramLength == 1 && VOID.equals(returnType)) {
            if (name.startsWith("set")) {
                FieldModel param = params[0];
                String property = null;
                property = name.substring("set".length());
                TypeReference feature = param.getType();
                result = new AccessorInfo(feature, property, AccessorInfo.SETTER, method.getComment());
            }
        }
        return result;
    }

    /**
     * 	isAccessorEligible. Rejects non-public methods outside interfaces and methods
     *  that declare thrown exceptions.
     */
    private static boolean isAccessorEligible(TargetedAstNode  method, boolean isInterface, DeclarationEditor ecs) {
        // Without an editor every method is accepted.
        if (ecs == null) return true;
        // Outside interfaces, the text getTypeName returns for the member must be "public"; a
        // member with a throws clause is rejected in both cases.
        String kind = ecs.getTypeName((MemberNode) method.getParent());
        if (!isInterface && !"public".equals(kind)) {
            return false;
        }
        if (ecs.hasThrows(method)) {
            return false;
        }
        return true;
    }


    /**
     * 	resolveAccessor. Derives the accessor described by a method declaration node and
     *  caches the result on the node.
     */
    public static AccessorInfo resolveAccessor(TargetedAstNode  method, BeanRepository external, ImportResolver import_, boolean isInterface, DeclarationEditor DE, ParseTreeEditor ECS) {
        // A cached result is returned even when it is null, because whether a target is set is
        // tracked separately from its value.
        if (method.isTargetSet()) {
            return method.getTarget();
        }
        // Ineligible methods return before setTarget, so their rejection is not cached and is
        // checked again on every call.
        if (!isAccessorEligible(method, isInterface, DE)) {
            return null;
        }
        AccessorInfo result = null;
        SimpleNode declarator = method.getNthChildOfType(22, 0);
        String name = declarator.getFirstToken().image;
        // As buildAccessor creates it, the declarator's first child is the argument list.
        SimpleNode parameters = (SimpleNode) declarator.getChild(0); // For args.
        int paramLength = parameters.getChildCount();
        // The return type is resolved only for zero or one parameter. With more, it stays null,
        // neither branch matches, and null is cached.
        TypeReference returnType = paramLength <= 1 ? DE.getReturnType((MemberNode) method.getParent(), external, import_) : null;
        if (paramLength == 0 && !VOID.equals(returnType)) {
            String property = null;
            String prefix = "get";
            if (BOOLEAN.equals(returnType) && CodeStyle.getInstance().getUseIsPrefixForReturnBooleanGetters()) {
                prefix = "is";
            }
            if (name.startsWith(prefix)) {
                property = name.substring(prefix.length());
            }
            // An empty property is rejected, so a method named just "get" or "is" is not treated
            // as an accessor.
            if (property != null && property.length() > 0) {
                Node2 parent = method.getParent();
                // The member's source text is kept as the comment only for interface members.
                result = new AccessorInfo(returnType, property, AccessorInfo.GETTER, isInterface && (parent instanceof MemberNode) ? DE.getSourceText((MemberNode) parent) : null);
            }
        } else if (paramLength == 1 && VOID.equals(returnType)) {
            if (name.startsWith("set")) {
                // The type of the single parameter becomes the property type of the setter.
                TypeReference feature = ECS.resolveType((FormalParameterNode) parameters.getChild(0), external, import_);
                String property = name.substring("set".length());
                // Account for the case in which the "set" string is actually the full method name...
                if (property != null && property.length() > 0) {
                    Node2 parent = method.getParent();
                    result = new AccessorInfo(feature, property, AccessorInfo.SETTER, isInterface && (parent instanceof MemberNode) ? DE.getSourceText((MemberNode) parent) : null);
                }
            }
        }
        // The result is cached even when it is null, so a non-accessor is not parsed again.
        method.setTarget(result);
        return result;
    }


    /**
     * resolveAccessor must return non-null here; the property and the simple name of its type go
     * to PathResolver.checkSetter.
     */
    public static boolean applyGetter(PathResolver cmd, TargetedAstNode  method, BeanRepository external, ImportResolver import_, FieldWriter BIF, DeclarationEditor DE, ParseTreeEditor ECS, ClassDeclaration classData) {
        String attribute = DE.getIdentifier(method);
        AccessorInfo info = resolveAccessor(method, external, import_, ClassKind.INTERFACE.equals(classData.getKind()), DE, ECS);
        String type = info.getType().getSimpleName();
        return cmd.checkSetter(info.getProperty(), type, attribute, classData);
    }

    /**
     * As in applyGetter, the resolved info must be non-null; here the values go to
     * PathResolver.checkGetter.
     */
    public static boolean applySetter(PathResolver cmd, TargetedAstNode  method, BeanRepository external, ImportResolver import_, FieldWriter BIF, DeclarationEditor DE, ParseTreeEditor ECS, ClassDeclaration classData) {
        String attribute = DE.getIdentifier(method);
        AccessorInfo info = resolveAccessor(method, external, import_, ClassKind.INTERFACE.equals(classData.getKind()), DE, ECS);
        String type = info.getType().getSimpleName();
        return cmd.checkGetter(info.getProperty(), type, attribute, classData);
    }


    // the same checks under the names the tree builder calls
    public static boolean hasReadAccessor(PathResolver cmd, TargetedAstNode  method, BeanRepository external, ImportResolver import_, FieldWriter BIF, DeclarationEditor DE, ParseTreeEditor ECS, ClassDeclaration classData) {
        return applyGetter(cmd, method, external, import_, BIF, DE, ECS, classData);
    }

    public static boolean hasWriteAccessor(PathResolver cmd, TargetedAstNode  method, BeanRepository external, ImportResolver import_, FieldWriter BIF, DeclarationEditor DE, ParseTreeEditor ECS, ClassDeclaration classData) {
        return applySetter(cmd, method, external, import_, BIF, DE, ECS, classData);
    }

    /**
     * Adds no logic of its own; it is the same lookup as resolveAccessor, cache included.
     */
    public static AccessorInfo describe(TargetedAstNode  method, BeanRepository external, ImportResolver import_, boolean isInterface, DeclarationEditor DE, ParseTreeEditor ECS) {
        return resolveAccessor(method, external, import_, isInterface, DE, ECS);
    }

    // Types compared against accessor return and parameter types.
    public static final TypeReference VOID = new TypeReference("void");
    public static final TypeReference BOOLEAN = new TypeReference("boolean");

}
