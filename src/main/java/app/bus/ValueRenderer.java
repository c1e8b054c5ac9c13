/*
 * Turns property values of model elements, diagrams and references into display text, Swing
 * components and icons. A value first goes through a chain of PropertyRenderer handlers. If no
 * handler renders it, an array becomes a panel of per-element components and anything else becomes
 * a label of formatted text. Formatting dispatches first on the property key and the
 * ChangeRecord's fields, then on the value's type, resolving references and links recursively.
 * Lookups by id, name, diagram or file try the result model, then the working model, then the base
 * model, and return the first hit.
 */
package app.bus;

import java.awt.Color;
import java.awt.Component;
import java.awt.Image;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.Set;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.codes.CodedValues;
import app.core.DatabaseSettings;
import app.project.ElementLink;
import app.project.IconProvider;
import app.model.DataType2;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.DiagramModel2;
import app.view.DiagramNode;
import app.diagram.DiagramPart;
import app.diagram.LayersModel;
import app.project.ProjectFile;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;
import app.model.ColumnUtil;
import app.model.ModelElement3;
import app.model.ModelRelationship;
import app.model.NameUtil;
import app.model.RelationshipEnd2;
import app.model.ValueSpecification;
import app.model.ModelDefinition;
import app.model.ModelProperty;
import app.model.ModelReference;
import app.util.Logger;
import app.util.PlatformInfo;
import app.sync2.ModelProvider;
import teamwork.ui.ChangeRecord;
import teamwork.ui.PropertyNames;
import teamwork.ui.WrapLayout;

public class ValueRenderer
{

  /**
   * Created on the first getInstance call and shared afterwards.
   */
  private static ValueRenderer instance;

  public static ValueRenderer getInstance()
  {
    if (instance == null)
    {
      instance = new ValueRenderer();
    }
    return instance;
  }

  /**
   * Head of the linked handler chain. Each handler reaches the next through getNext.
   */
  private PropertyRenderer handlerChain;
  private ProjectOptionRegistry registry = new ProjectOptionRegistry();
  /**
   * Value types, also checked as array component types, that canHandleRecursively reports as
   * handled even when no chain handler accepts the value.
   */
  private Set<Class> leafClasses;

  private ValueRenderer()
  {


    handlerChain =  ModelElementRenderer.getInstance();

    // Each setNext call is made on the result of the previous one. canHandleRecursively walks the
    // chain from the head through getNext, so earlier handlers are asked first.
    handlerChain.setNext(ModelRenderer.getInstance()).setNext(MasterViewRenderer.getInstance()).setNext(ColorRenderer.getInstance()).setNext(TransitRenderer.getInstance()).setNext(ReferenceValueRenderer.getInstance()).setNext(FillColorRenderer.getInstance()).setNext(TileIconRenderer.getInstance()).setNext(CompartmentStyleRenderer.getInstance()).setNext(CompartmentFontRenderer.getInstance()).setNext(ReferenceIdRenderer.getInstance());


    // The leaf set is built once here and only read afterwards.
    Set<Class> classes = new HashSet<Class>();
    classes.add(ModelReference.class);
    classes.add(ModelElement3.class);
    classes.add(DiagramElement.class);
    classes.add(Color.class);
    leafClasses = classes;
  }

  /**
   * Same as canHandleRecursively with recursion into array elements switched on.
   */
  public boolean canHandle(ModelProvider context, String key, ChangeRecord change, Object value)
  {
    return canHandleRecursively(context, key, change, value, true);
  }

  /**
   * Returns true when any chain handler accepts the value, or when the value's class (or its array
   * component class) is assignable to a leaf class. When recursive is set, it also returns true if
   * any element of an object array is itself handled. For example, a String[] of "a" gives false
   * unless a handler accepts it, because String matches no leaf class and each element fails the
   * same tests. A null value is tested only against the chain.
   */
  public boolean canHandleRecursively(ModelProvider context, String key, ChangeRecord change, Object value, boolean recursive)
  {


    PropertyRenderer handler = handlerChain;
    while (handler != null)
    {
      if (handler.accepts(context, key, change, value))
      {
        return true;
      }

      handler = handler.getNext();
    }

    if (value != null)
    {
      Class cls = value.getClass();
      // For arrays only the component type is tested, so a ModelElement3[] passes even when it is
      // empty.
      if (cls.isArray())
      {
        cls = cls.getComponentType();
      }

      for (Class c : leafClasses)
      {
        if (c.isAssignableFrom(cls))
        {
          return true;
        }
      }

      // Elements are checked through canHandle, which recurses again, so nested arrays are
      // searched at every depth.
      if (recursive && value instanceof Object[])
      {
        Object[] elems = (Object[]) value;
        for (Object obj : elems)
        {
          if (canHandle(context, key, change, obj))
          {
            return true;
          }
        }
      }
    }

    return false;
  }

