package app.diagram.task;

import static org.junit.Assert.assertFalse;

import java.beans.XMLEncoder;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;

import org.junit.Test;

import app.connector.DiagramContext;

public class ShapeXmlWorkerTest {

    /** Loads in a row, on several projects at once, each come back, also when a file holds no shape model. */
    @Test
    public void loadsInARowReturn() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (XMLEncoder encoder = new XMLEncoder(out)) {
            encoder.writeObject("not a shape");
        }
        byte[] xml = out.toByteArray();
        Thread[] callers = new Thread[8];
        for (int i = 0; i < callers.length; i++) {
            String path = "worker-test-" + i;
            ShapeXmlWorker worker = new ShapeXmlWorker((DiagramContext) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class[] { DiagramContext.class }, (p, m, a) -> path));
            callers[i] = new Thread(() -> {
                for (int n = 0; n < 500; n++) {
                    worker.readShapeModel(new ByteArrayInputStream(xml));
                }
                worker.unregister();
            });
            callers[i].setDaemon(true);
            callers[i].start();
        }
        for (Thread caller : callers) {
            caller.join(20000);
            assertFalse("a load never came back", caller.isAlive());
        }
    }
}
