/*
 * Holds a sparse set of byte rows keyed by row index, along with an id, a data array, and the
 * smallest and largest index present. Rows arrive as two parallel vectors that load copies into
 * arrays. findFrame looks up a row by index and returns null when it is absent. The scaling
 * constructor builds a new set by nearest-neighbour sampling of an existing one.
 */
package unnamed;

import java.util.Vector;

final class FrameSet {

    private byte[] data;
    private int frameId;
    private int[] frameIndices;
    private byte[][] frames;
    int minIndex;
    int maxIndex;

    public FrameSet(int frameId, byte[] data, Vector frameIndices, Vector frames, boolean isAlpha) {
        this.frameId = frameId;
	this.data = data;
	load(frameIndices, frames);
    }

    /**
     * Empty vectors give an empty set whose minIndex and maxIndex stay 0.
     */
    private void load(Vector frameIndices, Vector frames) {
        // Both vectors must hold the same count in matching order: element i of frameIndices names
        // the row held at element i of frames.
        this.frameIndices = new int[frameIndices.size()];
        this.frames = new byte[this.frameIndices.length][];

	for (int i = 0; i < this.frameIndices.length; i++) {
	    this.frameIndices[i] = ((Integer) frameIndices.elementAt(i)).intValue();
	    this.frames[i] = (byte[]) frames.elementAt(i);
	}
	if (this.frameIndices.length == 0) {
	    return;
	}
	minIndex = this.frameIndices[0];
	maxIndex = this.frameIndices[0];
	for (int i = 1; i < this.frameIndices.length; i++) {
	    minIndex = Math.min(minIndex, this.frameIndices[i]);
	    maxIndex = Math.max(maxIndex, this.frameIndices[i]);
	}
    }

    public FrameSet(int frameId, byte[] data) {
        this.frameId = frameId;
	this.data = data;
        // With no rows, findFrame returns null for every index, and minIndex and maxIndex stay 0.
        frameIndices = new int[0];
    }

    /**
     * Scales the rows of src with 16.16 fixed-point steps dx and dy
     */
    public FrameSet(int frameId, byte[] animData, FrameSet src, int dx, int dy, int width, int height) {
        this.frameId = frameId;
	data = animData;

        if (src.frameIndices.length == 0) {
            frameIndices = src.frameIndices;

            return;
        }

        Vector frameIndices = new Vector();
        Vector frames = new Vector();
        // Sampling starts half a step in, so with dx = 0x20000 (a step of 2.0) x starts at 1.0 and
        // the output takes source columns 1, 3, 5 and so on.
        int x = dx / 2;
        int y = dy / 2;

        for (int row = 0; row < height; row++) {
            int frameIdx = y >> 16;
            int idx = -1;

            for (int i = 0; i < src.frameIndices.length; i++) {
                if (src.frameIndices[i] == frameIdx) {
                    idx = i;

                    break;
                }
            }

            // Output rows whose sampled source row is absent are left out, so the result stays
            // sparse and uses output row numbers as its indices.
            if (idx != -1) {
                byte[] frame = new byte[width];

                for (int i = 0; i < width; i++) {
                    // Each matched source row must hold at least ((dx/2 + (width-1)*dx) >> 16) + 1
                    // bytes.
                    frame[i] = src.frames[idx][x >> 16];
                    x += dx;
                }

                frameIndices.addElement(new Integer(row));
                frames.addElement(frame);
            }

            y += dy;
            x = dx / 2;
        }

	load(frameIndices, frames);
    }

    public final int getFrameId() {
        return frameId;
    }

    static byte[] getData(FrameSet frameSet) {
        return frameSet.data;
    }

    static byte[] findFrame(FrameSet frameSet, int index) {
        for (int i = 0; i < frameSet.frameIndices.length; i++)
            if (frameSet.frameIndices[i] == index)
                return frameSet.frames[i];

        return null;
    }



}