  /**
   * logicalKey stays fixed as the property key, while keyPath grows with the keys of nested
   * properties.
   */
  public Component createComponent(ModelProvider context, String key, ChangeRecord change, Object value, boolean flat)
  {
    return buildComponent(context, key, key, change, value, flat);
  }

  /**
   * The chain gets the first chance. Only when render returns null does this lay out arrays or
   * fall back to a text label.
   */
  private Component buildComponent(ModelProvider context, String logicalKey, String keyPath, ChangeRecord change, Object value, boolean flat)
  {


    Component c = handlerChain.render(context, logicalKey, change, value, flat);
    if (c != null)
    {
      return c;
    }

    if (value instanceof Object[])
    {
      Object[] contents = (Object[]) value;
      // Components share one wrapping panel, and a ", " label is placed only between components,
      // never before the first.
      JPanel panel = new JPanel(new WrapLayout(430, 0, 0));

      boolean first = true;

      for (Object obj : contents)
      {
        String newKey = keyPath;

        // A ModelProperty element extends the path. For example, key "style" with a child key
        // "color" gives "style.color", while the logicalKey passed down stays "style".
        if (obj instanceof ModelProperty)
        {
          ModelProperty child = (ModelProperty) obj;
          newKey = newKey + "." + child.getKey();
        }

        Component component = buildComponent(context, logicalKey, newKey, change, obj, flat);
        if (component != null)
        {
          if (first)
          {
            first = false;
          }
          else
          {
            panel.add(new JLabel(", "));
          }
          panel.add(component);
        }
      }
      return panel;
    }

    // The fallback text gets a trailing space from appendSpace when the platform locale calls for
    // it.
    String text = formatValue(context, logicalKey, change, value);
    text = appendSpace(text);
    return new JLabel(text);
  }

  /**
   * True only for a Number under key "type" when getRevision is "DBColumn", or under "dataType" or
   * "dbType" when getRevision is "ProcedureParameter". A null change gives false.
   */
  public static boolean isNumericTypeField(ModelProvider context, String key, ChangeRecord change, Object value)
  {
    if (null != change)
    {
      if ("DBColumn".equals(change.getRevision()) && "type".equals(key) && value instanceof Number)
      {

        return true;
      }
      else if ("ProcedureParameter".equals(change.getRevision()) && value instanceof Number && ("dataType".equals(key) || "dbType".equals(key)))
      {

        return true;
      }
    }
    return false;
  }

  /**
   * Delegates straight to createComponent.
   */
  public Component getRendererComponent(ModelProvider context, String key, ChangeRecord change, Object value, boolean flat)
  {
    return createComponent(context, key, change, value, flat);
  }

  /**
   * Starts formatting with the key serving as both the logical key and the path.
   */
  public String formatValue(ModelProvider context, String key, ChangeRecord change, Object value)
  {
    return formatValueWithPath(context, key, key, change, value);
  }

