/*
 * Stand-in for the Luban 1.1.x library (top.zibin.luban), which no registry serves: only the
 * members this app calls. Written from the app's call sites.
 */
package top.zibin.luban;

/**
 * Decides per image whether it is compressed; an image it refuses is handed back unchanged.
 */
public interface CompressionPredicate {

    boolean apply(String path);
}
