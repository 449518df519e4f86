package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The scene's floating things. effects are drawn over the characters and groundEffects under
 * them; a Bubble that reports finished is dropped, others remove themselves.
 */
public class EffectManager {
    public static Vector effects = new Vector();
    public static Vector groundEffects = new Vector();

    public static void spawnEffect(int x, int y, int type) {
        effects.addElement(new Bubble(type, x, y));
    }

    public static void update() {
        step(groundEffects);
        step(effects);
    }

    private static void step(Vector list) {
        Bubble[] now = new Bubble[list.size()];
        list.copyInto(now);
        for (int i = 0; i < now.length; i++) {
            now[i].update();
            if (now[i].finished)
                list.removeElement(now[i]);
        }
    }

    public static void paintGround(Graphics g) {
        draw(g, groundEffects);
    }

    public static void paint(Graphics g) {
        draw(g, effects);
    }

    private static void draw(Graphics g, Vector list) {
        Bubble[] now = new Bubble[list.size()];
        list.copyInto(now);
        for (int i = 0; i < now.length; i++)
            now[i].render(g);
    }
}
