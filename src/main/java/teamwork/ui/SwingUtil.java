/*
 * Static helpers for the team-work UI. They build translated buttons, labels, menu items and
 * file-chooser fields, plus OK/Cancel and conflict action panels wired to this package's listener
 * classes. They also provide GridBag column stacking, nested split panes and whole-tree expand and
 * collapse. createDiagramModels groups a model element's ChangeState list into display rows. Every
 * user-visible string passes through LanguageManager.translate, and no state is kept between
 * calls.
 */
package teamwork.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemListener;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import app.bus.ConflictSummaryRow;
import app.bus.ConnectorPointsProperty;
import app.bus.DateAwareValueSource;
import app.bus.LocationSizeValue;
import app.bus.SimpleRowProperty;
import app.bus.SimpleValueProperty;
import app.bus.TreeNode2;
import app.diff.ChangeState;
import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;
import app.format.panel.ButtonBar;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.i18n.LanguageManager;
import app.model.ContentTypes;
import app.model.ModelRegistry;
import app.project.Project2;
import app.util.UiScale;
import app.schema.ElementSchema;
import app.altalix.IconLoader;
import app.state.LoadingFlag;
import app.sync2.ModelDiffMerger;
import app.sync2.ModelProvider;
import app2.view.DiagramView;
import app.diagram.DiagramViewFactory;

public class SwingUtil {

   /**
    * Two nulls are the same file and a single null is not. Otherwise both paths are canonicalized,
    * so "a/../b" and "b" match, and the File objects are compared.
    */
   public static boolean isSameFile(String f1, String f2) {
      boolean result = false;
      if (f1 == null) {
         result = f2 == null;
      } else if (f2 != null) {
         File r1 = new File(f1);
         // Any failure while canonicalizing leaves the raw File in place, so the comparison still
         // runs, on abstract paths.
         try {
            r1 = r1.getCanonicalFile();
         } catch (Throwable t) {
         }

         File r2 = new File(f2);
         try {
            r2 = r2.getCanonicalFile();
         } catch (Throwable t) {
         }
         result = r1.equals(r2);
      }
      return result;
   }

   public static JButton createButton(
      String nm,
      char mnemomic,
      String path,
      ActionListener l) {
      // Uses the same string both as the label and as the tooltip key.
      return createButton(nm, nm, mnemomic, path, l);
   }

   public static JButton createButton(
      String nm,
      String key,
      char mnemomic,
      String path,
      ActionListener l) {
      // nm and key are translated separately: nm becomes the label and key the tooltip.
      String label = LanguageManager.getInstance().translate(nm);
      String desc = LanguageManager.getInstance().translate(key);
      JButton b = new JButton(label);
      b.setToolTipText(desc);
      b.setMnemonic(mnemomic);
      b.addActionListener(l);
      // With an icon path, the text is cleared so the button shows only the icon; without one, the
      // translated label stays as its text.
      if (path != null) {
         b.setIcon(IconLoader.loadIcon(path));
         b.setText("");
      } else {
         b.setText(label);
      }
      return b;
   }

   public static Component createOkCancelPanel(
      BaseDialog2 guard,
      ActionListener okL,
      ActionListener cancelL) {
      // Same as the four-argument form with no extra buttons.
      return createOkCancelPanel(guard, okL, cancelL, null);
   }

   public static Component createOkCancelPanel(
      BaseDialog2 guard,
      ActionListener okL,
      ActionListener cancelL,
      Component[] otherButts) {
      // OK button
      JButton ok = SwingUtil.createButton(
         "OK",
         'o',
         null,
         okL);
      // Cancel button
      JButton cancel = SwingUtil.createButton(
         "Cancel",
         'c',
         null,
         cancelL);
      // OK and Cancel are registered on guard before the row is laid out.
      guard.setOkButton(ok);
      guard.setCancelButton(cancel);

      // Right-aligned row: the extra buttons come first in array order, then OK, then Cancel.
      JPanel p2 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
      if (otherButts != null) {
         for (Component cmp : otherButts) {
            p2.add(cmp);
         }
      }
      p2.add(ok);
      p2.add(cancel);
      ButtonBar toolbar = new ButtonBar();
      // The ButtonBar lays out the row's buttons and sets their width to 80 scaled by UiScale;
      // only the panel is returned, not the ButtonBar.
      toolbar.layoutButtons(p2, false);
      toolbar.setButtonWidth(UiScale.getInstance().scale(80));
      return p2;
   }

