/*
 * Writes the Java source for a class named mud in package v, whose one static method passes pairs
 * of fully qualified class names to a registry object. main runs genUndoable on the relative root
 * src. genUndoable makes sure the v directory exists, opens v/mud.java and calls writeHeader,
 * writeBody and writerFooter in that order on one PrintWriter, then closes it. writeBody gathers
 * the pairs as Class literals in a TreeMap ordered by a MudcClosure comparator and prints one
 * putClassName call per map entry. The only state the three write methods share is the writer
 * passed to each of them.
 */
package v;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Map;
import java.util.TreeMap;

/**
 * Declares no fields; an instance exists so its methods can be called and so it can be passed to
 * the MudcClosure comparator built in writeBody. Every class named in writeBody is referenced
 * through a class literal, so each of them must be on the compile classpath for this generator to
 * compile at all. Each must also be loadable when writeBody runs, because evaluating a class
 * literal loads the class.
 */
public class UndoClassMapperGenerator {

  /**
   * args is ignored, and a throwaway instance does the work. The output root is always the
   * relative path src, resolved against the JVM's working directory, so the location of the output
   * depends on where the program is started. Started in a directory D, it writes D/src/v/mud.java.
   */
  public static void main(String args[]) {
    // Only IOException is handled. An exception thrown by the comparator, or an Error raised while
    // a referenced class loads during writeBody, is not caught here and leaves main as an uncaught
    // throwable.
    try {
      (new UndoClassMapperGenerator()).genUndoable("src");
    } catch (IOException exc) {
      // The trace goes to standard error and main then returns normally, so a failed file write
      // does not by itself give the process a nonzero exit status.
      exc.printStackTrace();
    }
  }

  /**
   * Builds both paths by string concatenation with forward slashes, which java.io.File accepts as
   * a separator on every platform. With rootDir src, the directory is src/v and the output file is
   * src/v/mud.java. A trailing slash in rootDir yields a doubled slash, which File normalizes when
   * it parses the path.
   */
  public void genUndoable(String rootDir) throws IOException {
    // Creating the File objects touches nothing on disk; the file system is consulted only by
    // exists and mkdirs on the next line.
    File dir = new File(rootDir + "/v");
    // mkdirs also creates the root directory when that is missing. If the directories cannot be
    // made, or a plain file named v already exists (exists() is then true and mkdirs is skipped),
    // the problem surfaces as a FileNotFoundException from FileWriter two lines below. That
    // exception is an IOException and reaches the handler in main.
    if (!dir.exists()) dir.mkdirs();
    // The file name mud.java must match the public class name mud that writeHeader declares,
    // because javac requires a public top-level class to sit in a file of that name.
    File srcFile = new File(rootDir + "/v/mud.java");
    // FileWriter opens in overwrite mode, so any earlier mud.java is truncated as soon as this
    // line runs, before any content is generated. Characters are encoded with the platform default
    // charset. This PrintWriter has no autoflush, so the text relies on the close in the finally
    // block to be flushed.
    PrintWriter writer = new PrintWriter(new FileWriter(srcFile));
    // The three writes must run in this order. The header opens the class body with a brace,
    // writeBody emits the method inside it, and the footer supplies the closing brace. Reordering
    // or dropping one of them leaves mud.java as source that does not compile.
    try {
      // Runs first, so the comment line and the package declaration come before any type, as the
      // Java grammar requires for the package clause.
      writeHeader(writer);
      // The class literals in writeBody are evaluated here. If one of those classes cannot be
      // loaded, an Error such as NoClassDefFoundError is thrown at this point, and the footer is
      // never written.
      writeBody(writer);
      // Only reached when writeBody completes, so a complete file always ends with this closing
      // brace.
      writerFooter(writer);
    } finally {
      // Runs even when a write step throws. It flushes whatever text was produced and releases the
      // file. In that case mud.java holds a partial class, since it was already truncated when
      // opened.
      writer.close();
    }
  }