  /**
   * Checks run in a fixed order and the first match returns: zoom ratio, version-dependent diagram
   * keys, null, constraint specification, the option registry, Order, numeric column types,
   * local-change database ids, then the value's type. Key rules therefore win over type rules; for
   * example, if the registry returns text for a Color, that text is shown instead of the RGBA
   * form.
   */
  private String formatValueWithPath(ModelProvider context, String logicalKey, String keyPath, ChangeRecord change, Object value)
  {


    if ("zoomRatio".equals(logicalKey))
    {
      if (value == null)
      {
        return "100%";
      }

      // The ratio is a fraction shown as a whole percent, so 1.25 gives "125%". A null value shows
      // the default "100%".
      DecimalFormat fmt = new DecimalFormat("###%");
      double d = ((Number) value).doubleValue();
      return fmt.format(d);
    }

    // The layer and custom-text rules apply only when the change carries a version.
    if (change.getVersion() != null)
    {
      if ("_layerId".equals(logicalKey) && (value == null || value instanceof String))
      {
        // A null or empty layer id maps to LayersModel.EMPTY. Otherwise the layer is looked up in
        // the diagram whose id is the change status. A missing diagram, layer model or layer each
        // gives the translated not-found text.
        if ((value == null) || (((String) value).length() == 0))
        {
          return LayersModel.EMPTY;
        }

        String layerId = (String) value;
        Diagram2 owner = findOwnerById(context, change.getStatus());
        if (owner != null)
        {
          LayersModel container = owner.getLayersModel();
          if (container != null)
          {
            DiagramPart layer = container.findLayer(layerId);
            if (layer != null)
            {
              return layer.getName();
            }
          }
        }

        return LanguageManager.getInstance().translate("(Layer not found)");
      }

      if ("customText".equals(logicalKey) && (value instanceof String))
      {

        String text = (String) value;
        if (DiagramNode.NAME_LABEL.equals(text))
        {
          return LanguageManager.getInstance().translate("Name");
        }

        // A tag reference is wrapped in TAG_PREFIX and TAG_SUFFIX. The wrapper is stripped and the
        // inner tag name is shown after the translated label. Any other text falls through to the
        // general rules.
        if (text.startsWith(DiagramNode.TAG_PREFIX) && text.endsWith(DiagramNode.TAG_SUFFIX))
        {
          text = text.substring(DiagramNode.TAG_PREFIX.length(), text.length() - DiagramNode.TAG_SUFFIX.length());
          return LanguageManager.getInstance().translate("Tagged value: ") + text;
        }
      }
    }

    if (value == null)
    {
      // A null value shows a translated "<root>" for keys whose display name contains "parent" in
      // any case, and the empty string for all other keys.
      if (PropertyNames.toDisplayName(logicalKey).toLowerCase().contains("parent"))
      {
        return "<" + LanguageManager.getInstance().translate("root") + ">";
      }
      else
      {
        return "";
      }
    }

    if ("specification".equals(logicalKey))
    {

      // A constraint's specification is shown as the value text of the ValueSpecification found by
      // the definition's id within the change path. If none is found, formatting continues with
      // the definition itself.
      if (change != null && "ConstraintElement".equals(change.getRevision()) && value instanceof ModelDefinition)
      {
        ModelDefinition def = (ModelDefinition) value;
        String id = def.getId();

        ModelElement3 spec = findElementInScope(context, id, change.getPath());
        if (spec instanceof ValueSpecification)
        {
          return ((ValueSpecification) spec).getValue();
        }
      }
    }

    // The option registry may supply text for a key and value pair. A null result means it has
    // none, and formatting continues.
    String s = registry.getDisplayValue(logicalKey, value);
    if (s != null)
    {
      return s;
    }

    // Order values are element ids and are shown as the name of the element found within the
    // change path. Unknown ids fall through and print as the raw string.
    if ("Order".equals(logicalKey) && (value instanceof String))
    {
      ModelElement3 ens = findElementInScope(context, (String) value, change.getPath());

      if (ens != null)
      {
        return ens.getName();
      }
    }

    if (isNumericTypeField(context, logicalKey, change, value))
    {
      // Type codes are formatted for the result model's database version, using version 1 when
      // that model has no database settings.
      DatabaseSettings settings = context.getResultModel().getDatabaseSettings(false);
      int version = (settings == null) ? 1 : settings.getVersion();
      int type = ((Number) value).intValue();
      return ColumnUtil.formatType(type, version);
    }

    // Database ids are mapped only for LOCAL_CHANGE, which is compared by identity. A
    // defaultDatabase of 1 is "Generic"; other ids are found by position in DataType2.CODES and
    // shown as the matching DataType2.NAMES entry. A supportDatabase id shows its first support
    // name. Ids that match nothing fall through to number formatting.
    if (change == ChangeRecord.LOCAL_CHANGE)
    {
      if ("defaultDatabase".equals(logicalKey) && (value instanceof Number))
      {
        int id = ((Number) value).intValue();
        if (id == 1)
        {
          return "Generic";
        }
        else
        {
          int[] codes = DataType2.CODES;
          // A null CODES array is treated as empty, so the search finds nothing.
          int size = (codes == null) ? 0 : codes.length;
          for (int i = 0; i < size; i++)
          {
            if (codes[i] == id)
            {
              return DataType2.NAMES[i];
            }
          }
        }
      }
      else if ("supportDatabase".equals(logicalKey) && (value instanceof Number))
      {
        int id = ((Number) value).intValue();
        String[] labels = DatabaseSettings.getSupportNames(id);
        if (labels != null && labels.length > 0)
        {
          return labels[0];
        }
      }
    }

    if (value instanceof Color)
    {
      Color cl = (Color) value;
      // Colours print as [r, g, b, a]; for example, opaque red gives "[255, 0, 0, 255]".
      return "[" + cl.getRed() + ", " + cl.getGreen() + ", " + cl.getBlue() + ", " + cl.getAlpha() + "]";
    }

    if (value instanceof Object[])
    {
      Object[] contents = (Object[]) value;
      StringBuffer sb = new StringBuffer();

      // Each element is formatted recursively with the same key and path, and the results are
      // joined by ", ". An empty array gives "".
      for (int i = 0; i < contents.length; i++)
      {
        if (i > 0)
        {
          sb.append(", ");
        }
        String text = formatValueWithPath(context, logicalKey, keyPath, change, contents[i]);
        sb.append(text);
      }
      return sb.toString();
    }

    if (value instanceof ModelReference)
    {
      ModelReference ref = (ModelReference) value;
      // References resolve by id, then by name. An unresolved reference becomes null and so
      // follows the null rule, giving "" or "<root>".
      value = resolveReference(context, ref);
      return formatValueWithPath(context, logicalKey, keyPath, change, value);
    }

    if (value instanceof ElementLink)
    {
      ElementLink link = (ElementLink) value;

      // A link shows its primary target, or else its fallback target. A link with neither drops
      // through to String.valueOf at the end.
      if (link.getPrimaryTarget() != null)
      {
        return formatValueWithPath(context, logicalKey, keyPath, change, link.getPrimaryTarget());
      }

      if (link.getFallbackTarget() != null)
      {
        return formatValueWithPath(context, logicalKey, keyPath, change, link.getFallbackTarget());
      }
    }
    else if (value instanceof ModelDefinition)
    {
      ModelDefinition def = (ModelDefinition) value;

      StringBuffer sb = new StringBuffer();
      // The text reads "name: type label", for example "Order: " followed by the translated type
      // label. The translated "<unnamed>" replaces a null or blank name.
      if (def.getName() != null && def.getName().trim().length() != 0)
      {
        sb.append(def.getName());
      }
      else
      {
        sb.append(LanguageManager.getInstance().translate("<unnamed>"));
      }
      sb.append(": ").append(LanguageManager.getInstance().translate(IconProvider.getInstance().getTypeLabel(def.getModelType())));

      return sb.toString();
    }
    else if (value instanceof ModelProperty)
    {
      ModelProperty prop = (ModelProperty) value;

      // A property shows as "Display Name: value". Its value is formatted with the property key
      // appended to the path, so the coded-value lookups below see the nested key.
      String val = formatValueWithPath(context, logicalKey, keyPath + "." + prop.getKey(), change, prop.getValue());
      StringBuffer buf = new StringBuffer(PropertyNames.toDisplayName(prop.getKey()));
      buf.append(": ").append(val);
      return buf.toString();
    }
    else if (value instanceof ModelElement3)
    {
      ModelElement3 elem = (ModelElement3) value;

      if (elem instanceof RelationshipEnd2)
      {
        // A relationship end is shown as the element it points to.
        return formatValueWithPath(context, logicalKey, keyPath, change, ((RelationshipEnd2) elem).getElement());
      }
      else
      {
        StringBuffer sb = new StringBuffer();
        if (elem.getName() != null && elem.getName().trim().length() != 0)
        {
          sb.append(elem.getName());
        }
        else
        {

          sb.append(LanguageManager.getInstance().translate("<unnamed>"));
        }
        sb.append(": ").append(LanguageManager.getInstance().translate(IconProvider.getInstance().getTypeLabel(elem.getModelType())));

        return sb.toString();
      }
    }
    else if (value instanceof DiagramElement)
    {
      DiagramElement elem = (DiagramElement) value;
      // A diagram element without a model element shows its own label and element type. With a
      // model element, that element's text is shown instead.
      if (elem.getModelElement() == null)
      {
        StringBuffer sb = new StringBuffer();
        if (elem.getLabel() != null && elem.getLabel().trim().length() != 0)
        {
          sb.append(elem.getLabel());
        }
        else
        {
          sb.append(LanguageManager.getInstance().translate("<unnamed>"));
        }
        sb.append(": ").append(LanguageManager.getInstance().translate(IconProvider.getInstance().getTypeLabel(elem.getElementType())));
        return sb.toString();
      }
      else
      {
        return formatValueWithPath(context, logicalKey, keyPath, change, elem.getModelElement());
      }
    }
    else if (value instanceof Diagram2)
    {
      Diagram2 diag = (Diagram2) value;

      StringBuffer sb = new StringBuffer();
      if (diag.getName() != null && diag.getName().trim().length() != 0)
      {
        sb.append(diag.getName());
      }
      else
      {
        sb.append(LanguageManager.getInstance().translate("<unnamed>"));
      }
      // Diagrams take their type label from the numeric type code rather than from a type name.
      sb.append(": ").append(LanguageManager.getInstance().translate(IconProvider.getInstance().format(diag.getTypeCode())));

      return sb.toString();
    }
    else if (value instanceof Number)
    {

      // Integral numbers are first tried as coded values keyed by the path, under the change's
      // revision, then its version, then its kind. The first label found is translated.
      if (value instanceof Integer || value instanceof Short || value instanceof Long)
      {
        if (change != null)
        {
          if (change.getRevision() != null)
          {
            String label = CodedValues.lookup(change.getRevision(), keyPath, ((Number) value).intValue());
            if (label != null)
            {
              return LanguageManager.getInstance().translate(label);
            }
          }
          if (change.getVersion() != null)
          {
            String label = CodedValues.lookup(change.getVersion(), keyPath, ((Number) value).intValue());
            if (label != null)
            {
              return LanguageManager.getInstance().translate(label);
            }
          }
          if (change.getKind() != null)
          {
            String label = CodedValues.lookup(change.getKind(), keyPath, ((Number) value).intValue());
            if (label != null)
            {
              return LanguageManager.getInstance().translate(label);
            }
          }
        }
      }
      // Other numbers, and integers without a label, use grouping and up to three decimals:
      // 1234567.891 gives "1,234,567.891", and 2.0 gives "2".
      DecimalFormat fmt = new DecimalFormat("###,###.###");
      return fmt.format((Number) value);
    }

    // Any other value, such as a String or a Boolean, prints through String.valueOf.
    return String.valueOf(value);
  }