   public static JMenuItem createMenuItem(String nm, ActionListener l) {
      // Translates nm for the item text; no mnemonic or accelerator is set.
      String name = LanguageManager.getInstance().translate(nm);

      JMenuItem item = new JMenuItem(name);
      item.addActionListener(l);
      return item;
   }

   /**
    * Adds l to button unless the button already has a listener of l's class, so a panel that
    * reloads its settings does not stack listeners on the same button.
    */
   public static void addItemListenerOnce(AbstractButton button, ItemListener l) {
      // Matching uses isInstance, so an existing listener of l's class or of any subclass of it
      // blocks l. A second instance of the same class is therefore never added.
      for (ItemListener existing : button.getItemListeners()) {
         if (l.getClass().isInstance(existing)) {
            return;
         }
      }
      button.addItemListener(l);
   }

   public static JComponent createFileChooserPanel(
      Component c,
      JTextField tf,
      boolean simple,
      FileFilter[] filters) {
      // The field sits in the center and a translated "..." button on the east. c only serves to
      // find the dialog's owning window.
      JButton button = new JButton(LanguageManager.getInstance().translate(
         "..."));
      button.addActionListener(new FileChooserListener(
         tf,
         simple,
         c,
         filters));
      JPanel p = new JPanel(new BorderLayout());
      p.add(tf, BorderLayout.CENTER);
      p.add(button, BorderLayout.EAST);
      return p;
   }

   public static JComponent createLabeledField(
      String lbl,
      char mnemomic,
      JComponent f) {
      // Uses a fresh JLabel placed to the left of the field.
      return createLabeledField(new JLabel(), lbl, mnemomic, f);
   }

   public static JComponent createLabeledField(
      JLabel label,
      String lbl,
      char mnemomic,
      JComponent f) {
      // Lets the caller keep a reference to the label. It gets the translated text, the mnemonic
      // and the labelFor link to f, and sits west of f.
      String name = LanguageManager.getInstance().translate(lbl);
      label.setText(name);
      label.setLabelFor(f);
      label.setDisplayedMnemonic(mnemomic);

      JPanel p = new JPanel(new BorderLayout());
      p.add(label, BorderLayout.WEST);
      p.add(f, BorderLayout.CENTER);
      return p;
   }

   public static JComponent createLabeledField(
      String labelTxt,
      char mnemomic,
      Component f) {
      // Unlike the JComponent overloads, the label sits above the field (NORTH). Overload
      // resolution picks this form only when f's static type is not a JComponent.
      String name = LanguageManager.getInstance().translate(labelTxt);
      JLabel lbl = new JLabel(name);
      lbl.setLabelFor(f);
      lbl.setDisplayedMnemonic(mnemomic);

      JPanel p = new JPanel(new BorderLayout());
      p.add(lbl, BorderLayout.NORTH);
      p.add(f, BorderLayout.CENTER);
      return p;
   }

   public static JLabel createLabel(
      String labelTxt,
      char mnemomic,
      JComponent comp) {
      // Only builds the label with translated text, mnemonic and labelFor link; placing it and
      // comp is left to the caller.
      String name = LanguageManager.getInstance().translate(labelTxt);
      JLabel lbl = new JLabel(name);
      lbl.setDisplayedMnemonic(mnemomic);
      lbl.setLabelFor(comp);

      return lbl;
   }

