/*
 * Holds two public, mutable integer coordinates, defaulting to the origin.
 */
package unnamed;

public class Point {


    public int posX;
    public int posY;

    public Point() {
        this(0,0);
    }

    public Point(int x, int y) {
        setPosition(x, y);
    }

    /**
     * Final because the constructor calls it, so subclasses cannot override it.
     */
    public final void setPosition(int x, int y) {
        posX = x;
        posY = y;
    }

    public String toString() {
        return (getClass().getName() + " [x=" + posX + ",y=" + posY + "]");
    }
}
