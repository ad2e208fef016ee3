/*
 * Abstract Thread subclass with no members; concrete subclasses supply all behaviour.
 */
package unnamed;

public abstract class TaskThread extends Thread {
}