   public static int showDialog(Component c, BaseDialog2 cpnt) {
      // Wraps cpnt in a modal DialogWindow anchored at c and returns whatever showModal returns.
      DialogWindow dw = DialogWindow.create(c, true);
      dw.setContent(cpnt);
      return dw.showModal();
   }

   // / logical common dialogs

   public static void setupDialog(BaseDialog2 dia, int w, int h, String msg) {
      // Sets the size, passes close action 4 as given, translates the title and makes the dialog
      // resizable.
      dia.setDialogSize(w, h);
      dia.setCloseAction(4);
      dia.setDialogTitle(LanguageManager.getInstance().translate(msg));
      dia.setDialogResizable(true);
   }

   public static JPanel createActionPanel(
      Project2 item,
      ActionHandler owner,
      ScrollToVisibleTask t) {
      // Left-aligned row with an overwrite button applying item through ItemEditListener, then a
      // revert button resetting the handler through RefreshListener2. When t is given, the
      // overwrite button is passed to t.schedule.
      JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT));
      // left action comp
      JButton overwrite = createOverwriteButton(new ItemEditListener(
         owner,
         item));

      p.add(overwrite);
      // right action comp
      p.add(createRevertButton(new RefreshListener2(owner)));
      if (t != null) {
         t.schedule(overwrite);
      }
      return p;
   }

   public static JPanel createActionPanel(
      Project2 item,
      ActionHandler owner,
      ScrollToVisibleTask t,
      boolean enabled1,
      boolean enabled2,
      boolean rename) {
      // Variant with one enable flag per side and an optional Rename button. With rename true, the
      // order is overwrite, rename, revert, and the rename button is always enabled. Only the left
      // button is scheduled on t.
      JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT));
      // left action comp
      JButton left = createOverwriteButton(new ItemSelectListener(
         owner,
         item));
      left.setEnabled(enabled1);
      p.add(left);

      if (rename) {
         p.add(createRenameButton(new ClearListener(owner)));
      }

      // right action comp
      JButton rightAction = createRevertButton(new ReloadListener(owner));
      p.add(rightAction);
      rightAction.setEnabled(enabled2);

      if (t != null) {
         t.schedule(left);
      }

      return p;
   }

   public static JButton createOverwriteButton(ActionListener l) {
      // The text and tooltip are translated, and l is the only listener added; the rename and
      // revert builders follow the same pattern.
      LanguageManager lm = LanguageManager.getInstance();
      JButton overwrite = new JButton(lm.translate("Overwrite by local"));
      overwrite.setToolTipText(lm.translate(
         "Upload my local copy to become server's latest copy."));
      overwrite.addActionListener(l);
      return overwrite;
   }

   public static JButton createRenameButton(ActionListener l) {
      LanguageManager lm = LanguageManager.getInstance();
      JButton rename = new JButton(lm.translate("Rename"));
      rename.setToolTipText(lm.translate("Rename my local copy."));
      rename.addActionListener(l);
      return rename;
   }

   public static JButton createRevertButton(ActionListener l) {
      LanguageManager lm = LanguageManager.getInstance();
      JButton revert = new JButton(lm.translate("Revert to server"));
      revert.setToolTipText(lm.translate(
         "Do not upload my local copy. The server's latest copy remains the latest."));
      revert.addActionListener(l);
      return revert;
   }

   // / properties

   // / filter not displayed changes
   // / pair label with value
   public static TreeNode2[] createDiagramModels(
      ModelProvider m,
      ChangeRecord owner,
      ChangeState[] states) {
      // / create changed properties
      Map props = new LinkedHashMap(states.length);
      // Keys the changes by property name in input order, after PropertyNames drops the names
      // ignored for this owner. A repeated name replaces the earlier state but keeps its first
      // position. Each row built below removes the states it consumes from this map, and every
      // state left at the end becomes one plain row.
      for (ChangeState cs : states) {
         if (PropertyNames.isIgnoredProperty(owner, cs.getPropertyName())) {
            continue;
         }
         props.put(cs.getPropertyName(), cs);
      }

      // Rows come out in this order: paired rich-text rows, then the geometry row, caption,
      // TaggedValue row, and finally the leftover properties.
      List result = new Vector(props.size() + 10);

      // step1. create labeled rows
      List rtfLabels = new ArrayList();
      // Each entry is {structured name, plain name}; a null plain name means the structured state
      // stands alone.
      rtfLabels.add(new String[] {"documentation", "documentation_plain"});
      // The revision picks the extra pair, and the version is consulted only when the revision is
      // null. Revision "Operation" adds returnTypeDocumentation_plain alone, "BPTextAnnotation"
      // adds text/text_plain, and version "TextBox" adds plainText alone.
      if (owner != null) {
         if (owner.getRevision() != null) {
            if ("Operation".equals(owner.getRevision())) {
               rtfLabels.add(new String[] {"returnTypeDocumentation_plain", null});
            } else if ("BPTextAnnotation".equals(owner.getRevision())) {
               rtfLabels.add(new String[] {"text", "text_plain"});
            }
         } else if (owner.getVersion() != null) {
            if ("TextBox".equals(owner.getVersion())) {
               rtfLabels.add(new String[] {"plainText", null});
            }
         }
      }

      // With no owner, or one whose revision, version and status are all null, three more pairs
      // are added. htmlDocumentation/documentation goes to index 0 so it is tried first. Order
      // matters because each pair removes what it takes. If both htmlDocumentation and
      // documentation changed, the first pair consumes documentation, and
      // documentation/documentation_plain then finds no structured state and is skipped.
      if (owner == null || (owner.getRevision() == null && owner.getVersion() == null && owner.getStatus() == null)) {
         rtfLabels.add(new String[] {"operationReturnTypeHTMLDocumentation", "returnTypeDocumentation"});
         rtfLabels.add(new String[] {"htmlText", "plainText"});
         rtfLabels.add(0, new String[] {"htmlDocumentation", "documentation"});
      }

      for (Iterator iter = rtfLabels.iterator(); iter.hasNext();) {
         String[] item = (String[]) iter.next();
         String structured = item[0];
         String plain = item[1];
         ChangeState css = (ChangeState) props.get(structured);
         ChangeState csp = (ChangeState) props.get(plain);
         // A pair becomes one row when the structured state exists and the plain side is absent,
         // not removed, or removed together with it. If only the plain side was removed while the
         // structured one changed, the pair is skipped and both show later as separate plain rows.
         if (css != null && (csp == null || !csp.isRemoved() || css.isRemoved())) {
            SimpleRowProperty rtf = new SimpleRowProperty(
               owner,
               (ChangeState) props.remove(structured),
               (ChangeState) props.remove(plain));
            result.add(rtf);
         }
      }

      // step2. finish with a tree of value rows
      if (owner != null) {
         // position and points
         boolean connShape = props.containsKey("_points");
         if (connShape) {
            result.add(new ConnectorPointsProperty(
               m,
               owner,
               (ChangeState) props.remove("_points"),
               (ChangeState) props.remove("_captionUIModel"),
               (ChangeState) props.remove("x"),
               (ChangeState) props.remove("y"),
               (ChangeState) props.remove("width"),
               (ChangeState) props.remove("height")));
         } else if ((props.containsKey("x") ||
            props.containsKey("y") ||
            props.containsKey("width") ||
            props.containsKey("height")) && owner.getOwner() != null) {
            result.add(new LocationSizeValue(
               m,
               owner,
               (ChangeState) props.remove("x"),
               (ChangeState) props.remove("y"),
               (ChangeState) props.remove("width"),
               (ChangeState) props.remove("height")));
         }

         // caption
         if (props.containsKey("_captionUIModel")) {
            // Reached only when the connector row has not already taken the caption.
            ConflictSummaryRow cpt = new ConflictSummaryRow(
               m,
               owner,
               (ChangeState) props.remove("_captionUIModel"));
            result.add(cpt);
         }

         // parent model
         if (props.containsKey("_parentProcessModel") &&
            props.containsKey("parentModel")) {
            // When both parent-model states are present and not removed, and their old and new
            // values match pairwise (two nulls count as equal), the underscore state is dropped
            // and parentModel alone is shown.
            ChangeState _pm = (ChangeState) props.get("_parentProcessModel");
            ChangeState pm = (ChangeState) props.get("parentModel");
            if (!_pm.isRemoved() && !pm.isRemoved() &&
               equalsNullSafe(pm.getOldValue(), _pm.getOldValue()) &&
               equalsNullSafe(pm.getNewValue(), _pm.getNewValue())) {
               props.remove("_parentProcessModel"); // not changed
            }
         }

         // remove undisplayed props
         if ("ReportDiagram".equals(owner.getKind())) {
            // reportLastModified is removed for ReportDiagram, and diagramLastModified for kinds
            // in ContentTypes.DIAGRAM_KINDS and for ChartDiagram.
            props.remove("reportLastModified");
         }
         if (ContentTypes.DIAGRAM_KINDS.contains(owner.getKind())) {
            props.remove("diagramLastModified");
         }
         if ("ChartDiagram".equals(owner.getKind())) {
            props.remove("diagramLastModified");
         }

         if (owner.getOwner() != null) {
            // Caption reset requests are dropped only for owners that have an owner of their own.
            props.remove("requestResetCaption");
            props.remove("requestResetCaptionSize");
         }

         if ("TaggedValue".equals(owner.getRevision())) {
            // For a TaggedValue, value_string and type together form one row that always receives
            // the type state. type is also removed from props when its old and new values have the
            // same content. Otherwise it remains and shows again as a plain row at the end.
            if (props.containsKey("value_string") &&
                  props.containsKey("type")) {
               ChangeState type = (ChangeState) props.get("type");
               if (ModelDiffMerger.sameContent(type.getOldValue(), type.getNewValue())) {
                  props.remove("type");
               }
               result.add(new DateAwareValueSource(
                  (ChangeState) props.remove("value_string"),
                  type));
            }
         }
      }

      // Every state still in props becomes one plain row, in the map's insertion order.
      Iterator ui = props.values().iterator();
      while (ui.hasNext()) {
         Object key = ui.next();
         result.add(new SimpleValueProperty((ChangeState) key));
      }

      // Every element added above must be a TreeNode2, or toArray throws ArrayStoreException.
      return (TreeNode2[])result.toArray(new TreeNode2[result.size()]);
   }

   public static String lastPathSegment(String pn) {
      // Returns the text after the last '/'. A slash at index 0 is not treated as a separator, so
      // "/a" stays "/a", while "x/a/b" gives "b" and "x/" gives "". A null pn throws
      // NullPointerException.
      String result = pn;
      int dot = pn.lastIndexOf('/');
      if (dot > 0) {
         result = pn.substring(dot + 1);
      }

      return result;
   }

   // / Layout helpers
   public static Component stackVertically(Component... u) {
      // One column: the first component takes all extra space in both directions, and the rest
      // keep their preferred height and stretch only horizontally. Null or empty input gives null,
      // and a single component is returned unwrapped. Null entries are dropped later with their
      // constraints, so a null first entry leaves no row taking extra height.
      if (u == null || u.length == 0) {
         return null;
      }
      if (u.length == 1) {
         return u[0];
      }

      GridBagConstraints[] cs = new GridBagConstraints[u.length];
      Insets in = new Insets(0, 0, 0, 0);
      cs[0] = new GridBagConstraints(
         0,
         0,
         1,
         1,
         1.0,
         1.0,
         GridBagConstraints.WEST,
         GridBagConstraints.BOTH,
         in,
         0,
         0);

      for (int i = 1; i < cs.length; i++) {
         cs[i] = new GridBagConstraints(
            0,
            i,
            1,
            1,
            1.0,
            0.0,
            GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL,
            in,
            0,
            0);
      }

      return layoutComponents(new GridBagLayout(), cs, u);
   }

   public static Component stackVerticallyWithFiller(Component... c) {
      // Like stackVertically, but every given component keeps its preferred height and an empty
      // JLabel added as the last row absorbs all extra height, pushing the rest to the top. For
      // example, three components give rows 0 to 2 stretched horizontally and row 3 as the filler
      // with weighty 1.0. A single component is returned without filler.
      if (c == null || c.length == 0) {
         return null;
      }
      if (c.length == 1) {
         return c[0];
      }

      Vector vc = new Vector(c.length + 1);
      for (Component e : c) {
         vc.add(e);
      }
      vc.add(new JLabel()); // filler

      int len = vc.size();

      GridBagConstraints[] cs = new GridBagConstraints[len];
      Insets in = new Insets(0, 0, 0, 0);
      for (int i = 0; i < cs.length - 1; i++) {
         cs[i] = new GridBagConstraints(
            0,
            i,
            1,
            1,
            1.0,
            0.0,
            GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL,
            in,
            0,
            0);
      }
      cs[cs.length - 1] = new GridBagConstraints(
         0,
         cs.length - 1,
         1,
         1,
         1.0,
         1.0,
         GridBagConstraints.WEST,
         GridBagConstraints.BOTH,
         in,
         0,
         0);

      return layoutComponents(
         new GridBagLayout(),
         cs,
         (Component[])vc.toArray(new Component[len]));
   }

   public static Component layoutComponents(
      LayoutManager gl,
      Object[] cs,
      Component... u) {
      // Wraps the fixed manager so that the one new panel uses that instance.
      return layoutComponents(new FixedLayoutProvider(gl), cs, u);
   }

   // / The provider creates the layout for the new wrapper panel
   public static Component layoutComponents(
      LayoutProvider lp,
      Object[] cs,
      Component... c) {
      // cs is read in step with c, so when given it needs at least c.length entries. A null
      // component drops the constraint at its index too, keeping the two aligned. Components whose
      // constraint is null, or all of them when cs is null, are added without constraints.
      if (c == null || c.length == 0) {
         return null;
      }
      if (c.length == 1) {
         // without wrapper
         return c[0];
      }

      List vc = new Vector(c.length);
      List vcons = null;
      if (cs != null) {
         vcons = new Vector(cs.length);
      }
      for (int i = 0; i < c.length; i++) {
         if (c[i] != null) {
            vc.add(c[i]);
            if (vcons != null) {
               vcons.add(cs[i]);
            }
         }
      }

      c = (Component[])vc.toArray(new Component[vc.size()]);
      cs = vcons == null ? null : vcons.toArray();

      // Checked again after filtering nulls. If every entry was null, for example two nulls,
      // nothing matches here and an empty panel is returned, not null.
      if (c.length == 1) {
         // without wrapper
         return c[0];
      }

      JPanel result = new JPanel();
      // The layout is created after the panel exists, so a provider can bind the layout to that
      // container.
      LayoutManager gl = lp.createLayout(result);
      result.setLayout(gl);
      // layout by providing constraints only on not null indices
      for (int i = 0; i < c.length; i++) {
         if (cs != null && cs[i] != null) {
            result.add(c[i], cs[i]);
         } else {
            result.add(c[i]);
         }
      }
      return result;
   }

   public static Component createSplitPane(
      int[] weights,
      Component... c) {
      // Vertical by default.
      return createSplitPane(true, weights, c);

   }

   public static Component createSplitPane(
      boolean vertical,
      int[] weights,
      Component... c) {
      // Builds a chain of two-way JSplitPanes: the first component goes top or left, and the rest,
      // recursively, go into the bottom or right pane with the same orientation. weights needs an
      // entry for each index of c. Null components are dropped with their weights; if none remain,
      // null is returned, and one left is returned unwrapped.
      if (c == null || c.length == 0) {
         return null;
      }
      if (c.length == 1) {
         // without wrapper
         return c[0];
      }

      List ws = new Vector(weights.length);
      List vc = new Vector(c.length);
      for (int i = 0; i < c.length; i++) {
         if (c[i] != null) {
            ws.add(weights[i]);
            vc.add(c[i]);
         }
      }
      weights = new int[ws.size()];
      for (int i = 0; i < weights.length; i++) {
         weights[i] = ((Integer)ws.get(i)).intValue();
      }
      c = (Component[])vc.toArray(new Component[vc.size()]);

      if (c.length == 0) {
         return null;
      }
      if (c.length == 1) {
         // without wrapper
         return c[0];
      }

      // The first component's share is its weight over the sum of the weights still in play. For
      // weights {1, 2, 1}, the outer pane gives the first component 1/4, and the nested pane
      // splits {2, 1} as 2/3 and 1/3. The three parts therefore get 1/4, 1/2 and 1/4.
      int sum = 0;
      for (int i = 0; i < weights.length; i++) {
         sum += weights[i];
      }
      JSplitPane result = new JSplitPane(vertical
         ? JSplitPane.VERTICAL_SPLIT
         : JSplitPane.HORIZONTAL_SPLIT);
      result.setTopComponent(c[0]);
      final double relsize = weights[0] / (double)sum;
      // A proportional divider location takes effect only once the pane has a size, so it is
      // applied on the first resize and the listener then removes itself. The resize weight keeps
      // the same share for later size changes.
      result.addComponentListener(new ComponentAdapter() {
         public void componentResized(ComponentEvent e) {
            JSplitPane sp = (JSplitPane)e.getComponent();
            sp.removeComponentListener(this);
            sp.setDividerLocation(relsize);
         }
      });
      result.setResizeWeight(relsize);

      // the remaining components are nested into the bottom pane
      int[] subweights = new int[weights.length - 1];
      System.arraycopy(weights, 1, subweights, 0, subweights.length);
      Component[] subc = new Component[c.length - 1];
      System.arraycopy(c, 1, subc, 0, subc.length);

      // Nested panes use the same orientation as the outer pane.
      result.setBottomComponent(createSplitPane(vertical, subweights, subc));
      return result;
   }

   // //// miscellaneous

   static public byte[] readBytes(File f) throws IOException {
      // Reads all bytes of f into memory, with the output buffer presized to the file length. The
      // input stream is closed in finally, even when reading throws.
      FileInputStream in = new FileInputStream(f);
      ByteArrayOutputStream out = new ByteArrayOutputStream((int)f.length());
      try {
         byte[] buff = new byte[in.available()];
         int len;
         while ((len = in.read(buff)) > 0) {
            out.write(buff, 0, len);
         }
      } finally {
         in.close();
         out.close();
      }
      return out.toByteArray();
   }

   public static DiagramView loadDiagramModel(
      Diagram2 d,
      DiagramElement u,
      boolean sync) {
      // The global loading flag is set only while the factory builds the view. The previous value
      // is restored in finally, so nested calls and failures leave it as they found it.
      boolean o = LoadingFlag.get();
      DiagramView dm;
      try {
         LoadingFlag.set(true);
         dm = DiagramViewFactory.getInstance().create(d);
      } finally {
         LoadingFlag.set(o);
      }
      // A null view is returned as is. With sync, a non-null u is selected right away, and a
      // ModelSyncTask is queued on the event thread to scroll to u later.
      if (dm != null) {
         if (sync && u != null) {
            dm.select(u);
         }
         if (sync) {
            SwingUtilities.invokeLater(new ModelSyncTask(dm, u));
         }
      }
      return dm;
   }

   public static boolean equalsNullSafe(Object o1, Object o2) {
      // Two nulls are equal and a single null is not; otherwise o1's equals decides.
      if (o1 == null) {
         return o2 == null;
      } else if (o2 == null) {
         return false;
      } else {
         return o1.equals(o2);
      }
   }

   public static void collapseAll(JTree tree) {
      // Collapses bottom-up, children before their parent, and never collapses the root path
      // itself, so the top level stays visible.
      Object root = (tree.getModel()).getRoot();
      collapseRecursive(tree, new TreePath(root), true);
   }

   private static void collapseRecursive(
      JTree tree,
      TreePath path,
      boolean root) {
      Object last = path.getLastPathComponent();

      // Only TreeNode objects are descended into; any other node is collapsed without visiting its
      // children.
      if (last instanceof TreeNode) {
         TreeNode node2 = (TreeNode)last;
         if (node2.getChildCount() > 0) {
            for (Enumeration j = node2.children(); j.hasMoreElements();) {
               TreeNode node3 = (TreeNode)j.nextElement();
               collapseRecursive(tree, path.pathByAddingChild(node3), false);
            }
         }
      }

      if (!root) {
         tree.collapsePath(path);
      }

   }

   public static boolean expandAll(JTree tree) {
      // Expands every node below the root through its full path from pathTo, in pre-order so
      // parents come before children. Returns true when at least one path was expanded, meaning
      // the root has children, and false for a childless root. The model's root must be a TreeNode
      // for the cast to succeed.
      boolean allStable = false;
      List allPathes = new ArrayList();
      TreeNode root = (TreeNode)(tree.getModel()).getRoot();
      collectPaths(root, allPathes);

      for (Iterator i = allPathes.iterator(); i.hasNext();) {
         allStable = true;
         tree.expandPath((TreePath)i.next());
      }
      return allStable;
   }

   protected static void collectPaths(TreeNode root, List paths) {
      // Adds one path for each descendant, each parent before its children; root itself is not
      // added.
      for (int cCount = root.getChildCount(), i = 0; i < cCount; i++) {
         TreeNode child = root.getChildAt(i);
         paths.add(pathTo(child));
         collectPaths(child, paths);
      }
   }

   protected static TreePath pathTo(TreeNode node) {
      // Walks the parent links upward, prepending each node, so the path starts at the topmost
      // ancestor.
      List nodes = new ArrayList();
      TreeNode iter = node;
      while (iter != null) {
         nodes.add(0, iter);
         iter = iter.getParent();
      }
      return new TreePath(nodes.toArray());
   }

   // / Grouping with toolbar

   public static Component createTreeToolbarPanel(Component c, JTree tree) {
      // Puts a left-aligned toolbar with Expand All and Collapse All buttons above c, which
      // BorderLayout places in the center when no constraint is given. The buttons show only an
      // icon and a translated tooltip, since the actions set no NAME.
      JPanel p = new JPanel(new BorderLayout());
      // toolbar
      JPanel tp = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 3));
      Action expandAction = new ExpandAllAction(tree);
      expandAction.putValue(
         Action.SHORT_DESCRIPTION,
         LanguageManager.getInstance().translate("Expand All"));
      expandAction.putValue(
         Action.SMALL_ICON,
         IconLoader.loadIcon("icons/toolbar/ExpandTree.png"));

      Action collapseAction = new CollapseAllAction(tree);
      collapseAction.putValue(
         Action.SHORT_DESCRIPTION,
         LanguageManager.getInstance().translate("Collapse All"));
      collapseAction.putValue(
         Action.SMALL_ICON,
         IconLoader.loadIcon("icons/toolbar/CollapseTree.png"));

      tp.add(new JButton(expandAction));
      tp.add(new JButton(collapseAction));

      p.add(tp, BorderLayout.NORTH);
      p.add(c);

      return p;
   }

   public static boolean isEmptyType(String type) {
      // A type counts as empty only when the registry has a schema for it and that schema has no
      // properties, so unknown types are not empty. "ModelView" is answered false without a
      // lookup.
      if ("ModelView".equals(type)) { // fast lane
         return false;
      }
      ElementSchema esch = ModelRegistry.getInstance().getSchema(type);
      return esch != null &&
         esch.getPropertyCount() == 0;
   }
}