  // Emits initUndoable(), which registers each key class name with the name of its mapped class.
  private void writeBody(PrintWriter writer) {
    // Class does not implement Comparable, so a TreeMap keyed by Class needs an explicit
    // comparator; without one, the very first put would throw ClassCastException. The comparator
    // decides which keys count as the same key and the order of the emitted calls. It is given the
    // generator instance when it is created.
    MudcClosure comparator = new MudcClosure(this);
    // Raw Class types are used for keys and values. Each is only read through getName, so nothing
    // here depends on a type parameter.
    Map<Class, Class> map = new TreeMap<>(comparator);

    // Each put pairs a key class with the class whose name the generated code registers for it.
    // The order of these calls has no effect on the output, because the TreeMap sorts entries by
    // the comparator, so a new pair can be added anywhere in the list. Each put adds at most one
    // entry, so the number of emitted calls equals the number of distinct keys as the comparator
    // judges them. Most keys map to v.cfr.UndoRename.
    map.put(v.cpo.b.class, v.cfr.UndoRename.class);
    map.put(v.cpo.g.class, v.cfr.UndoRename.class);
    map.put(v.yk.a.class, v.cfr.UndoRename.class);
    map.put(v.yk.b.class, v.cfr.UndoRename.class);
    map.put(v.yk.c.class, v.cfr.UndoRename.class);
    map.put(v.cph.a.class, v.cfr.UndoRename.class);
    map.put(v.cph.c.class, v.cfr.UndoRename.class);
    map.put(v.dfc.ax.class, v.cfr.UndoRename.class);
    // Keys from v.cfr, such as this one, map to v.cfr.UndoRename from their own package, so both
    // names in the emitted call begin with v.cfr.
    map.put(v.cfr.bp.class, v.cfr.UndoRename.class);
    map.put(v.cfr.bq.class, v.cfr.UndoRename.class);
    map.put(v.cox.hr.class, v.cfr.UndoRename.class);
    // The first entry whose value is not v.cfr.UndoRename; its generated call pairs the key's name
    // with the name of v.cmk.h.
    map.put(v.cqg.k.class, v.cmk.h.class);
    // Several distinct keys may share one value. v.daj.amj here and v.det.cy a few lines down both
    // map to v.dga.o, which gives two calls with the same second argument.
    map.put(v.daj.amj.class, v.dga.o.class);
    map.put(v.dbq.b.class, v.cfr.UndoRename.class);
    map.put(v.dbe.aae.class, v.cfr.UndoRename.class);
    map.put(v.cfr.bd.class, v.cfr.UndoRename.class);
    map.put(v.cow.a.class, v.cfr.UndoRename.class);
    map.put(v.cph.b.class, v.cfr.UndoRename.class);
    map.put(v.dfc.f.class, v.cfr.UndoRename.class);
    map.put(v.dfc.w.class, v.cfr.UndoRename.class);
    // Values come from several packages; here the value is v.dga.l, and further entries use other
    // classes of v.dga.
    map.put(v.daj.zf.class, v.dga.l.class);
    map.put(v.cfr.ai.class, v.cfr.UndoRename.class);
    map.put(v.cnq.a.class, v.cfr.UndoRename.class);
    map.put(v.ciz.c.class, v.cfr.UndoRename.class);
    map.put(v.ciz.d.class, v.cfr.UndoRename.class);
    // A package can supply both values and keys. v.dbx.a appears only as a value, while v.dbx.c
    // through v.dbx.g are registered further down as keys mapped to v.cfr.UndoRename.
    map.put(v.dbw.be.class, v.dbx.a.class);
    // This key and the next two, all from v.dbe, share the value v.dbg.f, so three emitted calls
    // name the same target class.
    map.put(v.dbe.pd.class, v.dbg.f.class);
    map.put(v.dbe.ir.class, v.dbg.f.class);
    map.put(v.dbe.k.class, v.dbg.f.class);
    map.put(v.ddh.aw.class, v.cfr.UndoRename.class);
    map.put(v.cqg.d.class, v.cfr.UndoRename.class);
    map.put(v.ddh.ae.class, v.cfr.UndoRename.class);
    map.put(v.dbg.r.class, v.cfr.UndoRename.class);
    // The values v.dga.a, v.dga.w, v.dga.c and v.dga.b appear from here on. v.dga.b is used again
    // by the final entry of the list, for another v.dca key.
    map.put(v.dca.y.class, v.dga.a.class);
    map.put(v.dfe.bj.class, v.dga.w.class);
    map.put(v.dfc.au.class, v.cfr.UndoRename.class);
    map.put(v.dcb.e.class, v.cfr.UndoRename.class);
    map.put(v.clx.b.class, v.cfr.UndoRename.class);
    map.put(v.bzv.es.class, v.dga.c.class);
    map.put(v.cfr.k.class, v.cfr.UndoRename.class);
    map.put(v.dca.oy.class, v.dga.b.class);
    map.put(v.det.cy.class, v.dga.o.class);
    map.put(v.dcb.f.class, v.cfr.UndoRename.class);
    map.put(v.ddh.j.class, v.cfr.UndoRename.class);
    map.put(v.ddh.q.class, v.cfr.UndoRename.class);
    map.put(v.dbq.j.class, v.cfr.UndoRename.class);
    map.put(v.ddh.r.class, v.cfr.UndoRename.class);
    map.put(v.ddh.w.class, v.cfr.UndoRename.class);
    map.put(v.ddh.ax.class, v.cfr.UndoRename.class);
    map.put(v.ddh.h.class, v.cfr.UndoRename.class);
    map.put(v.ddh.ai.class, v.cfr.UndoRename.class);
    map.put(v.ddh.al.class, v.cfr.UndoRename.class);
    map.put(v.ddh.av.class, v.cfr.UndoRename.class);
    map.put(v.ddh.am.class, v.cfr.UndoRename.class);
    // Keys are not limited to package v. Classes from app.style and, further down, model.children
    // and app.ui.viewport are registered the same way. getName returns the fully qualified name,
    // so each generated call carries the key's full package.
    map.put(app.style.CanvasStateKeeper.class, v.cfr.UndoRename.class);
    map.put(v.cjl.b.class, v.cfr.UndoRename.class);
    map.put(v.cjl.c.class, v.cfr.UndoRename.class);
    map.put(app.style.StyleOnlyKeeper.class, v.cfr.UndoRename.class);
    map.put(app.style.RepaintRequester.class, v.cfr.UndoRename.class);
    map.put(v.dbg.as.class, v.cfr.UndoRename.class);
    map.put(v.dca.qp.class, v.cfr.UndoRename.class);
    map.put(v.dcb.l.class, v.cfr.UndoRename.class);
    map.put(v.dcb.n.class, v.cfr.UndoRename.class);
    map.put(v.dbg.at.class, v.cfr.UndoRename.class);
    map.put(v.deu.c.class, v.cfr.UndoRename.class);
    map.put(v.deu.a.class, v.cfr.UndoRename.class);
    map.put(v.deu.d.class, v.cfr.UndoRename.class);
    map.put(v.dbg.ab.class, v.cfr.UndoRename.class);
    map.put(v.ddh.au.class, v.cfr.UndoRename.class);
    map.put(v.dbq.c.class, v.cfr.UndoRename.class);
    map.put(v.dbq.d.class, v.cfr.UndoRename.class);
    map.put(v.dbq.f.class, v.cfr.UndoRename.class);
    map.put(v.dbq.h.class, v.cfr.UndoRename.class);
    map.put(v.dcb.i.class, v.cfr.UndoRename.class);
    map.put(v.dcb.g.class, v.cfr.UndoRename.class);
    map.put(v.dfc.z.class, v.cfr.UndoRename.class);
    map.put(v.clx.a.class, v.cfr.UndoRename.class);
    map.put(v.cfr.ag.class, v.cfr.UndoRename.class);
    // v.cmk.k is a key mapped to v.cfr.UndoRename, while v.cmk.h from the same package appears
    // earlier only as the value of the v.cqg.k entry.
    map.put(v.cmk.k.class, v.cfr.UndoRename.class);
    map.put(v.cjy.n.class, v.cfr.UndoRename.class);
    map.put(v.cjy.ag.class, v.cfr.UndoRename.class);
    map.put(v.cjy.i.class, v.cfr.UndoRename.class);
    map.put(v.cjy.g.class, v.cfr.UndoRename.class);
    map.put(v.cjy.l.class, v.cfr.UndoRename.class);
    map.put(v.cjy.k.class, v.cfr.UndoRename.class);
    map.put(v.cjy.ae.class, v.cfr.UndoRename.class);
    map.put(v.cjy.aj.class, v.cfr.UndoRename.class);
    map.put(v.cni.e.class, v.cfr.UndoRename.class);
    map.put(v.cjl.e.class, v.cfr.UndoRename.class);
    map.put(v.day.a.class, v.cfr.UndoRename.class);
    map.put(v.clx.h.class, v.cfr.UndoRename.class);
    map.put(v.clx.i.class, v.cfr.UndoRename.class);
    map.put(v.clx.l.class, v.cfr.UndoRename.class);
    map.put(v.cfr.ax.class, v.cfr.UndoRename.class);
    map.put(v.cjy.h.class, v.cfr.UndoRename.class);
    map.put(v.cjy.z.class, v.cfr.UndoRename.class);
    map.put(v.cjy.ak.class, v.cfr.UndoRename.class);
    map.put(v.cjy.y.class, v.cfr.UndoRename.class);
    map.put(v.cjy.x.class, v.cfr.UndoRename.class);
    map.put(v.cjy.w.class, v.cfr.UndoRename.class);
    map.put(v.cjy.t.class, v.cfr.UndoRename.class);
    map.put(v.cjy.s.class, v.cfr.UndoRename.class);
    map.put(v.cjy.aa.class, v.cfr.UndoRename.class);
    map.put(v.cjy.d.class, v.cfr.UndoRename.class);
    // Classes of v.dga act as keys too: v.dga.n and v.dga.k map to v.cfr.UndoRename, while the
    // other v.dga classes named in this method appear only as values.
    map.put(v.dga.n.class, v.cfr.UndoRename.class);
    map.put(v.dga.k.class, v.cfr.UndoRename.class);
    map.put(v.cjl.f.class, v.cfr.UndoRename.class);
    map.put(v.cjl.d.class, v.cfr.UndoRename.class);
    map.put(v.dcj.a.class, v.cfr.UndoRename.class);
    map.put(v.ddv.c.class, v.cfr.UndoRename.class);
    map.put(v.ddv.a.class, v.cfr.UndoRename.class);
    map.put(v.ddv.b.class, v.cfr.UndoRename.class);
    map.put(v.dbg.p.class, v.cfr.UndoRename.class);
    map.put(v.dbg.j.class, v.cfr.UndoRename.class);
    map.put(v.dbg.h.class, v.cfr.UndoRename.class);
    map.put(v.dbg.e.class, v.cfr.UndoRename.class);
    map.put(v.dbg.d.class, v.cfr.UndoRename.class);
    map.put(v.dbg.k.class, v.cfr.UndoRename.class);
    map.put(v.dbg.l.class, v.cfr.UndoRename.class);
    map.put(v.dbg.ai.class, v.cfr.UndoRename.class);
    map.put(v.dbg.ao.class, v.cfr.UndoRename.class);
    map.put(v.dbg.ak.class, v.cfr.UndoRename.class);
    map.put(v.dbg.aq.class, v.cfr.UndoRename.class);
    map.put(v.dbg.ac.class, v.cfr.UndoRename.class);
    map.put(v.dbg.ad.class, v.cfr.UndoRename.class);
    map.put(v.dfc.ap.class, v.cfr.UndoRename.class);
    map.put(v.dfc.i.class, v.cfr.UndoRename.class);
    map.put(v.dfc.ao.class, v.cfr.UndoRename.class);
    map.put(v.dfc.an.class, v.cfr.UndoRename.class);
    map.put(v.dfc.ah.class, v.cfr.UndoRename.class);
    map.put(v.dfc.be.class, v.cfr.UndoRename.class);
    map.put(v.cjl.g.class, v.cfr.UndoRename.class);
    map.put(v.cjl.h.class, v.cfr.UndoRename.class);
    map.put(v.dfc.c.class, v.cfr.UndoRename.class);
    map.put(v.cjl.a.class, v.cfr.UndoRename.class);
    map.put(v.cjy.ai.class, v.cfr.UndoRename.class);
    map.put(v.cjy.at.class, v.cfr.UndoRename.class);
    map.put(v.dbg.m.class, v.cfr.UndoRename.class);
    map.put(v.dbg.o.class, v.cfr.UndoRename.class);
    map.put(v.dbg.q.class, v.cfr.UndoRename.class);
    map.put(v.cjy.ar.class, v.cfr.UndoRename.class);
    map.put(v.dfc.p.class, v.cfr.UndoRename.class);
    map.put(v.dfc.q.class, v.cfr.UndoRename.class);
    map.put(v.cjy.q.class, v.cfr.UndoRename.class);
    map.put(v.cjy.aq.class, v.cfr.UndoRename.class);
    map.put(v.cjy.o.class, v.cfr.UndoRename.class);
    map.put(v.cjy.ab.class, v.cfr.UndoRename.class);
    map.put(v.cjy.ConfigSource.class, v.cfr.UndoRename.class);
    map.put(v.cjy.u.class, v.cfr.UndoRename.class);
    map.put(v.ddh.ao.class, v.cfr.UndoRename.class);
    // A key from model.children; like every other key it needs only to be a resolvable class for
    // the literal to compile.
    map.put(model.children.ChildrenSynchronizer.class, v.cfr.UndoRename.class);
    map.put(v.dfc.o.class, v.cfr.UndoRename.class);
    map.put(v.dfc.h.class, v.cfr.UndoRename.class);
    map.put(v.dfc.ab.class, v.cfr.UndoRename.class);
    map.put(v.dcb.c.class, v.cfr.UndoRename.class);
    map.put(v.dcb.d.class, v.cfr.UndoRename.class);
    map.put(v.cjy.ap.class, v.cfr.UndoRename.class);
    map.put(v.cjy.ao.class, v.cfr.UndoRename.class);
    map.put(v.cnz.a.class, v.cfr.UndoRename.class);
    map.put(v.cqk.c.class, v.cfr.UndoRename.class);
    map.put(v.cqk.b.class, v.cfr.UndoRename.class);
    map.put(v.cqk.a.class, v.cfr.UndoRename.class);
    map.put(v.dbx.d.class, v.cfr.UndoRename.class);
    map.put(v.dbx.e.class, v.cfr.UndoRename.class);
    map.put(v.dbx.f.class, v.cfr.UndoRename.class);
    map.put(v.dbx.g.class, v.cfr.UndoRename.class);
    map.put(v.dbx.c.class, v.cfr.UndoRename.class);
    map.put(v.dfc.ad.class, v.cfr.UndoRename.class);
    map.put(v.ddh.y.class, v.cfr.UndoRename.class);
    map.put(v.ddh.z.class, v.cfr.UndoRename.class);
    map.put(v.ddh.aa.class, v.cfr.UndoRename.class);
    map.put(v.ddh.ac.class, v.cfr.UndoRename.class);
    map.put(v.ddh.s.class, v.cfr.UndoRename.class);
    map.put(v.dfc.ar.class, v.cfr.UndoRename.class);
    map.put(v.dcv.a.class, v.cfr.UndoRename.class);
    map.put(v.dfc.at.class, v.cfr.UndoRename.class);
    map.put(v.dfc.aa.class, v.cfr.UndoRename.class);
    map.put(v.erdview.NameRestoreEdit.class, v.cfr.UndoRename.class);
    map.put(v.cjy.af.class, v.cfr.UndoRename.class);
    map.put(v.bpa.a.class, v.cfr.UndoRename.class);
    map.put(v.bpa.b.class, v.cfr.UndoRename.class);
    map.put(v.cfr.bi.class, v.cfr.UndoRename.class);
    map.put(v.cfr.g.class, v.cfr.UndoRename.class);
    map.put(v.cij.a.class, v.cfr.UndoRename.class);
    map.put(v.cij.b.class, v.cfr.UndoRename.class);
    map.put(v.cfr.h.class, v.cfr.UndoRename.class);
    map.put(v.cfr.as.class, v.cfr.UndoRename.class);
    map.put(v.cfr.aq.class, v.cfr.UndoRename.class);
    map.put(v.cfr.z.class, v.cfr.UndoRename.class);
    map.put(v.cfr.e.class, v.cfr.UndoRename.class);
    map.put(v.cfr.ak.class, v.cfr.UndoRename.class);
    map.put(v.cfr.q.class, v.cfr.UndoRename.class);
    map.put(v.cfr.p.class, v.cfr.UndoRename.class);
    map.put(v.cfr.v.class, v.cfr.UndoRename.class);
    map.put(v.cfr.r.class, v.cfr.UndoRename.class);
    map.put(v.cfr.s.class, v.cfr.UndoRename.class);
    map.put(v.cfr.t.class, v.cfr.UndoRename.class);
    map.put(v.cfr.u.class, v.cfr.UndoRename.class);
    map.put(v.cfr.w.class, v.cfr.UndoRename.class);
    map.put(v.cfr.x.class, v.cfr.UndoRename.class);
    map.put(v.cfr.bf.class, v.cfr.UndoRename.class);
    map.put(v.cfr.i.class, v.cfr.UndoRename.class);
    map.put(v.cfr.ChildOrderEdit.class, v.cfr.UndoRename.class);
    map.put(v.cfr.be.class, v.cfr.UndoRename.class);
    map.put(v.dej.a.class, v.cfr.UndoRename.class);
    map.put(v.dbg.aa.class, v.cfr.UndoRename.class);
    map.put(v.dfc.d.class, v.cfr.UndoRename.class);
    map.put(v.dfc.b.class, v.cfr.UndoRename.class);
    map.put(v.dfc.y.class, v.cfr.UndoRename.class);
    map.put(v.dfc.ba.class, v.cfr.UndoRename.class);
    map.put(v.ddh.az.class, v.cfr.UndoRename.class);
    map.put(v.ddh.c.class, v.cfr.UndoRename.class);
    map.put(v.ddh.d.class, v.cfr.UndoRename.class);
    map.put(v.ddh.f.class, v.cfr.UndoRename.class);
    map.put(v.ddh.a.class, v.cfr.UndoRename.class);
    map.put(v.ddh.l.class, v.cfr.UndoRename.class);
    map.put(v.dfc.j.class, v.cfr.UndoRename.class);
    map.put(v.dfc.k.class, v.cfr.UndoRename.class);
    map.put(v.dfc.n.class, v.cfr.UndoRename.class);
    map.put(v.dfc.bb.class, v.cfr.UndoRename.class);
    map.put(v.ddh.o.class, v.cfr.UndoRename.class);
    // Each of the six v.daj keys in the list maps to a different v.dga class: amj, zf, eu, za, abg
    // and gv go to o, l, x, h, y and ac respectively.
    map.put(v.daj.eu.class, v.dga.x.class);
    map.put(v.daj.za.class, v.dga.h.class);
    map.put(v.daj.abg.class, v.dga.y.class);
    map.put(v.dam.e.class, v.cfr.UndoRename.class);
    map.put(v.dam.g.class, v.cfr.UndoRename.class);
    map.put(v.dam.m.class, v.cfr.UndoRename.class);
    map.put(v.dcb.h.class, v.cfr.UndoRename.class);
    map.put(v.dam.c.class, v.cfr.UndoRename.class);
    map.put(v.dbg.af.class, v.cfr.UndoRename.class);
    map.put(v.daj.gv.class, v.dga.ac.class);
    map.put(v.dfc.s.class, v.cfr.UndoRename.class);
    map.put(v.dfc.r.class, v.cfr.UndoRename.class);
    map.put(v.cjy.al.class, v.cfr.UndoRename.class);
    map.put(v.dbq.a.class, v.cfr.UndoRename.class);
    map.put(v.ddp.a.class, v.cfr.UndoRename.class);
    map.put(v.ddp.f.class, v.cfr.UndoRename.class);
    map.put(v.ddp.c.class, v.cfr.UndoRename.class);
    map.put(v.dfa.z.class, v.cfr.UndoRename.class);
    map.put(v.dfa.w.class, v.cfr.UndoRename.class);
    map.put(v.dfa.u.class, v.cfr.UndoRename.class);
    map.put(v.dfa.s.class, v.cfr.UndoRename.class);
    map.put(v.dfa.x.class, v.cfr.UndoRename.class);
    map.put(v.dfa.c.class, v.cfr.UndoRename.class);
    map.put(v.dfa.d.class, v.cfr.UndoRename.class);
    map.put(v.dfa.h.class, v.cfr.UndoRename.class);
    map.put(v.dfa.f.class, v.cfr.UndoRename.class);
    map.put(v.dfa.n.class, v.cfr.UndoRename.class);
    map.put(v.dfa.m.class, v.cfr.UndoRename.class);
    map.put(v.dfa.b.class, v.cfr.UndoRename.class);
    map.put(v.dfa.q.class, v.cfr.UndoRename.class);
    map.put(v.dfa.o.class, v.cfr.UndoRename.class);
    map.put(v.dfa.i.class, v.cfr.UndoRename.class);
    map.put(v.dfa.k.class, v.cfr.UndoRename.class);
    map.put(v.dbu.a.class, v.cfr.UndoRename.class);
    map.put(app.ui.viewport.ViewportController.class, v.cfr.UndoRename.class);
    // Starts a long contiguous run of v.dep keys, all mapped to v.cfr.UndoRename. Because the map
    // orders entries by the comparator, the grouping of this run does not carry over into
    // mud.java.
    map.put(v.dep.ds.class, v.cfr.UndoRename.class);
    map.put(v.dep.a.class, v.cfr.UndoRename.class);
    map.put(v.dep.b.class, v.cfr.UndoRename.class);
    map.put(v.dep.c.class, v.cfr.UndoRename.class);
    map.put(v.dep.d.class, v.cfr.UndoRename.class);
    map.put(v.dep.e.class, v.cfr.UndoRename.class);
    map.put(v.dep.f.class, v.cfr.UndoRename.class);
    map.put(v.dep.g.class, v.cfr.UndoRename.class);
    map.put(v.dep.h.class, v.cfr.UndoRename.class);
    map.put(v.dep.i.class, v.cfr.UndoRename.class);
    map.put(v.dep.j.class, v.cfr.UndoRename.class);
    map.put(v.dep.k.class, v.cfr.UndoRename.class);
    map.put(v.dep.l.class, v.cfr.UndoRename.class);
    map.put(v.dep.m.class, v.cfr.UndoRename.class);
    map.put(v.dep.n.class, v.cfr.UndoRename.class);
    map.put(v.dep.o.class, v.cfr.UndoRename.class);
    map.put(v.dep.p.class, v.cfr.UndoRename.class);
    map.put(v.dep.q.class, v.cfr.UndoRename.class);
    map.put(v.dep.r.class, v.cfr.UndoRename.class);
    map.put(v.dep.s.class, v.cfr.UndoRename.class);
    map.put(v.dep.t.class, v.cfr.UndoRename.class);
    map.put(v.dep.u.class, v.cfr.UndoRename.class);
    map.put(v.dep.v.class, v.cfr.UndoRename.class);
    map.put(v.dep.w.class, v.cfr.UndoRename.class);
    map.put(v.dep.x.class, v.cfr.UndoRename.class);
    map.put(v.dep.y.class, v.cfr.UndoRename.class);
    map.put(v.dep.z.class, v.cfr.UndoRename.class);
    map.put(v.dep.aa.class, v.cfr.UndoRename.class);
    map.put(v.dep.ab.class, v.cfr.UndoRename.class);
    map.put(v.dep.ac.class, v.cfr.UndoRename.class);
    map.put(v.dep.ad.class, v.cfr.UndoRename.class);
    map.put(v.dep.ae.class, v.cfr.UndoRename.class);
    map.put(v.dep.af.class, v.cfr.UndoRename.class);
    map.put(v.dep.ag.class, v.cfr.UndoRename.class);
    map.put(v.dep.ah.class, v.cfr.UndoRename.class);
    map.put(v.dep.ai.class, v.cfr.UndoRename.class);
    map.put(v.dep.aj.class, v.cfr.UndoRename.class);
    map.put(v.dep.ak.class, v.cfr.UndoRename.class);
    map.put(v.dep.al.class, v.cfr.UndoRename.class);
    map.put(v.dep.am.class, v.cfr.UndoRename.class);
    map.put(v.dep.an.class, v.cfr.UndoRename.class);
    map.put(v.dep.ao.class, v.cfr.UndoRename.class);
    map.put(v.dep.ap.class, v.cfr.UndoRename.class);
    map.put(v.dep.aq.class, v.cfr.UndoRename.class);
    map.put(v.dep.ar.class, v.cfr.UndoRename.class);
    map.put(v.dep.as.class, v.cfr.UndoRename.class);
    map.put(v.dep.at.class, v.cfr.UndoRename.class);
    map.put(v.dep.au.class, v.cfr.UndoRename.class);
    map.put(v.dep.av.class, v.cfr.UndoRename.class);
    map.put(v.dep.aw.class, v.cfr.UndoRename.class);
    map.put(v.dep.ax.class, v.cfr.UndoRename.class);
    map.put(v.dep.ay.class, v.cfr.UndoRename.class);
    map.put(v.dep.az.class, v.cfr.UndoRename.class);
    map.put(v.dep.ba.class, v.cfr.UndoRename.class);
    map.put(v.dep.bb.class, v.cfr.UndoRename.class);
    map.put(v.dep.bc.class, v.cfr.UndoRename.class);
    map.put(v.dep.bd.class, v.cfr.UndoRename.class);
    map.put(v.dep.be.class, v.cfr.UndoRename.class);
    map.put(v.dep.bf.class, v.cfr.UndoRename.class);
    map.put(v.dep.bg.class, v.cfr.UndoRename.class);
    map.put(v.dep.bh.class, v.cfr.UndoRename.class);
    // bm and bn are listed before bi here. That placement has no effect, since the TreeMap's
    // ordering, not the listing order, fixes where each call appears in the output.
    map.put(v.dep.bm.class, v.cfr.UndoRename.class);
    map.put(v.dep.bn.class, v.cfr.UndoRename.class);
    map.put(v.dep.bi.class, v.cfr.UndoRename.class);
    map.put(v.dep.bj.class, v.cfr.UndoRename.class);
    map.put(v.dep.bk.class, v.cfr.UndoRename.class);
    map.put(v.dep.bl.class, v.cfr.UndoRename.class);
    map.put(v.dep.bo.class, v.cfr.UndoRename.class);
    map.put(v.dep.bp.class, v.cfr.UndoRename.class);
    map.put(v.dep.bq.class, v.cfr.UndoRename.class);
    map.put(v.dep.br.class, v.cfr.UndoRename.class);
    map.put(v.dep.bs.class, v.cfr.UndoRename.class);
    map.put(v.dep.bx.class, v.cfr.UndoRename.class);
    map.put(v.dep.by.class, v.cfr.UndoRename.class);
    map.put(v.dep.bz.class, v.cfr.UndoRename.class);
    map.put(v.dep.ca.class, v.cfr.UndoRename.class);
    map.put(v.dep.bt.class, v.cfr.UndoRename.class);
    map.put(v.dep.bu.class, v.cfr.UndoRename.class);
    map.put(v.dep.bv.class, v.cfr.UndoRename.class);
    map.put(v.dep.bw.class, v.cfr.UndoRename.class);
    map.put(v.dep.DynamicMenu.class, v.cfr.UndoRename.class);
    map.put(v.dep.cc.class, v.cfr.UndoRename.class);
    map.put(v.dep.cd.class, v.cfr.UndoRename.class);
    map.put(v.dep.ce.class, v.cfr.UndoRename.class);
    map.put(v.dep.cf.class, v.cfr.UndoRename.class);
    map.put(v.dep.cg.class, v.cfr.UndoRename.class);
    map.put(v.dep.ch.class, v.cfr.UndoRename.class);
    map.put(v.dep.ci.class, v.cfr.UndoRename.class);
    map.put(v.dep.cj.class, v.cfr.UndoRename.class);
    map.put(v.dep.ck.class, v.cfr.UndoRename.class);
    map.put(v.dep.cl.class, v.cfr.UndoRename.class);
    map.put(v.dep.cm.class, v.cfr.UndoRename.class);
    map.put(v.dep.cn.class, v.cfr.UndoRename.class);
    map.put(v.dep.co.class, v.cfr.UndoRename.class);
    map.put(v.dep.cq.class, v.cfr.UndoRename.class);
    map.put(v.dep.cp.class, v.cfr.UndoRename.class);
    map.put(v.dep.cr.class, v.cfr.UndoRename.class);
    map.put(v.dep.cs.class, v.cfr.UndoRename.class);
    map.put(v.dep.ct.class, v.cfr.UndoRename.class);
    map.put(v.dep.cu.class, v.cfr.UndoRename.class);
    map.put(v.dep.cv.class, v.cfr.UndoRename.class);
    map.put(v.dep.cw.class, v.cfr.UndoRename.class);
    map.put(v.dep.cx.class, v.cfr.UndoRename.class);
    map.put(v.dep.cy.class, v.cfr.UndoRename.class);
    map.put(v.dep.cz.class, v.cfr.UndoRename.class);
    map.put(v.dep.da.class, v.cfr.UndoRename.class);
    map.put(v.dep.db.class, v.cfr.UndoRename.class);
    map.put(v.dep.dc.class, v.cfr.UndoRename.class);
    map.put(v.dep.dd.class, v.cfr.UndoRename.class);
    map.put(v.dep.de.class, v.cfr.UndoRename.class);
    map.put(v.dep.df.class, v.cfr.UndoRename.class);
    map.put(v.dep.dg.class, v.cfr.UndoRename.class);
    map.put(v.dep.dh.class, v.cfr.UndoRename.class);
    map.put(v.dep.di.class, v.cfr.UndoRename.class);
    map.put(v.dep.dj.class, v.cfr.UndoRename.class);
    map.put(v.dep.dk.class, v.cfr.UndoRename.class);
    map.put(v.dep.dl.class, v.cfr.UndoRename.class);
    map.put(v.dep.dm.class, v.cfr.UndoRename.class);
    map.put(v.dep.dn.class, v.cfr.UndoRename.class);
    // The simple name do_ ends in an underscore, and getName returns it unchanged, so the emitted
    // string contains do_ exactly as written.
    map.put(v.dep.do_.class, v.cfr.UndoRename.class);
    map.put(v.dep.dp.class, v.cfr.UndoRename.class);
    map.put(v.dep.dq.class, v.cfr.UndoRename.class);
    map.put(v.dep.dr.class, v.cfr.UndoRename.class);
    map.put(v.dao.d.class, v.cfr.UndoRename.class);
    map.put(v.cjy.j.class, v.cfr.UndoRename.class);
    map.put(v.dao.e.class, v.cfr.UndoRename.class);
    map.put(v.dao.a.class, v.cfr.UndoRename.class);
    map.put(v.dao.c.class, v.cfr.UndoRename.class);
    map.put(v.dao.f.class, v.cfr.UndoRename.class);
    map.put(v.dao.b.class, v.cfr.UndoRename.class);
    map.put(v.bpb.k.class, v.cfr.UndoRename.class);
    map.put(v.ckq.j.class, v.cfr.UndoRename.class);
    map.put(v.ckq.b.class, v.cfr.UndoRename.class);
    map.put(v.ckq.i.class, v.cfr.UndoRename.class);
    map.put(v.ckq.a.class, v.cfr.UndoRename.class);
    map.put(v.ckq.c.class, v.cfr.UndoRename.class);
    map.put(v.ckq.e.class, v.cfr.UndoRename.class);
    map.put(v.ckq.m.class, v.cfr.UndoRename.class);
    map.put(v.ckq.n.class, v.cfr.UndoRename.class);
    map.put(v.ckq.l.class, v.cfr.UndoRename.class);
    map.put(v.ckq.k.class, v.cfr.UndoRename.class);
    map.put(v.ckq.d.class, v.cfr.UndoRename.class);
    map.put(v.ckq.f.class, v.cfr.UndoRename.class);
    map.put(v.ckq.p.class, v.cfr.UndoRename.class);
    map.put(v.ckq.r.class, v.cfr.UndoRename.class);
    map.put(v.ckq.q.class, v.cfr.UndoRename.class);
    map.put(v.ckq.o.class, v.cfr.UndoRename.class);
    map.put(v.ckq.g.class, v.cfr.UndoRename.class);
    map.put(v.ckq.t.class, v.cfr.UndoRename.class);
    map.put(v.ckq.s.class, v.cfr.UndoRename.class);
    map.put(v.ckq.u.class, v.cfr.UndoRename.class);
    map.put(v.ckq.h.class, v.cfr.UndoRename.class);
    map.put(v.ckq.v.class, v.cfr.UndoRename.class);
    map.put(v.dfx.b.class, v.cfr.UndoRename.class);
    map.put(v.dfx.c.class, v.cfr.UndoRename.class);
    map.put(v.dfx.d.class, v.cfr.UndoRename.class);
    map.put(v.dfx.i.class, v.cfr.UndoRename.class);
    map.put(v.dfx.j.class, v.cfr.UndoRename.class);
    map.put(v.dfx.g.class, v.cfr.UndoRename.class);
    map.put(v.dfx.h.class, v.cfr.UndoRename.class);
    map.put(v.dfx.a.class, v.cfr.UndoRename.class);
    map.put(v.dfx.e.class, v.cfr.UndoRename.class);
    map.put(v.dfx.f.class, v.cfr.UndoRename.class);
    map.put(v.dfc.bd.class, v.cfr.UndoRename.class);
    map.put(v.cks.c.class, v.cfr.UndoRename.class);
    map.put(v.cks.f.class, v.cfr.UndoRename.class);
    map.put(v.cks.d.class, v.cfr.UndoRename.class);
    map.put(v.cks.e.class, v.cfr.UndoRename.class);
    map.put(v.cks.a.class, v.cfr.UndoRename.class);
    map.put(v.cks.b.class, v.cfr.UndoRename.class);
    map.put(v.ckv.e.class, v.cfr.UndoRename.class);
    map.put(v.ckv.c.class, v.cfr.UndoRename.class);
    map.put(v.ckv.g.class, v.cfr.UndoRename.class);
    map.put(v.ckv.h.class, v.cfr.UndoRename.class);
    map.put(v.ckv.f.class, v.cfr.UndoRename.class);
    map.put(v.ckv.d.class, v.cfr.UndoRename.class);
    map.put(v.ckv.a.class, v.cfr.UndoRename.class);
    map.put(v.ckv.b.class, v.cfr.UndoRename.class);
    map.put(v.ckx.o.class, v.cfr.UndoRename.class);
    map.put(v.ckx.r.class, v.cfr.UndoRename.class);
    map.put(v.ckx.s.class, v.cfr.UndoRename.class);
    map.put(v.ckx.q.class, v.cfr.UndoRename.class);
    map.put(v.ckx.p.class, v.cfr.UndoRename.class);
    map.put(v.ckx.m.class, v.cfr.UndoRename.class);
    map.put(v.ckx.n.class, v.cfr.UndoRename.class);
    map.put(v.ckx.t.class, v.cfr.UndoRename.class);
    map.put(v.ckx.v.class, v.cfr.UndoRename.class);
    map.put(v.ckx.u.class, v.cfr.UndoRename.class);
    map.put(v.ckx.x.class, v.cfr.UndoRename.class);
    map.put(v.ckx.w.class, v.cfr.UndoRename.class);
    map.put(v.ckx.y.class, v.cfr.UndoRename.class);
    map.put(v.ckx.a.class, v.cfr.UndoRename.class);
    map.put(v.ckx.g.class, v.cfr.UndoRename.class);
    map.put(v.ckx.ab.class, v.cfr.UndoRename.class);
    map.put(v.ckx.aa.class, v.cfr.UndoRename.class);
    map.put(v.ckx.z.class, v.cfr.UndoRename.class);
    map.put(v.ckx.ac.class, v.cfr.UndoRename.class);
    map.put(v.ckx.b.class, v.cfr.UndoRename.class);
    map.put(v.ckx.h.class, v.cfr.UndoRename.class);
    map.put(v.ckx.ae.class, v.cfr.UndoRename.class);
    map.put(v.ckx.ad.class, v.cfr.UndoRename.class);
    // Two v.cky keys sit inside a run of v.ckx entries. As with every entry, their position in
    // this list has no bearing on the output order.
    map.put(v.cky.u.class, v.cfr.UndoRename.class);
    map.put(v.cky.w.class, v.cfr.UndoRename.class);
    map.put(v.ckx.af.class, v.cfr.UndoRename.class);
    map.put(v.ckx.ah.class, v.cfr.UndoRename.class);
    map.put(v.ckx.ag.class, v.cfr.UndoRename.class);
    map.put(v.ckx.ai.class, v.cfr.UndoRename.class);
    map.put(v.ckx.c.class, v.cfr.UndoRename.class);
    map.put(v.ckx.i.class, v.cfr.UndoRename.class);
    map.put(v.ckx.al.class, v.cfr.UndoRename.class);
    map.put(v.ckx.ak.class, v.cfr.UndoRename.class);
    map.put(v.ckx.am.class, v.cfr.UndoRename.class);
    map.put(v.ckx.an.class, v.cfr.UndoRename.class);
    map.put(v.ckx.aj.class, v.cfr.UndoRename.class);
    // v.ckx.am and, on the next line, v.ckx.an were already put a few lines above with the same
    // value. A TreeMap keeps one entry for keys its comparator reports as equal and replaces the
    // stored value. So if MudcClosure compares a class equal to itself, each of these two keys
    // yields a single emitted call.
    map.put(v.ckx.am.class, v.cfr.UndoRename.class);
    map.put(v.ckx.an.class, v.cfr.UndoRename.class);
    map.put(v.ckx.ao.class, v.cfr.UndoRename.class);
    map.put(v.ckx.ap.class, v.cfr.UndoRename.class);
    map.put(v.ckx.aq.class, v.cfr.UndoRename.class);
    map.put(v.ckx.d.class, v.cfr.UndoRename.class);
    map.put(v.ckx.j.class, v.cfr.UndoRename.class);
    map.put(v.ckx.as.class, v.cfr.UndoRename.class);
    map.put(v.ckx.au.class, v.cfr.UndoRename.class);
    map.put(v.ckx.at.class, v.cfr.UndoRename.class);
    map.put(v.ckx.ar.class, v.cfr.UndoRename.class);
    map.put(v.ckx.ay.class, v.cfr.UndoRename.class);
    map.put(v.ckx.ax.class, v.cfr.UndoRename.class);
    map.put(v.ckx.e.class, v.cfr.UndoRename.class);
    map.put(v.ckx.k.class, v.cfr.UndoRename.class);
    map.put(v.ckx.f.class, v.cfr.UndoRename.class);
    map.put(v.ckx.l.class, v.cfr.UndoRename.class);
    map.put(v.ckx.az.class, v.cfr.UndoRename.class);
    map.put(v.ckx.aw.class, v.cfr.UndoRename.class);
    map.put(v.ckx.av.class, v.cfr.UndoRename.class);
    map.put(v.ckx.ba.class, v.cfr.UndoRename.class);
    map.put(v.ckx.bd.class, v.cfr.UndoRename.class);
    map.put(v.ckx.bc.class, v.cfr.UndoRename.class);
    map.put(v.ckx.bb.class, v.cfr.UndoRename.class);
    map.put(v.ckr.q.class, v.cfr.UndoRename.class);
    map.put(v.ckr.r.class, v.cfr.UndoRename.class);
    map.put(v.ckr.a.class, v.cfr.UndoRename.class);
    map.put(v.ckr.j.class, v.cfr.UndoRename.class);
    map.put(v.ckr.s.class, v.cfr.UndoRename.class);
    map.put(v.ckr.t.class, v.cfr.UndoRename.class);
    map.put(v.ckr.u.class, v.cfr.UndoRename.class);
    map.put(v.ckr.w.class, v.cfr.UndoRename.class);
    map.put(v.ckr.aa.class, v.cfr.UndoRename.class);
    map.put(v.ckr.v.class, v.cfr.UndoRename.class);
    map.put(v.ckr.x.class, v.cfr.UndoRename.class);
    map.put(v.ckr.y.class, v.cfr.UndoRename.class);
    map.put(v.ckr.z.class, v.cfr.UndoRename.class);
    map.put(v.ckr.b.class, v.cfr.UndoRename.class);
    map.put(v.ckr.k.class, v.cfr.UndoRename.class);
    map.put(v.ckr.c.class, v.cfr.UndoRename.class);
    map.put(v.ckr.l.class, v.cfr.UndoRename.class);
    map.put(v.ckr.ab.class, v.cfr.UndoRename.class);
    map.put(v.ckr.ac.class, v.cfr.UndoRename.class);
    map.put(v.ckr.ae.class, v.cfr.UndoRename.class);
    map.put(v.ckr.ad.class, v.cfr.UndoRename.class);
    map.put(v.ckr.d.class, v.cfr.UndoRename.class);
    map.put(v.ckr.m.class, v.cfr.UndoRename.class);
    map.put(v.ckr.af.class, v.cfr.UndoRename.class);
    map.put(v.ckr.am.class, v.cfr.UndoRename.class);
    map.put(v.ckr.al.class, v.cfr.UndoRename.class);
    map.put(v.ckr.an.class, v.cfr.UndoRename.class);
    map.put(v.ckr.bl.class, v.cfr.UndoRename.class);
    map.put(v.ckr.bk.class, v.cfr.UndoRename.class);
    map.put(v.ckr.bm.class, v.cfr.UndoRename.class);
    map.put(v.ckr.ao.class, v.cfr.UndoRename.class);
    map.put(v.ckr.ap.class, v.cfr.UndoRename.class);
    map.put(v.ckr.aq.class, v.cfr.UndoRename.class);
    map.put(v.ckr.f.class, v.cfr.UndoRename.class);
    map.put(v.ckr.o.class, v.cfr.UndoRename.class);
    map.put(v.ckr.as.class, v.cfr.UndoRename.class);
    map.put(v.ckr.at.class, v.cfr.UndoRename.class);
    map.put(v.ckr.ar.class, v.cfr.UndoRename.class);
    map.put(v.ckr.au.class, v.cfr.UndoRename.class);
    map.put(v.ckr.aw.class, v.cfr.UndoRename.class);
    map.put(v.ckr.av.class, v.cfr.UndoRename.class);
    map.put(v.ckr.ax.class, v.cfr.UndoRename.class);
    map.put(v.ckr.ay.class, v.cfr.UndoRename.class);
    map.put(v.ckr.az.class, v.cfr.UndoRename.class);
    map.put(v.ckr.g.class, v.cfr.UndoRename.class);
    map.put(v.ckr.p.class, v.cfr.UndoRename.class);
    map.put(v.ckr.bb.class, v.cfr.UndoRename.class);
    map.put(v.ckr.ba.class, v.cfr.UndoRename.class);
    map.put(v.ckr.bc.class, v.cfr.UndoRename.class);
    map.put(v.ckr.bd.class, v.cfr.UndoRename.class);
    map.put(v.ckr.bg.class, v.cfr.UndoRename.class);
    map.put(v.ckr.be.class, v.cfr.UndoRename.class);
    map.put(v.ckr.bf.class, v.cfr.UndoRename.class);
    map.put(v.ckr.bh.class, v.cfr.UndoRename.class);
    map.put(v.ckr.bi.class, v.cfr.UndoRename.class);
    map.put(v.ckr.bj.class, v.cfr.UndoRename.class);
    map.put(v.ckr.bp.class, v.cfr.UndoRename.class);
    map.put(v.ckr.bn.class, v.cfr.UndoRename.class);
    map.put(v.ckr.bo.class, v.cfr.UndoRename.class);
    map.put(v.ckr.bq.class, v.cfr.UndoRename.class);
    map.put(v.ckr.br.class, v.cfr.UndoRename.class);
    map.put(v.ckr.bu.class, v.cfr.UndoRename.class);
    map.put(v.ckr.bs.class, v.cfr.UndoRename.class);
    map.put(v.ckr.bt.class, v.cfr.UndoRename.class);
    map.put(v.ckr.ag.class, v.cfr.UndoRename.class);
    map.put(v.ckr.e.class, v.cfr.UndoRename.class);
    map.put(v.ckr.h.class, v.cfr.UndoRename.class);
    map.put(v.ckr.i.class, v.cfr.UndoRename.class);
    map.put(v.ckr.n.class, v.cfr.UndoRename.class);
    map.put(v.ckr.ah.class, v.cfr.UndoRename.class);
    map.put(v.ckr.ai.class, v.cfr.UndoRename.class);
    map.put(v.ckr.aj.class, v.cfr.UndoRename.class);
    map.put(v.ckr.ak.class, v.cfr.UndoRename.class);
    map.put(v.ckw.aa.class, v.cfr.UndoRename.class);
    map.put(v.ckw.z.class, v.cfr.UndoRename.class);
    map.put(v.ckw.bo.class, v.cfr.UndoRename.class);
    map.put(v.ckw.bm.class, v.cfr.UndoRename.class);
    map.put(v.ckw.bn.class, v.cfr.UndoRename.class);
    map.put(v.ckw.bp.class, v.cfr.UndoRename.class);
    map.put(v.ckw.n.class, v.cfr.UndoRename.class);
    map.put(v.ckw.o.class, v.cfr.UndoRename.class);
    map.put(v.ckw.ae.class, v.cfr.UndoRename.class);
    map.put(v.ckw.ak.class, v.cfr.UndoRename.class);
    map.put(v.ckw.al.class, v.cfr.UndoRename.class);
    map.put(v.ckw.as.class, v.cfr.UndoRename.class);
    map.put(v.ckw.at.class, v.cfr.UndoRename.class);
    map.put(v.ckw.e.class, v.cfr.UndoRename.class);
    map.put(v.ckw.g.class, v.cfr.UndoRename.class);
    map.put(v.ckw.f.class, v.cfr.UndoRename.class);
    map.put(v.ckw.h.class, v.cfr.UndoRename.class);
    map.put(v.ckw.bi.class, v.cfr.UndoRename.class);
    map.put(v.ckw.bg.class, v.cfr.UndoRename.class);
    map.put(v.ckw.bh.class, v.cfr.UndoRename.class);
    map.put(v.ckw.bj.class, v.cfr.UndoRename.class);
    map.put(v.ckw.av.class, v.cfr.UndoRename.class);
    map.put(v.ckw.aw.class, v.cfr.UndoRename.class);
    map.put(v.ckw.ab.class, v.cfr.UndoRename.class);
    map.put(v.ckw.ac.class, v.cfr.UndoRename.class);
    map.put(v.ckw.ad.class, v.cfr.UndoRename.class);
    map.put(v.ckw.ao.class, v.cfr.UndoRename.class);
    map.put(v.ckw.am.class, v.cfr.UndoRename.class);
    map.put(v.ckw.an.class, v.cfr.UndoRename.class);
    map.put(v.ckw.ap.class, v.cfr.UndoRename.class);
    map.put(v.ckw.aq.class, v.cfr.UndoRename.class);
    map.put(v.ckw.ar.class, v.cfr.UndoRename.class);
    map.put(v.ckw.ba.class, v.cfr.UndoRename.class);
    map.put(v.ckw.bd.class, v.cfr.UndoRename.class);
    map.put(v.ckw.bc.class, v.cfr.UndoRename.class);
    map.put(v.ckw.bf.class, v.cfr.UndoRename.class);
    map.put(v.ckw.be.class, v.cfr.UndoRename.class);
    map.put(v.ckw.bb.class, v.cfr.UndoRename.class);
    map.put(v.ckw.i.class, v.cfr.UndoRename.class);
    map.put(v.ckw.j.class, v.cfr.UndoRename.class);
    map.put(v.ckw.a.class, v.cfr.UndoRename.class);
    map.put(v.ckw.c.class, v.cfr.UndoRename.class);
    map.put(v.ckw.b.class, v.cfr.UndoRename.class);
    map.put(v.ckw.d.class, v.cfr.UndoRename.class);
    map.put(v.ckw.l.class, v.cfr.UndoRename.class);
    map.put(v.ckw.m.class, v.cfr.UndoRename.class);
    map.put(v.ckw.k.class, v.cfr.UndoRename.class);
    map.put(v.ckw.bl.class, v.cfr.UndoRename.class);
    map.put(v.ckw.bk.class, v.cfr.UndoRename.class);
    map.put(v.ckw.p.class, v.cfr.UndoRename.class);
    map.put(v.ckw.r.class, v.cfr.UndoRename.class);
    map.put(v.ckw.q.class, v.cfr.UndoRename.class);
    map.put(v.ckw.v.class, v.cfr.UndoRename.class);
    map.put(v.ckw.w.class, v.cfr.UndoRename.class);
    map.put(v.ckw.u.class, v.cfr.UndoRename.class);
    map.put(v.ckw.s.class, v.cfr.UndoRename.class);
    map.put(v.ckw.t.class, v.cfr.UndoRename.class);
    map.put(v.ckw.x.class, v.cfr.UndoRename.class);
    map.put(v.ckw.y.class, v.cfr.UndoRename.class);
    map.put(v.ckw.af.class, v.cfr.UndoRename.class);
    map.put(v.ckw.ai.class, v.cfr.UndoRename.class);
    map.put(v.ckw.aj.class, v.cfr.UndoRename.class);
    map.put(v.ckw.ag.class, v.cfr.UndoRename.class);
    map.put(v.ckw.ah.class, v.cfr.UndoRename.class);
    map.put(v.ckw.au.class, v.cfr.UndoRename.class);
    map.put(v.ckw.az.class, v.cfr.UndoRename.class);
    map.put(v.ckw.ay.class, v.cfr.UndoRename.class);
    map.put(v.ckw.ax.class, v.cfr.UndoRename.class);
    map.put(v.cku.q.class, v.cfr.UndoRename.class);
    map.put(v.cku.r.class, v.cfr.UndoRename.class);
    map.put(v.cku.s.class, v.cfr.UndoRename.class);
    map.put(v.cku.t.class, v.cfr.UndoRename.class);
    map.put(v.cku.u.class, v.cfr.UndoRename.class);
    map.put(v.cku.z.class, v.cfr.UndoRename.class);
    map.put(v.cku.aa.class, v.cfr.UndoRename.class);
    map.put(v.cku.ab.class, v.cfr.UndoRename.class);
    map.put(v.cku.ac.class, v.cfr.UndoRename.class);
    map.put(v.cku.d.class, v.cfr.UndoRename.class);
    map.put(v.cku.e.class, v.cfr.UndoRename.class);
    map.put(v.cku.f.class, v.cfr.UndoRename.class);
    map.put(v.cku.g.class, v.cfr.UndoRename.class);
    map.put(v.cku.b.class, v.cfr.UndoRename.class);
    map.put(v.cku.i.class, v.cfr.UndoRename.class);
    map.put(v.cku.ad.class, v.cfr.UndoRename.class);
    map.put(v.cku.ae.class, v.cfr.UndoRename.class);
    map.put(v.cku.af.class, v.cfr.UndoRename.class);
    map.put(v.cku.ag.class, v.cfr.UndoRename.class);
    map.put(v.cku.ah.class, v.cfr.UndoRename.class);
    map.put(v.cku.ai.class, v.cfr.UndoRename.class);
    map.put(v.cku.aj.class, v.cfr.UndoRename.class);
    map.put(v.cku.v.class, v.cfr.UndoRename.class);
    map.put(v.cku.w.class, v.cfr.UndoRename.class);
    map.put(v.cku.k.class, v.cfr.UndoRename.class);
    map.put(v.cku.x.class, v.cfr.UndoRename.class);
    map.put(v.cku.y.class, v.cfr.UndoRename.class);
    map.put(v.cku.ak.class, v.cfr.UndoRename.class);
    map.put(v.cku.al.class, v.cfr.UndoRename.class);
    map.put(v.cku.am.class, v.cfr.UndoRename.class);
    map.put(v.cku.ar.class, v.cfr.UndoRename.class);
    map.put(v.cku.ap.class, v.cfr.UndoRename.class);
    map.put(v.cku.ao.class, v.cfr.UndoRename.class);
    map.put(v.cku.an.class, v.cfr.UndoRename.class);
    map.put(v.cku.aq.class, v.cfr.UndoRename.class);
    map.put(v.cku.as.class, v.cfr.UndoRename.class);
    map.put(v.cku.av.class, v.cfr.UndoRename.class);
    map.put(v.cku.au.class, v.cfr.UndoRename.class);
    map.put(v.cku.at.class, v.cfr.UndoRename.class);
    map.put(v.cku.aw.class, v.cfr.UndoRename.class);
    map.put(v.cku.ax.class, v.cfr.UndoRename.class);
    map.put(v.cku.ay.class, v.cfr.UndoRename.class);
    map.put(v.cku.az.class, v.cfr.UndoRename.class);
    map.put(v.cku.a.class, v.cfr.UndoRename.class);
    map.put(v.cku.h.class, v.cfr.UndoRename.class);
    map.put(v.cku.ba.class, v.cfr.UndoRename.class);
    map.put(v.cku.bb.class, v.cfr.UndoRename.class);
    map.put(v.cku.bc.class, v.cfr.UndoRename.class);
    map.put(v.cku.bd.class, v.cfr.UndoRename.class);
    map.put(v.cku.l.class, v.cfr.UndoRename.class);
    map.put(v.cku.m.class, v.cfr.UndoRename.class);
    map.put(v.cku.n.class, v.cfr.UndoRename.class);
    map.put(v.cku.p.class, v.cfr.UndoRename.class);
    map.put(v.cku.o.class, v.cfr.UndoRename.class);
    map.put(v.cku.c.class, v.cfr.UndoRename.class);
    map.put(v.cku.j.class, v.cfr.UndoRename.class);
    map.put(v.cku.be.class, v.cfr.UndoRename.class);
    map.put(v.cku.bf.class, v.cfr.UndoRename.class);
    map.put(v.cku.bg.class, v.cfr.UndoRename.class);
    map.put(v.cku.bh.class, v.cfr.UndoRename.class);
    map.put(v.cku.bi.class, v.cfr.UndoRename.class);
    map.put(v.cku.bj.class, v.cfr.UndoRename.class);
    map.put(v.cku.bk.class, v.cfr.UndoRename.class);
    map.put(v.ckt.ac.class, v.cfr.UndoRename.class);
    map.put(v.ckt.an.class, v.cfr.UndoRename.class);
    map.put(v.ckt.ao.class, v.cfr.UndoRename.class);
    map.put(v.ckt.a.class, v.cfr.UndoRename.class);
    map.put(v.ckt.g.class, v.cfr.UndoRename.class);
    map.put(v.ckt.h.class, v.cfr.UndoRename.class);
    map.put(v.ckt.u.class, v.cfr.UndoRename.class);
    map.put(v.ckt.ad.class, v.cfr.UndoRename.class);
    map.put(v.ckt.ae.class, v.cfr.UndoRename.class);
    map.put(v.ckt.b.class, v.cfr.UndoRename.class);
    map.put(v.ckt.i.class, v.cfr.UndoRename.class);
    map.put(v.ckt.j.class, v.cfr.UndoRename.class);
    map.put(v.ckt.k.class, v.cfr.UndoRename.class);
    map.put(v.ckt.l.class, v.cfr.UndoRename.class);
    map.put(v.ckt.m.class, v.cfr.UndoRename.class);
    map.put(v.ckt.v.class, v.cfr.UndoRename.class);
    map.put(v.ckt.af.class, v.cfr.UndoRename.class);
    map.put(v.ckt.ag.class, v.cfr.UndoRename.class);
    map.put(v.ckt.ah.class, v.cfr.UndoRename.class);
    map.put(v.ckt.ai.class, v.cfr.UndoRename.class);
    map.put(v.ckt.aj.class, v.cfr.UndoRename.class);
    map.put(v.ckt.ak.class, v.cfr.UndoRename.class);
    map.put(v.ckt.al.class, v.cfr.UndoRename.class);
    map.put(v.ckt.am.class, v.cfr.UndoRename.class);
    map.put(v.ckt.c.class, v.cfr.UndoRename.class);
    map.put(v.ckt.w.class, v.cfr.UndoRename.class);
    map.put(v.ckt.ap.class, v.cfr.UndoRename.class);
    map.put(v.ckt.aq.class, v.cfr.UndoRename.class);
    map.put(v.ckt.ar.class, v.cfr.UndoRename.class);
    map.put(v.ckt.as.class, v.cfr.UndoRename.class);
    map.put(v.ckt.at.class, v.cfr.UndoRename.class);
    map.put(v.ckt.d.class, v.cfr.UndoRename.class);
    map.put(v.ckt.n.class, v.cfr.UndoRename.class);
    map.put(v.ckt.o.class, v.cfr.UndoRename.class);
    map.put(v.ckt.p.class, v.cfr.UndoRename.class);
    map.put(v.ckt.q.class, v.cfr.UndoRename.class);
    map.put(v.ckt.x.class, v.cfr.UndoRename.class);
    map.put(v.ckt.au.class, v.cfr.UndoRename.class);
    map.put(v.ckt.av.class, v.cfr.UndoRename.class);
    map.put(v.ckt.aw.class, v.cfr.UndoRename.class);
    map.put(v.ckt.ax.class, v.cfr.UndoRename.class);
    map.put(v.ckt.ay.class, v.cfr.UndoRename.class);
    map.put(v.ckt.e.class, v.cfr.UndoRename.class);
    map.put(v.ckt.r.class, v.cfr.UndoRename.class);
    map.put(v.ckt.s.class, v.cfr.UndoRename.class);
    map.put(v.ckt.t.class, v.cfr.UndoRename.class);
    map.put(v.ckt.y.class, v.cfr.UndoRename.class);
    map.put(v.ckt.az.class, v.cfr.UndoRename.class);
    map.put(v.ckt.ba.class, v.cfr.UndoRename.class);
    map.put(v.ckt.bb.class, v.cfr.UndoRename.class);
    map.put(v.ckt.bc.class, v.cfr.UndoRename.class);
    map.put(v.ckt.bd.class, v.cfr.UndoRename.class);
    map.put(v.ckt.be.class, v.cfr.UndoRename.class);
    map.put(v.ckt.bf.class, v.cfr.UndoRename.class);
    map.put(v.ckt.bg.class, v.cfr.UndoRename.class);
    map.put(v.ckt.bh.class, v.cfr.UndoRename.class);
    map.put(v.ckt.f.class, v.cfr.UndoRename.class);
    map.put(v.ckt.aa.class, v.cfr.UndoRename.class);
    map.put(v.ckt.ab.class, v.cfr.UndoRename.class);
    map.put(v.ckt.z.class, v.cfr.UndoRename.class);
    map.put(v.ckt.bi.class, v.cfr.UndoRename.class);
    map.put(v.ckt.bj.class, v.cfr.UndoRename.class);
    map.put(v.ckt.bk.class, v.cfr.UndoRename.class);
    map.put(v.ckt.bl.class, v.cfr.UndoRename.class);
    map.put(v.ckt.bm.class, v.cfr.UndoRename.class);
    map.put(v.ckt.bn.class, v.cfr.UndoRename.class);
    // The last pair added, though not necessarily the last call emitted. Like v.dca.oy, it maps to
    // v.dga.b, so two v.dca keys share that value.
    map.put(v.dca.tu.class, v.dga.b.class);

    // The emitted method takes one argument of type ClassNameRegistry. That type must resolve in package v of the
    // generated file, because no import is written. The parameter name aMap is the name used in
    // every emitted call.
    writer.println("  public static void initUndoable(ClassNameRegistry aMap) {");
    // Iterates in ascending comparator order, so the calls in mud.java follow MudcClosure's
    // ordering rather than the order of the put calls. A run with the same classes and an
    // unchanged comparator reproduces the same text.
    for (Map.Entry<Class, Class> entry : map.entrySet()) {
      // Key and value come from the same entry, so for keys the comparator treats as equal, the
      // value printed is the one from the last put.
      Class cls = entry.getKey();
      Class undoCls = entry.getValue();
      // Class.getName gives the binary name. A top-level class k in package v.cqg yields v.cqg.k,
      // so the entry v.cqg.k to v.cmk.h would emit the line aMap.putClassName("v.cqg.k",
      // "v.cmk.h"); with four spaces of indent. A nested class would show a dollar sign before its
      // simple name. Java class names cannot contain a quote or a backslash, so the names are
      // placed between quotes unescaped and the string literal stays well formed.
      writer.println("    aMap.putClassName(\"" + cls.getName() + "\", \"" + undoCls.getName() + "\");");
    }
    // Closes initUndoable only; the class brace stays open until writerFooter adds the final one.
    writer.println("  }");
  }

  /**
   * Must be the first write. The comment line may precede the package declaration, but the package
   * declaration must come before the class it opens.
   */
  private void writeHeader(PrintWriter writer) {
    // genUndoable truncates and rewrites mud.java on every run, so a manual edit to the generated
    // file is lost the next time the generator runs.
    writer.println("// THIS IS GENERATED FILE, DO NOT MODIFY");
    // Embeds explicit CR LF pairs, while println appends the platform line separator. The header's
    // own blank line therefore ends in CR LF on any platform, and later lines use the platform
    // separator; javac accepts either. Package v matches the v directory genUndoable writes into.
    // The generated class declares no constructor, so Java supplies a default public one.
    writer.println("package v;\r\n\r\npublic class mud {\r\n");
  }

  /**
   * Called last, after writeBody has emitted the complete method. Its single brace closes the
   * class mud declaration opened in writeHeader.
   */
  private void writerFooter(PrintWriter writer) {
    writer.println("}");
  }
}
