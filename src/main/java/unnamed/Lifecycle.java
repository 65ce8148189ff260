/*
 * Declares a pair of no-argument start and stop calls for implementers to provide.
 */
package unnamed;

public interface Lifecycle
{
    public void start();

    public void stop();
}
