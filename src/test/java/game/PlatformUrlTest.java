/*
 * Checks GameMidlet.openPlatformUrl with the platform's calls recorded in order. The URL goes to
 * the platform request, and then the MIDlet is ended. A request that throws is swallowed, and the
 * MIDlet is not ended.
 */
package game;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.MIDletContext;
import org.microemu.MicroEmulator;

/**
 * The emulator's platform is swapped for a recorder while each test runs: the real one would end
 * the shared MIDlet (its display is cleaned and the launcher takes its place) for every later test.
 */
public class PlatformUrlTest {
    private final List<String> calls = new ArrayList<String>();
    private MicroEmulator platform;
    private MIDletContext context;
    private boolean refuse;

    @Before
    public void recordPlatform() {
        Emulator.start();
        platform = MIDletBridge.getMicroEmulator();
        context = MIDletBridge.getMIDletContext(GameMidlet.instance);
        // A dynamic proxy over MicroEmulator logs platformRequest and notifyDestroyed, ignores
        // destroyMIDletContext and forwards every other method to the saved platform.
        MIDletBridge.setMicroEmulator((MicroEmulator) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {MicroEmulator.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                    case "platformRequest":
                        calls.add("platformRequest " + args[0]);
                        if (refuse) throw new SecurityException("refused");
                        // In MIDP, a false result means the MIDlet need not exit before the
                        // request is handled; the test still expects the game to end itself
                        // afterwards.
                        return Boolean.FALSE;
                    case "notifyDestroyed":
                        // The shared MIDlet's context is logged as "game", so the expected string
                        // does not depend on how a context prints.
                        calls.add("notifyDestroyed " + (args[0] == context ? "game" : args[0]));
                        return null;
                    case "destroyMIDletContext":
                        // Returning without forwarding keeps the real platform from tearing down
                        // the shared MIDlet's context.
                        return null;
                    default:
                        return method.invoke(platform, args);
                    }
                }));
    }

    @After
    public void restorePlatform() {
        MIDletBridge.setMicroEmulator(platform);
        // Restores the platform and registers the saved context again, so later tests find the
        // same current MIDlet that Emulator checks for.
        MIDletBridge.registerMIDletContext(context);
    }

    @Test
    public void handsTheUrlToThePlatformThenEndsTheMidlet() {
        GameMidlet.openPlatformUrl("http://127.0.0.1/update");
        assertEquals("[platformRequest http://127.0.0.1/update, notifyDestroyed game]", calls.toString());
    }

    @Test
    public void swallowsAFailingRequest() {
        refuse = true;
        GameMidlet.openPlatformUrl("http://127.0.0.1/update");
        // With refuse set, the proxy throws SecurityException, and only the request is logged, so
        // no notifyDestroyed follows a failed request.
        assertEquals("[platformRequest http://127.0.0.1/update]", calls.toString());
    }
}
