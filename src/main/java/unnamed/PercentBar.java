/*
 * A bar control with a single track child whose length is fillPercent of the bar and whose place
 * along the leftover space follows positionPercent. Orientation 0 lays it out horizontally and any
 * other value vertically, while the shared minExtent fixes the bar's thickness and the track's
 * shortest length. Size and fill changes recompute the track size and free space; position changes
 * only move the track and notify listeners.
 */
package unnamed;

// Scroll bar with position set in percent
public final class  PercentBar extends Panel
{
    /**
     * Shared by every bar and needed before sizing, because setSize uses it as the size across the
     * axis.
     */
    public static int minExtent;
    public int positionPercent;    // 0 to 100
    public int fillPercent;        // 0 to 100


    private int orientation;       // 0 - horizontal, 1 - vertical
    /**
     * Length of the bar not covered by the track, recomputed only on size or fill changes and read
     * by every position move.
     */
    private int freeSpace;
    private ImageButton track;

    public PercentBar(int orientation)
    {
        this.orientation = orientation;
        track = new ImageButton("");
        add(track);
    }

    public final void setExtent(int extent)
    {
        setSize(extent, extent);
    }

    /**
     * The argument across the axis is ignored and replaced by minExtent.
     */
    public final void setSize(int width, int height)
    {
        if (orientation == 0)
            super.setSize(width, minExtent);
        else
            super.setSize(minExtent, height);
        updateLayout(true);
    }

    public final void setPositionPercent(int position)
    {
        if (position < 0)
            position = 0;                                   // start of the bar
        else if (position > 100)
            position = 100;                                 // end of the bar
        // Repeated values do nothing, so listeners hear only real moves; setFillPercent never
        // notifies.
        if (positionPercent != position)
        {
            positionPercent = position;
            updateLayout(false);
            notifyAction(null);
        }
    }

    public final void setFillPercent(int fill)
    {
        if (fill < 0)
            fill = 0;
        else if (fill > 100)
            fill = 100;
        if (fillPercent != fill)
        {
            fillPercent = fill;
            updateLayout(true);
        }
    }

    public final void setVisible(boolean visible)
    {
        super.setVisible(visible);
        track.setVisible(visible);
    }

    private
    void updateLayout(boolean layoutChange)
    {
        int x = track.bounds.posX;
        int y = track.bounds.posY;
        int width = track.bounds.width;
        int height = track.bounds.height;
        if (orientation == 0)
        {
            if (layoutChange)
            {
                // With a bar 200 long, fill 25 and position 40, the track is 50 long, free space
                // is 150 and x becomes 60.
                width = Math.max(minExtent, bounds.width * fillPercent / 100);
                freeSpace = bounds.width - width;
            }
            x = freeSpace * positionPercent / 100;
        }
        else
        {
            if (layoutChange)
            {
                height = Math.max(minExtent, bounds.height * fillPercent / 100);
                freeSpace = bounds.height - height;
            }
            y = freeSpace * positionPercent / 100;
        }
        // A position-only change keeps the stored size and free space and just moves the track.
        if (layoutChange)
            track.setBounds(x, y, width, height);
        else
            track.setPosition(x, y);
    }

    public final int getType() {
        return 10;
    }

}
