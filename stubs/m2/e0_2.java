// Stand-in for the image loader's resource type: its size in bytes (c) and how it is given back.
package m2;

public interface e0_2 {
    int c();

    void recycle();
}
