/*
 * Reads fields of a table stored in a ByteBuffer through a vtable. init locates the table and its
 * vtable, offset looks up a field's relative position, and indirect, vector and vectorLength
 * follow stored int offsets. Subclasses must call init first, because every other method reads bb
 * and the vtable fields it sets.
 */
package com.ralvovio;

import com.google.flatbuffers.Utf8;
import java.nio.ByteBuffer;

public abstract class BufferTable {
   protected int offset;
   protected ByteBuffer bb;
   private int vtableLength;
   private int vtableStart;
   Utf8 utf8;
   
   public BufferTable() {
      this.utf8 = Utf8.getDefault();
   }
   
   protected int indirect(final int n) {
      return this.bb.getInt(n) + n;
   }
   
   protected int offset(final int n) {
      int short1;
      // Slots past the vtable's length return 0 instead of reading beyond it.
      if (n < this.vtableLength) {
         short1 = this.bb.getShort(this.vtableStart + n);
      }
      else {
         short1 = 0;
      }
      return short1;
   }
   
   protected void init(final int offset, final ByteBuffer bb) {
      this.bb = bb;
      if (bb != null) {
         this.offset = offset;
         // The int at the table start is subtracted to reach the vtable, whose first short is its
         // length.
         this.vtableStart = offset - this.bb.getInt(offset);
         this.vtableLength = this.bb.getShort(this.vtableStart);
      }
      else {
         this.offset = 0;
         this.vtableStart = 0;
         this.vtableLength = 0;
      }
   }
   
   protected int vector(final int n) {
      final int offset = n + this.offset;
      // The stored int is relative to its own position, and adding 4 skips the length prefix. For
      // example, a field at 100 holding 20 gives a length at 120 and elements from 124.
      return offset + this.bb.getInt(offset) + 4;
   }
   
   protected int vectorLength(final int n) {
      final int offset = n + this.offset;
      return this.bb.getInt(offset + this.bb.getInt(offset));
   }
}