  /**
   * Because the result model is searched first, a name present in several models resolves to the
   * result model's element. If no model has the name, the result is null.
   */
  public static ModelElement3 findElementByName(ModelProvider context, String name)
  {
    ModelElement3 elem;
    elem = context.getResultModel().getElementIndex().findByName(name);

    if (elem == null)
    {
      elem = context.getModel().getElementIndex().findByName(name);
      if (elem == null)
      {
        elem = context.getBaseModel().getElementIndex().findByName(name);
      }
    }

    return elem;
  }

  /**
   * The change path is preferred as an element id, and a path with no match returns null without
   * any further search. Only when there is no path does this look up a diagram element, treating
   * getOwner as the element id and getStatus as the diagram id. It then returns that element's
   * model element, which may itself be null.
   */
  public static ModelElement3 findElementByRef(ModelProvider context, ChangeRecord change)
  {
    if (change.getPath() != null)
    {
      return findElementById(context, change.getPath());
    }

    if (change.getOwner() != null)
    {
      DiagramElement elem = findOwnedElement(context, change.getOwner(), change.getStatus());
      if (elem != null)
      {
        return elem.getModelElement();
      }
    }
    return null;
  }

  /**
   * A null id gives null without touching the models.
   */
  public static ModelElement3 findElementById(ModelProvider context, String id)
  {
    if (id == null)
    {
      return null;
    }

    ModelElement3 elem = context.getResultModel().getElementIndex().findById(id);

    if (elem == null)
    {
      elem = context.getModel().getElementIndex().findById(id);
      if (elem == null)
      {
        elem = context.getBaseModel().getElementIndex().findById(id);
      }
    }

    return elem;
  }

