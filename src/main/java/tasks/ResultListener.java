/*
 * Has one abstract method, so a lambda can implement it.
 */
package tasks;

// Gets the outcome of a pending call: a value, or an exception when it failed.
public interface ResultListener {
    void onResult(Object result);
}
