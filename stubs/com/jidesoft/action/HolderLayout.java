// Part of the stand-in for the commercial JIDE action package (no registry serves it): the layout
// persistence of a holder, which saves and restores the bars' and the frames' layouts together.
package com.jidesoft.action;

import com.jidesoft.docking.DockingManager;
import com.jidesoft.swing.LayoutStore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Base64;
import java.util.Properties;

final class HolderLayout extends LayoutStore {

    private final DockableBarManager bars;
    private final DockingManager frames;

    HolderLayout(DockableBarManager bars, DockingManager frames) {
        this.bars = bars;
        this.frames = frames;
    }

    @Override
    protected void writeLayout(Properties layout) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        bars.saveLayoutTo(b);
        ByteArrayOutputStream f = new ByteArrayOutputStream();
        frames.saveLayoutTo(f);
        layout.setProperty("bars", Base64.getEncoder().encodeToString(b.toByteArray()));
        layout.setProperty("frames", Base64.getEncoder().encodeToString(f.toByteArray()));
    }

    @Override
    protected void readLayout(Properties layout) {
        String b = layout.getProperty("bars");
        if (b != null) {
            bars.loadLayoutFrom(new ByteArrayInputStream(Base64.getDecoder().decode(b)));
        }
        String f = layout.getProperty("frames");
        if (f != null) {
            frames.loadLayoutFrom(new ByteArrayInputStream(Base64.getDecoder().decode(f)));
        }
    }
}