  /**
   * Works like findElementById but resolves through NameUtil.findInModel with the scoping path, in
   * the same model order.
   */
  public static ModelElement3 findElementInScope(ModelProvider context, String id, String path)
  {
    if (id == null)
    {
      return null;
    }

    ModelElement3 elem = NameUtil.findInModel(id, context.getResultModel(), path);

    if (elem == null)
    {
      elem = NameUtil.findInModel(id, context.getModel(), path);
      if (elem == null)
      {
        elem = NameUtil.findInModel(id, context.getBaseModel(), path);
      }
    }

    return elem;
  }

  /**
   * Finds a diagram by id. A null id gives null.
   */
  public static Diagram2 findOwnerById(ModelProvider context, String id)
  {
    if (id == null)
    {
      return null;
    }

    Diagram2 dia = context.getResultModel().getDiagramIndex().findDiagram(id);
    if (dia == null)
    {
      dia = context.getModel().getDiagramIndex().findDiagram(id);
      if (dia == null)
      {
        dia = context.getBaseModel().getDiagramIndex().findDiagram(id);
      }
    }
    return dia;
  }

  /**
   * With no owner id, the whole diagram index of each model is searched. With an owner id, only
   * that diagram is searched, and a model that lacks the diagram is skipped rather than searched
   * as a whole.
   */
  public static DiagramElement findOwnedElement(ModelProvider context, String modelElementId, String ownerId)
  {
    if (modelElementId == null)
    {
      return null;
    }

    DiagramElement elem = null;

    DiagramModel2 index = context.getResultModel().getDiagramIndex();

    if (ownerId == null)
    {
      elem = index.findElement(modelElementId);
    }
    else
    {
      Diagram2 dia = index.findDiagram(ownerId);
      if (dia != null)
      {
        elem = dia.findElement(modelElementId);
      }
    }

    if (elem == null)
    {
      index = context.getModel().getDiagramIndex();
      if (ownerId == null)
      {
        elem = index.findElement(modelElementId);
      }
      else
      {
        DiagramModel2 model = index;
        Diagram2 dia = model.findDiagram(ownerId);
        if (dia != null)
        {
          elem = dia.findElement(modelElementId);
        }
      }
    }

    if (elem == null)
    {
      index = context.getBaseModel().getDiagramIndex();
      if (ownerId == null)
      {
        elem = index.findElement(modelElementId);
      }
      else
      {
        Diagram2 dia = index.findDiagram(ownerId);
        if (dia != null)
        {
          elem = dia.findElement(modelElementId);
        }
      }
    }

    return elem;
  }

