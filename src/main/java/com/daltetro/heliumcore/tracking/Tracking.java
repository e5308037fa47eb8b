package com.daltetro.heliumcore.tracking;

/**
 * Helpers for the values sent with tracked events.
 */
public class Tracking {

    /**
     * Turns a count into the range it falls in, so events carry a few readable values instead of
     * every number: 12 with FIFTHS gives "10-14", 3 with TWOS gives "2-3". Counts are not negative.
     */
    public static String computeReadableCount(int count, RangeGranularity granularity) {
        int size = granularity.getSize();
        // Integer division rounds down to the start of the range: 12 / 5 * 5 = 10.
        int from = count / size * size;
        // Each range holds size values, so FIFTHS gives 0-4, 5-9, 10-14.
        return from + "-" + (from + size - 1);
    }

    /**
     * The width of each range.
     */
    public enum RangeGranularity {

        TWOS(2), FIFTHS(5);

        private final int size;

        RangeGranularity(int size) {
            this.size = size;
        }

        int getSize() {
            return size;
        }
    }
}
