// Stand-in for the material swipe-to-dismiss behavior: its fade distances (fractions of the view's width) and swipe direction (0 start to end, 1 end to start, 2 either).
package com.google.android.material.behavior;

public class SwipeDismissBehavior {
    public float alphaStartSwipeDistance = 0.0f;
    public float alphaEndSwipeDistance = 0.5f;
    public int swipeDirection = 2;
}