  /**
   * Chooses an icon by value type. References are resolved, relationship ends are replaced by
   * their element, and four model types get fixed resource icons while other types get the
   * IconProvider icon for the type name. Diagram elements and diagrams use IconProvider. Links use
   * the primary target, then the fallback target. Any other value gives null.
   */
  public static Icon iconFor(ModelProvider context, String key, ChangeRecord change, Object value, boolean onDiagram)
  {
    Icon icn = null;

    if (value instanceof ModelReference)
    {
      ModelReference ref = (ModelReference) value;
      value = resolveReference(context, ref);
      icn = iconFor(context, key, change, value, false);
    }
    else if (value instanceof ModelElement3)
    {
      ModelElement3 elem = (ModelElement3) value;

      if (elem instanceof RelationshipEnd2)
      {
        // The end is swapped for its element before the type is read, so the icon matches the
        // element the end points to.
        elem = ((RelationshipEnd2) elem).getElement();
      }

      String type = elem.getModelType();

      if ("Attribute".equals(type))
      {
        icn = IconLoader.load("icons/class/Attribute.png");
      }
      else if ("Operation".equals(type))
      {
        icn = IconLoader.load("icons/class/Method.png");
      }
      else if ("Parameter".equals(type))
      {
        icn = IconLoader.load("icons/class/Parameter.png");
      }
      else if ("DBColumn".equals(type))
      {
        icn = IconLoader.load("icons/JALTATOR/diagram/erdiagram/Column.png");
      }
      else
      {

        icn = IconProvider.getInstance().getIconByName(type);
      }
    }
    else if (value instanceof DiagramElement)
    {
      DiagramElement elem = (DiagramElement) value;
      icn = IconProvider.getInstance().getIcon(elem);
    }
    else if (value instanceof Diagram2)
    {
      Diagram2 diag = (Diagram2) value;
      icn = IconProvider.getInstance().getIconByCode(diag.getTypeCode());
    }
    else if (value instanceof ElementLink)
    {
      ElementLink link = (ElementLink) value;

      if (link.getPrimaryTarget() != null)
      {
        icn = iconFor(context, key, change, link.getPrimaryTarget(), false);
      }
      else
      {
        if (link.getFallbackTarget() != null)
        {
          icn = iconFor(context, key, change, link.getFallbackTarget(), false);
        }
      }
    }

    // The wrap happens only at the outermost level, so a value reached through a reference or
    // link is wrapped once.
    if (onDiagram && icn != null)
    {
      icn = new BackgroundIcon(icn);
    }
    return icn;
  }

