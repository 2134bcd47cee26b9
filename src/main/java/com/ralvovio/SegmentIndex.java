package com.ralvovio;

/**
 * Finds which segment of a SegmentedByteString holds a position.
 */
abstract class SegmentIndex {
    /** Binary search over the segments' cumulative ends for the first end past pos. */
    static int segmentOf(SegmentedByteString string, int pos) {
        int[] directory = string.getDirectory();
        int low = 0;
        int high = string.getSegments().length - 1;
        int value = pos + 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            int midVal = directory[mid];
            if (midVal < value) {
                low = mid + 1;
            } else if (midVal > value) {
                high = mid - 1;
            } else {
                return mid;
            }
        }
        return low;
    }
}
