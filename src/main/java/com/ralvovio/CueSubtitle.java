/*
 * Answers subtitle queries over two parallel arrays in which cues[i] belongs to the event time
 * timesUs[i]. Both query paths binary-search timesUs, so the times must be sorted and the arrays
 * must be the same length.
 */
package com.ralvovio;

import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

import com.google.android.exoplayer2.text.Cue;

import java.util.Collections;
import java.util.List;

final class CueSubtitle implements Subtitle {
   private final Cue[] cues;
   private final long[] timesUs;
   
   public CueSubtitle(final Cue[] cues, final long[] timesUs) {
      this.cues = cues;
      this.timesUs = timesUs;
   }
   
   @Override
   public int getNextEventTimeIndex(final long n) {
      final int index = Util.binarySearchCeil(this.timesUs, n, false, false);
      int result;
      // An index equal to the array length means the search ran past the last time, so -1 reports
      // that no next event exists.
      if (index < this.timesUs.length) {
         result = index;
      }
      else {
         result = -1;
      }
      return result;
   }
   
   @Override
   public long getEventTime(final int n) {
      // Any index outside 0 to length-1 is rejected before the array is read.
      Assertions.checkArgument(n >= 0);
      Assertions.checkArgument(n < this.timesUs.length);
      return this.timesUs[n];
   }
   
   @Override
   public List getCues(final long n) {
      final int index = Util.binarySearchFloor(this.timesUs, n, true, false);
      List singletonList;
      // The floor search gives -1 when it finds no event time to start from, so no cue applies.
      if (index != -1) {
         final Cue cue = this.cues[index];
         // an empty cue marks the end of the previous cue
         if (cue != Cue.EMPTY) {
            singletonList = Collections.singletonList(cue);
            return singletonList;
         }
      }
      singletonList = Collections.emptyList();
      return singletonList;
   }
   
   @Override
   public int getEventTimeCount() {
      return this.timesUs.length;
   }
}