  /**
   * Resolves a type label the same way as the suffix in formatValueWithPath. Null,
   * ModelDefinition, any other value and a link without targets all give null.
   */
  public static String modelTypeOf(ModelProvider context, String key, ChangeRecord change, Object value)
  {
    if (value instanceof ModelReference)
    {
      ModelReference ref = (ModelReference) value;
      value = resolveReference(context, ref);
      return modelTypeOf(context, key, change, value);
    }
    else if (value instanceof ModelElement3)
    {
      ModelElement3 elem = (ModelElement3) value;

      if (elem instanceof RelationshipEnd2)
      {
        return modelTypeOf(context, key, change, ((RelationshipEnd2) elem).getElement());
      }
      else
      {
        return IconProvider.getInstance().getTypeLabel(elem.getModelType());
      }
    }
    else if (value instanceof DiagramElement)
    {
      DiagramElement elem = (DiagramElement) value;
      return IconProvider.getInstance().getTypeLabel(elem.getElementType());
    }
    else if (value instanceof Diagram2)
    {
      Diagram2 diag = (Diagram2) value;
      return IconProvider.getInstance().format(diag.getTypeCode());
    }
    else if (value instanceof ElementLink)
    {
      ElementLink link = (ElementLink) value;

      if (link.getPrimaryTarget() != null)
      {
        return modelTypeOf(context, key, change, link.getPrimaryTarget());
      }
      else if (link.getFallbackTarget() != null)
      {
        return modelTypeOf(context, key, change, link.getFallbackTarget());
      }
    }

    return null;

  }

  /**
   * Adds one trailing space only when PlatformInfo reports a spaced locale and the text is
   * non-empty and does not already end in a space. Null and empty text are returned unchanged.
   */
  static String appendSpace(String text)
  {
    if (PlatformInfo.isSpacedLocale())
    {
      if (text != null && text.length() > 0 && !text.endsWith(" "))
      {
        text = text + " ";
      }
    }
    return text;
  }

