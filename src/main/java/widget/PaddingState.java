/*
 * Fields are public and mutable, so the copy constructor is what lets a caller change one instance
 * while another keeps the original values.
 */
package widget;

// A view's padding with start and end in place of left and right.
public final class PaddingState {
    public int start;
    public int top;
    public int end;
    public int bottom;

    public PaddingState(int start, int top, int end, int bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
    }

    public PaddingState(PaddingState other) {
        this(other.start, other.top, other.end, other.bottom);
    }
}
