/*
 * A draggable image view that follows the finger inside the parent's bounds, set by the limit and
 * margin fields, and tells a tap or a long press apart from a drag when the finger lifts.
 * onTouchEvent drives it: ACTION_DOWN records the grab point and time, ACTION_MOVE moves the view
 * with layout(), and ACTION_UP either calls a listener or snaps the view to an edge picked by
 * alignMode. updateTranslation stores the signed distance to that edge, animateToEdge plays it,
 * and applyPosition then places the view by layout() or by writing left/top margins for
 * LinearLayout, RelativeLayout or ConstraintLayout parents. The parent size is read once it is
 * nonzero and then kept.
 */
package com.quararo.androidx.basicframe.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public class DadImageView extends AppCompatImageView {
    // limits and margins the view is kept within while dragging
    public int leftLimit;
    public int topLimit;
    public int rightMargin;
    public int bottomMargin;
    /**
     * Cached parent size; a value of 0 or less means it has not been read yet, and the getters
     * then read both sizes together.
     */
    public int parentWidth;
    public int parentHeight;
    /**
     * Signed pixel distance from the current bounds to the target edge. It is negative toward
     * left/top and positive toward right/bottom. updateTranslation writes it, and animateToEdge
     * and applyPosition read it.
     */
    public int translationX;
    public int translationY;
    // 0 = horizontal auto, 1 = vertical auto, 2 = left, 3 = right, 4 = top, 5 = bottom
    public int alignMode;
    /**
     * When true, releasing after a drag animates to the edge; when false, the view is moved at
     * once, but only if useDirectLayout is false.
     */
    public boolean snapToEdge = true;
    // layout
    public boolean useDirectLayout = false;
    // animation
    public long animationDuration = 500L;
    // click vars
    public int touchDownX;
    public int touchDownY;
    /**
     * Wall-clock time at ACTION_DOWN. On release, a press held more than 1000 ms without movement
     * counts as a long click.
     */
    public long touchDownTime;
    /**
     * Set once any move passes the 2 px threshold, so a finger that drifts back to its start point
     * still ends as a drag, not a tap.
     */
    public boolean hasMoved;
    // listeners
    public DadImageViewClickListener clickListener;
    public DadImageViewLongClickListener longClickListener;

    /* LIFE CYCLE METHODS */

    public DadImageView(Context context) {
        this(context, null);
    }

    public DadImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DadImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /* STATIC METHODS */

    public static void refreshPosition(DadImageView imageView) {
        // Static entry point that the animation listener uses to commit the final position after
        // the animation.
        imageView.applyPosition();
    }

    /* Setters/getters */

    private int getParentHeight() {
        // With no parent and nothing cached this returns 0, so the right and bottom clamps then
        // work against 0 minus the margin.
        if (parentHeight <= 0) {
            ViewGroup parent = (ViewGroup) getParent();
            if (parent != null) {
                parentWidth = parent.getWidth();
                parentHeight = parent.getHeight();
            }
        }
        return parentHeight;
    }

    private int getParentWidth() {
        if (parentWidth <= 0) {
            ViewGroup parent = (ViewGroup) getParent();
            if (parent != null) {
                parentWidth = parent.getWidth();
                parentHeight = parent.getHeight();
            }
        }
        return parentWidth;
    }

    public void setDadImageViewLongClickListener(DadImageViewLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public void setOnDadImageViewClickListener(DadImageViewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Picks the axis that the current mode moves on: the vertical modes (1, 4, 5) give
     * translationY, the horizontal ones (0, 2, 3) give translationX, and anything else gives 0.
     */
    private int getTranslationDistance() {
        switch (alignMode) {
            case 1:
            case 4:
            case 5:
                return translationY;
            case 0:
            case 2:
            case 3:
                return translationX;
            default:
                return 0;
        }
    }

    /* HELPER METHODS */
    public final void updateTranslation() {
        // Writes only the axis the mode moves on. Example for mode 3: parent 1080 wide, getRight
        // 400, rightMargin 20 gives translationX = 1080 - 400 - 20 = 660. For mode 2 with
        // leftLimit 0 and getLeft 150 it gives -150.
        switch (alignMode) {
            case 2:
                translationX = -(getLeft() - leftLimit);
                break;
            case 3:
                translationX = getParentWidth() - getRight() - rightMargin;
                break;
            case 0:
                // Auto mode compares the view's horizontal center with the parent's. Example: left
                // 300, width 100 gives center 350, which is ≤ 540 in a 1080 parent, so the view
                // goes to leftLimit.
                int hMid = getParentWidth() / 2;
                int currLeft = getLeft() + ((getRight() - getLeft()) / 2);
                if (currLeft <= hMid) {
                    translationX = -(getLeft() - leftLimit);
                } else {
                    translationX = getParentWidth() - getRight() - rightMargin;
                }
                break;
            case 5:
                translationY = getParentHeight() - getBottom() - bottomMargin;
                break;
            case 4:
                translationY = -(getTop() - topLimit);
                break;
            case 1:
                int vMid = getParentHeight() / 2;
                // The center is bottom minus half the height. Example: top 800, bottom 1000 gives
                // 900, which is ≤ 960 in a 1920 parent, so the view snaps to topLimit.
                if (getBottom() - ((getBottom() - getTop()) / 2) <= vMid) {
                    translationY = -(getTop() - topLimit);
                } else {
                    translationY = getParentHeight() - getBottom() - bottomMargin;
                }
                break;
            default:
                break;
        }
    }

    public final void applyPosition() {
        // Turns the mode into an absolute left/top. The auto modes use only the sign of the stored
        // translation, and a zero translation keeps the current coordinate.
        int newX = 0;
        int newY = 0;
        switch (alignMode) {
            case 0:
                if (translationX > 0) {
                    newX = getParentWidth() - getWidth() - rightMargin;
                } else if (translationX < 0) {
                    newX = leftLimit;
                } else {
                    newX = getLeft();
                }
                newY = getTop();
                break;
            case 1:
                if (translationY > 0) {
                    newY = getParentHeight() - bottomMargin - getHeight();
                } else if (translationY < 0) {
                    newY = topLimit;
                } else {
                    newY = getTop();
                }
                newX = getLeft();
                break;
            case 2:
                newX = leftLimit;
                newY = getTop();
                break;
            case 3:
                newX = getParentWidth() - rightMargin - getWidth();
                newY = getTop();
                break;
            case 4:
                newX = getLeft();
                newY = topLimit;
                break;
            case 5:
                newX = getLeft();
                newY = getParentHeight() - bottomMargin - getHeight();
                break;
            default:
                break;
        }
        // layout() only moves the current bounds; a later layout pass of the parent places the
        // view again from its LayoutParams.
        if (useDirectLayout) {
            layout(newX, newY, newX + getWidth(), newY + getHeight());
        } else {
            // The margins hold absolute offsets from the parent's top-left, with right and bottom
            // set to 0. A parent of any other type is left untouched.
            ViewGroup parent = (ViewGroup) this.getParent();
            if (parent instanceof LinearLayout) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.getLayoutParams();
                params.setMargins(newX, newY, 0, 0);
                this.setLayoutParams(params);
            } else if (parent instanceof RelativeLayout) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.getLayoutParams();
                params.setMargins(newX, newY, 0, 0);
                this.setLayoutParams(params);
            } else if (parent instanceof ConstraintLayout) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) this.getLayoutParams();
                params.setMargins(newX, newY, 0, 0);
                this.setLayoutParams(params);
            }
        }
    }

    public final void animateToEdge() {
        updateTranslation();
        // A TranslateAnimation moves only what is drawn. setFillAfter keeps the drawing at the end
        // offset until onAnimationEnd clears the animation and applyPosition moves the real
        // bounds, so the view does not flash back to where it was dropped.
        TranslateAnimation animation = new TranslateAnimation(0, translationX, 0, translationY);
        animation.setDuration(animationDuration);
        animation.setFillAfter(true);
        animation.setInterpolator(new BounceInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                DadImageView.this.clearAnimation();
                DadImageView.refreshPosition(DadImageView.this);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        startAnimation(animation);
    }

    /* CLICK HANDLER */

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Event coordinates are relative to the view. Once layout() has moved the view under the
        // finger, the local position falls back near the grab point, so each move's offset is the
        // change since the previous layout. Example: grabbed at x=40, the finger moves 10 px
        // right, so currX is 50 and the view shifts 10.
        int currX = (int) event.getX();
        int currY = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // reset
                touchDownX = (int) event.getX();
                touchDownY = (int) event.getY();
                touchDownTime = System.currentTimeMillis();
                hasMoved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // determine location and offset
                int offsetX = currX - touchDownX;
                int offsetY = currY - touchDownY;
                int newLeft = getLeft() + offsetX;
                int newTop = getTop() + offsetY;
                int newRight = getRight() + offsetX;
                int newBottom = getBottom() + offsetY;
                // left, top margins
                if (newLeft < leftLimit) {
                    newLeft = leftLimit;
                    newRight = newLeft + getWidth();
                }
                if (newTop < topLimit) {
                    newTop = topLimit;
                    newBottom = newTop + getHeight();
                }
                // right, bottom margins
                if (newRight > getParentWidth() - rightMargin) {
                    newLeft = getParentWidth() - rightMargin - getWidth();
                    newRight = newLeft + getWidth();
                }
                if (newBottom > getParentHeight() - bottomMargin) {
                    newTop = getParentHeight() - bottomMargin - getHeight();
                    newBottom = newTop + getHeight();
                }
                // Either axis must pass 2 px before the view moves.
                if (Math.abs(currX - touchDownX) > 2 ||
                        Math.abs(currY - touchDownY) > 2) { // min pixels to move
                    layout(newLeft, newTop, newRight, newBottom);
                    hasMoved = true;
                }
                // A small move keeps hasMoved as it is, so a release after a drag still snaps.
                break;
            case MotionEvent.ACTION_UP:
                // The tap test is strict (< 2) while the move test is > 2. A release exactly 2 px
                // away with no earlier move is neither a tap nor a drag move, so it takes the snap
                // branch.
                if (Math.abs(currX - touchDownX) < 2 &&
                        Math.abs(currY - touchDownY) < 2 &&
                        !hasMoved) {
                    // The press length is measured only at release, so a long click fires when the
                    // finger lifts, not while it is held.
                    if (System.currentTimeMillis() - touchDownTime > 1000) {
                        if (longClickListener != null) {
                            longClickListener.onLongClick(this);
                        }
                    } else {
                        if (clickListener != null) {
                            clickListener.onClick(this);
                        }
                    }
                } else {
                    if (snapToEdge) {
                        // animate snap to closest edge
                        animateToEdge();
                    } else if (!useDirectLayout) {
                        updateTranslation();
                        applyPosition();
                    }
                }
        }

        // Returning true for every action keeps the full gesture coming to this view, which the
        // move and release branches depend on.
        return true;
    }

    /* INTERFACES */

    public interface DadImageViewLongClickListener {
        /**
         * Called from ACTION_UP for a press of more than 1000 ms without movement, with this view
         * as the argument.
         */
        void onLongClick(View v);
    }

    public interface DadImageViewClickListener {
        /**
         * Called from ACTION_UP for a short press without movement, with this view as the
         * argument.
         */
        void onClick(View v);
    }
}