  /**
   * Returns bare names without type suffixes, resolving references and links first. A blank-named
   * relationship is described by an element at one of its ends.
   */
  public static String nameOf(ModelProvider context, String key, ChangeRecord change, Object value)
  {
    if (value instanceof ModelReference)
    {
      ModelReference ref = (ModelReference) value;
      value = resolveReference(context, ref);
      return nameOf(context, key, change, value);
    }
    else if (value instanceof ModelElement3)
    {
      ModelElement3 elem = (ModelElement3) value;

      if (elem instanceof ModelRelationship)
      {
        // For a blank-named relationship, the from-element is shown unless it is null or is the
        // element at the change path; in that case the to-element is tried with the same test. If
        // neither qualifies, or there is no path, the relationship itself stays. For example, a
        // relationship from A (the path) to B reads "unnamed (from B)". A nameless chosen element
        // appears as "unnamed" followed by its type.
        if (elem.getName() == null || elem.getName().trim().length() == 0)
        {
          ModelRelationship rel = (ModelRelationship) value;
          if (change.getPath() != null)
          {
            if (rel.getFromModelElement() != null && !rel.getFromModelElement().getId().equals(change.getPath()))
            {
              elem = rel.getFromModelElement();
            }
            else
            {
              if (rel.getToModelElement() != null && !rel.getToModelElement().getId().equals(change.getPath()))
              {
                elem = rel.getToModelElement();
              }
            }
          }

          String name = elem.getName();
          if (name == null || name.trim().length() == 0)
          {

            name = LanguageManager.getInstance().translate("unnamed") + " " + elem.getModelType();
          }

          return LanguageManager.getInstance().translate("unnamed") + " (" + LanguageManager.getInstance().translate("from") + " " + name + ")";
        }
      }
      else if (elem instanceof RelationshipEnd2)
      {
        // A blank-named end takes its element's name. A named end keeps its own name.
        if (elem.getName() == null || elem.getName().trim().length() == 0)
        {
          return nameOf(context, key, change, ((RelationshipEnd2) elem).getElement());
        }
      }

      String name = elem.getName();
      if (name == null || name.trim().length() == 0)
      {
        name = LanguageManager.getInstance().translate("<unnamed>");
      }

      return name;
    }
    else if (value instanceof DiagramElement)
    {
      DiagramElement ens = (DiagramElement) value;
      String name = ens.getLabel();
      if (name == null || name.trim().length() == 0)
      {
        name = LanguageManager.getInstance().translate("<unnamed>");
      }

      return name;
    }
    else if (value instanceof Diagram2)
    {
      Diagram2 dia = (Diagram2) value;
      String name = dia.getName();
      if (name == null || name.trim().length() == 0)
      {
        name = LanguageManager.getInstance().translate("<unnamed>");
      }

      return name;
    }
    else if (value instanceof ElementLink)
    {
      ElementLink link = (ElementLink) value;

      if (link.getPrimaryTarget() != null)
      {
        return nameOf(context, key, change, link.getPrimaryTarget());
      }
      else if (link.getFallbackTarget() != null)
      {
        return nameOf(context, key, change, link.getFallbackTarget());
      }
    }

    return "<" + LanguageManager.getInstance().translate("none") + ">";
  }

  /**
   * Looks up a project file by the value in each model's file index in turn and decodes it with
   * ImageIO. Read failures are logged and give null, as do a missing file and a stream that
   * ImageIO cannot decode.
   */
  public static Image loadImage(ModelProvider context, String value)
  {
    if (value == null)
    {
      return null;
    }

    ProjectFile search = null;

    search = context.getResultModel().getFileIndex().findFile(value);

    if (search == null)
    {
      search = context.getModel().getFileIndex().findFile(value);
      if (search == null)
      {
        search = context.getBaseModel().getFileIndex().findFile(value);
      }
    }

    if (search != null)
    {
      try
      {
        InputStream in = search.openStream();
        try
        {
          return ImageIO.read(in);
        }
        finally
        {
          // The stream is closed even when decoding throws.
          in.close();
        }
      }
      catch (Exception x)
      {
        Logger.error(x);
      }
    }

    return null;
  }

  /**
   * A non-blank id is tried as a model element, then as a diagram element or a diagram depending
   * on the id path length. Any other length skips the diagram searches. When the id finds nothing,
   * a non-blank name is tried. If nothing is found, the result is null.
   */
  public static Object resolveReference(ModelProvider context, ModelReference ref)
  {
    // search by id first, then by name
    String id = ref.getId();
    if (id != null && id.trim().length() > 0)
    {
      ModelElement3 elem = findElementById(context, id);
      if (elem != null)
      {
        return elem;
      }

      String[] path = ref.getIdPath();

      // With two id path segments, the first segment is passed as the owning diagram's id, so only
      // that diagram is searched.
      if (path.length == 2)
      {
        // lookup a diagram element
        DiagramElement elem2 = findOwnedElement(context, id, path[0]);
        if (elem2 != null)
        {
          return elem2;
        }
      }
      else if (path.length == 1)
      {
        // lookup a diagram
        Diagram2 dia = findOwnerById(context, id);
        if (dia != null)
        {
          return dia;
        }
      }
    }

    String path = ref.getName();
    if (path != null && path.trim().length() > 0)
    {
      ModelElement3 elem = findElementByName(context, path);
      if (elem != null)
      {
        return elem;
      }
    }

    return null;
  }
}
