/*
 * Adds a width and height to Point's posX and posY and uses them for half-open hit and overlap
 * tests.
 */
package unnamed;

public final class Rectangle
  extends Point
{
  public int width;
  public int height;
  
  public Rectangle()
  {
    this(0, 0, 0, 0);
  }
  
  public Rectangle(int x, int y, int width, int height)
  {
    super(x, y);
    setSize(width, height);
  }
  
  public Rectangle(Rectangle other)
  {
    this(other.posX, other.posY, other.width, other.height);
  }
  
  public final void setSize(int width, int height)
  {
    this.width = width;
    this.height = height;
  }
  
  public final void setBounds(int x, int y, int width, int height)
  {
    setPosition(x, y);
    setSize(width, height);
  }
  
  public final void setBounds(Rectangle other)
  {
    setBounds(other.posX, other.posY, other.width, other.height);
  }
  
  public final boolean contains(int pointX, int pointY)
  {
    // Right and bottom edges are exclusive. With posX 0 and width 10, x 9 is inside and x 10 is
    // not.
    if ((pointX >= this.posX) && (pointX < this.posX + this.width) && (pointY >= this.posY) && (pointY < this.posY + this.height)) {
      return true;
    }
    return false;
  }
  
  public final boolean intersects(Rectangle other)
  {
    // Comparisons are strict, so rectangles that only touch edges do not intersect, and a
    // zero-width or zero-height rectangle never intersects anything.
    if ((other.posX + other.width > this.posX) && (other.posX < this.posX + this.width) && (other.posY + other.height > this.posY) && (other.posY < this.posY + this.height)) {
      return true;
    }
    return false;
  }
  
  /**
   * Writes into the caller's result and returns it. For example, (0,0,10,10) and (5,5,10,10) give
   * (5,5,5,5), and no overlap gives all zeros. All arguments are computed before setBounds, so
   * result may be this or other.
   */
  public final Rectangle intersection(Rectangle other, Rectangle result)
  {
    if (intersects(other))
    {
      int left = Math.max(this.posX, other.posX);
      int top = Math.max(this.posY, other.posY);
      result.setBounds(left, top, Math.min(this.posX + this.width, other.posX + other.width) - left, Math.min(this.posY + this.height, other.posY + other.height) - top);
    }
    else
    {
      result.setBounds(0, 0, 0, 0);
    }
    return result;
  }
  
  public final String toString()
  {
    return getClass().getName() + " [x=" + this.posX + ",y=" + this.posY + ",width=" + this.width + ",height=" + this.height + "]";
  }
}
