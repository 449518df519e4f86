/*
 * Holds one sprite type's stats, animation frames and image, which are filled partly from local
 * resources and partly from server replies. configure sets the stats. loadFrames or setFrameData
 * parse frames into a static cache keyed by resourceId. requestLoad asks the server for the image,
 * and loadImage, given the reply, builds it and clears the loading flag so another request can be
 * sent.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class SpriteData {
    /**
     * Maps resourceId, as a string, to its parsed animation Vector. Every SpriteData with the same
     * resourceId gets the same Vector object.
     */
    private static Hashtable cache = new Hashtable();
    private int id = -1;
    public Image image;
    byte category;
    byte speed = 1;
    byte radius;
    public byte offsetX;
    public byte offsetY;
    public byte width;
    public byte height;
    public byte anchor;
    public byte flags;
    /**
     * When 1, loadImage skips the archive path and builds an ImageSet directly from the data.
     */
    public byte loaded = 0;
    public String name;
    public byte tier;
    public byte kind;
    public byte resourceId;
    public int scale;
    public boolean loading = false;
    public ImageSet frameSet;
    private Vector animations = new Vector();
    /**
     * Frame bytes supplied by setFrameData; loadFrames reads these instead of the bundled resource
     * when they are present.
     */
    private byte[] rawData = null;

    public final void configure(int id, String name, byte category, byte speed, byte radius, byte offsetX, byte offsetY, byte width, byte height, byte anchor, byte flags) {
        this.id = id;
        this.name = name;
        this.category = category;
        this.speed = speed;
        this.radius = radius;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.width = width;
        this.height = height;
        this.anchor = anchor;
        this.flags = flags;
    }

    /**
     * Frame data is a byte count followed by, for each animation, a short length and that many
     * bytes. With id below 0 nothing is parsed. A read error is swallowed and returns whatever was
     * parsed so far, uncached.
     */
    public final Vector loadFrames() {
        try {
            DataInputStream dis;
            if (this.id >= 0) {
                Vector cached = (Vector) cache.get(String.valueOf(this.resourceId));
                if (cached == null) {
                    if (this.rawData != null) {
                        dis = new DataInputStream(new ByteArrayInputStream(this.rawData));
                    } else {
                        // Without server-supplied bytes, frames come from the bundled resource at
                        // "/boss/" plus the resourceId.
                        dis = new DataInputStream("".getClass().getResourceAsStream("/boss/" + this.resourceId));
                    }
                    int count = dis.readByte();
                    for (int i = 0; i < count; i++) {
                        int len = dis.readShort();
                        byte[] data = new byte[len];
                        dis.read(data, 0, data.length);
                        this.animations.addElement(new Animation(data));
                    }
                    cache.put(String.valueOf(this.resourceId), this.animations);
                    dis.close();
                } else {
                    this.animations = cached;
                }
            }
        } catch (Exception e) {
        }
        return this.animations;
    }

    /**
     * Sends at most one image request, with kind, resourceId and id, until loadImage clears
     * loading. A failed write is ignored and the message is still sent.
     */
    public final void requestLoad() {
        if (!this.loading && this.id >= 0) {
            Packet packet = Packet.instance();
            Message message = new Message((byte) -47);
            try {
                message.output().writeByte(this.kind);
                message.output().writeByte(this.resourceId);
                message.output().writeShort(this.id);
            } catch (Exception e) {
            }
            packet.connection.send(message);
            this.loading = true;
        }
    }

    public final void loadImage(byte[] data) {
        try {
            // Kinds 70 to 88 and 90 to 92, or loaded set to 1, take the raw data as an ImageSet.
            // Other kinds open it as an archive: kinds 39 and 40 become an ImageSet by resourceId,
            // and the rest are built from the resourceId + "_h" and "data" entries.
            if ((this.kind < 70 || this.kind > 88) && this.kind != 90 && this.kind != 91 && this.kind != 92 && this.loaded != 1) {
                ResourceArchive.open(data);
                if (this.kind == 39 || this.kind == 40) {
                    this.frameSet = new ImageSet(this.resourceId);
                } else {
                    this.image = Assets.buildImage(
                            ResourceArchive.reader.entry(this.resourceId + "_h"),
                            ResourceArchive.reader.entry("data")
                    );
                }
                ResourceArchive.close();
            } else {
                this.frameSet = new ImageSet(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared even after a failure, so requestLoad can ask again.
        this.loading = false;
    }

    /**
     * Keeps the bytes for later loadFrames calls, then reuses the cached animations for this
     * resourceId or parses and caches them. A parse error is swallowed.
     */
    public final void setFrameData(byte[] data) {
        try {
            this.rawData = data;
            Vector cached = (Vector) cache.get(String.valueOf(this.resourceId));
            if (cached != null) {
                this.animations = cached;
                return;
            }
            DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data));
            int count = dis.readByte();
            for (int i = 0; i < count; i++) {
                int len = dis.readShort();
                byte[] chunk = new byte[len];
                dis.read(chunk, 0, chunk.length);
                this.animations.addElement(new Animation(chunk));
            }
            cache.put(String.valueOf(this.resourceId), this.animations);
            dis.close();
        } catch (Exception e) {
        }
    }
}
