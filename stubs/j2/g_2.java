// Stand-in for the image loader's cache key type; keys compare with equals and hashCode.
package j2;

public interface g_2 {
}
