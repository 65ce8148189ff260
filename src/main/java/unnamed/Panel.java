/*
 * Holds an ordered list of child Displayables, sets each child's bounds and parent when it is
 * added, and paints the children clipped to the graphics clip. Adding a child that already has a
 * parent first removes it there, and every add and remove reports the child to ClipManager through
 * onChildChanged. Painting walks the list from last to first, so index 0 is drawn last and ends up
 * on top.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class Panel extends Displayable
{
    public Vector children;
    /**
     * Scratch rectangles shared by all panels; paintChildren resets both for each child before
     * reading them, so a nested panel painting inside the loop does not disturb its parent's pass.
     */
    private static Rectangle clipBox;
    private static Rectangle boundsBox;

    public Panel()
    {
        children = new Vector();
    }

    public final void add(Displayable displayable)
    {
        // Index 0x7fffffff exceeds any size, so insert clamps it and the child is appended with
        // its current bounds.
        addAtIndex(displayable, 0x7fffffff);
    }

    public final void addAt(Displayable displayable, int x, int y)
    {
        insert(displayable, x, y, displayable.bounds.width, displayable.bounds.height, 0x7fffffff);
    }

    public final void addWithBounds(Displayable displayable, int x, int y, int width, int height)
    {
        insert(displayable, x, y, width, height, 0x7fffffff);
    }

    public final void addAtIndex(Displayable displayable, int index)
    {
        insert(displayable, displayable.bounds.posX, displayable.bounds.posY, displayable.bounds.width, displayable.bounds.height, index);
    }

    public final void insert(Displayable displayable, int x, int y, int width, int height, int index)
    {
        // Removal happens before the index is clamped, so re-adding a child to the same panel
        // measures the list without it.
        if(displayable.parent != null)
            displayable.parent.remove(displayable);
        if(index < 0 || index > children.size())
            index = children.size();
        displayable.setBounds(x, y, width, height);
        children.insertElementAt(displayable, index);
        displayable.parent = this;
        onChildChanged(5, displayable);
    }

    public final void removeAt(int index)
    {
        Displayable displayable;
        if((displayable = getChildAt(index)) != null)
        {
            // Focus is cleared for any focusable child, whether or not it held focus.
            if(displayable.isFocusable())
                FocusManager.instance.setFocus(null);
            displayable.parent = null;
            children.removeElementAt(index);
            onChildChanged(6, displayable);
        }
    }

    public final void remove(Displayable displayable)
    {
        // An absent child gives index -1, which getChildAt turns into null, so the call does
        // nothing.
        removeAt(children.indexOf(displayable));
    }

    public final void removeAll()
    {
        while(!children.isEmpty())
            removeAt(0);
    }

    public final Displayable getChildAt(int index)
    {
        if(index >= 0 && index < children.size())
            return (Displayable)children.elementAt(index);
        else
            return null;
    }

    public int getType()
    {
        return 5;
    }

    public void paint(Graphics g)
    {
        paintChildren(g);
    }

    public final void paintChildren(Graphics g)
    {
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipWidth = g.getClipWidth();
        int clipHeight = g.getClipHeight();
        for(int i = children.size() - 1; i >= 0; i--)
        {
            Displayable displayable;
            if((displayable = (Displayable)children.elementAt(i)).clipRect.width <= 0)
                continue;
            int x = displayable.bounds.posX;
            int y = displayable.bounds.posY;
            // Brings the graphics clip into the child's coordinates: clip (0,0,240,320) and a
            // child at (10,40) give (-10,-40,240,320).
            clipBox.setBounds(clipX - x, clipY - y, clipWidth, clipHeight);
            // The child's visible clipRect, moved from its position into its own coordinates;
            // children whose intersection with the clip is empty are skipped.
            boundsBox.setBounds(displayable.clipRect.posX - displayable.position.posX, displayable.clipRect.posY - displayable.position.posY, displayable.clipRect.width, displayable.clipRect.height);
            if(boundsBox.intersection(clipBox, boundsBox).width > 0)
            {
                g.translate(x, y);
                g.setClip(boundsBox.posX, boundsBox.posY, boundsBox.width, boundsBox.height);
                displayable.paint(g);
                g.translate(-x, -y);
            }
        }

        // Each painted child replaced the clip, so the caller's clip is put back.
        g.setClip(clipX, clipY, clipWidth, clipHeight);
    }

    public final void onChildChanged(int event, Displayable displayable)
    {
        ClipManager.instance.clipNodeWithMode(displayable, 1);
    }

    static 
    {
        clipBox = new Rectangle();
        boundsBox = new Rectangle();
    }
}
