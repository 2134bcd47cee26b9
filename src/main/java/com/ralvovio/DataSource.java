/*
 * Records where a position lies in a source text, keeping the source name, line, column, the text
 * as code points and the position index, and renders that place for messages. toString combines a
 * header with the snippet from buildSnippet.
 */
package com.ralvovio;

import org.yaml.snakeyaml.scanner.Constant;

import java.io.Serializable;

public final class DataSource implements Serializable {
   private int[] codePoints;
   private int column;
   private int line;
   private int offset;
   private int position;
   private String source;
   
   public DataSource(final String source, final int offset, final int line, final int column, final int[] codePoints, final int position) {
      this.source = source;
      this.offset = offset;
      this.line = line;
      this.column = column;
      this.codePoints = codePoints;
      this.position = position;
   }
   
   private boolean isNewline(final int n) {
      return Constant.LINEBR.has(n);
   }
   
   public int getColumn() {
      return this.column;
   }
   
   public int getLine() {
      return this.line;
   }
   
   public String getSource() {
      return this.source;
   }
   
   public String getSnippet() {
      return this.buildSnippet(4, 75);
   }
   
   // Renders the current line around the position, shortened with " ... " on each side, and a caret under the position.
   public String buildSnippet(final int n, final int n2) {
      // This is the most code points kept on each side of the position. The default width of 75
      // gives 36.5.
      final float n3 = n2 / 2.0f - 1.0f;
      String s = "";
      int n4;
      // The loop walks back to the line start. If the span grows past the limit, the start moves
      // forward 4 and a leading " ... " replaces the dropped text.
      for (n4 = this.position; n4 > 0 && !this.isNewline(this.codePoints[n4 - 1]); --n4) {
         if (this.position - (n4 - 1) > n3) {
            n4 += 4;
            s = " ... ";
            break;
         }
      }
      String s2 = "";
      int i;
      // This mirrors the backward walk: it stops at a line break or the end of the text, or it
      // trims 4 and adds a trailing marker.
      for (i = this.position; i < this.codePoints.length && !this.isNewline(this.codePoints[i]); ++i) {
         if (i + 1 - this.position > n3) {
            i -= 4;
            s2 = " ... ";
            break;
         }
      }
      final StringBuilder sb = new StringBuilder();
      for (int j = 0; j < n; ++j) {
         sb.append(" ");
      }
      sb.append(s);
      for (int k = n4; k < i; ++k) {
         sb.appendCodePoint(this.codePoints[k]);
      }
      sb.append(s2);
      sb.append("\n");
      // The caret column is the indent, plus the distance from the snippet start, plus the marker
      // length. For example, indent 4, position 10 and a line start of 0 with no marker give 14
      // spaces.
      for (int k = 0; k < this.position + n - n4 + s.length(); ++k) {
         sb.append(" ");
      }
      sb.append("^");
      return sb.toString();
   }
   
   @Override
   public String toString() {
      final String snippet = this.getSnippet();
      final StringBuilder sb = new StringBuilder();
      sb.append(" in ");
      sb.append(this.source);
      sb.append(", line ");
      // Line and column are stored 0-based, so 1 is added for display.
      sb.append(this.line + 1);
      sb.append(", column ");
      sb.append(this.column + 1);
      sb.append(":\n");
      sb.append(snippet);
      return sb.toString();
   }
}
