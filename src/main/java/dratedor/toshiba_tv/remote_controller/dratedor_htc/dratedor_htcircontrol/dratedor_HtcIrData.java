/*
 * Holds one infrared command: a repeat count, a carrier frequency and a frame of integer values,
 * all checked when the object is built. The constructor checks each argument in turn, stores a
 * copy of the array, checks its size, and then sets the period from the frame sum. Any failed
 * check is logged and throws IllegalArgumentException. The frame getter returns a copy, so callers
 * cannot alter the stored frame.
 */
package dratedor.toshiba_tv.remote_controller.dratedor_htc.dratedor_htcircontrol;

import android.util.Log;

import java.io.Serializable;
import java.util.Arrays;

public class dratedor_HtcIrData implements Serializable {
    private int repeatCount;
    private int frequency;
    private int period = 150;
    private int periodTolerance = 0;

    private int[] frame;
    private static int overhead = 8;
    public static final String TAG = "dratedor_HtcIrData";

    public dratedor_HtcIrData(int rc, int freq, int[] array) {
        if (rc > 255 || rc < 1) {
            Log.e(TAG, "argument rc is invalid");
            throw new IllegalArgumentException("rc must be in range of 1 - 255");
        }
        this.repeatCount = rc;

        if (freq > 60000 || freq < 24000) {
            Log.e(TAG, "argument freq is invalid");
            throw new IllegalArgumentException("freq must be in range of 24000 - 60000");
        }
        this.frequency = freq;

        if (array == null) {
            Log.e(TAG, "argument array is null");
            throw new IllegalArgumentException("array must be not null");
        }
        // The frame is copied before validation because validateFrame reads this.frame; later
        // changes to the caller's array do not reach it.
        this.frame = Arrays.copyOf(array, array.length);
        if (!validateFrame()) {
            Log.e(TAG, "argument array is too big or size is not even");
            throw new IllegalArgumentException("array length is too big or not even");
        }
        calculateFramePeriod();
        Log.v(TAG, "Constructor");
    }

    public int getRepeatCount() {
        return this.repeatCount;
    }

    public int getFrequency() {
        return this.frequency;
    }

    public int[] getFrame() {
        return Arrays.copyOf(this.frame, this.frame.length);
    }

    private void calculateFramePeriod() {
        double period = 0.0d;
        for (int val : this.frame) {
            period += val;
        }
        // Sum divided by frequency, times repeats, times 1000; e.g. frame {380, 380}, freq 38000,
        // rc 2 gives 760/38000*2*1000 = 40.0, cast down to int.
        double frameTime = period / this.frequency * this.repeatCount * 1000.0d;
        Log.w(TAG, "frame period = " + frameTime);
        this.period = (int) frameTime;
    }

    private boolean validateFrame() {
        // The length must be even and must fit in 1024 together with the fixed overhead of 8.
        if (this.frame.length + overhead > 1024 || this.frame.length % 2 != 0) {
            return false;
        }
        int dim = 0;
        for (int i = 0; i < this.frame.length; i++) {
            // Values below 128 take one slot and larger ones take two; e.g. {100, 200} needs 3,
            // plus 8 gives 11, which fits in 1024.
            if (this.frame[i] < 128) {
                dim++;
            } else {
                dim += 2;
            }
        }
        if (dim + overhead <= 1024) {
            return true;
        }
        return false;
    }
}
