/*
 * A Bubble that animates and marks itself finished once a time limit, set with startTimer, has
 * passed; tickEffect advances the animation and checks the deadline.
 */
package unnamed;

public final class TimedEffect extends Bubble {
    private int duration = -1;
    public long expireTime = 0;

    public TimedEffect(int type, int x, int y) {
        super(type, x, y);
        // With expireTime at 0, a tick before startTimer finishes the effect at once.
        expireTime = 0;
    }

    public final void startTimer(int duration) {
        this.duration = duration;
        // Duration is in seconds, so 5 sets a deadline 5000 ms ahead; zero or a negative value
        // finishes the effect immediately.
        expireTime = System.currentTimeMillis() + (this.duration * 1000);
        if (this.duration <= 0)
            finished = true;
    }

    public final boolean isTimedSkill() {
        return effectType == 20 || effectType == 22 || effectType == 23 || effectType == 24 || effectType == 25 || effectType == 27;
    }

    public final void tickEffect() {
        // Frames advance only on even game ticks and wrap at the length of this effect type's
        // frame set.
        if (Game.tick % 2 == 0)
            frame = (frame + 1) % Bubble.frameSets[effectType].length;
        if (System.currentTimeMillis() > expireTime)
            finished = true;
    }

    public final void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
