/*
 * Boss monster driven by a state that callers set through attack and onHit. Each tick, update acts
 * on that state. State 3 plays a volley that spawns effects and projectiles and queues attacks on
 * the stored targets. State 5 emits hit particles, and the other states hold frame 0. Particles
 * sit in a private list that update advances and prunes and paint draws over the sprite. The mode
 * given at construction decides whether state 3 animates at all.
 */
package unnamed;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class BattleField extends Monster {
    /**
     * HitParticle objects owned by this monster. update removes finished ones, and effectsDone is
     * set when the list becomes empty.
     */
    private Vector effects = new Vector();
    /**
     * Frame sequence for the state 3 volley. Its length of 8 fixes the key steps: projectiles at
     * animFrame 3, smoke at 5 to 7, attacks at 7, and a reset once animFrame passes 7.
     */
    private byte[] waveValues = new byte[]{0, 0, 1, 1, 1, 1, 1, 1};
    private byte[] pattern = new byte[]{0, 0, 0, 1, 1, 1};
    private int mode;
    /**
     * Counts the particles emitted in state 5 and caps them at 15 in total. Nothing in this class
     * resets it.
     */
    private byte spawned = 0;
    /**
     * Actors struck by the volley. attack stores the caller's own Vector here, so clearing it in
     * state 0 also empties that caller's Vector.
     */
    private Vector targets = new Vector();

    public BattleField(int mode) {
        this.mode = mode;
    }

    public final void onIdle() {
    }

    @Override
    public final void paint(Graphics g) {
        if (!this.hidden) {
            if (Resources.sprites[this.spriteIndex] != null && Resources.sprites[this.spriteIndex].image != null) {
                // The sheet stacks frames vertically, one frameHeight row per frame. The offsets
                // put the sprite's bottom centre at posX, posY.
                g.drawRegion(Resources.sprites[this.spriteIndex].image, 0, this.frame * Resources.sprites[this.spriteIndex].frameHeight, Resources.sprites[this.spriteIndex].width, Resources.sprites[this.spriteIndex].frameHeight, 0, this.posX - Resources.sprites[this.spriteIndex].width / 2, this.posY - Resources.sprites[this.spriteIndex].frameHeight, 0);
            }
            int i = 0;
            int size = this.effects.size();
            while (i < size) {
                ((HitParticle) this.effects.elementAt(i)).paint(g);
                ++i;
            }
        }
        // The overlay is painted even while the monster is hidden.
        super.paintOverlay(g);
    }

    @Override
    public final void paintPortrait(Graphics g, int x, int y) {
        try {
            // The portrait shows the top 40 pixels of the first frame plus a 16x16 icon. The
            // icon's x offset in iconSheet is iconFrames[iconIndex] times 16. Any exception while
            // drawing is swallowed, so a bad index just skips the portrait.
            if (Resources.sprites[this.spriteIndex] == null || Resources.sprites[this.spriteIndex].image == null) return;

            g.drawRegion(Resources.sprites[this.spriteIndex].image, 0, 0, Resources.sprites[this.spriteIndex].width, 40, 0, x - Resources.sprites[this.spriteIndex].offsetX, 0, 0);
            g.drawRegion(Resources.iconSheet, this.iconFrames[this.iconIndex] << 4, 0, 16, 16, 0, x - 15, 23, 20);
        } catch (Exception ex) {
        }
    }

    @Override
    public final void update() {
        int i = 0;
        while (i < this.effects.size()) {
            HitParticle particle = (HitParticle) this.effects.elementAt(i);
            particle.update();
            if (particle.finished) {
                this.effects.removeElement(particle);
                // Stepping back after a removal keeps i on the element that shifted into this
                // position, so no particle is skipped.
                --i;
                if (this.effects.size() == 0) {
                    this.effectsDone = true;
                }
            }
            ++i;
        }
        switch (this.state) {
            case 3: {
                if (this.mode == 0) {
                    // The counter rises before the checks. After attack resets it to 0, the first
                    // tick runs at animFrame 1, and projectiles fire on the third tick (animFrame
                    // 3).
                    ++this.animFrame;
                    if (this.animFrame == this.waveValues.length - 5) {
                        EffectManager.spawn(this.posX - 3, this.posY - 30, 24);
                        i = 0;
                        while (i < 10) {
                            // All ten projectiles share this monster as their source and the same
                            // targets Vector.
                            Projectile projectile = new Projectile(this.posX - 5, this.posY - 70, this, this.targets);
                            EffectManager.effects.addElement(projectile);
                            ++i;
                        }
                    }
                    if (this.animFrame >= this.waveValues.length - 3 && this.animFrame <= this.waveValues.length - 1) {
                        EffectManager.spawn(this.posX - 5, this.posY - 65, 3);
                    }
                    if (this.animFrame == this.waveValues.length - 1 && this.targets.size() > 0) {
                        i = 0;
                        while (i < this.targets.size()) {
                            Actor target = (Actor) this.targets.elementAt(i);
                            // At animFrame 7, each target gets one attack from offset 0, -65,
                            // using that target's own direction.
                            GameCanvas.game.addAttack(this, target, 0, -65, 0, target.direction, 2);
                            ++i;
                        }
                    }
                    // At animFrame 8 the sequence wraps to 0 and the state returns to 0 before
                    // waveValues is indexed. This keeps the index within 0..7.
                    if (this.animFrame > this.waveValues.length - 1) {
                        this.animFrame = 0;
                        this.state = 0;
                    }
                    this.frame = this.waveValues[this.animFrame];
                    break;
                }
                // In any mode other than 0, state 3 only shows frame 0.
                this.frame = 0;
                break;
            }
            case 5: {
                this.frame = 0;
                // Each tick in state 5 adds one particle until 15 exist. The remainders keep the
                // raw offsets within -24..24 and -34..34 before GameScreen.abs is applied.
                if (this.spawned >= 15) break;
                ++this.spawned;
                // The generator is reseeded from the clock on every tick, so two ticks in the same
                // millisecond produce identical offsets.
                Random rand = new Random(System.currentTimeMillis());
                int offsetX = GameScreen.abs(rand.nextInt() % 25);
                int offsetY = GameScreen.abs(rand.nextInt() % 35);
                HitParticle particle = new HitParticle(this.posX - 12 + offsetX, this.posY - 30 + offsetY, 0);
                this.effects.addElement(particle);
                break;
            }
            case 4:
            case 2: {
                this.frame = 0;
                break;
            }
            case 0: {
                // In mode 0, returning to idle clears the target list.
                if (this.mode == 0) {
                    this.frame = 0;
                    this.targets.removeAllElements();
                    break;
                }
                if (this.mode == 1) {
                    this.frame = 0;
                    break;
                }
                this.frame = 0;
            }
        }
        // Movement is updated after every state, including the volley.
        this.updateMovement();
    }

    @Override
    public final void useSkill(SkillTemplate st) {
        super.useSkill(st);
    }

    @Override
    public final void onHit(int hitValue, int target) {
        // Any hit switches to state 5, whatever its value, so the particle burst starts on the
        // next update.
        this.state = 5;
    }

    public final void attack(Vector players, byte index) {
        // Starts the volley. Zeroing animFrame makes update play waveValues from its start on the
        // next tick.
        this.state = 3;
        this.targets = players;
        this.animDelay = 0;
        this.animTimer = 0;
        this.animFrame = 0;
    }

    @Override
    public final void applyInfo(BattleInfo battleInfo) {
        super.applyInfo(battleInfo);
    }

    @Override
    public final boolean isBoss() {
        return true;
    }
}
