package imagic.mobile.scared.piggy.util;

import android.view.MotionEvent;

// UTILITY CLASS TO ENCAPSULATE TOUCH MOVEMENT DATA AND PROVIDE SOME HELPER FUNCTIONS

public class TouchManager
{
    // CONTAINS SCALED DENSITY
    private float density;
    
    // HOLDS WHERE WE DETECTED POINTS
    private Vector2D points;
    private Vector2D previousPoints;
    //
    // TOUCH MANAGER
    // CLASS CONSTRUCTOR
    //
    public TouchManager(float density_)
    {
        density = density_;
        points = null;
        previousPoints = null;
    }
    
    // DETERMINE IF A POINT IS BEING PRESSED (THIS DOES NOT MEAN THAT MOVEMENT IS OCCURING)
    public boolean isPressed()
    {
        return (points != null);
    }
    
    // RETURNS THE NUMBER OF POINTS THAT ARE CURRENTLY BEING PRESSED
    public int getPressCount()
    {
        int result = 0;
        // This is at most 1, since only one point is held.
        if (points != null) result++;
        return result;
    }
    
    // RETURNS THE MOVEMENT VECTOR THAT IS DETECTED
    public Vector2D moveDelta()
    {
        // IF NOTHING IS PRESSED, RETURN A ZERO MOVEMENT VECTOR
        Vector2D p1 = null;
        Vector2D result = new Vector2D();
        
        if (isPressed())
        {
            // WITHOUT A PREVIOUS POINT THE MOVEMENT IS ZERO
            p1 = (previousPoints == null) ? points : previousPoints;
            result = Vector2D.subtract(points, p1);
        }
        
        return result;
    }
    
    // RETURN THE ACTUAL CURRENT POINT
    public Vector2D getPoint()
    {
        // While pressed, this returns the tracked object itself, so changing it changes the
        // tracked point.
        return (points != null) ? points : new Vector2D();
    }
    
    // RETURN THE PREVIOUS POINT
    public Vector2D getPreviousPoint()
    {
        return ((previousPoints != null) ? previousPoints : new Vector2D());
    }
    
    // THIS IS THE CRITICAL METHOD THAT YOU NEED TO CALL FROM YOUR ENGINE WHEN A MOTION EVENT
    // HAS OCCURED.
    public void update(MotionEvent event)
    {
        int actionCode = event.getAction() & MotionEvent.ACTION_MASK;
        int latestindex = event.getPointerCount() - 1;
        
        // UPDATE DATA
        if (actionCode == MotionEvent.ACTION_POINTER_UP || actionCode == MotionEvent.ACTION_UP)
        {
            // A TOTAL RESET
            int pointerIndex = event.getAction() >> MotionEvent.ACTION_POINTER_ID_SHIFT;
            // The pointer index sits in the action's upper bits. Only lifting the highest-index
            // pointer, which moves are read from, resets tracking. ACTION_UP has index 0 with a
            // single pointer, so it always resets.
            if (pointerIndex == latestindex)
            {
                points = null;
                previousPoints = null;
            }
        }
        else if (event.getAction() == MotionEvent.ACTION_MOVE)
        {
            // A FINGER HAS MOVED SO TRACK ITS NEW POSITION
            Vector2D neo = new Vector2D(event.getX(latestindex), event.getY(latestindex));
            if (points == null)
            {
                // FIRST FINGER PRESS
                points = neo;
            }
            else if (previousPoints != null && previousPoints.getX() == points.getX()
                    && previousPoints.getY() == points.getY())
            {
                // Just after a press, previous equals current, so the first step must exceed
                // 32*density px (64 px at density 2). Previous then becomes the midpoint.
                if (Vector2D.getDistance(neo, points) > 32f * density)
                {
                    // SMOOTH OUT THE POINT
                    previousPoints.set(Vector2D.average(points,neo));
                    points.set(neo);
                }
            }            
            else if (Vector2D.getDistance(neo, points) > 16f * density)
            {
                // Later steps must exceed 16*density px (32 px at density 2), and smaller moves
                // are ignored. Previous must be copied before points is overwritten, or both would
                // hold neo.
                if (previousPoints != null)
                    previousPoints.set(points);
                else
                    previousPoints = new Vector2D(points);
                
                points.set(neo);
            }
        }
        else if (actionCode == MotionEvent.ACTION_POINTER_DOWN
                || actionCode == MotionEvent.ACTION_DOWN)
        {
            // ANOTHER FINGER HAS BEEN PRESSED SO ASSIGN THE DATA FOR IT
            Vector2D neo = new Vector2D(event.getX(latestindex), event.getY(latestindex));
            // Only empty slots are filled, so a second finger keeps the tracked point, though
            // later moves read the newest pointer.
            if (points == null) points = neo;
            if (previousPoints == null) previousPoints = new Vector2D(neo);
        }

    } // END UPDATE
    
}
