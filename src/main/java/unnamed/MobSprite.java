/*
 * Drives a monster on the map: each update call advances its animation and runs a state machine on
 * the inherited state field, and render draws the animation chosen by facing. Effects are drawn
 * beneath it and overlays above. State 0 idles and then wanders within a square around home.
 * States 2, 6 and 7 move, 3 plays an action queued by startAction against the units in
 * pendingActions, 4 plays a hurt animation, 5 removes the sprite and 8 waits to respawn at home.
 * Frames and stats come from the SpriteData in Assets.sprites, which update requests from the
 * server until it arrives.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class MobSprite extends Sprite {
    /**
     * One Animation per facing, read with elementAt(facing) in render; an empty Vector means no
     * frames are loaded yet, and render then draws nothing.
     */
    private Vector frames = new Vector();
    /**
     * Targets of the current state 3 action; startAction stores the caller's Vector itself, so the
     * removals done here also change that caller's Vector.
     */
    private Vector pendingActions = new Vector();
    private short monsterId;
    /**
     * Index into frames: 0, 1 or 2 as set by turnToward, moveTo and updateDirection.
     */
    private byte facing = 0;
    /**
     * Passed to Animation.draw; it is 0 or 2, with 2 used when heading is 3 or the other unit lies
     * to the right.
     */
    private byte direction = 0;
    /**
     * Base spawn offsets for volley bolts, indexed by heading 0..3 together with offsetY.
     */
    private byte[] offsetX = {-2, 2, -8, 8};
    private byte[] offsetY;
    /**
     * Per-bolt offsets for the eight-bolt volley; the loops read indices 0..7 only. For heading 0
     * and i = 1 the bolt starts at posX - 2 + 20 and posY - 10 + 0.
     */
    private byte[] offsetXTable = new byte[9];
    private byte[] offsetYTable = new byte[9];
    /**
     * Chosen by startAction; selects which attack or skill state 3 performs.
     */
    private byte actionMode;
    /**
     * Stays -1 until update copies spriteId into it once the sprite data is present; the
     * aggressive branch passes it to Options.queueAttack.
     */
    private short power = -1;
    private byte level = 0;
    private boolean aggressive = false;

    /**
     * Marks offsetXTable entries 1, 2 and 5..8 and offsetYTable entries 3..8 with 20, which
     * spreads the volley bolts into a small grid of starting points. Starts idle with a random
     * heading and a random idle limit. Frames load at once only if Assets.sprites already holds
     * this monsterId; otherwise update loads them later by spriteId.
     */
    public MobSprite(int monsterId) {
        this.offsetXTable[1] = 20;
        this.offsetXTable[2] = 20;
        this.offsetXTable[5] = 20;
        this.offsetXTable[6] = 20;
        this.offsetXTable[7] = 20;
        this.offsetXTable[8] = 20;
        this.offsetYTable[3] = 20;
        this.offsetYTable[4] = 20;
        this.offsetYTable[5] = 20;
        this.offsetYTable[6] = 20;
        this.offsetYTable[7] = 20;
        this.offsetYTable[8] = 20;
        this.offsetY = new byte[]{-10, -30, -10, -10};
        this.expiring = false;
        this.heading = (byte) Unit.random.nextInt(4);
        this.idleLimit = Assets.randomRange(10, 20);
        this.state = 0;
        this.idleTicks = 0;
        this.timerA = 0;
        this.timerB = 0;
        this.timerC = 0;
        this.monsterId = (short) monsterId;
        if (Assets.sprites[monsterId] != null)
            this.frames = Assets.sprites[monsterId].loadFrames();
    }

    public final void render(Graphics g) {
        if (this.frames.size() == 0) return;
        // The animation is chosen by facing, but update times the frame counter against the first
        // animation.
        Animation anim = (Animation) this.frames.elementAt(this.facing);
        if (anim != null) {
            if (this.effects != null) {
                for (int i = 0; i < this.effects.size(); i++) {
                    Effect e = (Effect) this.effects.elementAt(i);
                    e.draw(g, this.posX, this.posY);
                }
            }
            // Animation.stateFrames maps the current state to the frame list to play. A frameIndex
            // past that list's length falls back to value 0 instead of reading outside the array.
            Frame frame = (Frame) anim.frames.elementAt(Animation.stateFrames[this.state]);
            byte frameValue = this.frameIndex < frame.indices.length ? frame.indices[this.frameIndex] : (byte) 0;
            anim.draw(g,
                    frameValue,
                    this.posX,
                    this.posY,
                    this.direction,
                    Assets.sprites[this.spriteId].frameSet == null ? null : Assets.sprites[this.spriteId].frameSet.get(this.facing)
            );
            if (this.overlays != null) {
                int idx = 0;
                while (idx < this.overlays.size()) {
                    ((Effect) this.overlays.elementAt(idx)).draw(g, this.posX, this.posY);
                    idx++;
                }
            }
        }
    }

    public final void renderExtra(Graphics g, int screenX, int screenY) {
    }

    public final void drawBase(Graphics g) {
        super.drawBase(g);
    }

    /**
     * Turns to face another unit before an action fires; it does nothing when the sprite data is
     * missing or its category is 4.
     */
    private void turnToward(Unit other) {
        if (Assets.sprites[this.spriteId] == null || Assets.sprites[this.spriteId].category == 4)
            return;
        // Facing 1 when this monster is lower on screen than the other (larger posY), otherwise 0.
        // Direction 0 when the other unit is to the left, otherwise 2. updateDirection may then
        // replace both from heading.
        this.facing = (byte) (this.posY > other.posY ? 1 : 0);
        this.direction = (byte) (this.posX - other.posX > 0 ? 0 : 2);
        this.heading = DirectionUtil.computeHeading(this, other);
        this.updateDirection();
    }

    public final void update() {
        Animation anim = null;
        // Timers are cleared at the start of each update call and recomputed by updateTimers
        // below, after the load and invulnerability checks.
        this.resetTimers();
        if (this.frames.size() > 0) {
            anim = (Animation) this.frames.elementAt(0);
            Frame frame = anim.frameAt(this.state);
            // The frame counter wraps at the length of the current state's frame list. With 10
            // frames, index 9 goes back to 0, so the "length - 7" and "length - 1" checks in state
            // 3 match once per cycle.
            this.frameIndex = (byte) ((this.frameIndex + 1) % frame.indices.length);
            // A dead monster, or one with hp at or below zero, switches to respawn-wait state 8
            // only when respawnDelay is not -1.
            if ((this.dead || this.hp <= 0) && this.respawnDelay != -1 && this.state != 8) {
                this.state = 8;
            }
        } else if (Assets.sprites[this.spriteId] != null) {
            // With no frames yet, a later call picks them up once the sprite data has arrived.
            this.frames = Assets.sprites[this.spriteId].loadFrames();
        }
        // Plays the monster's sound at most once every 15 seconds unless muted.
        if (!this.muted && System.currentTimeMillis() - this.lastSoundAt > 15000L) {
            this.lastSoundAt = System.currentTimeMillis();
            Game.world.sound.play(this.soundId);
        }
        if (Assets.sprites != null) {
            if (Assets.sprites[this.spriteId] == null) {
                // While the sprite data is missing, a spawn request is sent at most once every 10
                // seconds, paced by retryAt.
                if (!this.loaded && System.currentTimeMillis() > this.retryAt) {
                    this.loaded = false;
                    Packet.instance().requestSpawn(0, this.spriteId);
                    this.retryAt = System.currentTimeMillis() + 10000L;
                }
            } else if (!this.loaded) {
                this.setPower(this.spriteId);
                this.loaded = true;
                this.speed = Assets.sprites[this.spriteId].speed;
                this.radius = Assets.sprites[this.spriteId].radius;
                if (Assets.sprites[this.spriteId].image == null) {
                    Assets.sprites[this.spriteId].requestLoad();
                }
            }
        }
        if (this.invulnerable && System.currentTimeMillis() > this.invulnerableUntil) {
            this.invulnerable = false;
        }
        this.updateTimers();
        // When the hurt countdown reaches zero, maxHp is clamped to at least 0. hp is cut down to
        // maxHp, or set to 0 when maxHp is 0. A monster left with 0 hp enters state 4.
        if (this.hurtTimer > 0) {
            this.hurtTimer--;
            if (this.hurtTimer == 0) {
                if (this.maxHp < 0) this.maxHp = 0;
                if ((this.hp > this.maxHp) || this.maxHp == 0) {
                    this.hp = this.maxHp;
                }
                if (this.hp == 0) this.state = 4;
            }
        }
        this.updateStatus();
        switch (this.state) {
            case 0:
                // Idle ticks count up; the monster starts wandering only after idleLimit ticks (10
                // to 20, from randomRange) and only when it has no target id.
                this.idleTicks++;
                if (this.idleTicks > this.idleLimit && this.targetId == -1) {
                    // The wander area is a square of half-width wanderRange around home. With
                    // homeX 200 and range 100, left is 100 and right is 300.
                    short left = (short) (this.homeX - this.wanderRange);
                    short right = (short) (this.homeX + this.wanderRange);
                    short top = (short) (this.homeY - this.wanderRange);
                    short bottom = (short) (this.homeY + this.wanderRange);
                    // Heading values used here: 0 moves down (+y), 1 up (-y), 2 left (-x), 3 right
                    // (+x).
                    byte dir = (byte) Unit.random.nextInt(4);
                    // If the random pick repeats the previous heading, it is swapped for the
                    // opposite one so the monster does not walk the same way twice. The value -100
                    // in lastHeading means there is no previous heading.
                    if ((this.lastHeading != -100) && (this.lastHeading == dir)) {
                        if (dir == 2) dir = 3;
                        else if (dir == 3) dir = 2;
                        else if (dir == 1) dir = 0;
                        else if (dir == 0) dir = 1;
                    }
                    if (dir == 2) {
                        this.moveDx = (byte) -this.speed;
                        this.moveDy = (byte) 0;
                        // Within 32 pixels of the edge it would move toward, the monster turns
                        // back. Example: left is 100 and posX is 120, so |120 - 100| = 20 < 32,
                        // and it heads right with +speed instead.
                        if (Math.abs(this.posX - left) < 32) {
                            dir = 3;
                            this.moveDx = (byte) this.speed;
                        }
                    } else if (dir == 3) {
                        this.moveDx = (byte) this.speed;
                        this.moveDy = (byte) 0;
                        if (Math.abs(this.posX - right) < 32) {
                            dir = 2;
                            this.moveDx = (byte) -this.speed;
                        }
                    } else if (dir == 1) {
                        this.moveDx = (byte) 0;
                        this.moveDy = (byte) -this.speed;
                        if (Math.abs(this.posY - top) < 32) {
                            dir = 0;
                            this.moveDy = (byte) this.speed;
                        }
                    } else if (dir == 0) {
                        this.moveDx = (byte) 0;
                        this.moveDy = (byte) this.speed;
                        if (Math.abs(this.posY - bottom) < 32) {
                            dir = 1;
                            this.moveDy = (byte) -this.speed;
                        }
                    }
                    this.heading = dir;
                    // After a direction is chosen the monster enters move state 2 and the idle
                    // count restarts.
                    this.state = 2;
                    this.idleTicks = 0;
                }
                break;
            case 2:
            case 6:
            case 7:
                // No movement logic runs while busy is set.
                if (!this.busy) {
                    // A target id takes priority in all three move states; state 7 otherwise walks
                    // home, and state 2 chases without a target id.
                    if (this.targetId >= 0) {
                        this.chaseTarget();
                    } else if (this.state == 7) {
                        this.walkTo(this.homeX, this.homeY);
                    } else if (this.state == 2) {
                        this.chaseTarget();
                    } else if (this.target != null) {
                        // This branch is reached only in state 6. Within attackRange on both axes
                        // the monster stops; otherwise it walks to the target's position shifted
                        // by the attack offset.
                        if (Math.abs(this.posX - this.target.posX) <= this.attackRange && Math.abs(this.posY - this.target.posY) <= this.attackRange) {
                            this.moveDy = (byte) (this.moveDx = (byte) 0);
                        } else {
                            this.walkTo(this.target.posX + this.attackOffsetX, this.target.posY + this.attackOffsetY);
                        }
                    } else {
                        // Reached in state 6 with no target. The monster returns to idle with a
                        // new idle limit, stops, and remembers its heading so the next wander
                        // avoids repeating it.
                        this.timerA = this.timerB = this.timerC = (byte) 0;
                        this.state = 0;
                        this.idleLimit = Assets.randomRange(10, 20);
                        this.moveDy = this.moveDx = (byte) 0;
                        this.lastHeading = this.heading;
                    }
                }
                break;
            case 3:
                // An action with no targets ends at once. The return also skips the expiry and
                // deselection checks after the switch for this call.
                if (this.pendingActions.size() == 0) {
                    this.state = 0;
                    return;
                }
                // anim is the first animation and is null while frames are empty, in which case
                // state 3 waits without acting.
                if (anim != null) {
                    if (!this.aggressive) {
                        // Sprite 117 fires on the frame seven before the end of the cycle. Each
                        // firing consumes one target, so several targets take several animation
                        // cycles. The action ends on the last frame once the list is empty.
                        if (this.spriteId == 117) {
                            if (this.pendingActions.size() > 0) {
                                Unit t = (Unit) this.pendingActions.elementAt(0);
                                this.turnToward(t);
                                if (this.frameIndex == anim.frameAt(this.state).indices.length - 7) {
                                    if (this.actionMode == 1) {
                                        // Mode 1 casts skill 7 at the first target; any other mode
                                        // gathers units around the monster into pendingActions
                                        // through collectUnits.
                                        Game.world.spawnSkill(7, this, t, this.posX, this.posY, t.team, (byte) 0, 18);
                                    } else {
                                        Game.world.collectUnits(this.posX, this.posY, this.pendingActions);
                                    }
                                    this.pendingActions.removeElementAt(0);
                                }
                            }
                            if (this.pendingActions.size() == 0 && this.frameIndex == anim.frameAt(this.state).indices.length - 1) {
                                this.state = 0;
                            }
                        } else if (this.spriteId == 116) {
                            // Sprite 116 follows the same one-target-per-cycle timing as 117 and
                            // resets the target before firing.
                            if (this.pendingActions.size() > 0) {
                                Unit t = (Unit) this.pendingActions.elementAt(0);
                                this.turnToward(t);
                                if (this.frameIndex == anim.frameAt(this.state).indices.length - 7) {
                                    t.reset();
                                    if (this.actionMode == 1) {
                                        Game.world.spawnEffect(9, this, t, this.posX, this.posY, t.team, (byte) 0);
                                    } else if (this.actionMode == 0) {
                                        // Mode 0 fires eight bolts, each starting at the heading's
                                        // base offset plus its table offset, with an angle taken
                                        // from ArrowVolleyEffect.angleTable by heading and bolt
                                        // index.
                                        for (int i = 0; i < 8; i++) {
                                            int sx = this.posX + this.offsetX[this.heading] + this.offsetXTable[i];
                                            int sy = this.posY + this.offsetY[this.heading] + this.offsetYTable[i];
                                            Game.world.spawnBolt(10, this, t, sx, sy, t.team, (byte) 0, ArrowVolleyEffect.angleTable[this.heading][i]);
                                        }
                                    } else {
                                        // Any other mode, including 2, which startAction keeps
                                        // only for sprite 116, adds a Shot effect at the target's
                                        // position.
                                        Effects.list.addElement(new Shot(t.posX, t.posY, t.team));
                                    }
                                    this.pendingActions.removeElementAt(0);
                                }
                            }
                            if (this.pendingActions.size() == 0 && this.frameIndex == anim.frameAt(this.state).indices.length - 1) {
                                this.state = 0;
                            }
                        } else if (!((this.monsterId >= 95 && this.monsterId <= 112))
                                && (this.actionMode == 0 || this.actionMode == 2)) {
                            this.turnToward((Unit) this.pendingActions.elementAt(0));
                            if (this.frameIndex == anim.frameAt(this.state).indices.length - 7
                                    && this.heading != 2) {
                                if (this.heading == 3) {
                                    Game.world.dropItems(this.posX + 50, this.posY, this.pendingActions);
                                } else if (this.heading == 1) {
                                    Game.world.dropItems(this.posX, this.posY - 50, this.pendingActions);
                                } else if (this.heading == 0) {
                                    Game.world.dropItems(this.posX, this.posY + 50, this.pendingActions);
                                }
                            }
                            if (this.frameIndex == anim.frameAt(this.state).indices.length - 1) {
                                this.state = 0;
                            }
                        } else if (this.actionMode == 1) {
                            if (this.pendingActions.size() > 0) {
                                Unit t = (Unit) this.pendingActions.elementAt(0);
                                this.turnToward(t);
                                if (this.frameIndex == anim.frameAt(this.state).indices.length - 7) {
                                    t.reset();
                                    if (this.spriteId == 115) {
                                        Game.world.spawnSkill(14, this, t, this.posX, this.posY - 15, t.team, (byte) 0, 14);
                                    } else {
                                        Game.world.spawnSkill(13, this, t, this.posX, this.posY - 15, t.team, (byte) 0, 13);
                                    }
                                    this.pendingActions.removeElementAt(0);
                                }
                            }
                            if (this.pendingActions.size() == 0 && this.frameIndex == anim.frameAt(this.state).indices.length - 1) {
                                this.state = 0;
                            }
                        }
                        // action modes above 2 run after whichever branch above was taken
                        if (this.actionMode > 2 && this.pendingActions.size() > 0) {
                            Unit t = (Unit) this.pendingActions.elementAt(0);
                            this.turnToward(t);
                            // Modes 3 and above 12 use frame-timed item drops like the branch
                            // above. Modes 4 to 12 check no frame index and act on every update
                            // call while targets remain.
                            switch (this.actionMode) {
                                case 3:
                                    if (this.frameIndex == anim.frameAt(this.state).indices.length - 7
                                            && this.heading != 2) {
                                        if (this.heading == 3) {
                                            Game.world.dropItems(this.posX + 50, this.posY, this.pendingActions);
                                        } else if (this.heading == 1) {
                                            Game.world.dropItems(this.posX, this.posY - 50, this.pendingActions);
                                        } else if (this.heading == 0) {
                                            Game.world.dropItems(this.posX, this.posY + 50, this.pendingActions);
                                        }
                                    }
                                    if (this.frameIndex == anim.frameAt(this.state).indices.length - 1) {
                                        this.state = 0;
                                    }
                                    break;
                                case 4:
                                    Game.world.spawnEffect(9, this, t, this.posX, this.posY, t.team, (byte) 0);
                                    break;
                                case 5:
                                    Effects.list.addElement(new Shot(t.posX, t.posY, t.team));
                                    break;
                                case 6:
                                    for (int i = 0; i < 8; i++) {
                                        int sx = this.posX + this.offsetX[this.heading] + this.offsetXTable[i];
                                        int sy = this.posY + this.offsetY[this.heading] + this.offsetYTable[i];
                                        Game.world.spawnBolt(10, this, t, sx, sy, t.team, (byte) 0, ArrowVolleyEffect.angleTable[this.heading][i]);
                                    }
                                    break;
                                case 7:
                                    Game.world.spawnSkill(7, this, t, this.posX, this.posY, t.team, (byte) 0, 18);
                                    break;
                                case 8:
                                    Game.world.collectUnits(this.posX, this.posY, this.pendingActions);
                                    break;
                                case 9:
                                    for (int i = 0; i < this.pendingActions.size(); i++) {
                                        Unit u = (Unit) this.pendingActions.elementAt(i);
                                        Spark s = new Spark(u.posX, u.posY, u.team);
                                        Effects.list.addElement(s);
                                    }
                                    break;
                                case 10:
                                    for (int i = 0; i < this.pendingActions.size(); i++) {
                                        Unit u = (Unit) this.pendingActions.elementAt(i);
                                        Game.world.spawnSkill(7, this, u, this.posX - 20, this.posY - 50, u.team, (byte) 2, 8);
                                        Game.world.spawnSkill(7, this, u, this.posX, this.posY - 30, u.team, (byte) 2, 8);
                                        Game.world.spawnSkill(7, this, u, this.posX - 20, this.posY - 10, u.team, (byte) 2, 8);
                                        u.applyHit();
                                    }
                                    break;
                                case 11:
                                    for (int i = 0; i < this.pendingActions.size(); i++) {
                                        Unit u = (Unit) this.pendingActions.elementAt(i);
                                        Game.world.hitUnit(this, u, 30);
                                    }
                                    break;
                                case 12:
                                    for (int i = 0; i < this.pendingActions.size(); i++) {
                                        Unit u = (Unit) this.pendingActions.elementAt(i);
                                        // Each beam's last argument is the target index shifted
                                        // left by two: 0, 4, 8 and so on.
                                        Beam b = new Beam(this.posX, this.posY, u.posX, u.posY, u, i << 2);
                                        Effects.add(b);
                                    }
                                    break;
                                default:
                                    if (this.frameIndex == anim.frameAt(this.state).indices.length - 7
                                            && this.heading != 2) {
                                        if (this.heading == 3) {
                                            Game.world.dropItems(this.posX + 50, this.posY, this.pendingActions);
                                        } else if (this.heading == 1) {
                                            Game.world.dropItems(this.posX, this.posY - 50, this.pendingActions);
                                        } else if (this.heading == 0) {
                                            Game.world.dropItems(this.posX, this.posY + 50, this.pendingActions);
                                        }
                                    }
                                    if (this.frameIndex == anim.frameAt(this.state).indices.length - 1) {
                                        this.state = 0;
                                    }
                                    break;
                            }
                            // Ends the action once every target has been consumed and the cycle
                            // reaches its last frame.
                            if (this.pendingActions.size() == 0 && this.frameIndex == anim.frameAt(this.state).indices.length - 1) {
                                this.state = 0;
                            }
                        }
                    } else if (this.pendingActions.size() > 0) {
                        // An aggressive monster queues one attack per target on the firing frame,
                        // using its power and level, then clears the whole list. It returns to
                        // idle on the last frame.
                        if (this.frameIndex == anim.frameAt(this.state).indices.length - 7) {
                            for (int i = 0; i < this.pendingActions.size(); i++) {
                                Unit u = (Unit) this.pendingActions.elementAt(i);
                                Options.queueAttack(u, this.power, 5000L, 1, u.team, this.level);
                            }
                            this.pendingActions.removeAllElements();
                        }
                        if (this.pendingActions.size() == 0 && this.frameIndex == anim.frameAt(this.state).indices.length - 1) {
                            this.state = 0;
                        }
                    }
                }
                break;
            case 4:
                // The hurt animation plays once, then the monster returns to idle.
                if (anim != null && this.frameIndex == anim.frameAt(this.state).indices.length - 1) {
                    this.state = 0;
                }
                break;
            case 5:
                // Marks the monster dead and removes it from the world's sprite list; nothing here
                // puts it back.
                this.dead = true;
                this.frameIndex = 0;
                Game.world.sprites.removeElement(this);
                break;
            case 8:
                // A monster waiting to respawn is deselected, but only while the player is in
                // state 0.
                if (Game.world.selected == this && Game.world.player.state == 0) {
                    Game.world.selected = null;
                }
                // Once respawnAt has passed, the monster comes back at home with baseHp and a
                // fresh idle setup. The next respawnAt is pushed respawnDelay milliseconds ahead.
                if (this.respawnAt - System.currentTimeMillis() < 0L) {
                    this.dead = false;
                    this.expiring = false;
                    this.heading = (byte) Unit.random.nextInt(4);
                    this.idleLimit = Assets.randomRange(10, 20);
                    this.state = 0;
                    this.idleTicks = 0;
                    this.timerA = this.timerB = this.timerC = (byte) 0;
                    this.targetX = this.posX = this.homeX;
                    this.targetY = this.posY = this.homeY;
                    this.hp = this.baseHp;
                    Game.world.notifyMoved(this.posX, this.posY);
                    this.respawnAt = System.currentTimeMillis() + this.respawnDelay;
                }
                break;
        }
        // expireAt is in seconds, since the current time is divided by 1000. An expiring monster
        // that reaches it is hidden and marked dead once.
        if (this.expiring && (this.expireAt - System.currentTimeMillis() / 1000L) <= 0L && !this.dead) {
            Game.world.notifyMoved(this.posX, this.posY);
            this.dead = true;
            this.visible = false;
        }
        // A monster with no hp left cannot stay selected.
        if (this.hp <= 0 && Game.world.selected == this) {
            Game.world.selected = null;
        }
    }

    /**
     * Sets up state 3 for update. Type 2 is kept only for sprite 116; for other sprites it becomes
     * 1 on sprite 113 and 0 otherwise. The frame counter restarts so the firing frame comes later
     * in the cycle.
     */
    public final void startAction(Vector targets, byte type) {
        if (this.spriteId != 116 && type == 2) {
            type = (byte) ((this.spriteId == 113) ? 1 : 0);
        }
        this.pendingActions = targets;
        this.state = 3;
        this.timerA = this.timerB = this.timerC = (byte) 0;
        this.frameIndex = 0;
        this.actionMode = type;
    }

    /**
     * Ignored while the monster has no target id. A new target, or any call during an action,
     * updates targetX and targetY; category 4 sprites do not turn to face it. An action in state 3
     * is never interrupted. Otherwise the monster moves in state 2, or goes idle when it already
     * stands at the target.
     */
    public final void moveTo(short x, short y) {
        if (this.targetId < 0) return;
        if (this.state == 3 || this.posX != x || this.posY != y) {
            this.targetX = x;
            if (Assets.sprites[this.spriteId].category == 4) {
                this.targetY = y;
            } else {
                this.targetY = y;
                this.facing = (byte) (this.posY > y ? 1 : 0);
                this.direction = (byte) (this.posX - x > 0 ? 0 : 2);
                this.updateDirection();
            }
            if (this.state != 3) {
                this.state = 2;
            }
            if (this.state != 3 && this.posX == this.targetX && this.posY == this.targetY) {
                this.state = 0;
            }
        } else {
            this.state = 0;
        }
    }

    public final void setPower(int value) {
        this.power = (short) value;
    }

    public final void setLevel(int value) {
        this.level = (byte) value;
    }

    /**
     * Only the value 1 turns on the aggressive attack path in state 3; any other value turns it
     * off.
     */
    public final void setAggressive(int state) {
        this.aggressive = state == 1;
    }

    /**
     * Used only when more than two animations exist. Headings 2 and 3 share animation 0 and differ
     * by direction, 0 for heading 2 and 2 for heading 3. Heading 0 uses animation 1 and heading 1
     * uses animation 2.
     */
    private void updateDirection() {
        if (this.frames.size() <= 2) return;
        this.direction = 0;
        if (this.heading == 3) {
            this.direction = 2;
            this.facing = 0;
        } else if (this.heading == 2) {
            this.facing = 0;
        } else if (this.heading == 0) {
            this.facing = 1;
        } else if (this.heading == 1) {
            this.facing = 2;
        }
    }
}
