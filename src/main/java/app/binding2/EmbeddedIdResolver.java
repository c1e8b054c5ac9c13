package app.binding2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.ejb.mapping2.AnnotationTypes;
import app.model11.ItemNode;
import app.model11.TypeNode;
import app.model11.ImportResolver;
import app.model12.AnnotationSet;
import app.model12.AnnotationEntry;
import app.model12.ArrayAnnotation;
import app.model12.AttributeList;
import app.model12.ElementGroup;
import app.model12.NameValuePair;
import app.model12.Resettable;
import app.model12.ValueExpression;
import syntax.BeanRepository;
import syntax.BeanEntry;
import app.model18.Attribute2;
import app.model18.ClassDeclaration;
import app.model18.ModelFactory;
import app.signature.TypeSpec;

/**
 * This class is used for resolving and retrieving embeddedId information from an entity bean.
 */

public class EmbeddedIdResolver {
    /**
     * The model factory for creating internal model objects.
     */
    private ModelFactory columnFactory;

    /**
     * Used for resolving simple type names through the imports of an entity.
     */
    private BeanRepository namingStrategy;

    /**
     * Embeddable classes by their qualified names.
     */
    private Map entitiesByName;

    /**
     * The entities containing embedded and embedded id attributes, by those attributes.
     */
    private Map idColumnsByEntity;

    /**
     * Entities which have an idClass annotation.
     */
    private List pendingEntities;

    /**
     * The attributes which are annotated as embedded id.
     */
    private Set<ItemNode> embeddedIdColumns;

    /**
     * A constructor for this class.
     *
     * @param factory        The factory to be used for creating new entity items.
     * @param namingStrategy The strategy for resolving bean type from an import expression
     */
    public EmbeddedIdResolver(ModelFactory factory, BeanRepository namingStrategy) {
        this.columnFactory = factory;
        this.namingStrategy = namingStrategy;
        entitiesByName = new HashMap();
        idColumnsByEntity = new HashMap();
        pendingEntities = new ArrayList();
        embeddedIdColumns = new HashSet<>();
    }

    /**
     * Resolve the entity beans which have an idClass, an embedded id or embedded attributes, and marks the referenced
     * classes as id classes or embeddable classes. The attributes of an embedded id class are copied to the entity as
     * id attributes.
     *
     * @param classes The entire list of classes which can be used for finding embeddable beans.
     */
    public void resolveEntities(ClassDeclaration[] classes) {
        // A null class array is treated as empty.
        int length = classes != null ? classes.length : 0;
        for (int i = 0; i < length; i++) {
            TypeNode type = (TypeNode) classes[i];
            AnnotationSet set = type.getReturnType();
            if (null != set) {
                if (set.containsKey(AnnotationTypes.entityAnnotation)) {
                    // An entity with an idClass annotation is queued for id class marking; its
                    // attributes are not scanned for embedded ids.
                    ArrayAnnotation idClassAnno = set.findArrayAnnotation(AnnotationTypes.idClassAnnotation);
                    if (null != idClassAnno) {
                        Resettable element = idClassAnno.getElement();
                        if (element instanceof ValueExpression) {
                            ValueExpression value = (ValueExpression) element;
                            String signature = value.getText();
                            // the signature is the class name without the .class ending
                            String classSuffix = ".class";
                            // e.g. "a.b.Key.class" becomes the signature "a.b.Key", which
                            // EntityMappingProcessor later turns back into the annotation value.
                            if (signature.endsWith(classSuffix)) {
                                signature = signature.substring(0, signature.length() - classSuffix.length());
                            }
                            type.setSignature(signature);
                            pendingEntities.add(type);
                        }
                    } else {
                        boolean isTransient = type.isSpecial();
                        Attribute2[] attributes = type.getAttributes();
                        int attrLen = attributes != null ? attributes.length : 0;
                        for (int j = 0; j < attrLen; j++) {
                            ItemNode item = (ItemNode) attributes[j];
                            AnnotationSet itemSet = item.selectType(isTransient);
                            if (null != itemSet) {
                                if (itemSet.containsKey(AnnotationTypes.embeddedIdAnnotation)) {
                                    // The map keeps every embedded and embedded id attribute with
                                    // its entity; embeddedIdColumns keeps every embedded id attribute.
                                    idColumnsByEntity.put(item, type);
                                    embeddedIdColumns.add(item);
                                } else if (itemSet.containsKey(AnnotationTypes.embeddedAnnotation)) {
                                    idColumnsByEntity.put(item, type);
                                }
                            }
                        }
                    }
                } else if (set.containsKey(AnnotationTypes.embeddableAnnotation)) {
                    // The key is "container.name" when there is a non-blank container name, else
                    // the bare name.
                    String name = type.getName();
                    String containerName = type.getEnclosingName();
                    if (null != containerName && containerName.trim().length() > 0) {
                        name = containerName + "." + name;
                    }
                    entitiesByName.put(name, type);
                }
            }
        }

        // mark the classes named by an idClass annotation as id classes
        for (Iterator it1 = pendingEntities.iterator(); it1.hasNext();) {
            TypeNode entity = (TypeNode) it1.next();
            TypeNode idType = findEntityByName(entity, entity.getSignature());
            if (null != idType) {
                idType.setIdClass(true);
            }
        }

        // mark the classes of embedded id attributes as id classes and the classes of embedded attributes as
        // embeddable
        for (Iterator it1 = idColumnsByEntity.entrySet().iterator(); it1.hasNext();) {
            Map.Entry entry = (Map.Entry) it1.next();
            TypeNode entity = (TypeNode) entry.getValue();
            ItemNode item = (ItemNode) entry.getKey();
            TypeSpec itemType = item.getType();
            TypeNode classType = findEntityByName(entity, itemType.getSimpleName());
            if (null != classType) {
                // An embedded id class has its attributes copied onto the entity as id attributes,
                // taking column settings from matching attribute overrides.
                if (embeddedIdColumns.contains(item)) {
                    classType.setIdClass(true);
                    boolean currentToken = entity.isSpecial();
                    AnnotationSet itemSet = item.selectType(currentToken);
                    Map nameAttrLinks = collectColumnOverrides(itemSet);
                    Attribute2[] classDecls = classType.getAttributes();
                    int attrLen = classDecls != null ? classDecls.length : 0;
                    for (int i = 0; i < attrLen; i++) {
                        ItemNode columnItem = (ItemNode) classDecls[i];
                        ItemNode columnCopy = cloneItem(columnItem);

                        AnnotationSet columnSet = new AnnotationSet();
                        // The copy gets a fresh annotation set holding only the id annotation and,
                        // when an override names it, that override's column.
                        columnCopy.setSelectedType(columnSet, currentToken);

                        // the copy is an id attribute
                        columnSet.add(new AnnotationEntry(AnnotationTypes.idAnnotation, null));

                        AttributeList column = (AttributeList) nameAttrLinks.get(columnCopy.getName());
                        if (null != column) {
                            // The column from the override is added itself, not a copy, so it is
                            // shared between the override and the new attribute.
                            columnSet.add(column);
                        }
                        entity.addItem(columnCopy);
                    }
                } else {
                    classType.setEmbedded(true);
                }
            }
        }

    }

