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
    this(other.x, other.y, other.width, other.height);
  }
  
  public final void setSize(int width, int height)
  {
    this.width = width;
    this.height = height;
  }
  
  public final void setBounds(int x, int y, int width, int height)
  {
    setLocation(x, y);
    setSize(width, height);
  }
  
  public final void setBounds(Rectangle other)
  {
    setBounds(other.x, other.y, other.width, other.height);
  }
  
  public final boolean contains(int pointX, int pointY)
  {
    if ((pointX >= this.x) && (pointX < this.x + this.width) && (pointY >= this.y) && (pointY < this.y + this.height)) {
      return true;
    }
    return false;
  }
  
  public final boolean intersects(Rectangle other)
  {
    if ((other.x + other.width > this.x) && (other.x < this.x + this.width) && (other.y + other.height > this.y) && (other.y < this.y + this.height)) {
      return true;
    }
    return false;
  }
  
  public final Rectangle intersection(Rectangle other, Rectangle result)
  {
    if (intersects(other))
    {
      int i = Math.max(this.x, other.x);
      int j = Math.max(this.y, other.y);
      result.setBounds(i, j, Math.min(this.x + this.width, other.x + other.width) - i, Math.min(this.y + this.height, other.y + other.height) - j);
    }
    else
    {
      result.setBounds(0, 0, 0, 0);
    }
    return result;
  }
  
  public final String toString()
  {
    return getClass().getName() + " [x=" + this.x + ",y=" + this.y + ",width=" + this.width + ",height=" + this.height + "]";
  }
}