    /**
     * Finds an embeddable class by its name. A simple name which is not found directly is resolved through the imports
     * of the given entity and looked up by the resulting qualified name.
     *
     * @param parent The entity in which the name is used.
     * @param name   The simple or qualified name of the class.
     * @return The class found, or null.
     */
    private TypeNode findEntityByName(TypeNode parent, String name) {
        TypeNode idType = null;
        if (name != null) {
            idType = (TypeNode) entitiesByName.get(name);
            // The import lookup only runs for simple names not found directly; a qualified name
            // that is not found gives null.
            if (null == idType && name.indexOf(".") < 0) {
                ImportResolver res = parent.getOwner();
                BeanEntry beanEntry = namingStrategy.findBean(name, res);
                if (null != beanEntry) {
                    String qualName = beanEntry.getDescriptor().getName();
                    idType = (TypeNode) entitiesByName.get(qualName);
                }
            }
        }
        return idType;
    }

    /**
     * Collect the column attributes of the attribute overrides by the overridden attribute names.
     *
     * @param itemSet The annotations of an embedded id attribute.
     * @return Return the map of attribute names and their column attributes, empty if there are none.
     */
    private Map collectColumnOverrides(AnnotationSet itemSet) {
        Map result = null;
        // An attributeOverrides annotation takes precedence; a single attributeOverride is read
        // only when there is none.
        ArrayAnnotation attrs = itemSet.findArrayAnnotation(AnnotationTypes.attributeOverridesAnnotation);
        if (null == attrs) {
            AttributeList attrList = itemSet.findFirstStringAnnotation(AnnotationTypes.attributeOverrideAnnotation);
            if (null != attrList) {
                String name = attrList.getValue("name", false);
                if (null != name && name.trim().length() > 0) {
                    NameValuePair pair = attrList.findByName("column");
                    Resettable value = null != pair ? pair.getValue() : null;
                    if (value instanceof AttributeList) {
                        result = new HashMap(1);
                        result.put(name, value);
                    }
                }
            }
        } else {
            Resettable r = attrs.getElement();
            if (r instanceof ElementGroup) {
                ElementGroup group = (ElementGroup) r;
                Resettable[] children = group.getItems();
                int length = children != null ? children.length : 0;
                if (length > 0) {
                    result = new HashMap(length);
                    for (int i = 0; i < length; i++) {
                        if (children[i] instanceof AttributeList) {
                            AttributeList attr = (AttributeList) children[i];
                            String name = attr.getValue("name", true);
                            // Overrides with a blank or missing name are skipped, and a later
                            // override with the same name replaces an earlier one.
                            if (null == name || name.trim().length() == 0) {
                                continue;
                            }
                            NameValuePair pair = attr.findByName("column");
                            Resettable value = null != pair ? pair.getValue() : null;
                            if (value instanceof AttributeList) {
                                result.put(name, value);
                            }
                        }
                    }
                }
            }
        }

        // The result is never null, so callers can look up names without a check.
        if (null == result) {
            result = new HashMap(0);
        }

        return result;
    }

    /**
     * Creates a copy of the column. Only the values of the element are copied, not the annotations.
     *
     * @param columnItem The original item which has to be duplicated.
     * @return The newly instantiated item which contains all the values of the item being passed in as the argument.
     */
    private ItemNode cloneItem(ItemNode columnItem) {
        // Annotations are not copied; the caller attaches a new set to the copy.
        ItemNode columnCopy = (ItemNode) columnFactory.createField();
        columnCopy.setName(columnItem.getName());
        columnCopy.setValue(columnItem.getValue());
        columnCopy.setSize(columnItem.getSize());
        columnCopy.setPosition(columnItem.getPosition());
        columnCopy.setType(columnItem.getType());
        columnCopy.setSynthetic(columnItem.isSynthetic());
        columnCopy.setHidden(columnItem.isHidden());
        return columnCopy;
    }

}
